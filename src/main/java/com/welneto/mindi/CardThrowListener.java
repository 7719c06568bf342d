/*
 * Handles the table bookkeeping for one thrown card. When the throw animation starts, it shows the
 * card, disables clicks, records the card in the shared static seatList trick and removes it from
 * the thrower's hand. Once the trick is full, it picks the winning seat and reports tens of the
 * lead suit through addUserToSeat. When the animation ends, it schedules CardThrowCheckTask at 75
 * ms and, only on the server, PostThrowTask at 225 ms, which forwards the throw JSON to
 * handleCardThrow.
 */
package com.welneto.mindi;

import app.game.Card;
import model.GameState;

import android.animation.Animator;
import android.util.Log;
import android.view.View;

import app.game.PlayedCard;
import app.game.SoundManager;
import app.image.ConnectionManager;

import util.DelayedHandler;

import org.json.JSONObject;

import java.util.ArrayList;

class CardThrowListener implements Animator.AnimatorListener {
    final PlayingActivityMultiPlayer player;
    final Card card;
    final int seat;
    final JSONObject throwData;

    CardThrowListener(PlayingActivityMultiPlayer player, Card card, int seat, JSONObject throwData) {
        this.player = player;
        this.card = card;
        this.seat = seat;
        this.throwData = throwData;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        player.resetPlayers();
        SoundManager.getInstance(player).playDealSound();
        card.setVisibility(View.VISIBLE);
        card.setAlpha(1f);
        card.setOnClickListener(null);
        card.bringToFront();
        // The entry must be added before the size check below, so the last thrower's card is what
        // makes the count reach playerCount.
        PlayingActivityMultiPlayer.seatList.add(new PlayedCard(card, seat, card.getRank(), card.getSuit()));
        Log.d(PlayingActivityMultiPlayer.logTag, "onAnimationEnd: " + PlayingActivityMultiPlayer.players.get(seat).getCards() + " " + card.toString() + " " + seat);
        PlayingActivityMultiPlayer.players.get(seat).getCards().remove(card);

        Log.d(PlayingActivityMultiPlayer.logTag, "e_HandlerCardThrow: CardList_after=> " + PlayingActivityMultiPlayer.players.get(seat).getCards().toString());

        // The winner is only worked out once the number of cards on the table reaches
        // playerCount.
        if (PlayingActivityMultiPlayer.seatList.size() == GameState.getInstance().playerCount) {
            // The first card played sets the lead suit.
            String suit = PlayingActivityMultiPlayer.seatList.get(0).getSuit();
            ArrayList<Integer> katteCards = new ArrayList<>();
            Card toBeat = null;
            int keyForWin = 0;
            // find the winning card of the trick and collect the tens of the lead suit
            for (int i = 0; i < PlayingActivityMultiPlayer.seatList.size(); i++) {
                PlayedCard entry = PlayingActivityMultiPlayer.seatList.get(i);
                if (entry.getSuit().equals(suit) && entry.getRank() == 10) {
                    katteCards.add(entry.getSeat());
                }
                // The first entry always becomes the current best. A later entry replaces it if
                // its string form is the trump ace, if it is an ace or an equal-or-higher rank of
                // the current best's suit, or if it is any trump while the best is not trump.
                // Example with spades as trump: hearts 9, hearts 12, spades 3, hearts 14 gives
                // best 9, then 12, then spades 3; the ace does not replace it because it is not a
                // spade, so the seat of spades 3 wins.
                if (null != toBeat && (entry.toString().contentEquals(GameState.getInstance().trumpSuit + "-14")
                        || entry.getRank() == 14 && entry.getSuit().contentEquals(toBeat.getSuit())
                        || entry.getRank() >= toBeat.getRank() && entry.getSuit().contentEquals(toBeat.getSuit())
                        || entry.getSuit().contentEquals(GameState.getInstance().trumpSuit)
                        && !toBeat.getSuit().contentEquals(GameState.getInstance().trumpSuit))
                        || null == toBeat) {
                    toBeat = entry.getCard();
                    keyForWin = entry.getSeat();
                }
            }
            // addUserToSeat is called for a ten's seat only when isPlayableCard gives different
            // answers for the winning seat and that seat; when both answers agree, that ten is
            // skipped.
            for (int i = 0; i < katteCards.size(); i++) {
                if (!player.isPlayableCard(keyForWin) && player.isPlayableCard(katteCards.get(i))) {
                    player.addUserToSeat(katteCards.get(i), suit);
                } else if (player.isPlayableCard(keyForWin) && !player.isPlayableCard(katteCards.get(i))) {
                    player.addUserToSeat(katteCards.get(i), suit);
                }
            }
        }

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        DelayedHandler gameHandler = player.gameHandler;
        if (gameHandler != null)
            gameHandler.postDelayedClass(new CardThrowCheckTask(this), 75L);
        if (ConnectionManager.getInstance().isServer) {
            DelayedHandler handler = player.gameHandler;
            if (handler != null)
                handler.postDelayedClass(new PostThrowTask(this), 225L);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }


}
