package com.welneto.mindi;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import anim.CardFanLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import deal.DealHelper;
import app.game.Card;
import app.game.DisplayUtils;
import app.game.GamePhase;
import app.game.GameUtils;
import app.game.PlayedCard;
import app.game.SoundManager;
import util.DelayedHandler;
import java.util.ArrayList;
import java.util.Collections;
import app.res.ColorIds;
import app.res.DrawableIds;
import app.res.ViewIds2;

public class PlayingOffline extends MyBaseClassActivity implements View.OnClickListener {
    public static long lastTimestamp;
    public static int bottomSeat = 0;
    public static int teamMindisK = 0;
    public static int teamMindisF = 0;
    public static int teamMindisC = 0;
    public static int teamMindisL = 0;
    public static int opponentMindisK = 0;
    public static int opponentMindisF = 0;
    public static int opponentMindisC = 0;
    public static int opponentMindisL = 0;
    public static int teamHands = 0;
    public static int teamMindis = 0;
    public static int opponentHands = 0;
    public static int opponentMindis = 0;
    private static ArrayList playedCards = new ArrayList<>();
    public static boolean isPaused = false;
    FrameLayout effectLayer;
    FrameLayout overlayLayout;
    int roundCounter;
    float scaleFactor;
    int playerIndex;
    TextView messageText;
    ViewPager handPager;
    DelayedHandler delayedHandler;
    ImageView hintImage;
    float[] cardAnchorsX;
    float[] cardAnchorsY;
    Button firstButton;
    float[] cardAnchorsAngle;
    Button secondButton;
    RoundedImageView avatarImageView;
    ImageView bottomSlot;
    ImageView topLeftSlot;
    ImageView leftSlot;
    ImageView topSlot;
    ImageView southSlot;
    SoundManager soundManager;
    ImageView rightSlot;
    Vibrator vibrator;
    Animation blinkAnimation;
    TextView finalCoins;
    TextView infoText;
    private boolean stopped = false;
    private final float cardSpacing;
    final int maxHandSize;
    int animDuration;
    private final int cardHeight2;
    public int roundIndex;
    ArrayList leftCards;
    ArrayList eastHand;
    ArrayList topCards;
    ArrayList rightCards;
    ArrayList bottomLeftViews;
    ArrayList handCards2;
    ArrayList drawPile;
    ArrayList allPlayedCards;
    String trumpSuit;
    String leadSuit;
    boolean bottomHidden;
    int leftSeat;
    int SLOT_TOP_LEFT;
    int topSeat;
    int southSeat;
    int SLOT_RIGHT;
    boolean isDealing;
    int cardWidth2;
    int cardHeight;
    ArrayList animatorSets;
    ArrayList deckViews;
    ArrayList allCards;
    boolean allowOffSuit;
    int deckStyle;
    ArrayList dealtCards;
    int[] cardOffsets;
    ArrayList pagerItems;
    int[] betAmounts;
    int[] betThresholds;
    int magicChestTimerCount;
    int magicChestDataIndex;
    int currentTurn;
    View.OnTouchListener cardTouchListener;
    View.OnTouchListener dragTouchListener;

    private void restorePlacedCards() {
        if (this.playedCards.size() > 0) {
            // A seat that matches no slot keeps the previous card's position, or (0,0) for the
            // first card.
            float x = 0;
            float y = 0;
            for (int i = 0; i < this.playedCards.size(); i++) {
                if (((PlayedCard) this.playedCards.get(i)).getSeat() == this.bottomSeat) {
                    x = this.bottomSlot.getX();
                    y = this.bottomSlot.getY();
                } else if (((PlayedCard) this.playedCards.get(i)).getSeat() == this.leftSeat) {
                    x = this.leftSlot.getX();
                    y = this.leftSlot.getY();
                } else if (((PlayedCard) this.playedCards.get(i)).getSeat() == this.SLOT_TOP_LEFT) {
                    x = this.topLeftSlot.getX();
                    y = this.topLeftSlot.getY();
                } else if (((PlayedCard) this.playedCards.get(i)).getSeat() == this.topSeat) {
                    x = this.topSlot.getX();
                    y = this.topSlot.getY();
                } else if (((PlayedCard) this.playedCards.get(i)).getSeat() == this.southSeat) {
                    x = this.southSlot.getX();
                    y = this.southSlot.getY();
                } else if (((PlayedCard) this.playedCards.get(i)).getSeat() == this.SLOT_RIGHT) {
                    x = this.rightSlot.getX();
                    y = this.rightSlot.getY();
                }
                ((PlayedCard) this.playedCards.get(i)).getCard().setX(x);
                ((PlayedCard) this.playedCards.get(i)).getCard().setY(y);
                ((PlayedCard) this.playedCards.get(i)).getCard().setVisibility(0);
            }
        }
    }

    /**
     * Every view must be parentless, because Android throws when a child already has a parent. The
     * first failure is caught, and the lists after it are left unadded.
     */
    private void addCardsToTable() {
        try {
            for (int i = 0; i < this.handCards2.size(); i++) {
                ((Card) this.handCards2.get(i)).setScaleX(1.0F);
                ((Card) this.handCards2.get(i)).setScaleY(1.0F);
                FrameLayout.LayoutParams localLayoutParams2 = new FrameLayout.LayoutParams(this.cardWidth2, this.cardHeight);
                ((FrameLayout) findViewById(ViewIds2.gameLayout)).addView((View) this.handCards2.get(i), localLayoutParams2);
            }
            for (int i = 0; i < this.topCards.size(); i++) {
                FrameLayout.LayoutParams localLayoutParams3 = new FrameLayout.LayoutParams(this.cardWidth2, this.cardHeight);
                ((FrameLayout) findViewById(ViewIds2.gameLayout)).addView((View) this.topCards.get(i), localLayoutParams3);
            }
            for (int i = 0; i < this.rightCards.size(); i++) {
                FrameLayout.LayoutParams localLayoutParams4 = new FrameLayout.LayoutParams(this.cardWidth2, this.cardHeight);
                ((FrameLayout) findViewById(ViewIds2.gameLayout)).addView((View) this.rightCards.get(i), localLayoutParams4);
            }
            for (int i = 0; i < this.leftCards.size(); i++) {
                FrameLayout.LayoutParams localLayoutParams5 = new FrameLayout.LayoutParams(this.cardWidth2, this.cardHeight);
                ((FrameLayout) findViewById(ViewIds2.gameLayout)).addView((View) this.leftCards.get(i), localLayoutParams5);
            }
            for (int i = 0; i < this.bottomLeftViews.size(); i++) {
                FrameLayout.LayoutParams localLayoutParams6 = new FrameLayout.LayoutParams(this.cardWidth2, this.cardHeight);
                ((FrameLayout) findViewById(ViewIds2.gameLayout)).addView((View) this.bottomLeftViews.get(i), localLayoutParams6);
            }
            for (int i = 0; i < this.eastHand.size(); i++) {
                FrameLayout.LayoutParams localLayoutParams7 = new FrameLayout.LayoutParams(this.cardWidth2, this.cardHeight);
                ((FrameLayout) findViewById(ViewIds2.gameLayout)).addView((View) this.eastHand.get(i), localLayoutParams7);
            }
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }

    /**
     * Clears all pending callbacks on both handlers, then nulls them. Every later post guarded by
     * a null check becomes a no-op. DealHelper.handler is static, so this affects every user of
     * it.
     */
    private void releaseHandlers() {
        if (this.delayedHandler != null) {
            this.delayedHandler.removeCallbacksAndMessages(null);
            this.delayedHandler.removeCallbacks(null);
            this.delayedHandler = null;
        }
        if (DealHelper.handler != null) {
            DealHelper.handler.removeCallbacksAndMessages(null);
            DealHelper.handler.removeCallbacks(null);
            DealHelper.handler = null;
        }
    }

    /**
     * Posted to the UI thread because it changes layout params. The badge is sized off a 40-unit
     * base.
     */
    private void updateLayoutMargins() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int i = DisplayUtils.scaleWidth(5);
                FrameLayout.LayoutParams localLayoutParams = (FrameLayout.LayoutParams) PlayingOffline.this.findViewById(ViewIds2.topPlayerLayout).getLayoutParams();
                localLayoutParams.topMargin = i;
                if (GamePreferences.isPur()) {
                    localLayoutParams.rightMargin = 0;
                } else {
                    localLayoutParams.rightMargin = DisplayUtils.scaleWidth(50);
                }
                int scaledHeight = DisplayUtils.scaleWidth(40);
                FrameLayout.LayoutParams localLayoutParams2 = (FrameLayout.LayoutParams) PlayingOffline.this.findViewById(ViewIds2.topPlayerBadge).getLayoutParams();
                // The multiplication comes before the division to keep integer precision. If
                // scaleWidth(40) gives 40, the badge is 130x40 with a top margin of 65 and a right
                // margin of 50.
                localLayoutParams2.width = (130 * scaledHeight / 40);
                localLayoutParams2.height = scaledHeight;
                localLayoutParams2.topMargin = (65 * scaledHeight / 40);
                if (GamePreferences.isPur()) {
                    localLayoutParams2.rightMargin = 0;
                } else {
                    localLayoutParams2.rightMargin = (50 * scaledHeight / 40);
                }
                PlayingOffline.this.findViewById(ViewIds2.topPlayerFrame).requestLayout();
                PlayingOffline.this.findViewById(ViewIds2.topPlayerFrame).invalidate();
            }
        });
    }

    /**
     * Only modes 1 and 3 act; any other value changes nothing. Mode 3 strips touch listeners from
     * every hand card.
     */
    private void setDealingState(int mode) {
        if (mode == 1) {
            isDealing = true;
            updateCardTouch();
        } else if (mode == 3) {
            isDealing = false;
            for (int i = 0; i < handCards2.size(); i++) {
                ((Card) handCards2.get(i)).setOnTouchListener(null);
            }
        }
    }

    /**
     * Run once per finished trick, with the winning seat. The trick's rank-10 cards and one hand
     * go to the winner's side. For example, with four players and a trick holding two tens won by
     * topSeat, teamHands rises by 1 and teamMindis by 2.
     */
    private void countPlayedCards(int seat) {
        int count = 0;
        int j = 0;
        while (j < this.playedCards.size()) {
            if (((PlayedCard) this.playedCards.get(j)).getRank() == 10) {
                count += 1;
            }
            j += 1;
        }
        // The user's team is bottomSeat and topSeat with four players, bottomSeat, SLOT_TOP_LEFT and southSeat otherwise
        if (GameUtils.playerCount == 4) {
            if ((seat == this.bottomSeat) || (seat == this.topSeat)) {
                this.teamHands += 1;
                if (count > 0) {
                    this.teamMindis += count;
                }
            } else {
                this.opponentHands += 1;
                if (count > 0) {
                    this.opponentMindis += count;
                }
            }

        } else if ((seat == this.bottomSeat) || (seat == this.SLOT_TOP_LEFT) || (seat == this.southSeat)) {
            this.teamHands += 1;
            if (count > 0) {
                this.teamMindis += count;
            }
        } else {
            this.opponentHands += 1;
            if (count > 0) {
                this.opponentMindis += count;
            }
        }
        // Second pass for the per-suit tallies. Only the suit codes "k", "l", "c" and "f" are
        // tallied, so a ten of any other code counts toward teamMindis or opponentMindis but
        // toward no per-suit total.
        int i = 0;
        while (i < this.playedCards.size()) {
            if (GameUtils.playerCount == 4) {
                if ((seat == this.bottomSeat) || (seat == this.topSeat)) {
                    if (((PlayedCard) this.playedCards.get(i)).getRank() == 10) {
                        if (((PlayedCard) this.playedCards.get(i)).getSuit().contentEquals("k")) {
                            this.teamMindisK += 1;
                        } else if (((PlayedCard) this.playedCards.get(i)).getSuit().contentEquals("l")) {
                            this.teamMindisL += 1;
                        } else if (((PlayedCard) this.playedCards.get(i)).getSuit().contentEquals("c")) {
                            this.teamMindisC += 1;
                        } else if (((PlayedCard) this.playedCards.get(i)).getSuit().contentEquals("f")) {
                            this.teamMindisF += 1;
                        }
                    }
                } else if (((PlayedCard) this.playedCards.get(i)).getRank() == 10) {
                    if (((PlayedCard) this.playedCards.get(i)).getSuit().contentEquals("k")) {
                        this.opponentMindisK += 1;
                    } else if (((PlayedCard) this.playedCards.get(i)).getSuit().contentEquals("l")) {
                        this.opponentMindisL += 1;
                    } else if (((PlayedCard) this.playedCards.get(i)).getSuit().contentEquals("c")) {
                        this.opponentMindisC += 1;
                    } else if (((PlayedCard) this.playedCards.get(i)).getSuit().contentEquals("f")) {
                        this.opponentMindisF += 1;
                    }
                }
            } else if ((seat == this.bottomSeat) || (seat == this.SLOT_TOP_LEFT) || (seat == this.southSeat)) {
                if (((PlayedCard) this.playedCards.get(i)).getRank() == 10) {
                    if (((PlayedCard) this.playedCards.get(i)).getSuit().contentEquals("k")) {
                        this.teamMindisK += 1;
                    } else if (((PlayedCard) this.playedCards.get(i)).getSuit().contentEquals("l")) {
                        this.teamMindisL += 1;
                    } else if (((PlayedCard) this.playedCards.get(i)).getSuit().contentEquals("c")) {
                        this.teamMindisC += 1;
                    } else if (((PlayedCard) this.playedCards.get(i)).getSuit().contentEquals("f")) {
                        this.teamMindisF += 1;
                    }
                }
            } else if (((PlayedCard) this.playedCards.get(i)).getRank() == 10) {
                if (((PlayedCard) this.playedCards.get(i)).getSuit().contentEquals("k")) {
                    this.opponentMindisK += 1;
                } else if (((PlayedCard) this.playedCards.get(i)).getSuit().contentEquals("l")) {
                    this.opponentMindisL += 1;
                } else if (((PlayedCard) this.playedCards.get(i)).getSuit().contentEquals("c")) {
                    this.opponentMindisC += 1;
                } else if (((PlayedCard) this.playedCards.get(i)).getSuit().contentEquals("f")) {
                    this.opponentMindisF += 1;
                }
            }
            i += 1;
        }
    }

    /**
     * Each call replaces animatorSets with a new list. Sets started earlier are no longer
     * reachable through it, but they keep running.
     */
    private void startPulse(final ImageView imageView) {
        this.animatorSets = new ArrayList();
        ValueAnimator scaleX = ObjectAnimator.ofFloat(imageView, View.SCALE_X, new float[]{0.8f, 1.0f, 0.8f});
        // -1 repeats forever and mode 1 restarts. Because the values begin and end at 0.8, each
        // restart joins without a jump.
        scaleX.setRepeatCount(-1);
        scaleX.setRepeatMode(1);
        ValueAnimator scaleY = ObjectAnimator.ofFloat(imageView, View.SCALE_Y, new float[]{0.8f, 1.0f, 0.8f});
        scaleY.setRepeatCount(-1);
        scaleY.setRepeatMode(1);

        AnimatorSet pulseAnimatorSet = new AnimatorSet();
        pulseAnimatorSet.playTogether(scaleX, scaleY);
        // One 0.8 to 1.0 to 0.8 cycle lasts animDuration milliseconds.
        pulseAnimatorSet.setDuration((long) this.animDuration);
        pulseAnimatorSet.setInterpolator(new LinearInterpolator());
        this.animatorSets.add(pulseAnimatorSet);
        pulseAnimatorSet.start();
        imageView.setVisibility(0);
    }

    /**
     * The seat-to-list pairing here must match setSelectedSuit. leftSeat uses eastHand,
     * SLOT_TOP_LEFT uses leftCards, southSeat uses rightCards and SLOT_RIGHT uses bottomLeftViews.
     * In every call the two trailing numbers differ by 180.
     */
    private void placeCardInSlot(int seat, Card card, int slot) {
        if (seat == this.bottomSeat) {
            playOpponentCard(slot, card);
        } else if (seat == this.leftSeat) {
            playCardToTable((FrameLayout) findViewById(ViewIds2.leftPlayerLayout), this.leftSlot, card, this.eastHand, seat, 65, 245);
        } else if (seat == this.SLOT_TOP_LEFT) {
            if (GameUtils.playerCount == 4) {
                playCardToTable((FrameLayout) findViewById(ViewIds2.topLeftPlayerLayout), this.topLeftSlot, card, this.leftCards, seat, 90, 270);
            } else {
                playCardToTable((FrameLayout) findViewById(ViewIds2.topLeftPlayerLayout), this.topLeftSlot, card, this.leftCards, seat, 115, 295);
            }
        } else if (seat == this.topSeat) {
            playCardToTable((FrameLayout) findViewById(ViewIds2.topPlayerLayout), this.topSlot, card, this.topCards, seat, 180, 360);
        } else if (seat == this.southSeat) {
            if (GameUtils.playerCount == 4) {
                playCardToTable((FrameLayout) findViewById(ViewIds2.southPlayerLayout), this.southSlot, card, this.rightCards, seat, -90, 90);
            } else {
                playCardToTable((FrameLayout) findViewById(ViewIds2.southPlayerLayout), this.southSlot, card, this.rightCards, seat, -115, 65);
            }
        } else if (seat == this.SLOT_RIGHT) {
            playCardToTable((FrameLayout) findViewById(ViewIds2.rightPlayerLayout), this.rightSlot, card, this.bottomLeftViews, seat, -65, 115);
        }
    }

    /**
     * Advances currentTurn and wraps it. With four players it runs 0,1,2,3,0; with any other count
     * it wraps after 5. The argument is compared as the current index, not as a player total.
     */
    private void updateHandCounter(int playerCount) {
        try {
            if (GameUtils.playerCount == 4) {
                if (playerCount == 3) {
                    this.currentTurn = 0;
                } else {
                    this.currentTurn += 1;
                }
            } else if (playerCount == 5) {
                this.currentTurn = 0;
            } else {
                this.currentTurn += 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateScoreTexts() {
        ((TextView) findViewById(ViewIds2.teamMindiKText)).setText("" + this.teamMindisK);
        ((TextView) findViewById(ViewIds2.teamMindiCText)).setText("" + this.teamMindisC);
        ((TextView) findViewById(ViewIds2.teamMindiFText)).setText("" + this.teamMindisF);
        ((TextView) findViewById(ViewIds2.teamMindiLText)).setText("" + this.teamMindisL);
        ((TextView) findViewById(ViewIds2.teamHandsText)).setText("" + this.teamHands);
        ((TextView) findViewById(ViewIds2.opponentMindiKText)).setText("" + this.opponentMindisK);
        ((TextView) findViewById(ViewIds2.opponentMindiCText)).setText("" + this.opponentMindisC);
        ((TextView) findViewById(ViewIds2.opponentMindiFText)).setText("" + this.opponentMindisF);
        ((TextView) findViewById(ViewIds2.opponentMindiLText)).setText("" + this.opponentMindisL);
        ((TextView) findViewById(ViewIds2.opponentHandsText)).setText("" + this.opponentHands);
        applyTypeface();
    }

    /**
     * The argument is a seat. bottomSeat and any unmatched seat leave trumpSuit unchanged, yet
     * allowOffSuit is still set to true.
     */
    private void setSelectedSuit(final int i) {
        if (i == this.leftSeat) {
            this.trumpSuit = chooseLeadSuit(this.eastHand);
        } else if (i == this.SLOT_TOP_LEFT) {
            this.trumpSuit = chooseLeadSuit(this.leftCards);
        } else if (i == this.topSeat) {
            this.trumpSuit = chooseLeadSuit(this.topCards);
        } else if (i == this.southSeat) {
            this.trumpSuit = chooseLeadSuit(this.rightCards);
        } else if (i == this.SLOT_RIGHT) {
            this.trumpSuit = chooseLeadSuit(this.bottomLeftViews);
        }

        this.allowOffSuit = true;
    }

    /**
     * The phase is saved before the pager and hand are cleared. New views are appended to
     * deckViews, which is not cleared here.
     */
    private void startNewRound() {
        GameUtils.counter = GamePhase.DEALING;
        saveGameState();
        this.pagerItems.clear();
        this.handPager.getAdapter().i();
        this.handCards2.clear();
        int cardCount = 52;
        if (GameUtils.playerCount == 6) {
            // A six-player game uses 78 cards; every other count uses 52.
            cardCount = 78;
        }
        for (int i = 0; i < cardCount; i++) {
            this.deckViews.add(createCardView(i, this.deckStyle));
        }
        // Walking from the end means deckViews[0] is brought to front last and ends on top.
        for (int i = this.deckViews.size() - 1; i >= 0; i--) {
            ((ImageView) this.deckViews.get(i)).bringToFront();
        }
        try {
            // Dealing starts 750 ms later only while delayedHandler exists. After releaseHandlers
            // the round is built but never dealt.
            if (this.delayedHandler != null) {
                this.delayedHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PlayingOffline.this.dealCards();
                    }
                }, 750L);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * The image width scales with a height of scaleWidth(100). At 100 the sizes are 250x100 for a
     * win, 142x100 for a loss and 195x100 while paused, with a top margin of 40 in each case.
     */
    private void updateResultText(boolean isWin) {
        TextView resultText = (TextView) findViewById(ViewIds2.resultMessageText);
        resultText.setTextSize(0, (float) DisplayUtils.scaleWidth(18));
        ((FrameLayout.LayoutParams) findViewById(ViewIds2.resultMessageText).getLayoutParams()).bottomMargin = DisplayUtils.scaleWidth(20);
        int baseSize = DisplayUtils.scaleWidth(100);
        String resultMessage;
        FrameLayout.LayoutParams layoutParams;
        if (isWin) {
            // While paused, resultBadge is shown whether or not the team won.
            if (isPaused) {
                layoutParams = (FrameLayout.LayoutParams) findViewById(ViewIds2.resultImage).getLayoutParams();
                layoutParams.width = (195 * baseSize / 100);
                layoutParams.height = baseSize;
                layoutParams.topMargin = (40 * baseSize / 100);
                ((ImageView) findViewById(ViewIds2.resultImage)).setImageResource(DrawableIds.resultBadge);
            } else {
                layoutParams = (FrameLayout.LayoutParams) findViewById(ViewIds2.resultImage).getLayoutParams();
                layoutParams.width = (250 * baseSize / 100);
                layoutParams.height = baseSize;
                layoutParams.topMargin = (40 * baseSize / 100);
                ((ImageView) findViewById(ViewIds2.resultImage)).setImageResource(DrawableIds.resultWin);
            }
            resultMessage = "Your team acquired " + this.teamMindis + " mindis & total " + this.teamHands + " hands";
        } else {
            if (isPaused) {
                layoutParams = (FrameLayout.LayoutParams) findViewById(ViewIds2.resultImage).getLayoutParams();
                layoutParams.width = (195 * baseSize / 100);
                layoutParams.height = baseSize;
                layoutParams.topMargin = (40 * baseSize / 100);
                ((ImageView) findViewById(ViewIds2.resultImage)).setImageResource(DrawableIds.resultBadge);
            } else {
                layoutParams = (FrameLayout.LayoutParams) findViewById(ViewIds2.resultImage).getLayoutParams();
                layoutParams.width = (142 * baseSize / 100);
                layoutParams.height = baseSize;
                layoutParams.topMargin = (40 * baseSize / 100);
                ((ImageView) findViewById(ViewIds2.resultImage)).setImageResource(DrawableIds.resultLose);
            }
            resultMessage = "Opponents acquired " + this.opponentMindis + " mindis & total " + this.opponentHands + " hands";
        }
        resultText.setText(resultMessage);
    }

    /**
     * The fan positions are computed by index before any shuffle or sort. They follow list order,
     * not card identity.
     */
    private void dealCards2() {
        this.cardAnchorsX = CardFanLayout.getXOffsets(this.handCards2.size(), (ImageView) findViewById(ViewIds2.handAnchor), this.cardWidth2);
        this.cardAnchorsY = CardFanLayout.getYOffsets(this.handCards2.size(), (ImageView) findViewById(ViewIds2.handAnchor), this.cardHeight);
        this.cardAnchorsAngle = CardFanLayout.getRotations(this.handCards2.size());
        if (this.bottomHidden) {
            Collections.shuffle(this.handCards2);
        }
        for (int i = 0; i < this.handCards2.size(); i++) {
            Card card = (Card) this.handCards2.get(i);
            if (this.bottomHidden) {
                card.setImageResource(DrawableIds.cardBack);
                // The phase is saved once per card in the hidden branch; the final state is the
                // same after one pass or many.
                GameUtils.counter = GamePhase.PICKING_HIDDEN;
                saveGameState();
                ((Card) this.handCards2.get(i)).setOnTouchListener(this.cardTouchListener);
            } else {
                card.setImageResource(Card.resourceIdFor(((Card) this.handCards2.get(i)).getCode()));
                setDealingState(3);
            }
            card.setVisibility(0);
            card.bringToFront();
            FrameLayout.LayoutParams localLayoutParams8 = (FrameLayout.LayoutParams) card.getLayoutParams();
            localLayoutParams8.width = this.cardWidth2;
            localLayoutParams8.height = this.cardHeight;
            card.setX(this.cardAnchorsX[i]);
            card.setY(this.cardAnchorsY[i]);
            card.setRotation(this.cardAnchorsAngle[i]);
            card.invalidate();
        }
        if (this.bottomHidden) {
            findViewById(ViewIds2.hiddenCardHint).setVisibility(0);
        } else {
            // The sort runs after the cards have been placed, so here list order and on-screen
            // order can differ.
            Collections.sort(this.handCards2);
        }
        dealCardsAnimated(225);
    }

    /**
     * Counts the rank-10 cards of the given suit across the given hand, the current trick and
     * allPlayedCards. It returns true unless that total equals GameUtils.deckType, so a suit whose
     * rank-10 cards are not all accounted for is reported as blocked. An empty suit string always
     * returns false. For example, with deckType 1 and the one ten of the suit already in
     * allPlayedCards, the result is false.
     */
    private boolean isSuitBlocked(String suit, ArrayList localArrayList2) {
        if (suit.equals("")) {
            return false;
        }
        int jokerCount = 0;
        int i = 0;
        while (true) {
            if ((localArrayList2.size() > 0) && (i < localArrayList2.size())) {
                if ((((Card) localArrayList2.get(i)).getSuit().equals(suit)) && (((Card) localArrayList2.get(i)).getRank() == 10)) {
                    jokerCount += 1;
                }
                i += 1;
            } else {
                i = 0;
                while (i < this.playedCards.size()) {
                    if ((((PlayedCard) this.playedCards.get(i)).getCard().getSuit().equals(suit)) && (((PlayedCard) this.playedCards.get(i)).getCard().getRank() == 10)) {
                        jokerCount += 1;
                    }
                    i += 1;
                }
                i = 0;

                while (true) {
                    if (this.allPlayedCards.size() > 0) {
                        if (i < this.allPlayedCards.size()) {
                            if ((((Card) this.allPlayedCards.get(i)).getSuit().equals(suit)) && (((Card) this.allPlayedCards.get(i)).getRank() == 10)) {
                                jokerCount += 1;
                            }
                        } else {
                            // Reaching the end of allPlayedCards is the only point where the total
                            // is compared. Breaking here falls through to return false.
                            if (jokerCount == GameUtils.deckType) {
                                break;
                            }

                            return true;
                        }
                    } else {
                        // An empty allPlayedCards list skips straight to the same comparison,
                        // using only the hand and trick counts.
                        if (jokerCount == GameUtils.deckType) {
                            break;
                        }
                        return true;
                    }
                    i += 1;
                }
                return false;
            }
        }

    }

    private void awardCoins() {
        // The chips are credited before any animation. If delayedHandler is null, the coins still
        // land but finalCoins is not refreshed and no timer starts.
        GamePreferences.setChips(GamePreferences.getChips() + this.betAmounts[this.magicChestDataIndex]);
        int[] localIntArray = new int[2];
        this.finalCoins.getLocationInWindow(localIntArray);
        int coinViewX = localIntArray[0];
        int coinViewY = localIntArray[1];
        int coinsX = coinViewX;
        int coinsY = coinViewY;
        final TextView coinTextView = new TextView(this);
        coinTextView.setTextSize(0, DisplayUtils.scaleWidth(15));
        coinTextView.setTypeface(GameUtils.fontBold);
        coinTextView.setTextColor(getResources().getColor(ColorIds.coinText));
        coinTextView.setText("+" + this.betAmounts[this.magicChestDataIndex] + " Coins.");
        // Window coordinates are used as margins. The label lands on finalCoins only if
        // effectLayer starts at the window origin.
        FrameLayout.LayoutParams localLayoutParams = new FrameLayout.LayoutParams(-2, -2);
        localLayoutParams.leftMargin = coinsX;
        localLayoutParams.topMargin = coinsY;
        this.effectLayer.addView(coinTextView, localLayoutParams);
        // Alpha from 1 to 1 gives no fade. The visible effect is the slide down from 60 scaled
        // units above into place.
        Animation alphaAnim = new AlphaAnimation(1.0F, 1.0F);
        alphaAnim.setDuration(1500L);
        alphaAnim.setFillAfter(false);
        Animation localAnimation2 = new TranslateAnimation(0.0F, 0.0F, (float) DisplayUtils.scaleWidth(-60), 0.0F);
        localAnimation2.setDuration(1500L);
        localAnimation2.setFillAfter(false);
        AnimationSet localAnimationSet = new AnimationSet(false);
        localAnimationSet.addAnimation(alphaAnim);
        localAnimationSet.addAnimation(localAnimation2);
        localAnimationSet.setDuration(1500L);
        localAnimationSet.setFillAfter(false);
        coinTextView.startAnimation(localAnimationSet);
        this.soundManager.playDiscardSound();
        if (this.delayedHandler != null) {
            this.delayedHandler.runDelayed(new Runnable() {
                @Override
                public void run() {
                    coinTextView.setVisibility(8);
                    PlayingOffline.this.finalCoins.setText(GameUtils.formatScore(GamePreferences.getChips()));
                    // magicChestDataIndex stops at 3, so betThresholds and betAmounts need at
                    // least four entries. Once the cap is reached, the last threshold repeats.
                    int i = PlayingOffline.this.magicChestDataIndex;
                    if (i != 3) {
                        PlayingOffline.this.magicChestDataIndex = (i + 1);
                    }
                    // betThresholds holds seconds; for example, 30 becomes a 30000 ms timer.
                    PlayingOffline.this.startTurnTimer(PlayingOffline.this.betThresholds[PlayingOffline.this.magicChestDataIndex] * 1000);
                }
            }, 1500L);
        }
    }

    /**
     * Returns a square view, 35 scaled units wide, already added and visible. It is positioned at
     * deckPosition's window coordinates, which match the layout only when gameLayout starts at the
     * window origin.
     */
    private ImageView createFlyingCard() {
        ImageView card = new ImageView(this);
        int i = DisplayUtils.scaleWidth(35);
        int[] localIntArray = new int[2];
        findViewById(ViewIds2.deckPosition).getLocationInWindow(localIntArray);
        int coinViewX = localIntArray[0];
        int coinViewY = localIntArray[1];
        int coinsX = coinViewX;
        int coinsY = coinViewY;
        card.setX(coinsX);
        card.setY(coinsY);
        FrameLayout.LayoutParams localLayoutParams = new FrameLayout.LayoutParams(i, i);
        ((FrameLayout) findViewById(ViewIds2.gameLayout)).addView(card, localLayoutParams);
        card.setVisibility(0);
        return card;
    }

}
