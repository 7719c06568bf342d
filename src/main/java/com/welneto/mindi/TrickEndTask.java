/*
 * Picks the next step for the trick's seat: with at least one ten counted it calls
 * announceMindiWinner with the count, otherwise it continues the round.
 */
package com.welneto.mindi;

class TrickEndTask implements Runnable {
    final TrickEndListener listener;
    final int tenCount;

    TrickEndTask(TrickEndListener param1, int param2) {
        this.listener = param1;
        this.tenCount = param2;
    }

    @Override
    public void run() {
        if (tenCount > 0)
            listener.player.announceMindiWinner(tenCount, listener.seat);
        else
            listener.player.continueRound(listener.seat);
    }

}
