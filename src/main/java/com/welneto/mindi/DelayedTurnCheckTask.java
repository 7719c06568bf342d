/*
 * Runs after a dealt card joins the hand and refreshes which cards can be touched, but only while
 * the bottom seat has the turn.
 */
package com.welneto.mindi;

class DelayedTurnCheckTask implements Runnable {
    final CardDealListener listener;

    DelayedTurnCheckTask(CardDealListener listener) {
        this.listener = listener;
    }

    public void run() {
        if (this.listener.offline.currentTurn == PlayingOffline.bottomSeat) {
            this.listener.offline.updateCardTouch();
        }
    }
}
