package com.welneto.mindi;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.util.Property;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;

import anim.CardFanLayout;
import ads.BannerHelper;
import app.game.Card;
import app.game.DisplayUtils;
import app.game.GameState;
import app.game.GameUtils;
import app.game.HandState;
import app.game.SoundManager;
import app.game.WinnerAnimator;
import app.res.AttrIds;
import app.res.DrawableIds;
import app.res.ViewIds2;
import com.google.android.gms.ads.AdView;
import com.makeramen.roundedimageview.RoundedImageView;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class PlayingOffline extends MyBaseClassActivity implements View.OnClickListener {
	/**
	 * These seat states are static, so dealNewGame(true) can redraw the table from them without
	 * dealing anew.
	 */
	public static GameState rightPlayer;
	public static GameState leftPlayer;
	public static GameState topPlayer;
	public static GameState bottomPlayer;
	public static GameState leftBottomPlayer;
	public static GameState deckState;
	public static int bottomSeat = 0;
	public static int phaseIdle = 0;
	public static int roundsSeen = 0;
	public static int defaultChip = 0;
	public static int dealerSeat = 0;
	TextView pageNumberText;
	FrameLayout boardLayout;
	Button backButton;
	FrameLayout tableLayout;
	FrameLayout highlightLayerC;
	FrameLayout highlightLayerC2;
	FrameLayout bannerLayout;
	FrameLayout hintPanel;
	float deckSoundBase;
	Button closeHistoryButton;
	TextView badgeText;
	TextView northScoreText;
	int currentPile;
	TextView coinText;
	float cardGap;
	ViewPager handPager;
	float cardRotation;
	PageChangeListener pageChangeListener;
	WinnerAnimator hintAnimator;
	WinnerAnimator bottomRoundView;
	WinnerAnimator flipAnimator;
	int boardWidth;
	WinnerAnimator finalRoundView;
	int boardHeight;
	WinnerAnimator rightRoundView;
	FrameLayout topLayout;
	WinnerAnimator idleAnimator;
	FrameLayout boardLayout2;
	FrameLayout centerLayout;
	FrameLayout bottomLayout;
	ImageView backgroundImage;
	Button actionButtonA;
	AdView adView;
	Button actionButtonB;
	float cardAnchorsAngle[];
	Button startButton;
	float cardAnchorsY[];
	Button actionButtonD;
	RoundedImageView avatarOne;
	RoundedImageView avatarImage;
	RoundedImageView avatarSeat2;
	ImageView iconImageA;
	RoundedImageView avatarFour;
	ImageView badgeThree;
	RoundedImageView avatarFive;
	ImageView badgeTwo;
	Animation slideInAnim;
	RoundedImageView avatarSix;
	ImageView badgeSix;
	BannerHelper gameState;
	Animation slideOutAnim;
	CheckBox soundCheckBox;
	ImageView badgeFive;
	Animation fadeAnim;
	SoundManager boardRenderer;
	ImageView badgeFour;
	Animation slideAnimation;
	TextView scoreText;
	Animation popupAnimation;
	TextView hintText;
	TextView coinsLabel;
	Animation resultAnimation;
	TextView hintTitle;
	ImageView bannerView;
	Button actionButton;
	TextView bootLabel;
	TextView countSix;
	TextView pointsTwo;
	TextView countFive;
	TextView pointsFive;
	TextView countThree;
	TextView pointsFour;
	TextView countTwo;
	TextView statusText;
	TextView countFour;
	TextView bootValueLabel;
	ImageView backImage;
	private boolean showAdOnClose = false;
	private boolean panelVisible = true;
	private final float cardSpacing;
	int cardsPerHand;
	private final int animationDelay;
	private final int dealDelay;
	ArrayList allCards;
	int leftSeat;
	int topLeftSeat;
	int topSeat;
	int southSeat;
	int rightSeat;
	boolean useGems;
	int cardWidth;
	int cardHeight;
	boolean isGameOver;
	boolean isPaused;
	boolean isHinting;
	ArrayList rightCards;
	ArrayList handCards;
	View.OnClickListener slotClickListener;
	ArrayList playedCards;
	int currentRound;
	boolean flipUpdateStatus;
	View.OnTouchListener touchListener;

	/**
	 * Creates a card view at the given view's position and hides that view.
	 * Returns the created card.
	 */
	private Card createCardAt(ImageView deckPosition, String cardName) {
		// cardName must be "suit-rank" with an integer rank; for example, "s-12" gives suit "s"
		// and rank 12. A name with no dash throws ArrayIndexOutOfBoundsException, and a
		// non-numeric rank throws NumberFormatException.
		Card newCard = new Card(this);
		String[] splited = cardName.split("-");
		newCard.setSuit(splited[0]);
		newCard.setRank(Integer.valueOf(splited[1]));
		newCard.setImageResource(DrawableIds.drawableH);

		// Position at deck location
		newCard.setX(deckPosition.getX());
		newCard.setY(deckPosition.getY());
		// The card starts at the deck view's position and at CardFanLayout.tightScale, so later
		// moves and scaling begin from the deck.
		newCard.setScaleX(CardFanLayout.tightScale);
		newCard.setScaleY(CardFanLayout.tightScale);

		// The card is added to viewIdf3, the view bound as boardLayout. cardWidth and cardHeight
		// must be set before the first call, or the card has zero size.
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(cardWidth,
				cardHeight);
		((FrameLayout) findViewById(ViewIds2.viewIdf3)).addView(newCard, lp);

		newCard.setVisibility(View.VISIBLE);
		// Only the new card stays visible at this spot. This method never makes the deck view
		// visible again.
		deckPosition.setVisibility(View.INVISIBLE);

		return newCard;
	}

	/**
	 * Hides every winner animation that has been created.
	 */
	private void cancelTimers() {
		// Any of these animators may still be null, hence each check.
		if (hintAnimator != null) {
			hintAnimator.hideWinner();
		}
		if (rightRoundView != null) {
			rightRoundView.hideWinner();
		}
		if (bottomRoundView != null) {
			bottomRoundView.hideWinner();
		}
		if (finalRoundView != null) {
			finalRoundView.hideWinner();
		}
		if (flipAnimator != null) {
			flipAnimator.hideWinner();
		}
		if (idleAnimator != null) {
			idleAnimator.hideWinner();
		}
	}

	/**
	 * With status false, this builds the five bot seats and the local player from scratch. With
	 * true, it keeps the existing static states and only refreshes the views from them.
	 */
	private void dealNewGame(final boolean status) {
		if (!status) {
			rightPlayer = new GameState();
			leftPlayer = new GameState();
			topPlayer = new GameState();
			bottomPlayer = new GameState();
			deckState = new GameState();
			leftBottomPlayer = new GameState();
			// Shuffled indices into cardResIds. The first five go to distinct bots, so no two bots
			// share a name or image. cardResIds needs at least five entries, and playerNames at
			// least as many as cardResIds, since both are read at the same index.
			ArrayList<Integer> myList = new ArrayList<Integer>();
			for (int i = 0; i < cardResIds.length; i++) {
				myList.add(i);
			}

			Collections.shuffle(myList);

			// Each bot's value is randomDelayMillis() times GameUtils.startTime. It is shown
			// through formatScore, just like the local player's chip count.
			rightPlayer.setElapsedTime(randomDelayMillis() * GameUtils.startTime);
			rightPlayer.setName(playerNames[(int) myList.get(0)]);
			rightPlayer.setCount(cardResIds[myList.get(0)]);
			// Each state gets its seat index through setMode.
			rightPlayer.setMode(southSeat);

			leftPlayer.setElapsedTime(randomDelayMillis() * GameUtils.startTime);
			leftPlayer.setName(playerNames[(int) myList.get(1)]);
			leftPlayer.setCount(cardResIds[myList.get(1)]);
			leftPlayer.setMode(topLeftSeat);

			topPlayer.setElapsedTime(randomDelayMillis() * GameUtils.startTime);
			topPlayer.setName(playerNames[(int) myList.get(2)]);
			topPlayer.setCount(cardResIds[myList.get(2)]);
			topPlayer.setMode(topSeat);

			// The local player's value is the saved chip count. Count -1 means it takes no image
			// from cardResIds, and no image is set for it below.
			bottomPlayer.setElapsedTime(GamePreferences.getChips());
			bottomPlayer.setName(GamePreferences.getUserName());
			bottomPlayer.setCount(-1);
			bottomPlayer.setMode(bottomSeat);

			deckState.setElapsedTime(randomDelayMillis() * GameUtils.startTime);
			deckState.setName(playerNames[(int) myList.get(3)]);
			deckState.setCount(cardResIds[myList.get(3)]);
			deckState.setMode(rightSeat);

			leftBottomPlayer.setElapsedTime(randomDelayMillis() * GameUtils.startTime);
			leftBottomPlayer.setName(playerNames[(int) myList.get(4)]);
			leftBottomPlayer.setCount(cardResIds[myList.get(4)]);
			leftBottomPlayer.setMode(leftSeat);

		}

		((ImageView) findViewById(ViewIds2.viewIdO4)).setImageResource(deckState
				.getCount());

		((TextView) findViewById(ViewIds2.viewIdX8)).setText(GameUtils
				.formatScore(deckState.getElapsedTime()));
		((TextView) findViewById(ViewIds2.viewIdV8)).setText(deckState
				.getName());


		((ImageView) findViewById(ViewIds2.viewIdM4)).setImageResource(leftBottomPlayer
				.getCount());

		((TextView) findViewById(ViewIds2.viewIdP8)).setText(GameUtils
				.formatScore(leftBottomPlayer.getElapsedTime()));
		((TextView) findViewById(ViewIds2.viewIdT8)).setText(leftBottomPlayer
				.getName());

		((ImageView) findViewById(ViewIds2.viewIdN4)).setImageResource(rightPlayer
				.getCount());

		((TextView) findViewById(ViewIds2.viewIdY8)).setText(GameUtils
				.formatScore(rightPlayer.getElapsedTime()));
		((TextView) findViewById(ViewIds2.viewIdU8)).setText(rightPlayer
				.getName());

		((ImageView) findViewById(ViewIds2.viewIdL4)).setImageResource(leftPlayer
				.getCount());

		((TextView) findViewById(ViewIds2.viewIdQ8)).setText(GameUtils
				.formatScore(leftPlayer.getElapsedTime()));
		((TextView) findViewById(ViewIds2.viewIdS8)).setText(leftPlayer
				.getName());

		((ImageView) findViewById(ViewIds2.viewIdP4)).setImageResource(topPlayer
				.getCount());

		((TextView) findViewById(ViewIds2.viewIdZ8)).setText(GameUtils
				.formatScore(topPlayer.getElapsedTime()));
		((TextView) findViewById(ViewIds2.viewIdW8)).setText(topPlayer
				.getName());

		((TextView) findViewById(ViewIds2.viewIdr7)).setText(GameUtils
				.formatScore(bottomPlayer.getElapsedTime()));

		((TextView) findViewById(ViewIds2.viewIdR8)).setText(bottomPlayer
				.getName());

		loadDeckImage();
	}

	/**
	 * Picks the card to play from the given hand. A single card is returned
	 * directly; otherwise a chance check decides between the matching card and
	 * the fallback card.
	 */
	private Card chooseCard(ArrayList cards, int index, String suitName, Boolean forcePlay, int playerSeat) {
		try {
			// A lone card is returned without the chance check.
			if (cards.size() == 1) {
				return (Card) cards.get(0);
			}
			// forcePlay false passes 10 to passesChance and true passes 0. forcePlay must not be
			// null, because it is unboxed here.
			if (passesChance(suitName, !forcePlay ? 10 : 0, playerSeat)) {
				// pickMatchingCard is called twice. A null first result falls back to
				// pickFallbackCard instead.
				if (pickMatchingCard(cards, index) == null) {
					return pickFallbackCard(cards);
				}
				return pickMatchingCard(cards, index);
			}
			return pickFallbackCard(cards);
		} catch (IndexOutOfBoundsException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Slides the hint panel off screen and hides it. A pending interstitial is
	 * shown afterwards; if requested, the banner state is refreshed too.
	 */
	final void hideHintPanel(final boolean refreshBanner) {
		View panel = findViewById(ViewIds2.viewIdh6);
		Property property = View.X;
		// Slides the panel from X 0 to GameUtils.maxPlayers over 300 ms. Ad-free users get the
		// mirrored move to -maxPlayers.
		ObjectAnimator animator = ObjectAnimator.ofFloat(panel, property, new float[]{0.0F, GameUtils.maxPlayers})
				.setDuration(300L);
		if (GamePreferences.isAdFree()) {
			animator = ObjectAnimator.ofFloat(findViewById(ViewIds2.viewIdh6), property,
					new float[]{0.0F, -GameUtils.maxPlayers}).setDuration(300L);
		}
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				// The panel goes GONE only after the slide ends, so it stays on screen for the
				// whole animation.
				PlayingOffline.this.findViewById(ViewIds2.viewIdh6).setVisibility(View.GONE);
				// The flag is cleared before showing, so one request shows at most one
				// interstitial. Nothing is shown while no interstitial is loaded.
				if (PlayingOffline.this.showAdOnClose && GamePreferences.getAdHolder().interstitialAd != null) {
					PlayingOffline.this.showAdOnClose = false;
					PlayingOffline activity = PlayingOffline.this;
					GameUtils.getAdManager(activity, activity.getApplicationContext()).showInterstitial();
				}
				if (refreshBanner) {
					// panelVisible must be false before updateBannerAd runs, because that method
					// only shows or loads the banner while the panel is hidden.
					PlayingOffline.this.panelVisible = false;
					PlayingOffline.this.updateBannerAd();
				}
			}
		});
		animator.start();
	}

	/**
	 * Shows, loads or destroys the banner ad depending on the panel state and
	 * the ad preferences.
	 */
	private void updateBannerAd() {
		// prepareScreen runs on every call. For ad-free users nothing else happens.
		prepareScreen();
		if (!GamePreferences.isAdFree()) {
			if (!panelVisible && GamePreferences.canShowAds(this)) {
				// The adView tag must hold a Boolean, and a null tag throws on unboxing. True
				// means a banner is already loaded, so it is resumed rather than reloaded.
				if (adView != null && (Boolean) adView.getTag()) {
					adView.resume();
					adView.setVisibility(View.VISIBLE);
					return;
				}
				loadBannerAd();
				return;
			}
			// With the panel showing or ads not allowed, a visible banner is destroyed. An
			// invisible one is left as it is.
			if (adView != null && adView.getVisibility() == View.VISIBLE) {
				adView.destroy();
			}
		}
	}

	/**
	 * Collects the distinct cards played so far by the opponents of the given
	 * seat.
	 */
	private ArrayList getOpponentCards(int seat) {
		// Each card appears at most once, checked with contains(). An empty playedCards yields an
		// empty list.
		ArrayList cards = new ArrayList<>();
		if (playedCards.size() > 0) {
			for (int i = 0; i < playedCards.size(); i++) {
				// With six players, seats leftSeat, topSeat and rightSeat get cards played by
				// topLeftSeat, southSeat or bottomSeat. Seats topLeftSeat and southSeat get cards
				// played by topSeat, rightSeat or leftSeat. Any other seat gets none.
				if (GameUtils.playerCount == 6) {
					if (seat != leftSeat && seat != topSeat && seat != rightSeat) {
						if ((seat == topLeftSeat || seat == southSeat)
								&& (((HandState) playedCards.get(i)).getPlayer() == topSeat
								|| ((HandState) playedCards.get(i)).getPlayer() == rightSeat
								|| ((HandState) playedCards.get(i)).getPlayer() == leftSeat)
								&& !cards.contains(((HandState) playedCards.get(i)).getCard())) {
							cards.add(((HandState) playedCards.get(i)).getCard());
						}
					} else if ((((HandState) playedCards.get(i)).getPlayer() == topLeftSeat
							|| ((HandState) playedCards.get(i)).getPlayer() == southSeat
							|| ((HandState) playedCards.get(i)).getPlayer() == bottomSeat)
							&& !cards.contains(((HandState) playedCards.get(i)).getCard())) {
						cards.add(((HandState) playedCards.get(i)).getCard());
					}
				} else if (seat != topLeftSeat && seat != southSeat) {
					if (seat == topSeat && (((HandState) playedCards.get(i)).getPlayer() == topLeftSeat
							|| ((HandState) playedCards.get(i)).getPlayer() == southSeat)
							&& !cards.contains(((HandState) playedCards.get(i)).getCard())) {
						cards.add(((HandState) playedCards.get(i)).getCard());
					}
				} else if ((((HandState) playedCards.get(i)).getPlayer() == topSeat
						|| ((HandState) playedCards.get(i)).getPlayer() == bottomSeat)
						&& !cards.contains(((HandState) playedCards.get(i)).getCard())) {
					cards.add(((HandState) playedCards.get(i)).getCard());
				}
			}
		}
		return cards;
	}

	private void bindViews() {

		// boardWidth takes GameUtils.maxPlayers and boardHeight takes GameUtils.roundCount.
		boardWidth = GameUtils.maxPlayers;
		boardHeight = GameUtils.roundCount;

		slideInAnim = AnimationUtils.loadAnimation(getApplicationContext(),
				AttrIds.attrD);
		slideOutAnim = AnimationUtils.loadAnimation(getApplicationContext(),
				AttrIds.attrE);
		fadeAnim = AnimationUtils.loadAnimation(getApplicationContext(),
				AttrIds.attrG);
		slideAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
				AttrIds.attrH);

		highlightLayerC = (FrameLayout) findViewById(ViewIds2.viewIdG2);

		avatarOne = (RoundedImageView) findViewById(ViewIds2.viewIdK4);
		avatarFour = (RoundedImageView) findViewById(ViewIds2.viewIdL4);
		avatarSeat2 = (RoundedImageView) findViewById(ViewIds2.viewIdP4);
		avatarImage = (RoundedImageView) findViewById(ViewIds2.viewIdN4);
		avatarFive = (RoundedImageView) findViewById(ViewIds2.viewIdM4);
		avatarSix = (RoundedImageView) findViewById(ViewIds2.viewIdO4);


		// Header buttons
		actionButton = (Button) findViewById(ViewIds2.viewIdJ1);
		backButton = (Button) findViewById(ViewIds2.viewIdz1);

		actionButton.setOnClickListener(this);
		backButton.setOnClickListener(this);



		findViewById(ViewIds2.viewIdQ1).setOnClickListener(this);

		// The listener is attached while the view is GONE, so it only fires once the view is shown
		// again.
		findViewById(ViewIds2.viewIdQ1).setVisibility(View.GONE);

		// viewIdk1 is cast to Button but held in a TextView field, which works because Button
		// extends TextView.
		scoreText = (Button) findViewById(ViewIds2.viewIdk1);
		scoreText.setOnClickListener(this);

		tableLayout = (FrameLayout) findViewById(ViewIds2.viewIdE2);
		highlightLayerC2 = (FrameLayout) findViewById(ViewIds2.viewIdl2);

		highlightLayerC2.setOnClickListener(this);



		hintPanel = (FrameLayout) findViewById(ViewIds2.viewIdh6);

		findViewById(ViewIds2.viewIdk6).setOnClickListener(this);
		findViewById(ViewIds2.viewIds6).setOnClickListener(this);

		((TextView) findViewById(ViewIds2.viewIdt7)).setTypeface(GameUtils.fontBold);
		((TextView) findViewById(ViewIds2.viewIdt7)).setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DisplayUtils.scaleWidth(12));


		((TextView) findViewById(ViewIds2.viewIdv7)).setTypeface(GameUtils.fontBold);
		((TextView) findViewById(ViewIds2.viewIdv7)).setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DisplayUtils.scaleWidth(12));


		((TextView) findViewById(ViewIds2.viewIdu7)).setTypeface(GameUtils.fontBold);
		((TextView) findViewById(ViewIds2.viewIdu7)).setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DisplayUtils.scaleWidth(12));

		((TextView) findViewById(ViewIds2.viewIdy7)).setTypeface(GameUtils.fontBold);
		((TextView) findViewById(ViewIds2.viewIdy7)).setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DisplayUtils.scaleWidth(12));


		((TextView) findViewById(ViewIds2.viewIdw7)).setTypeface(GameUtils.fontBold);
		((TextView) findViewById(ViewIds2.viewIdw7)).setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DisplayUtils.scaleWidth(12));

		((TextView) findViewById(ViewIds2.viewIdx7)).setTypeface(GameUtils.fontBold);
		((TextView) findViewById(ViewIds2.viewIdx7)).setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DisplayUtils.scaleWidth(12));


		((TextView) findViewById(ViewIds2.viewIdh9)).setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DisplayUtils.scaleWidth(15));
		((TextView) findViewById(ViewIds2.viewIdh9)).setTypeface(GameUtils.fontBold);
		((TextView) findViewById(ViewIds2.viewIdh9)).setVisibility(View.INVISIBLE);

		iconImageA = (ImageView) findViewById(ViewIds2.viewIdH4);
		badgeFive = (ImageView) findViewById(ViewIds2.viewIdS4);
		badgeFour = (ImageView) findViewById(ViewIds2.viewIdR4);
		badgeSix = (ImageView) findViewById(ViewIds2.viewIdT4);
		badgeThree = (ImageView) findViewById(ViewIds2.viewIdJ4);
		badgeTwo = (ImageView) findViewById(ViewIds2.viewIdI4);


		bootLabel = (TextView) findViewById(ViewIds2.viewIdW8);
		// Sizes use COMPLEX_UNIT_PX, so the value from DisplayUtils.scaleWidth is applied as-is,
		// with no density scaling on top.
		bootLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DisplayUtils.scaleWidth(10));
		bootLabel.setTypeface(GameUtils.fontBold);

		pointsTwo = (TextView) findViewById(ViewIds2.viewIdS8);
		pointsTwo.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DisplayUtils.scaleWidth(10));
		pointsTwo.setTypeface(GameUtils.fontBold);
		pointsTwo.setGravity(Gravity.CENTER);

		pointsFive = (TextView) findViewById(ViewIds2.viewIdU8);
		pointsFive.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DisplayUtils.scaleWidth(10));
		pointsFive.setTypeface(GameUtils.fontBold);
		pointsFive.setGravity(Gravity.CENTER);

		pointsFour = (TextView) findViewById(ViewIds2.viewIdT8);
		pointsFour.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DisplayUtils.scaleWidth(10));
		pointsFour.setTypeface(GameUtils.fontBold);
		pointsFour.setGravity(Gravity.CENTER);

		statusText = (TextView) findViewById(ViewIds2.viewIdV8);
		statusText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DisplayUtils.scaleWidth(10));
		statusText.setTypeface(GameUtils.fontBold);
		statusText.setGravity(Gravity.CENTER);

		hintText = (TextView) findViewById(ViewIds2.viewIdR8);
		hintText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DisplayUtils.scaleWidth(10));
		hintText.setTypeface(GameUtils.fontBold);
		hintText.setSelected(true);

		hintTitle = (TextView) findViewById(ViewIds2.viewIdH6);
		hintTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DisplayUtils.scaleWidth(15));
		hintTitle.setTypeface(GameUtils.fontBold);

		coinsLabel = (TextView) findViewById(ViewIds2.viewIdI6);
		coinsLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DisplayUtils.scaleWidth(15));
		coinsLabel.setTypeface(GameUtils.fontBold);


		countSix = (TextView) findViewById(ViewIds2.viewIdr7);
		countSix.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DisplayUtils.scaleWidth(8));
		countSix.setTypeface(GameUtils.fontBold);

		countFive = (TextView) findViewById(ViewIds2.viewIdQ8);
		countFive.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DisplayUtils.scaleWidth(8));
		countFive.setTypeface(GameUtils.fontBold);

		countFour = (TextView) findViewById(ViewIds2.viewIdY8);
		countFour.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DisplayUtils.scaleWidth(8));
		countFour.setTypeface(GameUtils.fontBold);

		countThree = (TextView) findViewById(ViewIds2.viewIdP8);
		countThree.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DisplayUtils.scaleWidth(8));
		countThree.setTypeface(GameUtils.fontBold);

		countTwo = (TextView) findViewById(ViewIds2.viewIdX8);
		countTwo.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DisplayUtils.scaleWidth(8));
		countTwo.setTypeface(GameUtils.fontBold);


		bootValueLabel = (TextView) findViewById(ViewIds2.viewIdZ8);
		bootValueLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DisplayUtils.scaleWidth(8));
		bootValueLabel.setTypeface(GameUtils.fontBold);


		pageNumberText = (TextView) findViewById(ViewIds2.viewIdg8);
		pageNumberText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DisplayUtils.scaleWidth(15));
		pageNumberText.setTypeface(GameUtils.fontBold);

		backImage = (ImageView) findViewById(ViewIds2.viewIdf4);

		findViewById(ViewIds2.viewIdy2).setOnClickListener(this);
		// setOnClickListener makes a view clickable, so setClickable(false) must come after it.
		// The listener stays attached, but the view ignores taps until it is made clickable again.
		findViewById(ViewIds2.viewIdy2).setClickable(false);

		boardLayout = (FrameLayout) findViewById(ViewIds2.viewIdf3);
		boardLayout.setVisibility(View.VISIBLE);

		bannerView = (ImageView) findViewById(ViewIds2.viewIdc4);

		bannerView.setOnClickListener(this);

		backgroundImage = (ImageView) findViewById(ViewIds2.viewIdi4);

		backgroundImage.setOnClickListener(this);

		// Resource id 0 clears both the image and the background.
		backgroundImage.setImageResource(0);
		backgroundImage.setBackgroundResource(0);

		actionButtonA = (Button) findViewById(ViewIds2.viewIdm6);
		// slotClickListener is read at this point. It must be assigned before bindViews runs, or
		// these four buttons get no listener.
		actionButtonA.setOnClickListener(slotClickListener);


		actionButtonB = (Button) findViewById(ViewIds2.viewIdn6);
		actionButtonB.setOnClickListener(slotClickListener);

		startButton = (Button) findViewById(ViewIds2.viewIdo6);
		startButton.setOnClickListener(slotClickListener);

		actionButtonD = (Button) findViewById(ViewIds2.viewIdp6);
		actionButtonD.setOnClickListener(slotClickListener);

		topLayout = (FrameLayout) findViewById(ViewIds2.viewIdu6);
		// All four layouts are cleared first, so only the theme's layout below carries drawableO0.
		// An unknown theme leaves all four blank and highlightLayerC unchanged.
		topLayout.setBackgroundResource(0);

		boardLayout2 = (FrameLayout) findViewById(ViewIds2.viewIdv6);
		boardLayout2.setBackgroundResource(0);

		centerLayout = (FrameLayout) findViewById(ViewIds2.viewIdw6);
		centerLayout.setBackgroundResource(0);

		bottomLayout = (FrameLayout) findViewById(ViewIds2.viewIdx6);
		bottomLayout.setBackgroundResource(0);

		// Theme names are matched exactly, case included.
		if (GamePreferences.getTableTheme().contentEquals("green")) {

			highlightLayerC.setBackgroundResource(DrawableIds.drawableQ0);
			centerLayout.setBackgroundResource(DrawableIds.drawableO0);

		} else if (GamePreferences.getTableTheme().contentEquals("red")) {

			highlightLayerC.setBackgroundResource(DrawableIds.drawableP0);
			bottomLayout.setBackgroundResource(DrawableIds.drawableO0);

		} else if (GamePreferences.getTableTheme().contentEquals("black")) {

			highlightLayerC.setBackgroundResource(DrawableIds.drawableM0);
			topLayout.setBackgroundResource(DrawableIds.drawableO0);

		} else if (GamePreferences.getTableTheme().contentEquals("blue")) {

			highlightLayerC.setBackgroundResource(DrawableIds.drawableN0);
			boardLayout2.setBackgroundResource(DrawableIds.drawableO0);

		}

		soundCheckBox = (CheckBox) findViewById(ViewIds2.viewIdq6);

		soundCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
				// The knock sound plays on either change; only the saved preference differs.
				// boardRenderer must be set before the box is first toggled.
				if (isChecked) {
					boardRenderer
							.playKnockSound();
					GamePreferences.setSo(true);

				} else {
					boardRenderer
							.playKnockSound();
					GamePreferences.setSo(false);

				}
			}
		});

		findViewById(ViewIds2.viewIdl6).setOnClickListener(this);
		((Button) findViewById(ViewIds2.viewIdl6))
				.setTextSize(
						TypedValue.COMPLEX_UNIT_PX,
						GameUtils
								.scalePixels(18));

		((Button) findViewById(ViewIds2.viewIdl6))
				.setPadding(GameUtils.scalePixels(25),
						0, 0, 0);
		((Button) findViewById(ViewIds2.viewIdl6)).setTypeface(GameUtils.fontBold);
		((Button) findViewById(ViewIds2.viewIdl6)).setAllCaps(true);
		findViewById(ViewIds2.viewIdF6).setOnClickListener(this);
		((TextView) findViewById(ViewIds2.viewIdF6))
				.setTextSize(
						TypedValue.COMPLEX_UNIT_PX,
						GameUtils
								.scalePixels(25));
		((TextView) findViewById(ViewIds2.viewIdF6))
				.setTypeface(GameUtils.fontBold);
		((TextView) findViewById(ViewIds2.viewIdF6)).setAllCaps(true);

		((TextView) findViewById(ViewIds2.viewIdG6))
				.setTextSize(
						TypedValue.COMPLEX_UNIT_PX,
						GameUtils
								.scalePixels(20));
		((TextView) findViewById(ViewIds2.viewIdG6))
				.setTypeface(GameUtils.fontBold);
		((TextView) findViewById(ViewIds2.viewIdG6)).setAllCaps(true);

		bannerLayout = (FrameLayout) findViewById(ViewIds2.viewIds2);
		closeHistoryButton = (Button) findViewById(ViewIds2.viewIdq1);
		closeHistoryButton.setOnClickListener(this);

		coinText = (TextView) findViewById(ViewIds2.viewIda9);
		coinText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DisplayUtils.scaleWidth(15));
		coinText.setTypeface(GameUtils.fontBold);

		northScoreText = (TextView) findViewById(ViewIds2.viewIdA8);
		northScoreText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DisplayUtils.scaleWidth(20));
		northScoreText.setTypeface(GameUtils.fontBold);


		badgeText = (TextView) findViewById(ViewIds2.viewIdM7);
		badgeText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DisplayUtils.scaleWidth(20));
		badgeText.setTypeface(GameUtils.fontBold);
		TextView firstHeader = (TextView) findViewById(ViewIds2.viewIds8);
		firstHeader.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DisplayUtils.scaleWidth(20));
		firstHeader.setTypeface(GameUtils.fontBold);


		TextView secondHeader = (TextView) findViewById(ViewIds2.viewIdB8);
		secondHeader.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DisplayUtils.scaleWidth(20));
		secondHeader.setTypeface(GameUtils.fontBold);

		((TextView) findViewById(ViewIds2.viewIdS9)).setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DisplayUtils.scaleWidth(13));

		((TextView) findViewById(ViewIds2.viewIdR9)).setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DisplayUtils.scaleWidth(13));

		((TextView) findViewById(ViewIds2.viewIdP9)).setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DisplayUtils.scaleWidth(13));


		((TextView) findViewById(ViewIds2.viewIdO9)).setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DisplayUtils.scaleWidth(13));

		((TextView) findViewById(ViewIds2.viewIdx9)).setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DisplayUtils.scaleWidth(13));
		((TextView) findViewById(ViewIds2.viewIdw9)).setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DisplayUtils.scaleWidth(13));
		((TextView) findViewById(ViewIds2.viewIdn9)).setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DisplayUtils.scaleWidth(13));
		((TextView) findViewById(ViewIds2.viewIdm9)).setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DisplayUtils.scaleWidth(13));
		((TextView) findViewById(ViewIds2.viewIdH9)).setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DisplayUtils.scaleWidth(13));
		((TextView) findViewById(ViewIds2.viewIdG9)).setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DisplayUtils.scaleWidth(13));


		((TextView) findViewById(ViewIds2.viewIdK3)).setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DisplayUtils.scaleWidth(14));
		// applyTypeface runs before viewIdK3 gets its bold face, so that setTypeface is the last
		// one applied to it.
		applyTypeface();

		((TextView) findViewById(ViewIds2.viewIdK3)).setTypeface(GameUtils.fontBold);


	}

	/**
	 * Returns a LinkedHashMap ordered by value. For example, {a=3, b=1, c=2} gives b, c, a
	 * ascending and a, c, b descending. Keys must be String and values Integer, or a
	 * ClassCastException is thrown.
	 */
	private Map sortByValue(Map map, final boolean ascending) {
		List list = new LinkedList(map.entrySet());
		// Collections.sort is stable, so entries with equal values keep the input map's iteration
		// order.
		Collections.sort(list, new Comparator() {
			public int compare(Object o1, Object o2) {
				if (ascending) {
					return ((Integer) ((Map.Entry) (o1)).getValue())
							.compareTo((Integer) ((Map.Entry) (o2)).getValue());
				} else {
					return ((Integer) ((Map.Entry) (o2)).getValue())
							.compareTo((Integer) ((Map.Entry) (o1)).getValue());

				}
			}
		});
		// LinkedHashMap keeps insertion order, which carries the sorted order out to the caller.
		Map result = new LinkedHashMap();
		for (Iterator it = list.iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			result.put((String) entry.getKey(), (Integer) entry.getValue());
		}
		return result;
	}
}
