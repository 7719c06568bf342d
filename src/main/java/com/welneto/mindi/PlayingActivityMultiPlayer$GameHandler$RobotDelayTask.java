package com.welneto.mindi;

import android.util.Log;

/**
 * Runs 375 ms after a turn message when the server is choosing a card for a robot seat.
 */
class PlayingActivityMultiPlayer$GameHandler$RobotDelayTask implements Runnable {
    final PlayingActivityMultiPlayer$GameHandler handler;
    final int seat;

    PlayingActivityMultiPlayer$GameHandler$RobotDelayTask(PlayingActivityMultiPlayer$GameHandler handler, final int seat) {

        this.handler = handler;
        this.seat = seat;
    }

    @Override
    public void run() {
        Log.d(PlayingActivityMultiPlayer.logTag, "gameHandler.postDelayedClass: ROBOT=>serverSeat=>" + seat);
        handler.player.chooseRobotCard(seat);
    }

}
