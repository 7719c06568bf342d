/*
 * On completion, posts RobotMoveTask to the UI thread to pick and send this seat's normal throw;
 * unlike the katte callback, it sets no game flag.
 */
package com.welneto.mindi;

import callback.CompletionCallback;

class RobotTurnCallback implements CompletionCallback {
    final PlayingActivityMultiPlayer player;
    final int seatIndex;

    RobotTurnCallback(PlayingActivityMultiPlayer player, int seatIndex) {
        this.player = player;
        this.seatIndex = seatIndex;
    }

    @Override
    public void onComplete() {
        player.runOnUiThread(new RobotMoveTask(this));
    }


}
