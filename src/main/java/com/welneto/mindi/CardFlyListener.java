/*
 * After a fly animation ends, shows the three fly overlays and, 3750 ms later through the player's
 * game handler, hands off to CardResetTask. That task hides the overlays, puts both card views
 * back at their saved positions and scales, and then fires the optional callback. The listener
 * only holds state, and CardResetTask reads every field straight from it.
 */
package com.welneto.mindi;

import app.res.ViewIds2;

import android.animation.Animator;
import android.view.View;
import android.widget.FrameLayout;

import callback.CompletionCallback;

import util.DelayedHandler;

class CardFlyListener implements Animator.AnimatorListener {
    final PlayingActivityMultiPlayer player;
    final CompletionCallback callback;
    final FrameLayout firstView;
    /**
     * Saved coordinates: CardResetTask restores index 0 as X and index 1 as Y, and secondPos is
     * used the same way.
     */
    final float[] firstPos;
    final FrameLayout secondView;
    final float[] secondPos;

    CardFlyListener(PlayingActivityMultiPlayer player,
                                               FrameLayout firstView,
                                               float[] firstPos,
                                               FrameLayout secondView,
                                               float[] secondPos,
                                               CompletionCallback callback) {

        this.player = player;
        this.firstView = firstView;
        this.firstPos = firstPos;
        this.secondView = secondView;
        this.secondPos = secondPos;
        this.callback = callback;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        player.findViewById(ViewIds2.firstFlyOverlay).setVisibility(View.VISIBLE);
        player.findViewById(ViewIds2.secondFlyOverlay).setVisibility(View.VISIBLE);
        player.findViewById(ViewIds2.thirdFlyOverlay).setVisibility(View.VISIBLE);

        DelayedHandler gameHandler = player.gameHandler;
        // With no game handler the reset never runs, so the overlays stay visible and the callback
        // is never called.
        if (gameHandler != null)
            gameHandler.postDelayedClass(new CardResetTask(this), 3750L);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
