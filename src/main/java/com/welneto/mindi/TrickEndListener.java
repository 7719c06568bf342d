/*
 * Runs when a card of a finished trick has animated off the table. Each card is hidden, but only
 * the card whose index is last in seatList closes the trick. That card's listener refreshes
 * scores, counts tens, clears the shared trick list and posts TrickEndTask after 150 ms with the
 * count and the seat.
 */
package com.welneto.mindi;

import app.game.Card;

import android.animation.Animator;
import android.view.View;

import util.DelayedHandler;

class TrickEndListener implements Animator.AnimatorListener {
    final PlayingActivityMultiPlayer player;
    final Card card;
    final int cardIndex;
    final int seat;

    TrickEndListener(PlayingActivityMultiPlayer player, Card card, int cardIndex, int seat) {
        this.player = player;
        this.card = card;
        this.cardIndex = cardIndex;
        this.seat = seat;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        card.setVisibility(View.GONE);
        if (cardIndex == PlayingActivityMultiPlayer.seatList.size() - 1) {
            player.updateScoreViews();
            // count the tens in the finished trick
            int indexer = 0;
            // Tens of any suit count, so a trick holding two tens passes 2.
            for (int i = 0; i < PlayingActivityMultiPlayer.seatList.size(); i++) {
                if (PlayingActivityMultiPlayer.seatList.get(i).getRank() == 10)
                    indexer++;
            }
            // The list is cleared before the task runs, so the count travels in the task instead
            // of being read again.
            PlayingActivityMultiPlayer.seatList.clear();
            DelayedHandler gameHandler = player.gameHandler;
            if (gameHandler != null)
                gameHandler.postDelayedClass(new TrickEndTask(this, indexer), 150L);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }


}
