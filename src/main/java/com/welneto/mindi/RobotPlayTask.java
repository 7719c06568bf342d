/*
 * Runnable that, when run, has the player at one seat play its turn through the shared game
 * handler.
 */
package com.welneto.mindi;

class RobotPlayTask implements Runnable {
    final GameHandler handler;
    /**
     * Index into PlayingActivityMultiPlayer.players of the seat whose turn this task plays.
     */
    final int seat;

    RobotPlayTask(GameHandler handler, final int seat) {

        this.handler = handler;
        this.seat = seat;
    }

    @Override
    public void run() {
        PlayingActivityMultiPlayer.players.get(seat).playTurn(handler.player.gameHandler, new EventEndListener(this));
    }

}
