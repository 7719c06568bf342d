/*
 * Undoes what the fly animation left behind, then signals completion.
 */
package com.welneto.mindi;

import app.res.ViewIds2;

import android.view.View;

class CardResetTask implements Runnable {
    final CardFlyListener listener;

    CardResetTask(CardFlyListener param1) {
        this.listener = param1;
    }

    @Override
    public void run() {
        listener.player.findViewById(ViewIds2.firstFlyOverlay).setVisibility(View.INVISIBLE);
        listener.player.findViewById(ViewIds2.secondFlyOverlay).setVisibility(View.INVISIBLE);
        listener.player.findViewById(ViewIds2.thirdFlyOverlay).setVisibility(View.INVISIBLE);
        // Both views return to the saved X/Y and unit scale before the callback, so whatever runs
        // next sees the cards at rest.
        listener.firstView.setX(listener.firstPos[0]);
        listener.firstView.setY(listener.firstPos[1]);
        listener.firstView.setScaleX(1f);
        listener.firstView.setScaleY(1f);
        listener.secondView.setX(listener.secondPos[0]);
        listener.secondView.setY(listener.secondPos[1]);
        listener.secondView.setScaleX(1f);
        listener.secondView.setScaleY(1f);
        // The callback is optional; a null one is skipped.
        if (listener.callback != null) {
            listener.callback.onComplete();
        }

    }

}
