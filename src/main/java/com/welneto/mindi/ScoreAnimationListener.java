/*
 * When the score animation ends, shows the result panel, title and badge, then schedules
 * PostScoreboardTask 3750 ms later. The two card layouts and their saved start positions are held
 * only so that ScoreboardOpenTask can put those cards back once the scoreboard opens. If the delay
 * handler is null, nothing is scheduled and the banner stays up.
 */
package com.welneto.mindi;

import app.res.ViewIds2;

import android.animation.Animator;
import android.view.View;
import android.widget.FrameLayout;

class ScoreAnimationListener implements Animator.AnimatorListener {
    final FrameLayout cardLayout;
    /**
     * Saved start position, with x at index 0 and y at index 1; cardStart2 uses the same layout.
     */
    final float[] cardStart;
    final FrameLayout cardLayout2;
    final float[] cardStart2;
    final PlayingOffline offline;

    ScoreAnimationListener(PlayingOffline offline, FrameLayout cardLayout, float[] cardStart, FrameLayout cardLayout2, float[] cardStart2) {
        this.offline = offline;
        this.cardLayout = cardLayout;
        this.cardStart = cardStart;
        this.cardLayout2 = cardLayout2;
        this.cardStart2 = cardStart2;
    }

    public void onAnimationStart(Animator animation) {
    }

    public void onAnimationEnd(Animator animation) {
        this.offline.findViewById(ViewIds2.scoreResultPanel).setVisibility(View.VISIBLE);
        this.offline.findViewById(ViewIds2.scoreResultTitle).setVisibility(View.VISIBLE);
        this.offline.findViewById(ViewIds2.scoreResultBadge).setVisibility(View.VISIBLE);
        if (this.offline.delayHandler != null) {
            this.offline.delayHandler.postTaskDelayed(new PostScoreboardTask(this), 3750);
        }
    }

    public void onAnimationCancel(Animator animation) {
    }

    public void onAnimationRepeat(Animator animation) {
    }
}
