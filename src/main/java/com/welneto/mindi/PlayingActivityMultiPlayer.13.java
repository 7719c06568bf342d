package com.welneto.mindi;

import app.game.Card;
import model.GameState;
import model.PlayerProfile;
import model.PlayerSeat;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import com.google.android.gms.ads.AdView;
import com.makeramen.roundedimageview.RoundedImageView;
import app.game.GameUtils;
import app.game.SoundManager;
import app.game.DisplayUtils;
import app.game.WinnerAnimator;
import app.image.ConnectionManager;
import app.res.ColorIds;
import app.res.ViewIds2;
import java.util.ArrayList;
import java.util.Collections;

import callback.CompletionCallback;

import util.DelayedHandler;

/*
 * Part of the PlayingActivityMultiPlayer class. This part wires up the views and
 * click listeners, picks cards, checks seat pairings and card lists, rotates the
 * dealer, closes open dialogs and animates the trump card.
 * Members used here but declared in other parts:
 *   private void setButtonListeners()
 *   private void setTrumpCardColor()
 *   final void animateDealtCards(long)
 *   private void enableValidCards()
 *   private void updateColorBackgrounds()
 *   private boolean containsString(ArrayList, String)
 *   private Card chooseDiscardCard(ArrayList)
 *   public Card createDealtCard(String)
 *   public int sortedIndexOf(ArrayList, Card)
 *   public Card createCardFromSuit(String)
 *   public void playCardAnimation(CompletionCallback)
 */
@SuppressLint("DefaultLocale")
public class PlayingActivityMultiPlayer extends MyBaseClassActivity implements View.OnClickListener {

	static final String logTag;
	public static long lastActionTime;
	public static ArrayList players;
	public static boolean isRejoin;

	WinnerAnimator winnerAnimator;

	private boolean paused = false;
	private boolean isVisible = true;

	private final float deckSpacing;

	ImageView deckView;
	ImageView deckImage;
	ImageView dealerImage;
	ImageView discardView;
	ImageView boardLayout;
	ImageView hiddenCardImage;
	ImageView backgroundImage2;
	FrameLayout bottomSlotOne;
	FrameLayout bottomSlotTwo;
	FrameLayout bottomSlotThree;
	FrameLayout bottomFrame;
	FrameLayout bottomSeat;
	FrameLayout bottomSlotSix;
	FrameLayout bottomSlotSeven;
	FrameLayout backFrame2;
	private ImageView seatLeftImage, selfAvatarView, bottomSeatImage, bottomRightIcon2, bottomRightIcon, bottomLeftIcon, bottomCardImageB;

	final int dealerSeatIndex;

	AdView adView;
	FrameLayout adContainer;

	private Button actionButton;
	Button actionButton2;
	private Button closeButton;
	private FrameLayout backFrame;
	private FrameLayout infoFrame;
	private TextView collectLabel;
	private TextView infoText;
	private TextView bidCountText;

	CheckBox autoPlayCheckBox;

	RoundedImageView avatarOne;
	RoundedImageView avatarTwo;
	RoundedImageView avatarThree;
	RoundedImageView avatarFour;
	RoundedImageView avatarFive;
	RoundedImageView avatarSix;
	Activity activity;
	ArrayList handCards;
	ArrayList discardCards;
	ArrayList bottomUserCards;
	ArrayList charkatCards;
	ArrayList playedCards;
	ArrayList bottomCards;

	ArrayList dealtCards2;
	ArrayList discardCards2;
	ArrayList tableCards;
	ArrayList cardsOnTable;

	private ImageView cardImageView4;
	private ImageView bidIcon;

	public DelayedHandler gameHandler;
	public DelayedHandler bufferEventHandler;

	Animation animation;

	int firstCardX;

	private int[] cardMarginsX;
	View.OnClickListener cardClickListener2;
	ArrayList openDialogs;

	boolean gameOver2;

	/**
	 * Looks up the views and attaches listeners. setButtonListeners runs last, so every field
	 * assigned here is already set when it runs.
	 */
	private void initViews() {
		avatarOne = (RoundedImageView) findViewById(ViewIds2.avatarOne);

		avatarFour = (RoundedImageView) findViewById(ViewIds2.avatarFour);

		avatarThree = (RoundedImageView) findViewById(ViewIds2.avatarThree);

		avatarTwo = (RoundedImageView) findViewById(ViewIds2.avatarTwo);

		avatarFive = (RoundedImageView) findViewById(ViewIds2.avatarFive);

		avatarSix = (RoundedImageView) findViewById(ViewIds2.avatarSix);

		actionButton =  (Button)  findViewById(ViewIds2.doneButton);
		actionButton2 =  (Button)  findViewById(ViewIds2.winnerButton);
		findViewById(ViewIds2.bidYesButton).setOnClickListener(this);
		// The bid button gets its listener now but starts hidden; other code has to show it.
		findViewById(ViewIds2.bidYesButton).setVisibility(View.GONE);
		bidCountText = (Button) findViewById(ViewIds2.bidText);
		backFrame = (FrameLayout) findViewById(ViewIds2.backFrame);
		backFrame.setOnClickListener(this);
		findViewById(ViewIds2.handCardsFrame).setOnClickListener(this);
		findViewById(ViewIds2.trumpCardFrame).setOnClickListener(this);
		findViewById(ViewIds2.dealFrame).setOnClickListener(this);
		findViewById(ViewIds2.optionsFrame).setOnClickListener(this);
		findViewById(ViewIds2.settingsIcon).setOnClickListener(this);

		infoFrame = (FrameLayout) findViewById(ViewIds2.infoFrame);
		findViewById(ViewIds2.soundLayout).setOnClickListener(this);
		findViewById(ViewIds2.autoPlayLayout).setOnClickListener(this);
		((TextView) findViewById(ViewIds2.statusText)).setTextSize(0, DisplayUtils.scaleWidth(15));
		((TextView) findViewById(ViewIds2.statusText)).setTypeface(GameUtils.fontBold);

		// INVISIBLE keeps the overlay's layout space, unlike GONE.
		findViewById(ViewIds2.overlayFrame).setVisibility(View.INVISIBLE);

		bottomSeatImage = (ImageView) findViewById(ViewIds2.bottomSeatImage);
		bottomRightIcon2 = (ImageView) findViewById(ViewIds2.bottomRightIcon2);
		seatLeftImage = (ImageView) findViewById(ViewIds2.seatLeftImage);
		selfAvatarView = (ImageView) findViewById(ViewIds2.selfAvatarView);
		bottomLeftIcon = (ImageView) findViewById(ViewIds2.bottomLeftIcon);
		bottomRightIcon = (ImageView) findViewById(ViewIds2.bottomRightIcon);

		TextView notaCheckTextView = (TextView) findViewById(ViewIds2.notaCheckText);
		// Text size unit 0 is TypedValue.COMPLEX_UNIT_PX, so the scaled values passed here are raw
		// pixels.
		notaCheckTextView.setTextSize(0, DisplayUtils.scaleWidth(14));
		notaCheckTextView.setTypeface(GameUtils.fontBold);


		TextView lastDealInfo = (TextView) findViewById(ViewIds2.lastDealInfo);
		lastDealInfo.setTextSize(0, DisplayUtils.scaleWidth(14));
		lastDealInfo.setTypeface(GameUtils.fontBold);


		collectLabel = (TextView) findViewById(ViewIds2.collectLabel);
		collectLabel.setTextSize(0, DisplayUtils.scaleWidth(15));
		collectLabel.setTypeface(GameUtils.fontBold);
		bottomCardImageB = (ImageView) findViewById(ViewIds2.bottomCardImageB);
		findViewById(ViewIds2.dismissDialogFrame).setOnClickListener(this);
		// The dismiss frame gets its listener now but ignores taps until it is made clickable
		// again.
		findViewById(ViewIds2.dismissDialogFrame).setClickable(false);

		FrameLayout tableFrame = (FrameLayout) findViewById(ViewIds2.tableFrame);
		tableFrame.setVisibility(View.VISIBLE);

		cardImageView4 = (ImageView) findViewById(ViewIds2.cardImageView4);
		cardImageView4.setOnClickListener(this);

		bidIcon = (ImageView) findViewById(ViewIds2.bidIcon);
		bidIcon.setOnClickListener(this);
		// Resource id 0 clears both the image and the background.
		bidIcon.setImageResource(0);
		bidIcon.setBackgroundResource(0);

		// cardClickListener2 is read when these calls run, so it must be assigned before initViews
		// or the four option views get no listener.
		findViewById(ViewIds2.optionOne).setOnClickListener(cardClickListener2);
		findViewById(ViewIds2.optionTwo).setOnClickListener(cardClickListener2);
		findViewById(ViewIds2.optionThree).setOnClickListener(cardClickListener2);
		findViewById(ViewIds2.optionFour).setOnClickListener(cardClickListener2);

		updateColorBackgrounds();

		autoPlayCheckBox=(CheckBox)findViewById(ViewIds2.autoPlayCheckBox);

		// Both states play the same knock sound; only the stored auto-play preference differs.
		autoPlayCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					SoundManager.getInstance(PlayingActivityMultiPlayer.this).playSound(SoundManager.soundKnock);
					GamePreferences.setAutoPlay(true);
				} else {
					SoundManager.getInstance(PlayingActivityMultiPlayer.this).playSound(SoundManager.soundKnock);
					GamePreferences.setAutoPlay(false);
				}
			}
		});


		findViewById(ViewIds2.standUpButton).setOnClickListener(this);

		((Button)findViewById(ViewIds2.standUpButton)).setTextSize(0, GameUtils.scalePixels(18));
		((Button)findViewById(ViewIds2.standUpButton)).setPadding(GameUtils.scalePixels(25), 0, 0, 0);
		((Button)findViewById(ViewIds2.standUpButton)).setTypeface(GameUtils.fontBold);
		((Button)findViewById(ViewIds2.standUpButton)).setAllCaps(true);

		findViewById(ViewIds2.okButton).setOnClickListener(this);
		((TextView)findViewById(ViewIds2.okButton)).setTextSize(0, GameUtils.scalePixels(25));
		((TextView)findViewById(ViewIds2.okButton)).setTypeface(GameUtils.fontBold);
		((TextView)findViewById(ViewIds2.okButton)).setAllCaps(true);
		((TextView)findViewById(ViewIds2.dialogMessage)).setTextSize(0, GameUtils.scalePixels(20));
		((TextView)findViewById(ViewIds2.dialogMessage)).setTypeface(GameUtils.fontBold);
		((TextView)findViewById(ViewIds2.dialogMessage)).setAllCaps(true);
		adContainer = (FrameLayout) findViewById(ViewIds2.adContainer);

		closeButton = (Button) findViewById(ViewIds2.closeButton);
		closeButton.setOnClickListener(this);

		infoText = (TextView) findViewById(ViewIds2.infoText);
		infoText.setTextSize(0, DisplayUtils.scaleWidth(15));
		infoText.setTypeface(GameUtils.fontBold);

		TextView onesTextView = (TextView) findViewById(ViewIds2.onesText);
		onesTextView.setTextSize(0, DisplayUtils.scaleWidth(20));
		onesTextView.setTypeface(GameUtils.fontBold);

		TextView twosTextView = (TextView) findViewById(ViewIds2.twosText);
		twosTextView.setTextSize(0, DisplayUtils.scaleWidth(20));
		twosTextView.setTypeface(GameUtils.fontBold);

		TextView threesTextView = (TextView) findViewById(ViewIds2.threesText);
		threesTextView.setTextSize(0, DisplayUtils.scaleWidth(20));
		threesTextView.setTypeface(GameUtils.fontBold);

		TextView foursTextView = (TextView) findViewById(ViewIds2.foursText);
		foursTextView.setTextSize(0, DisplayUtils.scaleWidth(20));
		foursTextView.setTypeface(GameUtils.fontBold);

		((TextView) findViewById(ViewIds2.summaryTextOne)).setTextSize(0, DisplayUtils.scaleWidth(13));
		((TextView) findViewById(ViewIds2.summaryTextTwo)).setTextSize(0, DisplayUtils.scaleWidth(13));
		((TextView) findViewById(ViewIds2.summaryTextThree)).setTextSize(0, DisplayUtils.scaleWidth(13));
		((TextView) findViewById(ViewIds2.summaryTextFour)).setTextSize(0, DisplayUtils.scaleWidth(13));
		((TextView) findViewById(ViewIds2.summaryTextFive)).setTextSize(0, DisplayUtils.scaleWidth(13));
		((TextView) findViewById(ViewIds2.summaryTextSix)).setTextSize(0, DisplayUtils.scaleWidth(13));
		((TextView) findViewById(ViewIds2.summaryTextSeven)).setTextSize(0, DisplayUtils.scaleWidth(13));
		((TextView) findViewById(ViewIds2.summaryTextEight)).setTextSize(0, DisplayUtils.scaleWidth(13));
		((TextView) findViewById(ViewIds2.summaryTextNine)).setTextSize(0, DisplayUtils.scaleWidth(13));
		((TextView) findViewById(ViewIds2.summaryTextTen)).setTextSize(0, DisplayUtils.scaleWidth(13));

		((TextView) findViewById(ViewIds2.summaryTextOne)).setTypeface(GameUtils.fontBold);
		((TextView) findViewById(ViewIds2.summaryTextTwo)).setTypeface(GameUtils.fontBold);
		((TextView) findViewById(ViewIds2.summaryTextThree)).setTypeface(GameUtils.fontBold);
		((TextView) findViewById(ViewIds2.summaryTextFour)).setTypeface(GameUtils.fontBold);
		((TextView) findViewById(ViewIds2.summaryTextFive)).setTypeface(GameUtils.fontBold);
		((TextView) findViewById(ViewIds2.summaryTextSix)).setTypeface(GameUtils.fontBold);
		((TextView) findViewById(ViewIds2.summaryTextSeven)).setTypeface(GameUtils.fontBold);
		((TextView) findViewById(ViewIds2.summaryTextEight)).setTypeface(GameUtils.fontBold);
		((TextView) findViewById(ViewIds2.summaryTextNine)).setTypeface(GameUtils.fontBold);
		((TextView) findViewById(ViewIds2.summaryTextTen)).setTypeface(GameUtils.fontBold);

		((TextView) findViewById(ViewIds2.noticeText)).setTextSize(0, DisplayUtils.scaleWidth(14));
		((TextView) findViewById(ViewIds2.noticeText)).setTypeface(GameUtils.fontBold);

		deckView = (ImageView) findViewById(ViewIds2.deckView);
		deckImage = (ImageView) findViewById(ViewIds2.deckImage);
		dealerImage = (ImageView) findViewById(ViewIds2.dealerImage);
		discardView = (ImageView) findViewById(ViewIds2.discardView);
		boardLayout = (ImageView) findViewById(ViewIds2.boardLayout);
		hiddenCardImage = (ImageView) findViewById(ViewIds2.hiddenCardImage);
		backgroundImage2 = (ImageView) findViewById(ViewIds2.backgroundImage2);
		bottomSlotOne = (FrameLayout) findViewById(ViewIds2.bottomSlotOne);
		bottomSlotTwo = (FrameLayout) findViewById(ViewIds2.bottomSlotTwo);
		bottomSlotThree = (FrameLayout) findViewById(ViewIds2.bottomSlotThree);
		bottomFrame = (FrameLayout) findViewById(ViewIds2.bottomFrame);
		bottomSeat = (FrameLayout) findViewById(ViewIds2.bottomSeat);
		bottomSlotSix = (FrameLayout) findViewById(ViewIds2.bottomSlotSix);
		bottomSlotSeven = (FrameLayout) findViewById(ViewIds2.bottomSlotSeven);
		backFrame2 = (FrameLayout) findViewById(ViewIds2.backFrame2);

		setButtonListeners();
	}

	/**
	 * In six-player games seatIndex, userIndexCount and roomSeat pair with each other, and
	 * tableSeat and serverSeat pair with each other and with clientSeat. A seat never pairs with
	 * itself.
	 */
	private boolean isMarriagePair(int i, int j) {
		if (GameState.getInstance().playerCount == 6) {
			if (i == ConnectionManager.seatIndex && (j == ConnectionManager.userIndexCount || j == ConnectionManager.roomSeat))
				return true;

			if (i == ConnectionManager.userIndexCount && (j == ConnectionManager.seatIndex || j == ConnectionManager.roomSeat))
				return true;

			if (i == ConnectionManager.roomSeat && (j == ConnectionManager.seatIndex || j == ConnectionManager.userIndexCount))
				return true;

			if (i == ConnectionManager.tableSeat && (j == ConnectionManager.serverSeat || j == ConnectionManager.clientSeat))
				return true;

			if (i == ConnectionManager.serverSeat && (j == ConnectionManager.tableSeat || j == ConnectionManager.clientSeat))
				return true;

			return false;
		}

		// With four players the result is true for tableSeat and serverSeat in either order, and
		// for userIndexCount followed by clientSeat.
		if (i == ConnectionManager.tableSeat && j == ConnectionManager.serverSeat)
			return true;

		if (i == ConnectionManager.serverSeat && j == ConnectionManager.tableSeat)
			return true;

		if (i == ConnectionManager.userIndexCount && j == ConnectionManager.clientSeat)
			return true;

		return false;
	}

	/*
	 * Picks a card against leadCard: a card of sameSuitCards ranking at least as high,
	 * otherwise a discard from another suit, avoiding rank 10 where it can.
	 */
	private Card chooseCardToPlay(ArrayList myCards, ArrayList sameSuitCards, Card leadCard) {
		// The first qualifying card in list order wins, so the order of sameSuitCards decides
		// which card is played.
		for (int index = 0; index < sameSuitCards.size(); index++) {
			if (((Card) sameSuitCards.get(index)).getRank() >= leadCard.getRank())
				return (Card) sameSuitCards.get(index);
		}

		// This is a copy of the hand without lead-suit cards. Each remove drops only the first
		// equal element.
		ArrayList myCardsGood = new ArrayList();
		myCardsGood.addAll(myCards);
		for (int index = 0; index < myCards.size(); index++) {
			if (((Card) myCards.get(index)).getSuit().equals(leadCard.getSuit()))
				myCardsGood.remove(myCards.get(index));
		}

		if (myCardsGood.size() == 0) {
			for (int index = sameSuitCards.size() - 1; index >= 0; index--) {
				if (((Card) sameSuitCards.get(index)).getRank() >= leadCard.getRank()
						&& ((Card) sameSuitCards.get(index)).getRank() != 10) {
					return (Card) sameSuitCards.get(index);
				}
			}
		} else {
			// chooseDiscardCard is called twice on the same list, once to test the rank and once
			// to return the card.
			if (chooseDiscardCard(myCardsGood).getRank() != 10)
				return chooseDiscardCard(myCardsGood);
			else {
				for (int index = sameSuitCards.size() - 1; index >= 0; index--) {
					if (((Card) sameSuitCards.get(index)).getRank() >= leadCard.getRank()
							&& ((Card) sameSuitCards.get(index)).getRank() != 10) {
						return (Card) sameSuitCards.get(index);
					}
				}
			}
		}


		// The fallback picks from the whole hand, lead-suit cards included.
		return chooseDiscardCard(myCards);
	}

	/* Moves the dealer to the next seat when the flagged team holds the deal. */
	private void rotateDealer() {
		// With four seats the dealer wraps from 3 to 0, so 2 becomes 3 and 3 becomes 0. Team A is
		// tableSeat and serverSeat, and team B is clientSeat and userIndexCount. If the flagged
		// team does not hold the deal, the dealer stays.
		if (GameState.getInstance().playerCount == 4)
		{
			if ((GameState.getInstance().teamAWon &&
					(GameState.getInstance().dealerIndex == ConnectionManager.tableSeat ||
							GameState.getInstance().dealerIndex == ConnectionManager.serverSeat)) ||
					(GameState.getInstance().teamBWon &&
							(GameState.getInstance().dealerIndex == ConnectionManager.clientSeat ||
									GameState.getInstance().dealerIndex == ConnectionManager.userIndexCount))) {
				if (GameState.getInstance().dealerIndex == 3)
					GameState.getInstance().dealerIndex = 0;
				else
					GameState.getInstance().dealerIndex = GameState.getInstance().dealerIndex + 1;
			}
		} else {

			// With six seats team A is seatIndex, userIndexCount and roomSeat, and team B is
			// clientSeat, tableSeat and serverSeat. The dealer wraps from 5 to 0.
			if ((GameState.getInstance().teamAWon &&
					(GameState.getInstance().dealerIndex == ConnectionManager.seatIndex ||
							GameState.getInstance().dealerIndex == ConnectionManager.userIndexCount ||
							GameState.getInstance().dealerIndex == ConnectionManager.roomSeat)) ||
					(GameState.getInstance().teamBWon &&
							(GameState.getInstance().dealerIndex == ConnectionManager.clientSeat ||
									GameState.getInstance().dealerIndex == ConnectionManager.tableSeat ||
									GameState.getInstance().dealerIndex == ConnectionManager.serverSeat))) {
				if (GameState.getInstance().dealerIndex == 5)
					GameState.getInstance().dealerIndex = 0;
				else
					GameState.getInstance().dealerIndex = GameState.getInstance().dealerIndex + 1;
			}
		}

		Log.d(logTag, "ShowDealer: --->  " + GameState.getInstance().dealerIndex);
	}

	/**
	 * Each showing dialog is dismissed unless the activity is finishing, and null entries are
	 * skipped. The list is cleared in every case, so dialogs left open while finishing are no
	 * longer tracked.
	 */
	private void dismissDialogs() {
		for (int index = 0; index < openDialogs.size(); index++) {
			if (openDialogs.get(index) != null && ((Dialog) openDialogs.get(index)).isShowing()) {
				if (!this.isFinishing())
					((Dialog) openDialogs.get(index)).dismiss();
			}
		}
		openDialogs.clear();
	}

	/**
	 * Builds the local player's profile from stored preferences plus the avatar of the PlayerSeat
	 * at clientSeat, so players must already hold that seat.
	 */
	public static PlayerProfile buildGameState() {
		PlayerProfile gameState = new PlayerProfile(GamePreferences.getUserName(),
				((PlayerSeat) players.get(ConnectionManager.clientSeat)).getAvatar(),
				GamePreferences.getCoins(),
				GamePreferences.getLevel(),
				GamePreferences.getGamesPlayed(),
				GamePreferences.getGamesWon(),
				GamePreferences.getGamesLost(),
				GamePreferences.getWinStreak());

		return gameState;
	}

	/* True when none of the card lists tracked for the given seat contain the card. */
	private boolean canPlayCard(int i, String cardId) {
		// In six-player games each seat checks two lists, and neighbouring seats share one. For
		// example, seatIndex and userIndexCount both check bottomCards. Any other seat returns
		// false.
		if (GameState.getInstance().playerCount == 6) {
			if (i == ConnectionManager.seatIndex) {
				if (containsString(playedCards, cardId) || containsString(bottomCards, cardId))
					return false;
			} else if (i == ConnectionManager.userIndexCount) {
				if (containsString(bottomCards, cardId) || containsString(bottomUserCards, cardId))
					return false;
			} else if (i == ConnectionManager.roomSeat) {
				if (containsString(bottomUserCards, cardId) || containsString(playedCards, cardId))
					return false;
			} else if (i == ConnectionManager.tableSeat) {
				if (containsString(charkatCards, cardId) || containsString(discardCards2, cardId))
					return false;
			} else if (i == ConnectionManager.serverSeat) {
				if (containsString(discardCards2, cardId) || containsString(dealtCards2, cardId))
					return false;
			} else
				return false;

			return true;
		}

		// In four-player games only tableSeat, serverSeat and userIndexCount are checked, against
		// one list each; every other seat returns false.
		if (i == ConnectionManager.tableSeat) {
			if (containsString(charkatCards, cardId))
				return false;
		} else if (i == ConnectionManager.serverSeat) {
			if (containsString(bottomUserCards, cardId))
				return false;
		} else if (i == ConnectionManager.userIndexCount) {
			if (containsString(bottomCards, cardId))
				return false;
		} else
			return false;

		return true;
	}

	/**
	 * Animates the trump card in three steps. First it moves and scales the card to the position
	 * of a new dealt-card view. Then it flips the card. Last, it either adds the card to the
	 * client's hand (needShow) or sends it to slotDescdb. completionCallback reaches
	 * playCardAnimation once on either path.
	 */
	private void animateCardToSlot(
			Card cardRemainingCard,
			String cardId,
			FrameLayout slotDescdb,
			boolean needShow,
			CompletionCallback completionCallback){

		// This view only supplies the position the card moves to before the flip; it stays
		// invisible.
		View updatedCardLayout = createDealtCard(cardId);
		updatedCardLayout.setVisibility(View.INVISIBLE);
		float currentX = 0;
		float currentY = 0;
		cardRemainingCard.setRotation(0);
		// getLocationInWindow writes two values, so cardMarginsX needs at least two elements.
		deckView.getLocationInWindow(cardMarginsX);
		currentX = updatedCardLayout.getX();
		currentY = updatedCardLayout.getY();
		int[] arrayOfInt1 = new int[2];
		slotDescdb.getLocationInWindow(arrayOfInt1);
		// A slot not matched below leaves the target at 0, 0.
		float nextX = 0;
		float nextY = 0;
		if (slotDescdb == findViewById(ViewIds2.bottomSlotOne)){
			nextX = arrayOfInt1[0];
			nextY =  arrayOfInt1[1];
		} else if (slotDescdb == findViewById(ViewIds2.bottomFrame)){
			nextX = arrayOfInt1[0];
			nextY =  arrayOfInt1[1];
		} else if (slotDescdb == bottomSlotTwo || slotDescdb == findViewById(ViewIds2.bottomSlotSix)){
			nextX = arrayOfInt1[0];
			nextY =  arrayOfInt1[1];
		} else if (slotDescdb == bottomSlotThree || slotDescdb == findViewById(ViewIds2.bottomSeat)){
			nextX = arrayOfInt1[0];
			nextY =  arrayOfInt1[1];
		}

		float size;
		// With needShow the card keeps full size; otherwise it shrinks to 80 %.
		if (needShow == true)
		{
			size = 1;
		}
		else {
			size = (float) 0.8;
		}

		ObjectAnimator animatorScalex = ObjectAnimator.ofFloat(
				cardRemainingCard, View.SCALE_X, size);
		ObjectAnimator animatorScaleY = ObjectAnimator.ofFloat(cardRemainingCard, View.SCALE_Y, size);

		ObjectAnimator animatorRemainingCardXPosition = ObjectAnimator.
				ofFloat(cardRemainingCard, View.X, currentX);

		ObjectAnimator animatorRemainingCardYPosition = ObjectAnimator.
				ofFloat(cardRemainingCard, View.Y, currentY);

		// The flip turns the card from 180 to 0 degrees over 750 ms. It starts only when the move
		// set ends.
		ObjectAnimator flipAnimator = ObjectAnimator.
				ofFloat(cardRemainingCard, View.ROTATION_Y, 180, 0).
				setDuration(750);

		AnimatorSet animatorSetPlayedCard = new AnimatorSet();

		animatorSetPlayedCard.playTogether(animatorRemainingCardXPosition, animatorRemainingCardYPosition,
				animatorScalex, animatorScaleY);
		animatorSetPlayedCard.setDuration(750);
		animatorSetPlayedCard.setInterpolator(new LinearInterpolator());


		ObjectAnimator animatorPlayedCardXPosition = ObjectAnimator.
				ofFloat(cardRemainingCard, View.X, nextX);

		ObjectAnimator animatorPlayedCardYPosition = ObjectAnimator.
				ofFloat(cardRemainingCard, View.Y, nextY);

		AnimatorSet animatorSetRemainingCard = new AnimatorSet();
		animatorSetRemainingCard.playTogether(animatorPlayedCardXPosition, animatorPlayedCardYPosition);
		animatorSetRemainingCard.setDuration(750);
		animatorSetRemainingCard.setInterpolator(new LinearInterpolator());

		animatorSetPlayedCard.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				flipAnimator.start(); // Start the flipAnimator
			}

			@Override
			public void onAnimationCancel(Animator animation) {
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}
		});

		flipAnimator.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
				// Turn the card face up halfway through the flip
				if (gameHandler != null) {
					// 750 / 2 = 375 ms. The default ObjectAnimator interpolator is symmetric, so
					// at that time the card is edge-on at 90 degrees and the face swap is hidden.
					// Without gameHandler the face is never revealed.
					gameHandler.schedule(new Runnable() {
						@Override
						public void run() {
							cardRemainingCard.revealFace();
						}
					}, 750 / 2);
				}
			}

			@Override
			public void onAnimationEnd(Animator animation) {
					Card card = createCardFromSuit(cardId);
					// The trump suit is taken from cardId when the flip ends, on both paths.
					GameState.getInstance().trumpSuit = card.getSuit();

				if (needShow) {

					// Inserting at the sorted index and then sorting keeps the client's hand
					// ordered.
					int cardIndex = sortedIndexOf(((PlayerSeat) players.get(ConnectionManager.clientSeat)).getCards(), cardRemainingCard);

					((PlayerSeat) players.get(ConnectionManager.clientSeat)).getCards().add(cardIndex, cardRemainingCard);
					Collections.sort(((PlayerSeat) players.get(ConnectionManager.clientSeat)).getCards());

					animateDealtCards(6699);

					setTrumpCardColor();

					if (GameState.getInstance().currentTurn == ConnectionManager.clientSeat) {
						Log.d(logTag, "e_SendTurn: 6 ReDraw ");
						enableValidCards();
					}

					findViewById(ViewIds2.trumpOverlay).setBackgroundResource(0);
					findViewById(ViewIds2.trumpOverlay).setVisibility(View.INVISIBLE);

					deckView.setVisibility(View.INVISIBLE);
					Log.d(logTag, "TRUMP_ANIMATION: 3");
					playCardAnimation(completionCallback);
				} else {

					// In hidden-trump mode the deck image is dimmed with a multiply filter before
					// the card leaves.
					if (GameState.getInstance().gameMode == GameUtils.hiddenTrumpMode)
						((ImageView) findViewById(ViewIds2.deckView)).setColorFilter(getResources().getColor(
								ColorIds.dimColor), PorterDuff.Mode.MULTIPLY);

					setTrumpCardColor();
					// The card moves to the slot only after the flip. This set's end listener
					// finishes the sequence.
					animatorSetRemainingCard.start();
				}
			}

			@Override
			public void onAnimationCancel(Animator animation) {
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}
		});

		animatorSetRemainingCard.addListener(new Animator.AnimatorListener()

		{
			@Override
			public void onAnimationStart(Animator animation) {
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				// A card that was not added to the hand is hidden once it reaches the slot.
				if(needShow == false) {
					cardRemainingCard.setVisibility(View.GONE);

				}
				findViewById(ViewIds2.trumpOverlay).setBackgroundResource(0);
				findViewById(ViewIds2.trumpOverlay).setVisibility(View.INVISIBLE);
				deckView.setVisibility(View.INVISIBLE);
				Log.d(logTag, "TRUMP_ANIMATION: 4");
				playCardAnimation(completionCallback);
			}

			@Override
			public void onAnimationCancel(Animator animation) {
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}
		});
		// Starting the first set begins the chain; the other two animations start from listeners.
		animatorSetPlayedCard.start();
	}

}
