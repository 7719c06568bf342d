package com.welneto.mindi;

import android.util.Log;

/**
 * Picks a card with chooseCardForTurn and sends it with the last flag false, which separates this path
 * from the katte path.
 */
class RobotMoveTask implements Runnable {
    final RobotTurnCallback listener;

    RobotMoveTask(RobotTurnCallback param1) {
        this.listener = param1;
    }

    @Override
    public void run() {
        Log.d(PlayingActivityMultiPlayer.logTag, "e_SendCardThrow: Robot e_declareTrumpEventClosed_hidemode");
        PlayingActivityMultiPlayer player = listener.player;
        int seatIndex = listener.seatIndex;
        player.sendCardThrow(seatIndex, player.chooseCardForTurn(PlayingActivityMultiPlayer.players.get(seatIndex).getCards(), listener.seatIndex), false);
    }

}
