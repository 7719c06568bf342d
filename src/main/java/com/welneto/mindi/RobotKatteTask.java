package com.welneto.mindi;

import android.util.Log;

/**
 * Picks a card with chooseMeldSuitAndCard and sends it with the last flag true, marking a katte throw.
 */
class RobotKatteTask implements Runnable {
    final RobotKatteCallback listener;

    RobotKatteTask(RobotKatteCallback param1) {
        this.listener = param1;
    }

    @Override
    public void run() {
        Log.d(PlayingActivityMultiPlayer.logTag, "e_SendCardThrow: Robot e_declareTrumpEventClosed_kattemode");
        PlayingActivityMultiPlayer player = listener.player;
        int seatIndex = listener.seatIndex;
        player.sendCardThrow(seatIndex, player.chooseMeldSuitAndCard(PlayingActivityMultiPlayer.players.get(seatIndex).getCards(), listener.seatIndex), true);
    }

}
