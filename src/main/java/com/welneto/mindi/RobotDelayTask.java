/*
 * Runs 375 ms after a turn message on the server when a robot seat that still holds cards is due,
 * and chooses that robot's card.
 */
package com.welneto.mindi;

import android.util.Log;

class RobotDelayTask implements Runnable {
    final GameHandler handler;
    final int seat;

    RobotDelayTask(GameHandler handler, final int seat) {

        this.handler = handler;
        this.seat = seat;
    }

    @Override
    public void run() {
        Log.d(PlayingActivityMultiPlayer.logTag, "gameHandler.postDelayedClass: ROBOT=>serverSeat=>" + seat);
        handler.player.chooseRobotCard(seat);
    }

}
