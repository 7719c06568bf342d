/*
 * On completion, sets the shared katteRequested flag first, then posts RobotKatteTask to the UI
 * thread to pick and send the katte throw for the stored seat.
 */
package com.welneto.mindi;

import model.GameState;

import callback.CompletionCallback;

class RobotKatteCallback implements CompletionCallback {
    final PlayingActivityMultiPlayer player;
    final int seatIndex;

    RobotKatteCallback(PlayingActivityMultiPlayer player, int seatIndex) {
        this.player = player;
        this.seatIndex = seatIndex;
    }

    @Override
    public void onComplete() {
        GameState.getInstance().katteRequested = true;
        player.runOnUiThread(new RobotKatteTask(this));
    }


}
