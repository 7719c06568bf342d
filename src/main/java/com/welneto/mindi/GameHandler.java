/*
 * Handles turn messages on the game's delayed handler. Message 1 carries a JSON string whose "si"
 * field names the seat to move. It resets the players, schedules RobotPlayTask if that seat still
 * holds cards, and marks the turn as started. It then plays for this device's seat, lets the
 * server drive a robot seat after 375 ms, or highlights the seat. Message 4 closes the game, and
 * other codes are ignored.
 */
package com.welneto.mindi;

import model.GameState;
import model.PlayerSlotHelper;

import android.app.Activity;
import android.os.Message;

import app.image.ConnectionManager;

import util.DelayedHandler;

import org.json.JSONException;
import org.json.JSONObject;

class GameHandler extends DelayedHandler {
    final PlayingActivityMultiPlayer player;

    GameHandler(PlayingActivityMultiPlayer player, Activity playingActivity, String name) {
        super(playingActivity, name);
        this.player = player;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 1) {
            try {
                if (player.isGameOver()) {
                    return;
                }
                JSONObject jsonObj = new JSONObject(message.obj.toString());
                int serverSeat = jsonObj.getInt("si");
                player.resetPlayers();
                // A seat with an empty hand gets no RobotPlayTask.
                if (PlayingActivityMultiPlayer.players.get(serverSeat).getCards().size() > 0) {
                    DelayedHandler gameHandler = player.gameHandler;
                    if (gameHandler != null)
                        gameHandler.postDelayedClass(new RobotPlayTask(this, serverSeat), 75L);
                }
                GameState.getInstance().phase = PlayerSlotHelper.UserTurnStarted;
                if (serverSeat == ConnectionManager.clientSeat) {
                    if (PlayingActivityMultiPlayer.players.get(ConnectionManager.clientSeat).getCards().size() > 0) {
                        player.chooseRobotCardAndNotify(serverSeat);
                    }
                } else if (ConnectionManager.getInstance().isServer
                        && PlayingActivityMultiPlayer.players.get(serverSeat).getCards().size() > 0
                        && PlayingActivityMultiPlayer.players.get(serverSeat).isRobot()) {
                    DelayedHandler gameHandler = player.gameHandler;
                    if (gameHandler != null)
                        gameHandler.postDelayedClass(new RobotDelayTask(this, serverSeat), 375L);
                } else if (PlayingActivityMultiPlayer.seatList.size() > 0 && !GameState.getInstance().trumpSelected
                        && !player.hasLeadSuitCard(PlayingActivityMultiPlayer.players.get(serverSeat).getCards())) {
                    player.highlightSeat(serverSeat);
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        } else if (message.what == 4) {
            player.closeGame(false);
        }
    }

}
