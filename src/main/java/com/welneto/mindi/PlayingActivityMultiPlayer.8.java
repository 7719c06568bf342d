package com.welneto.mindi;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import app.game.MeldGroup;
import java.util.ArrayList;
import app.game.Card;
import model.GameState;
import app.image.ConnectionManager;

import util.DelayedHandler;

/**
 * Activity for the multiplayer game screen; it also handles clicks for its views. chooseCard picks
 * the card a seat plays from the cards it may play.
 */
@SuppressLint("DefaultLocale")
public class PlayingActivityMultiPlayer extends MyBaseClassActivity implements View.OnClickListener {
	/**
	 * Static, so every instance shares it. chooseCard reads entry 0 as the lead, so the list must
	 * not be empty when chooseCard runs, or get(0) throws IndexOutOfBoundsException.
	 */
	static ArrayList seatList;
	FrameLayout boardLayout;
	public DelayedHandler bufferEventHandler;
	Animation animation;
	ArrayList handCards, bottomUserCards, charkatCards, playedCards, bottomCards,
	dealtCards2, discardCards2, tableCards;

	/**
	 * Returns a card from cards, or the result of findLowestCard or chooseDiscardCard. A single
	 * candidate is returned as it is. The branches depend on how many entries seatList holds and
	 * on GameState.playerCount.
	 */
	private Card chooseCard(ArrayList cards, int seatId, ArrayList lastThrowed_) {
		if(cards.size() == 1)
			return (Card) cards.get(0);
		String leadSuit_ = ((MeldGroup) seatList.get(0)).getCard().getSuit();
		Card dealtCard_ = ((MeldGroup) seatList.get(0)).getCard();
		// Computed before any branch because it is the fallback for every path that does not
		// return earlier.
		Card findCard_ = chooseDiscardCard(cards);
		// Only the lead card is on the table
		if(seatList.size() == 1){
			ArrayList jhakas_ = new ArrayList();
			for (int j = 0; j < cards.size(); j++){
				// Collects the ten of the trump suit.
				if(((Card) cards.get(j)).getRank() == 10 && ((Card) cards.get(j)).getSuit().equals(GameState.getInstance().trumpSuit))
					jhakas_.add(((Card) cards.get(j)));
			}
			// The trump ten is played only when canPlayCard allows it for the lead suit.
			if(jhakas_.size() > 0 && canPlayCard(seatId, leadSuit_))
				return (Card) jhakas_.get(0);
			if(dealtCard_.getRank() == 10)
				return (Card) cards.get(0);
			// Count the tens of the lead suit already played
			int count = 0;
			for (int i = 0; i < tableCards.size(); i++) {
				if(((Card) tableCards.get(i)).getRank() == 10 && ((Card) tableCards.get(i)).getSuit().equals(leadSuit_)){count++;}
			}
			// Plays the first card unless deckCount equals the number of lead-suit tens in
			// tableCards. Only when the two are equal does it play the lowest card.
			if(GameState.getInstance().deckCount - count != 0)
				return (Card) cards.get(0);
			return findLowestCard(cards);
		}

		if(seatList.size() == 2){
			int playedPoints_ = 0;
			Card ego_ = null;

			//Find current ego card
			for (int i = 0; i < seatList.size(); i++) {
				// The first entry always becomes the winner. A later entry replaces it if it is
				// trump over a non-trump, or the same suit with equal or higher rank, so the later
				// of two identical cards wins. The rank-14 test is already covered by the >= test.
				// The ego_ != null guard comes first, so ego_ is never dereferenced while it is
				// null.
				if(ego_ != null && (((MeldGroup) seatList.get(i)).toString().contentEquals(GameState.getInstance().trumpSuit + "-14") ||
						(((MeldGroup) seatList.get(i)).getRank() == 14 && ((MeldGroup) seatList.get(i)).getSuit().contentEquals(ego_.getSuit())) ||
						(((MeldGroup) seatList.get(i)).getRank() >= ego_.getRank() && ((MeldGroup) seatList.get(i)).getSuit().contentEquals(ego_.getSuit())) ||
						(((MeldGroup) seatList.get(i)).getSuit().contentEquals(GameState.getInstance().trumpSuit) && !ego_.getSuit().contentEquals(GameState.getInstance().trumpSuit))) || ego_ == null){
					ego_ = ((MeldGroup) seatList.get(i)).getCard();
					// Holds the seat of the winning entry, not a points total. It is passed to
					// isMarriagePair below.
					playedPoints_ = ((MeldGroup) seatList.get(i)).getSeat();
				}
			}

			//Lead card is no longer the winning card
			if(!dealtCard_.isSameCard(ego_)){
				//Check if the trump ten is in hand
				if(Card.containsCard(cards, createCardFromSuit(GameState.getInstance().trumpSuit + "-10"))){
					Card jhaka_ = (Card) cards.get(indexOfCard(createCardFromSuit(GameState.getInstance().trumpSuit + "-10"), cards));
					// With six players, five seats are each checked against two lists. Otherwise
					// three seats are each checked against one list. The trump ten is played only
					// when the seat's lists lack the lead suit.
					if(GameState.getInstance().playerCount == 6
							? (seatId == ConnectionManager.seatIndex && !containsString(playedCards, leadSuit_) && !containsString(bottomCards, leadSuit_)) ||
							(seatId == ConnectionManager.tableSeat && !containsString(charkatCards, leadSuit_) && !containsString(discardCards2, leadSuit_)) ||
							(seatId == ConnectionManager.userIndexCount && !containsString(bottomCards, leadSuit_) && !containsString(bottomUserCards, leadSuit_)) ||
							(seatId == ConnectionManager.serverSeat && !containsString(discardCards2, leadSuit_) && !containsString(dealtCards2, leadSuit_)) ||
							(seatId == ConnectionManager.roomSeat && !containsString(bottomUserCards, leadSuit_) && !containsString(playedCards, leadSuit_))
							: (seatId == ConnectionManager.tableSeat && !containsString(charkatCards, leadSuit_)) || (seatId == ConnectionManager.serverSeat && !containsString(bottomUserCards, leadSuit_)) ||
							(seatId == ConnectionManager.userIndexCount && !containsString(bottomCards, leadSuit_)))
						return jhaka_;
					// Holding the trump ten but failing the seat test still plays the lowest card.
					return findLowestCard(cards);
				}
				return findLowestCard(cards);
			}
			//Lead card is still the winning card
			if(dealtCard_.getRank() == 10 && cards.size() > 0){
				// Finds the highest non-ten card, keeping the first on ties. Example: ranks [10,
				// 5, 12, 12] give ri = 2.
				int ri = -1;
				int rm = 0;
				for (int i = 0; i < cards.size(); i ++){
					if(((Card)cards.get(i)).getRank() > rm && ((Card)cards.get(i)).getRank() != 10) {
						rm = ((Card)cards.get(i)).getRank();
						ri = i;
					}
				}
				if(ri != -1)
					return (Card) cards.get(ri);
				// Every card is a ten, so the last one is played.
				return (Card) cards.get(cards.size() - 1);
			}
			//If Leadcard is an ace
			if(dealtCard_.getRank() == 14 && canMeldWith(createCardFromSuit(dealtCard_.getSuit() +
					"-14"), lastThrowed_)){
				// Unlike the test above, this one keys on four players. With a player count that
				// is neither 4 nor 6, the two tests take opposite forms.
				if(GameState.getInstance().playerCount == 4
						? (seatId == ConnectionManager.tableSeat && !containsString(charkatCards, leadSuit_)) ||
						(seatId == ConnectionManager.userIndexCount && !containsString(bottomCards, leadSuit_)) ||
						(seatId == ConnectionManager.serverSeat && !containsString(bottomUserCards, leadSuit_))
						: (seatId == ConnectionManager.seatIndex && !containsString(playedCards, leadSuit_) && !containsString(bottomCards, leadSuit_)) ||
						(seatId == ConnectionManager.tableSeat && !containsString(charkatCards, leadSuit_) && !containsString(discardCards2, leadSuit_)) ||
						(seatId == ConnectionManager.userIndexCount && !containsString(bottomCards, leadSuit_) && !containsString(bottomUserCards, leadSuit_)) ||
						(seatId == ConnectionManager.serverSeat && !containsString(discardCards2, leadSuit_) && !containsString(dealtCards2, leadSuit_)) ||
						(seatId == ConnectionManager.roomSeat && !containsString(bottomUserCards, leadSuit_) && !containsString(playedCards, leadSuit_))){
					// Takes the first ten of any suit. If there is none, the method ends at
					// findCard_.
					ArrayList marriages = new ArrayList();
					for (int j = 0; j < cards.size(); j++) {
						if(((Card) cards.get(j)).getRank() == 10)
							marriages.add(((Card)cards.get(j)));
					}
					if(marriages.size() > 0)
						return (Card) marriages.get(0);
				}
			}
			else{
				// This block runs only when the lead card is not an ace, or when canMeldWith
				// fails. An ace lead that passes canMeldWith but fails its seat test ends at
				// findCard_ and skips this block.
				if(isMarriagePair(seatId, playedPoints_)){
					Card cardJhaka_ = null;
					for (int i = 0; i < cards.size(); i++) {
						if(((Card) cards.get(i)).getRank() == 10){
							cardJhaka_ = (Card) cards.get(i);
							break;
						}
					}
					// Five seats, one list each, whatever the player count.
					if(cardJhaka_ != null &&
							((seatId == ConnectionManager.seatIndex && !containsString(playedCards, leadSuit_)) ||
							(seatId == ConnectionManager.tableSeat && !containsString(charkatCards, leadSuit_)) ||
							(seatId == ConnectionManager.userIndexCount && !containsString(bottomCards, leadSuit_)) ||
							(seatId == ConnectionManager.serverSeat && !containsString(discardCards2, leadSuit_)) ||
							(seatId == ConnectionManager.roomSeat && !containsString(bottomUserCards, leadSuit_))))
						return cardJhaka_;
				}

				// Leads of rank 10 or below end here. The seat tests below run only for leads
				// above ten.
				if(dealtCard_.getRank() <= 10){
					dealtCard_.getRank();
					return findCard_;
				}

				// Index of the last card above ten
				int highestCardInd = -1;
				// Keeps the last index, not the highest rank. Example: ranks [11, 13, 12] give
				// index 2, which is rank 12.
				for (int i = 0; i < cards.size(); i ++){
					if(((Card)cards.get(i)).getRank() > 10)
						highestCardInd = i;
				}

				// The card above ten is played only when the seat's lists hold the lead suit but
				// no trump. With six players, both lists must pass.
				if(GameState.getInstance().playerCount == 6){
					if(seatId == ConnectionManager.userIndexCount && !containsString(bottomCards, GameState.getInstance().trumpSuit) && containsString(bottomCards, leadSuit_) && !containsString(bottomUserCards, GameState.getInstance().trumpSuit) && containsString(bottomUserCards, leadSuit_) && highestCardInd != -1)
						return (Card) cards.get(highestCardInd);
					if(seatId == ConnectionManager.seatIndex && !containsString(playedCards, GameState.getInstance().trumpSuit) && containsString(playedCards, leadSuit_) && !containsString(bottomCards, GameState.getInstance().trumpSuit) && containsString(bottomCards, leadSuit_) && highestCardInd != -1)
						return (Card) cards.get(highestCardInd);
					if(seatId == ConnectionManager.tableSeat && !containsString(charkatCards, GameState.getInstance().trumpSuit) && containsString(charkatCards, leadSuit_) && !containsString(discardCards2, GameState.getInstance().trumpSuit) && containsString(discardCards2, leadSuit_) && highestCardInd != -1)
						return (Card) cards.get(highestCardInd);
					if(seatId == ConnectionManager.serverSeat && !containsString(discardCards2, GameState.getInstance().trumpSuit) && containsString(discardCards2, leadSuit_) && !containsString(dealtCards2, GameState.getInstance().trumpSuit) && containsString(dealtCards2, leadSuit_) && highestCardInd != -1)
						return (Card) cards.get(highestCardInd);
					if(seatId == ConnectionManager.roomSeat && !containsString(bottomUserCards, GameState.getInstance().trumpSuit) && containsString(bottomUserCards, leadSuit_) && !containsString(playedCards, GameState.getInstance().trumpSuit) && containsString(playedCards, leadSuit_) && highestCardInd != -1)
						return (Card) cards.get(highestCardInd);
				}
				else{
					if(seatId == ConnectionManager.userIndexCount && !containsString(bottomCards, GameState.getInstance().trumpSuit) && containsString(bottomCards, leadSuit_) && highestCardInd != -1)
						return (Card) cards.get(highestCardInd);
					if(seatId == ConnectionManager.serverSeat && !containsString(bottomUserCards, GameState.getInstance().trumpSuit) && containsString(bottomUserCards, leadSuit_) && highestCardInd != -1)
						return (Card) cards.get(highestCardInd);
					if(seatId == ConnectionManager.tableSeat && !containsString(charkatCards, GameState.getInstance().trumpSuit) && containsString(charkatCards, leadSuit_) && highestCardInd != -1)
						return (Card) cards.get(highestCardInd);
				}
			}
		}
		else if(seatList.size() == 3 && GameState.getInstance().playerCount == 6){
			// Each seat is paired with two lists, and both must lack the lead suit before the
			// trump ten is played.
			if(seatId == ConnectionManager.seatIndex && !containsString(playedCards, leadSuit_) && !containsString(charkatCards, leadSuit_) &&
					Card.containsCard(cards, createCardFromSuit(GameState.getInstance().trumpSuit + "-10"))){
				return (Card) cards.get(indexOfCard(createCardFromSuit(GameState.getInstance().trumpSuit + "-10"), cards));
			}
			if(seatId == ConnectionManager.tableSeat && !containsString(charkatCards, leadSuit_) && !containsString(bottomCards, leadSuit_) &&
					Card.containsCard(cards, createCardFromSuit(GameState.getInstance().trumpSuit + "-10"))){
				return (Card) cards.get(indexOfCard(createCardFromSuit(GameState.getInstance().trumpSuit + "-10"), cards));
			}
			if(seatId == ConnectionManager.userIndexCount && !containsString(bottomCards, leadSuit_) && !containsString(discardCards2, leadSuit_) &&
					Card.containsCard(cards, createCardFromSuit(GameState.getInstance().trumpSuit + "-10"))){
				return (Card) cards.get(indexOfCard(createCardFromSuit(GameState.getInstance().trumpSuit + "-10"), cards));
			}
			if(seatId == ConnectionManager.serverSeat && !containsString(discardCards2, leadSuit_) && !containsString(bottomUserCards, leadSuit_) &&
					Card.containsCard(cards, createCardFromSuit(GameState.getInstance().trumpSuit + "-10"))){
				return (Card) cards.get(indexOfCard(createCardFromSuit(GameState.getInstance().trumpSuit + "-10"), cards));
			}
			if(seatId == ConnectionManager.roomSeat && !containsString(bottomUserCards, leadSuit_) && !containsString(playedCards, leadSuit_) &&
					Card.containsCard(cards, createCardFromSuit(GameState.getInstance().trumpSuit + "-10"))){
				return (Card) cards.get(indexOfCard(createCardFromSuit(GameState.getInstance().trumpSuit + "-10"), cards));
			}
			return findLowestCard(cards);
		}
		else if (seatList.size() == 4) {
			// This applies for any player count, with one list per seat.
			if(seatId == ConnectionManager.seatIndex && !containsString(playedCards, leadSuit_) && Card.containsCard(cards, createCardFromSuit(GameState.getInstance().trumpSuit + "-10"))){
				return (Card) cards.get(indexOfCard(createCardFromSuit(GameState.getInstance().trumpSuit + "-10"), cards));
			}
			if(seatId == ConnectionManager.tableSeat && !containsString(charkatCards, leadSuit_) &&
					Card.containsCard(cards, createCardFromSuit(GameState.getInstance().trumpSuit + "-10"))){
				return (Card) cards.get(indexOfCard(createCardFromSuit(GameState.getInstance().trumpSuit + "-10"), cards));
			}
			if(seatId == ConnectionManager.userIndexCount && !containsString(bottomCards, leadSuit_) &&
					Card.containsCard(cards, createCardFromSuit(GameState.getInstance().trumpSuit + "-10"))){
				return (Card) cards.get(indexOfCard(createCardFromSuit(GameState.getInstance().trumpSuit + "-10"), cards));
			}
			if(seatId == ConnectionManager.serverSeat && !containsString(discardCards2, leadSuit_) &&
					Card.containsCard(cards, createCardFromSuit(GameState.getInstance().trumpSuit + "-10"))){
				return (Card) cards.get(indexOfCard(createCardFromSuit(GameState.getInstance().trumpSuit + "-10"), cards));
			}
			if(seatId == ConnectionManager.roomSeat && !containsString(bottomUserCards, leadSuit_) &&
					Card.containsCard(cards, createCardFromSuit(GameState.getInstance().trumpSuit + "-10"))){
				return (Card) cards.get(indexOfCard(createCardFromSuit(GameState.getInstance().trumpSuit + "-10"), cards));
			}
			return findLowestCard(cards);
		}
		else if (seatList.size() == 5 || (seatList.size() == 3 && GameState.getInstance().playerCount == 4)) {
			// Same winner scan as above. winningCard_ always ends equal to ego_.
			int playedPoints_ = 0;
			Card ego_ = null;
			Card winningCard_ = null;
			//Find current ego card
			for (int i = 0; i < seatList.size(); i++) {
				if(ego_ != null && (((MeldGroup) seatList.get(i)).toString().contentEquals(GameState.getInstance().trumpSuit + "-14") ||
						(((MeldGroup) seatList.get(i)).getRank() == 14 && ((MeldGroup) seatList.get(i)).getSuit().contentEquals(ego_.getSuit())) ||
						(((MeldGroup) seatList.get(i)).getRank() >= ego_.getRank() && ((MeldGroup) seatList.get(i)).getSuit().contentEquals(ego_.getSuit())) ||
						(((MeldGroup) seatList.get(i)).getSuit().contentEquals(GameState.getInstance().trumpSuit) && !ego_.getSuit().contentEquals(GameState.getInstance().trumpSuit))) || ego_ == null){
					ego_ = ((MeldGroup) seatList.get(i)).getCard();
					playedPoints_ = ((MeldGroup) seatList.get(i)).getSeat();
					winningCard_ = ((MeldGroup) seatList.get(i)).getCard();
				}
			}
			// winningCard_ is set because the first entry is always taken. The first ten in hand
			// is played when isMarriagePair holds or the winner is not trump.
			if(isMarriagePair(seatId, playedPoints_) || !winningCard_.getSuit().equals(GameState.getInstance().trumpSuit)){
				for (int i = 0; i < cards.size(); i++) {
					if(((Card) cards.get(i)).getRank() == 10){
						return (Card) cards.get(i);
					}
				}
			}
		}
		// This is also the result for more than five entries, and for three entries when
		// playerCount is neither 4 nor 6.
		return findCard_;
	}

}
