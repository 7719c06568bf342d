/*
 * Partway through a deal animation, shows the card image at cardImageIds[imageIndex] and removes
 * any tint.
 */
package com.welneto.mindi;

class ResetCardImageTask implements Runnable {
    final CardDealListener listener;

    ResetCardImageTask(CardDealListener listener) {
        this.listener = listener;
    }

    public void run() {
        this.listener.card.setImageResource(this.listener.offline.cardImageIds[this.listener.imageIndex]);
        this.listener.card.clearColorFilter();
    }
}
