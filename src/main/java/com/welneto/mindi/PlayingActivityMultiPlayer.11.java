package com.welneto.mindi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import callback.CompletionCallback;
import app.game.Card;
import model.GameState;
import model.PlayerSeat;
import model.SeatPosition;
import com.google.android.gms.ads.AdView;
import effects.BannerBuilder;
import ads.BannerHelper;
import network.socket.GameEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;
import app.image.ConnectionManager;
import org.json.JSONException;
import org.json.JSONObject;
import app.res.DrawableIds;
import app.res.ViewIds2;
import table.PlayedCard;
import app.game.SoundManager;
import app.game.WinnerAnimator;
import util.DelayedHandler;

@SuppressLint("DefaultLocale")
public class PlayingActivityMultiPlayer extends MyBaseClassActivity implements View.OnClickListener {

	static final String logTag;

	public static long lastActionTime;

	private static PlayingActivityMultiPlayer instance;

	/**
	 * Indexed by seat and holds PlayerSeat entries.
	 */
	public static ArrayList players;

	/**
	 * Holds PlayedCard entries and is read by hasTenCountOfSuit.
	 */
	static ArrayList seatList;

	private FrameLayout infoFrame;

	ImageView backgroundImage;

	Button actionButton;

	AdView adView;

	FrameLayout adContainer;

	BannerHelper bannerHelper;

	Activity activity;

	public DelayedHandler gameHandler;

	SoundManager cardDealer;

	WinnerAnimator bottomAnimation;
	WinnerAnimator cardStackTwo;
	WinnerAnimator cardStackThree;
	WinnerAnimator cardStackFour;
	WinnerAnimator betAnimator;
	WinnerAnimator idleTimer;

	private boolean paused=false;
	private boolean isVisible=true;

	private final float cardScale;

	ArrayList handCards;
	ArrayList discardCards;

	final int playerCount;

	ArrayList bottomUserCards;
	ArrayList charkatCards;
	ArrayList playedCards;
	ArrayList bottomCards;
	ArrayList dealtCards2;
	ArrayList discardCards2;
	ArrayList tableCards;

	boolean isCardDrop;

	/**
	 * Sorts the caller's list in place. A lone card is returned even if it is a ten. Otherwise the
	 * highest card other than a ten is returned, and the first card is returned when all are tens.
	 * An empty list throws on get(0).
	 */
	private Card findHighestCard(ArrayList cards2) {
		Collections.sort(cards2);
		if (cards2.size() == 1) {
			return (Card) cards2.get(0);
		}

		int rankIndex=0;
		int maxVal=-1;

		for (int i = 0; i < cards2.size(); i++) {

			if (((Card) cards2.get(i)).getRank() != 10 && ((Card) cards2.get(i)).getRank() > maxVal) {
				maxVal = ((Card) cards2.get(i)).getRank();
				rankIndex = i;
			}
		}


		return (Card) cards2.get(rankIndex);

	}

	/**
	 * Returns null on an empty list. remove(Object) drops the first element equal to the chosen
	 * card from the caller's list.
	 */
	private Card removeRandomCard(ArrayList handCards2) {

		Card cardVal=null;

		if (handCards2.size() > 0) {
			cardVal = (Card) handCards2.get(new Random().nextInt(handCards2.size()));
			handCards2.remove(cardVal);
		}

		return cardVal;
	}

	private void updateColorBackgrounds() {

		try {

			// All four highlights are cleared first so that only the current theme's button stays
			// marked. An unknown theme leaves the table background untouched.
			findViewById(ViewIds2.blackColorButton).setBackgroundResource(0);
			findViewById(ViewIds2.blueColorButton).setBackgroundResource(0);
			findViewById(ViewIds2.greenColorButton).setBackgroundResource(0);
			findViewById(ViewIds2.redColorButton).setBackgroundResource(0);

			if (GamePreferences.getTableTheme().contentEquals("green")){
			   findViewById(ViewIds2.tableBackground).setBackgroundResource(DrawableIds.tableGreen);
			   findViewById(ViewIds2.greenColorButton).setBackgroundResource(DrawableIds.colorSelected);
			} else if (GamePreferences.getTableTheme().contentEquals("red")){
				findViewById(ViewIds2.tableBackground).setBackgroundResource(DrawableIds.tableRed);
                findViewById(ViewIds2.redColorButton).setBackgroundResource(DrawableIds.colorSelected);
			} else if (GamePreferences.getTableTheme().contentEquals("black")){
				findViewById(ViewIds2.tableBackground).setBackgroundResource(DrawableIds.tableBlack);
                findViewById(ViewIds2.blackColorButton).setBackgroundResource(DrawableIds.colorSelected);
			} else if (GamePreferences.getTableTheme().contentEquals("blue")){

				findViewById(ViewIds2.tableBackground).setBackgroundResource(DrawableIds.tableBlue);
                findViewById(ViewIds2.blueColorButton).setBackgroundResource(DrawableIds.colorSelected);
			}
			} catch (Exception e) {
			e.printStackTrace();
			}
	}

	/**
	 * Matches with isSameAs rather than equals and returns the first hit, or -1.
	 */
	private int indexOfCard2(Card card, ArrayList cards) {

		for (int i = 0; i < cards.size(); i++) {
			if (((Card) cards.get(i)).isSameAs(card)) {
				return i;
			}

		}

		return -1;
	}

	final void resetPlayers() {
		for (int i = 0; i < players.size(); i++) {
			((PlayerSeat) players.get(i)).reset();
		}
	}

	/**
	 * Counts tens of meldSuit in dCards, in the cards on the table in seatList, and in tableCards.
	 * Returns false only when that count equals GameState.delayScale; a higher count still returns
	 * true. An empty suit string returns false.
	 */
	private boolean hasTenCountOfSuit(String meldSuit, ArrayList dCards) {

		if (meldSuit.equals("")) {
			return false;
		}

		int tenCardCount = 0;
		if (dCards.size() > 0) {
			for (int i = 0; i < dCards.size(); i++) {
				if (((Card) dCards.get(i)).getSuit().equals(meldSuit) && ((Card) dCards.get(i)).getRank() == 10) {
					tenCardCount++;
				}
			}
		}

		if (seatList.size() > 0) {
			for (int i = 0; i < seatList.size(); i++) {
				if (((PlayedCard) seatList.get(i)).getCard().getSuit().equals(meldSuit) && ((PlayedCard) seatList.get(i)).getCard().getRank() == 10) {
					tenCardCount++;
				}
			}
		}

		if (tableCards.size() > 0) {

			for (int i = 0; i < tableCards.size(); i++) {
				if (((Card) tableCards.get(i)).getSuit().equals(meldSuit) && ((Card) tableCards.get(i)).getRank() == 10) {
					tenCardCount++;
				}
			}
		}

		if (tenCardCount == GameState.getInstance().delayScale) {
				return false;
			} else {
				return true;
			}

	}

	public static PlayingActivityMultiPlayer getInstance() {
		return instance;
	}

	/**
	 * The first seat field that matches wins. Two of the branches apply only when modeFlag is 6.
	 * Timers are cancelled 3750 ms later, but only if gameHandler is set.
	 */
	private void showAnimationForPosition(int position) {

		if (position==ConnectionManager.clientSeat) {
		 // Long.MAX_VALUE keeps the banner up until something removes it.
		 bannerHelper = BannerBuilder.create((FrameLayout) findViewById(ViewIds2.bottomUserFrame), 30).prepare().showFor(
		  Long.MAX_VALUE);
		bottomAnimation.showWinner();

		} else if (position==ConnectionManager.seatIndex && GameState.getInstance().modeFlag==6) {
				betAnimator.showWinner();

			} else if (position==ConnectionManager.tableSeat) {
				cardStackTwo.showWinner();

			} else if (position==ConnectionManager.userIndexCount) {
				cardStackFour.showWinner();

			} else if (position==ConnectionManager.serverSeat) {
				cardStackThree.showWinner();

			} else if (position==ConnectionManager.roomSeat && GameState.getInstance().modeFlag==6) {
					idleTimer.showWinner();

			}

		// Keeps the info frame above the winner animation just started.
		infoFrame.bringToFront();
		infoFrame.invalidate();

		DelayedHandler handler = gameHandler;
		if (handler!=null) {
			handler.postDelayed(new Runnable()
			{
				@Override
				public void run() {
					cancelTimers();
				}
			}, 3750L);
		}

	}

	/**
	 * A null list gives false. Every element must be a String. The scan does not stop at the first
	 * match.
	 */
	private boolean containsString(ArrayList games, String rQuestionsummary) {

		boolean val=false;
		if (games != null) {
			for (int i = 0; i < games.size(); i++) {
				if (((String) games.get(i)).contentEquals(rQuestionsummary)) {
					val = true;
				}
			}
		}

		return val;
	}

	private void setIndicatorVisible(Boolean isAlert) {


		// Passing null throws when it is unboxed.
		if (isAlert) {
			cardDealer.playAlertSound();
		} else {
			cardDealer.playTurnSound();
		}

		}

	/**
	 * Each seat list holds user id strings without duplicates. Only the first matching seat field
	 * receives the id. An unknown seat changes nothing and only logs.
	 */
	final void addUserToSeat(int seat, String userId) {
		if (seat==ConnectionManager.clientSeat && !bottomUserCards.contains(userId)) {
				bottomUserCards.add(userId);

		} else if (seat==ConnectionManager.seatIndex && !dealtCards2.contains(userId)) {
				dealtCards2.add(userId);

		} else if (seat==ConnectionManager.tableSeat && !playedCards.contains(userId)) {
				playedCards.add(userId);

		} else if (seat==ConnectionManager.userIndexCount && !charkatCards.contains(userId)) {
				charkatCards.add(userId);

		} else if (seat==ConnectionManager.serverSeat && !bottomCards.contains(userId)) {
				bottomCards.add(userId);

		} else if (seat==ConnectionManager.roomSeat && !discardCards2.contains(userId)) {
				discardCards2.add(userId);

		}

		Log.d("K-BottomUserKapat", bottomUserCards.toString());
		Log.d("K-LeftBottomUserKapat", dealtCards2.toString());
		Log.d("K-LeftUserKapat", playedCards.toString());
		Log.d("K-TopUserKapat", charkatCards.toString());
		Log.d("K-RightUserKapat", bottomCards.toString());
		Log.d("K-RightBottomUserKapat", discardCards2.toString());

	}

	/**
	 * Writes the serialized game state into the caller's object under "data", replacing any
	 * earlier value. The log above shows the object before that key is added. The server targets
	 * one seat; a client sends to the server and ignores seat.
	 */
	public static void sendProfileCallback(JSONObject object, int seat, CompletionCallback callback) {
		Log.d(logTag, "SendCallBackToProfile: data : " + object.toString());

		try {
			object.put("data", buildGameState().toJson().toString());

			if (ConnectionManager.getInstance().isServer) {
				ConnectionManager.getInstance().sendDataToClient(GameEvent.USER_PROFILE_INFO, object, seat);
			} else {
				ConnectionManager.getInstance().sendDataToServer(GameEvent.USER_PROFILE_INFO, object);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			// The callback runs even when building the JSON fails.
			if (callback != null) {
				callback.onComplete();
			}
		}
	}

	/**
	 * Same contract as findHighestCard but for the lowest card. Because an all-ten list returns
	 * its first card, callers check getRank() != 10 on the result.
	 */
	private Card findLowestCard(ArrayList dCards) {
		Collections.sort(dCards);


		if (dCards.size() == 1) {
			return (Card) dCards.get(0);
		} else {
			int rankIndex=0;
			int minVal=15;

			for (int i = 0; i < dCards.size(); i++) {
				if (((Card) dCards.get(i)).getRank() != 10 && ((Card) dCards.get(i)).getRank() < minVal) {
					minVal = ((Card) dCards.get(i)).getRank();
					rankIndex = i;
				}
			}

			return (Card) dCards.get(rankIndex);
		}

	}

	/**
	 * True when any card's rank is not 10; an empty list gives false.
	 */
	private boolean hasNonTenCard(ArrayList userCards) {

		boolean hasCard=false;
		int cardIndex=-1;

		for (int i = 0; i < userCards.size(); i++) {
			if (((Card) userCards.get(i)).getRank() != 10) {
				cardIndex = i;
			}
		}

		if (cardIndex != -1) {
			hasCard = true;
		}

		return hasCard;
	}

	/**
	 * Picks the lead card from four suit groups keyed "k", "l", "f" and "c". A group that is only
	 * a single ten is never a candidate, and suits in blockedSuits are left out. Every path
	 * prefers the lowest card that is not a ten. Only the last line can return a ten.
	 */
	private Card chooseLeadCard(ArrayList lCards, ArrayList cCards, ArrayList fCards, ArrayList kCards,
			ArrayList blockedSuits, ArrayList allCards, int seat) {
		ArrayList candidateGroups = new ArrayList<>();
		ArrayList candidateSizes = new ArrayList<>();

		if (GameState.getInstance().meldSuit.equals("")) {
			// No meld suit yet: collect the suits that hold more than a single ten
			if (blockedSuits.size() > 0) {
				if (kCards.size() > 0 && !blockedSuits.contains("k")
						&& (kCards.size() != 1 || ((Card) kCards.get(0)).getRank() != 10)) {
					candidateSizes.add(Integer.valueOf(kCards.size()));
					candidateGroups.add(kCards);
				}
				if (lCards.size() > 0 && !blockedSuits.contains("l")
						&& (lCards.size() != 1 || ((Card) lCards.get(0)).getRank() != 10)) {
					candidateSizes.add(Integer.valueOf(lCards.size()));
					candidateGroups.add(lCards);
				}
				if (fCards.size() > 0 && !blockedSuits.contains("f")
						&& (fCards.size() != 1 || ((Card) fCards.get(0)).getRank() != 10)) {
					candidateSizes.add(Integer.valueOf(fCards.size()));
					candidateGroups.add(fCards);
				}
				if (cCards.size() > 0 && !blockedSuits.contains("c")
						&& (cCards.size() != 1 || ((Card) cCards.get(0)).getRank() != 10)) {
					candidateSizes.add(Integer.valueOf(cCards.size()));
					candidateGroups.add(cCards);
				}
			} else {
				if (kCards.size() > 0 && (kCards.size() != 1 || ((Card) kCards.get(0)).getRank() != 10)) {
					candidateSizes.add(Integer.valueOf(kCards.size()));
					candidateGroups.add(kCards);
				}
				if (lCards.size() > 0 && (lCards.size() != 1 || ((Card) lCards.get(0)).getRank() != 10)) {
					candidateSizes.add(Integer.valueOf(lCards.size()));
					candidateGroups.add(lCards);
				}
				if (fCards.size() > 0 && (fCards.size() != 1 || ((Card) fCards.get(0)).getRank() != 10)) {
					candidateSizes.add(Integer.valueOf(fCards.size()));
					candidateGroups.add(fCards);
				}
				if (cCards.size() > 0 && (cCards.size() != 1 || ((Card) cCards.get(0)).getRank() != 10)) {
					candidateSizes.add(Integer.valueOf(cCards.size()));
					candidateGroups.add(cCards);
				}
			}

			// Count tens against the other cards of each candidate suit
			ArrayList groups = new ArrayList<>();
			if (candidateSizes.size() > 0) {
				for (int i = 0; i < candidateGroups.size(); i++) {
					ArrayList group = (ArrayList) candidateGroups.get(i);
					int tenCount = 0;
					int otherCount = 0;
					for (int j = 0; j < group.size(); j++) {
						if (((Card) group.get(j)).getRank() == 10) {
							tenCount++;
						} else {
							otherCount++;
						}
					}
					// group.get(0) cannot fail because only non-empty groups become candidates.
					// The suit is read from the first card only, so each group must hold a single
					// suit. Balance example: two tens and one other card gives 2 - 1 = 1.
					groups.add(new SeatPosition(group, ((Card) group.get(0)).getSuit(), tenCount, otherCount,
							tenCount - otherCount));
				}
			}

			ArrayList negativeGroups = new ArrayList<>();
			ArrayList positiveGroups = new ArrayList<>();
			ArrayList evenGroups = new ArrayList<>();
			for (int i = 0; i < groups.size(); i++) {
				if (((SeatPosition) groups.get(i)).getTenBalance() == 0) {
					evenGroups.add((SeatPosition) groups.get(i));
				} else if (((SeatPosition) groups.get(i)).getTenBalance() > 0) {
					positiveGroups.add((SeatPosition) groups.get(i));
				} else {
					negativeGroups.add((SeatPosition) groups.get(i));
				}
			}
			// Negative-balance groups are sorted, then reversed, so they come out in the opposite
			// order to the positive groups. Negative groups are tried first, then positive, then
			// even ones.
			sortByFirstKey(negativeGroups);
			Collections.reverse(negativeGroups);
			sortByFirstKey(positiveGroups);
			sortBySecondKey(evenGroups);

			ArrayList orderedGroups = new ArrayList<>();
			orderedGroups.addAll(negativeGroups);
			orderedGroups.addAll(positiveGroups);
			orderedGroups.addAll(evenGroups);

			// Lead the lowest card other than a ten from the first group that has one
			if (orderedGroups.size() > 0) {
				for (int i = 0; i < orderedGroups.size(); i++) {
					ArrayList groupCards = ((SeatPosition) orderedGroups.get(i)).getCards();
					Card lowestCard = null;
					int lowestRank = 15;
					for (int j = 0; j < groupCards.size(); j++) {
						if (((Card) groupCards.get(j)).getRank() < lowestRank && ((Card) groupCards.get(j)).getRank() != 10) {
							lowestRank = ((Card) groupCards.get(j)).getRank();
							lowestCard = (Card) groupCards.get(j);
						}
					}
					if (lowestCard != null) {
						return lowestCard;
					}
				}
			}

			// Runs only when there were no candidates at all. If candidates existed but every card
			// in them was a ten, this block is skipped and the final line decides.
			if (candidateSizes.size() == 0) {
				if (blockedSuits.size() > 0) {
					// Walks blockedSuits in list order, so the first blocked suit holding a card
					// other than a ten wins.
					for (int i = 0; i < blockedSuits.size(); i++) {
						if (((String) blockedSuits.get(i)).equals("k") && kCards.size() > 0) {
							Card card = findLowestCard(kCards);
							if (card.getRank() != 10) {
								return card;
							}
						}
						if (((String) blockedSuits.get(i)).equals("c") && cCards.size() > 0) {
							Card card = findLowestCard(cCards);
							if (card.getRank() != 10) {
								return card;
							}
						}
						if (((String) blockedSuits.get(i)).equals("f") && fCards.size() > 0) {
							Card card = findLowestCard(fCards);
							if (card.getRank() != 10) {
								return card;
							}
						}
						if (((String) blockedSuits.get(i)).equals("l") && lCards.size() > 0) {
							Card card = findLowestCard(lCards);
							if (card.getRank() != 10) {
								return card;
							}
						}
					}
				} else {
					if (kCards.size() > 0) {
						Card card = findLowestCard(kCards);
						if (card.getRank() != 10) {
							return card;
						}
					}
					if (cCards.size() > 0) {
						Card card = findLowestCard(cCards);
						if (card.getRank() != 10) {
							return card;
						}
					}
					if (fCards.size() > 0) {
						Card card = findLowestCard(fCards);
						if (card.getRank() != 10) {
							return card;
						}
					}
					if (lCards.size() > 0) {
						Card card = findLowestCard(lCards);
						if (card.getRank() != 10) {
							return card;
						}
					}
				}
			}
		} else {
			// Meld suit known: consider only the other suits this seat may still lead
			if (kCards.size() > 0 && !GameState.getInstance().meldSuit.equals("k")
					&& (blockedSuits.size() == 0 || blockedSuits.size() > 0 && !blockedSuits.contains("k")) && isEligible(seat, "k")
					&& (kCards.size() != 1 || ((Card) kCards.get(0)).getRank() != 10)) {
				candidateSizes.add(Integer.valueOf(kCards.size()));
				candidateGroups.add(kCards);
			}
			if (lCards.size() > 0 && !GameState.getInstance().meldSuit.equals("l")
					&& (blockedSuits.size() == 0 || blockedSuits.size() > 0 && !blockedSuits.contains("l")) && isEligible(seat, "l")
					&& (lCards.size() != 1 || ((Card) lCards.get(0)).getRank() != 10)) {
				candidateSizes.add(Integer.valueOf(lCards.size()));
				candidateGroups.add(lCards);
			}
			if (fCards.size() > 0 && !GameState.getInstance().meldSuit.equals("f")
					&& (blockedSuits.size() == 0 || blockedSuits.size() > 0 && !blockedSuits.contains("f")) && isEligible(seat, "f")
					&& (fCards.size() != 1 || ((Card) fCards.get(0)).getRank() != 10)) {
				candidateSizes.add(Integer.valueOf(fCards.size()));
				candidateGroups.add(fCards);
			}
			if (cCards.size() > 0 && !GameState.getInstance().meldSuit.equals("c")
					&& (blockedSuits.size() == 0 || blockedSuits.size() > 0 && !blockedSuits.contains("c")) && isEligible(seat, "c")
					&& (cCards.size() != 1 || ((Card) cCards.get(0)).getRank() != 10)) {
				candidateSizes.add(Integer.valueOf(cCards.size()));
				candidateGroups.add(cCards);
			}

			// From the shortest candidate suits, lead the lowest card other than a ten
			if (candidateSizes.size() > 0) {
				// Among the candidate suits with the fewest cards, the strictly lower rank wins.
				// On a tie the earlier group in k, l, f, c order is kept. lowestRank stays 15 when
				// those groups hold only tens.
				int minSize = (Integer) Collections.min(candidateSizes);
				ArrayList shortestGroups = new ArrayList<>();
				for (int i = 0; i < candidateGroups.size(); i++) {
					if (((ArrayList) candidateGroups.get(i)).size() == minSize) {
						shortestGroups.add((ArrayList) candidateGroups.get(i));
					}
				}
				int bestGroup = 0;
				int bestIndex = 0;
				int lowestRank = 15;
				for (int i = 0; i < shortestGroups.size(); i++) {
					for (int j = 0; j < ((ArrayList) shortestGroups.get(i)).size(); j++) {
						if (((Card) ((ArrayList) shortestGroups.get(i)).get(j)).getRank() < lowestRank
								&& ((Card) ((ArrayList) shortestGroups.get(i)).get(j)).getRank() != 10) {
							lowestRank = ((Card) ((ArrayList) shortestGroups.get(i)).get(j)).getRank();
							bestGroup = i;
							bestIndex = j;
						}
					}
				}
				if (lowestRank != 15) {
					return (Card) ((ArrayList) shortestGroups.get(bestGroup)).get(bestIndex);
				}
			}

			// With no other suit available, only the meld suit is tried, and only for a card that
			// is not a ten.
			if (candidateSizes.size() == 0) {
				if (kCards.size() > 0 && GameState.getInstance().meldSuit.equals("k")) {
					Card card = findLowestCard(kCards);
					if (card.getRank() != 10) {
						return card;
					}
				}
				if (cCards.size() > 0 && GameState.getInstance().meldSuit.equals("c")) {
					Card card = findLowestCard(cCards);
					if (card.getRank() != 10) {
						return card;
					}
				}
				if (fCards.size() > 0 && GameState.getInstance().meldSuit.equals("f")) {
					Card card = findLowestCard(fCards);
					if (card.getRank() != 10) {
						return card;
					}
				}
				if (lCards.size() > 0 && GameState.getInstance().meldSuit.equals("l")) {
					Card card = findLowestCard(lCards);
					if (card.getRank() != 10) {
						return card;
					}
				}
			}
		}
		// Last resort: this can return a ten. It also sorts allCards in place and throws if
		// allCards is empty.
		return findLowestCard(allCards);
	}

	/**
	 * meldSuit is taken from the seat's full hand in players, not from the cards argument. It is
	 * written to the shared GameState and flagged as selected before the filtering below, which
	 * depends on it. chooseCard may receive an empty list.
	 */
	final Card chooseMeldSuitAndCard(ArrayList cards, int seat) {
		GameState.getInstance().meldSuit = detectMeldSuit(((PlayerSeat) players.get(seat)).getCards());
		GameState.getInstance().meldSuitSelected = true;
		ArrayList suitCards = new ArrayList<>();
		for (int i = 0; i < cards.size(); i++) {
			if (((Card) cards.get(i)).getSuit().equals(GameState.getInstance().meldSuit)) {
				suitCards.add((Card) cards.get(i));
			}
		}
		return chooseCard(suitCards, seat);
	}

	/**
	 * Tries three tiers in order: the lowest card outside the meld suit that is not a ten, then
	 * the lowest card that is not a ten in any suit, then the last card in the list. The last tier
	 * is reached only when every card is a ten, and it throws on an empty list.
	 */
	private Card findLowestDiscard(ArrayList cards) {
		// Prefer the lowest card other than a ten outside the meld suit
		int lowestRank = 15;
		int lowestIndex = -1;
		for (int i = 0; i < cards.size(); i++) {
			if (((Card) cards.get(i)).getRank() < lowestRank && ((Card) cards.get(i)).getRank() != 10
					&& !((Card) cards.get(i)).getSuit().equals(GameState.getInstance().meldSuit)) {
				lowestRank = ((Card) cards.get(i)).getRank();
				lowestIndex = i;
			}
		}
		if (lowestIndex != -1) {
			return (Card) cards.get(lowestIndex);
		}
		int anyLowestRank = 15;
		int anyLowestIndex = -1;
		for (int i = 0; i < cards.size(); i++) {
			if (((Card) cards.get(i)).getRank() < anyLowestRank && ((Card) cards.get(i)).getRank() != 10) {
				anyLowestRank = ((Card) cards.get(i)).getRank();
				anyLowestIndex = i;
			}
		}
		if (anyLowestIndex != -1) {
			return (Card) cards.get(anyLowestIndex);
		}
		return (Card) cards.get(cards.size() - 1);
	}

	/**
	 * Follows the meld suit whenever the hand holds it. Otherwise pickCardToPlay chooses from the
	 * seat alone, without this list.
	 */
	final Card chooseCardForTurn(ArrayList cards, int seat) {
		ArrayList suitCards = new ArrayList<>();
		for (int i = 0; i < cards.size(); i++) {
			if (((Card) cards.get(i)).getSuit().equals(GameState.getInstance().meldSuit)) {
				suitCards.add((Card) cards.get(i));
			}
		}
		if (suitCards.size() > 0) {
			return chooseFollowCard(suitCards, seat, cards);
		}
		return pickCardToPlay(seat);
	}

	/**
	 * Does nothing once the game is over. After sending, the same object is applied locally with a
	 * no-op callback. If put throws, nothing is sent or applied.
	 */
	private void sendTableColor(int index,String tableColor) {

		if (isGameOver()) {
			return;
		}

		JSONObject object=new JSONObject();
		try {
			object.put("Color", tableColor);
			object.put("userServerSeat", index);

			if (ConnectionManager.getInstance().isServer) {
				ConnectionManager.getInstance().sendDataToAllClients(GameEvent.CHANGE_TABLE_COLOR,
				 object);
			} else {
				ConnectionManager.getInstance().sendDataToServer(GameEvent.CHANGE_TABLE_COLOR, object);
			}

			CompletionCallback callback=new CompletionCallback() {
				@Override
				public void onComplete() {}
			};

			handleColorMessage(object, callback);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
