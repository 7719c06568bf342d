/*
 * Server-only follow-up to a throw, run 225 ms after the animation ends, passing the throw JSON to
 * handleCardThrow.
 */
package com.welneto.mindi;

class PostThrowTask implements Runnable {
    final CardThrowListener listener;

    PostThrowTask(CardThrowListener param1) {
        this.listener = param1;
    }

    @Override
    public void run() {
        listener.player.handleCardThrow(listener.throwData);
    }

}
