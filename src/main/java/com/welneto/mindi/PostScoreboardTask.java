/*
 * Second step of the scoreboard chain: it posts ScoreboardOpenTask at once, or posts nothing if
 * the delay handler is gone by then.
 */
package com.welneto.mindi;

class PostScoreboardTask implements Runnable {
    final ScoreAnimationListener listener;

    PostScoreboardTask(ScoreAnimationListener listener) {
        this.listener = listener;
    }

    public void run() {
        if (this.listener.offline.delayHandler != null) {
            this.listener.offline.delayHandler.postTask(new ScoreboardOpenTask(this));
        }
    }
}
