/*
 * Reacts to the end of a game event for the RobotPlayTask's seat. Nothing happens once the game is
 * over. For this device's own seat, the pending-event flag is cleared and a card is chosen. For
 * any other seat, it only logs.
 */
package com.welneto.mindi;

import model.GameState;

import android.util.Log;

import app.image.ConnectionManager;

import network.socket.GameEvent;

class EventEndListener implements GameEvent.EventListener {
    final RobotPlayTask task;

    EventEndListener(RobotPlayTask param1) {
        this.task = param1;
    }

    @Override
    public void onEventEnd(GameEvent event) {

        if (task.handler.player.isGameOver()) {
            return;
        }

        if (task.seat == ConnectionManager.clientSeat) {
            Log.d(PlayingActivityMultiPlayer.logTag, "onEventEnd: USER=>serverSeat=>" + task.seat);
            GameState.getInstance().eventPending = false;
            task.handler.player.chooseRobotCard(task.seat);
            return;
        }
        Log.d(PlayingActivityMultiPlayer.logTag, "onEventEnd: ROBOT=>serverSeat=>" + task.seat);

    }

}
