/*
 * Runs 75 ms after a throw animation ends and, only when the thrown card belongs to this device's
 * seat, starts the dealt-card animation on the player.
 */
package com.welneto.mindi;

import app.image.ConnectionManager;

class CardThrowCheckTask implements Runnable {
    final CardThrowListener listener;

    CardThrowCheckTask(CardThrowListener param1) {
        this.listener = param1;
    }

    @Override
    public void run() {
        if (listener.seat == ConnectionManager.clientSeat) {
            listener.player.animateDealtCards(8214L);
        }
    }

}
