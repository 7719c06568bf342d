package com.welneto.mindi;

import app.res.DrawableIds;
import app.res.ViewIds2;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import ads.BannerHelper;
import app.game.Card;
import app.game.DisplayUtils;
import app.game.GamePhase;
import app.game.GameState;
import app.game.GameUtils;
import app.game.SoundManager;
import app.game.SuitRankFilter;
import app.game.SuitWiseSortOnline;
import app.game.WinnerAnimator;
import com.google.android.gms.ads.AdView;
import com.makeramen.roundedimageview.RoundedImageView;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Random;
import util.DelayedHandler;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import anim.CardFanLayout;
import deal.DealHelper;
import app.game.PlayedCard;
import app.res.ColorIds;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.gms.ads.nativead.NativeAdView;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.util.Property;
import android.util.TypedValue;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import app.game.HandState;
import app.res.AttrIds;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import android.util.Log;
import java.util.Arrays;
import app.game.CardListUtils;
import android.os.Message;
import effects.BannerBuilder;
import java.util.Set;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONArray;
import android.widget.Toast;
import app.image.ImageUtils;
import ads.AdCallback;
import app.res.LayoutIds;
import app.res2.StyleIds;
import android.widget.RatingBar;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import java.util.HashMap;
import ads.NativeAdCallback;
import app.game.JsonFileLoader;
import app.game.JsonFileWriter;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import java.util.Calendar;
import android.view.LayoutInflater;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.PagerAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import app.game.AchievementTracker;
import app.game.AchievementToast;

public class PlayingOffline extends MyBaseClassActivity implements View.OnClickListener {

    // Shows the current page number while the pager scrolls
    private class PageListener extends ViewPager.SimpleOnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            // ViewPager positions start at 0, so the first page is shown as 1.
            PlayingOffline.this.pageNumberText.setText("" + (position + 1));
        }
    }

    public static GameState gameStateOne;
    public static GameState gameStateTwo;
    public static GameState gameStateThree;
    public static GameState gameStateFour;
    public static GameState gameStateFive;
    public static GameState gameStateSix;

    public static int[] avatarResIds = {DrawableIds.avatar_1, DrawableIds.avatar_2, DrawableIds.avatar_3,
            DrawableIds.avatar_4, DrawableIds.avatar_5, DrawableIds.avatar_6, DrawableIds.avatar_7,
            DrawableIds.avatar_8, DrawableIds.avatar_9, DrawableIds.avatar_10, DrawableIds.avatar_11,
            DrawableIds.avatar_12, DrawableIds.avatar_13, DrawableIds.avatar_14, DrawableIds.avatar_15,
            DrawableIds.avatar_16, DrawableIds.avatar_17, DrawableIds.avatar_18, DrawableIds.avatar_19,
            DrawableIds.avatar_20, DrawableIds.avatar_21, DrawableIds.avatar_22, DrawableIds.avatar_23,
            DrawableIds.avatar_24, DrawableIds.avatar_25};
    public static String[] playerNames = {"Usuf", "Hatin", "M.k", "j.Parekh", "Milan", "Jatin", "Atif", "Kabbir", "Chintu", "Himesh", "Bad-Boy", "Pritesh", "Johny", "Sandy", "Jay", "Himanshu", "Kartik", "Krunal", "Sanjay", "Hiren", "Barber", "jemish", "Maulik", "Rahul", "Arpit"};

    public static int bottomSeat = 0;          // always hero seat
    public static int hintCount = 0;
    public static int correctCount = 0;
    public static int charkatSeen = 0;
    public static int laalSeen = 0;
    public static int charkatPending = 0;
    public static int extraBonusCount = 0;
    public static int bonusCount = 0;
    public static int phaseIdle = 0;
    public static int coinTotal = 0;
    public static int levelNumber = 0;
    public static int fulliPending = 0;
    public static int cardsPerHand = 0;
    private static ArrayList savedCards = new ArrayList<>();
    public static boolean isPaused = false;
    TextView northScoreText;
    TextView bootValueLabel;
    TextView bootLabel;
    TextView coinsLabel;
    TextView coinText;
    TextView timerText;
    TextView pageNumberText;
    ImageView badgeOne;
    // While this layout is visible, the hand cannot be played
    Button menuButton;

    RoundedImageView avatarTwo, avatarThree;

    SuitRankFilter topPileView, rightPileView;

    SoundManager boardRenderer;
    CheckBox soundCheckBox;
    ViewPager handPager;
    PageListener pageListener;
    AdView adView;
    BannerHelper gameState;
    DelayedHandler delayHandler;
    Dialog resultDialog = null;

    // Audio
    Vibrator vib;

    /* ---------------- Game values ---------------- */

    private boolean isStopped = false;
    private boolean isActive = true;
    private final float cardSpacing = 0.75F;
    final int moveDuration = 375;
    int animDuration = 2500;
    private final int stepSize = 1;
    private final int maxSteps = 3;
    public int turnCount = 0;
    public int dealDuration = 1875;
    ArrayList bottomCardNames = new ArrayList<>();
    ArrayList leftSavedCards = new ArrayList<>();
    ArrayList bottomItems = new ArrayList<>();
    ArrayList eastTrumpCards = new ArrayList<>();
    ArrayList opponentCards = new ArrayList<>();

    String trumpSuit = "", leadSuit = "";
    String currentAnswer = "";
    boolean bottomHidden = false;

    // Player seat positions
    int leftSeat = 1, SLOT_TOP_LEFT = 2, topSeat = 3, southSeat = 4, SLOT_RIGHT = 5;
    float cardAngle, boardScale;
    boolean delayedReveal = false;
    int dealtCardsIndex;
    boolean resumeGame;
    int cardIndex = 0;
    int pageNumber = 0;
    long startTimeMillis;

    boolean allowOffSuit = false;

    ArrayList handCards = new ArrayList<>();
    ArrayList animatorSets = new ArrayList<>();
    ArrayList completedA = new ArrayList<>();
    ArrayList completedB = new ArrayList<>();
    float[] xPositions;
    float[] yPositions;
    float[] rotations;
    Card currentCard;
    boolean trumpRevealed = false;
    int activeSeat = -1;
    int[] cardOffsets = new int[2];
    int[] cardImageIds = new int[78];
    private String[] cardIds = new String[78];
    int magicChestTimerCount = 0;
    int rewardIndex = 0;
    int[] betAmounts = new int[]{50, 100, 200, 400};
    int[] betThresholds = new int[]{180, 300, 480, 600};
    int currentTurn = 0;
    boolean isGameOver = false;
    int suitIndex = 0;
    int retryCount = 0;
    private int dealCount = 5;
    private int[] layoutOffsets = new int[]{161, 170, 165, 161, 172, 166};
    private long lastClickTime = 0L;

    // Table theme selection
    View.OnClickListener slotClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // All four selection backgrounds are cleared first, so only the tapped button keeps
            // the marker. A view that matches none of the four leaves them all cleared and the
            // theme unchanged.
            topLayout.setBackgroundResource(0);
            boardLayout2.setBackgroundResource(0);
            centerLayout.setBackgroundResource(0);
            bottomLayout.setBackgroundResource(0);

            if (v == actionButtonA) {
                boardRenderer.playTapSound();
                topLayout.setBackgroundResource(DrawableIds.bot_card_b);
                tableLayout.setBackgroundResource(DrawableIds.table_black);
                GamePreferences.setTableTheme("black");
                return;
            }
            if (v == actionButtonB) {
                boardRenderer.playTapSound();
                boardLayout2.setBackgroundResource(DrawableIds.bot_card_b);
                tableLayout.setBackgroundResource(DrawableIds.table_blue);
                GamePreferences.setTableTheme("blue");
                return;
            }
            if (v == startButton) {
                boardRenderer.playTapSound();
                centerLayout.setBackgroundResource(DrawableIds.bot_card_b);
                tableLayout.setBackgroundResource(DrawableIds.table_green);
                GamePreferences.setTableTheme("green");
                return;
            }
            if (v == actionButtonD) {
                boardRenderer.playTapSound();
                bottomLayout.setBackgroundResource(DrawableIds.bot_card_b);
                tableLayout.setBackgroundResource(DrawableIds.table_red);
                GamePreferences.setTableTheme("red");
            }
        }
    };

    // First touch lifts a card, a second touch on the lifted card discards it
    View.OnTouchListener cardTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Both casts require this listener to be attached only to Card views. Returning true
            // consumes the whole gesture.
            Card pickedCard = (Card) v;
            PlayingOffline.this.indexOfView((ImageView) v);
            // This runs for every touch event, not only ACTION_DOWN, so currentAnswer always holds
            // the code of the last card touched.
            PlayingOffline.this.currentAnswer = pickedCard.getCode();

            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                cardRotation = event.getX();
                cardScale = event.getY();

                // A discard runs on a fixed schedule from this touch: at 0 ms the card slides to
                // deal2, at 375 ms it shrinks to 35% at deal2_2, at 750 ms it is hidden and the
                // hand is redealt, and at 2250 ms the phase returns to PLAYING and the turn
                // message is sent.
                if (dragCards.contains(pickedCard)) {
                    PlayingOffline.this.setDealingState(3);
                    dragCards.remove(pickedCard);

                    float targetX = PlayingOffline.this.findViewById(ViewIds2.deal2).getX();
                    float targetY = PlayingOffline.this.findViewById(ViewIds2.deal2).getY();
                    float targetXC = PlayingOffline.this.findViewById(ViewIds2.deal2_2).getX();
                    float targetYC = PlayingOffline.this.findViewById(ViewIds2.deal2_2).getY();

                    ObjectAnimator animX = ObjectAnimator.ofFloat(pickedCard, View.X, targetX);
                    ObjectAnimator animY = ObjectAnimator.ofFloat(pickedCard, View.Y, targetY);
                    ObjectAnimator animRotate = ObjectAnimator.ofFloat(pickedCard, View.ROTATION, 0f);

                    AnimatorSet AnimA = new AnimatorSet();
                    AnimA.playTogether(animX, animY, animRotate);
                    // Both stages use the literal 375, which matches moveDuration. Changing the
                    // field does not change these durations or the delays below.
                    AnimA.setDuration(375);
                    AnimA.start();

                    ObjectAnimator animX2 = ObjectAnimator.ofFloat(pickedCard, View.X, targetXC);
                    ObjectAnimator animY2 = ObjectAnimator.ofFloat(pickedCard, View.Y, targetYC);
                    ObjectAnimator scaleXC = ObjectAnimator.ofFloat(pickedCard, View.SCALE_X, 0.35f);
                    ObjectAnimator scaleYC = ObjectAnimator.ofFloat(pickedCard, View.SCALE_Y, 0.35f);

                    AnimatorSet AnimB = new AnimatorSet();
                    AnimB.playTogether(animX2, animY2, scaleXC, scaleYC);
                    AnimB.setDuration(375);

                    PlayingOffline.this.findViewById(ViewIds2.cardFour).setVisibility(View.INVISIBLE);

                    // Without a delayHandler none of the later steps are scheduled, so the card
                    // stays at deal2, is never removed from handCards2, and the phase never
                    // changes.
                    if (delayHandler != null) {
                        delayHandler.runDelayed(new Runnable() {
                            @Override
                            public void run() {
                                AnimB.start();
                            }
                        }, 375);
                    }

                    if (delayHandler != null) {
                        delayHandler.runDelayed(new Runnable() {
                            @Override
                            public void run() {
                                pickedCard.setVisibility(View.INVISIBLE);
                                // The discarded card leaves handCards2 only here, 750 ms after the
                                // touch, so during that time it is still part of the hand.
                                handCards2.remove(pickedCard);
                                PlayingOffline.this.findViewById(ViewIds2.deal2_2).setTag(pickedCard.getCode());
                                PlayingOffline.this.findViewById(ViewIds2.deal2_2).setVisibility(View.VISIBLE);

                                ImageView flyingCard = (ImageView) PlayingOffline.this.findViewById(ViewIds2.deal2_2);

                                ObjectAnimator rotateAnimator = ObjectAnimator.ofFloat(flyingCard,
                                        View.ROTATION, flyingCard.getRotation(), flyingCard.getRotation() + 360f);
                                rotateAnimator.setDuration(1500);
                                rotateAnimator.setInterpolator(new LinearInterpolator());
                                rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
                                rotateAnimator.start();

                                // The phase is saved as DEALING before the hand is sorted and
                                // redealt, and saved as PLAYING only 1500 ms later, so a state
                                // saved in between still shows the deal in progress.
                                bottomHidden = false;
                                GameUtils.gamePhase = GamePhase.DEALING;
                                saveGameState();

                                // The sort uses the natural ordering of Card, so the redeal lays
                                // out handCards2 in that order.
                                Collections.sort(handCards2);
                                dealCardsAnimated(225);

                                if (delayHandler != null) {
                                    delayHandler.runDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            GameUtils.gamePhase = GamePhase.PLAYING;
                                            saveGameState();
                                            PlayingOffline.this.sendTurnMessage();
                                        }
                                    }, 1500);
                                }
                            }
                        }, 750);
                    }
                } else {
                    ArrayList lifted = dragCards;
                    int size = lifted.size();
                    int i = 0;
                    while (i < size) {
                        Card c = (Card) lifted.get(i);
                        i++;
                        c.setY(c.getY() + DisplayUtils.scaleWidth(10));
                        dragCards.remove(c);
                    }
                    // Lifts the touched card by scaleWidth(10) and records it in dragCards, so the
                    // next touch on this same card takes the discard branch.
                    pickedCard.setY(pickedCard.getY() - DisplayUtils.scaleWidth(10));
                    dragCards.add(pickedCard);
                }
            }
            return true;
        }
    };

    // Plays the touched card from the hero's hand
    View.OnTouchListener playTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            Card pickedCard = (Card) v;
            int cardPosition = PlayingOffline.this.indexOfView((ImageView) v);
            int actionMasked = event.getActionMasked();
            // Returning false leaves the touch unconsumed, so no card is played while the popup is
            // shown.
            if (bannerLayout.getVisibility() == View.VISIBLE) {
                return false;
            }
            if (actionMasked == MotionEvent.ACTION_DOWN) {
                cardRotation = event.getX();
                cardScale = event.getY();
                PlayingOffline.this.setDealingState(3);
                canPick = false;
                // While a trump is being chosen, the first card played fixes the trump suit. The
                // trump is announced only in KATTE mode.
                if (delayedReveal) {
                    delayedReveal = false;
                    allowOffSuit = true;
                    trumpSuit = pickedCard.getSuit();
                    trumpRevealed = true;
                    if (GameUtils.offlineMode.equals("KATTE")) {
                        PlayingOffline.this.announceTrump();
                    }
                }
                // Timers are stopped and highlights cleared before playCard runs for the bottom
                // seat.
                PlayingOffline.this.cancelTimers();
                PlayingOffline.this.clearCardHighlights();
                PlayingOffline.this.findViewById(ViewIds2.playPrompt).setVisibility(View.GONE);
                PlayingOffline.this.placeCardInSlot(bottomSeat, pickedCard, cardPosition);
            }
            return true;
        }
    };

    public PlayingOffline() {
    }

    private void showTimedHighlight(int highlightLayerSeat, int highlightDelayMs) {
        if (highlightLayerSeat == bottomSeat) {
            findViewById(ViewIds2.CardB).setVisibility(View.VISIBLE);
            findViewById(ViewIds2.CardB).bringToFront();
        } else if (highlightLayerSeat == leftSeat) {
            findViewById(ViewIds2.CardD).setVisibility(View.VISIBLE);
            findViewById(ViewIds2.CardD).bringToFront();
        } else if (highlightLayerSeat == SLOT_TOP_LEFT) {
            findViewById(ViewIds2.CardC).setVisibility(View.VISIBLE);
            findViewById(ViewIds2.CardC).bringToFront();
        } else if (highlightLayerSeat == topSeat) {
            findViewById(ViewIds2.CardF).setVisibility(View.VISIBLE);
            findViewById(ViewIds2.CardF).bringToFront();
        } else if (highlightLayerSeat == southSeat) {
            findViewById(ViewIds2.CardE).setVisibility(View.VISIBLE);
            findViewById(ViewIds2.CardE).bringToFront();
        } else if (highlightLayerSeat == SLOT_RIGHT) {
            findViewById(ViewIds2.CardG).setVisibility(View.VISIBLE);
            findViewById(ViewIds2.CardG).bringToFront();
        }

        if (delayHandler != null) {
            // After the delay only the five opponent layers are hidden. CardB, shown for the
            // bottom seat, is not hidden here. With no delayHandler, nothing is hidden.
            delayHandler.runDelayed(() -> {
                findViewById(ViewIds2.CardD).setVisibility(View.INVISIBLE);
                findViewById(ViewIds2.CardC).setVisibility(View.INVISIBLE);
                findViewById(ViewIds2.CardF).setVisibility(View.INVISIBLE);
                findViewById(ViewIds2.CardE).setVisibility(View.INVISIBLE);
                findViewById(ViewIds2.CardG).setVisibility(View.INVISIBLE);
            }, highlightDelayMs);
        }
    }

    private int randomBootMultiplier() {
        // nextInt(16) returns 0 to 15, so a robot starts with 25 to 40 boots inclusive.
        return new Random().nextInt(16) + 25;
    }

    /**
     * Each seat draws from its own list: leftSeat from eastHand, SLOT_TOP_LEFT from leftCards,
     * topSeat from topCards, southSeat from rightCards, and SLOT_RIGHT from bottomLeftViews. For
     * bottomSeat or any other value no card is drawn and nothing spins, but the DEALING phase is
     * still saved.
     */
    private void animateDealtCard() {
        Card dealedCard = new Card(this);
        View animatedCard = null;

        if (activeSeat == leftSeat) {
            dealedCard = drawRandomCard(eastHand);
            currentAnswer = dealedCard.getCode();
            findViewById(ViewIds2.FlyingCardD).setTag(dealedCard.getCode());
            findViewById(ViewIds2.FlyingCardD).setVisibility(View.VISIBLE);
            animatedCard = findViewById(ViewIds2.FlyingCardD);
        } else if (activeSeat == SLOT_TOP_LEFT) {
            dealedCard = drawRandomCard(leftCards);
            currentAnswer = dealedCard.getCode();
            findViewById(ViewIds2.FlyingCardC).setTag(dealedCard.getCode());
            findViewById(ViewIds2.FlyingCardC).setVisibility(View.VISIBLE);
            animatedCard = findViewById(ViewIds2.FlyingCardC);
        } else if (activeSeat == topSeat) {
            dealedCard = drawRandomCard(topCards);
            currentAnswer = dealedCard.getCode();
            findViewById(ViewIds2.FlyingCardF).setTag(dealedCard.getCode());
            findViewById(ViewIds2.FlyingCardF).setVisibility(View.VISIBLE);
            animatedCard = findViewById(ViewIds2.FlyingCardF);
        } else if (activeSeat == southSeat) {
            dealedCard = drawRandomCard(rightCards);
            currentAnswer = dealedCard.getCode();
            findViewById(ViewIds2.FlyingCardE).setTag(dealedCard.getCode());
            findViewById(ViewIds2.FlyingCardE).setVisibility(View.VISIBLE);
            animatedCard = findViewById(ViewIds2.FlyingCardE);
        } else if (activeSeat == SLOT_RIGHT) {
            dealedCard = drawRandomCard(bottomLeftViews);
            currentAnswer = dealedCard.getCode();
            findViewById(ViewIds2.FlyingCardG).setTag(dealedCard.getCode());
            findViewById(ViewIds2.FlyingCardG).setVisibility(View.VISIBLE);
            animatedCard = findViewById(ViewIds2.FlyingCardG);
        }
        GameUtils.gamePhase = GamePhase.DEALING;
        saveGameState();

        if (animatedCard != null) {
            // Spins one full turn every 1500 ms and never stops by itself. The animator is not
            // kept, and each call starts another one on the same view.
            ObjectAnimator animator = ObjectAnimator.ofFloat(animatedCard, View.ROTATION, animatedCard.getRotation(), animatedCard.getRotation() + 360f);
            animator.setDuration(1500);
            animator.setInterpolator(new LinearInterpolator());
            animator.setRepeatCount(ObjectAnimator.INFINITE);
            animator.start();
        }
    }

    /**
     * Sorts the list in place in ascending order of getDifferent. Every element must be a
     * SuitWiseSortOnline, or the cast throws.
     */
    private void sortByScore(ArrayList meldedList) {
        Comparator sortByDifferentScore = new Comparator() {
            public int compareByScore(SuitWiseSortOnline obj1, SuitWiseSortOnline obj2) {
                if (obj1.getDifferent() >= obj2.getDifferent()) {
                    return 1;
                }
                if (obj1.getDifferent() == obj2.getDifferent()) {
                    return 0;
                }
                return -1;
            }

            @Override
            public int compare(Object o1, Object o2) {
                return compareByScore((SuitWiseSortOnline) o1, (SuitWiseSortOnline) o2);
            }
        };
        Collections.sort(meldedList, sortByDifferentScore);
    }

    /**
     * Shows currentAnswer on the flying view of the active seat. Unlike animateDealtCard, the
     * bottom seat is handled here, through deal2_2. Any other seat value changes no view.
     */
    private void animateSelectedCard() {
        View cardView = null;

        if (activeSeat == bottomSeat) {
            findViewById(ViewIds2.deal2_2).setTag(currentAnswer);
            findViewById(ViewIds2.deal2_2).setVisibility(View.VISIBLE);
            cardView = findViewById(ViewIds2.deal2_2);
        } else if (activeSeat == leftSeat) {
            findViewById(ViewIds2.FlyingCardD).setTag(currentAnswer);
            findViewById(ViewIds2.FlyingCardD).setVisibility(View.VISIBLE);
            cardView = findViewById(ViewIds2.FlyingCardD);
        } else if (activeSeat == SLOT_TOP_LEFT) {
            findViewById(ViewIds2.FlyingCardC).setTag(currentAnswer);
            findViewById(ViewIds2.FlyingCardC).setVisibility(View.VISIBLE);
            cardView = findViewById(ViewIds2.FlyingCardC);
        } else if (activeSeat == topSeat) {
            findViewById(ViewIds2.FlyingCardF).setTag(currentAnswer);
            findViewById(ViewIds2.FlyingCardF).setVisibility(View.VISIBLE);
            cardView = findViewById(ViewIds2.FlyingCardF);
        } else if (activeSeat == southSeat) {
            findViewById(ViewIds2.FlyingCardE).setTag(currentAnswer);
            findViewById(ViewIds2.FlyingCardE).setVisibility(View.VISIBLE);
            cardView = findViewById(ViewIds2.FlyingCardE);
        } else if (activeSeat == SLOT_RIGHT) {
            findViewById(ViewIds2.FlyingCardG).setTag(currentAnswer);
            findViewById(ViewIds2.FlyingCardG).setVisibility(View.VISIBLE);
            cardView = findViewById(ViewIds2.FlyingCardG);
        }

        if (cardView != null) {
            ObjectAnimator rotateCard = ObjectAnimator.ofFloat(cardView, View.ROTATION, cardView.getRotation(), cardView.getRotation() + 360f);
            rotateCard.setDuration(1500);
            rotateCard.setInterpolator(new LinearInterpolator());
            rotateCard.setRepeatCount(ObjectAnimator.INFINITE);
            rotateCard.start();
        }
    }

    /**
     * Sorts the list in place in ascending order of getMindiCounter. Every element must be a
     * SuitWiseSortOnline, or the cast throws.
     */
    private void sortByRank(ArrayList meldedList) {
        Comparator sortByRankCounter = new Comparator() {
            public int compareByRank(SuitWiseSortOnline left, SuitWiseSortOnline right) {
                if (left.getMindiCounter() >= right.getMindiCounter()) {
                    return 1;
                }
                if (left.getMindiCounter() == right.getMindiCounter()) {
                    return 0;
                }
                return -1;
            }

            @Override
            public int compare(Object item1, Object item2) {
                return compareByRank((SuitWiseSortOnline) item1, (SuitWiseSortOnline) item2);
            }
        };
        Collections.sort(meldedList, sortByRankCounter);
    }

    // Picks the group with the most cards of rank 10 or higher, else the largest group
    private ArrayList chooseBestGroup(ArrayList groups) {
        int index = 0;
        int highFirst = 0;
        int highSecond = 0;
        int highThird = 0;
        // Only groups 0, 1 and 2 have their high cards counted. A fourth or later group can only
        // be picked by size in the fallback below.
        for (int g = 0; g < groups.size(); g++) {
            for (int c = 0; c < ((ArrayList) groups.get(g)).size(); c++) {
                if (((Card) ((ArrayList) groups.get(g)).get(c)).getRank() >= 10) {
                    if (g == 0) {
                        highFirst++;
                    }
                    if (g == 1) {
                        highSecond++;
                    }
                    if (g == 2) {
                        highThird++;
                    }
                }
            }
        }
        // With exactly two groups, a tie in high cards goes to the larger group, and a tie in size
        // as well goes to the second group. Example: high counts 1 and 1 with sizes 4 and 4
        // returns groups.get(1).
        if (groups.size() == 2) {
            if (highFirst == highSecond) {
                if (((ArrayList) groups.get(0)).size() > ((ArrayList) groups.get(1)).size()) {
                    return (ArrayList) groups.get(0);
                }
                return (ArrayList) groups.get(1);
            }
            if (highFirst > highSecond) {
                return (ArrayList) groups.get(0);
            }
            return (ArrayList) groups.get(1);
        }
        ArrayList highCounts = new ArrayList<>();
        ArrayList groupIndexes = new ArrayList<>();
        // Only groups with at least one high card are candidates. groupIndexes keeps each
        // candidate's position in groups, parallel to highCounts.
        if (highFirst > 0) {
            highCounts.add(Integer.valueOf(highFirst));
            groupIndexes.add(Integer.valueOf(0));
        }
        if (highSecond > 0) {
            highCounts.add(Integer.valueOf(highSecond));
            groupIndexes.add(Integer.valueOf(1));
        }
        if (highThird > 0) {
            highCounts.add(Integer.valueOf(highThird));
            groupIndexes.add(Integer.valueOf(2));
        }
        int bestIndex;
        if (highCounts.size() > 0) {
            bestIndex = 0;
            int best = 0;
            // The strict comparison means ties go to the earliest group. Example: high counts 2,
            // 0, 2 give highCounts [2, 2] and groupIndexes [0, 2], so group 0 is returned.
            for (; index < highCounts.size(); index++) {
                if (((Integer) highCounts.get(index)).intValue() > best) {
                    best = (Integer) highCounts.get(index);
                    bestIndex = (Integer) groupIndexes.get(index);
                }
            }
        } else {
            // If no group has a high card, the largest group wins, and ties go to the earliest. An
            // empty groups list falls through to groups.get(0) and throws
            // IndexOutOfBoundsException.
            int best = 0;
            bestIndex = 0;
            for (; index < groups.size(); index++) {
                if (((ArrayList) groups.get(index)).size() > best) {
                    best = ((ArrayList) groups.get(index)).size();
                    bestIndex = index;
                }
            }
        }
        return (ArrayList) groups.get(bestIndex);
    }
    public static long lastTimestamp;
    FrameLayout effectLayer;
    FrameLayout overlayLayout;
    int roundCounter;
    float scaleFactor;
    int playerIndex;
    TextView messageText;
    ImageView hintImage;
    float[] cardAnchorsX;
    float[] cardAnchorsY;
    Button firstButton;
    float[] cardAnchorsAngle;
    Button secondButton;
    RoundedImageView avatarImageView;
    Vibrator vibrator;
    Animation blinkAnimation;
    TextView infoText;
    private boolean stopped = false;
    int maxHandSize;
    private int cardHeight2;
    boolean isDealing;
    int cardWidth2;
    int cardHeight;
    int deckStyle;
    View.OnTouchListener dragTouchListener;

    private void restorePlacedCards() {
        if (this.playedCards.size() > 0) {
            // A seat that matches no slot keeps the previous card's position, or (0,0) for the
            // first card.
            float x = 0;
            float y = 0;
            for (int i = 0; i < this.playedCards.size(); i++) {
                if (((PlayedCard) this.playedCards.get(i)).getSeat() == this.bottomSeat) {
                    x = this.bottomImage.getX();
                    y = this.bottomImage.getY();
                } else if (((PlayedCard) this.playedCards.get(i)).getSeat() == this.leftSeat) {
                    x = this.badgeTwo.getX();
                    y = this.badgeTwo.getY();
                } else if (((PlayedCard) this.playedCards.get(i)).getSeat() == this.SLOT_TOP_LEFT) {
                    x = this.badgeThree.getX();
                    y = this.badgeThree.getY();
                } else if (((PlayedCard) this.playedCards.get(i)).getSeat() == this.topSeat) {
                    x = this.badgeSix.getX();
                    y = this.badgeSix.getY();
                } else if (((PlayedCard) this.playedCards.get(i)).getSeat() == this.southSeat) {
                    x = this.badgeFive.getX();
                    y = this.badgeFive.getY();
                } else if (((PlayedCard) this.playedCards.get(i)).getSeat() == this.SLOT_RIGHT) {
                    x = this.badgeFour.getX();
                    y = this.badgeFour.getY();
                }
                ((PlayedCard) this.playedCards.get(i)).getCard().setX(x);
                ((PlayedCard) this.playedCards.get(i)).getCard().setY(y);
                ((PlayedCard) this.playedCards.get(i)).getCard().setVisibility(View.VISIBLE);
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
     * a null check becomes a no-op. DealHelper.playingHandler is static, so this affects every user of
     * it.
     */
    private void releaseHandlers() {
        if (this.delayHandler != null) {
            this.delayHandler.removeCallbacksAndMessages(null);
            this.delayHandler.removeCallbacks(null);
            this.delayHandler = null;
        }
        if (DealHelper.playingHandler != null) {
            DealHelper.playingHandler.removeCallbacksAndMessages(null);
            DealHelper.playingHandler.removeCallbacks(null);
            DealHelper.playingHandler = null;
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
     * topSeat, phaseIdle rises by 1 and bonusCount2 by 2.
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
                this.phaseIdle += 1;
                if (count > 0) {
                    this.bonusCount2 += count;
                }
            } else {
                this.coinTotal += 1;
                if (count > 0) {
                    this.levelNumber += count;
                }
            }

        } else if ((seat == this.bottomSeat) || (seat == this.SLOT_TOP_LEFT) || (seat == this.southSeat)) {
            this.phaseIdle += 1;
            if (count > 0) {
                this.bonusCount2 += count;
            }
        } else {
            this.coinTotal += 1;
            if (count > 0) {
                this.levelNumber += count;
            }
        }
        // Second pass for the per-suit tallies. Only the suit codes "k", "l", "c" and "f" are
        // tallied, so a ten of any other code counts toward bonusCount2 or levelNumber but
        // toward no per-suit total.
        int i = 0;
        while (i < this.playedCards.size()) {
            if (GameUtils.playerCount == 4) {
                if ((seat == this.bottomSeat) || (seat == this.topSeat)) {
                    if (((PlayedCard) this.playedCards.get(i)).getRank() == 10) {
                        if (((PlayedCard) this.playedCards.get(i)).getSuit().contentEquals("k")) {
                            this.hintCount += 1;
                        } else if (((PlayedCard) this.playedCards.get(i)).getSuit().contentEquals("l")) {
                            this.laalSeen += 1;
                        } else if (((PlayedCard) this.playedCards.get(i)).getSuit().contentEquals("c")) {
                            this.charkatSeen += 1;
                        } else if (((PlayedCard) this.playedCards.get(i)).getSuit().contentEquals("f")) {
                            this.correctCount += 1;
                        }
                    }
                } else if (((PlayedCard) this.playedCards.get(i)).getRank() == 10) {
                    if (((PlayedCard) this.playedCards.get(i)).getSuit().contentEquals("k")) {
                        this.cardsPerHand += 1;
                    } else if (((PlayedCard) this.playedCards.get(i)).getSuit().contentEquals("l")) {
                        this.bonusCount += 1;
                    } else if (((PlayedCard) this.playedCards.get(i)).getSuit().contentEquals("c")) {
                        this.charkatPending += 1;
                    } else if (((PlayedCard) this.playedCards.get(i)).getSuit().contentEquals("f")) {
                        this.fulliPending += 1;
                    }
                }
            } else if ((seat == this.bottomSeat) || (seat == this.SLOT_TOP_LEFT) || (seat == this.southSeat)) {
                if (((PlayedCard) this.playedCards.get(i)).getRank() == 10) {
                    if (((PlayedCard) this.playedCards.get(i)).getSuit().contentEquals("k")) {
                        this.hintCount += 1;
                    } else if (((PlayedCard) this.playedCards.get(i)).getSuit().contentEquals("l")) {
                        this.laalSeen += 1;
                    } else if (((PlayedCard) this.playedCards.get(i)).getSuit().contentEquals("c")) {
                        this.charkatSeen += 1;
                    } else if (((PlayedCard) this.playedCards.get(i)).getSuit().contentEquals("f")) {
                        this.correctCount += 1;
                    }
                }
            } else if (((PlayedCard) this.playedCards.get(i)).getRank() == 10) {
                if (((PlayedCard) this.playedCards.get(i)).getSuit().contentEquals("k")) {
                    this.cardsPerHand += 1;
                } else if (((PlayedCard) this.playedCards.get(i)).getSuit().contentEquals("l")) {
                    this.bonusCount += 1;
                } else if (((PlayedCard) this.playedCards.get(i)).getSuit().contentEquals("c")) {
                    this.charkatPending += 1;
                } else if (((PlayedCard) this.playedCards.get(i)).getSuit().contentEquals("f")) {
                    this.fulliPending += 1;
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
        imageView.setVisibility(View.VISIBLE);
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
            playCardToTable((FrameLayout) findViewById(ViewIds2.leftPlayerLayout), this.badgeTwo, card, this.eastHand, seat, 65, 245);
        } else if (seat == this.SLOT_TOP_LEFT) {
            if (GameUtils.playerCount == 4) {
                playCardToTable((FrameLayout) findViewById(ViewIds2.topLeftPlayerLayout), this.badgeThree, card, this.leftCards, seat, 90, 270);
            } else {
                playCardToTable((FrameLayout) findViewById(ViewIds2.topLeftPlayerLayout), this.badgeThree, card, this.leftCards, seat, 115, 295);
            }
        } else if (seat == this.topSeat) {
            playCardToTable((FrameLayout) findViewById(ViewIds2.topPlayerLayout), this.badgeSix, card, this.topCards, seat, 180, 360);
        } else if (seat == this.southSeat) {
            if (GameUtils.playerCount == 4) {
                playCardToTable((FrameLayout) findViewById(ViewIds2.southPlayerLayout), this.badgeFive, card, this.rightCards, seat, -90, 90);
            } else {
                playCardToTable((FrameLayout) findViewById(ViewIds2.southPlayerLayout), this.badgeFive, card, this.rightCards, seat, -115, 65);
            }
        } else if (seat == this.SLOT_RIGHT) {
            playCardToTable((FrameLayout) findViewById(ViewIds2.rightPlayerLayout), this.badgeFour, card, this.bottomLeftViews, seat, -65, 115);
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
        ((TextView) findViewById(ViewIds2.teamMindiKText)).setText("" + this.hintCount);
        ((TextView) findViewById(ViewIds2.teamMindiCText)).setText("" + this.charkatSeen);
        ((TextView) findViewById(ViewIds2.teamMindiFText)).setText("" + this.correctCount);
        ((TextView) findViewById(ViewIds2.teamMindiLText)).setText("" + this.laalSeen);
        ((TextView) findViewById(ViewIds2.teamHandsText)).setText("" + this.phaseIdle);
        ((TextView) findViewById(ViewIds2.opponentMindiKText)).setText("" + this.cardsPerHand);
        ((TextView) findViewById(ViewIds2.opponentMindiCText)).setText("" + this.charkatPending);
        ((TextView) findViewById(ViewIds2.opponentMindiFText)).setText("" + this.fulliPending);
        ((TextView) findViewById(ViewIds2.opponentMindiLText)).setText("" + this.bonusCount);
        ((TextView) findViewById(ViewIds2.opponentHandsText)).setText("" + this.coinTotal);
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
        GameUtils.gamePhase = GamePhase.DEALING;
        saveGameState();
        this.allCards.clear();
        this.handPager.getAdapter().notifyDataSetChanged();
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
            // Dealing starts 750 ms later only while delayHandler exists. After releaseHandlers
            // the round is built but never dealt.
            if (this.delayHandler != null) {
                this.delayHandler.postDelayed(new Runnable() {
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
        resultText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(18));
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
            resultMessage = "Your team acquired " + this.bonusCount2 + " mindis & total " + this.phaseIdle + " hands";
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
            resultMessage = "Opponents acquired " + this.levelNumber + " mindis & total " + this.coinTotal + " hands";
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
                GameUtils.gamePhase = GamePhase.PICKING_HIDDEN;
                saveGameState();
                ((Card) this.handCards2.get(i)).setOnTouchListener(this.cardTouchListener);
            } else {
                card.setImageResource(Card.resourceIdFor(((Card) this.handCards2.get(i)).getCode()));
                setDealingState(3);
            }
            card.setVisibility(View.VISIBLE);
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
            findViewById(ViewIds2.hiddenCardHint).setVisibility(View.VISIBLE);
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
        // The chips are credited before any animation. If delayHandler is null, the coins still
        // land but bootValueLabel is not refreshed and no timer starts.
        GamePreferences.setChips(GamePreferences.getChips() + this.betAmounts[this.magicChestDataIndex]);
        int[] localIntArray = new int[2];
        this.bootValueLabel.getLocationInWindow(localIntArray);
        int coinViewX = localIntArray[0];
        int coinViewY = localIntArray[1];
        int coinsX = coinViewX;
        int coinsY = coinViewY;
        final TextView coinTextView = new TextView(this);
        coinTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(15));
        coinTextView.setTypeface(GameUtils.fontBold);
        coinTextView.setTextColor(getResources().getColor(ColorIds.coinText));
        coinTextView.setText("+" + this.betAmounts[this.magicChestDataIndex] + " Coins.");
        // Window coordinates are used as margins. The label lands on bootValueLabel only if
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
        this.boardRenderer.playDiscardSound();
        if (this.delayHandler != null) {
            this.delayHandler.runDelayed(new Runnable() {
                @Override
                public void run() {
                    coinTextView.setVisibility(View.GONE);
                    PlayingOffline.this.bootValueLabel.setText(GameUtils.formatScore(GamePreferences.getChips()));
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
        card.setVisibility(View.VISIBLE);
        return card;
    }
    ImageView badgeTwo;
    Animation slideInAnim;
    private boolean isPaused2 = false;
    TextView scoreText;
    float cardGap;
    float cardX;
    float cardY;
    Button actionButton;
    FrameLayout highlightLayerC;
    boolean showBottomCards;
    public int activeSeat2;
    Button backButton;
    Button closeHistoryButton;
    TextView pointsTwo;
    int turnIndex;
    ArrayList deckCards;

    /**
     * Every size is scaled from a base value and keeps that base's aspect ratio. Integer division
     * truncates, so a media container of scalePixels(275) = 550 gets a width of 550 * 336 / 275 =
     * 672. Text size unit 0 is TypedValue.COMPLEX_UNIT_PX, so the scaled values are applied as raw
     * pixels.
     */
    private void sizeAdViewLayout(NativeAdView nativeAdView) {
        int scalePixels = GameUtils.scalePixels(275);
        nativeAdView.findViewById(ViewIds2.adMediaContainer).getLayoutParams().height = scalePixels;
        nativeAdView.findViewById(ViewIds2.adMediaContainer).getLayoutParams().width = (scalePixels * 336) / 275;
        int scalePixels2 = GameUtils.scalePixels(50);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) nativeAdView.findViewById(ViewIds2.adIconView).getLayoutParams();
        layoutParams.width = scalePixels2;
        layoutParams.height = scalePixels2;
        int scalePixels3 = GameUtils.scalePixels(189);
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) findViewById(ViewIds2.adMediaView).getLayoutParams();
        layoutParams2.height = scalePixels3;
        layoutParams2.width = (scalePixels3 * 336) / 189;
        int scalePixels4 = GameUtils.scalePixels(80);
        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) findViewById(ViewIds2.adIconContainer).getLayoutParams();
        layoutParams3.width = scalePixels4;
        layoutParams3.height = scalePixels4;
        int scalePixels5 = GameUtils.scalePixels(3);
        layoutParams3.setMargins(scalePixels5, scalePixels5, scalePixels5, scalePixels5);
        ((TextView) nativeAdView.findViewById(ViewIds2.adHeadlineText)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameUtils.scalePixels(15));
        int scalePixels6 = GameUtils.scalePixels(25);
        ((LinearLayout.LayoutParams) nativeAdView.findViewById(ViewIds2.adHeaderRow).getLayoutParams()).height = scalePixels6;
        int scalePixels7 = GameUtils.scalePixels(20);
        ViewGroup.MarginLayoutParams layoutParams4 = (ConstraintLayout.LayoutParams) nativeAdView.findViewById(ViewIds2.adBadgeText).getLayoutParams();
        layoutParams4.height = scalePixels7;
        // The badge is 1.5 times as wide as it is high, e.g. 20 high gives 30 wide.
        layoutParams4.width = (scalePixels7 * 30) / 20;
        ((TextView) nativeAdView.findViewById(ViewIds2.adBadgeText)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameUtils.scalePixels(12));
        ((ConstraintLayout.LayoutParams) nativeAdView.findViewById(ViewIds2.adInfoLayout).getLayoutParams()).leftMargin = GameUtils.scalePixels(10);
        int scalePixels8 = GameUtils.scalePixels(30);
        LinearLayout.LayoutParams layoutParams5 = (LinearLayout.LayoutParams) nativeAdView.findViewById(ViewIds2.adCallToActionButton).getLayoutParams();
        layoutParams5.height = scalePixels8;
        // The button is four times as wide as it is high.
        layoutParams5.width = (scalePixels8 * 120) / 30;
        // Both margins are a tenth of the button height, e.g. 30 gives 3.
        layoutParams5.bottomMargin = (scalePixels8 * 3) / 30;
        layoutParams5.rightMargin = (scalePixels8 * 3) / 30;
        ((Button) nativeAdView.findViewById(ViewIds2.adCallToActionButton)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameUtils.scalePixels(12));
    }

    /**
     * Adds a new card-stack image to the animation layer at the given frame's window position.
     * Only indexes 1 to 6 set an image; any other index still adds a visible view with no
     * drawable.
     */
    private ImageView createCardView(FrameLayout frameLayout, int index) {
        ImageView imageView = new ImageView(this);

        int[] coords = new int[2];
        frameLayout.getLocationInWindow(coords);
        // Window coordinates are used as offsets inside the animation layer, so the copy lines up
        // with the frame only if that layer starts at the window origin.
        imageView.setX(coords[0]);
        imageView.setY(coords[1]);

        imageView.setScaleX(1f);
        imageView.setScaleY(1f);

        // Both sides go through scaleWidth, so the 150:104 ratio holds on any screen.
        int width = DisplayUtils.scaleWidth(150);
        int height = DisplayUtils.scaleWidth(104);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        FrameLayout parent = findViewById(ViewIds2.cardAnimationLayer);
        parent.addView(imageView, params);

        if (index == 1) {
            imageView.setImageResource(DrawableIds.cardStackOne);
        } else if (index == 2) {
            imageView.setImageResource(DrawableIds.cardStackTwo);
        } else if (index == 3) {
            imageView.setImageResource(DrawableIds.cardStackThree);
        } else if (index == 4) {
            imageView.setImageResource(DrawableIds.cardStackFour);
        } else if (index == 5) {
            imageView.setImageResource(DrawableIds.cardStackFive);
        } else if (index == 6) {
            imageView.setImageResource(DrawableIds.cardStackSix);
        }

        imageView.setVisibility(View.VISIBLE);

        return imageView;
    }

    private void applyTypeface() {
        ((TextView) findViewById(ViewIds2.statusTitleText)).setTypeface(GameUtils.fontBold);
        ((TextView) findViewById(ViewIds2.statusValueText)).setTypeface(GameUtils.fontBold);
        ((TextView) findViewById(ViewIds2.roundTitleText)).setTypeface(GameUtils.fontBold);
        ((TextView) findViewById(ViewIds2.roundValueText)).setTypeface(GameUtils.fontBold);
        ((TextView) findViewById(ViewIds2.teamOneTitleText)).setTypeface(GameUtils.fontBold);
        ((TextView) findViewById(ViewIds2.teamOneValueText)).setTypeface(GameUtils.fontBold);
        ((TextView) findViewById(ViewIds2.teamTwoTitleText)).setTypeface(GameUtils.fontBold);
        ((TextView) findViewById(ViewIds2.teamTwoValueText)).setTypeface(GameUtils.fontBold);
        ((TextView) findViewById(ViewIds2.tricksTitleText)).setTypeface(GameUtils.fontBold);
        ((TextView) findViewById(ViewIds2.tricksValueText)).setTypeface(GameUtils.fontBold);
    }

    /**
     * True when at least one card's rank is not 10; false for an empty list or a list holding only
     * 10s. The loop keeps the last such index, but only whether one was found matters.
     */
    private boolean hasCardsNotTen(ArrayList arrayList) {
        int i = -1;
        for(int x = 0; x < arrayList.size(); ++x){
            if (((Card)arrayList.get(x)).getRank() != 10) {
                i = x;
            }
        }
        // Same as i != -1.
        return (i == -1 ? 1 : 0) == 0;
    }

    /**
     * Tints every trump-suit card in the trick and in all six hand lists, and clears the tint on
     * the rest so tints from an earlier trump do not linger. trumpSuit must be non-null. While it
     * is empty, existing tints are left as they are. Every hand list must hold Card objects, or
     * the cast fails.
     */
    final void highlightLeadSuit() {
        if(!trumpSuit.equals("")) {
            for(int i1 = 0; i1 < playedCards.size(); ++i1){
                if(((PlayedCard) playedCards.get(i1)).getSuit().equals(trumpSuit)) {
                    ((PlayedCard) playedCards.get(i1)).getCard().setColorFilter(getResources().getColor(ColorIds.trumpHighlight), PorterDuff.Mode.MULTIPLY);
                } else {
                    ((PlayedCard) playedCards.get(i1)).getCard().setColorFilter(null);
                }
            }

            for(int i1 = 0; i1 < handCards2.size(); ++i1){
                if(((Card) handCards2.get(i1)).getSuit().equals(trumpSuit)) {
                    ((Card) handCards2.get(i1)).setColorFilter(getResources().getColor(ColorIds.trumpHighlight), PorterDuff.Mode.MULTIPLY);
                } else {
                    ((Card) handCards2.get(i1)).setColorFilter(null);
                }
            }

            for(int i1 = 0; i1 < eastHand.size(); ++i1){
                if(((Card) eastHand.get(i1)).getSuit().equals(trumpSuit)) {
                    ((Card) eastHand.get(i1)).setColorFilter(getResources().getColor(ColorIds.trumpHighlight), PorterDuff.Mode.MULTIPLY);
                } else {
                    ((Card) eastHand.get(i1)).setColorFilter(null);
                }
            }

            for(int i1 = 0; i1 < leftCards.size(); ++i1){
                if(((Card) leftCards.get(i1)).getSuit().equals(trumpSuit)) {
                    ((Card) leftCards.get(i1)).setColorFilter(getResources().getColor(ColorIds.trumpHighlight), PorterDuff.Mode.MULTIPLY);
                } else {
                    ((Card) leftCards.get(i1)).setColorFilter(null);
                }
            }

            for(int i1 = 0; i1 < topCards.size(); ++i1){
                if(((Card) topCards.get(i1)).getSuit().equals(trumpSuit)) {
                    ((Card) topCards.get(i1)).setColorFilter(getResources().getColor(ColorIds.trumpHighlight), PorterDuff.Mode.MULTIPLY);
                } else {
                    ((Card) topCards.get(i1)).setColorFilter(null);
                }
            }

            for(int i1 = 0; i1 < rightCards.size(); ++i1){
                if(((Card) rightCards.get(i1)).getSuit().equals(trumpSuit)) {
                    ((Card) rightCards.get(i1)).setColorFilter(getResources().getColor(ColorIds.trumpHighlight), PorterDuff.Mode.MULTIPLY);
                } else {
                    ((Card) rightCards.get(i1)).setColorFilter(null);
                }
            }

            for(int i1 = 0; i1 < bottomLeftViews.size(); ++i1){
                if(((Card) bottomLeftViews.get(i1)).getSuit().equals(trumpSuit)) {
                    ((Card) bottomLeftViews.get(i1)).setColorFilter(getResources().getColor(ColorIds.trumpHighlight), PorterDuff.Mode.MULTIPLY);
                } else {
                    ((Card) bottomLeftViews.get(i1)).setColorFilter(null);
                }
            }
        }
    }

    /**
     * Picks a suit from a hand, stores it in trumpSuit and returns it. Cards whose suit is none of
     * the four letters are ignored. If no branch matches, trumpSuit keeps its earlier value. The
     * hand must hold at least one card of the four suits; with none, the pile list is empty and
     * get(0) in the last branch throws IndexOutOfBoundsException.
     */
    private String chooseLeadSuit(ArrayList arrayList) {
        ArrayList K = new ArrayList();
        ArrayList L = new ArrayList();
        ArrayList C = new ArrayList();
        ArrayList F = new ArrayList();
        ArrayList<ArrayList> arrayOfArrays = new ArrayList();

        for (Object o : arrayList) {
            Card card = (Card)o;

            if(card.getSuit().contentEquals("k")) {
                K.add(card);
            } else if(card.getSuit().contentEquals("l")) {
                L.add(card);
            }else if(card.getSuit().contentEquals("c")) {
                C.add(card);
            } else if(card.getSuit().contentEquals("f")) {
                F.add(card);
            }
        }

        // Piles are added in the order k, c, f, l, which is the order pickBestPile receives them
        // in.
        if(K.size() > 0) {
            arrayOfArrays.add(K);
        }
        if(C.size() > 0) {
            arrayOfArrays.add(C);
        }
        if(F.size() > 0) {
            arrayOfArrays.add(F);
        }
        if(L.size() > 0) {
            arrayOfArrays.add(L);
        }


        // With only one suit present the other piles are empty, so the size comparison can match
        // only that suit.
        if(arrayOfArrays.size() == 1) {
            if(arrayOfArrays.get(0).size() == K.size()) {
                trumpSuit = "k";
            } else if(arrayOfArrays.get(0).size() == C.size()) {
                trumpSuit = "c";
            } else if(arrayOfArrays.get(0).size() == F.size()) {
                trumpSuit = "f";
            } else if(arrayOfArrays.get(0).size() == L.size()) {
                trumpSuit = "l";
            }
        } else if(arrayOfArrays.size() == 2) {
            // bestPile is one of the suit piles. The non-empty check is needed because an empty
            // pile is contained in any list.
            ArrayList bestPile = chooseBestGroup(arrayOfArrays);
            if(bestPile.containsAll(K) && K.size() > 0) {
                trumpSuit = "k";
            } else if(bestPile.containsAll(C) && C.size() > 0) {
                trumpSuit = "c";
            } else if(bestPile.containsAll(F) && F.size() > 0) {
                trumpSuit = "f";
            } else if(bestPile.containsAll(L) && L.size() > 0) {
                trumpSuit = "l";
            }
        } else {
            // keep only the piles with the largest and second largest sizes
            int highest = arrayOfArrays.get(0).size();
            int secondHighest = arrayOfArrays.get(0).size();

            for(int x = 0; x < arrayOfArrays.size(); ++x) {
                if (arrayOfArrays.get(x).size() > highest) {
                    secondHighest = highest;
                    highest = arrayOfArrays.get(x).size();
                } else if (arrayOfArrays.get(x).size() > secondHighest) {
                    secondHighest = arrayOfArrays.get(x).size();
                }
            }

            ArrayList<ArrayList> pileOfPiles = new ArrayList();

            // Every pile whose size equals either value is kept, so ties can pass more than two
            // piles to pickBestPile.
            for(int z = 0; z < arrayOfArrays.size(); ++z) {
                if (arrayOfArrays.get(z).size() == highest) {
                    pileOfPiles.add(arrayOfArrays.get(z));
                } else if (arrayOfArrays.get(z).size() == secondHighest) {
                    pileOfPiles.add(arrayOfArrays.get(z));
                }
            }

            ArrayList bestPile = chooseBestGroup(pileOfPiles);
            if(bestPile.containsAll(K) && K.size() > 0) {
                trumpSuit = "k";
            } else if(bestPile.containsAll(C) && C.size() > 0) {
                trumpSuit = "c";
            } else if(bestPile.containsAll(F) && F.size() > 0) {
                trumpSuit = "f";
            } else if(bestPile.containsAll(L) && L.size() > 0) {
                trumpSuit = "l";
            }
        }

        return trumpSuit;
    }


    /**
     * Clears every card list and hides the seat indicators, then either redeals or leaves for the
     * dashboard. Click listeners are set again on each call.
     */
    private void resetBoard() {
        backButton.setOnClickListener(this);
        actionButton.setOnClickListener(this);
        scoreText.setOnClickListener(this);
        highlightLayerC.setOnClickListener(this);

        if(allPlayedCards.size() > 0) {
            allPlayedCards.clear();
        }

        findViewById(ViewIds2.seatIndicatorBottom).setVisibility(View.INVISIBLE);
        findViewById(ViewIds2.seatIndicatorRight).setVisibility(View.INVISIBLE);
        findViewById(ViewIds2.seatIndicatorTop).setVisibility(View.INVISIBLE);
        findViewById(ViewIds2.seatIndicatorLeft).setVisibility(View.INVISIBLE);


        if(handCards2.size() > 0) {
            handCards2.clear();
        }

        if(rightCards.size() > 0) {
            rightCards.clear();
        }

        if(bottomLeftViews.size() > 0) {
            bottomLeftViews.clear();
        }

        if(topCards.size() > 0) {
            topCards.clear();
        }

        if(leftCards.size() > 0) {
            leftCards.clear();
        }

        if(eastHand.size() > 0) {
            eastHand.clear();
        }

        if(playedCards.size() > 0) {
            playedCards.clear();
        }

        if(playedCards.size() > 0) {
            playedCards.clear();
        }

        // With enough chips, the shared scale values and card layout are zeroed before
        // refreshBoard runs.
        if(GamePreferences.getChips() >= GameUtils.bootValue) {
            for (int i = 0; i < GameUtils.scaleValues.length; ++i) {
                GameUtils.scaleValues[i] = 0f;
            }
            cardWidth = 0;
            cardGap = 0;
            cardX = 0;
            cardY = 0;
            settleCoins();
        } else {
            // not enough chips to play another round: go back to the dashboard
            GameUtils.isShowing = true;
            Intent in = new Intent(PlayingOffline.this,
                    Dashboard.class);
            // CLEAR_TOP removes the activities above an existing Dashboard in the task instead of
            // stacking another one on top.
            in.setFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(in);
            releaseResources();
            // Clearing the static instance before finish keeps other code from reaching this
            // finished activity through it.
            instance = null;
            finish();
        }
    }

    /**
     * Settles the trick. It marks the round end and saves before the winner is known, then records
     * the winning seat in currentTurn and activeSeat2 and sweeps the trick after 375 ms.
     */
    private void determineWinner() {
        GameUtils.gamePhase = GamePhase.ROUND_END;
        saveGameState();
        int indexE = 0;
        Card pile2 = null;

        // The first card starts as the lead. Because of >=, an equal rank in the same suit goes to
        // the later card. Once a trump leads, only a trump can take over.
        for(int i = 0; i < playedCards.size(); ++i) {
            // the card takes the lead if it beats the current best one of the suit or trumps it
            if(pile2 != null && (((PlayedCard)playedCards.get(i)).toString().contentEquals(trumpSuit + "-14") || ((PlayedCard)playedCards.get(i)).getRank() == 14 && ((PlayedCard)playedCards.get(i)).getSuit().contentEquals(pile2.getSuit()) || ((PlayedCard)playedCards.get(i)).getRank() >= pile2.getRank() && ((PlayedCard)playedCards.get(i)).getSuit().contentEquals(pile2.getSuit()) || ((PlayedCard)playedCards.get(i)).getSuit().contentEquals(trumpSuit) && !pile2.getSuit().contentEquals(trumpSuit))) {
                pile2 = ((PlayedCard)playedCards.get(i)).getCard();
                indexE = ((PlayedCard)playedCards.get(i)).getSeat();
            } else if(pile2 == null) {
                pile2 = ((PlayedCard)playedCards.get(i)).getCard();
                indexE = ((PlayedCard)playedCards.get(i)).getSeat();

            }

            // Every card in the trick goes into allPlayedCards, whether it wins or not.
            allPlayedCards.add(((PlayedCard)playedCards.get(i)).getCard());
        }

        // With an empty trick, indexE stays 0, so seat 0 is counted and the sweep is still
        // scheduled.
        currentTurn = indexE;
        countPlayedCards(indexE);

        activeSeat2 = indexE;
        if(playedCards.size() > 0) {
            // The Runnable reads activeSeat2 and the static playedCards when it runs, not when it
            // is posted.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for(int x = 0; x < playedCards.size(); ++x) {
                    }
                    addRound(activeSeat2, playedCards, "Winner");
                }
            });

        }
        // The local copy makes the null check and the post use the same handler. With no handler,
        // no sweep runs.
        DelayedHandler handler = delayHandler;
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    sweepTrickToPile(activeSeat2);
                }
            }, 375L);
        }
    }
    public static int rightTo90ToLeft=0;
    public static int rightTo180ToTop=0;
    public static int rightTo270ToRight=0;
    public static int patternC=0;
    public static int patternD=0;
    public static int patternC2=0;
    TextView badgeText;
    FrameLayout boardLayout;
    Button passButton;
    FrameLayout bannerLayout;
    int width;
    int height;
    SuitRankFilter leftPileView;
    SuitRankFilter meldsB;
    SuitRankFilter bottomPileView;
    SuitRankFilter meldsD;
    PageChangeListener pageChangeListener;
    float touchOffset;
    FrameLayout topLayout;
    FrameLayout boardLayout2;
    FrameLayout centerLayout;
    FrameLayout bottomLayout;
    ImageView backgroundImage;
    Button actionButtonA;
    Button actionButtonB;
    Button startButton;
    Button actionButtonD;
    ImageView bottomImage;
    ImageView badgeThree;
    ImageView badgeSix;
    ImageView badgeFive;
    ImageView badgeFour;
    ImageView bannerView;
    ImageView backImage;
    int line;
    private int maxCards;

    private void configureViews() {
        // Seat indices differ between the four-player and the six-player table.
        if(GameUtils.playerCount==4){
        findViewById(ViewIds2.lowerLeftSeat).setVisibility(View.INVISIBLE);
        findViewById(ViewIds2.lowerRightSeat).setVisibility(View.INVISIBLE);
        bottomSeat=0;SLOT_TOP_LEFT=1;topSeat=2;southSeat=3;leftSeat=6;
        SLOT_RIGHT=7;}else {
            bottomSeat=0;leftSeat=1;SLOT_TOP_LEFT=2;topSeat=3;southSeat=4;SLOT_RIGHT=5;
        }


        // The screen size is read from the application context's default display and stored in the
        // width and height fields for later use.
        DisplayMetrics metrics1 = new DisplayMetrics();
        final Context context = getApplicationContext();
        final WindowManager windowsManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowsManager.getDefaultDisplay().getMetrics(metrics1);
        width = metrics1.widthPixels;
        height = metrics1.heightPixels;
        // Layout params are edited in place, without setLayoutParams. The new sizes show only when
        // the views next go through a layout pass.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) findViewById(ViewIds2.tableFrame).getLayoutParams();
        // Negative margins let the table frame extend past its parent: 30 scaled units above and
        // below, 15 on each side.
        layoutParams.bottomMargin = DisplayUtils.scaleWidth(-30);
        layoutParams.topMargin = DisplayUtils.scaleWidth(-30);
        layoutParams.rightMargin = DisplayUtils.scaleWidth(-15);
        layoutParams.leftMargin = DisplayUtils.scaleWidth(-15);
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) findViewById(ViewIds2.menuBar).getLayoutParams();
        layoutParams1.leftMargin = DisplayUtils.scaleWidth(5);
        layoutParams1.topMargin = DisplayUtils.scaleWidth(5);

        FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) findViewById(ViewIds2.infoBadge).getLayoutParams();
        layoutParams2.topMargin = DisplayUtils.scaleWidth(72);
        layoutParams2.rightMargin = DisplayUtils.scaleWidth(140);
        FrameLayout.LayoutParams layoutParams4 = (FrameLayout.LayoutParams) findViewById(ViewIds2.scoreChip).getLayoutParams();
        int scaledHeight = DisplayUtils.scaleWidth(31);
        // Every derived size multiplies first and divides last, so integer division keeps the
        // design ratio. Writing scaledHeight * (96 / 31) would multiply by 3. For example, a
        // scaled height of 62 gives a width of 62 * 96 / 31 = 192.
        layoutParams4.width = scaledHeight * 96 / 31;
        layoutParams4.height = scaledHeight;
        findViewById(ViewIds2.scoreChip).setPadding(DisplayUtils.scaleWidth(15), 0, DisplayUtils.scaleWidth(3), 0);
        FrameLayout.LayoutParams layoutParams5 = (FrameLayout.LayoutParams) findViewById(ViewIds2.roundInfo).getLayoutParams();
        int scaledHeight2 = DisplayUtils.scaleWidth(22);
        layoutParams5.height = scaledHeight2;
        // The width and both margins scale from the same value, so the whole group keeps its
        // shape. For example, 33 gives a width of 3003 / 22 = 136 after truncation, a top margin
        // of 112 and a left margin of 210.
        layoutParams5.width = scaledHeight2 * 91/22;
        layoutParams5.topMargin = scaledHeight2 * 75/22;
        layoutParams5.leftMargin = scaledHeight2 * 140/22;

        FrameLayout.LayoutParams layoutParams6 = (FrameLayout.LayoutParams) findViewById(ViewIds2.titleBanner).getLayoutParams();
        layoutParams6.height = GameUtils.scalePixels(58);
        // The dialog elements are sized with GameUtils.scalePixels, while the table uses
        // DisplayUtils.scaleWidth. Moving a view from one group to the other changes which scaling
        // applies to it.
        layoutParams6.width = layoutParams6.height * 499 / 58;

        FrameLayout.LayoutParams layoutParams7 = (FrameLayout.LayoutParams) findViewById(ViewIds2.titleButton).getLayoutParams();
        int scaledHeight7 = GameUtils.scalePixels(27);
        layoutParams7.height = scaledHeight7;
        layoutParams7.width = scaledHeight7 * 84/27;
        layoutParams7.topMargin = scaledHeight7 * 8/27;

        FrameLayout.LayoutParams layoutParams8 = (FrameLayout.LayoutParams) findViewById(ViewIds2.dialogCloseButton).getLayoutParams();
        int scaledHeight8 = GameUtils.scalePixels(45);
        layoutParams8.height = scaledHeight8;
        layoutParams8.width = scaledHeight8 * 45/45;
        layoutParams8.topMargin = scaledHeight8 * 5/45;
        layoutParams8.rightMargin = scaledHeight8 * 10/45;

        FrameLayout.LayoutParams layoutParams9 = (FrameLayout.LayoutParams) findViewById(ViewIds2.dialogContent).getLayoutParams();
        layoutParams9.leftMargin = GameUtils.scalePixels(10);
        layoutParams9.rightMargin = GameUtils.scalePixels(10);
        // When isPur is true, the dialog content sits flush at the top, aligned top-left.
        // Otherwise it is pushed down by 50 scaled units.
        if(GamePreferences.isPur()) {
            layoutParams9.topMargin = 0;
            ((LinearLayout) findViewById(ViewIds2.dialogContent)).setGravity(Gravity.TOP | Gravity.LEFT);
        } else {
            layoutParams9.topMargin = GameUtils.scalePixels(50);
        }
        if(GamePreferences.isPur()) {
            LinearLayout.LayoutParams layoutParams10 = (LinearLayout.LayoutParams) findViewById(ViewIds2.dialogPanel).getLayoutParams();
            // This branch uses a taller panel, 312 versus 299, and carries its own top margin. For
            // example, 312 scaled to 624 gives a width of 494, a right margin of 20 and a top
            // margin of 100.
            int scaledHeight10 = GameUtils.scalePixels(312);
            layoutParams10.height = scaledHeight10;
            layoutParams10.width = scaledHeight10 * 247 / 312;
            layoutParams10.rightMargin = scaledHeight10 * 10 / 312;
            layoutParams10.topMargin = scaledHeight10 * 50 / 312;
            ((LinearLayout) findViewById(ViewIds2.dialogPanel)).setBackgroundResource((DrawableIds.dialogPanelAlt));
        } else {
            LinearLayout.LayoutParams layoutParams10 = (LinearLayout.LayoutParams) findViewById(ViewIds2.dialogPanel).getLayoutParams();
            int scaledHeight10 = GameUtils.scalePixels(299);
            layoutParams10.height = scaledHeight10;
            layoutParams10.width = scaledHeight10 * 247 / 299;
            layoutParams10.rightMargin = scaledHeight10 * 10 / 299;
        }

        LinearLayout.LayoutParams B6LP = (LinearLayout.LayoutParams) findViewById(ViewIds2.dialogHeader).getLayoutParams();
        int scaledB6 = GameUtils.scalePixels(42);
        B6LP.height = scaledB6;
        B6LP.width = scaledB6 * 187 / 42;
        B6LP.topMargin = scaledB6 * 15 / 42;

        LinearLayout.LayoutParams C6LP = (LinearLayout.LayoutParams) findViewById(ViewIds2.dialogDividerTop).getLayoutParams();
        int scaledC6 = GameUtils.scalePixels(15);
        C6LP.height = scaledC6;
        C6LP.width = scaledC6 * 210 / 15;

        LinearLayout.LayoutParams Q6LP = (LinearLayout.LayoutParams) findViewById(ViewIds2.dialogIcon).getLayoutParams();
        int scaledQ6 = GameUtils.scalePixels(37);
        Q6LP.height = scaledQ6;
        Q6LP.width = scaledQ6 * 80 / 37;

        LinearLayout.LayoutParams D6LP = (LinearLayout.LayoutParams) findViewById(ViewIds2.dialogTextContainer).getLayoutParams();
        D6LP.leftMargin = GameUtils.scalePixels(15);
        D6LP.rightMargin = GameUtils.scalePixels(20);

        LinearLayout.LayoutParams A6LP = (LinearLayout.LayoutParams) findViewById(ViewIds2.dialogDividerBottom).getLayoutParams();
        int scaledA6 = GameUtils.scalePixels(15);
        A6LP.height = scaledA6;
        A6LP.width = scaledA6 * 210 / 15;

        // topLayout, boardLayout2, centerLayout, bottomLayout and the four action buttons are
        // fields that are not looked up here. They must be assigned before this method runs, or
        // getLayoutParams throws. The same applies to scoreText, actionButton, backButton, the
        // badge images, bannerView, backgroundImage, backImage, badgeText, bannerLayout and
        // closeHistoryButton.
        LinearLayout.LayoutParams v51 = (LinearLayout.LayoutParams) topLayout.getLayoutParams();
        int scaledV51 = GameUtils.scalePixels(60);
        v51.height = scaledV51;
        v51.width = scaledV51 * 88 / 60;
        v51.rightMargin = scaledV51 * 10 / 60;


        LinearLayout.LayoutParams y51 = (LinearLayout.LayoutParams) boardLayout2.getLayoutParams();
        int scaledY51 = GameUtils.scalePixels(60);
        y51.width = scaledY51 * 88 / 60;
        y51.height = scaledY51;

        LinearLayout.LayoutParams s51 = (LinearLayout.LayoutParams) centerLayout.getLayoutParams();
        int scaledS51 = GameUtils.scalePixels(60);
        s51.height = scaledS51;
        s51.width = scaledS51 * 88 / 60;
        s51.rightMargin = scaledS51 * 10 / 60;


        LinearLayout.LayoutParams k51 = (LinearLayout.LayoutParams) bottomLayout.getLayoutParams();
        int scaledK51 = GameUtils.scalePixels(60);
        k51.width = scaledK51 * 88 / 60;
        k51.height = scaledK51;

        FrameLayout.LayoutParams m51 = (FrameLayout.LayoutParams) actionButtonA.getLayoutParams();
        int scaledM51 = GameUtils.scalePixels(60);
        m51.height = scaledM51;
        m51.width = scaledM51 * 88 / 60;


        FrameLayout.LayoutParams e6LP = (FrameLayout.LayoutParams) actionButtonB.getLayoutParams();
        int scaledE51 = GameUtils.scalePixels(60);
        e6LP.height = scaledE51;
        e6LP.width = scaledE51 * 88 / 60;


        FrameLayout.LayoutParams x51 = (FrameLayout.LayoutParams) startButton.getLayoutParams();
        int scaledX51 = GameUtils.scalePixels(60);
        x51.height = scaledX51;
        x51.width = scaledX51 * 88 / 60;


        FrameLayout.LayoutParams h51 = (FrameLayout.LayoutParams) actionButtonD.getLayoutParams();
        int scaledH51 = GameUtils.scalePixels(60);
        h51.height = scaledH51;
        h51.width = scaledH51 * 88 / 60;


        FrameLayout.LayoutParams leftPile2XML = (FrameLayout.LayoutParams) findViewById(ViewIds2.dialogFrame).getLayoutParams();
        leftPile2XML.height = GameUtils.scalePixels(275);
        leftPile2XML.width = GameUtils.scalePixels(336);

        // This local height shadows the height field. The field still holds the screen height read
        // from the display metrics above.
        int height = DisplayUtils.scaleWidth(45);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) scoreText.getLayoutParams();
        lp.height = height;
        lp.width = height;
        LinearLayout.LayoutParams chatparam = (LinearLayout.LayoutParams) actionButton.getLayoutParams();
        chatparam.height = height;
        chatparam.width = height;
        chatparam.leftMargin = height * 10 / 45;
        LinearLayout.LayoutParams backButtonParams = (LinearLayout.LayoutParams) backButton.getLayoutParams();
        backButtonParams.height = height;
        backButtonParams.width = height;
        backButtonParams.leftMargin = height * 10 / 45;
        FrameLayout.LayoutParams COLXML = (FrameLayout.LayoutParams) findViewById(ViewIds2.menuButton).getLayoutParams();
        COLXML.height = height;
        COLXML.width = height;

        // Upper side seats sit 120 scaled units down on the four-player table and 60 on the
        // six-player table. Their speech bubbles use matching offsets of 180/40 and 125/40 further
        // down.
        if(GameUtils.playerCount ==4){
            FrameLayout.LayoutParams yellowLayout = (FrameLayout.LayoutParams) findViewById(ViewIds2.upperLeftSeat).getLayoutParams();
            yellowLayout.leftMargin = DisplayUtils.scaleWidth(55);
            yellowLayout.topMargin = DisplayUtils.scaleWidth(120);

        }else {
            FrameLayout.LayoutParams yellowLayout = (FrameLayout.LayoutParams) findViewById(ViewIds2.upperLeftSeat).getLayoutParams();
            yellowLayout.leftMargin = DisplayUtils.scaleWidth(55);
            yellowLayout.topMargin = DisplayUtils.scaleWidth(60);
        }

        int imageBackHeight = DisplayUtils.scaleWidth(52);
        FrameLayout.LayoutParams backimgParam = (FrameLayout.LayoutParams) findViewById(ViewIds2.upperLeftCardBack).getLayoutParams();
        // The card back is square, and both sides take 52/81 of the scaled value. For example, 104
        // gives 5408 / 81 = 66 after truncation.
        backimgParam.width = backimgParam.height = imageBackHeight * 52 / 81;

        int trumpImgHeight = DisplayUtils.scaleWidth(50);
        FrameLayout.LayoutParams trumpImgParams = (FrameLayout.LayoutParams) findViewById(ViewIds2.upperLeftTrumpIcon).getLayoutParams();
        trumpImgParams.width = trumpImgHeight;
        trumpImgParams.height = trumpImgHeight;
        trumpImgParams.bottomMargin = trumpImgHeight * 15/50;

        int trumpKaataMsgHeight = DisplayUtils.scaleWidth(65);
        FrameLayout.LayoutParams trumpKaataMsgParams = (FrameLayout.LayoutParams) findViewById(ViewIds2.upperLeftMessage).getLayoutParams();
        trumpKaataMsgParams.height = trumpKaataMsgHeight;
        trumpKaataMsgParams.width = trumpKaataMsgHeight * 105 / 65;
        // Java evaluates (h * -3) / 65 and truncates toward zero, so the small overlap rounds down
        // in magnitude. For example, 130 gives -6, but 100 gives -300 / 65 = -4, not -5.
        trumpKaataMsgParams.bottomMargin = trumpKaataMsgHeight * -3/65;

        int trumpPtrMsgHeight = DisplayUtils.scaleWidth(12);
        FrameLayout.LayoutParams trumpPtrMsgParams = (FrameLayout.LayoutParams) findViewById(ViewIds2.upperLeftPointer).getLayoutParams();
        trumpPtrMsgParams.height = trumpPtrMsgHeight;
        trumpPtrMsgParams.width = trumpPtrMsgHeight * 49 / 12;

        int leftPileImgHeight = DisplayUtils.scaleWidth(50);
        FrameLayout.LayoutParams leftPileImgParams = (FrameLayout.LayoutParams) findViewById(ViewIds2.upperLeftAvatar).getLayoutParams();
        leftPileImgParams.height = leftPileImgHeight;
        leftPileImgParams.width = leftPileImgHeight;

        int leftPileBackImgHeight = DisplayUtils.scaleWidth(42);
        FrameLayout.LayoutParams leftPileBackImgParams = (FrameLayout.LayoutParams) findViewById(ViewIds2.upperLeftStatusIcon).getLayoutParams();
        leftPileBackImgParams.height = leftPileBackImgHeight;
        leftPileBackImgParams.width = leftPileBackImgHeight;


        FrameLayout.LayoutParams yellowLayout = (FrameLayout.LayoutParams) findViewById(ViewIds2.lowerLeftSeat).getLayoutParams();
        yellowLayout.leftMargin = DisplayUtils.scaleWidth(35);
        yellowLayout.bottomMargin = DisplayUtils.scaleWidth(100);



        FrameLayout.LayoutParams backimgParamL = (FrameLayout.LayoutParams) findViewById(ViewIds2.lowerLeftCardBack).getLayoutParams();
        // This card back is sized from the 42-based status-icon value, not the 52-based one used
        // for the upper-left seat. For example, 84 gives 84 * 52 / 81 = 53.
        backimgParamL.width = backimgParamL.height = leftPileBackImgHeight * 52 / 81;

        int trumpImgHeightL = DisplayUtils.scaleWidth(50);
        FrameLayout.LayoutParams trumpImgParamsL = (FrameLayout.LayoutParams) findViewById(ViewIds2.lowerLeftTrumpIcon).getLayoutParams();
        trumpImgParamsL.height = trumpImgHeightL;
        trumpImgParamsL.width = trumpImgHeightL;
        trumpImgParamsL.bottomMargin = trumpImgHeightL * 13/50;

        int trumpKaataMsgHeightL = DisplayUtils.scaleWidth(65);
        FrameLayout.LayoutParams trumpKaataMsgParamsL = (FrameLayout.LayoutParams) findViewById(ViewIds2.lowerLeftMessage).getLayoutParams();
        trumpKaataMsgParamsL.height = trumpKaataMsgHeightL;
        trumpKaataMsgParamsL.width = trumpKaataMsgHeightL * 105 / 65;
        trumpKaataMsgParamsL.bottomMargin = trumpKaataMsgHeightL * -3/65;

        int trumpPtrMsgHeightL = DisplayUtils.scaleWidth(12);
        FrameLayout.LayoutParams trumpPtrMsgParamsL = (FrameLayout.LayoutParams) findViewById(ViewIds2.lowerLeftPointer).getLayoutParams();
        trumpPtrMsgParamsL.height = trumpPtrMsgHeightL;
        trumpPtrMsgParamsL.width = trumpPtrMsgHeightL * 49 / 12;

        int leftPileImgHeightL = DisplayUtils.scaleWidth(50);
        FrameLayout.LayoutParams leftPileImgParamsL = (FrameLayout.LayoutParams) findViewById(ViewIds2.lowerLeftAvatar).getLayoutParams();
        leftPileImgParamsL.height = leftPileImgHeightL;
        leftPileImgParamsL.width = leftPileImgHeightL;
        // Only the lower-left avatar overrides its gravity, centring it horizontally at the top of
        // its seat.
        leftPileImgParamsL.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;

        int leftPileBackImgHeightL = DisplayUtils.scaleWidth(42);
        FrameLayout.LayoutParams leftPileBackImgParamsL = (FrameLayout.LayoutParams) findViewById(ViewIds2.lowerLeftStatusIcon).getLayoutParams();
        leftPileBackImgParamsL.height = leftPileBackImgHeightL;
        leftPileBackImgParamsL.width = leftPileBackImgHeightL;





        if(GameUtils.playerCount ==4){
            FrameLayout.LayoutParams yellowLayoutT = (FrameLayout.LayoutParams) findViewById(ViewIds2.upperRightSeat).getLayoutParams();
            yellowLayoutT.rightMargin = DisplayUtils.scaleWidth(55);
            yellowLayoutT.topMargin = DisplayUtils.scaleWidth(120);

        }else{
            FrameLayout.LayoutParams yellowLayoutT = (FrameLayout.LayoutParams) findViewById(ViewIds2.upperRightSeat).getLayoutParams();
            yellowLayoutT.rightMargin = DisplayUtils.scaleWidth(55);
            yellowLayoutT.topMargin = DisplayUtils.scaleWidth(60);
        }

        FrameLayout.LayoutParams backimgParamT = (FrameLayout.LayoutParams) findViewById(ViewIds2.upperRightCardBack).getLayoutParams();
        // The value comes from the lower-left seat's 42-based status-icon size, so this card back
        // matches the lower-left one.
        backimgParamT.width = backimgParamT.height = leftPileBackImgHeightL * 52 / 81;

        int trumpImgHeightT = DisplayUtils.scaleWidth(50);
        FrameLayout.LayoutParams trumpImgParamsT = (FrameLayout.LayoutParams) findViewById(ViewIds2.upperRightTrumpIcon).getLayoutParams();
        trumpImgParamsT.height = trumpImgHeightT;
        // This trump icon is narrow: 17/50 of its height. For example, 100 high gives 34 wide.
        trumpImgParamsT.width = trumpImgHeightT * 17 / 50;

        int trumpKaataMsgHeightT = DisplayUtils.scaleWidth(65);
        FrameLayout.LayoutParams trumpKaataMsgParamsT = (FrameLayout.LayoutParams) findViewById(ViewIds2.upperRightMessage).getLayoutParams();
        trumpKaataMsgParamsT.height = trumpKaataMsgHeightT;
        trumpKaataMsgParamsT.width = trumpKaataMsgHeightT * 105 / 65;
        trumpKaataMsgParamsT.bottomMargin = trumpKaataMsgHeightT * -3/65;

        int trumpPtrMsgHeightT = DisplayUtils.scaleWidth(12);
        FrameLayout.LayoutParams trumpPtrMsgParamsT = (FrameLayout.LayoutParams) findViewById(ViewIds2.upperRightPointer).getLayoutParams();
        trumpPtrMsgParamsT.height = trumpPtrMsgHeightT;
        trumpPtrMsgParamsT.width = trumpPtrMsgHeightT * 49 / 12;

        int leftPileImgHeightT = DisplayUtils.scaleWidth(50);
        FrameLayout.LayoutParams leftPileImgParamsT = (FrameLayout.LayoutParams) findViewById(ViewIds2.upperRightAvatar).getLayoutParams();
        leftPileImgParamsT.height = leftPileImgHeightT;
        leftPileImgParamsT.width = leftPileImgHeightT;

        int leftPileBackImgHeightT = DisplayUtils.scaleWidth(42);
        FrameLayout.LayoutParams leftPileBackImgParamsT = (FrameLayout.LayoutParams) findViewById(ViewIds2.upperRightStatusIcon).getLayoutParams();
        leftPileBackImgParamsT.height = leftPileBackImgHeightT;
        leftPileBackImgParamsT.width = leftPileBackImgHeightT;


        FrameLayout.LayoutParams yellowLayoutR = (FrameLayout.LayoutParams) findViewById(ViewIds2.lowerRightSeat).getLayoutParams();
        yellowLayoutR.rightMargin = DisplayUtils.scaleWidth(35);
        yellowLayoutR.bottomMargin = DisplayUtils.scaleWidth(100);

        FrameLayout.LayoutParams backimgParamR = (FrameLayout.LayoutParams) findViewById(ViewIds2.lowerRightCardBack).getLayoutParams();
        // The value comes from the upper-right seat's 42-based status-icon size, so all three card
        // backs except the upper-left one share a size.
        backimgParamR.width = backimgParamR.height = leftPileBackImgHeightT * 52 / 81;

        int trumpImgHeightR = DisplayUtils.scaleWidth(50);
        FrameLayout.LayoutParams trumpImgParamsR = (FrameLayout.LayoutParams) findViewById(ViewIds2.lowerRightTrumpIcon).getLayoutParams();
        trumpImgParamsR.height = trumpImgHeightR;
        trumpImgParamsR.width = trumpImgHeightR;
        trumpImgParamsR.bottomMargin = trumpImgHeightR * 13/50;

        int trumpKaataMsgHeightR = DisplayUtils.scaleWidth(65);
        FrameLayout.LayoutParams trumpKaataMsgParamsR = (FrameLayout.LayoutParams) findViewById(ViewIds2.lowerRightMessage).getLayoutParams();
        trumpKaataMsgParamsR.height = trumpKaataMsgHeightR;
        trumpKaataMsgParamsR.width = trumpKaataMsgHeightR * 105 / 65;
        trumpKaataMsgParamsR.bottomMargin = trumpKaataMsgHeightR * -3/65;

        int trumpPtrMsgHeightR = DisplayUtils.scaleWidth(12);
        FrameLayout.LayoutParams trumpPtrMsgParamsR = (FrameLayout.LayoutParams) findViewById(ViewIds2.lowerRightPointer).getLayoutParams();
        trumpPtrMsgParamsR.height = trumpPtrMsgHeightR;
        trumpPtrMsgParamsR.width = trumpPtrMsgHeightR * 49 / 12;

        int leftPileImgHeightR = DisplayUtils.scaleWidth(50);
        FrameLayout.LayoutParams leftPileImgParamsR = (FrameLayout.LayoutParams) findViewById(ViewIds2.lowerRightAvatar).getLayoutParams();
        leftPileImgParamsR.height = leftPileImgHeightR;
        leftPileImgParamsR.width = leftPileImgHeightR;

        int leftPileBackImgHeightR = DisplayUtils.scaleWidth(42);
        FrameLayout.LayoutParams leftPileBackImgParamsR = (FrameLayout.LayoutParams) findViewById(ViewIds2.lowerRightStatusIcon).getLayoutParams();
        leftPileBackImgParamsR.height = leftPileBackImgHeightR;
        leftPileBackImgParamsR.width = leftPileBackImgHeightR;

        int leftPileBackImgHeightB2 = DisplayUtils.scaleWidth(52);
        FrameLayout.LayoutParams backimgParamB2 = (FrameLayout.LayoutParams) findViewById(ViewIds2.topCardBack).getLayoutParams();
        backimgParamB2.height = leftPileBackImgHeightB2;
        backimgParamB2.width = leftPileBackImgHeightB2;

        FrameLayout.LayoutParams button1ParamW2 = (FrameLayout.LayoutParams) findViewById(ViewIds2.topSeat).getLayoutParams();
        button1ParamW2.topMargin = DisplayUtils.scaleWidth(5);


        int button1Height3 = DisplayUtils.scaleWidth(50);
        FrameLayout.LayoutParams button1Paramp3 = (FrameLayout.LayoutParams) findViewById(ViewIds2.topTrumpIcon).getLayoutParams();
        button1Paramp3.height = button1Height3;
        button1Paramp3.width = button1Height3;
        button1Paramp3.bottomMargin = button1Height3 * 13 / 50;

        int button1Height4 = DisplayUtils.scaleWidth(65);
        FrameLayout.LayoutParams button1Paramv4 = (FrameLayout.LayoutParams) findViewById(ViewIds2.topMessage).getLayoutParams();
        button1Paramv4.height = button1Height4;
        button1Paramv4.width = button1Height4 * 105 / 65;
        button1Paramv4.bottomMargin = button1Height4 * -3 / 65;

        int button1Height5 = DisplayUtils.scaleWidth(12);
        FrameLayout.LayoutParams button1ParamZ4 = (FrameLayout.LayoutParams) findViewById(ViewIds2.topPointer).getLayoutParams();
        button1ParamZ4.height = button1Height5;
        button1ParamZ4.width = button1Height5 * 49 / 12;

        int button1Height6 = DisplayUtils.scaleWidth(50);
        FrameLayout.LayoutParams button1ParamW = (FrameLayout.LayoutParams) findViewById(ViewIds2.topAvatar).getLayoutParams();
        button1ParamW.height = button1Height6;
        button1ParamW.width = button1Height6;

        int button1Height7 = DisplayUtils.scaleWidth(42);
        FrameLayout.LayoutParams button1ParamP4 = (FrameLayout.LayoutParams) findViewById(ViewIds2.topStatusIcon).getLayoutParams();
        button1ParamP4.height = button1Height7;
        button1ParamP4.width = button1Height7;




        FrameLayout.LayoutParams mpYellowLP = (FrameLayout.LayoutParams) findViewById(ViewIds2.playerSeat).getLayoutParams();
        mpYellowLP.bottomMargin = DisplayUtils.scaleWidth(75);

        int minpilesize = DisplayUtils.scaleWidth(65);
        ((FrameLayout.LayoutParams) findViewById(ViewIds2.playerCardArea).getLayoutParams()).height = minpilesize;

        int minpilesize2 = DisplayUtils.scaleWidth(65);
        FrameLayout.LayoutParams minpilesize2LP= (FrameLayout.LayoutParams) findViewById(ViewIds2.playerCardBack).getLayoutParams();
        minpilesize2LP.height = minpilesize2;
        minpilesize2LP.width = minpilesize2;

        ((FrameLayout.LayoutParams) findViewById(ViewIds2.topNameLabel).getLayoutParams()).width = DisplayUtils.scaleWidth(57);
        ((FrameLayout.LayoutParams) findViewById(ViewIds2.upperRightNameLabel).getLayoutParams()).width = DisplayUtils.scaleWidth(57);
        ((FrameLayout.LayoutParams) findViewById(ViewIds2.upperLeftNameLabel).getLayoutParams()).width = DisplayUtils.scaleWidth(57);
        ((FrameLayout.LayoutParams) findViewById(ViewIds2.lowerRightNameLabel).getLayoutParams()).width = DisplayUtils.scaleWidth(57);
        ((FrameLayout.LayoutParams) findViewById(ViewIds2.lowerLeftNameLabel).getLayoutParams()).width = DisplayUtils.scaleWidth(57);
        ((FrameLayout.LayoutParams) findViewById(ViewIds2.playerNameLabel).getLayoutParams()).width = DisplayUtils.scaleWidth(57);


        int kaaton2 = DisplayUtils.scaleWidth(50);
        FrameLayout.LayoutParams trumpPointParam2 = (FrameLayout.LayoutParams) findViewById(ViewIds2.playerTrumpIcon).getLayoutParams();
        trumpPointParam2.width = kaaton2;
        trumpPointParam2.height = kaaton2;
        trumpPointParam2.bottomMargin = kaaton2 * 13 / 50;

        int ptrMsg2 = DisplayUtils.scaleWidth(65);
        FrameLayout.LayoutParams ptrMsgParam2 = (FrameLayout.LayoutParams) findViewById(ViewIds2.playerMessage).getLayoutParams();
        ptrMsgParam2.height = ptrMsg2;
        ptrMsgParam2.width = ptrMsg2 * 105 / 65;
        ptrMsgParam2.bottomMargin = ptrMsg2 * -3 / 65;

        int scalednh = DisplayUtils.scaleWidth(12);
        FrameLayout.LayoutParams D4param2 = (FrameLayout.LayoutParams) findViewById(ViewIds2.playerPointer).getLayoutParams();
        D4param2.height = scalednh;
        D4param2.width = scalednh * 49 / 12;

        int wt = DisplayUtils.scaleWidth(50);

        FrameLayout.LayoutParams wtParam = (FrameLayout.LayoutParams) findViewById(ViewIds2.playerAvatar).getLayoutParams();
        wtParam.width = wt;
        wtParam.height = wt;
        int statusIconSize = DisplayUtils.scaleWidth(42);
        FrameLayout.LayoutParams CC4Param2 = (FrameLayout.LayoutParams) findViewById(ViewIds2.playerStatusIcon).getLayoutParams();
        CC4Param2.height = statusIconSize;
        CC4Param2.width = statusIconSize;

        FrameLayout.LayoutParams scoreTextParam = (FrameLayout.LayoutParams) findViewById(ViewIds2.dealCard).getLayoutParams();
        // cardWidth2 and cardHeight are read here but never computed in this method. They must
        // already hold the card size, or every card slot below is sized to their current value,
        // which is zero for an unset int field.
        scoreTextParam.width = cardWidth2;
        scoreTextParam.height = cardHeight;
        scoreTextParam.bottomMargin = DisplayUtils.scaleWidth(-5);

        // Seat badges sit closer to the corner on the four-player table (32, 32) than on the
        // six-player table (50 up, 40 in).
        if(GameUtils.playerCount ==4){
            FrameLayout.LayoutParams badgeThreeP = (FrameLayout.LayoutParams) badgeThree.getLayoutParams();
            badgeThreeP.width = cardWidth2;
            badgeThreeP.height = cardHeight;
            badgeThreeP.bottomMargin = DisplayUtils.scaleWidth(32);
            badgeThreeP.rightMargin = DisplayUtils.scaleWidth(32);
        }else {
            FrameLayout.LayoutParams badgeThreeP = (FrameLayout.LayoutParams) badgeThree.getLayoutParams();
            badgeThreeP.width = cardWidth2;
            badgeThreeP.height = cardHeight;
            badgeThreeP.bottomMargin = DisplayUtils.scaleWidth(50);
            badgeThreeP.rightMargin = DisplayUtils.scaleWidth(40);
        }



        FrameLayout.LayoutParams badgeSixP = (FrameLayout.LayoutParams) badgeSix.getLayoutParams();
        badgeSixP.width = cardWidth2;
        badgeSixP.height = cardHeight;
        badgeSixP.bottomMargin = DisplayUtils.scaleWidth(65);

        if(GameUtils.playerCount ==4){
            FrameLayout.LayoutParams badgeFiveP= (FrameLayout.LayoutParams) badgeFive.getLayoutParams();
            badgeFiveP.width = cardWidth2;
            badgeFiveP.height = cardHeight;
            badgeFiveP.bottomMargin = DisplayUtils.scaleWidth(32);
            badgeFiveP.leftMargin = DisplayUtils.scaleWidth(32);
        }else {
            FrameLayout.LayoutParams badgeFiveP= (FrameLayout.LayoutParams) badgeFive.getLayoutParams();
            badgeFiveP.width = cardWidth2;
            badgeFiveP.height = cardHeight;
            badgeFiveP.bottomMargin = DisplayUtils.scaleWidth(50);
            badgeFiveP.leftMargin = DisplayUtils.scaleWidth(40);
        }



        FrameLayout.LayoutParams badgeFourP = (FrameLayout.LayoutParams) this.bottomImage.getLayoutParams();
        badgeFourP.width = cardWidth2;
        badgeFourP.height = cardHeight;
        badgeFourP.bottomMargin = DisplayUtils.scaleWidth(5);



        FrameLayout.LayoutParams badgeFivebP = (FrameLayout.LayoutParams) this.badgeFour.getLayoutParams();
        badgeFivebP.width = cardWidth2;
        badgeFivebP.height = cardHeight;
        badgeFivebP.bottomMargin = DisplayUtils.scaleWidth(10);
        badgeFivebP.leftMargin = DisplayUtils.scaleWidth(40);


        FrameLayout.LayoutParams badgeTwoP = (FrameLayout.LayoutParams) badgeTwo.getLayoutParams();
        badgeTwoP.width = cardWidth2;
        badgeTwoP.height = cardHeight;
        badgeTwoP.bottomMargin = DisplayUtils.scaleWidth(10);
        badgeTwoP.rightMargin = DisplayUtils.scaleWidth(40);


        FrameLayout.LayoutParams bannerViewP = (FrameLayout.LayoutParams) bannerView.getLayoutParams();
        bannerViewP.width = cardWidth2;
        bannerViewP.height = cardHeight;
        bannerViewP.bottomMargin = DisplayUtils.scaleWidth(30);

        int bgImgHeight = DisplayUtils.scaleWidth(64);
        FrameLayout.LayoutParams backgroundImageParam = (FrameLayout.LayoutParams) backgroundImage.getLayoutParams();
        backgroundImageParam.width = bgImgHeight * 48 / 64;
        backgroundImageParam.height = bgImgHeight;
        backgroundImageParam.bottomMargin = bgImgHeight * 74 / 64;

        int bImgHeight = DisplayUtils.scaleWidth(33);
        FrameLayout.LayoutParams backImgParam = (FrameLayout.LayoutParams) backImage.getLayoutParams();
        backImgParam.width = bImgHeight * 42 / 33;
        backImgParam.height = bImgHeight;
        // The negative left margin shifts the back image 10/33 of its height outward. For example,
        // 66 high moves it 20 to the left.
        backImgParam.leftMargin = bImgHeight * -10 / 33;



        FrameLayout.LayoutParams bdgTextParam = (FrameLayout.LayoutParams) badgeText.getLayoutParams();
        bdgTextParam.width = DisplayUtils.scaleWidth(60);
        bdgTextParam.topMargin = DisplayUtils.scaleWidth(1);
        bdgTextParam.rightMargin = DisplayUtils.scaleWidth(7);


        int scaledMeldSizeD2 = DisplayUtils.scaleWidth(51);
        FrameLayout.LayoutParams layoutMeldP = (FrameLayout.LayoutParams) findViewById(ViewIds2.rightActionPanel).getLayoutParams();
        layoutMeldP.width = scaledMeldSizeD2 * 117 / 51;
        layoutMeldP.height = scaledMeldSizeD2;
        layoutMeldP.rightMargin = scaledMeldSizeD2 * 130 / 51;
        layoutMeldP.bottomMargin = scaledMeldSizeD2 * 85 / 51;


        FrameLayout.LayoutParams meldLP = (FrameLayout.LayoutParams) findViewById(ViewIds2.leftActionPanel).getLayoutParams();
        meldLP.width = scaledMeldSizeD2 * 117 / 51;
        meldLP.height = scaledMeldSizeD2;
        meldLP.leftMargin = scaledMeldSizeD2 * 130 / 51;
        meldLP.bottomMargin = scaledMeldSizeD2 * 85 / 51;


        FrameLayout.LayoutParams dCCP = (FrameLayout.LayoutParams) findViewById(ViewIds2.gameTypeBanner).getLayoutParams();
        dCCP.bottomMargin = DisplayUtils.scaleWidth(30);


        // The banner keeps a 300:220 ratio, with its top margin at 35/220 of its height. For
        // example, 440 high gives 600 wide and a 70 margin.
        int bannerLayoutHeight = DisplayUtils.scaleWidth(220);
        FrameLayout.LayoutParams layoutP= (FrameLayout.LayoutParams) bannerLayout.getLayoutParams();
        layoutP.width = bannerLayoutHeight * 300 / 220;
        layoutP.height = bannerLayoutHeight;
        layoutP.topMargin = bannerLayoutHeight * 35 / 220;



        coinText = findViewById(ViewIds2.coinLabel);
        FrameLayout.LayoutParams coinParam = (FrameLayout.LayoutParams) coinText.getLayoutParams();
        coinParam.bottomMargin = DisplayUtils.scaleWidth(10);

        FrameLayout.LayoutParams layoutParamsK5 = (FrameLayout.LayoutParams) ((LinearLayout) findViewById(ViewIds2.historyHeader)).getLayoutParams();
        layoutParamsK5.topMargin = DisplayUtils.scaleWidth(15);


        int scaledCloseButtonSize = DisplayUtils.scaleWidth(35);
        FrameLayout.LayoutParams closeButtonParams= (FrameLayout.LayoutParams) closeHistoryButton.getLayoutParams();
        closeButtonParams.height = scaledCloseButtonSize;
        closeButtonParams.width = scaledCloseButtonSize;
        closeButtonParams.topMargin = scaledCloseButtonSize * 6 / 35;
        closeButtonParams.rightMargin = scaledCloseButtonSize * 8 / 35;

        handPager = (ViewPager) findViewById(ViewIds2.helpPager);
        pageChangeListener = new PageChangeListener();
        // The listener is attached before the adapter, so scrolls reported for the first page
        // already update the label.
        handPager.setOnPageChangeListener(pageChangeListener);
        RoundsPagerAdapter lessonPagerAdapter = new RoundsPagerAdapter(this);
        handPager.setAdapter(lessonPagerAdapter);

        int contentViewHeight = DisplayUtils.scaleWidth(140);
        FrameLayout.LayoutParams contentViewParams = (FrameLayout.LayoutParams) handPager.getLayoutParams();
        // The help pager keeps a 220:140 ratio and sits 50/140 of its height down. For example,
        // 280 high gives 440 wide and a 100 margin.
        contentViewParams.width = contentViewHeight*220/140;
        contentViewParams.height = contentViewHeight;
        contentViewParams.topMargin = contentViewHeight*50/140;


        FrameLayout.LayoutParams cardLParams= (FrameLayout.LayoutParams) findViewById(ViewIds2.pagerControls).getLayoutParams();
        cardLParams.topMargin = DisplayUtils.scaleWidth(100);

        passButton = findViewById(ViewIds2.passButton);
        passButton.setOnClickListener(this);
        LinearLayout.LayoutParams paramm = (LinearLayout.LayoutParams) passButton.getLayoutParams();
        paramm.width = paramm.height = DisplayUtils.scaleWidth(60);

        secondButton = findViewById(ViewIds2.secondButton);
        secondButton.setOnClickListener(this);
        int scaledBtnSize = DisplayUtils.scaleWidth(60);
        LinearLayout.LayoutParams paramsA1_1 = (LinearLayout.LayoutParams) secondButton.getLayoutParams();
        paramsA1_1.height = scaledBtnSize;
        paramsA1_1.width = scaledBtnSize;
        paramsA1_1.leftMargin = scaledBtnSize * 170/60;

                    // Each call creates new filter objects and replaces any existing ones.
                    leftPileView = new SuitRankFilter("l");
                    meldsB= new SuitRankFilter("k");
                    bottomPileView = new SuitRankFilter("f");
                    meldsD = new SuitRankFilter("c");
         secondButton = findViewById(ViewIds2.secondButton);
         secondButton.setOnClickListener(this);
        int scaledBtnSize_2 = DisplayUtils.scaleWidth(60);
        LinearLayout.LayoutParams paramsA1_2 = (LinearLayout.LayoutParams) secondButton.getLayoutParams();
        paramsA1_2.height = scaledBtnSize_2;
        paramsA1_2.width = scaledBtnSize_2;
        paramsA1_2.leftMargin = scaledBtnSize_2*170/60;



        FrameLayout.LayoutParams minpilesize2_7 = (FrameLayout.LayoutParams) findViewById(ViewIds2.playerBubble).getLayoutParams();
        int minpilesize7 = DisplayUtils.scaleWidth(40);
        minpilesize2_7.width = minpilesize7 * 130 / 40;
        minpilesize2_7.height = minpilesize7;
        // The bubble's bottom padding of 15/40 lifts its content inside the bubble. For example,
        // 80 gives a 30 pixel padding under a 270 pixel margin.
        minpilesize2_7.bottomMargin = minpilesize7 * 135 / 40;
        findViewById(ViewIds2.playerBubble).setPadding(0, 0, 0, minpilesize7 * 15 / 40);


        FrameLayout.LayoutParams minpilesize2_7_2 = (FrameLayout.LayoutParams) findViewById(ViewIds2.lowerLeftBubble).getLayoutParams();
        int minpilesize7_2 = DisplayUtils.scaleWidth(40);
        minpilesize2_7_2.width = minpilesize7_2 * 130 / 40;
        minpilesize2_7_2.height = minpilesize7_2;
        minpilesize2_7_2.bottomMargin = minpilesize7_2 * 60 / 40;
        minpilesize2_7_2.leftMargin = minpilesize7_2 * 5 / 40;
        findViewById(ViewIds2.lowerLeftBubble).setPadding(0, DisplayUtils.scaleWidth(5), 0, 0);

        FrameLayout.LayoutParams minpilesize2_7_1 = (FrameLayout.LayoutParams) findViewById(ViewIds2.upperLeftBubble).getLayoutParams();
        int minpilesize7_1 = DisplayUtils.scaleWidth(40);
        // Upper-side bubbles drop 180/40 of the scaled value on four players and 125/40 on six,
        // matching the different seat heights set above.
        if(GameUtils.playerCount ==4){
            minpilesize2_7_1.width = minpilesize7_1 * 130 / 40;
            minpilesize2_7_1.height = minpilesize7_1;
            minpilesize2_7_1.topMargin = minpilesize7_1 * 180 / 40;
            minpilesize2_7_1.leftMargin = minpilesize7_1 * 18 / 40;
            findViewById(ViewIds2.upperLeftBubble).setPadding(0, DisplayUtils.scaleWidth(5), 0, 0);
        }else {
            minpilesize2_7_1.width = minpilesize7_1 * 130 / 40;
            minpilesize2_7_1.height = minpilesize7_1;
            minpilesize2_7_1.topMargin = minpilesize7_1 * 125 / 40;
            minpilesize2_7_1.leftMargin = minpilesize7_1 * 18 / 40;
            findViewById(ViewIds2.upperLeftBubble).setPadding(0, DisplayUtils.scaleWidth(5), 0, 0);
        }

        FrameLayout.LayoutParams minpilesize2_7_3 = (FrameLayout.LayoutParams) findViewById(ViewIds2.topBubble).getLayoutParams();
        int minpilesize7_3 = DisplayUtils.scaleWidth(40);
        minpilesize2_7_3.width = minpilesize7_3 * 130 / 40;
        minpilesize2_7_3.height = minpilesize7_3;
        minpilesize2_7_3.topMargin = minpilesize7_3 * 65 / 40;
        findViewById(ViewIds2.topBubble).setPadding(0, DisplayUtils.scaleWidth(5), 0, 0);

        FrameLayout.LayoutParams minpilesize2_7_4 = (FrameLayout.LayoutParams) findViewById(ViewIds2.upperRightBubble).getLayoutParams();
        int minpilesize7_4 = DisplayUtils.scaleWidth(40);
        if(GameUtils.playerCount ==4){
            minpilesize2_7_4.width = minpilesize7_4 * 130 / 40;
            minpilesize2_7_4.height = minpilesize7_4;
            minpilesize2_7_4.topMargin = minpilesize7_4 * 180 / 40;
            minpilesize2_7_4.rightMargin = minpilesize7_4 * 18 / 40;
            findViewById(ViewIds2.upperRightBubble).setPadding(0, DisplayUtils.scaleWidth(5), 0, 0);
        }else {
            minpilesize2_7_4.width = minpilesize7_4 * 130 / 40;
            minpilesize2_7_4.height = minpilesize7_4;
            minpilesize2_7_4.topMargin = minpilesize7_4 * 125 / 40;
            minpilesize2_7_4.rightMargin = minpilesize7_4 * 18 / 40;
            findViewById(ViewIds2.upperRightBubble).setPadding(0, DisplayUtils.scaleWidth(5), 0, 0);
        }

        FrameLayout.LayoutParams minpilesize2_7_5 = (FrameLayout.LayoutParams) findViewById(ViewIds2.lowerRightBubble).getLayoutParams();
        int minpilesize7_5 = DisplayUtils.scaleWidth(40);
        minpilesize2_7_5.width = minpilesize7_5 * 130 / 40;
        minpilesize2_7_5.height = minpilesize7_5;
        minpilesize2_7_5.bottomMargin = minpilesize7_5 * 60 / 40;
        minpilesize2_7_5.rightMargin = minpilesize7_5 * 5 / 52;
        findViewById(ViewIds2.lowerRightBubble).setPadding(0, DisplayUtils.scaleWidth(5), 0, 0);


        FrameLayout.LayoutParams button1ParamA3 = (FrameLayout.LayoutParams) findViewById(ViewIds2.deckCard).getLayoutParams();
        button1ParamA3.width = cardWidth2;
        button1ParamA3.height = cardHeight;
        button1ParamA3.bottomMargin = DisplayUtils.scaleWidth(35);


        // The pot image keeps a 150:104 ratio and sits 35/104 of its height above the bottom. For
        // example, 208 high gives 300 wide and a 70 margin.
        int designedPotHeight = DisplayUtils.scaleWidth(104);
        FrameLayout.LayoutParams potPar = (FrameLayout.LayoutParams) findViewById(ViewIds2.potImage).getLayoutParams();
        potPar.width = designedPotHeight * 150 / 104;
        potPar.height = designedPotHeight;
        potPar.bottomMargin = designedPotHeight * 35 / 104;

        int designedButtonSize = DisplayUtils.scaleWidth(50);
        FrameLayout.LayoutParams buttonParamsB3 = (FrameLayout.LayoutParams) findViewById(ViewIds2.potButton).getLayoutParams();
        buttonParamsB3.height = designedButtonSize;
        buttonParamsB3.width = designedButtonSize;
        buttonParamsB3.bottomMargin = designedButtonSize * 35 / 50;

        // The result bubble's bottom margin is larger than its own height, 140/110, which lifts it
        // clear of the cards below.
        int divyHeight = DisplayUtils.scaleWidth(110);
        FrameLayout.LayoutParams divyParams = (FrameLayout.LayoutParams) findViewById(ViewIds2.resultBubble).getLayoutParams();
        divyParams.width = divyHeight * 180/110;
        divyParams.height = divyHeight;
        divyParams.bottomMargin = divyHeight*140/110;
        findViewById(ViewIds2.resultBubble).setPadding(DisplayUtils.scaleWidth(5), 0, DisplayUtils.scaleWidth(5), DisplayUtils.scaleWidth(13));


        int designedZoneHeight = DisplayUtils.scaleWidth(20);
        FrameLayout.LayoutParams zoneParams = (FrameLayout.LayoutParams) findViewById(ViewIds2.progressStrip).getLayoutParams();
        zoneParams.width = designedZoneHeight*250/20;
        zoneParams.height = designedZoneHeight;
        zoneParams.setMargins(DisplayUtils.scaleWidth(0),DisplayUtils.scaleWidth(0),DisplayUtils.scaleWidth(0),DisplayUtils.scaleWidth(36));

        int designedSizeSettings = DisplayUtils.scaleWidth(35);
        LinearLayout.LayoutParams settingsParams = (LinearLayout.LayoutParams) findViewById(ViewIds2.settingsButton).getLayoutParams();
        settingsParams.height = designedSizeSettings;
        settingsParams.width = designedSizeSettings;
        settingsParams.leftMargin = designedSizeSettings*10/35;


        // On four players the top seat is framed as the partner and the upper sides as opponents.
        // On six players only the lower sides and the top get the plain frame, and the upper sides
        // keep their existing background.
        if(GameUtils.playerCount ==4){
        findViewById(ViewIds2.topAvatar).setBackgroundResource(DrawableIds.partnerAvatarFrame);
        findViewById(ViewIds2.topNameLabel).setBackgroundResource(DrawableIds.partnerNameLabel);
        findViewById(ViewIds2.upperLeftAvatar).setBackgroundResource(DrawableIds.avatarFrame);
        findViewById(ViewIds2.upperLeftNameLabel).setBackgroundResource(DrawableIds.opponentNameLabel);
        findViewById(ViewIds2.upperRightAvatar).setBackgroundResource(DrawableIds.avatarFrame);
        findViewById(ViewIds2.upperRightNameLabel).setBackgroundResource(DrawableIds.opponentNameLabel);
        }else {
            findViewById(ViewIds2.lowerLeftAvatar).setBackgroundResource(DrawableIds.avatarFrame);
            findViewById(ViewIds2.lowerRightAvatar).setBackgroundResource(DrawableIds.avatarFrame);
            findViewById(ViewIds2.topAvatar).setBackgroundResource(DrawableIds.avatarFrame);
        }

        // The action panels, info badge and round info start hidden. Setting them INVISIBLE rather
        // than GONE keeps their space in the layout.
        findViewById(ViewIds2.rightActionPanel).setVisibility(View.INVISIBLE);
        findViewById(ViewIds2.leftActionPanel).setVisibility(View.INVISIBLE);
        findViewById(ViewIds2.infoBadge).setVisibility(View.INVISIBLE);
        findViewById(ViewIds2.roundInfo).setVisibility(View.INVISIBLE);


        FrameLayout.LayoutParams typeLP = (FrameLayout.LayoutParams) findViewById(ViewIds2.gameTypeBanner).getLayoutParams();
        typeLP.height = DisplayUtils.scaleWidth(65);
        // The width comes from layoutOffsets at index (deckType - 1), plus 3 when offlineMode is "KATTE".
        // For example, deckType 2 with "KATTE" reads layoutOffsets[4]. Any other deckType or key
        // leaves the width unchanged. When a branch matches, layoutOffsets must be non-null with at
        // least six entries. offlineMode must never be null, or equals throws.
        if (GameUtils.deckType == 1 && GameUtils.offlineMode.equals("HIDE")) {
            typeLP.width = DisplayUtils.scaleWidth(layoutOffsets[0]);
        } else if (GameUtils.deckType == 2 && GameUtils.offlineMode.equals("HIDE")) {
            typeLP.width = DisplayUtils.scaleWidth(layoutOffsets[1]);
        } else if (GameUtils.deckType == 3 && GameUtils.offlineMode.equals("HIDE")) {
            typeLP.width = DisplayUtils.scaleWidth(layoutOffsets[2]);
        } else if (GameUtils.deckType == 1 && GameUtils.offlineMode.equals("KATTE")) {
            typeLP.width = DisplayUtils.scaleWidth(layoutOffsets[3]);
        } else if (GameUtils.deckType == 2 && GameUtils.offlineMode.equals("KATTE")) {
            typeLP.width = DisplayUtils.scaleWidth(layoutOffsets[4]);
        } else if (GameUtils.deckType == 3 && GameUtils.offlineMode.equals("KATTE")) {
            typeLP.width = DisplayUtils.scaleWidth(layoutOffsets[5]);
        }

        FrameLayout.LayoutParams duuk = (FrameLayout.LayoutParams) findViewById(ViewIds2.topPlayedCard).getLayoutParams();
        duuk.width = cardWidth2;
        duuk.height = cardHeight;
        // Scale only changes how the card is drawn. Its layout size stays cardWidth2 by
        // cardHeight, and the centring done later uses that unscaled getWidth and getHeight. With
        // the default centre pivot, the scaled card keeps the same centre.
        findViewById(ViewIds2.topPlayedCard).setScaleX(CardFanLayout.tightScale);
        findViewById(ViewIds2.topPlayedCard).setScaleY(CardFanLayout.tightScale);

        FrameLayout.LayoutParams s3LP2 = (FrameLayout.LayoutParams) findViewById(ViewIds2.playerPlayedCard).getLayoutParams();
        s3LP2.width = cardWidth2;
        s3LP2.height = cardHeight;
        findViewById(ViewIds2.playerPlayedCard).setScaleX(CardFanLayout.tightScale);
        findViewById(ViewIds2.playerPlayedCard).setScaleY(CardFanLayout.tightScale);



        FrameLayout.LayoutParams s312 = (FrameLayout.LayoutParams) findViewById(ViewIds2.upperLeftPlayedCard).getLayoutParams();
        s312.width = cardWidth2;
        s312.height = cardHeight;


        findViewById(ViewIds2.upperLeftPlayedCard).setScaleX(CardFanLayout.tightScale);
        findViewById(ViewIds2.upperLeftPlayedCard).setScaleY(CardFanLayout.tightScale);

        FrameLayout.LayoutParams D3LP3 = (FrameLayout.LayoutParams) findViewById(ViewIds2.upperRightPlayedCard).getLayoutParams();
        D3LP3.width = cardWidth2;
        D3LP3.height = cardHeight;


        findViewById(ViewIds2.upperRightPlayedCard).setScaleX(CardFanLayout.tightScale);
        findViewById(ViewIds2.upperRightPlayedCard).setScaleY(CardFanLayout.tightScale);


        FrameLayout.LayoutParams H3LP3 = (FrameLayout.LayoutParams) findViewById(ViewIds2.lowerLeftPlayedCard).getLayoutParams();
        H3LP3.width = cardWidth2;
        H3LP3.height = cardHeight;


        findViewById(ViewIds2.lowerLeftPlayedCard).setScaleX(CardFanLayout.tightScale);
        findViewById(ViewIds2.lowerLeftPlayedCard).setScaleY(CardFanLayout.tightScale);


        FrameLayout.LayoutParams L3LP3 = (FrameLayout.LayoutParams) findViewById(ViewIds2.lowerRightPlayedCard).getLayoutParams();
        L3LP3.width = cardWidth2;
        L3LP3.height = cardHeight;
        findViewById(ViewIds2.lowerRightPlayedCard).setScaleX(CardFanLayout.tightScale);
        findViewById(ViewIds2.lowerRightPlayedCard).setScaleY(CardFanLayout.tightScale);


        // The played-card views are positioned only when delayHandler already exists. If it is
        // null here, they keep whatever position the layout gave them, and nothing else in this
        // method moves them.
        if(delayHandler!=null) {
            // Once laid out, place each played-card view over the edge of its seat's card area.
            delayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    // One two-element array is reused for every seat. Each getLocationInWindow
                    // call overwrites both entries before they are read, so no seat sees another
                    // seat's coordinates.
                    int[] turtle = new int[2];
                    DisplayUtils.scaleWidth(90);
                    findViewById(ViewIds2.playerCardArea).getLocationInWindow(turtle);
                    // Window coordinates from getLocationInWindow are passed directly to setX and
                    // setY, which are relative to the view's parent. This lines up only while the
                    // played-card views' parent starts at the window origin. X is the area's right
                    // edge minus half the card width, so the card is centred on that edge. For
                    // example, an area at x=200 that is 130 wide, with a 60-wide card, gives 200 +
                    // 130 - 30 = 300.
                    findViewById(ViewIds2.playerPlayedCard).setX(turtle[0] + findViewById(ViewIds2.playerCardArea).getWidth() - findViewById(ViewIds2.playerPlayedCard).getWidth() / 2);
                    // Y centres the card vertically on the card area. For example, an area at
                    // y=500 that is 65 high, with an 80-high card, gives 500 + 32 - 40 = 492. All
                    // terms are int, so each half is truncated before adding.
                    findViewById(ViewIds2.playerPlayedCard).setY(turtle[1] + findViewById(ViewIds2.playerCardArea).getHeight() / 2 - findViewById(ViewIds2.playerPlayedCard).getHeight() / 2);

                    findViewById(ViewIds2.upperLeftCardArea).getLocationInWindow(turtle);
                    findViewById(ViewIds2.upperLeftPlayedCard).setX(turtle[0] + findViewById(ViewIds2.upperLeftCardArea).getWidth() - findViewById(ViewIds2.upperLeftPlayedCard).getWidth() / 2);
                    findViewById(ViewIds2.upperLeftPlayedCard).setY(turtle[1] + findViewById(ViewIds2.upperLeftCardArea).getHeight() / 2 - findViewById(ViewIds2.upperLeftPlayedCard).getHeight() / 2);

                    findViewById(ViewIds2.upperRightCardArea).getLocationInWindow(turtle);
                    findViewById(ViewIds2.upperRightPlayedCard).setX(turtle[0] + findViewById(ViewIds2.upperRightCardArea).getWidth() - findViewById(ViewIds2.upperRightPlayedCard).getWidth() / 2);
                    findViewById(ViewIds2.upperRightPlayedCard).setY(turtle[1] + findViewById(ViewIds2.upperRightCardArea).getHeight() / 2 - findViewById(ViewIds2.upperRightPlayedCard).getHeight() / 2);

                    findViewById(ViewIds2.topCardArea).getLocationInWindow(turtle);
                    // The top seat's card is centred on the left edge of its area instead of the
                    // right edge, so the area width is left out of the sum.
                    findViewById(ViewIds2.topPlayedCard).setX(turtle[0] - findViewById(ViewIds2.topPlayedCard).getWidth() / 2);
                    findViewById(ViewIds2.topPlayedCard).setY(turtle[1] + findViewById(ViewIds2.topCardArea).getHeight() / 2 - findViewById(ViewIds2.topPlayedCard).getHeight() / 2);

                    findViewById(ViewIds2.lowerRightCardArea).getLocationInWindow(turtle);
                    findViewById(ViewIds2.lowerRightPlayedCard).setX(turtle[0] + findViewById(ViewIds2.lowerRightCardArea).getWidth() - findViewById(ViewIds2.lowerRightPlayedCard).getWidth() / 2);
                    findViewById(ViewIds2.lowerRightPlayedCard).setY(turtle[1] + findViewById(ViewIds2.lowerRightCardArea).getHeight() / 2 - findViewById(ViewIds2.lowerRightPlayedCard).getHeight() / 2);

                    findViewById(ViewIds2.lowerLeftCardArea).getLocationInWindow(turtle);
                    findViewById(ViewIds2.lowerLeftPlayedCard).setX(turtle[0] + findViewById(ViewIds2.lowerLeftCardArea).getWidth() - findViewById(ViewIds2.lowerLeftPlayedCard).getWidth() / 2);
                    findViewById(ViewIds2.lowerLeftPlayedCard).setY(turtle[1] + findViewById(ViewIds2.lowerLeftCardArea).getHeight() / 2 - findViewById(ViewIds2.lowerLeftPlayedCard).getHeight() / 2);
                }
            }, 50L);
        }

        // The player and lower seats get 110-unit highlights, while the upper-left and top seats
        // get 100.
        int seHeight = DisplayUtils.scaleWidth(110);
        FrameLayout.LayoutParams d5LP = (FrameLayout.LayoutParams) findViewById(ViewIds2.playerHighlight).getLayoutParams();
        d5LP.height = seHeight;
        d5LP.width = seHeight;

        int seHeight2 = DisplayUtils.scaleWidth(110);
        FrameLayout.LayoutParams f5LP = (FrameLayout.LayoutParams) findViewById(ViewIds2.lowerLeftHighlight).getLayoutParams();
        f5LP.height = seHeight2;
        f5LP.width = seHeight2;


        int smallSize = DisplayUtils.scaleWidth(100);
        FrameLayout.LayoutParams e5LP = (FrameLayout.LayoutParams) findViewById(ViewIds2.upperLeftHighlight).getLayoutParams();
        e5LP.height = smallSize;
        e5LP.width = smallSize;

        int smallSize2 = DisplayUtils.scaleWidth(100);
        FrameLayout.LayoutParams i5LP = (FrameLayout.LayoutParams) findViewById(ViewIds2.topHighlight).getLayoutParams();
        i5LP.height = smallSize2;
        i5LP.width = smallSize2;


        FrameLayout.LayoutParams g5LP = (FrameLayout.LayoutParams) findViewById(ViewIds2.upperRightHighlight).getLayoutParams();
        // The upper-right highlight uses 110, the same size as the lower seats rather than the
        // other upper seats.
        int bigSize = DisplayUtils.scaleWidth(110);
        g5LP.height = bigSize;
        g5LP.width = bigSize;


        FrameLayout.LayoutParams h5LP = (FrameLayout.LayoutParams) findViewById(ViewIds2.lowerRightHighlight).getLayoutParams();
        int bigSize2 = DisplayUtils.scaleWidth(110);
        h5LP.height = bigSize2;
        h5LP.width = bigSize2;

    } // end configureViews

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
	public static int roundsSeen = 0;
	public static int defaultChip = 0;
	public static int dealerSeat = 0;
	FrameLayout tableLayout;
	FrameLayout highlightLayerC2;
	FrameLayout hintPanel;
	float deckSoundBase;
	int currentPile;
	float cardRotation;
	WinnerAnimator hintAnimator;
	WinnerAnimator bottomRoundView;
	WinnerAnimator flipAnimator;
	int boardWidth;
	WinnerAnimator finalRoundView;
	int boardHeight;
	WinnerAnimator rightRoundView;
	WinnerAnimator idleAnimator;
	RoundedImageView avatarOne;
	RoundedImageView avatarImage;
	RoundedImageView avatarSeat2;
	RoundedImageView avatarFour;
	RoundedImageView avatarFive;
	RoundedImageView avatarSix;
	Animation slideOutAnim;
	Animation fadeAnim;
	Animation slideAnimation;
	Animation popupAnimation;
	TextView hintText;
	Animation resultAnimation;
	TextView hintTitle;
	TextView countSix;
	TextView countFive;
	TextView pointsFive;
	TextView countThree;
	TextView pointsFour;
	TextView countTwo;
	TextView statusText;
	TextView countFour;
	private boolean showAdOnClose = false;
	private boolean panelVisible = true;
	private int animationDelay;
	private int dealDelay;
	boolean useGems;
	int cardWidth;
	boolean isHinting;
	int currentRound;
	boolean flipUpdateStatus;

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

			// Each bot's value is randomBootMultiplier() times GameUtils.bootValue. It is shown
			// through formatScore, just like the local player's chip count.
			rightPlayer.setCoins(randomBootMultiplier() * GameUtils.bootValue);
			rightPlayer.setName(playerNames[(int) myList.get(0)]);
			rightPlayer.setAvatarId(cardResIds[myList.get(0)]);
			// Each state gets its seat index through setSeat.
			rightPlayer.setSeat(southSeat);

			leftPlayer.setCoins(randomBootMultiplier() * GameUtils.bootValue);
			leftPlayer.setName(playerNames[(int) myList.get(1)]);
			leftPlayer.setAvatarId(cardResIds[myList.get(1)]);
			leftPlayer.setSeat(SLOT_TOP_LEFT);

			topPlayer.setCoins(randomBootMultiplier() * GameUtils.bootValue);
			topPlayer.setName(playerNames[(int) myList.get(2)]);
			topPlayer.setAvatarId(cardResIds[myList.get(2)]);
			topPlayer.setSeat(topSeat);

			// The local player's value is the saved chip count. Count -1 means it takes no image
			// from cardResIds, and no image is set for it below.
			bottomPlayer.setCoins(GamePreferences.getChips());
			bottomPlayer.setName(GamePreferences.getUserName());
			bottomPlayer.setAvatarId(-1);
			bottomPlayer.setSeat(bottomSeat);

			deckState.setCoins(randomBootMultiplier() * GameUtils.bootValue);
			deckState.setName(playerNames[(int) myList.get(3)]);
			deckState.setAvatarId(cardResIds[myList.get(3)]);
			deckState.setSeat(SLOT_RIGHT);

			leftBottomPlayer.setCoins(randomBootMultiplier() * GameUtils.bootValue);
			leftBottomPlayer.setName(playerNames[(int) myList.get(4)]);
			leftBottomPlayer.setAvatarId(cardResIds[myList.get(4)]);
			leftBottomPlayer.setSeat(leftSeat);

		}

		((ImageView) findViewById(ViewIds2.viewIdO4)).setImageResource(deckState
				.getAvatarId());

		((TextView) findViewById(ViewIds2.viewIdX8)).setText(GameUtils
				.formatScore(deckState.getCoins()));
		((TextView) findViewById(ViewIds2.viewIdV8)).setText(deckState
				.getName());


		((ImageView) findViewById(ViewIds2.viewIdM4)).setImageResource(leftBottomPlayer
				.getAvatarId());

		((TextView) findViewById(ViewIds2.viewIdP8)).setText(GameUtils
				.formatScore(leftBottomPlayer.getCoins()));
		((TextView) findViewById(ViewIds2.viewIdT8)).setText(leftBottomPlayer
				.getName());

		((ImageView) findViewById(ViewIds2.viewIdN4)).setImageResource(rightPlayer
				.getAvatarId());

		((TextView) findViewById(ViewIds2.viewIdY8)).setText(GameUtils
				.formatScore(rightPlayer.getCoins()));
		((TextView) findViewById(ViewIds2.viewIdU8)).setText(rightPlayer
				.getName());

		((ImageView) findViewById(ViewIds2.viewIdL4)).setImageResource(leftPlayer
				.getAvatarId());

		((TextView) findViewById(ViewIds2.viewIdQ8)).setText(GameUtils
				.formatScore(leftPlayer.getCoins()));
		((TextView) findViewById(ViewIds2.viewIdS8)).setText(leftPlayer
				.getName());

		((ImageView) findViewById(ViewIds2.viewIdP4)).setImageResource(topPlayer
				.getAvatarId());

		((TextView) findViewById(ViewIds2.viewIdr7)).setText(GameUtils
				.formatScore(topPlayer.getCoins()));
		((TextView) findViewById(ViewIds2.viewIdW8)).setText(topPlayer
				.getName());

		((TextView) findViewById(ViewIds2.viewIdZ8)).setText(GameUtils
				.formatScore(bottomPlayer.getCoins()));

		((TextView) findViewById(ViewIds2.viewIdI6)).setText(bottomPlayer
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
			if (canMeldSuit(suitName, !forcePlay ? 10 : 0, playerSeat)) {
				// pickMatchingCard is called twice. A null first result falls back to
				// pickFallbackCard instead.
				if (findCardAtLeastRank(cards, index) == null) {
					return findLowestCard(cards);
				}
				return findCardAtLeastRank(cards, index);
			}
			return findLowestCard(cards);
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
		if (GamePreferences.isPur()) {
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
				if (PlayingOffline.this.showAdOnClose && GamePreferences.getInstance().adsManager.interstitialAd != null) {
					PlayingOffline.this.showAdOnClose = false;
					PlayingOffline activity = PlayingOffline.this;
					GameUtils.getAdsManager(activity, activity.getApplicationContext()).showInterstitial();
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
		updateLayoutMargins();
		if (!GamePreferences.isPur()) {
			if (!panelVisible && GamePreferences.isNetworkConnected(this)) {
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
				// With six players, seats leftSeat, topSeat and SLOT_RIGHT get cards played by
				// SLOT_TOP_LEFT, southSeat or bottomSeat. Seats SLOT_TOP_LEFT and southSeat get cards
				// played by topSeat, SLOT_RIGHT or leftSeat. Any other seat gets none.
				if (GameUtils.playerCount == 6) {
					if (seat != leftSeat && seat != topSeat && seat != SLOT_RIGHT) {
						if ((seat == SLOT_TOP_LEFT || seat == southSeat)
								&& (((PlayedCard) playedCards.get(i)).getSeat() == topSeat
								|| ((PlayedCard) playedCards.get(i)).getSeat() == SLOT_RIGHT
								|| ((PlayedCard) playedCards.get(i)).getSeat() == leftSeat)
								&& !cards.contains(((PlayedCard) playedCards.get(i)).getCard())) {
							cards.add(((PlayedCard) playedCards.get(i)).getCard());
						}
					} else if ((((PlayedCard) playedCards.get(i)).getSeat() == SLOT_TOP_LEFT
							|| ((PlayedCard) playedCards.get(i)).getSeat() == southSeat
							|| ((PlayedCard) playedCards.get(i)).getSeat() == bottomSeat)
							&& !cards.contains(((PlayedCard) playedCards.get(i)).getCard())) {
						cards.add(((PlayedCard) playedCards.get(i)).getCard());
					}
				} else if (seat != SLOT_TOP_LEFT && seat != southSeat) {
					if (seat == topSeat && (((PlayedCard) playedCards.get(i)).getSeat() == SLOT_TOP_LEFT
							|| ((PlayedCard) playedCards.get(i)).getSeat() == southSeat)
							&& !cards.contains(((PlayedCard) playedCards.get(i)).getCard())) {
						cards.add(((PlayedCard) playedCards.get(i)).getCard());
					}
				} else if ((((PlayedCard) playedCards.get(i)).getSeat() == topSeat
						|| ((PlayedCard) playedCards.get(i)).getSeat() == bottomSeat)
						&& !cards.contains(((PlayedCard) playedCards.get(i)).getCard())) {
					cards.add(((PlayedCard) playedCards.get(i)).getCard());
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

		highlightLayerC.setOnClickListener(this);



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

		bottomImage = (ImageView) findViewById(ViewIds2.viewIdH4);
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

		countFive = (TextView) findViewById(ViewIds2.viewIdY8);
		countFive.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DisplayUtils.scaleWidth(8));
		countFive.setTypeface(GameUtils.fontBold);

		countFour = (TextView) findViewById(ViewIds2.viewIdX8);
		countFour.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DisplayUtils.scaleWidth(8));
		countFour.setTypeface(GameUtils.fontBold);

		countThree = (TextView) findViewById(ViewIds2.viewIdP8);
		countThree.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DisplayUtils.scaleWidth(8));
		countThree.setTypeface(GameUtils.fontBold);

		countTwo = (TextView) findViewById(ViewIds2.viewIdQ8);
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
		// The views onClick tells apart by these ids; the chest takes taps once its countdown ends
		findViewById(ViewIds2.ivXP).setOnClickListener(this);
		findViewById(ViewIds2.distributeButton).setOnClickListener(this);
		findViewById(ViewIds2.remainingCardsButton).setOnClickListener(this);
		findViewById(ViewIds2.historyButton).setOnClickListener(this);
		findViewById(ViewIds2.imgHintClose).setOnClickListener(this);
		findViewById(ViewIds2.layoutHintCloseRight).setOnClickListener(this);
		findViewById(ViewIds2.backImage).setOnClickListener(this);
		findViewById(ViewIds2.backImage).setClickable(false);

		boardLayout = (FrameLayout) findViewById(ViewIds2.viewIdf3);
		boardLayout.setVisibility(View.VISIBLE);
		// The coin labels go on the animation layer that starts at the window origin
		effectLayer = (FrameLayout) findViewById(ViewIds2.cardAnimationLayer);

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
					GamePreferences.setSoundEnabled(true);

				} else {
					boardRenderer
							.playKnockSound();
					GamePreferences.setSoundEnabled(false);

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
    public static int roundIndex = 0;
    CountDownTimer turnTimer;
    CountDownTimer turnTimer2;
    float[] startPoint;
    private float cardOffset;
    private int sortHeight;
    String selectedMode;

    private ArrayList gatherAllEligiblePixelCards(int seat) {
        int i = 0;
        ArrayList arrayList = new ArrayList();
        // Each seat draws from up to two of the per-seat card lists, and a card already in the
        // result is skipped, so the list holds no duplicates. A seat that matches no branch gets
        // an empty list.
        if (GameUtils.playerCount == 6) {
            if (seat == this.leftSeat) {
                if(drawPile.size()>0)
                {
                    for (int index = 0; index < drawPile.size(); index++) {
                        if (!arrayList.contains((String) drawPile.get(index)))
                            arrayList.add( (String)drawPile.get(index)) ;
                    }
                }
                if(opponentCards.size()>0) {
                    for (int index = 0; index < opponentCards.size(); index++) {
                        if (!arrayList.contains((String) opponentCards.get(index)))
                            arrayList.add( (String)opponentCards.get(index)) ;
                    }
                }
            } else if (seat == this.SLOT_TOP_LEFT) {
                if(bottomItems.size()>0)
                {
                    for (int index = 0; index < bottomItems.size(); index++) {
                        if (!arrayList.contains((String) bottomItems.get(index)))
                            arrayList.add( (String)bottomItems.get(index)) ;
                    }
                }
                if(bottomCardNames.size()>0)
                {
                    for (int index = 0; index < bottomCardNames.size(); index++) {
                        if (!arrayList.contains((String) bottomCardNames.get(index)))
                            arrayList.add( (String)bottomCardNames.get(index)) ;
                    }
                }
            } else if (seat == this.topSeat) {
                if(opponentCards.size()>0)
                {
                    for (int index = 0; index < opponentCards.size(); index++) {
                        if (!arrayList.contains((String) opponentCards.get(index)))
                            arrayList.add( (String)opponentCards.get(index)) ;
                    }
                }
                if(eastTrumpCards.size()>0) {
                    for (int index = 0; index < eastTrumpCards.size(); index++) {
                        if (!arrayList.contains((String) eastTrumpCards.get(index)))
                            arrayList.add( (String)eastTrumpCards.get(index)) ;
                    }
                }
            } else if (seat == this.southSeat) {
                if(bottomCardNames.size()>0)
                {
                    for (int index = 0; index < bottomCardNames.size(); index++) {
                        if (!arrayList.contains((String) bottomCardNames.get(index)))
                            arrayList.add( (String)bottomCardNames.get(index)) ;
                    }
                }
                if(leftSavedCards.size()>0)
                {
                    for (int index = 0; index < leftSavedCards.size(); index++) {
                        if (!arrayList.contains((String) leftSavedCards.get(index)))
                            arrayList.add( (String)leftSavedCards.get(index)) ;
                    }
                }
            } else if (seat == this.SLOT_RIGHT) {
                if(eastTrumpCards.size()>0) {
                    for (int index = 0; index < eastTrumpCards.size(); index++) {
                        if (!arrayList.contains((String) eastTrumpCards.get(index)))
                            arrayList.add( (String)eastTrumpCards.get(index)) ;
                    }
                }
                if(drawPile.size()>0)
                {
                    for (int index = 0; index < drawPile.size(); index++) {
                        if (!arrayList.contains((String) drawPile.get(index)))
                            arrayList.add( (String)drawPile.get(index)) ;
                    }
                }
            }
        } else if (seat == this.SLOT_TOP_LEFT) {
            if(bottomItems.size()>0)
            {
                for (int index = 0; index < bottomItems.size(); index++) {
                    if (!arrayList.contains((String) bottomItems.get(index)))
                        arrayList.add( (String)bottomItems.get(index)) ;
                }
            }
        } else if (seat == this.topSeat) {
            if(bottomCardNames.size()>0)
            {
                for (int index = 0; index < bottomCardNames.size(); index++) {
                    if (!arrayList.contains((String) bottomCardNames.get(index)))
                        arrayList.add( (String)bottomCardNames.get(index)) ;
                }
            }
        } else if (seat == this.southSeat && leftSavedCards.size()>0)
            for (int index = 0; index < leftSavedCards.size(); index++) {
                if (!arrayList.contains((String) leftSavedCards.get(index)))
                    arrayList.add( (String)leftSavedCards.get(index)) ;
            }
        // Adds the message of each HandState whose getMindiCount equals one of the seats paired
        // with the given seat. Already-present messages are skipped by the same contains check.
        if(allCards.size()>0) {
            while (i < allCards.size()) {
                if (GameUtils.playerCount == 6) {
                    if (seat == this.leftSeat) {
                        if ((((HandState) this.allCards.get(i)).getMindiCount() == this.topSeat || ((HandState) this.allCards.get(i)).getMindiCount() == this.SLOT_RIGHT) && !arrayList.contains(((HandState) this.allCards.get(i)).getMessage())) {
                            arrayList.add(((HandState) this.allCards.get(i)).getMessage());
                        }
                    } else if (seat == this.SLOT_TOP_LEFT) {
                        if ((((HandState) this.allCards.get(i)).getMindiCount() == this.southSeat || ((HandState) this.allCards.get(i)).getMindiCount() == this.bottomSeat) && !arrayList.contains(((HandState) this.allCards.get(i)).getMessage())) {
                            arrayList.add(((HandState) this.allCards.get(i)).getMessage());
                        }
                    } else if (seat == this.topSeat) {
                        if ((((HandState) this.allCards.get(i)).getMindiCount() == this.leftSeat || ((HandState) this.allCards.get(i)).getMindiCount() == this.SLOT_RIGHT) && !arrayList.contains(((HandState) this.allCards.get(i)).getMessage())) {
                            arrayList.add(((HandState) this.allCards.get(i)).getMessage());
                        }
                    } else if (seat == this.southSeat) {
                        if ((((HandState) this.allCards.get(i)).getMindiCount() == this.SLOT_TOP_LEFT || ((HandState) this.allCards.get(i)).getMindiCount() == this.bottomSeat) && !arrayList.contains(((HandState) this.allCards.get(i)).getMessage())) {
                            arrayList.add(((HandState) this.allCards.get(i)).getMessage());
                        }
                    } else if (seat == this.SLOT_RIGHT) {
                        if ((((HandState) this.allCards.get(i)).getMindiCount() == this.leftSeat || ((HandState) this.allCards.get(i)).getMindiCount() == this.topSeat) && !arrayList.contains(((HandState) this.allCards.get(i)).getMessage())) {
                            arrayList.add(((HandState) this.allCards.get(i)).getMessage());
                        }
                    }
                } else if (seat == this.SLOT_TOP_LEFT) {
                    if (((HandState) this.allCards.get(i)).getMindiCount() == this.southSeat && !arrayList.contains(((HandState) this.allCards.get(i)).getMessage())) {
                        arrayList.add(((HandState) this.allCards.get(i)).getMessage());
                    }
                } else if (seat == this.topSeat) {
                    if (((HandState) this.allCards.get(i)).getMindiCount() == this.bottomSeat && !arrayList.contains(((HandState) this.allCards.get(i)).getMessage())) {
                        arrayList.add(((HandState) this.allCards.get(i)).getMessage());
                    }
                } else if (seat == this.southSeat && ((HandState) this.allCards.get(i)).getMindiCount() == this.SLOT_TOP_LEFT && !arrayList.contains(((HandState) this.allCards.get(i)).getMessage())) {
                    arrayList.add(((HandState) this.allCards.get(i)).getMessage());
                }
                i++;
            }
        }
        return arrayList;
    }


    /**
     * Each released reference is nulled, so a second call skips it instead of destroying or
     * cancelling it twice.
     */
    private void releaseResources() {
        if (adView != null) {
            adView.destroy();
            adView = null;
        }

        if (turnTimer2 != null) {
            turnTimer2.cancel();
            turnTimer2=null;
        }
        if(turnTimer!=null){
            turnTimer.cancel();
            turnTimer=null;
        }

        releaseHandlers();
        // The shared pause and loaded flags are reset here, so the next game starts unpaused and
        // not loaded.
        GameUtils.userTeamWon=false;
        GameUtils.opponentTeamWon=false;
    }

    private Card findPlayableOptionalCard(ArrayList<Card> cardList) {
        // An empty list makes get(0) throw; that exception is caught and the method returns null.
        try {
            if (cardList.size() == 1) {
                return cardList.get(0);
            } else {
                // Only the first card's rank is checked, in whatever order the caller passed.
                // Above 10 that card is played; otherwise the lowest card is picked.
                if (cardList.get(0).getRank() > 10) {
                    return cardList.get(0);
                } else {
                    return pickLowestCard(cardList);
                }
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            return null;
        }
    }

    private void animateCardsOut(boolean winnerHint) {
        if(findViewById(ViewIds2.hintLayout).getVisibility()==View.VISIBLE)
        hideHintPanel(false);
        isActive=true;
        hideBannerAd();
        findViewById(ViewIds2.resultLayout).bringToFront();
        findViewById(ViewIds2.resultLayout).setClickable(true);
        findViewById(ViewIds2.resultLayout).setOnClickListener(this);

        updateResultText(winnerHint);
        // Resumes the delayed callbacks (false resumes) that the history panel hidden below may
        // hold: the score card opens through delayHandler once the score panels have moved.
        setSoundsEnabled(false);
        bannerLayout.setVisibility(View.GONE);

        findViewById(ViewIds2.turnIndicator).setVisibility(View.INVISIBLE);
        findViewById(ViewIds2.trumpIndicator).setVisibility(View.INVISIBLE);
        findViewById(ViewIds2.pauseButton).setVisibility(View.INVISIBLE);
        // The current X/Y of both score panels are taken before they move and handed to the
        // listener along with the views.
        float[] home_points = new float[2];
        float[] away_points = new float[2];
        home_points[0] =findViewById(ViewIds2.homeScoreLayout).getX();
        home_points[1] = findViewById(ViewIds2.homeScoreLayout).getY();
        away_points[0] = findViewById(ViewIds2.awayScoreLayout).getX();
        away_points[1] = findViewById(ViewIds2.awayScoreLayout).getY();
        int[] homeLocation = new int[2];
        findViewById(ViewIds2.homeScoreLayout).getLocationInWindow(homeLocation);
        FrameLayout homeDropAnimatingView = (FrameLayout) findViewById(ViewIds2.homeScoreLayout);
        ObjectAnimator homeAnimatorScaleX = ObjectAnimator.ofFloat(homeDropAnimatingView, View.SCALE_X, 1.5f);
        ObjectAnimator homeAnimatorScaleY = ObjectAnimator.ofFloat(homeDropAnimatingView, View.SCALE_Y, 1.5f);
        ObjectAnimator homeAnimatorX = ObjectAnimator.ofFloat(homeDropAnimatingView, View.X, homeLocation[0]);
        ObjectAnimator homeAnimatorY = ObjectAnimator.ofFloat(homeDropAnimatingView, View.Y, homeLocation[1]);
        int[] awayLocation = new int[2];
        findViewById(ViewIds2.awayScoreLayout).getLocationInWindow(awayLocation);
        FrameLayout awayDropAnimatingView = (FrameLayout) findViewById(ViewIds2.awayScoreLayout);
        ObjectAnimator awayAnimatorScaleX = ObjectAnimator.ofFloat(awayDropAnimatingView, View.SCALE_X, 1.5f);
        ObjectAnimator awayAnimatorScaleY = ObjectAnimator.ofFloat(awayDropAnimatingView, View.SCALE_Y, 1.5f);
        ObjectAnimator awayAnimatorX = ObjectAnimator.ofFloat(awayDropAnimatingView, View.X, awayLocation[0]);
        ObjectAnimator awayAnimatorY = ObjectAnimator.ofFloat(awayDropAnimatingView, View.Y, awayLocation[1]);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(homeAnimatorScaleX, homeAnimatorScaleY, homeAnimatorX, homeAnimatorY, awayAnimatorScaleX, awayAnimatorScaleY, awayAnimatorX, awayAnimatorY);
        // Both panels scale to 1.5x and move together over 750 ms.
        animatorSet.setDuration(750);
        animatorSet.addListener(new ScoreAnimationListener(this, homeDropAnimatingView, home_points, awayDropAnimatingView, away_points));
        animatorSet.start();
    }


    private void dealNewRound() {
        // DEALING is saved before the per-seat lists are replaced, and DEALT only after all cards
        // are placed. A state saved in between therefore shows DEALING.
        GameUtils.gamePhase=GamePhase.DEALING;
        saveGameState();
        bottomCardNames = new ArrayList();
        leftSavedCards = new ArrayList();
        bottomItems = new ArrayList();
        eastTrumpCards = new ArrayList();
        opponentCards = new ArrayList();
        drawPile = new ArrayList();
        completedA = new ArrayList();
        completedB = new ArrayList();
        bottomImage.setVisibility(View.GONE);
        handCards2.clear();
        topCards.clear();
        rightCards.clear();
        leftCards.clear();
        bottomLeftViews.clear();
        eastHand.clear();
        try {
            ArrayList arrayList = new ArrayList<>(Arrays.asList(cardIds));
            // The shuffle works on a copy, so cardIds keeps its order between rounds.
            Collections.shuffle(arrayList);

            // Deal the shuffled deck in blocks of 13 cards per seat
            for (int i = 0; i < arrayList.size(); i++) {
                String cardID = (String) arrayList.get(i);

                // Index blocks of 13 map to seats: 0-12 bottom, 13-25 topLeft, 26-38 top, 39-51
                // south, 52-64 left, 65-77 right. With a 52-card deck only the first four seats
                // get cards. Indices past 77 are never dealt.
                if (i <= 12) {
                    addCardView(cardID, bottomSeat);
                } else if (i <= 25 && i > 12) {
                    addCardView(cardID, SLOT_TOP_LEFT);
                } else if (i <= 38 && i > 25) {
                    addCardView(cardID, topSeat);
                } else if (i <= 51 && i > 38) {
                    addCardView(cardID, southSeat);
                } else if (i <= 64 && i > 51) {
                    addCardView(cardID, leftSeat);
                } else if (i <= 77 && i > 64) {
                    addCardView(cardID, SLOT_RIGHT);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // bottomHidden is true only when offlineMode is "HIDE" and the bottom seat is the active one.
        if (GameUtils.offlineMode.equals("HIDE") && activeSeat == (bottomSeat)) {
            bottomHidden=true;
        } else {
            bottomHidden=false;
        }
        // Sorting uses the elements' natural order, so every entry in handCards2 must be
        // Comparable to the others.
        Collections.sort(handCards2);
        addCardsToTable();
        GameUtils.gamePhase=GamePhase.DEALT;
        saveGameState();
        // The deal animation runs after 750 ms and the switch to PLAYING after 1500 ms, so dealing
        // finishes first. With no delayHandler neither runs and the phase stays DEALT.
        if (delayHandler != null) {
            delayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (GameUtils.offlineMode.equals("HIDE") && !bottomHidden) {
                        animateDealtCard();
                    }
                    dealCards2();
                }
            }, 750);
        }
        if (delayHandler != null) {
            delayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // While the bottom hand is hidden the phase stays DEALT and no turn message is
                    // sent.
                    if (!bottomHidden) {
                        GameUtils.gamePhase=GamePhase.PLAYING;
                        saveGameState();
                        sendTurnMessage();
                    }
                }
            }, 1500);
        }
    }


    private Card findCardAtLeastRank(ArrayList cardList, int minRank) {
        // This sorts the caller's list in place by ascending rank, so the caller sees the new
        // order afterwards.
        Collections.sort(cardList, new Comparator<Card>() {

            public int compareCards(Card leftCard, Card rightCard) {
                // Subtracting ranks is fine here as long as ranks stay small enough not to
                // overflow an int.
                int result = leftCard.getRank() - rightCard.getRank();
                return result;
            }

            @Override
            public int compare(Card leftCard, Card rightCard) {
                return compareCards(leftCard, rightCard);
            }
        });

        // A single card is returned even if its rank is below minRank or equals 10.
        if (cardList.size() == 1) {
            return (Card) cardList.get(0);
        } else {

            for (int i = 0; i < cardList.size(); i++) {
                int curRank = ((Card) cardList.get(i)).getRank();
                // The first card at or above minRank is returned, skipping any rank-10 card. For
                // example, with ranks 9, 10, 12 and minRank 10 it returns the 12.
                if (minRank <= curRank && curRank != 10 ) {
                    Log.e("mira_cardRank", ((Card) cardList.get(i)).getSuit() + "-" + ((Card) cardList.get(i)).getRank());
                    return (Card) cardList.get(i);
                }
            }
            // Also reached on an empty list, since the loop does not run.
            return null;
        }

    }
    CountDownTimer timer;
    float cardScale;
    ImageView iconImage;
    ArrayList sequenceList;
    ArrayList usedCards;
    private String[] cardNames;
    int cardCount;
    Dialog exitDialog;

    // Picks the card a computer player at the given seat plays from its hand.
    private Card pickCardToPlay(ArrayList cardOptions, int currentPlayerSeat) {
        // The hand must hold at least one card: this log line reads element 0 first, so an empty
        // list throws before any rule runs. Every path that matches no rule ends at the last line,
        // which plays the lowest card of the whole hand.
        Log.d("msg_195", "" + cardOptions.get(0));
        ArrayList rulesList = new ArrayList<>();
        // Sixteen reference cards ordered by rank from 14 down to 11, each rank in suit order k,
        // c, f, l. They are passed unchanged to pickItem and selectCard.
        rulesList.add(createCard2("k-14"));
        rulesList.add(createCard2("c-14"));
        rulesList.add(createCard2("f-14"));
        rulesList.add(createCard2("l-14"));
        rulesList.add(createCard2("k-13"));
        rulesList.add(createCard2("c-13"));
        rulesList.add(createCard2("f-13"));
        rulesList.add(createCard2("l-13"));
        rulesList.add(createCard2("k-12"));
        rulesList.add(createCard2("c-12"));
        rulesList.add(createCard2("f-12"));
        rulesList.add(createCard2("l-12"));
        rulesList.add(createCard2("k-11"));
        rulesList.add(createCard2("c-11"));
        rulesList.add(createCard2("f-11"));
        rulesList.add(createCard2("l-11"));
        // This sorts the caller's list in place, so the hand order the caller sees changes. The
        // later "first", "last" and index scans over cardOptions, leadCards and trumpCards all
        // assume the ordering from Card's compareTo.
        Collections.sort(cardOptions);
        ArrayList leafCards = new ArrayList<>();
        ArrayList spadeCards = new ArrayList<>();
        ArrayList heartCards = new ArrayList<>();
        ArrayList clubCards = new ArrayList<>();
        ArrayList trumpCards = new ArrayList<>();
        // Cards are grouped by their one-letter suit code. A card whose code is none of "k", "l",
        // "c" or "f" stays in cardOptions but lands in no suit list, so it can only be chosen by
        // the whole-hand fallbacks.
        for (Object item : cardOptions) {
            Card card = (Card) item;
            if (card.getSuit().contentEquals("k")) {
                spadeCards.add(card);
            } else if (card.getSuit().contentEquals("l")) {
                leafCards.add(card);
            } else if (card.getSuit().contentEquals("c")) {
                heartCards.add(card);
            } else if (card.getSuit().contentEquals("f")) {
                clubCards.add(card);
            }
        }
        // trumpSuit must be set before this runs, because a null value throws here. A code that
        // matches none of the four suits leaves trumpCards empty, so every trump rule below is
        // skipped.
        if (trumpSuit.equals("k")) {
            trumpCards.addAll(spadeCards);
        } else if (trumpSuit.equals("l")) {
            trumpCards.addAll(leafCards);
        } else if (trumpSuit.equals("f")) {
            trumpCards.addAll(clubCards);
        } else if (trumpSuit.equals("c")) {
            trumpCards.addAll(heartCards);
        }
        Collections.sort(trumpCards);
        // leading the round
        if (playedCards.size() == 0) {
            // A single card is returned before the completed-suit lists are touched, so those
            // lists are only cleaned up when there is a real choice.
            if (cardOptions.size() == 1) {
                Log.d("msg_9", "" + cardOptions.get(0));
                return (Card) cardOptions.get(0);
            }
            for (int p = 0; p < completedB.size(); p++) {
                if (((String) completedB.get(p)).isEmpty() || ((String) completedB.get(p)).equals("")) {
                    completedB.remove(completedB.get(p));
                }
            }
            for (int z = 0; z < completedA.size(); z++) {
                if (((String) completedA.get(z)).isEmpty() || ((String) completedA.get(z)).equals("")) {
                    completedA.remove(completedA.get(z));
                }
            }
            // Without allowOffSuit the lead is chosen only from the completed-suit lists and
            // pickItem. The seat-by-seat tracking lists are consulted only when allowOffSuit is
            // set.
            if (!allowOffSuit) {
                if (isPlayableRank(currentPlayerSeat)) {
                    // A seat for which isPlayableRank holds avoids leading suits listed in
                    // completedB. That is the list the other group of seats fills when forced to
                    // throw a ten. A seat for which it fails reads completedA below.
                    if (completedB.size() != 0) {
                        ArrayList refCards = new ArrayList<>();
                        refCards.addAll(cardOptions);
                        for (int p = 0; p < completedB.size(); p++) {
                            for (int z = 0; z < cardOptions.size(); z++) {
                                if (((String) completedB.get(p)).equals(((Card) cardOptions.get(z)).getSuit())) {
                                    refCards.remove(cardOptions.get(z));
                                }
                            }
                        }
                        // Every card in hand belongs to a listed suit, so there is nothing left to
                        // exclude. findBestMeld gets the full hand as both arguments instead of an
                        // empty candidate list.
                        if (refCards.size() == 0) {
                            return findBestMeld(cardOptions, cardOptions);
                        }
                        return findBestMeld(refCards, cardOptions);
                    }
                    return pickItem(currentPlayerSeat, spadeCards, heartCards, clubCards, leafCards, cardOptions, rulesList);
                }
                if (completedA.size() > 0) {
                    ArrayList refCards = new ArrayList<>();
                    refCards.addAll(cardOptions);
                    for (int p = 0; p < completedA.size(); p++) {
                        for (int z = 0; z < cardOptions.size(); z++) {
                            if (((String) completedA.get(p)).equals(((Card) cardOptions.get(z)).getSuit())) {
                                refCards.remove(cardOptions.get(z));
                            }
                        }
                    }
                    if (refCards.size() == 0) {
                        return findBestMeld(cardOptions, cardOptions);
                    }
                    return findBestMeld(refCards, cardOptions);
                }
                return pickItem(currentPlayerSeat, spadeCards, heartCards, clubCards, leafCards, cardOptions, rulesList);
            }
            if (isPlayableRank(currentPlayerSeat)) {
                // Four-player and six-player tables read different tracking lists per seat. In the
                // four-player layout only topSeat gets this treatment; every other seat leads its
                // lowest card.
                if (GameUtils.playerCount == 4) {
                    if (currentPlayerSeat == topSeat) {
                        if (bottomCardNames.size() != 0) {
                            // The lowest matching card is led only when filterCardsBySuit finds
                            // candidates and bottomCardNames shares nothing with leftSavedCards or
                            // bottomItems. Any overlap sends the choice to selectCard instead.
                            boolean checkKapataBoolean = containsAny(bottomCardNames, leftSavedCards)
                                    || containsAny(bottomCardNames, bottomItems);
                            ArrayList filteredCards = filterCardsBySuit(cardOptions, bottomCardNames);
                            if (filteredCards.size() != 0 && !checkKapataBoolean) {
                                return findLowestCard(filteredCards);
                            }
                            return selectCard(completedB, currentPlayerSeat, spadeCards, heartCards, clubCards, leafCards, cardOptions, rulesList);
                        }
                        return selectCard(completedB, currentPlayerSeat, spadeCards, heartCards, clubCards, leafCards, cardOptions, rulesList);
                    }
                    return findLowestCard(cardOptions);
                }
                // Six-player layout: SLOT_TOP_LEFT tries the suits in bottomCardNames first, then those in
                // bottomItems. Each is tried only when its list shares nothing with drawPile,
                // eastTrumpCards or opponentCards.
                if (currentPlayerSeat == SLOT_TOP_LEFT) {
                    if (bottomCardNames.size() != 0) {
                        boolean checkKapataBoolean = containsAny(bottomCardNames, drawPile)
                                || containsAny(bottomCardNames, eastTrumpCards) || containsAny(bottomCardNames, opponentCards);
                        Log.e("checkKapataBoolean", ":" + checkKapataBoolean);
                        ArrayList filteredCards = filterCardsBySuit(cardOptions, bottomCardNames);
                        if (filteredCards.size() != 0 && !checkKapataBoolean) {
                            return findLowestCard(filteredCards);
                        }
                    }
                    if (bottomItems.size() != 0) {
                        boolean checkKapataBoolean = containsAny(bottomItems, drawPile)
                                || containsAny(bottomItems, eastTrumpCards) || containsAny(bottomItems, opponentCards);
                        Log.e("checkKapataBoolean", ":" + checkKapataBoolean);
                        ArrayList filteredCards = filterCardsBySuit(cardOptions, bottomItems);
                        if (filteredCards.size() != 0 && !checkKapataBoolean) {
                            return findLowestCard(filteredCards);
                        }
                    }
                    return selectCard(completedB, currentPlayerSeat, spadeCards, heartCards, clubCards, leafCards, cardOptions, rulesList);
                }
                // southSeat mirrors SLOT_TOP_LEFT, but its second choice is leftSavedCards
                // instead of bottomItems.
                if (currentPlayerSeat == southSeat) {
                    if (bottomCardNames.size() != 0) {
                        boolean checkKapataBoolean = containsAny(bottomCardNames, drawPile)
                                || containsAny(bottomCardNames, eastTrumpCards) || containsAny(bottomCardNames, opponentCards);
                        Log.e("checkKapataBoolean", ":" + checkKapataBoolean);
                        ArrayList filteredCards = filterCardsBySuit(cardOptions, bottomCardNames);
                        if (filteredCards.size() != 0 && !checkKapataBoolean) {
                            return findLowestCard(filteredCards);
                        }
                    }
                    if (leftSavedCards.size() != 0) {
                        boolean checkKapataBoolean = containsAny(leftSavedCards, drawPile)
                                || containsAny(leftSavedCards, eastTrumpCards) || containsAny(leftSavedCards, opponentCards);
                        Log.e("checkKapataBoolean", ":" + checkKapataBoolean);
                        ArrayList filteredCards = filterCardsBySuit(cardOptions, leftSavedCards);
                        if (filteredCards.size() != 0 && !checkKapataBoolean) {
                            return findLowestCard(filteredCards);
                        }
                    }
                    return selectCard(completedB, currentPlayerSeat, spadeCards, heartCards, clubCards, leafCards, cardOptions, rulesList);
                }
                return selectCard(completedB, currentPlayerSeat, spadeCards, heartCards, clubCards, leafCards, cardOptions, rulesList);
            }
            // In this branch isPlayableRank failed, and the seats swap roles: selectCard receives
            // completedA instead of completedB.
            if (GameUtils.playerCount == 4) {
                if (currentPlayerSeat == SLOT_TOP_LEFT) {
                    if (bottomItems.size() != 0) {
                        boolean checkKapataBoolean = containsAny(bottomItems, bottomCardNames)
                                || containsAny(bottomItems, drawPile);
                        Log.e("checkKapataBoolean", ":" + checkKapataBoolean);
                        ArrayList filteredCards = filterCardsBySuit(cardOptions, bottomItems);
                        if (filteredCards.size() != 0 && !checkKapataBoolean) {
                            return findLowestCard(filteredCards);
                        }
                        return selectCard(completedA, currentPlayerSeat, spadeCards, heartCards, clubCards, leafCards, cardOptions, rulesList);
                    }
                    return selectCard(completedA, currentPlayerSeat, spadeCards, heartCards, clubCards, leafCards, cardOptions, rulesList);
                }
                if (currentPlayerSeat == southSeat) {
                    if (leftSavedCards.size() != 0) {
                        boolean checkKapataBoolean = containsAny(leftSavedCards, bottomCardNames)
                                || containsAny(leftSavedCards, drawPile);
                        Log.e("checkKapataBoolean", ":" + checkKapataBoolean);
                        ArrayList filteredCards = filterCardsBySuit(cardOptions, leftSavedCards);
                        if (filteredCards.size() != 0 && !checkKapataBoolean) {
                            return findLowestCard(filteredCards);
                        }
                        return selectCard(completedA, currentPlayerSeat, spadeCards, heartCards, clubCards, leafCards, cardOptions, rulesList);
                    }
                    return selectCard(completedA, currentPlayerSeat, spadeCards, heartCards, clubCards, leafCards, cardOptions, rulesList);
                }
                return findLowestCard(cardOptions);
            }
            // Six-player seats for which isPlayableRank failed. Each seat checks its two assigned
            // lists against bottomCardNames, leftSavedCards and bottomItems before falling back to
            // selectCard.
            if (currentPlayerSeat == topSeat) {
                if (eastTrumpCards.size() != 0) {
                    boolean checkKapataBoolean = containsAny(eastTrumpCards, bottomCardNames)
                            || containsAny(eastTrumpCards, leftSavedCards) || containsAny(eastTrumpCards, bottomItems);
                    Log.e("checkKapataBoolean", ":" + checkKapataBoolean);
                    ArrayList filteredCards = filterCardsBySuit(cardOptions, eastTrumpCards);
                    if (filteredCards.size() != 0 && !checkKapataBoolean) {
                        return findLowestCard(filteredCards);
                    }
                }
                if (opponentCards.size() != 0) {
                    boolean checkKapataBoolean = containsAny(opponentCards, bottomCardNames)
                            || containsAny(opponentCards, leftSavedCards) || containsAny(opponentCards, bottomItems);
                    Log.e("checkKapataBoolean", ":" + checkKapataBoolean);
                    ArrayList filteredCards = filterCardsBySuit(cardOptions, opponentCards);
                    if (filteredCards.size() != 0 && !checkKapataBoolean) {
                        return findLowestCard(filteredCards);
                    }
                }
                return selectCard(completedA, currentPlayerSeat, spadeCards, heartCards, clubCards, leafCards, cardOptions, rulesList);
            }
            if (currentPlayerSeat == leftSeat) {
                if (drawPile.size() != 0) {
                    boolean checkKapataBoolean = containsAny(drawPile, bottomCardNames)
                            || containsAny(drawPile, leftSavedCards) || containsAny(drawPile, bottomItems);
                    Log.e("checkKapataBoolean", ":" + checkKapataBoolean);
                    ArrayList filteredCards = filterCardsBySuit(cardOptions, drawPile);
                    if (filteredCards.size() != 0 && !checkKapataBoolean) {
                        return findLowestCard(filteredCards);
                    }
                }
                if (opponentCards.size() != 0) {
                    boolean checkKapataBoolean = containsAny(opponentCards, bottomCardNames)
                            || containsAny(opponentCards, leftSavedCards) || containsAny(opponentCards, bottomItems);
                    Log.e("checkKapataBoolean", ":" + checkKapataBoolean);
                    ArrayList filteredCards = filterCardsBySuit(cardOptions, opponentCards);
                    if (filteredCards.size() != 0 && !checkKapataBoolean) {
                        return findLowestCard(filteredCards);
                    }
                }
                return selectCard(completedA, currentPlayerSeat, spadeCards, heartCards, clubCards, leafCards, cardOptions, rulesList);
            }
            if (currentPlayerSeat == SLOT_RIGHT) {
                if (drawPile.size() != 0) {
                    boolean checkKapataBoolean = containsAny(drawPile, bottomCardNames)
                            || containsAny(drawPile, leftSavedCards) || containsAny(drawPile, bottomItems);
                    Log.e("checkKapataBoolean", ":" + checkKapataBoolean);
                    ArrayList filteredCards = filterCardsBySuit(cardOptions, drawPile);
                    if (filteredCards.size() != 0 && !checkKapataBoolean) {
                        return findLowestCard(filteredCards);
                    }
                }
                if (eastTrumpCards.size() != 0) {
                    boolean checkKapataBoolean = containsAny(eastTrumpCards, bottomCardNames)
                            || containsAny(eastTrumpCards, leftSavedCards) || containsAny(eastTrumpCards, bottomItems);
                    Log.e("checkKapataBoolean", ":" + checkKapataBoolean);
                    ArrayList filteredCards = filterCardsBySuit(cardOptions, eastTrumpCards);
                    if (filteredCards.size() != 0 && !checkKapataBoolean) {
                        return findLowestCard(filteredCards);
                    }
                }
                return selectCard(completedA, currentPlayerSeat, spadeCards, heartCards, clubCards, leafCards, cardOptions, rulesList);
            }
        } else if (playedCards.size() == 1) {
            new Card(this);
            // The suit of the first card played sets the round suit for every branch below.
            String roundType = ((PlayedCard) playedCards.get(0)).getSuit();
            Card highest = ((PlayedCard) playedCards.get(0)).getCard();
            ArrayList leadCards = new ArrayList<>();
            Log.d("RoundType", roundType + "  " + playedCards.size() + "  " + ((PlayedCard) playedCards.get(0)).getSuit());
            // leadCards holds only this seat's cards in the round suit. When it stays empty the
            // seat has no card to follow with, and the trump or discard rules apply.
            if (roundType.contentEquals("k") && spadeCards.size() > 0) {
                leadCards.addAll(spadeCards);
            } else if (roundType.contentEquals("l") && leafCards.size() > 0) {
                leadCards.addAll(leafCards);
            } else if (roundType.contentEquals("f") && clubCards.size() > 0) {
                leadCards.addAll(clubCards);
            } else if (roundType.contentEquals("c") && heartCards.size() > 0) {
                leadCards.addAll(heartCards);
            }
            Collections.sort(leadCards);
            if (allowOffSuit) {
                if (leadCards.size() > 0) {
                    if (leadCards.size() == 1) {
                        Log.d("msg_17", "" + leadCards.get(0));
                        return (Card) leadCards.get(0);
                    }
                    // Against a led ten, the card at index 0 is played if it outranks 10.
                    if (highest.getRank() == 10 && ((Card) leadCards.get(0)).getRank() > 10) {
                        Log.d("msg_18", "" + leadCards.get(0));
                        return (Card) leadCards.get(0);
                    }
                    int index = -1;
                    // Keeps the last index whose rank is at least the led rank and is not a ten,
                    // so a ten is never used just to follow.
                    for (int z = 0; z < leadCards.size(); z++) {
                        if (((Card) leadCards.get(z)).getRank() >= highest.getRank()
                                && ((Card) leadCards.get(z)).getRank() != 10) {
                            index = z;
                        }
                    }
                    if (index != -1) {
                        Log.d("msg_20", "" + leadCards.get(index));
                        return (Card) leadCards.get(index);
                    }
                    return pickLowestCard(leadCards);
                }
                if (cardOptions.size() == 1) {
                    Log.d("msg_22", "" + cardOptions.get(0));
                    return (Card) cardOptions.get(0);
                }
                ArrayList trumpA = new ArrayList<>();
                ArrayList trumpB = new ArrayList<>();
                for (int j = 0; j < cardOptions.size(); j++) {
                    if (((Card) cardOptions.get(j)).getRank() == 10 && !((Card) cardOptions.get(j)).getSuit().equals(trumpSuit)) {
                        trumpA.add((Card) cardOptions.get(j));
                    }
                    if (((Card) cardOptions.get(j)).getRank() == 10 && ((Card) cardOptions.get(j)).getSuit().equals(trumpSuit)) {
                        trumpB.add((Card) cardOptions.get(j));
                    }
                }
                // A trump ten is played first when isSafeToPlayTen approves it for this seat and
                // the round suit.
                if (trumpB.size() > 0 && canPlayCard2(currentPlayerSeat, roundType)) {
                    Log.d("msg_24", "" + trumpB.get(0));
                    return (Card) trumpB.get(0);
                }
                if (highest.getRank() == 10 && trumpCards.size() > 0) {
                    Log.d("msg_25", "" + trumpCards.get(0));
                    return pickHighestCard(trumpCards);
                }
                // how many tens of the round suit have been played
                int count = 0;
                for (int i = 0; i < allPlayedCards.size(); i++) {
                    if (((Card) allPlayedCards.get(i)).getRank() == 10 && ((Card) allPlayedCards.get(i)).getSuit().equals(roundType)) {
                        count++;
                    }
                }
                if (trumpCards.size() > 0) {
                    // GameUtils.deckType is compared with the number of round-suit tens already
                    // seen. A nonzero difference means one may still come. Example: deckType 2 and
                    // count 1 leaves 1 outstanding, so the highest trump is played. With count 2
                    // the lowest trump is used instead.
                    if (GameUtils.deckType - count != 0) {
                        Log.d("msg_26", "" + trumpCards.get(0));
                        return pickHighestCard(trumpCards);
                    }
                    return pickLowestCard(trumpCards);
                }
                // Holding no round-suit card and no trump, the seat discards its lowest card.
                return findLowestCard(cardOptions);
            }
            // Without allowOffSuit and with no round-suit card, this whole block is skipped and
            // the method ends on the lowest card in hand.
            if (leadCards.size() > 0) {
                if (leadCards.size() == 1) {
                    Log.d("msg_9", "" + leadCards.get(0));
                    if (((Card) leadCards.get(0)).getRank() == 10) {
                        if (isPlayableRank(currentPlayerSeat)) {
                            // A lone ten of the lead suit is forced, so its suit is recorded once.
                            // It goes into completedA when isPlayableRank holds for this seat,
                            // otherwise into completedB. The lead branch reads these lists to
                            // steer away from those suits.
                            if (!containsString(((Card) leadCards.get(0)).getSuit(), completedA)) {
                                completedA.add(((Card) leadCards.get(0)).getSuit());
                            }
                        } else if (!containsString(((Card) leadCards.get(0)).getSuit(), completedB)) {
                            completedB.add(((Card) leadCards.get(0)).getSuit());
                        }
                        Log.d("YourTeamThowCard", "" + completedA);
                        Log.d("OppeTeamThowCard", "" + completedB);
                    }
                    return (Card) leadCards.get(0);
                }
                // When the lead is rank 14 or a ten and this hand holds the round suit's 14, the
                // first rank-14 card in leadCards is played.
                if ((highest.getRank() == 14 || highest.getRank() == 10)
                        && CardListUtils.containsCard(leadCards, createCard2(roundType + "-14"))) {
                    for (int f = 0; f < leadCards.size(); f++) {
                        if (((Card) leadCards.get(f)).getRank() == 14) {
                            Log.d("msg_10", "" + leadCards.get(f));
                            return (Card) leadCards.get(f);
                        }
                    }
                }
                // A led ten that the rank-14 rule above did not answer is handed to
                // pickCardAgainstTen.
                if (highest.getRank() == 10) {
                    return pickHighestCard(leadCards);
                }
                // The round suit's 14 is played only when isValidPlay accepts it against the rest
                // of leadCards.
                if (CardListUtils.containsCard(leadCards, createCard2(roundType + "-14"))
                        && isValidPlay(createCard2(roundType + "-14"), leadCards)) {
                    for (int f = 0; f < leadCards.size(); f++) {
                        if (((Card) leadCards.get(f)).getRank() == 14) {
                            Log.d("msg_12", "" + leadCards.get(f));
                            return (Card) leadCards.get(f);
                        }
                    }
                }
                // Over a high lead, the last card ranking at least as high is played, skipping
                // tens. If none qualifies, the lowest card is thrown.
                if (highest.getRank() > 10) {
                    int ref = highest.getRank();
                    int index = -1;
                    for (int k = 0; k < leadCards.size(); k++) {
                        if (((Card) leadCards.get(k)).getRank() >= ref && ((Card) leadCards.get(k)).getRank() != 10) {
                            index = k;
                        }
                    }
                    if (index != -1) {
                        Log.d("msg_13", "" + leadCards.get(index));
                        return (Card) leadCards.get(index);
                    }
                    return pickLowestCard(leadCards);
                }
                // When gatherCardsForSide returns anything for this seat, the first card
                // outranking 10 is played. Only lead ranks below 10 reach this point.
                if (gatherAllEligiblePixelCards(currentPlayerSeat).size() > 0) {
                    for (int k = 0; k < leadCards.size(); k++) {
                        if (((Card) leadCards.get(k)).getRank() > 10) {
                            Log.d("msg_15", "" + leadCards.get(k));
                            return (Card) leadCards.get(k);
                        }
                    }
                }
                if (highest.getRank() < 10) {
                    // Scanning from the end picks the card furthest along in sort order that
                    // outranks 10.
                    for (int k = leadCards.size() - 1; k >= 0; k--) {
                        if (((Card) leadCards.get(k)).getRank() > 10) {
                            Log.d("msg_15", "" + leadCards.get(k));
                            return (Card) leadCards.get(k);
                        }
                    }
                    return pickLowestCard(leadCards);
                }
            }
        } else if (playedCards.size() == 2) {
            new Card(this);
            new Card(this);
            String roundType = ((PlayedCard) playedCards.get(0)).getSuit();
            Card firstCard = ((PlayedCard) playedCards.get(0)).getCard();
            Card secondCard = ((PlayedCard) playedCards.get(1)).getCard();
            ArrayList leadCards = new ArrayList<>();
            Log.d("RoundType", roundType + "  " + playedCards.size() + "  " + ((PlayedCard) playedCards.get(0)).getSuit());
            if (roundType.contentEquals("k") && spadeCards.size() > 0) {
                leadCards.addAll(spadeCards);
            } else if (roundType.contentEquals("l") && leafCards.size() > 0) {
                leadCards.addAll(leafCards);
            } else if (roundType.contentEquals("f") && clubCards.size() > 0) {
                leadCards.addAll(clubCards);
            } else if (roundType.contentEquals("c") && heartCards.size() > 0) {
                leadCards.addAll(heartCards);
            }
            Collections.sort(leadCards);
            for (int h = 0; h < leadCards.size(); h++) {
                DisplayUtils.logWithTag("RoundTypeCard", ((Card) leadCards.get(h)).getCode());
            }
            if (!allowOffSuit) {
                Card highCard = null;
                for (int m = 0; m < playedCards.size(); m++) {
                    PlayedCard played = (PlayedCard) playedCards.get(m);
                    // Finds the card currently winning the round, scanning in play order. A later
                    // card takes over if it has rank 14 or an equal or higher rank in the winner's
                    // suit, or if it is in the round suit while the winner is not. Example with
                    // round suit "c": c-12, then c-13, then k-5 leaves c-13 winning. The `>=` lets
                    // a later card of equal rank and suit take over.
                    if (highCard != null && (played.toString().contentEquals(roundType + "-14")
                            || played.getRank() == 14 && played.getSuit().contentEquals(highCard.getSuit())
                            || played.getRank() >= highCard.getRank() && played.getSuit().contentEquals(highCard.getSuit())
                            || played.getSuit().contentEquals(roundType) && !highCard.getSuit().contentEquals(roundType))
                            || highCard == null) {
                        highCard = played.getCard();
                    }
                }
                if (leadCards.size() > 0) {
                    if (leadCards.size() == 1) {
                        if (((Card) leadCards.get(0)).getRank() == 10) {
                            if (isPlayableRank(currentPlayerSeat)) {
                                if (!containsString(((Card) leadCards.get(0)).getSuit(), completedA)) {
                                    completedA.add(((Card) leadCards.get(0)).getSuit());
                                }
                            } else if (!containsString(((Card) leadCards.get(0)).getSuit(), completedB)) {
                                completedB.add(((Card) leadCards.get(0)).getSuit());
                            }
                            Log.d("YourTeamThowCard", "" + completedA);
                            Log.d("OppeTeamThowCard", "" + completedB);
                        }
                        Log.d("msg_29", "" + leadCards.get(0));
                        return (Card) leadCards.get(0);
                    }
                    // Over a led ten the card at index 0 is played without further checks.
                    if (firstCard.getRank() == 10 && leadCards.size() > 0) {
                        return (Card) leadCards.get(0);
                    }
                    if (secondCard.getRank() == 10) {
                        if (firstCard.getRank() == 14) {
                            boolean aceAlreadyPlayed = false;
                            // sameAs against allPlayedCards tells whether an identical card was
                            // already seen. This matters when more than one deck is in use.
                            for (int i = 0; i < allPlayedCards.size(); i++) {
                                if (((Card) allPlayedCards.get(i)).sameAs(firstCard)) {
                                    aceAlreadyPlayed = true;
                                }
                            }
                            if (aceAlreadyPlayed && pickLowestCard(leadCards).getRank() == 14) {
                                for (int k = 0; k < leadCards.size(); k++) {
                                    if (((Card) leadCards.get(k)).getRank() == 10) {
                                        return (Card) leadCards.get(k);
                                    }
                                }
                            }
                            return pickLowestCard(leadCards);
                        }
                        // The second card, a ten, is winning. The card at index 0 is played only
                        // if it outranks 10.
                        if (secondCard.sameAs(highCard)) {
                            if (((Card) leadCards.get(0)).getRank() > 10) {
                                Log.d("msg_33", "" + leadCards.get(0));
                                return (Card) leadCards.get(0);
                            }
                            return pickLowestCard(leadCards);
                        }
                        if (firstCard.sameAs(highCard)) {
                            if (((Card) leadCards.get(0)).getRank() >= firstCard.getRank()
                                    && ((Card) leadCards.get(0)).getRank() != 10) {
                                Log.d("msg_35", "" + leadCards.get(0));
                                return (Card) leadCards.get(0);
                            }
                            return pickLowestCard(leadCards);
                        }
                    }
                    if (firstCard.getRank() > secondCard.getRank()) {
                        // The round-suit ten is played under a first card ranked above 10 only
                        // when isValidPlay accepts that first card against leadCards.
                        if (firstCard.getRank() > 10 && CardListUtils.containsCard(leadCards, createCard2(roundType + "-10"))
                                && isValidPlay(firstCard, leadCards)) {
                            return (Card) leadCards.get(indexOfCard(createCard2(roundType + "-10"), leadCards));
                        }
                        if (firstCard.getRank() < 10) {
                            int index = -1;
                            for (int k = 0; k < leadCards.size(); k++) {
                                if (((Card) leadCards.get(k)).getRank() > 10) {
                                    index = k;
                                }
                            }
                            if (index != -1) {
                                Log.d("msg_38", "" + leadCards.get(index));
                                return (Card) leadCards.get(index);
                            }
                            return pickLowestCard(leadCards);
                        }
                        return pickLowestCard(leadCards);
                    }
                    if (firstCard.getRank() < secondCard.getRank() || firstCard.getRank() == secondCard.getRank()) {
                        // When isSuitBlocked reports the round suit for this hand, the scan runs
                        // from the end for any card matching or beating the current winner.
                        // Otherwise the search below looks only at cards that are not tens.
                        if (isSuitBlocked(roundType, cardOptions)) {
                            for (int tt = leadCards.size() - 1; tt >= 0; tt--) {
                                if (((Card) leadCards.get(tt)).getRank() >= highCard.getRank()) {
                                    return (Card) leadCards.get(tt);
                                }
                            }
                        }
                        int index = -1;
                        for (int f = 0; f < leadCards.size(); f++) {
                            if (((Card) leadCards.get(f)).getRank() >= secondCard.getRank()
                                    && ((Card) leadCards.get(f)).getRank() != 10) {
                                index = f;
                            }
                        }
                        if (index != -1) {
                            Log.d("msg_41", "" + leadCards.get(index));
                            return (Card) leadCards.get(index);
                        }
                        return pickLowestCard(leadCards);
                    }
                }
            } else {
                if (cardOptions.size() == 1) {
                    Log.d("msg_43", "" + cardOptions.get(0));
                    return (Card) cardOptions.get(0);
                }
                Card highCard = null;
                for (int m = 0; m < playedCards.size(); m++) {
                    PlayedCard played = (PlayedCard) playedCards.get(m);
                    // Same scan as in the follow-suit branch, but trumpSuit is the overriding
                    // suit. Example with trump "k": c-12, then k-5 leaves k-5 winning, and a later
                    // c-14 does not take the round back.
                    if (highCard != null && (played.toString().contentEquals(trumpSuit + "-14")
                            || played.getRank() == 14 && played.getSuit().contentEquals(highCard.getSuit())
                            || played.getRank() >= highCard.getRank() && played.getSuit().contentEquals(highCard.getSuit())
                            || played.getSuit().contentEquals(trumpSuit) && !highCard.getSuit().contentEquals(trumpSuit))
                            || highCard == null) {
                        highCard = played.getCard();
                    }
                }
                if (leadCards.size() > 0) {
                    if (leadCards.size() == 1) {
                        Log.d("msg_44", "" + leadCards.get(0));
                        return (Card) leadCards.get(0);
                    }
                    // This block returns on every path, so everything after it in the follow-suit
                    // case runs only when the first two cards share a suit.
                    if (!firstCard.getSuit().equals(secondCard.getSuit())) {
                        if (firstCard.sameAs(highCard)) {
                            if (firstCard.getRank() > 10) {
                                return pickLowestCard(leadCards);
                            }
                            if (firstCard.getRank() < 10) {
                                for (int k = leadCards.size() - 1; k >= 0; k--) {
                                    if (((Card) leadCards.get(k)).getRank() > 10) {
                                        Log.d("msg_54", "" + leadCards.get(k));
                                        return (Card) leadCards.get(k);
                                    }
                                }
                            }
                            if (firstCard.getRank() == 10) {
                                for (int k = 0; k < leadCards.size(); k++) {
                                    if (((Card) leadCards.get(k)).getRank() > 10) {
                                        Log.d("msg_55", "" + leadCards.get(k));
                                        return (Card) leadCards.get(k);
                                    }
                                }
                            }
                            return pickLowestCard(leadCards);
                        }
                        return pickLowestCard(leadCards);
                    }
                    // Second card winning with no ten among the two: the first pass wants a card
                    // at least as high as the second and above 10. The second pass drops the
                    // above-10 condition but still skips tens.
                    if (secondCard.sameAs(highCard)) {
                        if (secondCard.getRank() != 10 && firstCard.getRank() != 10) {
                            int index = -1;
                            for (int k = 0; k < leadCards.size(); k++) {
                                if (((Card) leadCards.get(k)).getRank() >= secondCard.getRank()
                                        && ((Card) leadCards.get(k)).getRank() > 10) {
                                    index = k;
                                }
                            }
                            if (index != -1) {
                                Log.d("msg_46", "" + leadCards.get(index));
                                return (Card) leadCards.get(index);
                            }
                            // index is -1 here, so the fallback search starts from "nothing
                            // found".
                            int fallbackIndex = index;
                            for (int k = 0; k < leadCards.size(); k++) {
                                if (((Card) leadCards.get(k)).getRank() >= secondCard.getRank()
                                        && ((Card) leadCards.get(k)).getRank() != 10) {
                                    fallbackIndex = k;
                                }
                            }
                            if (fallbackIndex != -1) {
                                Log.d("msg_46", "" + leadCards.get(fallbackIndex));
                                return (Card) leadCards.get(fallbackIndex);
                            }
                            return pickLowestCard(leadCards);
                        }
                        // When either of the first two cards is a ten and the second is winning,
                        // the card at index 0 is played.
                        Log.d("msg_45", "" + leadCards.get(0));
                        return (Card) leadCards.get(0);
                    }
                    if (firstCard.sameAs(highCard)) {
                        if (firstCard.getRank() == 10) {
                            for (int p = 0; p < leadCards.size(); p++) {
                                if (((Card) leadCards.get(p)).getRank() > 10) {
                                    Log.d("msg_48", "" + leadCards.get(p));
                                    return (Card) leadCards.get(p);
                                }
                            }
                        }
                        // Same rule as in the follow-suit case: the round-suit ten goes under a
                        // first card ranked above 10 only if isValidPlay accepts it.
                        if (firstCard.getRank() > 10 && CardListUtils.containsCard(leadCards, createCard2(roundType + "-10"))
                                && isValidPlay(firstCard, leadCards)) {
                            return (Card) leadCards.get(indexOfCard(createCard2(roundType + "-10"), leadCards));
                        }
                        if (firstCard.getRank() > 10) {
                            // hasHigherRank decides between the card at index 0 and the lowest
                            // card.
                            if (hasHigherRank(firstCard, leadCards)) {
                                return (Card) leadCards.get(0);
                            }
                            return pickLowestCard(leadCards);
                        }
                        if (firstCard.getRank() < 10) {
                            for (int k = leadCards.size() - 1; k >= 0; k--) {
                                if (((Card) leadCards.get(k)).getRank() > 10) {
                                    Log.d("msg_51", "" + leadCards.get(k));
                                    return (Card) leadCards.get(k);
                                }
                            }
                        }
                        return pickLowestCard(leadCards);
                    }
                } else if (firstCard.getSuit().equals(secondCard.getSuit())) {
                    if (firstCard.sameAs(highCard)) {
                        // The winning first card is a trump, and this hand has no trump to follow
                        // with. Under a rank-14 trump accepted by isValidPlay, any ten in hand is
                        // thrown; otherwise the lowest card.
                        if (firstCard.getSuit().equals(trumpSuit)) {
                            if (firstCard.getRank() == 14 && isValidPlay(createCard2(firstCard.getSuit() + "-14"), cardOptions)) {
                                for (int p = 0; p < cardOptions.size(); p++) {
                                    if (((Card) cardOptions.get(p)).getRank() == 10) {
                                        Log.d("msg_58", "" + cardOptions.get(p));
                                        return (Card) cardOptions.get(p);
                                    }
                                }
                            }
                            return findLowestCard(cardOptions);
                        }
                        // A ten is among the two cards, so the highest trump is played unless that
                        // trump is itself a ten.
                        if ((firstCard.getRank() == 10 || secondCard.getRank() == 10) && trumpCards.size() > 0) {
                            Log.d("msg_60", "" + trumpCards.get(trumpCards.size() - 1));
                            Card highestTrump = pickHighestCard(trumpCards);
                            if (highestTrump.getRank() != 10) {
                                return highestTrump;
                            }
                        }
                        if (firstCard.getRank() == 14 && isValidPlay(createCard2(firstCard.getSuit() + "-14"), cardOptions)) {
                            // The tracking lists checked here depend on both table size and seat.
                            // When the listed ones hold no round-suit card, a non-trump ten is
                            // thrown first, then a trump ten, then the lowest trump.
                            if (GameUtils.playerCount == 4
                                    ? currentPlayerSeat == SLOT_TOP_LEFT && !containsString(drawPile, roundType)
                                    || currentPlayerSeat == topSeat && !containsString(bottomItems, roundType)
                                    || currentPlayerSeat == southSeat && !containsString(bottomCardNames, roundType)
                                    : currentPlayerSeat == leftSeat && !containsString(leftSavedCards, roundType) && !containsString(bottomItems, roundType)
                                    || currentPlayerSeat == SLOT_TOP_LEFT && !containsString(drawPile, roundType) && !containsString(opponentCards, roundType)
                                    || currentPlayerSeat == topSeat && !containsString(bottomItems, roundType) && !containsString(bottomCardNames, roundType)
                                    || currentPlayerSeat == southSeat && !containsString(opponentCards, roundType) && !containsString(eastTrumpCards, roundType)
                                    || currentPlayerSeat == SLOT_RIGHT && !containsString(bottomCardNames, roundType) && !containsString(leftSavedCards, roundType)) {
                                ArrayList trumpA = new ArrayList<>();
                                ArrayList trumpB = new ArrayList<>();
                                for (int p = 0; p < cardOptions.size(); p++) {
                                    if (((Card) cardOptions.get(p)).getRank() == 10
                                            && !((Card) cardOptions.get(p)).getSuit().equals(trumpSuit)) {
                                        trumpA.add((Card) cardOptions.get(p));
                                    } else if (((Card) cardOptions.get(p)).getRank() == 10
                                            && ((Card) cardOptions.get(p)).getSuit().equals(trumpSuit)) {
                                        trumpB.add((Card) cardOptions.get(p));
                                    }
                                }
                                if (trumpA.size() > 0) {
                                    Log.d("msg_61", "" + trumpA.get(0));
                                    return (Card) trumpA.get(0);
                                }
                                if (trumpB.size() > 0) {
                                    Log.d("msg_62", "" + trumpB.get(0));
                                    return (Card) trumpB.get(0);
                                }
                                if (trumpCards.size() > 0) {
                                    return findLowestCard(trumpCards);
                                }
                            }
                            if (trumpCards.size() > 0) {
                                return findLowestCard(trumpCards);
                            }
                            return findLowestCard(cardOptions);
                        }
                        // index ends on the last trump ranked above 10. It is used only when the
                        // seat's tracking lists show no trump but do show the round suit.
                        if (firstCard.getRank() > 10) {
                            if (trumpCards.size() > 0) {
                                int index = -1;
                                for (int k = 0; k < trumpCards.size(); k++) {
                                    if (((Card) trumpCards.get(k)).getRank() > 10) {
                                        index = k;
                                    }
                                }
                                if (GameUtils.playerCount == 6) {
                                    if (currentPlayerSeat == topSeat && !containsString(bottomItems, trumpSuit) && containsString(bottomItems, roundType)
                                            && !containsString(bottomCardNames, trumpSuit) && containsString(bottomCardNames, roundType) && index != -1) {
                                        Log.d("msg_66", "" + trumpCards.get(index));
                                        return (Card) trumpCards.get(index);
                                    }
                                    if (currentPlayerSeat == leftSeat && !containsString(leftSavedCards, trumpSuit) && containsString(leftSavedCards, roundType)
                                            && !containsString(bottomItems, trumpSuit) && containsString(bottomItems, roundType) && index != -1) {
                                        Log.d("msg_67", "" + trumpCards.get(index));
                                        return (Card) trumpCards.get(index);
                                    }
                                    if (currentPlayerSeat == SLOT_TOP_LEFT && !containsString(drawPile, trumpSuit) && containsString(drawPile, roundType)
                                            && !containsString(opponentCards, trumpSuit) && containsString(opponentCards, roundType) && index != -1) {
                                        Log.d("msg_68", "" + trumpCards.get(index));
                                        return (Card) trumpCards.get(index);
                                    }
                                    if (currentPlayerSeat == southSeat && !containsString(opponentCards, trumpSuit) && containsString(opponentCards, roundType)
                                            && !containsString(eastTrumpCards, trumpSuit) && containsString(eastTrumpCards, roundType) && index != -1) {
                                        Log.d("msg_69", "" + trumpCards.get(index));
                                        return (Card) trumpCards.get(index);
                                    }
                                    if (currentPlayerSeat == SLOT_RIGHT && !containsString(bottomCardNames, trumpSuit) && containsString(bottomCardNames, roundType)
                                            && !containsString(leftSavedCards, trumpSuit) && containsString(leftSavedCards, roundType) && index != -1) {
                                        Log.d("msg_70", "" + trumpCards.get(index));
                                        return (Card) trumpCards.get(index);
                                    }
                                } else {
                                    if (currentPlayerSeat == topSeat && !containsString(bottomItems, trumpSuit)
                                            && containsString(bottomItems, roundType) && index != -1) {
                                        Log.d("msg_71", "" + trumpCards.get(index));
                                        return (Card) trumpCards.get(index);
                                    }
                                    if (currentPlayerSeat == southSeat && !containsString(bottomCardNames, trumpSuit)
                                            && containsString(bottomCardNames, roundType) && index != -1) {
                                        Log.d("msg_72", "" + trumpCards.get(index));
                                        return (Card) trumpCards.get(index);
                                    }
                                    if (currentPlayerSeat == SLOT_TOP_LEFT && !containsString(drawPile, trumpSuit)
                                            && containsString(drawPile, roundType) && index != -1) {
                                        Log.d("msg_73", "" + trumpCards.get(index));
                                        return (Card) trumpCards.get(index);
                                    }
                                }
                            }
                            return findLowestCard(cardOptions);
                        }
                        if (firstCard.getRank() < 10) {
                            if (trumpCards.size() <= 0) {
                                return findLowestCard(cardOptions);
                            }
                            // A single trump is played as is. Otherwise shouldPlayHighTrump
                            // decides whether to take the highest non-ten trump.
                            if (trumpCards.size() == 1) {
                                Log.d("msg_75", "" + trumpCards.get(0));
                                return (Card) trumpCards.get(0);
                            }
                            if (areAllTrumpTensPlayed(cardOptions)) {
                                for (int k = trumpCards.size() - 1; k >= 0; k--) {
                                    if (((Card) trumpCards.get(k)).getRank() != 10) {
                                        Log.d("msg_76", "" + trumpCards.get(k));
                                        return (Card) trumpCards.get(k);
                                    }
                                }
                            }
                        }
                        return findLowestCard(cardOptions);
                    }
                    // Here the second card beats the first in the same suit, and that suit is not
                    // trump, so any trump wins. The trump ten is committed only when the seat's
                    // tracking lists hold no round-suit card.
                    if (!secondCard.getSuit().equals(trumpSuit)) {
                        if (trumpCards.size() > 0) {
                            if (CardListUtils.containsCard(trumpCards, createCard2(trumpSuit + "-10"))) {
                                if (GameUtils.playerCount == 6) {
                                    if (currentPlayerSeat == leftSeat && !containsString(leftSavedCards, roundType) && !containsString(bottomItems, roundType)) {
                                        return (Card) trumpCards.get(indexOfCard(createCard2(trumpSuit + "-10"), trumpCards));
                                    }
                                    if (currentPlayerSeat == SLOT_TOP_LEFT && !containsString(drawPile, roundType) && !containsString(opponentCards, roundType)) {
                                        return (Card) trumpCards.get(indexOfCard(createCard2(trumpSuit + "-10"), trumpCards));
                                    }
                                    if (currentPlayerSeat == topSeat && !containsString(bottomItems, roundType) && !containsString(bottomCardNames, roundType)) {
                                        return (Card) trumpCards.get(indexOfCard(createCard2(trumpSuit + "-10"), trumpCards));
                                    }
                                    if (currentPlayerSeat == southSeat && !containsString(opponentCards, roundType) && !containsString(eastTrumpCards, roundType)) {
                                        return (Card) trumpCards.get(indexOfCard(createCard2(trumpSuit + "-10"), trumpCards));
                                    }
                                    if (currentPlayerSeat == SLOT_RIGHT && !containsString(bottomCardNames, roundType) && !containsString(leftSavedCards, roundType)) {
                                        return (Card) trumpCards.get(indexOfCard(createCard2(trumpSuit + "-10"), trumpCards));
                                    }
                                } else {
                                    if (currentPlayerSeat == SLOT_TOP_LEFT && !containsString(drawPile, roundType)) {
                                        return (Card) trumpCards.get(indexOfCard(createCard2(trumpSuit + "-10"), trumpCards));
                                    }
                                    if (currentPlayerSeat == southSeat && !containsString(bottomCardNames, roundType)) {
                                        return (Card) trumpCards.get(indexOfCard(createCard2(trumpSuit + "-10"), trumpCards));
                                    }
                                    if (currentPlayerSeat == topSeat && !containsString(bottomItems, roundType)) {
                                        return (Card) trumpCards.get(indexOfCard(createCard2(trumpSuit + "-10"), trumpCards));
                                    }
                                }
                                return pickLowestCard(trumpCards);
                            }
                            // hasTenInPlay chooses the trump at index 0 over the lowest trump.
                            if (trumpCards.size() > 0 && hasTenInPlay()) {
                                return (Card) trumpCards.get(0);
                            }
                            return pickLowestCard(trumpCards);
                        }
                        return findLowestCard(cardOptions);
                    }
                    findLowestCard(cardOptions);
                } else {
                    // The first two cards differ in suit and the first still wins. With a ten on
                    // the table, the first trump above 10 is preferred, then the first below 10. A
                    // hand whose only trumps are tens falls through.
                    if (firstCard.sameAs(highCard)) {
                        if ((firstCard.getRank() == 10 || secondCard.getRank() == 10) && trumpCards.size() > 0) {
                            for (int i = 0; i < trumpCards.size(); i++) {
                                if (((Card) trumpCards.get(i)).getRank() != 10 && ((Card) trumpCards.get(i)).getRank() > 10) {
                                    Log.d("msg_90", "" + trumpCards.get(i));
                                    return (Card) trumpCards.get(i);
                                }
                            }
                            Log.d("msg_91", "" + trumpCards.get(0));
                            for (int i = 0; i < trumpCards.size(); i++) {
                                if (((Card) trumpCards.get(i)).getRank() != 10 && ((Card) trumpCards.get(i)).getRank() < 10) {
                                    Log.d("msg_90", "" + trumpCards.get(i));
                                    return (Card) trumpCards.get(i);
                                }
                            }
                        }
                        if (firstCard.getRank() > 10 && GameUtils.playerCount == 4) {
                            if (currentPlayerSeat == southSeat && !containsString(bottomCardNames, roundType) && containsString(bottomCardNames, trumpSuit)
                                    || currentPlayerSeat == topSeat && !containsString(bottomItems, roundType) && containsString(bottomItems, trumpSuit)
                                    || currentPlayerSeat == SLOT_TOP_LEFT && !containsString(drawPile, roundType) && containsString(drawPile, trumpSuit)) {
                                int rank = firstCard.getRank();
                                boolean checkme = false;
                                for (; rank < 15; rank++) {
                                    checkme = !formsFullSuitRun(createCard2(firstCard.getSuit() + "-" + rank), cardOptions, true);
                                }
                                if (checkme) {
                                    for (int p = 0; p < cardOptions.size(); p++) {
                                        if (((Card) cardOptions.get(p)).getRank() == 10) {
                                            Log.d("msg_90", "" + cardOptions.get(p));
                                            return (Card) cardOptions.get(p);
                                        }
                                    }
                                }
                            } else {
                                // Outside the listed seat conditions, the highest trump above 10
                                // is played only if isSuitBlocked holds for the round suit or the
                                // trump suit.
                                boolean roundSuitBlocked = isSuitBlocked(roundType, cardOptions);
                                boolean trumpSuitBlocked = isSuitBlocked(trumpSuit, cardOptions);
                                if (roundSuitBlocked || trumpSuitBlocked) {
                                    for (int j = trumpCards.size() - 1; j >= 0; j--) {
                                        if (((Card) trumpCards.get(j)).getRank() > 10) {
                                            return (Card) trumpCards.get(j);
                                        }
                                    }
                                }
                            }
                        }
                        return findLowestCard(cardOptions);
                    }
                    // The second card is winning. If hasHigherRank2 finds no trump to beat it, the
                    // lowest card is discarded. Otherwise findCardAtLeastRank picks the trump,
                    // with the lowest trump as a fallback.
                    if (secondCard.sameAs(highCard)) {
                        if (trumpCards.size() > 0) {
                            Log.e("Nilo_HighestCard", "" + highCard);
                            Log.e("Nilo_TrumpCards", "" + trumpCards);
                            if (!hasHigherRank2(highCard, trumpCards)) {
                                return findLowestCard(cardOptions);
                            }
                            for (int p = 0; p < trumpCards.size(); p++) {
                                if (((Card) trumpCards.get(p)).getRank() >= highCard.getRank()) {
                                    if (findCardAtLeastRank(trumpCards, highCard.getRank()) == null) {
                                        return pickLowestCard(trumpCards);
                                    }
                                    return findCardAtLeastRank(trumpCards, highCard.getRank());
                                }
                            }
                        }
                        return findLowestCard(cardOptions);
                    }
                }
            }
        } else if (playedCards.size() == 3 && GameUtils.playerCount == 6) {
            new Card(this);
            new Card(this);
            new Card(this);
            String roundType = ((PlayedCard) playedCards.get(0)).getSuit();
            Card firstCard = ((PlayedCard) playedCards.get(0)).getCard();
            Card secondCard = ((PlayedCard) playedCards.get(1)).getCard();
            Card thirdCard = ((PlayedCard) playedCards.get(2)).getCard();
            ArrayList leadCards = new ArrayList<>();
            Log.d("RoundType", roundType + "  " + playedCards.size() + "  " + ((PlayedCard) playedCards.get(0)).getSuit());
            if (roundType.contentEquals("k") && spadeCards.size() > 0) {
                leadCards.addAll(spadeCards);
            } else if (roundType.contentEquals("l") && leafCards.size() > 0) {
                leadCards.addAll(leafCards);
            } else if (roundType.contentEquals("f") && clubCards.size() > 0) {
                leadCards.addAll(clubCards);
            } else if (roundType.contentEquals("c") && heartCards.size() > 0) {
                leadCards.addAll(heartCards);
            }
            Collections.sort(leadCards);
            if (!allowOffSuit) {
                Card highCard = null;
                for (int m = 0; m < playedCards.size(); m++) {
                    PlayedCard played = (PlayedCard) playedCards.get(m);
                    if (highCard != null && (played.toString().contentEquals(roundType + "-14")
                            || played.getRank() == 14 && played.getSuit().contentEquals(highCard.getSuit())
                            || played.getRank() >= highCard.getRank() && played.getSuit().contentEquals(highCard.getSuit())
                            || played.getSuit().contentEquals(roundType) && !highCard.getSuit().contentEquals(roundType))
                            || highCard == null) {
                        highCard = played.getCard();
                    }
                }
                if (leadCards.size() > 0) {
                    if (leadCards.size() == 1) {
                        if (((Card) leadCards.get(0)).getRank() == 10) {
                            if (isPlayableRank(currentPlayerSeat)) {
                                if (!containsString(((Card) leadCards.get(0)).getSuit(), completedA)) {
                                    completedA.add(((Card) leadCards.get(0)).getSuit());
                                }
                            } else if (!containsString(((Card) leadCards.get(0)).getSuit(), completedB)) {
                                completedB.add(((Card) leadCards.get(0)).getSuit());
                            }
                            Log.d("YourTeamThowCard", "" + completedA);
                            Log.d("OppeTeamThowCard", "" + completedB);
                        }
                        Log.d("msg_105", "" + leadCards.get(0));
                        return (Card) leadCards.get(0);
                    }
                    // The second card is a ten. The last card at least as high as both the first
                    // and third card is played, else the lowest.
                    if (secondCard.getRank() == 10) {
                        int index = -1;
                        for (int k = 0; k < leadCards.size(); k++) {
                            if (((Card) leadCards.get(k)).getRank() >= firstCard.getRank()
                                    && ((Card) leadCards.get(k)).getRank() >= thirdCard.getRank()) {
                                index = k;
                            }
                        }
                        if (index != -1) {
                            Log.d("msg_106", "" + leadCards.get(index));
                            return (Card) leadCards.get(index);
                        }
                        return pickLowestCard(leadCards);
                    }
                    // A ten sits first or third. Under a second card of rank 14 the seat plays
                    // low; otherwise it depends on which card is winning.
                    if (firstCard.getRank() == 10 || thirdCard.getRank() == 10) {
                        if (secondCard.getRank() == 14) {
                            return pickLowestCard(leadCards);
                        }
                        if (firstCard.sameAs(highCard) || thirdCard.sameAs(highCard)) {
                            if (((Card) leadCards.get(0)).getRank() > 10) {
                                Log.d("msg_109", "" + leadCards.get(0));
                                return (Card) leadCards.get(0);
                            }
                            return pickLowestCard(leadCards);
                        }
                        if (secondCard.sameAs(highCard)) {
                            if (((Card) leadCards.get(0)).getRank() >= secondCard.getRank()) {
                                Log.d("msg_111", "" + leadCards.get(0));
                                return (Card) leadCards.get(0);
                            }
                            return pickLowestCard(leadCards);
                        }
                    }
                    // The third card winning: the last lead-suit card at least matching it, else
                    // the lowest.
                    if (thirdCard.sameAs(highCard)) {
                        int index = -1;
                        for (int k = 0; k < leadCards.size(); k++) {
                            if (((Card) leadCards.get(k)).getRank() >= thirdCard.getRank()) {
                                index = k;
                            }
                        }
                        if (index != -1) {
                            Log.d("msg_113", "" + leadCards.get(index));
                            return (Card) leadCards.get(index);
                        }
                        return pickLowestCard(leadCards);
                    }
                    if (secondCard.sameAs(highCard)) {
                        if (secondCard.getRank() > 10 && CardListUtils.containsCard(cardOptions, createCard2(roundType + "-10"))
                                && isValidPlay(secondCard, cardOptions)) {
                            return (Card) cardOptions.get(indexOfCard(createCard2(roundType + "-10"), cardOptions));
                        }
                        if (secondCard.getRank() < 10) {
                            // findHighestRankCard is asked with 10, and its result is played only
                            // if it outranks 10.
                            Card ten = findHighestRankCard(leadCards, 10);
                            if (ten.getRank() > 10) {
                                Log.d("msg_116", "" + ten);
                                return ten;
                            }
                        }
                        // bestRank and cardH end on the last card strictly above the second card's
                        // rank.
                        if (secondCard.getRank() > 10) {
                            int bestRank = -1;
                            int cardH = -1;
                            for (int h = 0; h < leadCards.size(); h++) {
                                if (((Card) leadCards.get(h)).getRank() > secondCard.getRank()) {
                                    bestRank = ((Card) leadCards.get(h)).getRank();
                                    cardH = h;
                                }
                            }
                            if (bestRank != -1 && cardH != -1) {
                                Log.d("msg_117", "" + leadCards.get(cardH));
                                return (Card) leadCards.get(cardH);
                            }
                            return pickLowestCard(leadCards);
                        }
                        return pickLowestCard(leadCards);
                    }
                    // First card winning: the first card that matches or beats it and is not a
                    // ten.
                    if (firstCard.sameAs(highCard)) {
                        for (int k = 0; k < leadCards.size(); k++) {
                            if (((Card) leadCards.get(k)).getRank() >= firstCard.getRank()
                                    && ((Card) leadCards.get(k)).getRank() != 10) {
                                Log.d("msg_120", "" + leadCards.get(k));
                                return (Card) leadCards.get(k);
                            }
                        }
                        return pickLowestCard(leadCards);
                    }
                }
            } else {
                if (cardOptions.size() == 1) {
                    Log.d("msg_122", "" + cardOptions.get(0));
                    return (Card) cardOptions.get(0);
                }
                Card highCard = null;
                int highSeat = 0;
                for (int m = 0; m < playedCards.size(); m++) {
                    PlayedCard played = (PlayedCard) playedCards.get(m);
                    if (highCard != null && (played.toString().contentEquals(trumpSuit + "-14")
                            || played.getRank() == 14 && played.getSuit().contentEquals(highCard.getSuit())
                            || played.getRank() >= highCard.getRank() && played.getSuit().contentEquals(highCard.getSuit())
                            || played.getSuit().contentEquals(trumpSuit) && !highCard.getSuit().contentEquals(trumpSuit))
                            || highCard == null) {
                        highCard = played.getCard();
                        highSeat = played.getSeat();
                    }
                }
                // No round-suit card. Against a winning trump the seat overtrumps through
                // findTrumpAbove where possible, otherwise discards low. If the second card holds
                // the lead, it discards low immediately.
                if (leadCards.size() <= 0) {
                    if (highCard.getSuit().equals(trumpSuit)) {
                        if (secondCard.sameAs(highCard)) {
                            return findLowestCard(cardOptions);
                        }
                        if (trumpCards.size() > 0) {
                            if (findResponseCard(cardOptions, trumpCards, highCard) != null) {
                                return findResponseCard(cardOptions, trumpCards, highCard);
                            }
                            return findLowestCard(cardOptions);
                        }
                        return findLowestCard(cardOptions);
                    }
                    if (trumpCards.size() > 0 && trumpCards.size() > 0) {
                        boolean tenPlayed = false;
                        for (int i = 0; i < playedCards.size(); i++) {
                            if (((PlayedCard) playedCards.get(i)).getCard().getRank() == 10) {
                                tenPlayed = true;
                            }
                        }
                        // A ten is on the table, so the highest trump is played unless it is a
                        // ten.
                        if (tenPlayed) {
                            Card highestTrump = pickHighestCard(trumpCards);
                            if (highestTrump.getRank() != 10) {
                                return highestTrump;
                            }
                        }
                        // The trump ten is committed when both tracking lists tied to this seat
                        // lack the round suit.
                        if (currentPlayerSeat == leftSeat && !containsString(leftSavedCards, roundType) && !containsString(drawPile, roundType)
                                && CardListUtils.containsCard(trumpCards, createCard2(trumpSuit + "-10"))) {
                            return (Card) trumpCards.get(indexOfCard(createCard2(trumpSuit + "-10"), trumpCards));
                        }
                        if (currentPlayerSeat == SLOT_TOP_LEFT && !containsString(drawPile, roundType) && !containsString(bottomItems, roundType)
                                && CardListUtils.containsCard(trumpCards, createCard2(trumpSuit + "-10"))) {
                            return (Card) trumpCards.get(indexOfCard(createCard2(trumpSuit + "-10"), trumpCards));
                        }
                        if (currentPlayerSeat == topSeat && !containsString(bottomItems, roundType) && !containsString(opponentCards, roundType)
                                && CardListUtils.containsCard(trumpCards, createCard2(trumpSuit + "-10"))) {
                            return (Card) trumpCards.get(indexOfCard(createCard2(trumpSuit + "-10"), trumpCards));
                        }
                        if (currentPlayerSeat == southSeat && !containsString(opponentCards, roundType) && !containsString(bottomCardNames, roundType)
                                && CardListUtils.containsCard(trumpCards, createCard2(trumpSuit + "-10"))) {
                            return (Card) trumpCards.get(indexOfCard(createCard2(trumpSuit + "-10"), trumpCards));
                        }
                        if (currentPlayerSeat == SLOT_RIGHT && !containsString(bottomCardNames, roundType) && !containsString(leftSavedCards, roundType)
                                && CardListUtils.containsCard(trumpCards, createCard2(trumpSuit + "-10"))) {
                            return (Card) trumpCards.get(indexOfCard(createCard2(trumpSuit + "-10"), trumpCards));
                        }
                        // how many tens of the round suit have been played
                        int count = 0;
                        for (int i = 0; i < allPlayedCards.size(); i++) {
                            if (((Card) allPlayedCards.get(i)).getRank() == 10 && ((Card) allPlayedCards.get(i)).getSuit().equals(roundType)) {
                                count++;
                            }
                        }
                        // Here the outstanding-ten count is taken against deckType, the decks dealt.
                        // A nonzero difference sends the first trump above 10; otherwise the
                        // lowest trump is used.
                        if (GameUtils.deckType - count != 0) {
                            for (int i = 0; i < trumpCards.size(); i++) {
                                if (((Card) trumpCards.get(i)).getRank() > 10) {
                                    return (Card) trumpCards.get(i);
                                }
                            }
                        }
                        return pickLowestCard(trumpCards);
                    }
                    return findLowestCard(cardOptions);
                }
                if (leadCards.size() == 1) {
                    Log.d("msg_123", "" + leadCards.get(0));
                    return (Card) leadCards.get(0);
                }
                // Round suit is winning. With a ten on the table and an opponent winning, the card
                // at index 0 is played if it beats the winner and is not a ten. With the partner
                // winning, the lowest card is played.
                if (highCard.getSuit().equals(roundType)) {
                    boolean partnerWinning = isPartner(currentPlayerSeat, highSeat);
                    boolean tenPlayed = false;
                    for (int i = 0; i < playedCards.size(); i++) {
                        if (((PlayedCard) playedCards.get(i)).getRank() == 10) {
                            tenPlayed = true;
                        }
                    }
                    if (tenPlayed && !partnerWinning && ((Card) leadCards.get(0)).getRank() >= highCard.getRank()
                            && ((Card) leadCards.get(0)).getRank() != 10) {
                        Log.d("msg_124", "" + leadCards.get(0));
                        return (Card) leadCards.get(0);
                    }
                    if (partnerWinning) {
                        return pickLowestCard(leadCards);
                    }
                    if (findCardAtLeastRank(leadCards, highCard.getRank()) == null) {
                        return pickLowestCard(leadCards);
                    }
                    return findCardAtLeastRank(leadCards, highCard.getRank());
                }
                // A trump is winning a non-trump round. A partner who holds the lead receives this
                // seat's round-suit ten, but only when the seat's tracking list shows no
                // round-suit card.
                if (highCard.getSuit().equals(trumpSuit) && !roundType.equals(trumpSuit)) {
                    if (isPartner(currentPlayerSeat, highSeat)) {
                        Card tenCard = null;
                        for (int i = 0; i < leadCards.size(); i++) {
                            if (((Card) leadCards.get(i)).getRank() == 10) {
                                tenCard = (Card) leadCards.get(i);
                                break;
                            }
                        }
                        if (tenCard != null && (currentPlayerSeat == leftSeat && !containsString(leftSavedCards, roundType)
                                || currentPlayerSeat == SLOT_TOP_LEFT && !containsString(drawPile, roundType)
                                || currentPlayerSeat == topSeat && !containsString(bottomItems, roundType)
                                || currentPlayerSeat == southSeat && !containsString(opponentCards, roundType)
                                || currentPlayerSeat == SLOT_RIGHT && !containsString(bottomCardNames, roundType))) {
                            return tenCard;
                        }
                    }
                    return pickLowestCard(leadCards);
                }
            }
        } else if (playedCards.size() == 4) {
            new Card(this);
            new Card(this);
            new Card(this);
            new Card(this);
            String roundType = ((PlayedCard) playedCards.get(0)).getSuit();
            Card firstCard = ((PlayedCard) playedCards.get(0)).getCard();
            Card secondCard = ((PlayedCard) playedCards.get(1)).getCard();
            Card thirdCard = ((PlayedCard) playedCards.get(2)).getCard();
            Card fourthCard = ((PlayedCard) playedCards.get(3)).getCard();
            ArrayList leadCards = new ArrayList<>();
            Log.d("RoundType", roundType + "  " + playedCards.size() + "  " + ((PlayedCard) playedCards.get(0)).getSuit());
            if (roundType.contentEquals("k") && spadeCards.size() > 0) {
                leadCards.addAll(spadeCards);
            } else if (roundType.contentEquals("l") && leafCards.size() > 0) {
                leadCards.addAll(leafCards);
            } else if (roundType.contentEquals("f") && clubCards.size() > 0) {
                leadCards.addAll(clubCards);
            } else if (roundType.contentEquals("c") && heartCards.size() > 0) {
                leadCards.addAll(heartCards);
            }
            Collections.sort(leadCards);
            if (!allowOffSuit) {
                Card highCard = null;
                int highSeat = 0;
                for (int m = 0; m < playedCards.size(); m++) {
                    PlayedCard played = (PlayedCard) playedCards.get(m);
                    if (highCard != null && (played.toString().contentEquals(roundType + "-14")
                            || played.getRank() == 14 && played.getSuit().contentEquals(highCard.getSuit())
                            || played.getRank() >= highCard.getRank() && played.getSuit().contentEquals(highCard.getSuit())
                            || played.getSuit().contentEquals(roundType) && !highCard.getSuit().contentEquals(roundType))
                            || highCard == null) {
                        highCard = played.getCard();
                        highSeat = played.getSeat();
                    }
                }
                // isPartner compares this seat with the winner's seat. Several rules below only
                // try to win the round when it returns false.
                boolean partnerWinning = isPartner(currentPlayerSeat, highSeat);
                if (leadCards.size() > 0) {
                    if (leadCards.size() == 1) {
                        if (((Card) leadCards.get(0)).getRank() == 10) {
                            if (isPlayableRank(currentPlayerSeat)) {
                                if (!containsString(((Card) leadCards.get(0)).getSuit(), completedA)) {
                                    completedA.add(((Card) leadCards.get(0)).getSuit());
                                }
                            } else if (!containsString(((Card) leadCards.get(0)).getSuit(), completedB)) {
                                completedB.add(((Card) leadCards.get(0)).getSuit());
                            }
                            Log.d("YourTeamThowCard", "" + completedA);
                            Log.d("OppeTeamThowCard", "" + completedB);
                        }
                        Log.d("msg_138", "" + leadCards.get(0));
                        return (Card) leadCards.get(0);
                    }
                    // A ten sits first or third. If no partner is winning, the last card at least
                    // as high as the second and fourth cards and not a ten is played.
                    if (firstCard.getRank() == 10 || thirdCard.getRank() == 10) {
                        int index = -1;
                        for (int k = 0; k < leadCards.size(); k++) {
                            if (!partnerWinning && ((Card) leadCards.get(k)).getRank() >= secondCard.getRank()
                                    && ((Card) leadCards.get(k)).getRank() >= fourthCard.getRank()
                                    && ((Card) leadCards.get(k)).getRank() != 10) {
                                index = k;
                            }
                        }
                        if (index != -1) {
                            Log.d("msg_139", "" + leadCards.get(index));
                            return (Card) leadCards.get(index);
                        }
                        return pickLowestCard(leadCards);
                    }
                    // A ten sits second or fourth. Under a rank-14 card in first or third place
                    // the seat plays low.
                    if (secondCard.getRank() == 10 || fourthCard.getRank() == 10) {
                        if (firstCard.getRank() == 14 || thirdCard.getRank() == 14) {
                            return pickLowestCard(leadCards);
                        }
                        if (secondCard.sameAs(highCard) || fourthCard.sameAs(highCard)) {
                            if (((Card) leadCards.get(0)).getRank() > 10) {
                                Log.d("msg_142", "" + leadCards.get(0));
                                return (Card) leadCards.get(0);
                            }
                            return pickLowestCard(leadCards);
                        }
                        if (firstCard.sameAs(highCard)) {
                            if (!partnerWinning && ((Card) leadCards.get(0)).getRank() >= firstCard.getRank()
                                    && ((Card) leadCards.get(0)).getRank() != 10) {
                                Log.d("msg_144", "" + leadCards.get(0));
                                return (Card) leadCards.get(0);
                            }
                            return pickLowestCard(leadCards);
                        }
                        if (thirdCard.sameAs(highCard)) {
                            if (!partnerWinning && ((Card) leadCards.get(0)).getRank() >= thirdCard.getRank()
                                    && ((Card) leadCards.get(0)).getRank() != 10) {
                                Log.d("msg_146", "" + leadCards.get(0));
                                return (Card) leadCards.get(0);
                            }
                            return pickLowestCard(leadCards);
                        }
                    }
                    if (fourthCard.sameAs(highCard)) {
                        for (int k = 0; k < leadCards.size(); k++) {
                            if (!partnerWinning && ((Card) leadCards.get(k)).getRank() >= fourthCard.getRank()
                                    && ((Card) leadCards.get(k)).getRank() != 10) {
                                Log.d("msg_148", "" + leadCards.get(k));
                                return (Card) leadCards.get(k);
                            }
                        }
                        return pickLowestCard(leadCards);
                    }
                    if (thirdCard.sameAs(highCard)) {
                        // The round-suit ten goes under a winning third card above 10 only if
                        // isValidPlay accepts it against the whole hand.
                        if (thirdCard.getRank() > 10 && CardListUtils.containsCard(cardOptions, createCard2(roundType + "-10"))
                                && isValidPlay(thirdCard, cardOptions)) {
                            return (Card) cardOptions.get(indexOfCard(createCard2(roundType + "-10"), cardOptions));
                        }
                        if (thirdCard.getRank() < 10) {
                            Card ten = findHighestRankCard(leadCards, 10);
                            if (ten.getRank() > 10) {
                                Log.d("msg_151", "" + ten);
                                return ten;
                            }
                        }
                        return pickLowestCard(leadCards);
                    }
                    if (secondCard.sameAs(highCard)) {
                        for (int k = 0; k < leadCards.size(); k++) {
                            if (!partnerWinning && ((Card) leadCards.get(k)).getRank() >= secondCard.getRank()
                                    && ((Card) leadCards.get(k)).getRank() != 10) {
                                Log.d("msg_153", "" + leadCards.get(k));
                                return (Card) leadCards.get(k);
                            }
                        }
                        return pickLowestCard(leadCards);
                    }
                    if (firstCard.sameAs(highCard)) {
                        if (firstCard.getRank() > 10 && CardListUtils.containsCard(cardOptions, createCard2(roundType + "-10"))
                                && isValidPlay(firstCard, cardOptions)) {
                            return (Card) cardOptions.get(indexOfCard(createCard2(roundType + "-10"), cardOptions));
                        }
                        if (firstCard.getRank() < 10) {
                            Card ten = findHighestRankCard(leadCards, 10);
                            if (ten.getRank() > 10) {
                                Log.d("msg_156", "" + ten);
                                return ten;
                            }
                        }
                        return pickLowestCard(leadCards);
                    }
                }
            } else {
                if (cardOptions.size() == 1) {
                    Log.d("msg_158", "" + cardOptions.get(0));
                    return (Card) cardOptions.get(0);
                }
                Card highCard = null;
                int highSeat = 0;
                for (int m = 0; m < playedCards.size(); m++) {
                    PlayedCard played = (PlayedCard) playedCards.get(m);
                    if (highCard != null && (played.toString().contentEquals(trumpSuit + "-14")
                            || played.getRank() == 14 && played.getSuit().contentEquals(highCard.getSuit())
                            || played.getRank() >= highCard.getRank() && played.getSuit().contentEquals(highCard.getSuit())
                            || played.getSuit().contentEquals(trumpSuit) && !highCard.getSuit().contentEquals(trumpSuit))
                            || highCard == null) {
                        highCard = played.getCard();
                        highSeat = played.getSeat();
                    }
                }
                if (leadCards.size() <= 0) {
                    if (highCard.getSuit().equals(trumpSuit)) {
                        // Against a winning trump that came from the second or fourth card, the
                        // trump search runs from the end for one at least as high.
                        if (!firstCard.sameAs(highCard) && !thirdCard.sameAs(highCard)) {
                            if (trumpCards.size() > 0) {
                                for (int i = trumpCards.size() - 1; i >= 0; i--) {
                                    if (((Card) trumpCards.get(i)).getRank() >= highCard.getRank()) {
                                        Log.d("msg_165", "" + trumpCards.get(i));
                                        return (Card) trumpCards.get(i);
                                    }
                                }
                            }
                            return findLowestCard(cardOptions);
                        }
                        return findLowestCard(cardOptions);
                    }
                    if (trumpCards.size() > 0) {
                        boolean tenPlayed = false;
                        for (int i = 0; i < playedCards.size(); i++) {
                            if (((PlayedCard) playedCards.get(i)).getCard().getRank() == 10) {
                                tenPlayed = true;
                            }
                        }
                        if (tenPlayed) {
                            Card highestTrump = pickHighestCard(trumpCards);
                            if (highestTrump.getRank() != 10) {
                                return highestTrump;
                            }
                        }
                        if (currentPlayerSeat == leftSeat && !containsString(leftSavedCards, roundType)
                                && CardListUtils.containsCard(trumpCards, createCard2(trumpSuit + "-10"))) {
                            return (Card) trumpCards.get(indexOfCard(createCard2(trumpSuit + "-10"), trumpCards));
                        }
                        if (currentPlayerSeat == SLOT_TOP_LEFT && !containsString(drawPile, roundType)
                                && CardListUtils.containsCard(trumpCards, createCard2(trumpSuit + "-10"))) {
                            return (Card) trumpCards.get(indexOfCard(createCard2(trumpSuit + "-10"), trumpCards));
                        }
                        if (currentPlayerSeat == topSeat && !containsString(bottomItems, roundType)
                                && CardListUtils.containsCard(trumpCards, createCard2(trumpSuit + "-10"))) {
                            return (Card) trumpCards.get(indexOfCard(createCard2(trumpSuit + "-10"), trumpCards));
                        }
                        if (currentPlayerSeat == southSeat && !containsString(opponentCards, roundType)
                                && CardListUtils.containsCard(trumpCards, createCard2(trumpSuit + "-10"))) {
                            return (Card) trumpCards.get(indexOfCard(createCard2(trumpSuit + "-10"), trumpCards));
                        }
                        if (currentPlayerSeat == SLOT_RIGHT && !containsString(bottomCardNames, roundType)
                                && CardListUtils.containsCard(trumpCards, createCard2(trumpSuit + "-10"))) {
                            return (Card) trumpCards.get(indexOfCard(createCard2(trumpSuit + "-10"), trumpCards));
                        }
                        // how many tens of the round suit have been played
                        int count = 0;
                        for (int i = 0; i < allPlayedCards.size(); i++) {
                            if (((Card) allPlayedCards.get(i)).getRank() == 10 && ((Card) allPlayedCards.get(i)).getSuit().equals(roundType)) {
                                count++;
                            }
                        }
                        if (GameUtils.deckType - count != 0) {
                            for (int i = 0; i < trumpCards.size(); i++) {
                                if (((Card) trumpCards.get(i)).getRank() > 10) {
                                    return (Card) trumpCards.get(i);
                                }
                            }
                        }
                        return pickLowestCard(trumpCards);
                    }
                    return findLowestCard(cardOptions);
                }
                if (leadCards.size() == 1) {
                    Log.d("msg_159", "" + leadCards.get(0));
                    return (Card) leadCards.get(0);
                }
                if (highCard.getSuit().equals(roundType)) {
                    boolean partnerWinning = isPartner(currentPlayerSeat, highSeat);
                    boolean tenPlayed = false;
                    for (int i = 0; i < playedCards.size(); i++) {
                        if (((PlayedCard) playedCards.get(i)).getRank() == 10) {
                            tenPlayed = true;
                        }
                    }
                    if (tenPlayed && !partnerWinning && ((Card) leadCards.get(0)).getRank() >= highCard.getRank()
                            && ((Card) leadCards.get(0)).getRank() != 10) {
                        Log.d("msg_160", "" + leadCards.get(0));
                        return (Card) leadCards.get(0);
                    }
                    if (partnerWinning) {
                        return pickLowestCard(leadCards);
                    }
                    if (findCardAtLeastRank(leadCards, highCard.getRank()) == null) {
                        return pickLowestCard(leadCards);
                    }
                    return findCardAtLeastRank(leadCards, highCard.getRank());
                }
                if (highCard.getSuit().equals(trumpSuit) && !roundType.equals(trumpSuit)) {
                    if (isPartner(currentPlayerSeat, highSeat)) {
                        Card tenCard = null;
                        for (int i = 0; i < leadCards.size(); i++) {
                            if (((Card) leadCards.get(i)).getRank() == 10) {
                                tenCard = (Card) leadCards.get(i);
                                break;
                            }
                        }
                        if (tenCard != null && (currentPlayerSeat == leftSeat && !containsString(leftSavedCards, roundType)
                                || currentPlayerSeat == SLOT_TOP_LEFT && !containsString(drawPile, roundType)
                                || currentPlayerSeat == topSeat && !containsString(bottomItems, roundType)
                                || currentPlayerSeat == southSeat && !containsString(opponentCards, roundType)
                                || currentPlayerSeat == SLOT_RIGHT && !containsString(bottomCardNames, roundType))) {
                            return tenCard;
                        }
                    }
                    return pickLowestCard(leadCards);
                }
            }
        } else if (playedCards.size() == 5 || playedCards.size() == 3 && GameUtils.playerCount == 4) {
            // last card of the round
            boolean checkForTensPlayed = true;
            // checkForTensPlayed stays true only when no card on the table has rank 10, and is
            // passed to pickCard in that form.
            for (int i = 0; i < playedCards.size(); i++) {
                if (((PlayedCard) playedCards.get(i)).getRank() == 10) {
                    checkForTensPlayed = false;
                }
            }
            Card highCard = null;
            int highIndex = 0;
            for (int m = 0; m < playedCards.size(); m++) {
                PlayedCard played = (PlayedCard) playedCards.get(m);
                // In the last-seat branch the winner scan always treats trumpSuit as the
                // overriding suit, whatever allowOffSuit says. highIndex stores the winner's seat,
                // not a list index, and is what isPartner compares against.
                if (highCard != null && (played.toString().contentEquals(trumpSuit + "-14")
                        || played.getRank() == 14 && played.getSuit().contentEquals(highCard.getSuit())
                        || played.getRank() >= highCard.getRank() && played.getSuit().contentEquals(highCard.getSuit())
                        || played.getSuit().contentEquals(trumpSuit) && !highCard.getSuit().contentEquals(trumpSuit))
                        || highCard == null) {
                    highCard = played.getCard();
                    highIndex = played.getSeat();
                }
            }
            String roundType = ((PlayedCard) playedCards.get(0)).getSuit();
            ArrayList leadCards = new ArrayList<>();
            if (roundType.equals("k") && spadeCards.size() > 0) {
                leadCards.addAll(spadeCards);
            } else if (roundType.equals("l") && leafCards.size() > 0) {
                leadCards.addAll(leafCards);
            } else if (roundType.equals("f") && clubCards.size() > 0) {
                leadCards.addAll(clubCards);
            } else if (roundType.equals("c") && heartCards.size() > 0) {
                leadCards.addAll(heartCards);
            }
            if (allowOffSuit) {
                Log.d("msg_Trump", "" + trumpSuit);
                Log.d("msg_RoundTypeCard", "" + leadCards);
                Log.d("msg_WinnerCard.getSuit", "" + highCard.getSuit());
                Log.d("msg_RoundType", "" + roundType);
                boolean isPartner = isPartner(currentPlayerSeat, highIndex);
                Log.d("msg_CheckHighestCard", "" + isPartner);
                if (leadCards.size() > 0) {
                    if (leadCards.size() == 1) {
                        Log.d("msg_179", "" + leadCards.get(0));
                        return (Card) leadCards.get(0);
                    }
                    // No one plays after this seat. When the partner already wins, the round-suit
                    // ten is given if held, otherwise the lowest card.
                    if (isPartner) {
                        for (int i = 0; i < leadCards.size(); i++) {
                            if (((Card) leadCards.get(i)).getRank() == 10) {
                                Log.d("msg_180", "" + leadCards.get(i));
                                return (Card) leadCards.get(i);
                            }
                        }
                        return pickLowestCard(leadCards);
                    }
                    if (highCard.getSuit().equals(roundType)) {
                        // The loop only tests whether any lead-suit card reaches the winner's
                        // rank. pickCard makes the actual choice from the whole list, the winning
                        // rank, the tens flag and deckType.
                        for (int i = leadCards.size() - 1; i >= 0; i--) {
                            if (((Card) leadCards.get(i)).getRank() >= highCard.getRank()) {
                                return chooseCard(leadCards, highCard.getRank(), roundType, checkForTensPlayed, GameUtils.deckType);
                            }
                        }
                    }
                    return pickLowestCard(leadCards);
                }
                Log.d("msg_else", "else");
                Log.d("msg_userCard", "" + cardOptions);
                Log.d("msg_Trump", "" + trumpSuit);
                Log.d("msg_TrumpCards", "" + trumpCards);
                // Partner winning and no round-suit card: a non-trump ten is given first, then a
                // trump ten, then the lowest card.
                if (isPartner) {
                    for (int i = 0; i < cardOptions.size(); i++) {
                        if (((Card) cardOptions.get(i)).getRank() == 10 && !((Card) cardOptions.get(i)).getSuit().equals(trumpSuit)) {
                            Log.d("msg_185", "" + cardOptions.get(i));
                            return (Card) cardOptions.get(i);
                        }
                    }
                    if (trumpCards.size() > 0) {
                        for (int i = 0; i < trumpCards.size(); i++) {
                            if (((Card) trumpCards.get(i)).getRank() == 10) {
                                Log.d("msg_186", "" + trumpCards.get(i));
                                return (Card) trumpCards.get(i);
                            }
                        }
                    }
                    return pickLowestCard(cardOptions);
                }
                Card refA = highCard;
                Log.d("WinnerCard", "" + refA);
                Log.d("msg_Trump", "" + trumpSuit);
                Log.d("msg_userCard", "" + cardOptions);
                Log.d("msg_TrumpCards", "" + trumpCards);
                // An opponent's trump is winning. The scan from the end takes the first trump at
                // least as high, else the lowest card.
                if (refA.getSuit().equals(trumpSuit)) {
                    if (trumpCards.size() > 0) {
                        for (int j = trumpCards.size() - 1; j >= 0; j--) {
                            if (((Card) trumpCards.get(j)).getRank() >= refA.getRank()) {
                                Log.d("msg_188", "" + trumpCards.get(j));
                                return (Card) trumpCards.get(j);
                            }
                        }
                        return findLowestCard(cardOptions);
                    }
                    return findLowestCard(cardOptions);
                }
                // No trump is on the table, so as last to play any trump wins the round. A single
                // trump is played as is, a trump ten is preferred, else the lowest trump.
                if (trumpCards.size() > 0) {
                    if (trumpCards.size() == 1) {
                        Log.d("msg_191", "" + trumpCards.get(0));
                        return (Card) trumpCards.get(0);
                    }
                    for (int j = 0; j < trumpCards.size(); j++) {
                        if (((Card) trumpCards.get(j)).getRank() == 10) {
                            Log.d("msg_192", "" + trumpCards.get(j));
                            return (Card) trumpCards.get(j);
                        }
                    }
                    return pickLowestCard(trumpCards);
                }
                return findLowestCard(cardOptions);
            }
            // Without allowOffSuit the last seat follows the same ten-giving rule with the partner
            // winning. It tries to beat only a round-suit winner.
            if (leadCards.size() > 0) {
                if (leadCards.size() == 1) {
                    Log.d("msg_173", "" + leadCards.get(0));
                    if (((Card) leadCards.get(0)).getRank() == 10) {
                        if (isPlayableRank(currentPlayerSeat)) {
                            if (!containsString(((Card) leadCards.get(0)).getSuit(), completedA)) {
                                completedA.add(((Card) leadCards.get(0)).getSuit());
                            }
                        } else if (!containsString(((Card) leadCards.get(0)).getSuit(), completedB)) {
                            completedB.add(((Card) leadCards.get(0)).getSuit());
                        }
                        Log.d("YourTeamThowCard", "" + completedA);
                        Log.d("OppeTeamThowCard", "" + completedB);
                    }
                    return (Card) leadCards.get(0);
                }
                if (isPartner(currentPlayerSeat, highIndex)) {
                    for (int i = 0; i < leadCards.size(); i++) {
                        if (((Card) leadCards.get(i)).getRank() == 10) {
                            Log.d("msg_174", "" + leadCards.get(i));
                            return (Card) leadCards.get(i);
                        }
                    }
                    return pickLowestCard(leadCards);
                }
                if (highCard.getSuit().equals(roundType)) {
                    for (int i = leadCards.size() - 1; i >= 0; i--) {
                        if (((Card) leadCards.get(i)).getRank() >= highCard.getRank()) {
                            return chooseCard(leadCards, highCard.getRank(), roundType, checkForTensPlayed, GameUtils.deckType);
                        }
                    }
                }
                return pickLowestCard(leadCards);
            }
        }
        // Every branch that matches no rule, including holding no round-suit card without
        // allowOffSuit, ends here with the lowest card of the whole hand.
        return pickLowestCard(cardOptions);
    }
    public static int coinSlot = 0;
    public static int magicChestDataIndex = 0;
    // Cards on the table in the current trick, the lead card first
    private static ArrayList<PlayedCard> playedCards = new ArrayList<>();
    int topScore;
    int bottomScore;
    FrameLayout handLayout;
    Button secondaryButton;
    float[] cardAnchors4p;
    ArrayList<Card> leftCards = new ArrayList<>();
    ArrayList<Card> topCards = new ArrayList<>();
    ArrayList<Card> rightCards = new ArrayList<>();
    ArrayList<Card> allPlayedCards = new ArrayList<>();
    int playerSlotIndex;
    private int cpoints;

    private void startTurnTimer(final long duration){
        // Cancelling first keeps a single countdown writing to badgeText.
        if (turnTimer2 != null) {
            turnTimer2.cancel();
        }
        turnTimer2 = new CountDownTimer(duration, 1000) {
            public void onTick(long millisUntilFinished) {
                int seconds, minutes;
                magicChestTimerCount = (int) millisUntilFinished / 1000;
                // Example: 125000 ms left gives minutes 2 and seconds 5, shown as "02:05". Only
                // minutes and seconds are shown, and minutes wrap at 60.
                minutes = (int) (millisUntilFinished / 60000L % 60L);
                seconds = (int) (millisUntilFinished / 1000L % 60L);
                badgeText.setText(String.format("%02d:%02d", minutes, seconds));
            }
            public void onFinish() {
                // When the countdown ends, the chest becomes clickable. The count is forced to 0
                // because the last onTick need not run at zero.
                isGameOver=true;
                magicChestTimerCount = 0;
                findViewById(ViewIds2.backImage).setClickable(true);
                backImage.setBackgroundResource(DrawableIds.chestCollect);
                backImage.startAnimation(blinkAnimation);
                badgeText.setText("Collect");
                boardRenderer.playAlertSound();
            }
        }.start();
    }
    /**
     * Returns the card ranked highest above startCard.
     */
    private Card findHighestRankCard(ArrayList<Card> cards, int startCard) {
        try{
            int highestRank = startCard;
            int cardApp = 0;
            // The scan runs from the end with a strict ">", so among equal ranks the highest index
            // wins. If nothing ranks above startCard, index 0 is returned.
            for (int counter = cards.size() - 1; counter >= 0; counter--) {
                if (cards.get(counter).getRank() > highestRank) {
                    highestRank = cards.get(counter).getRank();
                    cardApp = counter;
                }
            }
            return cards.get(cardApp);
        }
        catch (IndexOutOfBoundsException e ){
            e.printStackTrace();
            return cards.get(0);
        }

    }
    private Card chooseCard(ArrayList<Card> cards, int slot) {
        // Holding the trump ten takes precedence over every other rule in this method.
        if (CardListUtils.containsCard(cards, createCard2(trumpSuit + "-10"))) {
            return cards.get(indexOfCard2(createCard2(trumpSuit + "-10"), cards));
        }
        String leadSuit = "";
        if (playedCards.size() > 0) {
            leadSuit = playedCards.get(0).getCard().getSuit();
        }
        if (GameUtils.playerCount == 4) {
            // For SLOT_TOP_LEFT, topSeat and southSeat, the branch needs the list of the next seat in
            // the chain left, top, right, bottom to contain the lead suit. Any other slot passes.
            // With no card on the table, leadSuit stays empty.
            if ((slot != SLOT_TOP_LEFT || containsString(drawPile, leadSuit)) && ((slot != topSeat || containsString(bottomItems, leadSuit)) && ((slot != southSeat || containsString(bottomCardNames, leadSuit))) )) {
                boolean foundTenInTrick = false;
                for (int cIndex = 0; cIndex < playedCards.size(); cIndex++) {
                    if (playedCards.get(cIndex).getCard().getRank() == 10) {
                        foundTenInTrick = true;
                    }
                }
                // If a ten is already in the trick, the first card is thrown. Otherwise the card
                // nearest the end of the list ranked above 10 is played, and failing that the
                // lowest card.
                if (foundTenInTrick) {
                    return cards.get(0);
                }
                for (int index = cards.size() - 1; index >= 0; index--) {
                    if (cards.get(index).getRank() > 10) {
                        return cards.get(index);
                    }
                }
            }
        }
    else if ((slot != leftSeat || containsString(leftSavedCards, leadSuit)) && ((slot != SLOT_TOP_LEFT || containsString(drawPile, leadSuit)) && ((slot != topSeat || containsString(bottomItems, leadSuit)) && ((slot != southSeat || containsString(opponentCards, leadSuit)) && ((slot != SLOT_RIGHT || containsString(bottomCardNames, leadSuit))) )))) {
            boolean foundTenInTrick2 = false;
            for (int c = 0; c < playedCards.size(); c++) {
                if (playedCards.get(c).getCard().getRank() == 10) {
                    foundTenInTrick2 = true;
                }
            }
            if (foundTenInTrick2) {
                return cards.get(0);
            }
            for (int idx = cards.size() - 1; idx >= 0; idx--) {
                if (cards.get(idx).getRank() > 10) {
                    return cards.get(idx);
                }
            }
        }
        return pickLowestCard(cards);
    }
   private void startTopAnimation(){
       gameState = BannerBuilder.create((FrameLayout) findViewById(ViewIds2.celebrationLayout), 30).build().show(Long.MAX_VALUE);
       hintAnimator.showWinner();
       // cancelTimers runs 3750 ms after the animation starts, and only when delayHandler exists.
       if(delayHandler!=null){
           delayHandler.postDelayed(new Runnable() {
               @Override
               public void run() {
                   cancelTimers();
               }
           },3750);
       }
   }
   /**
    * Posts what=1 with "si" set to currentTurn. It does nothing when DealHelper.playingHandler is null.
    */
   private void sendTurnMessage() {
       if(DealHelper.playingHandler == null) {
           return;
       }
        JSONObject jsonObject = new JSONObject();
        try {
            Log.d("a_CT", "" + currentTurn);
            jsonObject.put("si", currentTurn);
           Message msg = new Message();
           msg.obj = jsonObject;
           msg.what = 1;
            DealHelper.playingHandler.sendMessage(msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Picks a card for seat slot when following. playedCards must hold at least the lead card,
     * which is read without a size check. A one-card hand returns before that read.
     */
    private Card chooseFollowCard(ArrayList<Card> hand, int slot, ArrayList trickOrder) {
        if (hand.size() == 1) {
            return hand.get(0);
        }
        String leadSuit = playedCards.get(0).getCard().getSuit();
        Card leadCard = playedCards.get(0).getCard();
        // Returned whenever no rule below picks a card
        Card bestAllowed = findPlayableOptionalCard(hand);
        if (playedCards.size() == 1) {
            ArrayList<Card> tenTrumps = new ArrayList();
            for (int ix = 0; ix < hand.size(); ix++) {
                if (hand.get(ix).getRank() == 10 && hand.get(ix).getSuit().equals(trumpSuit)) {
                    tenTrumps.add(hand.get(ix));
                }
            }
            // A trump ten goes on the first follow only when canPlayCard allows it for the lead
            // suit.
            if (tenTrumps.size() > 0 && canPlayCard(slot, leadSuit)) {
                return tenTrumps.get(0);
            }
            // When a ten was led, the first card in hand follows it.
            if (leadCard.getRank() == 10) {
                return hand.get(0);
            }
            int tenSuit = 0;
            for (int ix2 = 0; ix2 < allPlayedCards.size(); ix2++) {
                if (allPlayedCards.get(ix2).getRank() == 10 && allPlayedCards.get(ix2).getSuit().equals(leadSuit)) {
                    tenSuit++;
                }
            }
            // Example: with GameUtils.deckType of 2 and one ten of the lead suit already seen, 2
            // - 1 = 1, so the first card goes out. The lowest card is chosen only once as many
            // such tens have appeared as deckType.
            if (GameUtils.deckType - tenSuit != 0) {
                return hand.get(0);
            }
           return pickLowestCard(hand);
        } else if (playedCards.size() == 2) {
            Card trickWinner = null;
            int winnerSeat = 0;
            for (int ix3 = 0; ix3 < playedCards.size(); ix3++) {
                // A card takes the lead if it is the first one, renders as the trump ace, is an
                // ace of the current winner's suit, ranks equal or higher in that suit, or is a
                // trump over a non-trump. Because of ">=", a later card of the same suit and rank
                // replaces an earlier one, so with duplicate cards the later player holds the
                // trick.
                if (trickWinner == null || ((playedCards.get(ix3).toString().contentEquals(trumpSuit + "-14") || (playedCards.get(ix3).getRank() == 14 && playedCards.get(ix3).getSuit().contentEquals(trickWinner.getSuit()))) || ((playedCards.get(ix3).getRank() >= trickWinner.getRank() && playedCards.get(ix3).getSuit().contentEquals(trickWinner.getSuit())) || (playedCards.get(ix3).getSuit().contentEquals(trumpSuit) && !trickWinner.getSuit().contentEquals(trumpSuit))))) {
                    trickWinner = playedCards.get(ix3).getCard();
                    winnerSeat = playedCards.get(ix3).getSeat();
                }
            }
            // If the lead card no longer holds the trick, the trump ten is played only when the
            // listed seat lists lack the lead suit. Every other case throws the lowest card.
            if (!leadCard.sameAs(trickWinner)) {
                if (CardListUtils.containsCard(hand, createCard2(trumpSuit + "-10"))) {
                    Card trumpTen = hand.get(indexOfCard(createCard2(trumpSuit + "-10"), hand));
                    if (GameUtils.playerCount == 6
                            ? slot == leftSeat && !containsString(leftSavedCards, leadSuit) && !containsString(bottomItems, leadSuit)
                            || slot == SLOT_TOP_LEFT && !containsString(drawPile, leadSuit) && !containsString(opponentCards, leadSuit)
                            || slot == topSeat && !containsString(bottomItems, leadSuit) && !containsString(bottomCardNames, leadSuit)
                            || slot == southSeat && !containsString(opponentCards, leadSuit) && !containsString(eastTrumpCards, leadSuit)
                            || slot == SLOT_RIGHT && !containsString(bottomCardNames, leadSuit) && !containsString(leftSavedCards, leadSuit)
                            : slot == SLOT_TOP_LEFT && !containsString(drawPile, leadSuit)
                            || slot == southSeat && !containsString(bottomCardNames, leadSuit)
                            || slot == topSeat && !containsString(bottomItems, leadSuit)) {
                        return trumpTen;
                    }
                    return pickLowestCard(hand);
                }
                return pickLowestCard(hand);
            }
            // The hand has at least two cards here, since a one-card hand has already returned.
            // The highest card that is not a ten is played. If every card is a ten, the last one
            // is played.
            if (leadCard.getRank() == 10 && hand.size() > 0) {
                int highIdx = -1;
                int highestRank = 0;
                for (int ix4 = 0; ix4 < hand.size(); ix4++) {
                    if (hand.get(ix4).getRank() > highestRank && hand.get(ix4).getRank() != 10) {
                        highestRank = hand.get(ix4).getRank();
                        highIdx = ix4;
                    }
                }
                if (highIdx != -1) {
                    return hand.get(highIdx);
                }
                return hand.get(hand.size() - 1);
            }
            // On a led ace, a ten is played only when isValidPlay accepts that ace against
            // trickOrder and the seat checks pass. Otherwise the default card is returned at the
            // end.
            if (leadCard.getRank() == 14 && isValidPlay(createCard2(leadCard.getSuit() + "-14"), trickOrder)) {
                if (GameUtils.playerCount == 4
                        ? slot == SLOT_TOP_LEFT && !containsString(drawPile, leadSuit)
                        || slot == topSeat && !containsString(bottomItems, leadSuit)
                        || slot == southSeat && !containsString(bottomCardNames, leadSuit)
                        : slot == leftSeat && !containsString(leftSavedCards, leadSuit) && !containsString(bottomItems, leadSuit)
                        || slot == SLOT_TOP_LEFT && !containsString(drawPile, leadSuit) && !containsString(opponentCards, leadSuit)
                        || slot == topSeat && !containsString(bottomItems, leadSuit) && !containsString(bottomCardNames, leadSuit)
                        || slot == southSeat && !containsString(opponentCards, leadSuit) && !containsString(eastTrumpCards, leadSuit)
                        || slot == SLOT_RIGHT && !containsString(bottomCardNames, leadSuit) && !containsString(leftSavedCards, leadSuit)) {
                    ArrayList<Card> tens = new ArrayList();
                    for (int ixx = 0; ixx < hand.size(); ixx++) {
                        if (hand.get(ixx).getRank() == 10) {
                            tens.add(hand.get(ixx));
                        }
                    }
                    if (tens.size() > 0) {
                        return tens.get(0);
                    }
                }
            } else {
                // With a partner holding the trick, the first ten in hand is given if this seat's
                // check passes. There is no playerCount test here, so the six-seat names are
                // compared in four-player games too.
                if (isPartner(slot, winnerSeat)) {
                    Card myTen = null;
                    for (int i = 0; i < hand.size(); i++) {
                        if (hand.get(i).getRank() == 10) {
                            myTen = hand.get(i);
                            break;
                        }
                    }
                    if (myTen != null && (slot == leftSeat && !containsString(leftSavedCards, leadSuit)
                            || slot == SLOT_TOP_LEFT && !containsString(drawPile, leadSuit)
                            || slot == topSeat && !containsString(bottomItems, leadSuit)
                            || slot == southSeat && !containsString(opponentCards, leadSuit)
                            || slot == SLOT_RIGHT && !containsString(bottomCardNames, leadSuit))) {
                        return myTen;
                    }
                }
                // A lead card of rank 10 or lower returns the default card.
                if (leadCard.getRank() <= 10) {
                    leadCard.getRank();
                    return bestAllowed;
                }
                // highIdx2 ends at the last index ranked above 10, which is not necessarily the
                // highest rank.
                int highIdx2 = -1;
                for (int ix5 = 0; ix5 < hand.size(); ix5++) {
                    if (hand.get(ix5).getRank() > 10) {
                        highIdx2 = ix5;
                    }
                }
                // A high card goes only when both listed seats record the lead suit but not the
                // trump suit.
                if (GameUtils.playerCount == 6) {
                    if (slot == topSeat && !containsString(bottomItems, trumpSuit) && containsString(bottomItems, leadSuit) && !containsString(bottomCardNames, trumpSuit) && containsString(bottomCardNames, leadSuit) && highIdx2 != -1) {
                        return hand.get(highIdx2);
                    }
                    if (slot == leftSeat && !containsString(leftSavedCards, trumpSuit) && containsString(leftSavedCards, leadSuit) && !containsString(bottomItems, trumpSuit) && containsString(bottomItems, leadSuit) && highIdx2 != -1) {
                        return hand.get(highIdx2);
                    }
                    if (slot == SLOT_TOP_LEFT && !containsString(drawPile, trumpSuit) && containsString(drawPile, leadSuit) && !containsString(opponentCards, trumpSuit) && containsString(opponentCards, leadSuit) && highIdx2 != -1) {
                        return hand.get(highIdx2);
                    }
                    if (slot == southSeat && !containsString(opponentCards, trumpSuit) && containsString(opponentCards, leadSuit) && !containsString(eastTrumpCards, trumpSuit) && containsString(eastTrumpCards, leadSuit) && highIdx2 != -1) {
                        return hand.get(highIdx2);
                    }
                    if (slot == SLOT_RIGHT && !containsString(bottomCardNames, trumpSuit) && containsString(bottomCardNames, leadSuit) && !containsString(leftSavedCards, trumpSuit) && containsString(leftSavedCards, leadSuit) && highIdx2 != -1) {
                        return hand.get(highIdx2);
                    }
                } else {
                    if (slot == topSeat && !containsString(bottomItems, trumpSuit) && containsString(bottomItems, leadSuit) && highIdx2 != -1) {
                        return hand.get(highIdx2);
                    }
                    if (slot == southSeat && !containsString(bottomCardNames, trumpSuit) && containsString(bottomCardNames, leadSuit) && highIdx2 != -1) {
                        return hand.get(highIdx2);
                    }
                    if (slot == SLOT_TOP_LEFT && !containsString(drawPile, trumpSuit) && containsString(drawPile, leadSuit) && highIdx2 != -1) {
                        return hand.get(highIdx2);
                    }
                }
            }
        } else if (playedCards.size() == 3 && GameUtils.playerCount == 6) {
            // The third card is down with six players. The trump ten is played if neither listed
            // seat records the lead suit.
            if (slot == leftSeat && !containsString(leftSavedCards, leadSuit) && !containsString(drawPile, leadSuit) && CardListUtils.containsCard(hand, createCard2(trumpSuit + "-10"))) {
                return hand.get(indexOfCard(createCard2(trumpSuit + "-10"), hand));
            }
            if (slot == SLOT_TOP_LEFT && !containsString(drawPile, leadSuit) && !containsString(bottomItems, leadSuit) && CardListUtils.containsCard(hand, createCard2(trumpSuit + "-10"))) {
                return hand.get(indexOfCard(createCard2(trumpSuit + "-10"), hand));
            }
            if (slot == topSeat && !containsString(bottomItems, leadSuit) && !containsString(opponentCards, leadSuit) && CardListUtils.containsCard(hand, createCard2(trumpSuit + "-10"))) {
                return hand.get(indexOfCard(createCard2(trumpSuit + "-10"), hand));
            }
            if (slot == southSeat && !containsString(opponentCards, leadSuit) && !containsString(bottomCardNames, leadSuit) && CardListUtils.containsCard(hand, createCard2(trumpSuit + "-10"))) {
                return hand.get(indexOfCard(createCard2(trumpSuit + "-10"), hand));
            }
            if (slot == SLOT_RIGHT && !containsString(bottomCardNames, leadSuit) && !containsString(leftSavedCards, leadSuit) && CardListUtils.containsCard(hand, createCard2(trumpSuit + "-10"))) {
                return hand.get(indexOfCard(createCard2(trumpSuit + "-10"), hand));
            }
            return pickLowestCard(hand);
        } else if (playedCards.size() == 4) {
            // Only one listed seat is checked here before the trump ten is played.
            if (slot == leftSeat && !containsString(leftSavedCards, leadSuit) && CardListUtils.containsCard(hand, createCard2(trumpSuit + "-10"))) {
                return hand.get(indexOfCard(createCard2(trumpSuit + "-10"), hand));
            }
            if (slot == SLOT_TOP_LEFT && !containsString(drawPile, leadSuit) && CardListUtils.containsCard(hand, createCard2(trumpSuit + "-10"))) {
                return hand.get(indexOfCard(createCard2(trumpSuit + "-10"), hand));
            }
            if (slot == topSeat && !containsString(bottomItems, leadSuit) && CardListUtils.containsCard(hand, createCard2(trumpSuit + "-10"))) {
                return hand.get(indexOfCard(createCard2(trumpSuit + "-10"), hand));
            }
            if (slot == southSeat && !containsString(opponentCards, leadSuit) && CardListUtils.containsCard(hand, createCard2(trumpSuit + "-10"))) {
                return hand.get(indexOfCard(createCard2(trumpSuit + "-10"), hand));
            }
            if (slot == SLOT_RIGHT && !containsString(bottomCardNames, leadSuit) && CardListUtils.containsCard(hand, createCard2(trumpSuit + "-10"))) {
                return hand.get(indexOfCard(createCard2(trumpSuit + "-10"), hand));
            }
            return pickLowestCard(hand);
        } else if (playedCards.size() == 5 || (playedCards.size() == 3 && GameUtils.playerCount == 4)) {
            Card trickWinner2 = null;
            int winnerSeat2 = 0;
            Card last = null;
            for (int j = 0; j < playedCards.size(); j++) {
                // This uses the same winner rule as the two-card case. last is set together with
                // trickWinner2, so the two always end equal.
                if (trickWinner2 == null || ((playedCards.get(j).toString().contentEquals(trumpSuit + "-14") || (playedCards.get(j).getRank() == 14 && playedCards.get(j).getSuit().contentEquals(trickWinner2.getSuit()))) || ((playedCards.get(j).getRank() >= trickWinner2.getRank() && playedCards.get(j).getSuit().contentEquals(trickWinner2.getSuit())) || (playedCards.get(j).getSuit().contentEquals(trumpSuit) && !trickWinner2.getSuit().contentEquals(trumpSuit))))) {
                    trickWinner2 = playedCards.get(j).getCard();
                    winnerSeat2 = playedCards.get(j).getSeat();
                    last = playedCards.get(j).getCard();
                }
            }
            // The first ten in hand is given when a partner holds the trick or the winning card is
            // not a trump. Otherwise the default card is played.
            if (isPartner(slot, winnerSeat2) || !last.getSuit().equals(trumpSuit)) {
                for (int ix22 = 0; ix22 < hand.size(); ix22++) {
                    if (hand.get(ix22).getRank() == 10) {
                        return hand.get(ix22);
                    }
                }
            }
        }
        return bestAllowed;
    }

    private void startBottomAnimation() {
        bottomRoundView.showWinner();
        if(delayHandler!=null){
            delayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    cancelTimers();
                }
            },3750);
        }

    }
    /**
     * Hides only the first visible popup in this order. Any others stay visible until the next
     * call.
     */
    private void hideOpenPanels() {
        if (findViewById(ViewIds2.bottomPopup).getVisibility() == View.VISIBLE) {
            findViewById(ViewIds2.bottomPopup).setVisibility(View.INVISIBLE);
        } else if (findViewById(ViewIds2.leftBottomPopup).getVisibility() == View.VISIBLE) {
            findViewById(ViewIds2.leftBottomPopup).setVisibility(View.INVISIBLE);
        } else if (findViewById(ViewIds2.leftPopup).getVisibility() == View.VISIBLE) {
            findViewById(ViewIds2.leftPopup).setVisibility(View.INVISIBLE);
        } else  if (findViewById(ViewIds2.topPopup).getVisibility() == View.VISIBLE) {
            findViewById(ViewIds2.topPopup).setVisibility(View.INVISIBLE);
        } else if (findViewById(ViewIds2.rightPopup).getVisibility() == View.VISIBLE) {
            findViewById(ViewIds2.rightPopup).setVisibility(View.INVISIBLE);
        } else if (findViewById(ViewIds2.rightBottomPopup).getVisibility() == View.VISIBLE) {
            findViewById(ViewIds2.rightBottomPopup).setVisibility(View.INVISIBLE);
        }
    }
    private void startLeftAnimation() {
        rightRoundView.showWinner();
        if(delayHandler!=null){
            delayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    cancelTimers();
                }
            },3750);
        }


    }
    private void startRightAnimation() {
        flipAnimator.showWinner();
        if(delayHandler!=null){
            delayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    cancelTimers();
                }
            },3750);
        }

    }
    private void startTopRightAnimation() {
        idleAnimator.showWinner();
        if(delayHandler!=null){
            delayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    cancelTimers();
                }
            },3750);
        }
    }
    private void startFinalAnimation() {
        finalRoundView.showWinner();
        if(delayHandler!=null){
            delayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    cancelTimers();
                }
            },3750);
        }
        // Raised after the animation starts, so topLayout draws above its siblings.
        topLayout.bringToFront();
        topLayout.invalidate();
    }

    /**
     * The position follows the map's own iteration order. It returns null when n is negative or
     * not less than the map size.
     */
    public static String keyAt(Map map, int n) {
        int i = 0;
        for (Map.Entry item : (Set<Map.Entry>) map.entrySet()) {
            if (n == i) {
                return (String) item.getKey();
            }
            i++;
        }
        return null;
    }

    /**
     * Returns -1 when name is not in cardIds.
     */
    private int indexOfName(String name) {
        return Arrays.asList(cardIds).indexOf(name);
    }

    /**
     * bool is unboxed, so a null argument throws NullPointerException.
     */
    private void setPaused(Boolean bool) {
        if (bool) {
            boardRenderer.pause();
        } else {
            boardRenderer.resume();
        }
    }
    /**
     * New cards start hidden. The first seat whose number matches slot gets the card, and an
     * unmatched slot drops it.
     */
    private void addCardView(String h, int slot) {
        Card card = new Card(this);
        card.setCardImage(h);
        card.setVisibility(View.GONE);
        if (slot == coinSlot) { handCards2.add(card); }
        else if (slot == southSeat) {  rightCards.add(card); }
        else if (slot == topSeat){ topCards.add(card); }
        else if (slot == SLOT_TOP_LEFT) { leftCards.add(card); }
        else if(slot==leftSeat){ eastHand.add(card); }
        else if(slot==SLOT_RIGHT){ bottomLeftViews.add(card); }
    }
    private int getTableValue(int SLOT_TOP_LEFT2) {
        return cardImageIds[SLOT_TOP_LEFT2];
    }
    /**
     * Records h at most once per seat, and only for the first seat that matches slot and lacks h.
     */
    private void addPlayedCard(int slot, String h) {
        if (slot == coinSlot && !bottomCardNames.contains(h)) {
            bottomCardNames.add(h);
        } else if (slot == leftSeat  && !eastTrumpCards.contains(h)) {
            eastTrumpCards.add(h);
        } else if (slot == SLOT_TOP_LEFT && !leftSavedCards.contains(h)) {
            leftSavedCards.add(h);
        } else if (slot == topSeat && !drawPile.contains(h)) {
            drawPile.add(h);
        } else if (slot == southSeat && !bottomItems.contains(h)) {
            bottomItems.add(h);
        } else if (slot == SLOT_RIGHT && !opponentCards.contains(h)) {
            opponentCards.add(h);
        }
        Log.d("K-BottomUserKapat", "" + bottomCardNames.toString());
        Log.d("K-LeftBottomUserKapat", "" + eastTrumpCards.toString());
        Log.d("K-LeftUserKapat", "" + leftSavedCards.toString());
        Log.d("K-TopUserKapat", "" + drawPile.toString());
        Log.d("K-RightUserKapat", "" + bottomItems.toString());
        Log.d("K-RightBottomUserKapat", "" + opponentCards.toString());

    }

    /**
     * Unlike addCardView, the seat checks here are independent ifs, so the last match wins. The
     * view grows from zero to full size while moving to collectPoint's window position.
     */
    private void animateCardToSlot(int resourceId, int slot) {
        ImageView card = new ImageView(this);

        if (slot == coinSlot) { card = createCardView((FrameLayout) findViewById(ViewIds2.bottomPlayerFrame), resourceId); }
        if (slot == leftSeat) { card = createCardView((FrameLayout) findViewById(ViewIds2.leftBottomPlayerFrame), resourceId); }
        if (slot == SLOT_TOP_LEFT) { card = createCardView((FrameLayout) findViewById(ViewIds2.leftPlayerFrame), resourceId); }
        if (slot == topSeat) { card = createCardView((FrameLayout) findViewById(ViewIds2.topPlayerFrame), resourceId); }
        if (slot == southSeat) { card = createCardView((FrameLayout) findViewById(ViewIds2.rightPlayerFrame), resourceId); }
        if (slot == SLOT_RIGHT) { card = createCardView((FrameLayout) findViewById(ViewIds2.rightBottomPlayerFrame), resourceId); }
        card.setScaleX(0.0f);
        card.setScaleY(0.0f);

        int[] location = new int[2];
        findViewById(ViewIds2.collectPoint).getLocationInWindow(location);
        int x = location[0];
        int y = location[1];
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(card, View.SCALE_X, 1.0f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(card, View.SCALE_Y, 1.0f);
        ObjectAnimator translateXAnimator = ObjectAnimator.ofFloat(card, View.X, (float) x);
        ObjectAnimator translateYAnimator = ObjectAnimator.ofFloat(card, View.Y, (float) y);

        long duration = 750;
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(translateXAnimator,translateYAnimator, scaleXAnimator, scaleYAnimator);
        animatorSet.setDuration(duration);
        animatorSet.start();

        ObjectAnimator scaleXAnimator2 = ObjectAnimator.ofFloat(card, View.SCALE_X, 0.0f);
        ObjectAnimator scaleYAnimator2 = ObjectAnimator.ofFloat(card, View.SCALE_Y, 0.0f);
        final AnimatorSet animatorSet2 = new AnimatorSet();
        animatorSet2.playTogether(scaleXAnimator2, scaleYAnimator2);
        animatorSet2.setDuration(duration);

        // The win sound plays for the bottom player's side: bottom and top with four players, and
        // bottom, left and right with six.
        if (GameUtils.playerCount == 4) {
            if (slot == coinSlot || slot == topSeat) {
                boardRenderer.playWinSound();
            }
            else{
                boardRenderer.playLoseSound();
            }
        } else {
            if (slot == coinSlot || slot == SLOT_TOP_LEFT || slot == southSeat){
                boardRenderer.playWinSound();
            }
            else{
                boardRenderer.playLoseSound();
            }

        }
        // The shrink starts at 750 ms, once the move has ended.
        if (delayHandler != null) {
            delayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    animatorSet2.start();
                }
            }, duration);
        }
        // At 1500 ms, after both 750 ms phases, the view is hidden. Then either the round finishes
        // or the next turn is sent. Without a delayHandler, neither happens.
        if (delayHandler != null) {
            final ImageView cardView = card;
            delayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    cardView.setVisibility(View.GONE);
                    if (isHandEmpty()) {
                        finishRound();
                    } else {
                        Log.d("a_8CurrentTurn", "" + currentTurn);
                        sendTurnMessage();
                    }
                }
            }, 1500);

        }

    }
    FrameLayout rootLayout;
    float[] cardPositionsX;
    float[] cardPositionsY;
    float[] cardRotations;
    Button actionButtonC;
    BannerHelper bannerHelper;
    TextView pointsText;
    ImageView turnImage;
    private boolean soundPlay = true;
    int handShapeId;
    private int cardWidthPx;
    private int cardHeightPx;
    public int displayWidth;
    public int displayHeight;
    ArrayList<Card> handCards2 = new ArrayList<>();
    boolean chooseTrumpAnimation;
    boolean canPick;
    int cardIndexA;
    int cardIndexB;
    int[] seatIndexes;
    Dialog leaveDialog;
    View.OnTouchListener selectTouchListener;

    /**
     * Animates a played card to a specified table slot
     */
    private void playCardToTable(FrameLayout slot, ImageView source, Card card, ArrayList<Card> hand, int slotIdx, int startAngle, int endAngle) {
        boardRenderer.playFlipSound();

        // The card starts at the slot's position and animates to the source view's position. It
        // shrinks to shorterScale and turns from startAngle to endAngle.
        card.setX(slot.getX());
        card.setY(slot.getY());

        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(card, View.SCALE_X, CardFanLayout.shortScale);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(card, View.SCALE_Y, CardFanLayout.shortScale);
        ObjectAnimator positionXAnim = ObjectAnimator.ofFloat(card, View.X, source.getX());
        ObjectAnimator positionYAnim = ObjectAnimator.ofFloat(card, View.Y, source.getY());
        ObjectAnimator rotationAnim = ObjectAnimator.ofFloat(card, View.ROTATION, startAngle, endAngle);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                positionXAnim,
                positionYAnim,
                rotationAnim,
                scaleXAnim,
                scaleYAnim
        );

        // Set duration
        animatorSet.setDuration(375);

        // The lead suit is read before this card is added, so the first card of a trick never
        // calls addPlayedCard. Each later card calls it once when it does not follow the lead
        // suit.
        String startSuit = "";
        if (playedCards.size() > 0) {
            startSuit = playedCards.get(0).getSuit();
            if (!card.getSuit().contentEquals(startSuit)) {
                addPlayedCard(slotIdx, startSuit);
            }
        }

        // Add card to played cards list
        playedCards.add(new PlayedCard(card, slotIdx, card.getRank(), card.getSuit()));

        if (playedCards.size() == GameUtils.playerCount) {

            ArrayList<Integer> tenIndexes = new ArrayList<Integer>();
            int bestTenIndex = 0;
            Card winningCard = null;
            // A card takes over as winner if it is the trump of rank 14 (matched through
            // PlayedCard.toString() against trumpSuit + "-14"), rank 14 of the winning suit, at
            // least the winning rank in the winning suit, or a trump over a non-trump. Because of
            // >=, a later card of equal rank and suit takes the lead. bestTenIndex ends as the
            // player index of the winning card, not of a ten.
            for (int i2 = 0; i2 < playedCards.size(); i2++) {

                // Only tens of the lead suit are collected; a ten of any other suit, trump
                // included, is not.
                if (playedCards.get(i2).getSuit().equals(startSuit)) {
                    if (playedCards.get(i2).getRank() == 10) {
                        tenIndexes.add(playedCards.get(i2).getSeat());
                    }
                }
                if (winningCard != null) {
                    if (playedCards.get(i2).toString().contentEquals(trumpSuit + "-" + 14)
                            || (playedCards.get(i2).getRank() == 14 && playedCards.get(i2).getSuit()
                            .contentEquals(winningCard.getSuit()))
                            || (playedCards.get(i2).getRank() >= winningCard.getRank()
                            && playedCards.get(i2).getSuit().contentEquals(winningCard.getSuit()))
                            || (playedCards.get(i2).getSuit().contentEquals(trumpSuit) && !winningCard.getSuit()
                            .contentEquals(trumpSuit))) {
                        winningCard = playedCards.get(i2).getCard();
                        bestTenIndex = playedCards.get(i2).getSeat();
                    }
                } else {
                    winningCard = playedCards.get(i2).getCard();
                    bestTenIndex = playedCards.get(i2).getSeat();
                }
            }

            // addPlayedCard is called for a ten's player only when isPlayableRank gives opposite
            // results for that player and for the winner; when both agree nothing is recorded.
            for (int i3 = 0; i3 < tenIndexes.size(); i3++) {
                if (!isPlayableRank(bestTenIndex) && isPlayableRank((Integer) tenIndexes.get(i3))) {
                    addPlayedCard((Integer) tenIndexes.get(i3), startSuit);
                } else if (isPlayableRank(bestTenIndex) && !isPlayableRank((Integer) tenIndexes.get(i3))) {
                    addPlayedCard((Integer) tenIndexes.get(i3), startSuit);
                }
            }
        }

        // Remove card from hand
        hand.remove(card);

        // Update hand counter UI
        updateHandCounter(slotIdx);

        // Card is fully played
        if (playedCards.size() == GameUtils.playerCount) {
            // The phase changes only once the trick is full, and the state is saved before the
            // animation starts.
            GameUtils.gamePhase = GamePhase.PHASE_PLAYINGAN;
        }
        saveGameState();
        // play card
        animatorSet.start();
        card.bringToFront();
        card.setVisibility(View.VISIBLE);

        // Continue the game once the card has landed
        if (delayHandler != null) {
            // This fires after the 375 ms card animation. If this play revealed trump, the discard
            // animation runs first and the next step waits another 1275 ms. A full trick goes to
            // determineWinner; otherwise the next turn is sent.
            delayHandler.runDelayed(new Runnable() {
                @Override
                public void run() {

                    if (chooseTrumpAnimation) {
                        // Cleared before use so the discard animation runs once per reveal.
                        chooseTrumpAnimation = false;
                        playDiscardAnimation();
                        if (delayHandler != null) {
                            delayHandler.runDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (playedCards.size() == GameUtils.playerCount) {
                                        determineWinner();
                                        return;
                                    }
                                    Log.d("a_4CurrentTurn", currentTurn + "");
                                    sendTurnMessage();
                                }
                            }, 1275);
                        }
                        return;
                    }
                    if (playedCards.size() == GameUtils.playerCount) {
                        determineWinner();
                        return;
                    }
                    Log.d("a_5CurrentTurn", currentTurn + "");
                    sendTurnMessage();
                }
            }, 375);
        }
    }

    /**
     * Returns the highest card that is not a ten, or the first card if every card is a ten.
     */
    private Card pickHighestCard(ArrayList<Card> cards) {
        // Sorts the caller's list in place, and an empty list throws IndexOutOfBoundsException.
        // Only a strictly higher rank replaces the pick, so ties keep the earlier card. Example:
        // ranks 10, 7, 12 give 12; ranks 10, 10 give the first card after sorting.
        Collections.sort(cards);
        if (cards.size() == 1) {
            return cards.get(0);
        }

        int highestRank = -1;
        int highestCardIndex = 0;

        for (int i2 = 0; i2 < cards.size(); i2++) {
            if (cards.get(i2).getRank() != 10) { // Not a 10
                if (cards.get(i2).getRank() > highestRank) {
                    highestRank = cards.get(i2).getRank();
                    highestCardIndex = i2;
                }
            }
        }

        return cards.get(highestCardIndex);
    }

    /**
     * Animates the sweeping of played cards to the winner's pile
     */
    private void sweepTrickToPile(final Integer winningPlayerIndex) {
        // Update game state
        if (isHandEmpty()) {
            // The phase becomes PHASE_ENDROUND when the hand is empty after this trick, else
            // PHASE_ENDTRICK. It is saved before playedCards is cleared.
            GameUtils.gamePhase = GamePhase.PHASE_ENDROUND;
            saveGameState();
        } else {
            GameUtils.gamePhase = GamePhase.PHASE_ENDTRICK;
            saveGameState();
        }

        // Collect all cards from played cards and count the tens among them
        ArrayList<View> cardsToSweep = new ArrayList<View>();
        // Counts every ten in the trick, of any suit. This differs from the lead-suit tens
        // collected when the trick is evaluated.
        int tenCount = 0;
        for (int i2 = 0; i2 < playedCards.size(); i2++) {
            cardsToSweep.add(playedCards.get(i2).getCard());
            if (playedCards.get(i2).getRank() == 10) {
                tenCount++;
            }
        }

        // Clear played cards list for the next trick
        playedCards.clear();

        // The trick is cleared before the animations start, so the callbacks work only from
        // cardsToSweep and the next trick starts empty.
        saveGameState();
        boardLayout.bringToFront();
        boardLayout.invalidate();
        int[] location = new int[2];
        // Seats are checked in this order and the first match wins. If winningPlayerIndex matches
        // no seat, location stays at (0, 0) and the cards sweep there. A null winningPlayerIndex
        // throws NullPointerException.
        if (winningPlayerIndex.intValue() == coinSlot) {
            findViewById(ViewIds2.viewIdl2).getLocationInWindow(location);
        } else if (winningPlayerIndex.intValue() == southSeat) {
            findViewById(ViewIds2.viewIdL2).getLocationInWindow(location);
        } else if (winningPlayerIndex.intValue() == SLOT_TOP_LEFT) {
            findViewById(ViewIds2.viewIdx2).getLocationInWindow(location);
        } else if (winningPlayerIndex.intValue() == topSeat) {
            findViewById(ViewIds2.viewIdW2).getLocationInWindow(location);
        } else if (winningPlayerIndex.intValue() == SLOT_RIGHT) {
            findViewById(ViewIds2.viewIdK2).getLocationInWindow(location);
        } else if (winningPlayerIndex.intValue() == leftSeat) {
            findViewById(ViewIds2.viewIdw2).getLocationInWindow(location);
        }

        // Animate each card to the sweep destination
        float targetX = location[0];
        float targetY = location[1];
        boardRenderer.playWinSound();
        // Every card gets its own animation and removal callback, but only the last card's
        // callback moves the game on. Score and turn are therefore handled once per trick.
        for (int i = 0; i < cardsToSweep.size(); i++) {
            final View card = cardsToSweep.get(i);

            ObjectAnimator moveXAnim = ObjectAnimator.ofFloat(card,
                    View.X, targetX);
            ObjectAnimator moveYAnim = ObjectAnimator.ofFloat(card,
                    View.Y, targetY);
            ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(card,
                    View.ALPHA, 0f);
            ObjectAnimator rotateAnim = ObjectAnimator.ofFloat(card,
                    View.ROTATION, card.getRotation(), 0f);

            // Combine animations
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(
                    moveXAnim,
                    moveYAnim,
                    fadeAnim,
                    rotateAnim);

            // Set duration
            animatorSet.setDuration(375);
            // Start animation
            animatorSet.start();

            // Remove card from the board after the animation completes
            final boolean isLastCard = (i == cardsToSweep.size() - 1);
            if (delayHandler != null) {
                final boolean last = isLastCard;
                final int pendingTens = tenCount;
                delayHandler.runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ViewGroup parent = (ViewGroup) card.getParent();
                        if (parent != null) {
                            parent.removeView(card);
                        }

                        // Update winner's score after all animations complete
                        if (last) {
                            updateScoreTexts();
                            // With tens in the trick, animateCardToSlot takes over the flow, and
                            // neither the round end nor the next turn starts from here.
                            if (pendingTens > 0) {
                                animateCardToSlot(pendingTens, winningPlayerIndex);
                                return;
                            }
                            if (isHandEmpty()) {
                                finishRound();
                                return;
                            }
                            Log.d("a_7CurrentTurn", currentTurn + "");
                            sendTurnMessage();
                        }
                    }
                }, 375);
            }
        }
        saveGameState();
    }

    /**
     * Spreads the player's hand to its fan positions, showing faces or backs.
     */
    final void dealCardsAnimated(int duration) {
        // Positions and rotations are recomputed for the current hand size, so call this after
        // every change to handCards2.
        cardPositionsX = CardFanLayout.getXOffsets(handCards2.size(), (ImageView) findViewById(ViewIds2.playerHandAnchor), cardWidth2);
        cardPositionsY = CardFanLayout.getYOffsets(handCards2.size(), (ImageView) findViewById(ViewIds2.playerHandAnchor), cardHeight);
        cardRotations = CardFanLayout.getRotations(handCards2.size());
        try {
            for (int i2 = 0; i2 < handCards2.size(); i2++) {
                final Card card = handCards2.get(i2);
                if (!bottomHidden) {
                    card.setImageResource(Card.resourceIdFor(handCards2.get(i2).getCode()));
                } else {
                    card.setImageResource(DrawableIds.cardBack);
                }
                card.setVisibility(View.VISIBLE);
                card.bringToFront();
                ObjectAnimator positionXAnim = ObjectAnimator.ofFloat(card, View.X, cardPositionsX[i2]);
                ObjectAnimator positionYAnim = ObjectAnimator.ofFloat(card, View.Y, cardPositionsY[i2]);
                ObjectAnimator rotationAnim = ObjectAnimator.ofFloat(card, View.ROTATION, cardRotations[i2]);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(positionXAnim, positionYAnim, rotationAnim);
                animatorSet.setDuration(duration);
                final int index = i2;
                animatorSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // The position fields are read when the animation ends, so a newer call
                        // that replaced the arrays decides where this card settles. onAnimationEnd
                        // also runs after a cancel, so a cancelled card still snaps to its target.
                        card.setX(cardPositionsX[index]);
                        card.setY(cardPositionsY[index]);
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }

                    @Override
                    public void onAnimationStart(Animator animator) {
                    }
                });
                animatorSet.start();
            }
        } catch (IndexOutOfBoundsException e) {
            // If a position array is shorter than the hand, the loop stops at that index and the
            // remaining cards keep their old positions.
            e.printStackTrace();
        }
    }

    /**
     * Returns the position of the matching card in the hand, or -1.
     */
    private int indexOfCard2(Card card, ArrayList<Card> hand) {
        // Matches with sameAs rather than equals or identity, and returns the first match.
        for (int i = 0; i < hand.size(); i++) {
            if (((Card) hand.get(i)).sameAs(card)) return i;
        }

        return -1;
    }

    /**
     * Animates the bottom player's card onto the table and refreshes the remaining hand.
     */
    private void playOpponentCard(int slotIndex, final Card cardToPlay) {
        // Plays for seat coinSlot. Unlike playCardToTable, the animation starts before the trick
        // bookkeeping, and the card moves to bottomImage while rotating to 180.
        boardRenderer.playFlipSound();

        float finalX = bottomImage.getX();
        float finalY = bottomImage.getY();

        cardToPlay.bringToFront();

        ObjectAnimator positionXAnim = ObjectAnimator.ofFloat(cardToPlay, View.X, finalX);
        ObjectAnimator positionYAnim = ObjectAnimator.ofFloat(cardToPlay, View.Y, finalY);

        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(cardToPlay, View.SCALE_X, CardFanLayout.shortScale);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(cardToPlay, View.SCALE_Y, CardFanLayout.shortScale);

        ObjectAnimator rotationAnim = ObjectAnimator.ofFloat(cardToPlay, View.ROTATION, 180);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                positionXAnim,
                positionYAnim,
                rotationAnim,
                scaleXAnim,
                scaleYAnim
        );

        // Set duration
        animatorSet.setDuration(375);
        animatorSet.start();

        // Same lead-suit check and trick evaluation as in playCardToTable, with coinSlot as the
        // player index.
        String startSuit = "";
        if (playedCards.size() > 0) {
            startSuit = playedCards.get(0).getSuit();
            if (!cardToPlay.getSuit().contentEquals(startSuit)) {
                addPlayedCard(coinSlot, startSuit);
            }
        }
        // Add card to played cards list
        playedCards.add(new PlayedCard(cardToPlay, coinSlot, cardToPlay.getRank(), cardToPlay.getSuit()));

        if (playedCards.size() == GameUtils.playerCount) {

            ArrayList<Integer> tenIndexes = new ArrayList<Integer>();
            int bestTenIndex = 0;
            Card winningCard = null;
            for (int i2 = 0; i2 < playedCards.size(); i2++) {

                if (playedCards.get(i2).getSuit().equals(startSuit)) {
                    if (playedCards.get(i2).getRank() == 10) {
                        tenIndexes.add(playedCards.get(i2).getSeat());
                    }
                }
                if (winningCard != null) {
                    if (playedCards.get(i2).toString().contentEquals(trumpSuit + "-" + 14)
                            || (playedCards.get(i2).getRank() == 14 && playedCards.get(i2).getSuit()
                            .contentEquals(winningCard.getSuit()))
                            || (playedCards.get(i2).getRank() >= winningCard.getRank()
                            && playedCards.get(i2).getSuit().contentEquals(winningCard.getSuit()))
                            || (playedCards.get(i2).getSuit().contentEquals(trumpSuit) && !winningCard.getSuit()
                            .contentEquals(trumpSuit))) {
                        winningCard = playedCards.get(i2).getCard();
                        bestTenIndex = playedCards.get(i2).getSeat();
                    }
                } else {
                    winningCard = playedCards.get(i2).getCard();
                    bestTenIndex = playedCards.get(i2).getSeat();
                }
            }

            for (int i3 = 0; i3 < tenIndexes.size(); i3++) {
                if (!isPlayableRank(bestTenIndex) && isPlayableRank((Integer) tenIndexes.get(i3))) {
                    addPlayedCard((Integer) tenIndexes.get(i3), startSuit);

                } else if (isPlayableRank(bestTenIndex) && !isPlayableRank((Integer) tenIndexes.get(i3))) {
                    addPlayedCard((Integer) tenIndexes.get(i3), startSuit);
                }
            }

        }

        // Remove card from hand
        handCards2.remove(cardToPlay);

        // Update hand counter UI
        updateHandCounter(coinSlot);

        // Card is fully played
        if (playedCards.size() == GameUtils.playerCount) {
            GameUtils.gamePhase = GamePhase.PHASE_PLAYINGAN;
        }
        saveGameState();
        // Delayed actions after animation

        if (delayHandler != null) {
            // Unlike playCardToTable, the reveal branch does not return here. The hand is
            // re-spread and re-tinted at 375 ms while the next turn waits the extra 1275 ms.
            delayHandler.runDelayed(new Runnable() {
                @Override
                public void run() {

                    if (chooseTrumpAnimation) {
                        chooseTrumpAnimation = false;
                        playDiscardAnimation();
                        if (delayHandler != null) {
                            delayHandler.runDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (playedCards.size() == GameUtils.playerCount) {
                                        determineWinner();
                                        return;
                                    }
                                    Log.d("a_2CurrentTurn", currentTurn + "");
                                    sendTurnMessage();
                                }
                            }, 1275);
                        }
                    } else if (playedCards.size() == GameUtils.playerCount) {
                        determineWinner();
                    } else {
                        Log.d("a_3CurrentTurn", currentTurn + "");
                        sendTurnMessage();
                    }

                    // Spread the remaining hand again
                    if (handCards2.size() > 0) {
                        dealCardsAnimated(225);
                    }
                    // Show card faces and tint the trump cards
                    for (int i2 = 0; i2 < handCards2.size(); i2++) {
                        // Touch listeners are removed from every remaining card here.
                        handCards2.get(i2).setOnTouchListener(null);
                        String suitRank = handCards2.get(i2).getSuit() + "-" + handCards2.get(i2).getRank();
                        // Every "suit-rank" in the hand must appear in cardIds; otherwise indexOf
                        // gives -1 and the array access throws. This replaces the images
                        // dealCardsAnimated just set, so faces show even when bottomHidden is set.
                        handCards2.get(i2)
                                .setImageResource(cardImageIds[Arrays.asList(cardIds).indexOf(suitRank)]);
                        // Cleared first so a card no longer of the trump suit loses its old tint;
                        // trump cards are multiplied with colorI.
                        handCards2.get(i2).clearColorFilter();
                        if (handCards2.get(i2).getSuit().equals(trumpSuit)) {
                            handCards2.get(i2).setColorFilter(getResources().getColor(ColorIds.colorI),
                                    PorterDuff.Mode.MULTIPLY);
                        }

                    }
                }
            }, 375);
        }
    }

    public static PlayingOffline getInstance() {
        return instance;
    }

    private boolean containsString(ArrayList<String> list, String s) {
        // A null or empty list gives false. Matching uses contentEquals, and the whole list is
        // scanned.
        if (list == null || list.size() <= 0) {
            return false;
        }
        boolean contains = false;
        for (int i2 = 0; i2 < list.size(); i2++) {
            if (list.get(i2).contentEquals(s)) {
                contains = true;
            }
        }
        return contains;

    }

    /**
     * Chooses the card a computer player plays from its hand.
     */
    private Card chooseCardToPlay(ArrayList<Card> opponentHand, int opponentIndex) {
        // setSelectedSuit runs before the filter, so the filter uses the trumpSuit it leaves.
        // chooseTrumpAnimation makes the play methods run the discard animation once the card
        // lands. chooseCard gets an empty list when the hand holds no trump.
        if (delayedReveal) {
            setSelectedSuit(opponentIndex);
            delayedReveal = false;
            chooseTrumpAnimation = true;
            ArrayList<Card> cardsDone = new ArrayList<Card>();
            for (int i2 = 0; i2 < opponentHand.size(); i2++) {
                if (opponentHand.get(i2).getSuit().equals(trumpSuit)) {
                    cardsDone.add(opponentHand.get(i2));
                }
            }

            return chooseCard(cardsDone, opponentIndex);
        }
        // One-shot flag: the first play with canPick set prefers trump through chooseFollowCard.
        // Without trump it falls back as in the general case.
        if (canPick) {
            canPick = false;
            ArrayList<Card> cardsDone = new ArrayList<Card>();
            for (int i2 = 0; i2 < opponentHand.size(); i2++) {
                if (opponentHand.get(i2).getSuit().equals(trumpSuit)) {
                    cardsDone.add(opponentHand.get(i2));
                }
            }

            if (cardsDone.size() > 0) {
                return chooseFollowCard(cardsDone, opponentIndex, opponentHand);
            }
            Card cardToPlay = pickCardToPlay(opponentHand, opponentIndex);
            if (cardToPlay == null) {
                cardToPlay = findLowestCard(opponentHand);

                // Follow the lead suit, else play trump when allowed
                if (playedCards.size() != 0) {
                    ArrayList<Card> leadSuitCards = filterBySuit(opponentHand, playedCards.get(0).getSuit());
                    if (leadSuitCards.size() != 0) {
                        return leadSuitCards.get(0);
                    }
                    if (allowOffSuit && !trumpSuit.isEmpty()) {
                        ArrayList<Card> trumpCards = filterBySuit(opponentHand, trumpSuit);
                        if (trumpCards.size() != 0) {
                            return trumpCards.get(0);
                        }
                    }
                }
            }
            return cardToPlay;
        }

        Card cardToPlay = pickCardToPlay(opponentHand, opponentIndex);

        // When pickCardToPlay returns null, the first card filterBySuit gives for the lead suit is
        // played. Failing that, the first trump is played if allowOffSuit is set and trumpSuit is
        // non-empty, else the lowest card. A player leading the trick always gets the lowest card
        // here.
        if (cardToPlay == null) {
            cardToPlay = findLowestCard(opponentHand);
            // Follow the lead suit, else play trump when allowed
            if (playedCards.size() != 0) {
                ArrayList<Card> leadSuitCards = filterBySuit(opponentHand, playedCards.get(0).getSuit());
                if (leadSuitCards.size() != 0) {
                    return leadSuitCards.get(0);
                }
                if (allowOffSuit && !trumpSuit.isEmpty()) {
                    ArrayList<Card> trumpCards = filterBySuit(opponentHand, trumpSuit);
                    if (trumpCards.size() != 0) {
                        return trumpCards.get(0);
                    }
                }
            }
        }
        return cardToPlay;
    }

    /**
     * Returns the lowest card that is not a ten, or the first card if every card is a ten.
     */
    private Card pickLowestCard(ArrayList<Card> hand) {
        // Starting at 15 lets any rank up to 14 qualify. Example: ranks 10, 3, 9 give 3; with only
        // tens, the first card after sorting is returned.
        Collections.sort(hand);
        if (hand.size() == 1) {
            return hand.get(0);
        }
        int lowestRank = 15;
        int lowestCardIdx = 0;

        for (int i2 = 0; i2 < hand.size(); i2++) {
            if (hand.get(i2).getRank() != 10) { // Not a 10
                if (hand.get(i2).getRank() < lowestRank) {
                    lowestRank = hand.get(i2).getRank();
                    lowestCardIdx = i2;
                }
            }
        }

        return hand.get(lowestCardIdx);
    }

    private boolean isValidPlay(Card cardToPlay, ArrayList<Card> hand) {
        return formsFullSuitRun(cardToPlay, hand, false);
    }

    /**
     * Removes a random card from the list and returns it.
     */
    private Card drawRandomCard(ArrayList<Card> c) {
        // Draws uniformly from the list. An empty list makes nextInt(0) throw
        // IllegalArgumentException. remove(Object) drops the first element equal to the drawn
        // card.
        Card toDraw = new Card(this);
        Random rand = new Random();
        toDraw = c.get(rand.nextInt(c.size()));
        c.remove(toDraw);
        return toDraw;
    }
    public int cardHeight3;

    int cardCount3;

    /**
     * Picks the card to play from the four suit lists. Without a trump it ranks candidate suits by
     * how many tens they hold. With a trump it prefers the shortest eligible non-trump suit. Every
     * return except the final fallback gives a card whose rank is not 10. When nothing qualifies,
     * or anything throws, the lowest card of possibleFullis is returned.
     */
    private Card chooseBestCard(ArrayList diam, ArrayList hearts, ArrayList spade, ArrayList club, ArrayList AllActiveSuit
    , ArrayList possibleFullis, int myActualSeat) {

        // cardList and size are filled together, so entry i of size is the length of suit list i
        // in cardList.
        ArrayList cardList = new ArrayList();
        ArrayList size = new ArrayList();

        try {

            if(trumpSuit.equals("")) // No trump chosen yet
            {
                if (AllActiveSuit.size() > 0)
                {
                    if (club.size() > 0) // Has clubs on Hands
                    {
                        // Suits already listed in AllActiveSuit are never candidates in this
                        // branch.
                        if (!AllActiveSuit.contains("k")) {

                            // A suit whose only card is a 10 is never a candidate. A suit of
                            // several tens still is, and is passed over later when it yields no
                            // non-ten card.
                            if(club.size()==1 && ((Card) club.get(0)).getRank() == 10)
                            {
                                //   Do Nothing
                            }
                            else{
                                size.add(club.size());
                                cardList.add(club);
                            }

                        }
                    }
                    if (diam.size() > 0) // Has Diams on Hands
                    {
                        if (!AllActiveSuit.contains("l")) {

                            if(diam.size()==1 && ((Card) diam.get(0)).getRank() == 10)
                            {
                                //   Do Nothing
                            }

                            else{
                                size.add(diam.size());
                                cardList.add(diam);
                            }
                        }
                    }
                    if (spade.size() > 0) // Has Spades on Hands
                    {
                        if (!AllActiveSuit.contains("f")) {
                            if(spade.size()==1 && ((Card) spade.get(0)).getRank() == 10)
                            {
                                //   Do Nothing
                            }
                            else{
                                size.add(spade.size());
                                cardList.add(spade);
                            }

                        }
                    }
                    if (hearts.size() > 0) // Has Hearts on Hands
                    {
                        if (!AllActiveSuit.contains("c")) {
                            if(hearts.size()==1 && ((Card) hearts.get(0)).getRank() == 10)
                            {
                                //   Do Nothing
                            }
                            else{
                                size.add(hearts.size());
                                cardList.add(hearts);
                            }
                        }
                    }
                }
                else
                {
                    // With AllActiveSuit empty, every held suit is a candidate except one holding
                    // a lone 10.
                    if (club.size() > 0) // Has clubs on Hands
                    {


                        if(club.size()==1 && ((Card) club.get(0)).getRank() == 10)
                        {
                            //   Do Nothing
                        }
                        else{
                            size.add(club.size());
                            cardList.add(club);
                        }



                    }
                    if (diam.size() > 0) // Has Diams on Hands
                    {
                        if(diam.size()==1 && ((Card) diam.get(0)).getRank() == 10)
                        {
                            //   Do Nothing
                        }
                        else{
                            size.add(diam.size());
                            cardList.add(diam);
                        }



                    }
                    if (spade.size() > 0) // Has Spades on Hands
                    {
                        if(spade.size()==1 && ((Card) spade.get(0)).getRank() == 10)
                        {
                            //   Do Nothing
                        }

                        else{
                            size.add(spade.size());
                            cardList.add(spade);
                        }


                    }
                    if (hearts.size() > 0) // Has Hearts on Hands
                    {
                        if(hearts.size()==1 && ((Card) hearts.get(0)).getRank() == 10)
                        {
                            //   Do Nothing
                        }
                        else{
                            size.add(hearts.size());
                            cardList.add(hearts);
                        }

                    }
                }
                ArrayList arrKeySort = new ArrayList();

                // size and cardList always have the same length, so checking size is enough to
                // know cardList has entries.
                if (size.size() > 0) {

                    for (int i=0; i< cardList.size(); i++)
                    {
                        ArrayList cardList2 = (ArrayList) cardList.get(i);
                        int cardScore = 0;
                        int tenc = 0;
                        int ec = 0;

                        for (int j = 0; j < cardList2.size(); j++) {

                            if (((Card) cardList2.get(j)).getRank() == 10) {
                                tenc++;
                            } else
                                ec++;

                        }
                        // Tens minus other cards. For example, 2 tens and 3 others give -1
                        // (negative group), and 1 ten with 1 other gives 0 (zero group).
                        cardScore = tenc - ec;

                        // get(0) cannot fail, because only lists with size() > 0 were added to
                        // cardList.
                        SuitWiseSortOnline objSuit = new SuitWiseSortOnline(cardList2, ((Card) cardList2.get(0)).getSuit(), tenc, ec, cardScore);

                        arrKeySort.add(objSuit);


                    }

                }
                ArrayList negativeScore = new ArrayList();
                ArrayList positiveScore = new ArrayList();
                ArrayList zeroScore = new ArrayList();

                for (int i=0; i< arrKeySort.size(); i++)
                {
                    if (((SuitWiseSortOnline) arrKeySort.get(i)).getDifferent() == 0) {

                        zeroScore.add((SuitWiseSortOnline) arrKeySort.get(i));
                    } else if (((SuitWiseSortOnline) arrKeySort.get(i)).getDifferent() > 0) {

                        positiveScore.add((SuitWiseSortOnline) arrKeySort.get(i));

                    } else {

                        negativeScore.add((SuitWiseSortOnline) arrKeySort.get(i));
                    }
                }

                // The negative group is sorted and then reversed, so it ends up in the opposite
                // order from the positive group's sort.
                this.sortByScore(negativeScore);
                Collections.reverse(negativeScore);
                this.sortByScore(positiveScore);
                this.sortByRank(zeroScore);


                // Suits grouped by score: negative first, then positive, then zero.

                ArrayList arrMaster = new ArrayList();

                arrMaster.addAll(negativeScore);
                arrMaster.addAll(positiveScore);
                arrMaster.addAll(zeroScore);

                if (arrMaster.size() > 0) {
                    // Lowest non-ten card of the first group that has one

                    for (int i=0; i< arrMaster.size(); i++)
                    {
                        ArrayList cv = ((SuitWiseSortOnline) arrMaster.get(i)).getCards();


                        Card ToCardPlay = null;
                        // Ranks in this class go up to 14, so 15 means no card picked yet.
                        int cardVal = 15;

                        for (int m = 0; m < cv.size(); m++) {
                            if (((Card) cv.get(m)).getRank() < cardVal) {
                                if (((Card) cv.get(m)).getRank() != 10) {
                                    cardVal = ((Card) cv.get(m)).getRank();
                                    ToCardPlay = ((Card) cv.get(m));
                                }
                            }
                        }
                        // ToCardPlay stays null when the suit holds only tens; the next suit in
                        // arrMaster is then tried.
                        if (ToCardPlay != null) {
                            return ToCardPlay;
                        }
                    }
                }



                // Reached with size.size() > 0 only when every candidate held only tens. In that
                // case this block is skipped and the possibleFullis fallback is used.
                if(size.size()==0 )
                {

                    if(AllActiveSuit.size()>0)
                    {

                        // Walks AllActiveSuit in its own order, so the first listed suit that is
                        // held and whose lowest card is not a 10 wins.
                        for (int i=0; i< AllActiveSuit.size(); i++)
                        {
                            if(AllActiveSuit.get(i).equals("k"))
                            {
                                if(club.size() > 0)
                                {
                                    Card ToCardPlay = this.pickLowestCard(club);
                                    if(ToCardPlay.getRank() != 10)
                                        return  ToCardPlay;
                                }
                            }
                            if(AllActiveSuit.get(i).equals("c"))
                            {
                                if(hearts.size() > 0)
                                {
                                    Card ToCardPlay = this.pickLowestCard(hearts);
                                    if(ToCardPlay.getRank() != 10)
                                        return  ToCardPlay;
                                }

                            }
                            if(AllActiveSuit.get(i).equals("f"))
                            {
                                if(spade.size() > 0)
                                {
                                    Card ToCardPlay = this.pickLowestCard(spade);
                                    if(ToCardPlay.getRank() != 10)
                                        return  ToCardPlay;
                                }

                            }

                            if(AllActiveSuit.get(i).equals("l"))
                            {
                                if(diam.size() > 0)
                                {
                                    Card ToCardPlay = this.pickLowestCard(diam);
                                    if(ToCardPlay.getRank() != 10)
                                        return  ToCardPlay;
                                }
                            }
                        }
                    }
                    else{

                        // Fixed order here is clubs, hearts, spades, diamonds, which differs from
                        // the order candidates were collected in.
                        if(club.size() > 0)
                        {
                            Card ToCardPlay = this.pickLowestCard(club);
                            if(ToCardPlay.getRank() != 10)
                                return  ToCardPlay;
                        }
                        if(hearts.size() > 0)
                        {
                            Card ToCardPlay = this.pickLowestCard(hearts);
                            if(ToCardPlay.getRank() != 10)
                                return  ToCardPlay;
                        }
                        if(spade.size() > 0)
                        {
                            Card ToCardPlay = this.pickLowestCard(spade);
                            if(ToCardPlay.getRank() != 10)
                                return  ToCardPlay;
                        }
                        if(diam.size() > 0)
                        {
                            Card ToCardPlay = this.pickLowestCard(diam);
                            if(ToCardPlay.getRank() != 10)
                                return  ToCardPlay;
                        }

                    }
                }

            }
            else
            {


                if (club.size() > 0) // Has clubs on Hands
                {
                    // The trump suit is never a candidate. A suit also needs canPlayCard2 to
                    // return true for this seat.
                    if (!trumpSuit.equals("k"))
                    {
                        // The size()==0 test makes this equivalent to requiring that the suit not
                        // appear in AllActiveSuit.
                        if(AllActiveSuit.size()==0 || (AllActiveSuit.size()>0 && !AllActiveSuit.contains("k") )){


                            if(canPlayCard2(myActualSeat,"k"))
                            {

                                if(club.size() ==1 && ((Card) club.get(0)).getRank()==10)
                                {
                                    //   Do Nothing
                                }

                                 else{
                                    size.add(club.size());
                                    cardList.add(club);

                                }
                            }

                        }
                    }
                }
                if (diam.size() > 0) // Has Diams on Hands
                {
                    if (!trumpSuit.equals("l"))
                    {

                        if(AllActiveSuit.size()==0 || (AllActiveSuit.size()>0 && !AllActiveSuit.contains("l") )) {

                            if (canPlayCard2(myActualSeat,"l")) {

                                if (diam.size() == 1 && ((Card) diam.get(0)).getRank() == 10) {
                                //    Do Nothing
                                } else {
                                    size.add(diam.size());
                                    cardList.add(diam);
                                }
                            }
                        }
                    }
                }

                if (spade.size() > 0) // Has Spades on Hands
                {
                    if (!trumpSuit.equals("f"))
                    {

                        if(AllActiveSuit.size()==0 || (AllActiveSuit.size()>0 && !AllActiveSuit.contains("f") )) {
                            if (canPlayCard2(myActualSeat,"f")) {
                                if (spade.size() == 1 && ((Card) spade.get(0)).getRank() == 10) {
                                   //   Do Nothing
                                } else {
                                    size.add(spade.size());
                                    cardList.add(spade);
                                }
                            }

                        }
                    }
                }

                if (hearts.size() > 0) // Has Hearts on Hands
                {
                    if (!trumpSuit.equals("c"))
                    {
                        if(AllActiveSuit.size()==0|| (AllActiveSuit.size()>0 && !AllActiveSuit.contains("c") )) {

                            if(canPlayCard2(myActualSeat,"c")) {

                                if (hearts.size() == 1 && ((Card) hearts.get(0)).getRank() == 10) {
                                    //  Do Nothing
                                } else {
                                    size.add(hearts.size());
                                    cardList.add(hearts);

                                }
                            }
                        }
                    }
                }


                if (size.size() >0)
                {
                     // Only the shortest eligible suits compete. For example, clubs 3, diamonds 2
                     // and spades 2 leave diamonds and spades, and the lowest non-ten card across
                     // both is chosen.
                     int min = (Integer)Collections.min(size);

                    ArrayList list2 = new ArrayList();

                    for(int j=0; j<cardList.size();j++)
                    {
                        if(((ArrayList)cardList.get(j)).size()==min)
                        {
                            list2.add((ArrayList)cardList.get(j));
                        }

                    }

                    int pickMe=0;
                    int pickCard =0;
                    int cardVal = 15;

                    for(int i=0; i<list2.size(); i++)
                    {
                        for(int j=0;j< ((ArrayList)list2.get(i)).size();j++)
                        {
                            // The strict < keeps the first lowest card found, so on a tie the suit
                            // added earlier (clubs, diamonds, spades, hearts) wins.
                            if(((Card)((ArrayList)list2.get(i)).get(j)).getRank() < cardVal)
                            {
                                if(((Card)((ArrayList)list2.get(i)).get(j)).getRank() !=10) {
                                    cardVal = ((Card) ((ArrayList) list2.get(i)).get(j)).getRank();
                                    pickMe =i;
                                    pickCard = j;
                                }
                            }

                        }
                    }

                    // cardVal still 15 means every card in the shortest suits is a 10. Since size
                    // is non-empty, the trump block below is skipped and the fallback is used.
                    if(cardVal!=15)
                    {
                        return (Card)((ArrayList)list2.get(pickMe)).get(pickCard);

                    }

                }

                // Only when no non-trump suit qualified is the lowest trump card tried, and it is
                // returned only if it is not a 10.
                if(size.size()==0) {

                    if(club.size()>0 && trumpSuit.equals("k"))
                    {

                        Card ToCardPlay = this.pickLowestCard(club);
                        if(ToCardPlay.getRank() != 10)
                            return  ToCardPlay;

                    }
                    if(hearts.size() > 0  && trumpSuit.equals("c"))
                    {
                        Card ToCardPlay = this.pickLowestCard(hearts);
                        if(ToCardPlay.getRank() != 10)
                            return  ToCardPlay;
                    }
                    if(spade.size() > 0  && trumpSuit.equals("f"))
                    {
                        Card ToCardPlay = this.pickLowestCard(spade);
                        if(ToCardPlay.getRank() != 10)
                            return  ToCardPlay;
                    }
                    if(diam.size() > 0 && trumpSuit.equals("l"))
                    {
                        Card ToCardPlay = this.pickLowestCard(diam);
                        if(ToCardPlay.getRank() != 10)
                            return  ToCardPlay;
                    }


                }

            }

        }
        catch (Exception ex) {
            // This also catches the NullPointerException from trumpSuit.equals when trumpSuit is
            // null, so that case ends in the fallback below.
            ex.printStackTrace();
        }
        // Shared fallback for every path that returned nothing. It may return a 10.
        return this.pickLowestCard(possibleFullis);
    }

    // True when every higher card of the suit (across all decks) is already played or placed,
    // so that the given card is the last one of its rank still out.
    private boolean formsFullSuitRun(Card cardToPlay, ArrayList cardsToBePlaced, boolean playedCardTrack) {
        // Works on a copy so the caller's list is not modified.
        ArrayList cardsToBePlacedTemp = new ArrayList(cardsToBePlaced);
        // Removes one copy of the card itself, so it is not counted among the placed cards. Only
        // the first match is removed; further copies still count.
        int pos = this.indexOfCard(cardToPlay, cardsToBePlacedTemp);

        if (pos != -1)
            cardsToBePlacedTemp.remove(pos);

        String suit = cardToPlay.getSuit();
        int aces = 0;
        int kings = 0;
        int queens = 0;
        int jacks = 0;

        // For an ace, all other aces must be seen. With deckType 2, one other ace among played,
        // placed or tracked cards gives true.
        if (cardToPlay.sameAs(this.createCard2(suit + "-14"))) {
            aces = 0;

            for (int j = 0; j < this.allPlayedCards.size(); j++) {
                if (((Card) this.allPlayedCards.get(j)).sameAs(this.createCard2(suit + "-14")))
                    aces++;
            }
            for (int j = 0; j < cardsToBePlacedTemp.size(); j++) {
                if (((Card) cardsToBePlacedTemp.get(j)).sameAs(this.createCard2(suit + "-14")))
                    aces++;
            }


            // playedCards is counted only on request. It is static, so its contents come from
            // whatever instance filled it.
            if (playedCardTrack == true) {
                for (int j = 0; j < this.playedCards.size(); j++) {
                    if (((PlayedCard) this.playedCards.get(j)).getCard().sameAs(this.createCard2(suit + "-14"))) {
                        aces++;
                    }
                }
            }
            if (aces == GameUtils.deckType - 1)
                // All other aces of this suit are accounted for.
                return true;
        }
        // This is a plain if rather than else-if after the ace block. An ace that failed its check
        // reaches here, matches none of the lower ranks, and returns false. For any other card the
        // aces counter is still 0 here.
        if (cardToPlay.sameAs(this.createCard2(suit + "-13"))) {
            kings = 0;
            for (int j = 0; j < this.allPlayedCards.size(); j++) {
                if (((Card) this.allPlayedCards.get(j)).sameAs(this.createCard2(suit + "-14")))
                    aces++;
                if (((Card) this.allPlayedCards.get(j)).sameAs(this.createCard2(suit + "-13")))
                    kings++;
            }
            for (int j = 0; j < cardsToBePlacedTemp.size(); j++) {
                if (((Card) cardsToBePlacedTemp.get(j)).sameAs(this.createCard2(suit + "-14")))
                    aces++;
                if (((Card) cardsToBePlacedTemp.get(j)).sameAs(this.createCard2(suit + "-13")))
                    kings++;
            }
            if (playedCardTrack == true) {
                for (int j = 0; j < this.playedCards.size(); j++) {
                    if (((PlayedCard) this.playedCards.get(j)).getCard().sameAs(this.createCard2(suit + "-14"))) {
                        aces++;
                    }
                    if (((PlayedCard) this.playedCards.get(j)).getCard().sameAs(this.createCard2(suit + "-13"))) {
                        kings++;
                    }
                }
            }
            // A king needs every ace seen and all other kings seen. With deckType 2, that is 2
            // aces and 1 king.
            if (aces == GameUtils.deckType && kings == GameUtils.deckType - 1) {
                return true;
            }
        } else if (cardToPlay.sameAs(this.createCard2(suit + "-12"))) {

            kings = 0;
            queens = 0;
            for (int j = 0; j < this.allPlayedCards.size(); j++) {
                if (((Card) this.allPlayedCards.get(j)).sameAs(this.createCard2(suit + "-14")))
                    aces++;
                if (((Card) this.allPlayedCards.get(j)).sameAs(this.createCard2(suit + "-13")))
                    kings++;
                if (((Card) this.allPlayedCards.get(j)).sameAs(this.createCard2(suit + "-12")))
                    queens++;
            }
            for (int j = 0; j < cardsToBePlacedTemp.size(); j++) {
                if (((Card) cardsToBePlacedTemp.get(j)).sameAs(this.createCard2(suit + "-14")))
                    aces++;
                if (((Card) cardsToBePlacedTemp.get(j)).sameAs(this.createCard2(suit + "-13")))
                    kings++;
                if (((Card) cardsToBePlacedTemp.get(j)).sameAs(this.createCard2(suit + "-12")))
                    queens++;
            }
            if (playedCardTrack == true) {
                for (int j = 0; j < this.playedCards.size(); j++) {
                    if (((PlayedCard) this.playedCards.get(j)).getCard().sameAs(this.createCard2(suit + "-14"))) {
                        aces++;


                    }
                    if (((PlayedCard) this.playedCards.get(j)).getCard().sameAs(this.createCard2(suit + "-13"))) {
                        kings++;

                    }

                    if (((PlayedCard) this.playedCards.get(j)).getCard().sameAs(this.createCard2(suit + "-12"))) {
                        queens++;

                    }
                }
            }

            // A queen needs all aces and kings seen plus deckType - 1 queens. With deckType 2,
            // that is 2, 2 and 1.
            if (aces == GameUtils.deckType && kings == GameUtils.deckType && queens == GameUtils.deckType - 1) {
                return true;
            }

        } else if (cardToPlay.sameAs(this.createCard2(suit + "-11"))) {
            kings = 0;
            queens = 0;
            jacks = 0;
            for (int j = 0; j < this.allPlayedCards.size(); j++) {
                if (((Card) this.allPlayedCards.get(j)).sameAs(this.createCard2(suit + "-14")))
                    aces++;
                if (((Card) this.allPlayedCards.get(j)).sameAs(this.createCard2(suit + "-13")))
                    kings++;
                if (((Card) this.allPlayedCards.get(j)).sameAs(this.createCard2(suit + "-12")))
                    queens++;
                if (((Card) this.allPlayedCards.get(j)).sameAs(this.createCard2(suit + "-11")))
                    jacks++;
            }
            for (int j = 0; j < cardsToBePlacedTemp.size(); j++) {
                if (((Card) cardsToBePlacedTemp.get(j)).sameAs(this.createCard2(suit + "-14")))
                    aces++;
                if (((Card) cardsToBePlacedTemp.get(j)).sameAs(this.createCard2(suit + "-13")))
                    kings++;
                if (((Card) cardsToBePlacedTemp.get(j)).sameAs(this.createCard2(suit + "-12")))
                    queens++;
                if (((Card) cardsToBePlacedTemp.get(j)).sameAs(this.createCard2(suit + "-11")))
                    jacks++;
            }
            if (playedCardTrack == true) {
                for (int j = 0; j < this.playedCards.size(); j++) {
                    if (((PlayedCard) this.playedCards.get(j)).getCard().sameAs(this.createCard2(suit + "-14"))) {
                        aces++;


                    }
                    if (((PlayedCard) this.playedCards.get(j)).getCard().sameAs(this.createCard2(suit + "-13"))) {
                        kings++;

                    }

                    if (((PlayedCard) this.playedCards.get(j)).getCard().sameAs(this.createCard2(suit + "-12"))) {
                        queens++;

                    }
                    if (((PlayedCard) this.playedCards.get(j)).getCard().sameAs(this.createCard2(suit + "-11"))) {
                        jacks++;

                    }


                }
            }
            // A jack needs all aces, kings and queens seen plus deckType - 1 jacks.
            if (aces == GameUtils.deckType && kings == GameUtils.deckType && queens == GameUtils.deckType && jacks == GameUtils.deckType - 1) {
                return true;
            }

        }

        // Cards ranked below 11, and any count that does not match, end here.
        return false;
    }
    public static long sessionStartTime;
    public static int bonusCount2 = 0;

    /**
     * Rebuilds a saved game from JSON. Scalar fields and seat indexes come first, because every
     * later section routes cards by comparing saved indexes with bottomSeat, leftSeat and the
     * rest. Most sections have their own catch, so a bad key is logged and later sections still
     * run.
     */
    private void restoreGameState(JSONObject savedGame) throws JSONException {
        try {
            Dashboard.coinsWhenStarted  = savedGame.getInt("CoinsWhenStarted");
            currentTurn  = savedGame.getInt("CurrentTurn");
            dealCount    = savedGame.getInt("EndTurn");
            GameUtils.bootValue = savedGame.getLong("bootValue");
            GameUtils.offlineMode = savedGame.getString("Modes");
            GameUtils.playerCount   = savedGame.getInt("NumberOfPlayers");
            GameUtils.deckType  = savedGame.getInt("Deck");
            GameUtils.gamePhase = savedGame.getInt("GamePhase");
            activeSeat   = savedGame.getInt("DealerSeatIndex");
            bottomHidden  = savedGame.getBoolean("BottomUserHideCard");
            trumpSuit   = savedGame.getString("trump");
            currentAnswer   = savedGame.getString("HideCardString");
            allowOffSuit     = savedGame.getBoolean("SelectTrump");
            delayedReveal     = savedGame.getBoolean("TImeToChooseTrump");
            canPick   = savedGame.getBoolean("TImeToShowTrump");
            GameUtils.userTeamWon     = savedGame.getBoolean("UserTeamWin");
            GameUtils.opponentTeamWon   = savedGame.getBoolean("OppTeamWin");
            sessionStartTime   = savedGame.getLong("started_coins");
            chooseTrumpAnimation     = savedGame.getBoolean("TImeToChooseTrumpAnimation");
            isPaused     = savedGame.getBoolean("mendicot");
            cardIndexA     = savedGame.getInt("GameIn3Row");
            cardIndexB     = savedGame.getInt("GameIn5Row");
            cardCount3   = savedGame.getInt("GameIn10Row");
            magicChestTimerCount = savedGame.getInt("MagicChestTimerCount");
            isGameOver = savedGame.getBoolean("MagicChestFinish");
            magicChestDataIndex = savedGame.getInt("magicChestDataIndex");
            Log.e("MagicChestRRRRR", "" + magicChestTimerCount);
            Log.e("MagicChestRRRRR", "" + isGameOver);
            Log.e("MagicChestRRRRR", "" + magicChestDataIndex);
            String yourTeamThowCardStr = savedGame.getString("YourTeamThowCard");
            String oppTeamThowCardStr  = savedGame.getString("OppeTeamThowCard");
            // String.split on an empty string returns one empty element, so an empty saved value
            // gives a list of size one, not an empty list.
            completedA = new ArrayList<>(Arrays.asList(yourTeamThowCardStr.split(",")));completedB = new ArrayList<>(Arrays.asList(oppTeamThowCardStr.split(",")));
            Log.e("YourTeamThowCard", ""+completedA);
            Log.e("OppeTeamThowCard", ""+completedB);
            highlightLeadSuit();
            // The selected-card animation runs only when allowOffSuit is false and a hidden-card
            // value was saved.
            if (allowOffSuit == false && !currentAnswer.equals("")) {
                animateSelectedCard();
            }
            // A missing key above jumps straight to the catch, so these seat assignments are
            // skipped and the seat fields keep their earlier values.
            if (GameUtils.playerCount == 4) {
                findViewById(ViewIds2.fifthPlayerView).setVisibility(View.INVISIBLE);
                findViewById(ViewIds2.sixthPlayerView).setVisibility(View.INVISIBLE);
                // with four players the left and right seats get indexes no saved seat uses
                bottomSeat = 0;SLOT_TOP_LEFT = 1;topSeat = 2;southSeat = 3;
                leftSeat = 6;SLOT_RIGHT = 7;
            } else {
                // Six-player seats in saved order: 0 bottom, 1 left, 2 top-left, 3 top, 4 south, 5
                // right.
                bottomSeat = 0;leftSeat= 1;SLOT_TOP_LEFT =2;topSeat = 3;southSeat = 4;
                SLOT_RIGHT = 5;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONArray userDetails = null;
        try {
            userDetails = savedGame.getJSONArray("UserDetails");
            for (int i = 0; i < userDetails.length(); i++) {
                JSONObject userData = userDetails.getJSONObject(i);
                GameState state = new GameState();
                state.setName(userData.getString("U_NAME"));
                state.setCoins(userData.getLong("U_Coins"));
                state.setAvatarId(userData.getInt("U_Image"));
                state.setSeat(i);

                // Entries are matched to players by array position, not by player count. Entries
                // past index 5 are read but not stored.
                if (i == 0) {bottomPlayer = state;
                } else if (i == 1) {leftPlayer = state;
                } else if (i == 2) {topPlayer = state;
                } else if (i == 3) {rightPlayer = state;
                } else if (i == 4) {leftBottomPlayer = state;
                } else if (i == 5) {deckState = state;
                }
            }
            // Runs only after every UserDetails entry parsed, so the player states are set before
            // it.
            dealNewGame(true);
        } catch (JSONException e) {e.printStackTrace();}

        JSONArray userKapatArr = null;
        try {
            userKapatArr = savedGame.getJSONArray(GameUtils.userKapatsKey);
        } catch (JSONException e) {e.printStackTrace();}
        // These lists are cleared even when the saved array could not be read.
        bottomCardNames.clear();
        eastTrumpCards.clear();
        leftSavedCards.clear();
        drawPile.clear();
        bottomItems.clear();
        opponentCards.clear();
        try {

            // Each inner array holds one seat's saved cards. A seat index that matches no seat
            // field is dropped.
            for (int playerIndex = 0; playerIndex < userKapatArr.length(); playerIndex++) {
                JSONArray cardsArray = userKapatArr.getJSONArray(playerIndex);
                for (int j = 0; j < cardsArray.length(); j++) {
                    String cardPath = cardsArray.getString(j);
                    if (playerIndex == bottomSeat) {
                        bottomCardNames.add(cardPath);
                    } else if (playerIndex == leftSeat) {
                        eastTrumpCards.add(cardPath);
                    } else if (playerIndex == SLOT_TOP_LEFT) {
                        leftSavedCards.add(cardPath);
                    } else if (playerIndex == topSeat) {
                        drawPile.add(cardPath);
                    } else if (playerIndex == southSeat) {
                        bottomItems.add(cardPath);
                    } else if (playerIndex == SLOT_RIGHT) {
                        opponentCards.add(cardPath);
                    }
                }
            }
        } catch (JSONException e) {e.printStackTrace();}

        JSONArray discardCardsArr = null;
        try {
            discardCardsArr = savedGame.getJSONArray(GameUtils.discardCardsKey);
        } catch (JSONException e) {e.printStackTrace();}
        allPlayedCards.clear();
        // These reads sit outside any try, so a bad entry throws the JSONException this method
        // declares.
        for (int i = 0; i < discardCardsArr.length(); i++) {
            Card cardView = new Card(getApplicationContext());
            String cardPath = discardCardsArr.getString(i);
            cardView.setCardImage(cardPath);
            // Restored cards start hidden; only the card image is set here.
            cardView.setVisibility(View.GONE);
            allPlayedCards.add(cardView);
        }
        JSONArray userCardsArr = null;
        try {
            userCardsArr = savedGame.getJSONArray(GameUtils.userCardsKey);
        } catch (JSONException e) {e.printStackTrace();}

        handCards2.clear();
        eastHand.clear();
        leftCards.clear();
        topCards.clear();
        rightCards.clear();
        bottomLeftViews.clear();
        try {
            // Same seat routing as the saved cards above, but building Card views. southSeat fills
            // rightCards and SLOT_RIGHT fills bottomLeftViews, which matches seatCardsToJson.
            for (int seatIndex = 0; seatIndex < userCardsArr.length(); seatIndex++) {
                JSONArray seatCardArray = userCardsArr.getJSONArray(seatIndex);
                for (int i = 0; i < seatCardArray.length(); i++) {
                    Card cardView = new Card(getApplicationContext());
                    String cardPath = seatCardArray.getString(i);
                    cardView.setCardImage(cardPath);
                    cardView.setVisibility(View.GONE);
                    if (seatIndex == bottomSeat) {
                        handCards2.add(cardView);
                    } else if (seatIndex == leftSeat) {
                        eastHand.add(cardView);
                    } else if (seatIndex == SLOT_TOP_LEFT) {
                        leftCards.add(cardView);
                    } else if (seatIndex== topSeat) {
                        topCards.add(cardView);
                    } else if (seatIndex == southSeat) {
                        rightCards.add(cardView);
                    } else if (seatIndex == SLOT_RIGHT) {
                        bottomLeftViews.add(cardView);
                    }
                }
            }
            highlightLeadSuit();
        } catch (JSONException e) {e.printStackTrace();}
        JSONArray userPointsArr = null;
        try {
            userPointsArr = savedGame.getJSONArray(GameUtils.userPointsKey);
        } catch (JSONException e) {e.printStackTrace();}
        try {
            // The six user point values are read by fixed position 0 to 5. A short array throws on
            // the first missing slot, and the remaining values keep their old contents.
            hintCount = userPointsArr.getInt(0);
            correctCount = userPointsArr.getInt(1);
            charkatSeen = userPointsArr.getInt(2);
            laalSeen = userPointsArr.getInt(3);
            phaseIdle = userPointsArr.getInt(4);
            bonusCount2 = userPointsArr.getInt(5);
            updateScoreTexts();
        } catch (JSONException e) {e.printStackTrace();}
        JSONArray oppoPointsArr = null;
        try {
            oppoPointsArr = savedGame.getJSONArray(GameUtils.oppoPointsKey);
        } catch (JSONException e) {e.printStackTrace();}
        try {
            cardsPerHand = oppoPointsArr.getInt(0);
            fulliPending = oppoPointsArr.getInt(1);
            charkatPending = oppoPointsArr.getInt(2);
            bonusCount = oppoPointsArr.getInt(3);
            coinTotal = oppoPointsArr.getInt(4);
            levelNumber = oppoPointsArr.getInt(5);
            updateScoreTexts();
        } catch (JSONException e) {e.printStackTrace();}
        try {
            // Each row is {si: seat, cards: card}. The static playedCards list is not cleared
            // here, so these rows are added after whatever it already holds.
            JSONArray centerArray = savedGame.getJSONArray("CenterCards");
            for (int i = 0; i < centerArray.length(); i++) {
                JSONObject row = centerArray.getJSONObject(i);
                int playerSeat = row.getInt("si");
                String cardPath = row.getString("cards");
                Card temp = new Card(this);
                // createCardView also adds the view to the card container, so each restored center
                // card is attached to the layout at once.
                Card cardView = createCardView(cardPath, playerSeat);
                playedCards.add(new PlayedCard(cardView, playerSeat,
                        cardView.getRank(), cardView.getSuit()));
            }
        } catch (JSONException e) {e.printStackTrace();}
        highlightLeadSuit();
        JSONArray tricksArray = null;
        allCards.clear();
        try {
            tricksArray = savedGame.getJSONObject("Tricks").getJSONArray("TrickList");
            for (int i = 0; i < tricksArray.length(); i++) {
                JSONObject trickRow = tricksArray.getJSONObject(i);
                JSONArray trickDetails = trickRow.getJSONArray("tricks");
                int trumpWinner = trickRow.getInt("winnerSeat");
                // Each entry in "tricks" stores the seat that led and its cards in play order.
                // seatOrder turns that into the seat of each card.
                for (int j = 0; j < trickDetails.length(); j++) {
                    HandState handState = new HandState();
                    ArrayList<PlayedCard> playedCards = new ArrayList<>();
                    JSONObject innerTrick = trickDetails.getJSONObject(j);
                    int key = innerTrick.getInt("key");
                    int firstSeat = innerTrick.getInt("seatindex");
                    JSONArray cardPaths = innerTrick.getJSONArray("Cards");
                    // Example: with four players and seatindex 2 the order is [2, 3, 0, 1], so
                    // card k belongs to order.get(k).
                    ArrayList order = seatOrder(firstSeat);
                    ArrayList<Card>cards = new ArrayList<>();

                    for (int k = 0; k < cardPaths.length(); k++) {
                        Card cardView = new Card(getApplicationContext());
                        String cardPath = cardPaths.get(k).toString();
                        cardView.setCardImage(cardPath);
                        playedCards.add(new PlayedCard(cardView, (Integer) order.get(k),
                                cardView.getRank(), cardView.getSuit()));
                        cards.add(cardView);
                    }
                    handState.setMindiCount(firstSeat);
                    // The suit of the first card played is used as the trick's suit. Cards must
                    // have at least one entry, because get(0) on an empty list throws
                    // IndexOutOfBoundsException, which the JSONException catch does not cover.
                    handState.setMessage(cards.get(0).getSuit());
                    handState.setCards(playedCards);
                    // The title is set only once a trump suit has been saved, and it takes
                    // leadSuit, not trumpSuit.
                    if(!trumpSuit.equals("")){
                        handState.setTitle(leadSuit);
                    }
                    handState.setNormalCount(trumpWinner);
                    allCards.add(handState);
                }
                handPager = findViewById(ViewIds2.helpPager);
                try{
                    // Any exception here is swallowed, including a pager with no adapter yet, so
                    // trick restoring carries on.
                    handPager.getAdapter().notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {e.printStackTrace();}
    }


    /**
     * Picks a card to play from a pile in three tiers: the lowest non-trump card that is not a
     * ten, else the lowest card that is not a ten, else the last card. Ranks must be below 15 to
     * be chosen, and on equal ranks the first one stays. The pile must not be empty, because the
     * fallback reads index size() - 1.
     */
    private Card findLowestCard(ArrayList<Card> topPile) {

        // Example: with spades as trump, [H-10, S-3, D-5, D-5] gives the first D-5. [H-10, S-3]
        // gives S-3. [H-10] gives H-10.
        int minimumRank = 15;
        int d = -1;

        // prefer the lowest non-trump card that is not a ten
        for (int i = 0; i < topPile.size(); i++) {
            if (topPile.get(i).getRank() < minimumRank) {
                if (topPile.get(i).getRank() != 10) {
                    if (!topPile.get(i).getSuit().equals(trumpSuit)) {
                        minimumRank = topPile.get(i).getRank();
                        d = i;
                    }
                }
            }
        }

        if (d != -1) {
            return topPile.get(d);
        } else {
            minimumRank = 15;
            d = -1;
            for (int i = 0; i < topPile.size(); i++) {
                if (topPile.get(i).getRank() < minimumRank) {
                    if (topPile.get(i).getRank() != 10) {
                        minimumRank = topPile.get(i).getRank();
                        d = i;
                    }
                }
            }
            if (d != -1) {
                return topPile.get(d);
            } else {
                return topPile.get(topPile.size() - 1);
            }
        }
    }


    /**
     * Has side effects. It sets isPaused, and every call that returns true while isPaused is set
     * adds one coin and one diamond, so calling it twice pays twice.
     */
    public static boolean isUserTeamWinner() {


        boolean isWin = false;
        // isPaused is set when either count reaches the full value for the deck type: 4, 8 or 12
        // for deck types 1, 2 or 3.
        if ((GameUtils.deckType == 1 && (bonusCount2 == 4 || levelNumber == 4)) ||
                (GameUtils.deckType == 2 && (bonusCount2 == 8 || levelNumber == 8)) ||
                (GameUtils.deckType == 3 && (bonusCount2 == 12 || levelNumber == 12)))
        {
            isPaused = true;
        } else
            isPaused = false;
        if (GameUtils.playerCount == 4)
        {
            // The user team wins with a higher bonusCount2, or on equal counts with a higher
            // phaseIdle than coinTotal. Example: 3 to 3 with phaseIdle 8 and coinTotal 5 is a win.
            // A full tie is a loss.
            if (bonusCount2 > levelNumber || (bonusCount2 >= levelNumber && bonusCount2 == levelNumber && phaseIdle > coinTotal))
                isWin = true;
        } else {
            if (bonusCount2 > levelNumber || (bonusCount2 >= levelNumber && bonusCount2 == levelNumber && phaseIdle > coinTotal))
                isWin = true;
        }
        if (isWin && isPaused)
        {
            GamePreferences.setCoinCount(GamePreferences.getCoinCount() + 1);
            GamePreferences.setDiamonds(GamePreferences.getDiamonds() + 1);
        }
        return isWin;
    }


    /**
     * Builds a hidden center card for a seat. It is placed at that seat's image or badge position,
     * scaled to 0.8, rotated to face the seat, and added to the card container. An unmatched seat
     * leaves the card at 0,0 with no rotation.
     */
    private Card createCardView(String cardPath, int playerSeat) {
        float endX = 0;
        float endY = 0;
        Card Card = new Card(getApplicationContext());
        Card.setCardImage(cardPath);
        if (playerSeat == bottomSeat) {
            FrameLayout.LayoutParams bottomParams = (FrameLayout.LayoutParams) findViewById(ViewIds2.bottomSeatCard).getLayoutParams();
            endX = bottomImage.getX();
            endY =  bottomImage.getY();
        } else if (playerSeat == SLOT_TOP_LEFT) {
            FrameLayout.LayoutParams leftParams = (FrameLayout.LayoutParams) findViewById(ViewIds2.topLeftSeatCard).getLayoutParams();
            endX =  badgeThree.getX();
            endY =  badgeThree.getY();
        }  else if (playerSeat == southSeat) {
            FrameLayout.LayoutParams rightParams = (FrameLayout.LayoutParams) findViewById(ViewIds2.southSeatCard).getLayoutParams();
            endX =  badgeFive.getX();
            endY =  badgeFive.getY();
        } else if (playerSeat == leftSeat) {
            FrameLayout.LayoutParams leftBottomParams = (FrameLayout.LayoutParams) findViewById(ViewIds2.leftSeatCard).getLayoutParams();
            endX =  badgeTwo.getX();
            endY =  badgeTwo.getY();
        }  else if (playerSeat == SLOT_RIGHT) {
            FrameLayout.LayoutParams rightBottomParams = (FrameLayout.LayoutParams) findViewById(ViewIds2.rightSeatCard).getLayoutParams();
            endX =  badgeFour.getX();
            endY =  badgeFour.getY();
        } else if (playerSeat == topSeat) {
            FrameLayout.LayoutParams topParams = (FrameLayout.LayoutParams) findViewById(ViewIds2.topSeatCard).getLayoutParams();
            endX =  badgeSix.getX();
            endY =  badgeSix.getY();
        }

        Card.setVisibility(View.GONE);
        Card.bringToFront();
        FrameLayout.LayoutParams cardParams = new FrameLayout.LayoutParams(cardWidth2, cardHeight);
        Card.setLayoutParams(cardParams);
        Card.setX(endX);
        Card.setY(endY);
        Card.setScaleX(0.8f);
        Card.setScaleY(0.8f);
        ((FrameLayout) findViewById(ViewIds2.cardContainer)).addView(Card, cardParams);
        if (playerSeat == bottomSeat) {
            Card.setRotation(180f);
        } else if (playerSeat == leftSeat) {
            Card.setRotation(65f);
        } else if (playerSeat == SLOT_TOP_LEFT) {
            // The top-left and south seats turn 90 degrees with four players but 115 with six, to
            // match the different table layout.
            if (GameUtils.playerCount== 4) {
                Card.setRotation(90f);
            } else {
                Card.setRotation(115f);
            }
        } else if (playerSeat == topSeat) {
            Card.setRotation(0f);
        } else if (playerSeat == southSeat) {
            if (GameUtils.playerCount == 4) {
                Card.setRotation(-90f);
            } else {
                Card.setRotation(-115f);
            }
        } else if (playerSeat == SLOT_RIGHT) {
            Card.setRotation(-65f);
        }
        return Card;
    }
    /**
     * Adds random distinct cards until the list holds one per player, retrying on a duplicate by
     * recursing again. Entries must look like "suit-rank" with an integer rank, and the built
     * card's toString must appear in Card.mainKeys, or the resource lookup gets index -1.
     */
    private ArrayList dealRandomCards(String[] deckImages, ArrayList<Card> cards) {
        if (cards.size() != GameUtils.playerCount) {
            Random random = new Random();
            // nextInt(length - 1) yields 0 to length - 2. deckImages needs at least two entries,
            // and those indexes must reach at least playerCount distinct cards, or the recursion
            // never stops.
            int randomIndex = random.nextInt(deckImages.length - 1);
            Card card = new Card(this);
            String cardInfo = deckImages[randomIndex];
            String[] parts = cardInfo.split("-");
            String suit = parts[0];
            int rank = Integer.valueOf(parts[1]);
            card.setSuit(suit);
            card.setRank(rank);
            int resIndex = Arrays.asList(Card.mainKeys).indexOf(card.toString());
            card.setImageResource(Card.mainImageIds[resIndex]);
            if (!CardListUtils.containsCard(cards, card)) {
                cards.add(card);
                dealRandomCards(deckImages, cards);
            } else {
                dealRandomCards(deckImages, cards);
            }

        }
        return cards;
    }

    // true once a team has taken enough to win, or every hand is played out
    private boolean isHandEmpty() {
        // Per deck type the thresholds are 2, 3 and 4 for type 1, then 4, 5 and 8 for type 2, and
        // 6, 7 and 12 otherwise. Example for type 1: bonusCount2 3 with levelNumber 1 ends the
        // hand.
        if (GameUtils.deckType == 1) {
            if ((bonusCount2 >= 2 && phaseIdle >= 7 && levelNumber >= 1)
                    || (bonusCount2 >= 3 &&
                    levelNumber >= 1) || (levelNumber >= 2 && coinTotal >= 7 && bonusCount2 >= 1)
                    || (levelNumber >= 3 && bonusCount2 >= 1) || bonusCount2 == 4 || levelNumber == 4)
                return true;
            else {
                // All six hand lists must be empty. In a four-player game two of them stay empty,
                // because no saved seat index routes cards to them.
                if (handCards2.size() == 0 && topCards.size() == 0 && rightCards.size() == 0 && leftCards.size() == 0 && bottomLeftViews.size() == 0 && eastHand.size() == 0)
                    return true;
                else
                    return false;
            }
        } else if (GameUtils.deckType == 2) {
            if ((bonusCount2 >= 4 && phaseIdle >= 7 && levelNumber >= 1)
                    || (bonusCount2 >= 5 &&
                    levelNumber >= 1) || (levelNumber >= 4 && coinTotal >= 7 && bonusCount2 >= 1)
                    || (levelNumber >= 5 && bonusCount2 >= 1) || bonusCount2 == 8 || levelNumber == 8)
                return true;
            else {

                if (handCards2.size() == 0 && topCards.size() == 0 && rightCards.size() == 0 && leftCards.size() == 0 && bottomLeftViews.size() == 0 && eastHand.size() == 0)
                    return true;
                else
                    return false;
            }

        } else {
            if ((bonusCount2 >= 6 && phaseIdle >= 7 && levelNumber >= 1)
                    || (bonusCount2 >= 7 &&
                    levelNumber >= 1) || (levelNumber >= 6 && coinTotal >= 7 && bonusCount2 >= 1)
                    || (levelNumber >= 7 && bonusCount2 >= 1) || bonusCount2 == 12 || levelNumber == 12)
                return true;
            else {

                if (handCards2.size() == 0 && topCards.size() == 0 && rightCards.size() == 0 && leftCards.size() == 0 && bottomLeftViews.size() == 0 && eastHand.size() == 0)
                    return true;
                else
                    return false;
            }

        }

    }


    // seat indexes in play order, starting at the given seat and wrapping around
    private ArrayList seatOrder(int user_value) {
        ArrayList list = new ArrayList();
        // Any player count other than 4 produces six seats. Example: six players starting at 4
        // gives [4, 5, 0, 1, 2, 3].
        if (GameUtils.playerCount == 4) {
            for (int i = 0; i < 4; i++) {
                list.add(user_value);
                if (user_value == 3) {
                    user_value = 0;
                } else {
                    user_value = user_value + 1;
                }
            }
        } else {
            for (int i = 0; i < 6; i++) {
                list.add(user_value);
                if (user_value == 5) {
                    user_value = 0;
                } else {
                    user_value = user_value + 1;
                }
            }
        }
        return list;
    }


    /**
     * With six players the teams are {leftSeat, topSeat, SLOT_RIGHT} and {SLOT_TOP_LEFT,
     * southSeat, bottomSeat}. Only the pairs listed here return true.
     */
    private boolean isPartner(int userIndex, int user_value) {

        if (GameUtils.playerCount == 6) {
            if (userIndex == leftSeat && (user_value== topSeat || user_value == SLOT_RIGHT)) {
                return true;
            } else if (userIndex == topSeat && (user_value == leftSeat || user_value == SLOT_RIGHT)) {
                return true;
            } else if (userIndex == SLOT_RIGHT && (user_value == leftSeat || user_value == topSeat)) {
                return true;
            } else if (userIndex == SLOT_TOP_LEFT
                    && (user_value == southSeat || user_value == bottomSeat)) {
                return true;
            } else if (userIndex == southSeat && (user_value == SLOT_TOP_LEFT || user_value == bottomSeat)) {
                return true;
            }
            return false;
        } else {
            if ((userIndex == SLOT_TOP_LEFT && user_value == southSeat) ||
                    (userIndex == southSeat && user_value == SLOT_TOP_LEFT)) {
                return true;
            } else if (userIndex == topSeat && user_value == bottomSeat) {
                return true;
            }
            return false;
        }
    }

    /**
     * A seat may play a card only when it appears in neither of the checked saved lists. Each seat
     * checks lists belonging to seats of the other team. bottomSeat and any unlisted seat always
     * return false.
     */
    private boolean canPlayCard(int userIndex, String card_value) {
        if (GameUtils.playerCount == 6) {
            if (userIndex == leftSeat) {
                if (!containsString(leftSavedCards, card_value)
                        && !containsString(bottomItems, card_value)) {
                    return true;
                } else {
                    return false;
                }
            } else if (userIndex == topSeat) {
                if (!containsString(bottomItems, card_value)
                        && !containsString(bottomCardNames, card_value)) {
                    return true;
                } else {
                    return false;
                }
            } else if (userIndex == SLOT_RIGHT) {
                if (!containsString(bottomCardNames, card_value)
                        && !containsString(leftSavedCards, card_value)) {
                    return true;
                } else {
                    return false;
                }
            } else if (userIndex == SLOT_TOP_LEFT) {
                if (!containsString(drawPile, card_value)
                        && !containsString(opponentCards, card_value)) {
                    return true;
                } else {
                    return false;
                }
            } else if (userIndex == southSeat) {
                if (!containsString(opponentCards, card_value)
                        && !containsString(eastTrumpCards, card_value)) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            // With four players each seat checks a single other seat's list: top-left checks top,
            // south checks bottom, and top checks south.
            if (userIndex == SLOT_TOP_LEFT) {
                if (!containsString(drawPile, card_value)) {
                    return true;
                } else {
                    return false;
                }
            } else if (userIndex == southSeat) {
                if (!containsString(bottomCardNames, card_value)) {
                    return true;
                } else {
                    return false;
                }
            } else if (userIndex == topSeat) {
                if (!containsString(bottomItems, card_value)) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }
    }

    /**
     * Inverse of the card routing in restoreGameState. Each card is written with toString, which
     * setCardImage must accept back. An unmatched seat gives an empty array.
     */
    private JSONArray seatCardsToJson(int seatIndex) {
        JSONArray seatCardsToJSONArray = new JSONArray();
        if (seatIndex == bottomSeat) {
            for (int i = 0; i < handCards2.size(); i++) {
                seatCardsToJSONArray.put(((Card) handCards2.get(i)).toString());
            }
        } else if (seatIndex == leftSeat) {
            for (int i = 0; i < eastHand.size(); i++) {
                seatCardsToJSONArray.put(((Card) eastHand.get(i)).toString());
            }
        } else if (seatIndex == SLOT_TOP_LEFT) {
            for (int i = 0; i < leftCards.size(); i++) {
                seatCardsToJSONArray.put(((Card) leftCards.get(i)).toString());
            }
        } else if (seatIndex == topSeat) {
            for (int i = 0; i < topCards.size(); i++) {
                seatCardsToJSONArray.put(((Card) topCards.get(i)).toString());
            }
        } else if (seatIndex == southSeat) {
            for (int i = 0; i < rightCards.size(); i++) {
                seatCardsToJSONArray.put(((Card) rightCards.get(i)).toString());
            }
        } else if (seatIndex == SLOT_RIGHT) {
            for (int i = 0; i < bottomLeftViews.size(); i++) {
                seatCardsToJSONArray.put(((Card) bottomLeftViews.get(i)).toString());
            }
        }
        return seatCardsToJSONArray;
    }
    int dealtCount;

    /**
     * Picks the card to play from hand against the given card. It tries the cards in highers
     * first, then the lowest card outside that card's suit, and finally the lowest card in the
     * whole hand.
     */
    private Card findResponseCard(ArrayList<Card> hand, ArrayList<Card> highers,Card lowest) {
        for (int i = 0; i < highers.size(); i++) {
            // highers is scanned in list order, so this returns the first card at or above the
            // given card's rank, not the smallest such card.
            if (highers.get(i).getRank() >= lowest.getRank()) return highers.get(i);
        }

        // Starts as a copy of hand; every card in the given card's suit is then removed.
        ArrayList<Card> newcards = new ArrayList<>();// cards outside the given card's suit
        newcards.addAll(hand);
        for(int i =0;i<hand.size();i++){
            if(hand.get(i).getSuit().equals(lowest.getSuit())){newcards.remove(hand.get(i));}
        }
        if(newcards.size()==0){
            for (int i = highers.size() - 1; i >= 0; i--) {
                if (highers.get(i).getRank() >= lowest.getRank() && highers.get(i).getRank() != 10) {
                    Log.d("msg_129",""+highers.get(i));
                    return highers.get(i);
                }
            }
        }else{
            // A rank-10 card is never thrown as the off-suit discard; in that case the code looks
            // in highers again.
            if(findLowestCard(newcards).getRank()!=10){
                return findLowestCard(newcards);
            }else{
                for (int i = highers.size() - 1; i >= 0; i--) {
                    if (highers.get(i).getRank() >= lowest.getRank() && highers.get(i).getRank() != 10) {
                        Log.d("msg_129",""+highers.get(i));
                        return highers.get(i);
                    }
                }
            }
        }

        // This is the last resort and is always reached when nothing above returned.
        return findLowestCard(hand);
    }

    /**
     * True when the hand holds at least one card of the suit led in the current trick.
     */
    private boolean hasPlayableSuit(ArrayList<Card> hand) {
        ArrayList<Card> swords = new ArrayList<>();
        ArrayList<Card> hearts = new ArrayList<>();
        ArrayList<Card> clubs = new ArrayList<>();
        ArrayList<Card> diamonds = new ArrayList<>();

        for (Card card : hand) {
            if (card.getSuit().contentEquals("k")) swords.add(card);
            else if (card.getSuit().contentEquals("l")) hearts.add(card);
            else if (card.getSuit().contentEquals("c")) clubs.add(card);
            else if (card.getSuit().contentEquals("f")) diamonds.add(card);
        }

        // With no card on the table the lead suit stays empty and matches none of the four suit
        // codes, so the result is false. Every caller checks that a card has been played first.
        String leadSuit = "";
        if (playedCards.size() > 0) {
            // The first entry in playedCards sets the suit to follow. addCardView appends to this
            // list, so its order is the play order.
            leadSuit = ((PlayedCard) playedCards.get(0)).getSuit();
        }

        ArrayList leadSuitCards = new ArrayList<>();
        if (leadSuit.equals("k") && swords.size() > 0) leadSuitCards.addAll(swords);
        else if (leadSuit.equals("l") && hearts.size() > 0) leadSuitCards.addAll(hearts);
        else if (leadSuit.equals("f") && diamonds.size() > 0) leadSuitCards.addAll(diamonds);
        else if (leadSuit.equals("c") && clubs.size() > 0) leadSuitCards.addAll(clubs);

        return leadSuitCards.size() > 0;
    }

    /**
     * Returns the card codes of one seat's list as JSON.
     */
    private JSONArray seatCardsToJson2(int seatIndex) {
        JSONArray arr = new JSONArray();
        // Seats are tested in this order, so if two seat fields hold the same index the first
        // branch wins. An index that matches no seat gives an empty array.
        if (seatIndex == PlayingOffline.bottomSeat) {
            for (int i = 0; i < bottomCardNames.size(); i++) {
                arr.put(bottomCardNames.get(i).toString());
            }
        } else if (seatIndex == leftSeat) {
            for (int i = 0; i < eastTrumpCards.size(); i++) {
                arr.put(eastTrumpCards.get(i).toString());
            }
        } else if (seatIndex == SLOT_TOP_LEFT) {
            for (int i = 0; i < leftSavedCards.size(); i++) {
                arr.put(leftSavedCards.get(i).toString());
            }
        } else if (seatIndex == topSeat) {
            for (int i = 0; i < drawPile.size(); i++) {
                arr.put(drawPile.get(i).toString());
            }
        } else if (seatIndex == southSeat) {
            for (int i = 0; i < bottomItems.size(); i++) {
                arr.put(bottomItems.get(i).toString());
            }
        } else if (seatIndex == SLOT_RIGHT) {
            for (int i = 0; i < opponentCards.size(); i++) {
                arr.put(opponentCards.get(i).toString());
            }
        }
        return arr;
    }

    private void loadDeckImage() {
        ImageView avatar = findViewById(ViewIds2.userAvatar);
        ImageUtils.loadUserAvatar(this, avatar);
    }

    /**
     * Sets up both handlers. playingHandler takes the turn and end-of-game messages; delayHandler
     * runs the timed steps.
     */
    private void setupHandlers() {
        DealHelper.playingHandler = new DelayedHandler(this, "PlayingHandler") {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        try {
                            JSONObject playingObj = new JSONObject(msg.obj.toString());
                            // "si" is the index of the seat whose turn it is; it is compared
                            // against each seat field in turn.
                            int RNS = playingObj.getInt("si");

                            if (RNS == bottomSeat) {
                                setDealingState(3);
                                ImageView turnIcon = findViewById(ViewIds2.turnBottom);
                                startPulse(turnIcon);
                                if (GamePreferences.isVibrationEnabled()) {
                                    Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                                    vibrator.vibrate(100);
                                }
                                int delay = 0;
                                // Unless allowOffSuit is set, a seat with a card on the table and
                                // none of the lead suit gets a longer pause. In "HIDE" mode it is
                                // 3750 ms, after addCardToSeat and enabling picking; otherwise it
                                // is 1125 ms here and 750 ms for the other seats.
                                if (playedCards.size() > 0 && !allowOffSuit && !hasPlayableSuit(handCards2)) {
                                    if (GameUtils.offlineMode.equals("HIDE")) {
                                        addCardToSeat();
                                        canPick = true;
                                        delay = 3750;
                                    } else {
                                        delayedReveal = true;
                                        delay = 1125;
                                    }
                                    // The highlight runs for the same time as the delay before the
                                    // turn goes on.
                                    showTimedHighlight(RNS, delay);
                                }
                                // Messages 3 and 4 set delayHandler to null, so this check stops
                                // steps from being queued once the game is closing.
                                if (delayHandler != null)
                                    delayHandler.runDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The state moves on only after the delay, so any
                                            // pause set above runs out first.
                                            setDealingState(1);
                                        }
                                    }, delay);
                            } else if (RNS == southSeat) {
                                startPulse((ImageView) findViewById(ViewIds2.turnRight));
                                int delay = 750;

                                // The hand checked here must be the list passed to
                                // chooseCardToPlay below. Each seat has its own list: rightCards
                                // for southSeat, bottomLeftViews for SLOT_RIGHT, topCards for
                                // topSeat, leftCards for SLOT_TOP_LEFT and eastHand for leftSeat.
                                if (playedCards.size() > 0 && !allowOffSuit && !hasPlayableSuit(rightCards)) {
                                    if (GameUtils.offlineMode.equals("HIDE")) {
                                        addCardToSeat();
                                        canPick = true;
                                        delay = 3750;
                                    } else {
                                        delayedReveal = true;
                                        delay = 750;
                                    }
                                    showTimedHighlight(RNS, delay);
                                }


                                if (delayHandler != null)
                                    delayHandler.runDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The hand is checked again because this runs after
                                            // the delay. If the hand is empty, the seat plays
                                            // nothing.
                                            if (rightCards.size() > 0) {
                                                resetRoundViews();
                                                hideOpenPanels();
                                                Card thrown = chooseCardToPlay(rightCards, southSeat);
                                                if (GameUtils.offlineMode.equals("KATTE")) {
                                                    highlightLeadSuit();
                                                }
                                                if (thrown != null) {
                                                    placeCardInSlot(southSeat, thrown, 0);
                                                } else {
                                                    // When no card is chosen, only a toast is shown and
                                                    // no card is placed, so this seat's turn ends here
                                                    // without a play.
                                                    Toast.makeText(PlayingOffline.this, "thrownCard null Right", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        }
                                    }, delay);
                            } else if (RNS == SLOT_RIGHT) {
                                int delay = 750;
                                if (playedCards.size() > 0 && !allowOffSuit && !hasPlayableSuit(bottomLeftViews)) {
                                    if (GameUtils.offlineMode.equals("HIDE")) {
                                        addCardToSeat();
                                        canPick = true;
                                        delay = 3750;
                                    } else {
                                        delayedReveal = true;
                                        delay = 750;
                                    }
                                    showTimedHighlight(RNS, delay);
                                }
                                ImageView turnIcon = findViewById(ViewIds2.turnRightBottom);
                                startPulse(turnIcon);
                                if (delayHandler != null)
                                    delayHandler.runDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (bottomLeftViews.size() > 0) {
                                                resetRoundViews();
                                                hideOpenPanels();
                                                Card thrown = chooseCardToPlay(bottomLeftViews, SLOT_RIGHT);
                                                if (GameUtils.offlineMode.equals("KATTE")) {
                                                    highlightLeadSuit();
                                                }
                                                if (thrown != null) {
                                                    placeCardInSlot(SLOT_RIGHT, thrown, 0);
                                                } else {
                                                    Toast.makeText(PlayingOffline.this, "thrownCard null RightBottom", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        }
                                    }, delay);
                            } else if (RNS == topSeat) {
                                startPulse((ImageView) findViewById(ViewIds2.turnTop));
                                int delay = 750;

                                if (playedCards.size() > 0 && !allowOffSuit && !hasPlayableSuit(topCards)) {
                                    if (GameUtils.offlineMode.equals("HIDE")) {
                                        canPick = true;
                                        addCardToSeat();
                                        delay = 3750;
                                    } else {
                                        delayedReveal = true;
                                        delay = 750;
                                    }
                                    showTimedHighlight(RNS, delay);

                                }

                                if (delayHandler != null)
                                    delayHandler.runDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (topCards.size() > 0) {
                                                resetRoundViews();
                                                hideOpenPanels();

                                                Card thrown = chooseCardToPlay(topCards, topSeat);
                                                if (GameUtils.offlineMode.equals("KATTE")) {
                                                    highlightLeadSuit();
                                                }
                                                if (thrown != null) {
                                                    placeCardInSlot(topSeat, thrown, 0);
                                                } else {
                                                    Toast.makeText(PlayingOffline.this, "thrownCard null Top", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        }
                                    }, delay);
                            } else if (RNS == SLOT_TOP_LEFT) {
                                startPulse((ImageView) findViewById(ViewIds2.turnLeft));
                                int delay = 750;
                                if (playedCards.size() > 0 && !allowOffSuit && !hasPlayableSuit(leftCards)) {
                                    if (GameUtils.offlineMode.equals("HIDE")) {
                                        canPick = true;
                                        addCardToSeat();
                                        delay = 3750;
                                    } else {
                                        delayedReveal = true;
                                        delay = 750;
                                    }
                                    showTimedHighlight(RNS, delay);

                                }


                                if (delayHandler != null)
                                    delayHandler.runDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (leftCards.size() > 0) {
                                                resetRoundViews();
                                                hideOpenPanels();
                                                Card thrown = chooseCardToPlay(leftCards, SLOT_TOP_LEFT);
                                                if (GameUtils.offlineMode.equals("KATTE")) {
                                                    highlightLeadSuit();
                                                }
                                                if (thrown != null) {
                                                    placeCardInSlot(SLOT_TOP_LEFT, thrown, 0);
                                                } else {
                                                    Toast.makeText(PlayingOffline.this, "thrownCard null Left", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        }
                                    }, delay);
                            } else if (RNS == leftSeat) {
                                startPulse((ImageView) findViewById(ViewIds2.turnLeftBottom));
                                int delay = 750;

                                if (playedCards.size() > 0 && !allowOffSuit && !hasPlayableSuit(eastHand)) {
                                    if (GameUtils.offlineMode.equals("HIDE")) {
                                        canPick = true;
                                        addCardToSeat();
                                        delay = 3750;
                                    } else {
                                        delayedReveal = true;
                                        delay = 750;
                                    }
                                    showTimedHighlight(RNS, delay);
                                }


                                if (delayHandler != null)
                                    delayHandler.runDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (eastHand.size() > 0) {
                                                resetRoundViews();
                                                hideOpenPanels();
                                                Card thrown = chooseCardToPlay(eastHand, leftSeat);
                                                if (GameUtils.offlineMode.equals("KATTE")) {
                                                    highlightLeadSuit();
                                                }
                                                if (thrown != null) {
                                                    placeCardInSlot(leftSeat, thrown, 0);
                                                } else {
                                                    Toast.makeText(PlayingOffline.this, "thrownCard null LeftBottom", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        }
                                    }, delay);
                            }
                        } catch (JSONException e) {
                            // A payload that cannot be read is only logged, and no seat acts on
                            // that message.
                            e.printStackTrace();
                        }
                        break;
                    case 2:
                        // isActive is cleared before the table and board are reset.
                        isActive = false;
                        loadBannerAd();
                        GamePreferences.setGameSaved(false);
                        if (gameState != null) gameState.dismiss();
                        resetTable();
                        resetBoard();
                        break;
                    case 3:
                        GamePreferences.setGameSaved(false);
                        // The delta is current chips minus sessionStartTime; for example, 1500
                        // chips now against 1000 stored gives 500.
                        Dashboard.chipsDelta = GamePreferences.getChips() - sessionStartTime;
                        Dashboard.chipsChanged = true;
                        Dashboard.resultPending = true;
                        Dashboard.returnedFromGame = true;
                        if (delayHandler != null) {
                            // Queued steps are removed before the handler is dropped, so no
                            // pending card play runs after finish().
                            delayHandler.removeCallbacksAndMessages(null);
                            delayHandler = null;
                        }
                        Dashboard.resultPending = false;
                        Dashboard.gameCompleted = true;
                        Dashboard.returnedFromGame = true;
                        releaseResources();
                        // Clearing instance stops static references from reaching a finished
                        // activity.
                        instance = null;
                        finish();
                        break;
                    case 4:
                        Dashboard.gameInProgress = false;
                        Dashboard.resultPending = false;
                        Dashboard.returnedFromGame = true;
                        resetRoundViews();
                        if (delayHandler != null) {
                            delayHandler.removeCallbacksAndMessages(null);
                            delayHandler = null;
                        }
                        releaseResources();
                        instance = null;
                        finish();
                        // finish() does not end this method, so the saved flag is still cleared.
                        // This case then falls into default, which only breaks.
                        GamePreferences.setGameSaved(false);
                    default:
                        break;
                }
            }
        };
        delayHandler = new DelayedHandler(this, "GameHandler");
    }

    /**
     * Deals one card per seat from a single random suit. The highest card decides who plays first,
     * and the new round then starts.
     */
    private void dealCards3() {
        GameUtils.gamePhase = GamePhase.DEALING;
        String[] trumpSuit = {"k", "l", "f", "c"};

        // Each suit holds ranks 2 to 14 as "suit-rank" codes, and 14 is the highest rank.
        String[] swords = {"k-13", "k-12", "k-11", "k-10", "k-9", "k-8", "k-7", "k-6", "k-5", "k-4", "k-3", "k-2", "k-14"};
        String[] hearts = {"l-13", "l-12", "l-11", "l-10", "l-9", "l-8", "l-7", "l-6", "l-5", "l-4", "l-3", "l-2", "l-14"};
        String[] diamonds = {"f-13", "f-12", "f-11", "f-10", "f-9", "f-8", "f-7", "f-6", "f-5", "f-4", "f-3", "f-2", "f-14"};
        String[] clubs = {"c-13", "c-12", "c-11", "c-10", "c-9", "c-8", "c-7", "c-6", "c-5", "c-4", "c-3", "c-2", "c-14"};

        ArrayList finalPack = new ArrayList();
        // Each of the four suit codes has an equal chance.
        String trump = trumpSuit[new Random().nextInt(trumpSuit.length)];

        // one random suit is dealt, one card per seat, to decide who plays first
        if (trump.equals("k")) {
            finalPack = dealRandomCards(swords, finalPack);
        } else if (trump.equals("l")) {
            finalPack = dealRandomCards(hearts, finalPack);
        } else if (trump.equals("c")) {
            finalPack = dealRandomCards(clubs, finalPack);
        } else if (trump.equals("f")) {
            finalPack = dealRandomCards(diamonds, finalPack);
        }

        // The pack is shuffled so that seats do not get cards in list order.
        Collections.shuffle(finalPack);
        int totalPlayer = GameUtils.playerCount;
        // Only the seat indexes set below get a value. The loop further down unboxes every entry
        // from 0 to playerCount - 1, so each of those indexes must be one of the assigned seats.
        // The pack must hold at least 4 cards, or 6 with six players.
        Integer[] arrValues = new Integer[totalPlayer];

        Card temp = addCardToTable(((Card) finalPack.get(0)).getCode());
        dealtCards.add(temp);
        animateCardToSeat(temp, (FrameLayout) findViewById(ViewIds2.seatBottom), bottomSeat);
        arrValues[bottomSeat] = ((Card) finalPack.get(0)).getRank();

        temp = addCardToTable(((Card) finalPack.get(1)).getCode());
        dealtCards.add(temp);
        animateCardToSeat(temp, (FrameLayout) findViewById(ViewIds2.seatLeft), SLOT_TOP_LEFT);
        arrValues[SLOT_TOP_LEFT] = ((Card) finalPack.get(1)).getRank();

        temp = addCardToTable(((Card) finalPack.get(2)).getCode());
        dealtCards.add(temp);
        animateCardToSeat(temp, (FrameLayout) findViewById(ViewIds2.seatTop), topSeat);
        arrValues[topSeat] = ((Card) finalPack.get(2)).getRank();

        temp = addCardToTable(((Card) finalPack.get(3)).getCode());
        dealtCards.add(temp);
        animateCardToSeat(temp, (FrameLayout) findViewById(ViewIds2.seatRight), southSeat);
        arrValues[southSeat] = ((Card) finalPack.get(3)).getRank();

        if (GameUtils.playerCount == 6) {
            temp = addCardToTable(((Card) finalPack.get(4)).getCode());
            dealtCards.add(temp);
            animateCardToSeat(temp, (FrameLayout) findViewById(ViewIds2.seatLeftBottom), leftSeat);
            arrValues[leftSeat] = ((Card) finalPack.get(4)).getRank();

            temp = addCardToTable(((Card) finalPack.get(5)).getCode());
            dealtCards.add(temp);
            animateCardToSeat(temp, (FrameLayout) findViewById(ViewIds2.seatRightBottom), SLOT_RIGHT);
            arrValues[SLOT_RIGHT] = ((Card) finalPack.get(5)).getRank();
        }


        ArrayList checkHighValue = new ArrayList();
        for (int i = 0; i < finalPack.size(); i++) {
            checkHighValue.add(((Card) finalPack.get(i)).getRank());
        }

        // the seat holding the highest card plays first
        int max = (int) Collections.max(checkHighValue);
        // If two seats match, the one with the higher index wins.
        for (int i = 0; i < totalPlayer; i++) {
            if (arrValues[i] == max) {
                activeSeat = i;
            }
        }
        currentTurn = activeSeat;
        // The phase switches to PLAYING before the first-turn text is shown.
        GameUtils.gamePhase = GamePhase.PLAYING;
        String name = "";
        if (activeSeat == bottomSeat) {
            name = GamePreferences.getUserName();
            ImageView turnIcon = findViewById(ViewIds2.turnBottom);
            startPulse(turnIcon);
        } else if (activeSeat == leftSeat) {
            name = leftBottomPlayer.getName();
            ImageView turnIcon = findViewById(ViewIds2.turnLeftBottom);
            startPulse(turnIcon);
        } else if (activeSeat == SLOT_TOP_LEFT) {
            name = leftPlayer.getName();
            ImageView turnIcon = findViewById(ViewIds2.turnLeft);
            startPulse(turnIcon);
        } else if (activeSeat == topSeat) {
            name = topPlayer.getName();
            ImageView turnIcon = findViewById(ViewIds2.turnTop);
            startPulse(turnIcon);
        } else if (activeSeat == southSeat) {
            name = rightPlayer.getName();
            ImageView turnIcon = findViewById(ViewIds2.turnRight);
            startPulse(turnIcon);
        } else if (activeSeat == SLOT_RIGHT) {
            name = deckState.getName();
            ImageView turnIcon = findViewById(ViewIds2.turnRightBottom);
            startPulse(turnIcon);
        }

        TextView txt = findViewById(ViewIds2.firstTurnText);
        txt.setText(name + " will take first turn.");

        // The first-turn text appears after 450 ms.
        if (delayHandler != null)
            delayHandler.runDelayed(new Runnable() {
                @Override
                public void run() {
                    findViewById(ViewIds2.firstTurnText).setVisibility(View.VISIBLE);
                }
            }, 450);

        // At 2250 ms the cut cards and the text are hidden, and only then does the new round
        // start, so the cut cards never mix with the dealt hands.
        if (delayHandler != null)
            delayHandler.runDelayed(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < dealtCards.size(); i++) {
                        ((Card) dealtCards.get(i)).setVisibility(View.INVISIBLE);
                    }
                    findViewById(ViewIds2.firstTurnText).setVisibility(View.INVISIBLE);
                    resetRoundViews();
                    startNewRound();
                }
            }, 2250);

    }

    /**
     * Adds a card view to cardLayer. A self card joins the user's hidden hand; any other card is
     * shown at the seat anchor and recorded as played.
     */
    private void addCardView(String src, ImageView out, int degree, boolean self, int slotSide) {
        Card card = new Card(this);
        card.setCardImage(src);

        if (!self) {
            // This centres the card on the anchor. For example, if the scaled width of 52 is 52,
            // the card starts 26 to the left of the anchor's x.
            card.setX(out.getX() - DisplayUtils.scaleWidth(52) / 2);
            card.setY(out.getY());
            card.setRotation(degree);
        } else {
            int[] location = new int[2];
            View src_view = findViewById(ViewIds2.userCardAnchor);
            // Window coordinates are used as the card's x and y within cardLayer. They agree only
            // while cardLayer starts at the window origin.
            src_view.getLocationInWindow(location);
            card.setX(location[0]);
            card.setY(location[1]);
        }

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(cardWidth2, cardHeight);

        if ((self)) params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        FrameLayout orignLayout = findViewById(ViewIds2.cardLayer);
        orignLayout.addView(card, params);

        if (self) {
            // Self cards start hidden and are kept in handCards2 until shown.
            card.setVisibility(View.GONE);
            handCards2.add(card);
        } else {
            card.setVisibility(View.VISIBLE);
            PlayedCard t = new PlayedCard(card, slotSide, card.getRank(), card.getSuit());
            // Played cards carry their seat, rank and suit. The first one recorded sets the lead
            // suit that hasPlayableSuit reads.
            playedCards.add(t);
        }
    }
    long userCoins;
    Button trumpButton;
    int gridOffset;
    int playerCount;
    int cardCount2;
    ImageView leftBadge;
    ImageView rightBadge;
    Animation fadeInAnim;
    Animation fadeOutAnim;
    ImageView topBadge;
    TextView titleText;
    TextView subtitleText;
    TextView detailText;
    boolean cardsDealt;
    private boolean activityPaused = false;
    private int minCards;
    public int resultDelay;

    /**
     * True when any card in the current trick has rank 10. An empty trick gives false.
     */
    private boolean hasTenInPlay() {
        if (playedCards.size() > 0) {
            for (int i = 0; i < playedCards.size(); i++) {

                if (((PlayedCard) playedCards.get(i)).getRank() == 10) {
                    return true;
                }
            }
        }
        return false;
    }

    private void animateCardToSeat(Card card, FrameLayout target, int seat) {
        int[] location = new int[2];
        target.getLocationInWindow(location);
        int x = location[0];
        int y = location[1];
        int cardHeight5 = DisplayUtils.scaleWidth(62);
        // The card width is 0.736 of the scaled height. For example, if getScaledSize(62) returned
        // 62, the width would be 45, the bottom seat would sit about 59 px above the target, left
        // seats 54 px to the right, and right seats about 49 px to the left. The casts truncate
        // toward zero.
        int cardWidth5 = (int) (cardHeight5 * 0.7360000014305115);

        int targetX = x;
        int targetY = y;

        // Handle positioning for each seat
        if (seat == bottomSeat) {
            // Player's hand (bottom)
            targetY = (int) (y - 0.95f * cardHeight5);
            targetX = (int) (x + cardHeight5 * 0.05f);
        } else if (seat == SLOT_TOP_LEFT || seat == leftSeat) {
            targetX = (int) (x + cardWidth5 * 1.2f);
        } else if (seat == topSeat) {
            // Opponent's hand (top)
            targetY = (int) (y + 0.96f * cardHeight5);

            targetX = (int) (x + cardHeight5 * 0.05f);
        } else if (seat == southSeat || seat == SLOT_RIGHT) {
            targetX = (int) (x - cardWidth5 * 1.1f);
        }

        // Moves and shrinks the card to 90% toward the seat over 375 ms. The four animators run
        // together, so the card travels diagonally.
        ObjectAnimator moveX = ObjectAnimator.ofFloat(card, View.X, targetX);
        ObjectAnimator moveY = ObjectAnimator.ofFloat(card, View.Y, targetY);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(card, View.SCALE_X, 0.9f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(card, View.SCALE_Y, 0.9f);

        AnimatorSet cardAnimatorSet = new AnimatorSet();

        cardAnimatorSet.playTogether(moveX, moveY, scaleX, scaleY);
        cardAnimatorSet.setDuration(375);
        cardAnimatorSet.start();
    }

    /**
     * Despite the name, this pauses (true: onPause, a panel opens) or resumes (false: onResume,
     * the panel closes) the delayed callbacks and the deal task. Both are null-checked because
     * either may not exist yet.
     */
    private void setSoundsEnabled(boolean enabled) {
        if (enabled) {
            if (delayHandler != null) delayHandler.pause();
            if (DealHelper.playingHandler != null) DealHelper.playingHandler.pause();
        } else {
            if (delayHandler != null) delayHandler.resume();
            if (DealHelper.playingHandler != null) DealHelper.playingHandler.resume();
        }
    }

    private boolean areAllTrumpTensPlayed(ArrayList list) {
        // Returns false whenever nothing has been played yet or no trump is chosen, since an empty
        // trumpSuit means trump is still open.
        if (allPlayedCards.size() > 0) {
            if (!trumpSuit.equals("")) {
                int i2 = 0;
                for (int k2 = 0; k2 < allPlayedCards.size(); k2++) {
                    if (((Card) allPlayedCards.get(k2)).getSuit().equals(trumpSuit)) {
                        if (((Card) allPlayedCards.get(k2)).getRank() == 10) {
                            i2++;
                        }
                    }
                }
                for (int i = 0; i < list.size(); i++) {
                    if (((Card) list.get(i)).getSuit().equals(trumpSuit)) {
                        if (((Card) list.get(i)).getRank() == 10) {
                            i2++;
                        }
                    }
                }
                // Counts trump-suit tens across both allPlayedCards and the given list, so a card
                // present in both is counted twice. The result is true only on an exact match with
                // deckType - 1; for example, with deckType 2 a single trump ten seen gives true,
                // and two give false.
                if (i2 == GameUtils.deckType - 1) {
                    return true;
                }
                else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    private void refreshPhase() {
        Log.d("mphase", "" + GameUtils.gamePhase);

        // Every branch schedules its follow-up work through delayHandler. When the handler is null
        // the views still update, but nothing further runs and the phase does not advance from
        // here.
        if (GameUtils.gamePhase == GamePhase.roundStart || GameUtils.gamePhase == GamePhase.gameStart) {
            hintText.setText(String.format("%s", GameUtils.formatScore(GameUtils.bootValue)));
            if (delayHandler != null) {
                delayHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // After a won or lost round (isPaused, isLoaded) the resumeGame path is taken. The flags are cleared
                        // only after resumeGame runs, so the next refresh deals normally.
                        if (!GameUtils.userTeamWon && !GameUtils.opponentTeamWon) {
                            dealCards3();
                        }
                        else {
                            resumeGame();
                            GameUtils.userTeamWon = false;
                            GameUtils.opponentTeamWon = false;
                        }
                    }
                }, 150);
            }
        }
        else if (GameUtils.gamePhase == GamePhase.dealing) {
            hintText.setText(String.format("%s", GameUtils.formatScore(GameUtils.bootValue)));
            if (delayHandler != null) {
                delayHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!GameUtils.userTeamWon && !GameUtils.opponentTeamWon) {
                            dealCards3();
                        }
                        else {
                            resumeGame();
                            GameUtils.userTeamWon = false;
                            GameUtils.opponentTeamWon = false;
                        }
                    }
                }, 150);
            }
        }
        else if (GameUtils.gamePhase == GamePhase.dealingDone) {
            hintText.setText(String.format("%s", GameUtils.formatScore(GameUtils.bootValue)));
            if (delayHandler != null) {
                delayHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        resetRoundViews();
                        startNewRound();
                    }
                }, 150);
            }
        }
        else if (GameUtils.gamePhase == GamePhase.redeal || GameUtils.gamePhase == GamePhase.reshuffle || GameUtils.gamePhase == GamePhase.restart) {
            hintText.setText(String.format("%s", GameUtils.formatScore(GameUtils.bootValue)));
            // Only the lists are emptied in this branch; the card views themselves are not
            // detached the way resetTable does.
            handCards2.clear();
            eastHand.clear();
            leftCards.clear();
            topCards.clear();
            rightCards.clear();
            bottomLeftViews.clear();
            if (delayHandler != null) {
                delayHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startNewRound();
                    }
                }, 150);
            }
        }
        else if (GameUtils.gamePhase == GamePhase.handsReady) {
            addCardsToTable();
            if (delayHandler != null) {
                delayHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The dealt-card animation runs only in HIDE trump mode and only while the
                        // bottom hand is shown.
                        if (GameUtils.offlineMode.equals("HIDE")) {
                            if (!bottomHidden) {
                                animateDealtCard();
                            }
                        }
                        dealCards2();
                    }
                }, 750);
            }
            // Posted at 1500 ms, after the 750 ms deal above, so the turn message is sent once the
            // hand has been laid out.
            if (delayHandler != null) {
                delayHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!bottomHidden) {
                            Log.d("a_10CurrentTurn", "" + currentTurn);
                            sendTurnMessage();
                        }
                    }
                }, 1500);
            }
            findViewById(ViewIds2.tablePanel).setVisibility(View.VISIBLE);
            findViewById(ViewIds2.centerPanel).setVisibility(View.VISIBLE);
            findViewById(ViewIds2.playersPanel).setVisibility(View.VISIBLE);
            findViewById(ViewIds2.infoPanel).setVisibility(View.VISIBLE);
        }
        else if (GameUtils.gamePhase == GamePhase.handsRestored) {
            addCardsToTable();
            if (delayHandler != null) {
                delayHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // For restored hands the panels appear only when the delayed task runs,
                        // unlike handsReady where they are shown at once.
                        findViewById(ViewIds2.tablePanel).setVisibility(View.VISIBLE);
                        findViewById(ViewIds2.centerPanel).setVisibility(View.VISIBLE);
                        findViewById(ViewIds2.playersPanel).setVisibility(View.VISIBLE);
                        findViewById(ViewIds2.infoPanel).setVisibility(View.VISIBLE);
                        dealCards2();

                        if (!bottomHidden) {
                            Log.d("a_11CurrentTurn", "" + currentTurn);
                            sendTurnMessage();
                        }
                    }
                }, 1500);
            }
        }
        else if (GameUtils.gamePhase == GamePhase.playing) {
            findViewById(ViewIds2.tablePanel).setVisibility(View.VISIBLE);
            findViewById(ViewIds2.centerPanel).setVisibility(View.VISIBLE);
            findViewById(ViewIds2.playersPanel).setVisibility(View.VISIBLE);
            findViewById(ViewIds2.infoPanel).setVisibility(View.VISIBLE);
            Log.d("a_GamePlayingStarted", "" + gameStarted);

            hintText.setText(String.format("%s", GameUtils.formatScore(GameUtils.bootValue)));
            addCardsToTable();
            dealCards2();
            // Cards already on the table are made visible again, since a resumed activity may show
            // them hidden.
            for (int i = 0; i < playedCards.size(); i++) {
                PlayedCard pc2 = (PlayedCard) playedCards.get(i);
                ImageView view2 = pc2.getCard();
                view2.setVisibility(View.VISIBLE);
            }
            Log.d("a_TImeToChoose", "" + gameStarted);

            // The indicator is shown only once trump is set, off-suit play is allowed, and the
            // opening discard has already played. Only the suits k, l, c and f change the icon;
            // any other value shows the indicator with its previous background.
            if (!gameStarted && allowOffSuit && !trumpSuit.equals("")) {
                if (trumpSuit.equals("k")) {
                    findViewById(ViewIds2.trumpIndicator).setBackgroundResource(DrawableIds.suitIconK);
                } else if (trumpSuit.equals("l")) {
                    findViewById(ViewIds2.trumpIndicator).setBackgroundResource(DrawableIds.suitIconL);
                } else if (trumpSuit.equals("c")) {
                    findViewById(ViewIds2.trumpIndicator).setBackgroundResource(DrawableIds.suitIconC);
                } else if (trumpSuit.equals("f")) {
                    findViewById(ViewIds2.trumpIndicator).setBackgroundResource(DrawableIds.suitIconF);
                }
                findViewById(ViewIds2.trumpIndicator).setVisibility(View.VISIBLE);
            }

            // gameStarted is consumed here so the discard animation plays once. The 1275 ms delay
            // gives that animation time before the turn message; without it the turn message
            // follows after 150 ms.
            if (gameStarted) {
                gameStarted = false;
                playDiscardAnimation();
                if (delayHandler != null) {
                    delayHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Log.d("a_12CurrentTurn", "" + currentTurn);
                            sendTurnMessage();
                        }
                    }, 1275);
                }
            } else {
                if (delayHandler != null) {
                    delayHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Log.d("a_13CurrentTurn", "" + currentTurn);
                            sendTurnMessage();
                        }
                    }, 150);
                }
            }
        }
        else if (GameUtils.gamePhase == GamePhase.allCardsOnTable) {
            findViewById(ViewIds2.tablePanel).setVisibility(View.VISIBLE);
            findViewById(ViewIds2.centerPanel).setVisibility(View.VISIBLE);
            findViewById(ViewIds2.playersPanel).setVisibility(View.VISIBLE);
            findViewById(ViewIds2.infoPanel).setVisibility(View.VISIBLE);
            Log.d("a_AllCardsAreOnTable", "" + gameStarted);

            hintText.setText(String.format("%s", GameUtils.formatScore(GameUtils.bootValue)));
            addCardsToTable();
            dealCards2();
            for (int i = 0; i < playedCards.size(); i++) {
                PlayedCard pc2 = (PlayedCard) playedCards.get(i);
                ImageView view2 = pc2.getCard();
                view2.setVisibility(View.VISIBLE);

            }

            if (!gameStarted && allowOffSuit && !trumpSuit.equals("")) {
                if (trumpSuit.equals("k")) {
                    findViewById(ViewIds2.trumpIndicator).setBackgroundResource(DrawableIds.suitIconK);
                } else if (trumpSuit.equals("l")) {
                    findViewById(ViewIds2.trumpIndicator).setBackgroundResource(DrawableIds.suitIconL);
                } else if (trumpSuit.equals("c")) {
                    findViewById(ViewIds2.trumpIndicator).setBackgroundResource(DrawableIds.suitIconC);
                } else if (trumpSuit.equals("f")) {
                    findViewById(ViewIds2.trumpIndicator).setBackgroundResource(DrawableIds.suitIconF);
                }
                findViewById(ViewIds2.trumpIndicator).setVisibility(View.VISIBLE);
            }

            // Same flow as the playing phase, but the delayed step resolves the trick with
            // determineWinner instead of prompting a turn.
            if (gameStarted) {
                gameStarted = false;
                playDiscardAnimation();
                if (delayHandler != null) {
                    delayHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            determineWinner();
                        }
                    }, 1275);
                }
            } else {
                if (delayHandler != null) {
                    delayHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            determineWinner();
                        }
                    }, 150);
                }
            }
        }
        else if (GameUtils.gamePhase == GamePhase.roundEnding) {
            findViewById(ViewIds2.tablePanel).setVisibility(View.VISIBLE);
            findViewById(ViewIds2.centerPanel).setVisibility(View.VISIBLE);
            findViewById(ViewIds2.playersPanel).setVisibility(View.VISIBLE);
            findViewById(ViewIds2.infoPanel).setVisibility(View.VISIBLE);
            if (delayHandler != null) {
                delayHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finishRound();
                    }
                }, 375);
            }
        }
        else if (GameUtils.gamePhase == GamePhase.roundOver) {
            findViewById(ViewIds2.tablePanel).setVisibility(View.VISIBLE);
            findViewById(ViewIds2.centerPanel).setVisibility(View.VISIBLE);
            findViewById(ViewIds2.playersPanel).setVisibility(View.VISIBLE);
            findViewById(ViewIds2.infoPanel).setVisibility(View.VISIBLE);
            // The winner is computed once and captured as final, so endRound at 750 ms and
            // animateCardsOut at resultDelay always act on the same result even if state changes
            // in between.
            final boolean userTeamWon = isUserTeamWinner();

            if (delayHandler != null) {
                delayHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        endRound(userTeamWon);
                    }
                }, 750);
            }

            // resultDelay is only overwritten when the sum is not 13; when it is 13 the delay
            // keeps whatever value it already held, so the card-out animation can fire sooner or
            // later depending on earlier state.
            if (phaseIdle + coinTotal != 13) {
                resultDelay = 4500;
            }
            if (delayHandler != null) {
                delayHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        animateCardsOut(userTeamWon);
                    }
                }, resultDelay);
            }
        }
    }

    private boolean canPlayCard2(int slot, String cardSuit) {
        // The seats checked and the lists used depend on whether GameUtils.playerCount is 4. In
        // the four-player branch, bottomSeat and the side seats are never restricted.
        if (GameUtils.playerCount == 4) {
            // Four-player table
            if (slot == SLOT_TOP_LEFT || slot == southSeat) {
                // In each condition && binds tighter than ||, so each line is its own "suit in
                // this list but trump not in it" test. Any one matching list blocks the card. A
                // slot not named in the branch, or all lists empty, always gives true.
                if (drawPile.contains(cardSuit) && !drawPile.contains(trumpSuit) ||
                        opponentCards.contains(cardSuit) && !opponentCards.contains(trumpSuit)) {
                    return false;
                }
            } else if (slot == topSeat) {
                if (eastTrumpCards.contains(cardSuit) && !eastTrumpCards.contains(trumpSuit) ||
                        bottomItems.contains(cardSuit) && !bottomItems.contains(trumpSuit)) {
                    return false;
                }
            }
        } else {
            if (slot == leftSeat || slot == topSeat || slot == SLOT_RIGHT) {
                if (eastTrumpCards.contains(cardSuit) && !eastTrumpCards.contains(trumpSuit) ||
                        bottomItems.contains(cardSuit) && !bottomItems.contains(trumpSuit) ||
                        opponentCards.contains(cardSuit) && !opponentCards.contains(trumpSuit)) {
                    return false;
                }
            } else if (slot == SLOT_TOP_LEFT || slot == southSeat || slot == bottomSeat) {
                if (leftSavedCards.contains(cardSuit) && !leftSavedCards.contains(trumpSuit) ||
                        drawPile.contains(cardSuit) && !drawPile.contains(trumpSuit) ||
                        bottomCardNames.contains(cardSuit) && !bottomCardNames.contains(trumpSuit)) {
                    return false;
                }
            }
        }
        return true;
    }

    private void resetTable() {
        resetRoundViews();
        if (allPlayedCards.size() > 0) {
            allPlayedCards.clear();
        }
        cardLists.clear();
        currentPile = 0;
        cardCount2 = 0;
        playerCount = 0;
        gridOffset = 0;


        // Each card view is hidden and detached from its parent before the lists are cleared
        // below. Clearing first would drop the only references and leave stale views attached to
        // the layout.
        for (int i = 0; i < handCards2.size(); i++) {
            ((Card) handCards2.get(i)).setVisibility(View.GONE);
            if (((Card) handCards2.get(i)).getParent() != null) {
                ((ViewGroup) ((Card) handCards2.get(i)).getParent()).removeView((View) handCards2.get(i));
            }
        }
        for (int i = 0; i < eastHand.size(); i++) {
            ((Card) eastHand.get(i)).setVisibility(View.GONE);
            if (((Card) eastHand.get(i)).getParent() != null) {
                ((ViewGroup) ((Card) eastHand.get(i)).getParent()).removeView((View) eastHand.get(i));
            }
        }
        for (int i = 0; i < leftCards.size(); i++) {
            ((Card) leftCards.get(i)).setVisibility(View.GONE);
            if (((Card) leftCards.get(i)).getParent() != null) {
                ((ViewGroup) ((Card) leftCards.get(i)).getParent()).removeView((View) leftCards.get(i));
            }
        }
        for (int i = 0; i < topCards.size(); i++) {
            ((Card) topCards.get(i)).setVisibility(View.GONE);
            if (((Card) topCards.get(i)).getParent() != null) {
                ((ViewGroup) ((Card) topCards.get(i)).getParent()).removeView((View) topCards.get(i));
            }
        }
        for (int i = 0; i < rightCards.size(); i++) {
            ((Card) rightCards.get(i)).setVisibility(View.GONE);
            if (((Card) rightCards.get(i)).getParent() != null) {
                ((ViewGroup) ((Card) rightCards.get(i)).getParent()).removeView((View) rightCards.get(i));
            }
        }
        for (int i = 0; i < bottomLeftViews.size(); i++) {
            ((Card) bottomLeftViews.get(i)).setVisibility(View.GONE);
            if (((Card) bottomLeftViews.get(i)).getParent() != null) {
                ((ViewGroup) ((Card) bottomLeftViews.get(i)).getParent()).removeView((View) bottomLeftViews.get(i));
            }
        }
        if (handCards2.size() > 0) {
            handCards2.clear();
        }
        if (rightCards.size() > 0) {
            rightCards.clear();
        }
        if (bottomLeftViews.size() > 0) {
            bottomLeftViews.clear();
        }
        if (topCards.size() > 0) {
            topCards.clear();
        }

        if (leftCards.size() > 0) {
            leftCards.clear();
        }

        if (eastHand.size() > 0) {
            eastHand.clear();
        }
        if (playedCards.size() > 0) {
            playedCards.clear();
        }

        // These counters are static, so they outlive the activity instance and must be zeroed here
        // or the next game starts with the previous game's values.
        correctCount = 0;
        charkatSeen = 0;
        laalSeen = 0;
        hintCount = 0;
        cardsPerHand = 0;
        fulliPending = 0;
        charkatPending = 0;
        bonusCount = 0;
        phaseIdle = 0;
        bonusCount2 = 0;
        coinTotal = 0;
        levelNumber = 0;

        isPaused = false;
        findViewById(ViewIds2.trumpIndicator).setVisibility(View.INVISIBLE);

        // An empty trumpSuit is what refreshPhase and areAllTrumpTensPlayed test for "no trump
        // chosen", so it must be reset together with allowOffSuit.
        trumpSuit = "";
        allowOffSuit = false;

        // The list was just cleared and is now also replaced, so any other holder of the old
        // reference keeps an empty list that is no longer updated.
        allPlayedCards = new ArrayList<>();

        ((TextView) findViewById(ViewIds2.bottomScoreText)).setText("0");
        ((TextView) findViewById(ViewIds2.leftScoreText)).setText("0");
        ((TextView) findViewById(ViewIds2.topScoreText)).setText("0");
        ((TextView) findViewById(ViewIds2.rightScoreText)).setText("0");
        ((TextView) findViewById(ViewIds2.extraScoreText)).setText("0");
        ((TextView) findViewById(ViewIds2.bottomTensText)).setText("0");
        ((TextView) findViewById(ViewIds2.leftTensText)).setText("0");
        ((TextView) findViewById(ViewIds2.topTensText)).setText("0");
        ((TextView) findViewById(ViewIds2.rightTensText)).setText("0");
        ((TextView) findViewById(ViewIds2.extraTensText)).setText("0");

        applyTypeface();

        if (findViewById(ViewIds2.messageOverlay).getVisibility() == View.VISIBLE) {
            findViewById(ViewIds2.messageOverlay).setVisibility(View.INVISIBLE);
        }
        if (findViewById(ViewIds2.winOverlay).getVisibility() == View.VISIBLE) {
            findViewById(ViewIds2.winOverlay).setVisibility(View.INVISIBLE);
        }
        if (findViewById(ViewIds2.lossOverlay).getVisibility() == View.VISIBLE) {
            findViewById(ViewIds2.lossOverlay).setVisibility(View.INVISIBLE);
        }
        if (findViewById(ViewIds2.tieOverlay).getVisibility() == View.VISIBLE) {
            findViewById(ViewIds2.tieOverlay).setVisibility(View.INVISIBLE);
        }
        if (findViewById(ViewIds2.bonusOverlay).getVisibility() == View.VISIBLE) {
            findViewById(ViewIds2.bonusOverlay).setVisibility(View.INVISIBLE);
        }
        if (findViewById(ViewIds2.penaltyOverlay).getVisibility() == View.VISIBLE) {
            findViewById(ViewIds2.penaltyOverlay).setVisibility(View.INVISIBLE);
        }
        // Resumes delayHandler and the deal task (false resumes), held by onPause while the score
        // card covered the table, so the next game deals (settleCoins after resetBoard) and plays.
        setSoundsEnabled(false);
    }

    /**
     * The same end-of-round sequence as the roundOver phase, but endRound runs at once instead of
     * after 750 ms.
     */
    private void finishRound() {
        final boolean isWinner = isUserTeamWinner();

        endRound(isWinner);

        if (phaseIdle + coinTotal != 13) {
            resultDelay = 4500;
        }
        if (delayHandler != null) {
            delayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    animateCardsOut(isWinner);
                }
            }, resultDelay);
        }
    }

    private void adjustBalance(int seat, long amount, boolean won) {
        // Seats are matched in this order and only the first match is updated. If two seat fields
        // hold the same value, the later branch is never reached.
        if (seat == SLOT_TOP_LEFT) {
            if (won) {
                leftPlayer.setCoins(leftPlayer.getCoins() + amount);
            } else {
                leftPlayer.setCoins(leftPlayer.getCoins() - amount);
            }
            countTwo.setText(GameUtils.formatScore(leftPlayer.getCoins()));
        } else if (seat == southSeat) {
            if (won) {
                rightPlayer.setCoins(rightPlayer.getCoins() + amount);
            } else {
                rightPlayer.setCoins(rightPlayer.getCoins() - amount);
            }
            countFive.setText(GameUtils.formatScore(rightPlayer.getCoins()));
        } else if (seat == topSeat) {
            if (won) {
                topPlayer.setCoins(topPlayer.getCoins() + amount);
            } else {
                topPlayer.setCoins(topPlayer.getCoins() - amount);
            }
            countSix.setText(GameUtils.formatScore(topPlayer.getCoins()));
        } else if (seat == bottomSeat) {
            // The bottom seat's balance is read from and written back to GamePreferences instead
            // of a GameState. Amounts are plain long arithmetic, so a loss can take the balance
            // below zero.
            userCoins = GamePreferences.getChips();
            if (won) {
                userCoins += amount;
            } else {
                userCoins -= amount;
            }
            GamePreferences.setChips(userCoins);
            bootValueLabel.setText(GameUtils.formatScore(GamePreferences.getChips()));
        } else if (seat == leftSeat) {
            if (won) {
                leftBottomPlayer.setCoins(leftBottomPlayer.getCoins() + amount);
            } else {
                leftBottomPlayer.setCoins(leftBottomPlayer.getCoins() - amount);
            }
            countThree.setText(GameUtils.formatScore(leftBottomPlayer.getCoins()));
        } else if (seat == SLOT_RIGHT) {
            if (won) {
                deckState.setCoins(deckState.getCoins() + amount);
            } else {
                deckState.setCoins(deckState.getCoins() - amount);
            }
            countFour.setText(GameUtils.formatScore(deckState.getCoins()));
        }
        // Only the bottom seat's losses are counted in gamesLost. The phase change and save happen
        // for every seat, including one that matched no branch above.
        if (!won) {
            if (seat == bottomSeat) {
                GamePreferences.setGamesLost(GamePreferences.getGamesLost() + 1);
            }
            // The phase is set before saveGameState so the saved state carries it: a loss returns
            // to roundStart for another round, and a win ends the game.
            GameUtils.gamePhase = GamePhase.roundStart;
            saveGameState();
        } else {
            GamePreferences.setGameInProgress(false);
            Log.d("GameEnded", "" + GamePhase.gameEnded);
            GameUtils.gamePhase = GamePhase.gameEnded;
            saveGameState();
        }

    }

    private void updateCardBackVisibility() {
        // In the simple theme the table art is hidden and a background resource of 0 removes the
        // background. The other branch only hides the plain view and does not re-show the table
        // pieces.
        if (GamePreferences.isSimpleTheme()) {
            ((FrameLayout) findViewById(ViewIds2.gameBackground)).setBackgroundResource(0);
            findViewById(ViewIds2.tableImage).setVisibility(View.GONE);
            findViewById(ViewIds2.tableBorder).setVisibility(View.GONE);
            findViewById(ViewIds2.tableShadow).setVisibility(View.GONE);
            findViewById(ViewIds2.tableLogo).setVisibility(View.GONE);
            findViewById(ViewIds2.plainTableView).setVisibility(View.VISIBLE);
        } else {
            findViewById(ViewIds2.plainTableView).setVisibility(View.GONE);
        }
    }
    public static PlayingOffline instance = null;
    float cardRatio;
    FrameLayout bottomPanel;
    Animation bounceAnim;
    Animation pulseAnimation;
    boolean isChowakaRevealed;

    private void setupViews() {
        this.hintAnimator = new WinnerAnimator(this, (LottieAnimationView) findViewById(ViewIds2.viewIdq4), (ImageView) findViewById(ViewIds2.viewIdU4));
        this.rightRoundView = new WinnerAnimator(this, (LottieAnimationView) findViewById(ViewIds2.viewIds4), (ImageView) findViewById(ViewIds2.viewIdW4));
        this.bottomRoundView = new WinnerAnimator(this, (LottieAnimationView) findViewById(ViewIds2.viewIdr4), (ImageView) findViewById(ViewIds2.viewIdV4));
        this.finalRoundView = new WinnerAnimator(this, (LottieAnimationView) findViewById(ViewIds2.viewIdv4), (ImageView) findViewById(ViewIds2.viewIdZ4));
        this.flipAnimator = new WinnerAnimator(this, (LottieAnimationView) findViewById(ViewIds2.viewIdt4), (ImageView) findViewById(ViewIds2.viewIdX4));
        this.idleAnimator = new WinnerAnimator(this, (LottieAnimationView) findViewById(ViewIds2.viewIdu4), (ImageView) findViewById(ViewIds2.viewIdY4));
        this.boardRenderer = SoundManager.getInstance(getApplicationContext());
        this.vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        this.blinkAnimation = AnimationUtils.loadAnimation(this, AttrIds.attrF);
        this.pulseAnimation = AnimationUtils.loadAnimation(this, AttrIds.attrI);
        this.bounceAnim = AnimationUtils.loadAnimation(this, AttrIds.attrA);
        setupHandlers();
        bindViews();
        configureViews();
        // hintText and bootValueLabel are used only after the three setup calls. They must be
        // assigned by then or these lines throw NullPointerException.
        hintText.setText(String.format("%s", new Object[]{GameUtils.formatScore(GameUtils.bootValue)}));
        bootValueLabel.setText(GameUtils.formatScore(GamePreferences.getChips()));
        // These counters are static and outlive the activity, so each new game resets them here.
        phaseIdle = 0;
        bonusCount2 = 0;
        coinTotal = 0;
        levelNumber = 0;
        // Only deckType 1 to 3 combined with offlineMode "HIDE" or "KATTE" replaces the viewIdD3
        // image. Any other combination keeps the layout's image. offlineMode is read only when
        // deckType matches.
        if (GameUtils.deckType == 1 && GameUtils.offlineMode.equals("HIDE")) {
            ((ImageView) findViewById(ViewIds2.viewIdD3)).setImageResource(DrawableIds.drawableT);
        } else if (GameUtils.deckType == 1 && GameUtils.offlineMode.equals("KATTE")) {
            ((ImageView) findViewById(ViewIds2.viewIdD3)).setImageResource(DrawableIds.drawableU);
        } else if (GameUtils.deckType == 2 && GameUtils.offlineMode.equals("HIDE")) {
            ((ImageView) findViewById(ViewIds2.viewIdD3)).setImageResource(DrawableIds.drawableX);
        } else if (GameUtils.deckType == 2 && GameUtils.offlineMode.equals("KATTE")) {
            ((ImageView) findViewById(ViewIds2.viewIdD3)).setImageResource(DrawableIds.drawableY);
        } else if (GameUtils.deckType == 3 && GameUtils.offlineMode.equals("HIDE")) {
            ((ImageView) findViewById(ViewIds2.viewIdD3)).setImageResource(DrawableIds.drawableV);
        } else if (GameUtils.deckType == 3 && GameUtils.offlineMode.equals("KATTE")) {
            ((ImageView) findViewById(ViewIds2.viewIdD3)).setImageResource(DrawableIds.drawableW);
        }
    }

    private void hideSlot(final String header, String str) {
        final Dialog dialog = new Dialog(this, StyleIds.styleC);
        // FEATURE_NO_TITLE must be requested before setContentView or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(LayoutIds.layoutIdl);
        // Back presses and outside taps do not close the dialog; only its three buttons do.
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().windowAnimations = StyleIds.styleA;
        Button button = (Button) dialog.findViewById(ViewIds2.viewIdn1);
        int scaleWidth = DisplayUtils.scaleWidth(300);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) dialog.findViewById(ViewIds2.viewIdI0).getLayoutParams();
        // All sizes come from one scaled base and keep the layout's ratios. For example, if
        // scaleWidth(300) is 600, the panel is 780 by 600 and the title margin is 32. Integer
        // division truncates.
        layoutParams.width = (scaleWidth * 390) / 300;
        layoutParams.height = scaleWidth;
        ((FrameLayout.LayoutParams) dialog.findViewById(ViewIds2.viewIdh).getLayoutParams()).topMargin = (scaleWidth * 16) / 300;
        int scaleWidth2 = DisplayUtils.scaleWidth(40);
        FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) dialog.findViewById(ViewIds2.viewIdn1).getLayoutParams();
        layoutParams2.height = scaleWidth2;
        layoutParams2.width = scaleWidth2;
        // If scaleWidth(40) is 80, the close button is 80 square with a top margin of 24 and a
        // right margin of 20.
        layoutParams2.topMargin = (scaleWidth2 * 12) / 40;
        layoutParams2.rightMargin = (scaleWidth2 * 10) / 40;
        TextView textView = (TextView) dialog.findViewById(ViewIds2.viewIdh);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(24));
        textView.setText(header);
        textView.setTypeface(GameUtils.fontBold);
        int scaleWidth3 = DisplayUtils.scaleWidth(150);
        FrameLayout.LayoutParams layoutParams3 = (FrameLayout.LayoutParams) dialog.findViewById(ViewIds2.viewIdf).getLayoutParams();
        layoutParams3.width = (scaleWidth3 * 300) / 150;
        layoutParams3.height = scaleWidth3;
        TextView textView2 = (TextView) dialog.findViewById(ViewIds2.viewIdi);
        textView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(20));
        textView2.setTypeface(GameUtils.fontBold);
        textView2.setPadding(DisplayUtils.scaleWidth(5), 0, DisplayUtils.scaleWidth(5), 0);
        textView2.setText(str);
        int scaleWidth4 = DisplayUtils.scaleWidth(42);
        LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) dialog.findViewById(ViewIds2.viewIdU1).getLayoutParams();
        // If scaleWidth(42) is 84, each button is 300 by 84 and the gap is 20.
        layoutParams4.width = (scaleWidth4 * 150) / 42;
        layoutParams4.height = scaleWidth4;
        layoutParams4.rightMargin = (scaleWidth4 * 10) / 42;
        LinearLayout.LayoutParams layoutParams5 = (LinearLayout.LayoutParams) dialog.findViewById(ViewIds2.viewIdv3).getLayoutParams();
        layoutParams5.width = (scaleWidth4 * 150) / 42;
        layoutParams5.height = scaleWidth4;
        TextView textView3 = (Button) dialog.findViewById(ViewIds2.viewIdU1);
        textView3.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(18));
        textView3.setTypeface(GameUtils.fontBold);
        textView3.setText("EXIT");
        TextView textView4 = (Button) dialog.findViewById(ViewIds2.viewIdv3);
        textView4.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(18));
        textView4.setTypeface(GameUtils.fontBold);
        textView4.setText("SAVE & EXIT");
        dialog.findViewById(ViewIds2.viewIdv3).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                PlayingOffline.this.saveGameState();
                PlayingOffline.this.boardRenderer.playKnockSound();
                // coinDelta is the difference between the current chips and sessionStartTime (the
                // chips this session started with).
                Dashboard.coinDelta = GamePreferences.getChips() - PlayingOffline.sessionStartTime;
                Dashboard.exitedWithoutSaving = false;
                dialog.dismiss();
                // Pending callbacks are removed and the handler is dropped before finish(). Any
                // callback that still runs sees null and schedules nothing more.
                if (PlayingOffline.this.delayHandler != null) {
                    PlayingOffline.this.delayHandler.removeCallbacksAndMessages(null);
                    PlayingOffline.this.delayHandler = null;
                }
                Dashboard.gameRunning = false;
                Dashboard.returnedFromGame = true;
                PlayingOffline.this.releaseResources();
                PlayingOffline.instance = null;
                PlayingOffline.this.finish();
                // The saved flag is set only when gameMode is not phaseN. This runs after
                // finish(), because finish() does not stop the handler.
                if (GameUtils.gameMode != GamePhase.phaseN) {
                    GamePreferences.setGameSaved(true);
                } else {
                    GamePreferences.setGameSaved(false);
                }
                GameUtils.getAdsManager(PlayingOffline.this, PlayingOffline.this.getApplicationContext()).show(new AdCallback() {
                    @Override
                    public void onResult(boolean z) {
                        super.onResult(z);
                    }
                });
            }
        });
        dialog.findViewById(ViewIds2.viewIdU1).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Each counter is reset to 0 unless its flag is set or it already holds 3, 5 or 10
                // respectively.
                if (!GamePreferences.isThreeRowRewardClaimed() && GamePreferences.getDeckIndex() != 3) {
                    GamePreferences.setDeckIndex(0);
                }
                if (!GamePreferences.isFiveRowRewardClaimed() && GamePreferences.getExperience() != 5) {
                    GamePreferences.setExperience(0);
                }
                if (!GamePreferences.isTenRowRewardClaimed() && GamePreferences.getFoldCount() != 10) {
                    GamePreferences.setFoldCount(0);
                }
                PlayingOffline.this.boardRenderer.playKnockSound();
                Dashboard.coinDelta = GamePreferences.getChips() - PlayingOffline.sessionStartTime;
                // This marks the game as left without saving and abandoned, and clears the saved
                // flag. The save-and-exit path does not set gameAbandoned.
                Dashboard.exitedWithoutSaving = true;
                dialog.dismiss();
                if (PlayingOffline.this.delayHandler != null) {
                    PlayingOffline.this.delayHandler.removeCallbacksAndMessages(null);
                    PlayingOffline.this.delayHandler = null;
                }
                Dashboard.gameRunning = false;
                Dashboard.returnedFromGame = true;
                Dashboard.gameAbandoned = true;
                GamePreferences.setGameSaved(false);
                PlayingOffline.this.releaseResources();
                PlayingOffline.instance = null;
                PlayingOffline.this.finish();
            }
        });
        // The close button only dismisses the dialog. The game keeps running and the delay handler
        // is left in place.
        dialog.findViewById(ViewIds2.viewIdn1).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                PlayingOffline.this.isActive = false;
                PlayingOffline.this.loadBannerAd();
                PlayingOffline.this.boardRenderer.playKnockSound();
                dialog.dismiss();
            }
        });
        if (!isFinishing() && !dialog.isShowing()) {
            // The window is made non-focusable before show() so showing the dialog does not take
            // focus from the activity. The activity's system UI visibility is copied only after
            // show(), once the decor view exists. The flag is then cleared so the buttons can take
            // input again. Keep this order.
            dialog.getWindow().setFlags(8, 8);
            dialog.show();
            dialog.getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
            dialog.getWindow().clearFlags(8);
            overridePendingTransition(AttrIds.attrG, 0);
        }
    }

    private void settleCoins() {
        GamePreferences.setGameSaved(false);
        GameUtils.gameMode = GamePhase.phaseB;
        this.boardRenderer.playDiscardSound();
        // Every seat is charged GameUtils.bootValue coins. There are four seats with 4 players and
        // six otherwise. Only bottomSeat carries settle true, and that triggers the follow-up.
        if (GameUtils.playerCount == 4) {
            showCoinChange(bottomSeat, false, GameUtils.bootValue, true);
            showCoinChange(this.SLOT_TOP_LEFT, false, GameUtils.bootValue, false);
            showCoinChange(this.topSeat, false, GameUtils.bootValue, false);
            showCoinChange(this.southSeat, false, GameUtils.bootValue, false);
            return;
        }
        showCoinChange(bottomSeat, false, GameUtils.bootValue, true);
        showCoinChange(this.SLOT_TOP_LEFT, false, GameUtils.bootValue, false);
        showCoinChange(this.topSeat, false, GameUtils.bootValue, false);
        showCoinChange(this.southSeat, false, GameUtils.bootValue, false);
        showCoinChange(this.leftSeat, false, GameUtils.bootValue, false);
        showCoinChange(this.SLOT_RIGHT, false, GameUtils.bootValue, false);
    }

    private void resumeGame() {
        if (GameUtils.playerCount == 4) {
            // With 4 players, seats wrap after 3; with more, after 5. If GameUtils.userTeamWon is set
            // and the active seat is one of the seats listed here, the round starts from the next
            // seat. For example, activeSeat 3 with 4 players becomes 0. Otherwise the isLoaded
            // check below decides.
            if (!GameUtils.userTeamWon || !(this.activeSeat == this.SLOT_TOP_LEFT || this.activeSeat == this.southSeat)) {
                // Same rule for GameUtils.opponentTeamWon with the other half of the seats. If neither
                // flag matches, the round starts from activeSeat unchanged. The caller clears both
                // flags right after this returns.
                if (!GameUtils.opponentTeamWon || !(this.activeSeat == bottomSeat || this.activeSeat == this.topSeat)) {
                    this.currentTurn = this.activeSeat;
                    startNewRound();
                    return;
                }
                if (this.activeSeat == 3) {
                    this.activeSeat = 0;
                } else {
                    this.activeSeat++;
                }
                this.currentTurn = this.activeSeat;
                startNewRound();
                return;
            } else if (this.activeSeat == 3) {
                this.activeSeat = 0;
            } else {
                this.activeSeat++;
            }
        } else if (!GameUtils.userTeamWon || !(this.activeSeat == this.leftSeat || this.activeSeat == this.topSeat || this.activeSeat == this.SLOT_RIGHT)) {
            if (!GameUtils.opponentTeamWon || !(this.activeSeat == bottomSeat || this.activeSeat == this.SLOT_TOP_LEFT || this.activeSeat == this.southSeat)) {
                this.currentTurn = this.activeSeat;
                startNewRound();
                return;
            }
            if (this.activeSeat == 5) {
                this.activeSeat = 0;
            } else {
                this.activeSeat++;
            }
            this.currentTurn = this.activeSeat;
            startNewRound();
            return;
        } else if (this.activeSeat == 5) {
            this.activeSeat = 0;
        } else {
            this.activeSeat++;
        }
        this.currentTurn = this.activeSeat;
        startNewRound();
    }

    private void populateNativeAd(NativeAd nativeAd, NativeAdView nativeAdView) {
        nativeAdView.setMediaView((MediaView) nativeAdView.findViewById(ViewIds2.viewIdV0));
        nativeAdView.setHeadlineView(nativeAdView.findViewById(ViewIds2.viewIde1));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(ViewIds2.viewIdX0));
        nativeAdView.setIconView(nativeAdView.findViewById(ViewIds2.viewIda1));
        nativeAdView.setStarRatingView(nativeAdView.findViewById(ViewIds2.viewIdW0));
        ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        nativeAdView.getMediaView().setMediaContent(nativeAd.getMediaContent());
        // Missing call-to-action and rating views become invisible and keep their space (4). A
        // missing icon is gone and collapses (8).
        if (nativeAd.getCallToAction() == null) {
            nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        if (nativeAd.getIcon() == null) {
            nativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            nativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getStarRating() == null) {
            nativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) nativeAdView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            nativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        // setNativeAd comes last so the SDK sees every asset view registered above.
        nativeAdView.setNativeAd(nativeAd);
    }

    private void showCoinChange(final int seat, final boolean refresh, final long balance, final boolean settle) {
        int[] iArr = new int[2];
        if (seat == this.SLOT_TOP_LEFT) {
            this.countTwo.getLocationInWindow(iArr);
        } else if (seat == this.southSeat) {
            this.countFive.getLocationInWindow(iArr);
        } else if (seat == this.leftSeat) {
            this.countThree.getLocationInWindow(iArr);
        } else if (seat == this.SLOT_RIGHT) {
            this.countFour.getLocationInWindow(iArr);
        } else if (seat == this.topSeat) {
            this.countSix.getLocationInWindow(iArr);
        } else if (seat == bottomSeat) {
            this.bootValueLabel.getLocationInWindow(iArr);
        }
        // A seat that matches none of the six fields keeps the zeroed array. Its label sits at 0,0
        // and is never animated.
        int i = iArr[0];
        int i2 = iArr[1];
        final TextView textView = new TextView(this);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(15));
        textView.setTypeface(GameUtils.fontBold);
        if (refresh) {
            textView.setTextColor(getResources().getColor(ColorIds.colorJ));
            textView.setText("+" + GameUtils.formatScore(balance) + " Coins.");
        } else {
            textView.setTextColor(getResources().getColor(ColorIds.colorA));
            textView.setText("-" + GameUtils.formatScore(balance) + " Coins.");
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
        layoutParams.leftMargin = i;
        layoutParams.topMargin = i2;
        this.effectLayer.addView(textView, layoutParams);
        Animation alphaAnimation = new AlphaAnimation(1.0f, 1.0f);
        alphaAnimation.setDuration(1500);
        alphaAnimation.setFillAfter(false);
        // A gain slides in from 30 scaled units above; a loss slides up by the same amount. Alpha
        // stays at 1, so the label does not fade.
        Animation translateAnimation = !refresh ? new TranslateAnimation(0.0f, 0.0f, 0.0f, DisplayUtils.scaleWidth(-30)) : new TranslateAnimation(0.0f, 0.0f, DisplayUtils.scaleWidth(-30), 0.0f);
        translateAnimation.setDuration(1500);
        translateAnimation.setFillAfter(false);
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(translateAnimation);
        animationSet.setDuration(1500);
        animationSet.setFillAfter(false);
        if (seat == this.SLOT_TOP_LEFT) {
            textView.startAnimation(animationSet);
        } else if (seat == this.southSeat) {
            textView.startAnimation(animationSet);
        } else if (seat == this.leftSeat) {
            textView.startAnimation(animationSet);
        } else if (seat == this.SLOT_RIGHT) {
            textView.startAnimation(animationSet);
        } else if (seat == this.topSeat) {
            textView.startAnimation(animationSet);
        } else if (seat == bottomSeat) {
            textView.startAnimation(animationSet);
        }
        // A loss is applied to the balance at once. A gain is applied only when the label is
        // hidden, 1500 ms later. If delayHandler is null, that gain is never applied.
        if (!refresh) {
            adjustBalance(seat, balance, refresh);
        }
        // delayHandler is set to null on both exit paths of the leave dialog. This check, and the
        // one inside, stop late callbacks from hiding labels or starting a round after the
        // activity has finished.
        if (this.delayHandler != null) {
            this.delayHandler.runDelayed(new Runnable() {
                public void run() {
                    textView.setVisibility(View.GONE);
                    if (refresh) {
                        PlayingOffline.this.adjustBalance(seat, balance, refresh);
                    }
                    // Only the call with settle true for bottomSeat schedules the next step, so a
                    // settlement of several seats resumes or deals exactly once. This runs 375 ms
                    // after the 1500 ms label, 1875 ms after the call in all.
                    if (settle && seat == PlayingOffline.bottomSeat && PlayingOffline.this.delayHandler != null) {
                        PlayingOffline.this.delayHandler.runDelayed(new Runnable() {
                            public void run() {
                                if (GameUtils.userTeamWon || GameUtils.opponentTeamWon) {
                                    PlayingOffline.this.resumeGame();
                                    GameUtils.userTeamWon = false;
                                    GameUtils.opponentTeamWon = false;
                                    return;
                                }
                                PlayingOffline.this.dealCards3();
                            }
                        }, 375);
                    }
                }
            }, 1500);
        }
    }

    private void animateItemToSlot(final Card cardView, final String str, final FrameLayout frameLayout, final boolean show) {
        View createCard = createCard(str);
        createCard.setVisibility(View.INVISIBLE);
        int indexOf = Arrays.asList(this.cardIds).indexOf(str);
        float f = 0.0f;
        float f2 = 0.0f;
        cardView.setRotation(0.0f);
        findViewById(ViewIds2.viewIdA3).getLocationInWindow(this.cardOffsets);
        float x = createCard.getX();
        float y = createCard.getY();
        int[] iArr = new int[2];
        frameLayout.getLocationInWindow(iArr);
        // Every branch reads the same window location. A frameLayout that matches none of these
        // ids leaves the target at 0,0.
        if (frameLayout == findViewById(ViewIds2.viewIdd3)) {
            f = iArr[0];
            f2 = iArr[1];
        } else if (frameLayout == findViewById(ViewIds2.viewIdo3)) {
            f = iArr[0];
            f2 = iArr[1];
        } else if (frameLayout == findViewById(ViewIds2.viewIdg3) || frameLayout == findViewById(ViewIds2.viewIdi3)) {
            f = iArr[0];
            f2 = iArr[1];
        } else if (frameLayout == findViewById(ViewIds2.viewIdk3) || frameLayout == findViewById(ViewIds2.viewIdm3)) {
            f = iArr[0];
            f2 = iArr[1];
        }
        // The card ends at unitScale when show is true and at shortScale otherwise.
        float f5 = CardFanLayout.shortScale;
        if (show) {
            f5 = CardFanLayout.unitScale;
        }
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(cardView, View.SCALE_X, new float[]{f5});
        ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(cardView, View.SCALE_Y, new float[]{f5});
        ObjectAnimator ofFloat3 = ObjectAnimator.ofFloat(cardView, View.X, new float[]{x});
        ObjectAnimator ofFloat4 = ObjectAnimator.ofFloat(cardView, View.Y, new float[]{y});
        final ObjectAnimator duration = ObjectAnimator.ofFloat(cardView, View.ROTATION_Y, new float[]{180.0f, 0.0f}).setDuration(750);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(new Animator[]{ofFloat3, ofFloat4, ofFloat, ofFloat2});
        animatorSet.setDuration(750);
        animatorSet.start();
        ObjectAnimator ofFloat5 = ObjectAnimator.ofFloat(cardView, View.X, new float[]{f});
        ObjectAnimator ofFloat6 = ObjectAnimator.ofFloat(cardView, View.Y, new float[]{f2});
        AnimatorSet animatorSet2 = new AnimatorSet();
        animatorSet2.playTogether(new Animator[]{ofFloat5, ofFloat6});
        animatorSet2.setDuration(750);
        // The three steps run one after another, 750 ms each. First the card moves and scales
        // toward the created card's position. Then it flips on the Y axis from 180 to 0.
        // CardDealListener receives the second set, which moves the card onto the target slot.
        animatorSet.addListener(new Animator.AnimatorListener() {
            public void onAnimationCancel(Animator animator) {
            }

            public void onAnimationEnd(Animator animator) {
                duration.start();
            }

            public void onAnimationRepeat(Animator animator) {
            }

            public void onAnimationStart(Animator animator) {
            }
        });
        // indexOf gives -1 when str is not in cardIds, and that value is passed on as is.
        duration.addListener(new CardDealListener(this, cardView, indexOf, str, show, animatorSet2));
        animatorSet2.addListener(new Animator.AnimatorListener() {
            public void onAnimationCancel(Animator animator) {
            }

            // Cards played face down are hidden once they reach the slot. viewIdU3 and viewIdA3
            // are hidden before the discard animation starts.
            public void onAnimationEnd(Animator animator) {
                if (!show) {
                    cardView.setVisibility(View.GONE);
                }
                ((Button) PlayingOffline.this.findViewById(ViewIds2.viewIdU3)).setBackgroundResource(0);
                PlayingOffline.this.findViewById(ViewIds2.viewIdU3).setVisibility(View.INVISIBLE);
                PlayingOffline.this.findViewById(ViewIds2.viewIdA3).setVisibility(View.INVISIBLE);
                PlayingOffline.this.playDiscardAnimation();
            }

            public void onAnimationRepeat(Animator animator) {
            }

            public void onAnimationStart(Animator animator) {
            }
        });
    }

    public Card pickItem(int i, ArrayList arrayList, ArrayList arrayList2, ArrayList arrayList3, ArrayList arrayList4, ArrayList arrayList5, ArrayList arrayList6) {
        ArrayList gatherCardsForSide = gatherAllEligiblePixelCards(i);
        if (gatherCardsForSide.size() > 0) {
            int i2 = 0;
            while (i2 < gatherCardsForSide.size()) {
                // Suit codes are tried in the order gatherCardsForSide gives them. The first one
                // whose list is non-empty, passes hasCardsNotTen and is allowed by canPlayCard2
                // yields the lowest card of that list. The mapping is "k" to arrayList, "c" to
                // arrayList2, "f" to arrayList3 and "l" to arrayList4.
                if (((String) gatherCardsForSide.get(i2)).equals("k") && arrayList.size() > 0 && hasCardsNotTen(arrayList) && canPlayCard2(i, "k")) {
                    return pickLowestCard(arrayList);
                }
                if (((String) gatherCardsForSide.get(i2)).equals("c") && arrayList2.size() > 0 && hasCardsNotTen(arrayList2) && canPlayCard2(i, "c")) {
                    return pickLowestCard(arrayList2);
                }
                if (((String) gatherCardsForSide.get(i2)).equals("f") && arrayList3.size() > 0 && hasCardsNotTen(arrayList3) && canPlayCard2(i, "f")) {
                    return pickLowestCard(arrayList3);
                }
                if (((String) gatherCardsForSide.get(i2)).equals("l") && arrayList4.size() > 0 && hasCardsNotTen(arrayList4) && canPlayCard2(i, "l")) {
                    return pickLowestCard(arrayList4);
                }
                i2++;
            }
        }
        ArrayList gatherDealtCards = getOpponentCards(i);
        // If no suit matched, chooseBestCard gets the lists in the order arrayList4, arrayList2,
        // arrayList3, arrayList. When gatherDealtCards is empty, a new empty list is passed in its
        // place.
        return gatherDealtCards.size() > 0 ? chooseBestCard(arrayList4, arrayList2, arrayList3, arrayList, gatherDealtCards, arrayList5, i) : chooseBestCard(arrayList4, arrayList2, arrayList3, arrayList, new ArrayList(), arrayList5, i);
    }

    /**
     * Elements are cast to String, so a non-String element throws ClassCastException and a null
     * element throws NullPointerException. The search is linear and stops at the first match.
     */
    public Boolean containsString(String str, ArrayList arrayList) {
        for (int i = 0; i < arrayList.size(); i++) {
            if (((String) arrayList.get(i)).equals(str)) {
                return Boolean.valueOf(true);
            }
        }
        return Boolean.valueOf(false);
    }
	public static boolean gameStarted = false;
	ImageView exchange;
	int roundNumber;
	
	/**board cards*/
	    ArrayList<Card> eastHand = new ArrayList<>();    ArrayList<Card> bottomLeftViews = new ArrayList<>();
    ArrayList<Card> dragCards = new ArrayList<>();
    ArrayList<Card> dealtCards = new ArrayList<>();
	String lastCardCode;
    ArrayList<ImageView> deckViews = new ArrayList<>();//holds deal card animation views
	    ArrayList<String> drawPile = new ArrayList<>();
    ArrayList<String> cardLists = new ArrayList<>();
    ArrayList<HandState> allCards = new ArrayList<>();
		
	/**Shows the trump suit icon, then flies it onto the trump button*/
	public void playDiscardAnimation(){
		ImageView iv=createFlyingCard();
	
		// Only the suit codes "k", "l", "c" and "f" are handled. Any other value leaves both the
		// flying view and the button with their previous image, and a null trumpSuit throws here.
		if(trumpSuit.equals("k")){
			iv.setImageResource(DrawableIds.suitIconK);
	
			((Button)findViewById(ViewIds2.trumpSuitButton)).setBackgroundResource(DrawableIds.suitIconK);
		}
		else if(trumpSuit.equals("l")){
			iv.setImageResource(DrawableIds.suitIconL);
			((Button)findViewById(ViewIds2.trumpSuitButton)).setBackgroundResource(DrawableIds.suitIconL);
		}
		else if(trumpSuit.equals("c")){
			iv.setImageResource(DrawableIds.suitIconC);
			((Button)findViewById(ViewIds2.trumpSuitButton)).setBackgroundResource(DrawableIds.suitIconC);
		}
		else if(trumpSuit.equals("f")){
			iv.setImageResource(DrawableIds.suitIconF);
			((Button)findViewById(ViewIds2.trumpSuitButton)).setBackgroundResource(DrawableIds.suitIconF);
		}
		ObjectAnimator pathA = ObjectAnimator.ofFloat(iv, View.SCALE_X, 1.5f);
	    ObjectAnimator pathB = ObjectAnimator.ofFloat(iv,  View.SCALE_Y, 1.5f);

	    final AnimatorSet set = new AnimatorSet();
	    set.playTogether(pathA, pathB);
	    set.setDuration(375);
	    set.start();
	    
	    ObjectAnimator sca2PathA = ObjectAnimator.ofFloat(iv, View.SCALE_X, 1f);
	    ObjectAnimator sca2PathB = ObjectAnimator.ofFloat(iv,  View.SCALE_Y, 1f);
	    final AnimatorSet set2 = new AnimatorSet();
	    set2.playTogether(sca2PathA, sca2PathB);
	    set2.setDuration(375);
	    
		iv.bringToFront();
    	iv.invalidate();
		
    	int[] coords=new int[2];
		// Window coordinates are written straight into View.X and View.Y, so the view lands on the
		// button only while its parent starts at the window origin.
		findViewById(ViewIds2.trumpSuitButton).getLocationInWindow(coords);
		final int destX=coords[0];
		final int destY=coords[1];
		
		ObjectAnimator posPathA = ObjectAnimator.ofFloat(iv, View.X, destX);
	    ObjectAnimator posPathB = ObjectAnimator.ofFloat(iv,  View.Y, destY);
	    final AnimatorSet set3 = new AnimatorSet();
	    set3.playTogether(posPathA, posPathB);
	    set3.setDuration(375);
    	 
	    // Each set starts the next one from onAnimationEnd, so the steps run one after another
	    // rather than together.
	    set.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {}
			
			@Override
			public void onAnimationRepeat(Animator animation) {}
			
			@Override
			public void onAnimationEnd(Animator animation) {
				set2.start();
			}
			
			@Override
			public void onAnimationCancel(Animator animation) {}
		});
	    set2.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {}
			
			@Override
			public void onAnimationRepeat(Animator animation) {}
			
			@Override
			public void onAnimationEnd(Animator animation) {
				set3.start();
			}
			
			@Override
			public void onAnimationCancel(Animator animation) {}
		});
	    
	    
	    set3.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {}
			
			@Override
			public void onAnimationRepeat(Animator animation) {}
			
			@Override
			public void onAnimationEnd(Animator animation) {
            	 findViewById(ViewIds2.trumpSuitButton).setVisibility(View.VISIBLE);
            	 iv.setVisibility(View.INVISIBLE);
			}
			
			@Override
			public void onAnimationCancel(Animator animation) {}
		});
	   
	}
		
	/**
	 * Picks a card for a player whose kapat suits are known. An empty kapat list falls back to
	 * selectCardBySeat, and the per-seat lists are used only in that case.
	 */
	public Card selectCard(ArrayList<String> kapat, int activeSeat, ArrayList<Card> leftCardsK,
			ArrayList<Card> rightCardsK, ArrayList<Card> topCardsK,
			ArrayList<Card> bottomLeftViews, ArrayList<Card> handCardsR,
			ArrayList<Card> handCards2) {//kapat is a container of kapat suits
			Card temp=null;
			// Removes empty suit strings from the caller's list in place. The i-- keeps the loop
			// from skipping the entry that shifts into the removed slot.
			for (int i = 0; i < kapat.size(); i++) {
				if(kapat.get(i).isEmpty() || kapat.get(i).equals("")){
					kapat.remove(kapat.get(i));
					i--;
				}
			}
	
			if(!(kapat.size()==0)){
				ArrayList<Card> tempCardList=new ArrayList<Card>();
				tempCardList.addAll(handCardsR);
				for (int i = 0; i < kapat.size(); i++) {
					for (int j = 0; j < handCardsR.size(); j++) {
						if(kapat.get(i).equals(handCardsR.get(j).getSuit())){
							//comparison with user cards, and removing all
							tempCardList.remove(handCardsR.get(j));
						}
					}
				}
				// If every card in the hand is of a kapat suit, the choice is made from the whole
				// hand instead of an empty list.
				if(tempCardList.size()==0){//means all player cards are of kapat suit
					temp = findBestMeld(handCardsR,handCardsR);
				}
				else{
					temp = findBestMeld(tempCardList,handCardsR);
				}
			}
			else{
				temp = pickItem(activeSeat, leftCardsK,
						rightCardsK,
						topCardsK,
						bottomLeftViews,
						handCardsR,
						handCards2);
			}
			return temp;
		}
	//undoes the last hand: its cards go back to the players
	public void distributeDiscards() {
		
		
		// With an empty history nothing changes; the hands are only logged.
		if(allCards.size()>0){
			//move all played Cards back to their players
			for (int i = 0; i < playedCards.size(); i++) {
				
				// The seat-to-list mapping here (leftSeat to eastHand, SLOT_TOP_LEFT to leftCards,
				// southSeat to rightCards, SLOT_RIGHT to bottomLeftViews) must match
				// addCardToSeat.
				if (playedCards.get(i).getSeat()==bottomSeat) {
					handCards2.add(playedCards.get(i).getCard());
					// The bottom hand is re-sorted and redrawn once for every card returned to it.
					Collections.sort(handCards2);
					dealCardsAnimated(225);
					playedCards.get(i).getCard().setVisibility(View.GONE);
				}
				else if (playedCards.get(i).getSeat()==leftSeat) {
					eastHand.add(playedCards.get(i).getCard());
					playedCards.get(i).getCard().setVisibility(View.GONE);
				}
				else if (playedCards.get(i).getSeat()==SLOT_TOP_LEFT) {
					leftCards.add(playedCards.get(i).getCard());
					playedCards.get(i).getCard().setVisibility(View.GONE);
				}
				else if (playedCards.get(i).getSeat()==topSeat) {
					topCards.add(playedCards.get(i).getCard());
					playedCards.get(i).getCard().setVisibility(View.GONE);
				}
				else if (playedCards.get(i).getSeat()==southSeat) {
					rightCards.add(playedCards.get(i).getCard());
					playedCards.get(i).getCard().setVisibility(View.GONE);
				}
				else if (playedCards.get(i).getSeat()==SLOT_RIGHT) {
					bottomLeftViews.add(playedCards.get(i).getCard());
					playedCards.get(i).getCard().setVisibility(View.GONE);
				}
			}
			//also, remove all played Cards
			playedCards.clear();
			//extract last position of hand
			ArrayList<PlayedCard> tempCardList=new ArrayList<PlayedCard>();
			tempCardList.addAll(allCards.get((allCards.size()-1)).getCards());
			int mindi=allCards.get((allCards.size()-1)).getMindiCount();
			allCards.get((allCards.size()-1)).getNormalCount();
			
			ArrayList<PlayedCard>cardsR=new ArrayList<PlayedCard>();
			cardsR.addAll(tempCardList);
			allCards.remove(allCards.size()-1);
			
			if(allCards.size()==0)
				findViewById(ViewIds2.handHistoryPanel).setVisibility(View.GONE);
			
			handPager.getAdapter().notifyDataSetChanged();
			ArrayList<Integer> seatz=new ArrayList<Integer>();
			//stops at the bottom player's card
			for (int j = 0; j < cardsR.size() && cardsR.get(j).getSeat()!=bottomSeat; j++) {
				
				if (cardsR.get(j).getSeat()==southSeat) {
					
					// Four- and six-player tables use different angles for the same seat.
					if(GameUtils.playerCount==4)
						addCardView(cardsR.get(j).getCard().getCode(), badgeFive,90,false,southSeat);
					else
						addCardView(cardsR.get(j).getCard().getCode(), badgeFive,65,false,southSeat);
					seatz.add(southSeat);
				}
				else if (cardsR.get(j).getSeat()==SLOT_TOP_LEFT) {
					if(GameUtils.playerCount==4)
						addCardView(cardsR.get(j).getCard().getCode(), badgeThree,270,false,SLOT_TOP_LEFT);
					else
						addCardView(cardsR.get(j).getCard().getCode(), badgeThree,295,false,SLOT_TOP_LEFT);
					seatz.add(SLOT_TOP_LEFT);
				}
				else if (cardsR.get(j).getSeat()==topSeat) {
					addCardView(cardsR.get(j).getCard().getCode(), badgeSix,360,false,topSeat);
					seatz.add(topSeat);
				}
				else if (cardsR.get(j).getSeat()==leftSeat) {
					addCardView(cardsR.get(j).getCard().getCode(), badgeTwo,245,false,leftSeat);
					seatz.add(leftSeat);
				}
				else if (cardsR.get(j).getSeat()==SLOT_RIGHT) {
					addCardView(cardsR.get(j).getCard().getCode(), badgeFour,115,false,SLOT_RIGHT);
					seatz.add(SLOT_RIGHT);
				}
			}
			
			// Removes one entry for each seat placed back on the table, the first match per seat.
			// Only the bottom player's card and the cards after it remain in cardsR.
			for (int i = 0; i < seatz.size(); i++) {
				for (int j = 0; j < cardsR.size(); j++) {
					if (cardsR.get(j).getSeat()==seatz.get(i)) {	
						cardsR.remove(j);
						break;
					}
				}
			}
			
			// These remaining cards leave allPlayedCards and return to their owners.
			for (int i = 0; i < cardsR.size(); i++) {
				allPlayedCards.remove(cardsR.get(i));
				if (cardsR.get(i).getSeat()==bottomSeat) {
					addCardView(cardsR.get(i).getCard().getCode(), bottomImage,180,true,bottomSeat);
					Collections.sort(handCards2);
					dealCardsAnimated(225);
				}
				else if (cardsR.get(i).getSeat()==leftSeat) {
					eastHand.add(cardsR.get(i).getCard());
				}
				else if (cardsR.get(i).getSeat()==SLOT_TOP_LEFT) {
					leftCards.add(cardsR.get(i).getCard());
				}
				else if (cardsR.get(i).getSeat()==topSeat) {
					topCards.add(cardsR.get(i).getCard());
				}
				else if (cardsR.get(i).getSeat()==southSeat) {
					rightCards.add(cardsR.get(i).getCard());
				}
				else if (cardsR.get(i).getSeat()==SLOT_RIGHT) {
					bottomLeftViews.add(cardsR.get(i).getCard());
				}
			}
			Log.d("_discardedCards", ""+allPlayedCards.toString());
			// A hand with no mindi gives dealCount 3 with four players and 5 with six. Otherwise
			// dealCount is mindi-1; a hand with 2 mindi gives 1.
			if(GameUtils.playerCount==4){
				if(mindi==0)
					dealCount=3;
				else
					dealCount=mindi-1;
			}
			else{//if six player game
				if(mindi==0)
					dealCount=5;
				else
					dealCount=mindi-1;
			}
			
			// The turn always goes back to the user after an undo.
			currentTurn=bottomSeat;
			
			Log.d("a_9CurrentTurn", ""+currentTurn);
			sendTurnMessage();
		}
		else{
			Log.d("Left--User Cards", ""+leftCards.toString());
			Log.d("Right--User Cards", ""+rightCards.toString());
			Log.d("Bottom--User Cards", ""+handCards2.toString());
			Log.d("Top--User Cards", ""+topCards.toString());
		}
	}
	
	/**
	 * Takes the card code from the tag of the active seat's hidden card (the one its hider set
	 * aside). A hidden card without a tag throws here.
	 */
	public void addCardToSeat() {
		
		Card tempCard = new Card(this);
		
		if(activeSeat==bottomSeat){//if current turn is with user
			String code=findViewById(ViewIds2.deal2_2).getTag().toString();//retrieving code of card from 3d stack
			lastCardCode=code;
			// The user's card is kept in currentCard and is not added to a hand list. Other seats
			// add the card to their list and sort it before it animates.
			currentCard=createCardAt((ImageView)findViewById(ViewIds2.deal2_2),code);
			animateItemToSlot(currentCard, code, (FrameLayout)findViewById(ViewIds2.bottomSlot),true);
		}
		else if(activeSeat==leftSeat){
			String code=findViewById(ViewIds2.FlyingCardD).getTag().toString();//retrieving code of card from 3d stack
			lastCardCode=code;
			tempCard=createCardAt((ImageView)findViewById(ViewIds2.FlyingCardD),code);
			
			eastHand.add(tempCard);
			Collections.sort(eastHand);
			animateItemToSlot(tempCard, code, (FrameLayout)findViewById(ViewIds2.leftSlot),false);
		}
		else if(activeSeat==SLOT_TOP_LEFT){//topLeftCards
			String code=findViewById(ViewIds2.FlyingCardC).getTag().toString();
			lastCardCode=code;
			tempCard=createCardAt((ImageView)findViewById(ViewIds2.FlyingCardC),code);
			
			leftCards.add(tempCard);
			
			Collections.sort(leftCards);
			animateItemToSlot(tempCard, code, (FrameLayout)findViewById(ViewIds2.topLeftSlot),false);

		}
		else if(activeSeat==topSeat){
			String code=findViewById(ViewIds2.FlyingCardF).getTag().toString();//retrieving code of card from 3d stack, topCards
			lastCardCode=code;
			tempCard=createCardAt((ImageView)findViewById(ViewIds2.FlyingCardF),code);
			
			topCards.add(tempCard);
			Collections.sort(topCards);
			animateItemToSlot(tempCard, code, (FrameLayout)findViewById(ViewIds2.topSlot),false);

		}
		else if(activeSeat==southSeat){
			String code=findViewById(ViewIds2.FlyingCardE).getTag().toString();//retrieving code of card from 3d stack, rightCards
			lastCardCode=code;
			tempCard=createCardAt((ImageView)findViewById(ViewIds2.FlyingCardE),code);
			
			rightCards.add(tempCard);
			Collections.sort(rightCards);
			animateItemToSlot(tempCard, code, (FrameLayout)findViewById(ViewIds2.southSlot),false);

		}
		else if(activeSeat==SLOT_RIGHT){
			String code=findViewById(ViewIds2.FlyingCardG).getTag().toString();//retrieving code of card from 3d stack, bottomLeftViews
			lastCardCode=code;

			tempCard=createCardAt((ImageView)findViewById(ViewIds2.FlyingCardG),code);
			
			bottomLeftViews.add(tempCard);
			Collections.sort(bottomLeftViews);
			animateItemToSlot(tempCard, code, (FrameLayout)findViewById(ViewIds2.rightSlot),false);
		}
		
		
	
	}
	
	/**
	 * Returns a new sorted list, so callers may change it without touching the hands.
	 */
	ArrayList<Card> getAllCards() {//every player's card at one place
		ArrayList<Card> cardsR=new ArrayList<Card>();
		cardsR.addAll(handCards2);
		cardsR.addAll(leftCards);
		cardsR.addAll(rightCards);
		cardsR.addAll(eastHand);
		cardsR.addAll(bottomLeftViews);
		cardsR.addAll(topCards);
		Collections.sort(cardsR);
		
		return cardsR;
	}


	/**
	 * Deals 13 cards to every seat from the front of deckViews. deckViews must hold at least
	 * playerCount*13 views, that is 52 or 78.
	 */
	public void dealCards() {
				new Handler().postDelayed(new Runnable(){
					public void run(){
				boardRenderer.playShuffleSound();	
					}

				}, 112);
			
		
			for (int i = 0; i < GameUtils.playerCount; i++) {
				for (int j=0;j<13;j++) {			
				
					final ImageView drewCard;
					
					drewCard = (ImageView)deckViews.remove(0);
					final int dueSeat=i;
					final int cardsCount=j;
				int[] coords=new int[2];
					// In a four-player game only these four seats have targets. A seat index
					// matching none of them leaves coords at 0,0.
					if(GameUtils.playerCount==4){//if only four player game
						if(i==bottomSeat){
							findViewById(ViewIds2.bottomDealTarget).getLocationInWindow(coords);
						}
						else if(i==SLOT_TOP_LEFT){
							findViewById(ViewIds2.topLeftDealTarget).getLocationInWindow(coords);
						}
						else if(i==topSeat){
							findViewById(ViewIds2.topDealTarget).getLocationInWindow(coords);
						}
						else if(i==southSeat){
							findViewById(ViewIds2.southDealTarget).getLocationInWindow(coords);
						}
						
					}
					else{//normal, six player game
						if(i==bottomSeat){
							findViewById(ViewIds2.bottomDealTarget).getLocationInWindow(coords);
						}
						else if(i==leftSeat){
							findViewById(ViewIds2.leftDealTarget).getLocationInWindow(coords);
						}
						else if(i==SLOT_TOP_LEFT){
							findViewById(ViewIds2.topLeftDealTarget).getLocationInWindow(coords);
						}
						else if(i==topSeat){
							findViewById(ViewIds2.topDealTarget).getLocationInWindow(coords);
						}
						else if(i==southSeat){
							findViewById(ViewIds2.southDealTarget).getLocationInWindow(coords);
						}
						else if(i==SLOT_RIGHT){
							findViewById(ViewIds2.rightDealTarget).getLocationInWindow(coords);
						}
					}
					
					ObjectAnimator p1 = ObjectAnimator.ofFloat(drewCard, View.ALPHA, 0.4f);
					ObjectAnimator p2 = ObjectAnimator.ofFloat(drewCard, View.ROTATION, 180f);
					ObjectAnimator p5 = ObjectAnimator.ofFloat(drewCard, View.ROTATION_X, 0f);
					
					ObjectAnimator pathX = ObjectAnimator.ofFloat(drewCard, View.X, coords[0]);
					ObjectAnimator pathY = ObjectAnimator.ofFloat(drewCard,  View.Y, coords[1]);
					
					final AnimatorSet set = new AnimatorSet();
					set.playTogether(p1,pathX, pathY,p2,p5);
					
				    set.setDuration(375);
				    // Card j of seat i starts after j*150 + i*112.5 ms. For example, seat 2, card
				    // 3 starts at 450 + 225 = 675 ms.
				    set.setStartDelay((long) (j*150f+i*112.5f));
				    set.setInterpolator(new LinearInterpolator());			    
				    set.addListener(new AnimatorListenerAdapter() {
						
						@Override
						public void onAnimationEnd(Animator arg0) {
							super.onAnimationEnd(arg0);
							drewCard.setVisibility(View.GONE);
							ViewGroup p = (ViewGroup) drewCard.getParent();
							if (p != null) {
								p.removeView(drewCard);
							}
							
							// The shuffle sound plays once for each card that lands on the bottom
							// seat.
							if(dueSeat==PlayingOffline.bottomSeat){	
								boardRenderer.playShuffleSound();
							}
							
							//last card of the last player has been dealt
							if(dueSeat==GameUtils.playerCount-1 && cardsCount==12){

								GameUtils.gamePhase=GamePhase.dealt;
								
								Handler handler=delayHandler;
								// When delayHandler is null, the info panels stay hidden and
								// dealNewRound is never called.
								if(handler!=null)
								handler.postDelayed(new Runnable(){
									public void run(){
										findViewById(ViewIds2.userInfoPanel).setVisibility(View.VISIBLE);
										findViewById(ViewIds2.opponentInfoPanel).setVisibility(View.VISIBLE);
										findViewById(ViewIds2.gameMenu).setVisibility(View.VISIBLE);
										findViewById(ViewIds2.scoreBoard).setVisibility(View.VISIBLE);
										
										dealNewRound();
									}

								}, 300);
								
							}
						}

					});
				    set.start(); 
				}
			} 
	
				
			}
	
	/**Cards Sorter*/
	
	public ArrayList<Card> filterCardsBySuit(ArrayList<Card> handCardsE, ArrayList<String> kapat) {
		
		ArrayList<Card> tempCardList=new ArrayList<Card>();
		
		for (int i = 0; i < handCardsE.size(); i++) {
			Log.d("userCard", ""+handCardsE.get(i).getSuit());
			for (int j = 0; j < kapat.size(); j++) {
				Log.d("UserKapat", ""+kapat.get(j));
				if(handCardsE.get(i).getSuit().equals(kapat.get(j))){
					if(handCardsE.get(i).getRank()!=10){
						tempCardList.add(handCardsE.get(i));
						Log.d("UserKapat", ""+handCardsE.get(i));
					}
				}
			}
		}
			Log.d("tempCardList", ""+tempCardList);
		return tempCardList;
	}

	/**
	 * Returns true if the two lists share at least one string. Either list being empty gives
	 * false.
	 */
	public Boolean containsAny(ArrayList<String> kapatK, ArrayList<String> kapatE) {
		
		for (int i = 0; i < kapatK.size(); i++) {
			for (int j = 0; j < kapatE.size(); j++) {
				if(kapatK.get(i).equals(kapatE.get(j)))
					return true;
			}
		}
		return false;
	}


	/**
	 * Adds a face-down card, scaled by shortScale, near the anchor of the given seat. If an
	 * exception occurs, the view is returned and may not have been added to the board.
	 */
	public ImageView createCardView(int i, int position) {
		ImageView card=new ImageView(this);
		
		try{
		int scaledWidth=(int) (cardWidth2*CardFanLayout.shortScale);
		int scaledHeight=(int) (cardHeight*CardFanLayout.shortScale);
		FrameLayout.LayoutParams layoutParams= new FrameLayout.LayoutParams(scaledWidth, scaledHeight);
		
		int[] coords=new int[2];
		if(GameUtils.playerCount==6){//If six player game
			if(position==bottomSeat){
				findViewById(ViewIds2.bottomAnchor).getLocationInWindow(coords);
				
				int xPosition=coords[0]-DisplayUtils.scaleWidth(40);
				int yPosition=coords[1]-DisplayUtils.scaleWidth(40);
				
				card.setX(xPosition);
				// The y offset shrinks as i grows, roughly one scaled unit per 6.5 cards: i=0
				// gives 30, i=13 gives 28 and i=65 gives 20. Higher indexes therefore sit lower on
				// the screen.
				card.setY(yPosition-DisplayUtils.scaleWidth((int)(30-i/6.5f)));
				card.setRotation(30f);
			}
			else if(position==southSeat){
				findViewById(ViewIds2.southAnchor).getLocationInWindow(coords);
				
				int xPosition=coords[0]-DisplayUtils.scaleWidth(120);
				int yPosition=coords[1]+DisplayUtils.scaleWidth(40);
				
				card.setX(xPosition);
				card.setY(yPosition-DisplayUtils.scaleWidth((int)(30-i/6.5f)));
				card.setRotation(30f);
			}
			else if(position==SLOT_RIGHT){
				findViewById(ViewIds2.rightAnchor).getLocationInWindow(coords);
				
				int xPosition=coords[0]-DisplayUtils.scaleWidth(100);
				int yPosition=coords[1];
				
				card.setX(xPosition);
				card.setY(yPosition-DisplayUtils.scaleWidth((int)(30-i/6.5f)));
				card.setRotation(-40f);
			}
			else if(position==topSeat){
				findViewById(ViewIds2.topAnchor).getLocationInWindow(coords);
				
				int xPosition=coords[0]+DisplayUtils.scaleWidth(50);
				int yPosition=coords[1]+DisplayUtils.scaleWidth(100);
				
				card.setX(xPosition);
				card.setY(yPosition-DisplayUtils.scaleWidth((int)(30-i/6.5f)));
				card.setRotation(30f);
			}
			else if(position==SLOT_TOP_LEFT){
				findViewById(ViewIds2.topLeftAnchor).getLocationInWindow(coords);
				
				int xPosition=coords[0]+DisplayUtils.scaleWidth(120);
				int yPosition=coords[1]+DisplayUtils.scaleWidth(40);
				
				card.setX(xPosition);
				card.setY(yPosition-DisplayUtils.scaleWidth((int)(30-i/6.5f)));
				card.setRotation(-30f);
			}
			else if(position==leftSeat){
				findViewById(ViewIds2.leftAnchor).getLocationInWindow(coords);
				
				int xPosition=coords[0]+DisplayUtils.scaleWidth(100);
				int yPosition=coords[1];
				
				
				card.setX(xPosition);
				card.setY(yPosition-DisplayUtils.scaleWidth((int)(30-i/6.5f)));
				card.setRotation(40f);
			}
		}
		else{//Four player game
			// A position matching no seat still adds the card, but at its default position.
			if(position==bottomSeat){
				findViewById(ViewIds2.bottomAnchor).getLocationInWindow(coords);
				
				int xPosition=coords[0]-DisplayUtils.scaleWidth(40);
				int yPosition=coords[1]-DisplayUtils.scaleWidth(40);
				
				card.setX(xPosition);
				card.setY(yPosition-DisplayUtils.scaleWidth((int)(30-i/6.5f)));
				card.setRotation(30f);
			}
			else if(position==southSeat){
				findViewById(ViewIds2.southAnchor).getLocationInWindow(coords);
				
				int xPosition=coords[0]-DisplayUtils.scaleWidth(110);
				int yPosition=coords[1];
				
				card.setX(xPosition);
				card.setY(yPosition-DisplayUtils.scaleWidth((int)(30-i/6.5f)));
				card.setRotation(30f);
			}
			else if(position==topSeat){
				findViewById(ViewIds2.topAnchor).getLocationInWindow(coords);
				
				int xPosition=coords[0]+DisplayUtils.scaleWidth(50);
				int yPosition=coords[1]+DisplayUtils.scaleWidth(100);
				
				card.setX(xPosition);
				card.setY(yPosition-DisplayUtils.scaleWidth((int)(30-i/6.5f)));
				card.setRotation(30f);
			}
			else if(position==SLOT_TOP_LEFT){
				findViewById(ViewIds2.topLeftAnchor).getLocationInWindow(coords);
				
				int xPosition=coords[0]+DisplayUtils.scaleWidth(110);
				int yPosition=coords[1];
				
				card.setX(xPosition);
				card.setY(yPosition-DisplayUtils.scaleWidth((int)(30-i/6.5f)));
				card.setRotation(-30f);
			}
		}
		
		
		card.setRotationX(20f);
		
		int drawable=DrawableIds.cardBack;
		
		card.setLayoutParams(layoutParams);
		card.setImageResource(drawable);
		
		((FrameLayout)findViewById(ViewIds2.boardLayout)).addView(card,layoutParams);
		return card;
		}
		catch(Exception e){
			e.printStackTrace();
			return card;
		}
	}

	/**
	 * The code must have the form "suit-rank" with a numeric rank, or parsing throws. The code
	 * must also appear in Card.mainKeys, or indexOf returns -1 and the image lookup throws.
	 */
	public Card createCard(String code) {
		
		Card card=new Card(this);
		String[] tempArray=code.split("-");
		card.setSuit(tempArray[0]);
		card.setRank(Integer.valueOf(tempArray[1]));
		card.setImageResource(Card.mainImageIds[Arrays.asList(Card.mainKeys).indexOf(code)]);
		
		int[] coords=new int[2];
		findViewById(ViewIds2.exchangeStack).getLocationInWindow(coords);//ExchangeCard stack 
			
		card.setX(coords[0]);
		card.setY(coords[1]);
		// Uses full-size layout params scaled by shortScale, unlike createCardView, which shrinks
		// the layout params themselves.
		card.setScaleX(CardFanLayout.shortScale);
		card.setScaleY(CardFanLayout.shortScale);
		FrameLayout.LayoutParams fl=new FrameLayout.LayoutParams(cardWidth2 ,cardHeight);
		((FrameLayout)findViewById(ViewIds2.boardLayout)).addView(card,fl);
		card.setVisibility(View.VISIBLE);
		return card;
	}
    ImageView makerCardImage;
    ImageView makerIcon;
    int displayHandSize;


    /**
     * Builds a table card from a "suit-rank" code such as "k-10". The part after the dash must
     * parse as an int, and the whole code must be in Card.mainKeys, because its index there picks
     * the image from the parallel Card.mainImageIds array.
     */
    public Card addCardToTable(String suit) {


        Card card = new Card(this);

        String[] parts = suit.split("-");
        String strX = parts[0];
        String strY = parts[1];
        card.setSuit(strX);
        card.setRank(Integer.valueOf(strY));

        card.setImageResource(Card.mainImageIds[Arrays.asList(Card.mainKeys).indexOf(suit)]);

        int arr[] = new int[2];

        // The card starts at the deck anchor's window position, so deals animate out from the
        // deck.
        findViewById(ViewIds2.deckAnchor).getLocationInWindow(arr);

        card.setX(arr[0]);
        card.setY(arr[1]);

        // Height is scaleWidth(62) and width is 0.736 of it. For example, H = 62 gives a width of
        // 45 after truncation.
        int H = DisplayUtils.scaleWidth(62);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) ((((double) H) * 0.736f)), (int) H);

        ((FrameLayout) findViewById(ViewIds2.cardsContainer)).addView(card, layoutParams);
        card.setVisibility(View.VISIBLE);

        return card;


    }

    public Card createCard2(String abc) {

        Card card = new Card(this);
        card.setCardImage(abc);

        return card;


    }

    /**
     * Returns the position the card would take in sorted order. The sort runs on a copy, so the
     * caller's hand is never reordered or grown. The lookup uses indexOf, so it depends on Card's
     * equals.
     */
    public int indexAfterInsert(ArrayList handCards2, Card card) {

        ArrayList handcardsA = new ArrayList();
        handcardsA.addAll(handCards2);
        Collections.sort(handcardsA);

        handcardsA.add(card);
        Collections.sort(handcardsA);

        return handcardsA.indexOf(card);
    }

    /**
     * Returns a new sorted list holding only cards of the given suit code. It is empty when the
     * hand has none of that suit.
     */
    public ArrayList filterBySuit(ArrayList handCards2, String aButton) {

        ArrayList sspadecards = new ArrayList();

        for (Card card : ((ArrayList<Card>) handCards2)) {

            if (card.getSuit().contentEquals(aButton)) {
                sspadecards.add(card);

            }


        }

        Collections.sort(sspadecards);


        return sspadecards;

    }

    /**
     * Matches with sameAs rather than equals, so a different Card object with the same identity is
     * still found. Returns -1 when nothing matches.
     */
    public int indexOfCard(Card card, ArrayList cardsEast) {


        for (int k = 0; k < cardsEast.size(); k++) {

            if (((Card) cardsEast.get(k)).sameAs(card)) {
                return k;


            }


        }

        return -1;
    }

    /**
     * Picks a card to play from the non-trump suits in trumpCard. The fallback is always the
     * lowest card of itemsEast. trumpSuit must be set, or the equals calls below fail.
     */
    public Card findBestMeld(ArrayList trumpCard, ArrayList itemsEast) {

        ArrayList kaali =new ArrayList();
        ArrayList laal = new ArrayList();
        ArrayList charkat = new ArrayList();
        ArrayList fulli = new ArrayList();

        Card bestCard = findLowestCard(itemsEast);
        for(Card card : (ArrayList<Card>) trumpCard){


            if(card.getSuit().contentEquals("k")){
                kaali.add(card);

            }else if(card.getSuit().contentEquals("l")){
                laal.add(card);


            }else if(card.getSuit().contentEquals("c")){
                charkat.add(card);

            }else if(card.getSuit().contentEquals("f")){
                fulli.add(card);

            }
        }


        HashMap itemsCount = new HashMap();

        // Empty suits and the trump suit are left out. If nothing remains, the fallback card is
        // returned.
        if (kaali.size()!=0 && (!trumpSuit.equals("k"))) {
            itemsCount.put("kaali", kaali.size());
        }

        if (laal.size()!=0 && (!trumpSuit.equals("l"))) {
            itemsCount.put("laal", laal.size());
        }

        if (charkat.size()!=0 && (!trumpSuit.equals("c"))) {
            itemsCount.put("charkat", charkat.size());
        }


        if (fulli.size()!=0 && (!trumpSuit.equals("f"))) {
            itemsCount.put("fulli", fulli.size());
        }


        if (itemsCount.size() > 0) {


            // Only the first two keys of the map returned by sortByValue are consulted.
            Map maxEntry = sortByValue(itemsCount, true);
            logMap(maxEntry);


            if (getCardsForKey(kaali, laal, charkat, fulli,

                    PlayingOffline.keyAt(maxEntry, 0)) != null) {


                ArrayList leadingCards = new ArrayList();
                leadingCards.addAll(getCardsForKey(kaali, laal, charkat, fulli,

                            PlayingOffline.keyAt(maxEntry, 0)));
                            Card lowestCard = findLowestCard(leadingCards);



                // A rank-10 card is not given up as the lowest card. In that case the suit at the
                // second key is tried instead.
                if(lowestCard.getRank()!=10){
                    return lowestCard;


                }else{

                    // When there is no usable second key, any exception lands in the catch and
                    // returns the fallback. A null list from getCardsForKey falls through to the
                    // final return.
                    try {
                        if (getCardsForKey(kaali, laal, charkat, fulli,

                                PlayingOffline.keyAt(maxEntry, 1)) != null) {

                            ArrayList leadingCards2 = new ArrayList();

                            leadingCards2.addAll(getCardsForKey(kaali, laal, charkat, fulli,

                                    PlayingOffline.keyAt(maxEntry, 1)));

                            Card lowestCard2 = findLowestCard(leadingCards2);


                            return lowestCard2;

                        }
                    }catch (Exception e){
                        e.printStackTrace();

                        return bestCard;

                    }

                }

            }

        }


        return bestCard;

    }

    /**
     * Compares each hand card to the view with equals. Returns -1 when the view is not in
     * handCards2.
     */
    public int indexOfView(ImageView view) {
        for(int i=0; i < handCards2.size(); i++) {
            if (((Card)handCards2.get(i)).equals(view)) {
                return i;
            }
        }
        return -1;
    }

    public float[] getCardSize() {
        // Full card is scaleWidth(80) high and 0.725 of that wide. For example, 80 gives 58 x 80.
        float cardWidth = DisplayUtils.scaleWidth(80);
        float[] size = {cardWidth * 0.725f, cardWidth};
        return size;

    }

    public float[] getHalfCardSize() {
        // Half-size card, as drawn at 0.5 scale. For example, 40 high gives 29 x 40.
        float cardWidth = DisplayUtils.scaleWidth(80) * 0.5f;
        float[] size = {cardWidth * 0.725f, cardWidth};
        return size;

    }

    /**
     * More than 5 in the chosen counter allows any suit. Otherwise, a suit whose two summed
     * counters are at most player is allowed only when points == 10. A larger sum or an unknown
     * suit code gives false.
     */
    public Boolean canMeldSuit(String givenSuit, int points,int player) {
        int coinCount;

        // Players 1 and 2 read coinTotal, except on topSeat's turn, when they read phaseIdle.
        // Other players read phaseIdle on the turns of SLOT_TOP_LEFT and southSeat.
        if(player == 1 || player==2){
             coinCount = currentTurn != topSeat ? coinTotal : phaseIdle;
        }else{
           coinCount = currentTurn == SLOT_TOP_LEFT || currentTurn == southSeat ? phaseIdle : coinTotal;
        }

        // For example, hintCount 1 and cardsPerHand 1 give 2, so with player 2 "k" needs points ==
        // 10.
        int completedMelds = hintCount + cardsPerHand;

        int completedRun = correctCount +  fulliPending ;

        int completedSequence = laalSeen + bonusCount;

        int completedPair = charkatSeen  + charkatPending ;


        try {
            if (coinCount > 5) {
                return true;
            } else {
                Log.e("debug_Heand", coinCount + "");


                if (givenSuit.equals("k")) {
                    if (completedMelds <= player) {
                        Log.e("debug_Heand", "kaali");
                        if (points == 10) {
                            return true;
                        }
                        return false;
                    }

                } else if (givenSuit.equals("l")) {

                    if( completedSequence  <= player ) {
                        Log.e("debug_Heand", "laal");

                        if (points == 10) {
                            return true;
                        }
                        return false;
                    }

                } else if (givenSuit.equals("f")) {
                    if (completedRun <= player) {
                        Log.e("debug_Heand", "fulli");
                        if (points == 10) {
                            return true;
                        }
                        return false;
                    }
                }

                else if (givenSuit.equals("c")) {

                if( completedPair <= player ) {


                        Log.e("debug_Heand", "charkat");
                        if (points == 10) {
                            return true;
                        }
                        return false;
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return false;
    }
    /**
     * True if any card in the list ranks strictly higher. An empty list gives false.
     */
    public Boolean hasHigherRank(Card card, ArrayList trumpCards) {
        for (int i = 0; i < trumpCards.size(); i++) {
            if (((Card) trumpCards.get(i)).getRank() > card.getRank()) {
                return true;
            }
        }

        return false;
    }

    /**
     * A null or empty list is a no-op. reverse is passed on as the direction and haveRotation as
     * the offset case of computeCardPositions.
     */
    public void animateCardsMove(Boolean enabled, int timeInterval, ArrayList cards, int parenId ,Boolean reverse,Boolean haveRotation) {
        if (cards == null || cards.size() == 0) {

            return;
        }

        int objectCount = cards.size();

        float[] posX = computeCardPositions(cards, parenId,reverse, true,haveRotation);
        float[] posY = computeCardPositions(cards, parenId, reverse,false,haveRotation);

        if(reverse) {
            // Forward order with bringToFront leaves the last card on top. Cards show only when
            // enabled is true.
            for (int i = 0; i < objectCount; i++) {

                Card cardObj = (Card) cards.get(i);

                cardObj.setVisibility(View.INVISIBLE);
                ObjectAnimator aniX = ObjectAnimator.ofFloat(cardObj, View.X, posX[i]);


                ObjectAnimator aniY = ObjectAnimator.ofFloat(cardObj, View.Y, posY[i]
                        );

                ObjectAnimator onX = ObjectAnimator.ofFloat(cardObj, View.SCALE_X, 0.5f);

                ObjectAnimator onY = ObjectAnimator.ofFloat(cardObj, View.SCALE_Y, 0.5f);


                ObjectAnimator onRot = ObjectAnimator.ofFloat(cardObj, View.ROTATION,
                        0);


                cardObj.setCardImage(((Card)cards.get(i)).getCode());
                cardObj.bringToFront();

                if(enabled){
                    cardObj.setVisibility(View.VISIBLE);

                }else{
                    cardObj.setVisibility(View.INVISIBLE);

                }


                AnimatorSet scaleAni = new AnimatorSet();

                scaleAni.playTogether(aniX, aniY,onX,onY,onRot);
                // Every card ends at half scale and zero rotation, taking timeInterval
                // milliseconds.
                scaleAni.setDuration((long) (timeInterval * 1.0f));
                scaleAni.start();
            }
        }else{

            // Backward order with bringToFront leaves the first card of the list on top.
            for (int i =  cards.size()-1; i >=0; i--) {

                Card cardObj = (Card) cards.get(i);
                ObjectAnimator aniX = ObjectAnimator.ofFloat(cardObj, View.X, posX[i]);

                ObjectAnimator aniY = ObjectAnimator.ofFloat(cardObj, View.Y, posY[i]
                );

                ObjectAnimator onX = ObjectAnimator.ofFloat(cardObj, View.SCALE_X, 0.5f);

                ObjectAnimator onY = ObjectAnimator.ofFloat(cardObj, View.SCALE_Y, 0.5f);


                ObjectAnimator onRot = ObjectAnimator.ofFloat(cardObj, View.ROTATION,
                        0);


                cardObj.setCardImage(((Card)cards.get(i)).getCode());
                cardObj.bringToFront();
                cardObj.setVisibility(View.VISIBLE);


                AnimatorSet scaleAni = new AnimatorSet();

                scaleAni.playTogether(aniX, aniY,onX,onY,onRot);
                scaleAni.setDuration((long) (timeInterval * 1.0f));
                scaleAni.start();
            }
        }

    }

    /**
     * Writes the remaining ranks joined by "-", with 11-14 shown as J, Q, K, A. For example, ranks
     * 9, 11, 14 give "9-J-A".
     */
    void showCardNames(SuitRankFilter cardFilter, TextView txt) {

        //show remaining cards in each category in meld dialog

        txt.setText("");

        for (int k = 0; k < cardFilter.filterRanks(getAllCards()).size(); k++) {

            String cardRank = (String) cardFilter.filterRanks(getAllCards()).get(k);

            if (cardRank.contentEquals("11")) {
                txt.setText(txt.getText() + "J" + "-");


            } else if (cardRank.contentEquals("12")) {

                txt.setText(txt.getText() + "Q" + "-");

            } else if (cardRank.contentEquals("13")) {
                txt.setText(txt.getText() + "K" + "-");

            } else if (cardRank.contentEquals("14")) {
                txt.setText(txt.getText() + "A" + "-");


            } else {

                txt.setText(txt.getText() + cardRank + "-");


            }
        }

        String st = txt.getText().toString();
        // The trailing "-" is dropped. An empty list shows "--" instead.
        if (st.length() > 0) {
            String result = st.substring(0, st.length() - 1);
            txt.setText(result);
        } else {
            txt.setText("--");
        }
        Log.d("String-->str", txt.getText() + "");
    }

    /**
     * Sets which hand cards respond to touch. Playable cards get playTouchListener and their normal
     * image, and trumps get the trump tint. Unplayable cards lose the listener and get the
     * disabled tint.
     */
    public void updateCardTouch() {

        //updates if a card should be clickable or not

        for (int v = 0; v < handCards2.size(); v++) {

            ((Card) handCards2.get(v)).setClickable(false);
        }

        // Sorting first keeps the hand order stable for the loops below.
        Collections.sort(handCards2);

        String str = "";
        String cardSuit = null;
        boolean refuseCard = false;

        // The led suit is the suit of the first card in the static playedCards list.
        if (playedCards.size() > 0) {
            cardSuit = ((PlayedCard) playedCards.get(0)).getCard().getSuit();
        } else {
            cardSuit = "";
        }


        //player should play only a card of that suit if he has it


        if (playedCards.size() == 0 || cardSuit == null) {

            // refuseCard means the player is not bound to follow suit. This holds when leading, or
            // when no hand card matches the led suit.
            refuseCard = true;

        } else {

            boolean hasSuitCards = false;
            for (Card c : (ArrayList<Card>) handCards2) {

                if (c.getSuit().contentEquals(cardSuit)) {

                    hasSuitCards = true;
                    break;
                }

            }

            if (!hasSuitCards) {
                refuseCard = true;
            }
        }

        boolean playableTrumpSuitAvailable = false;
        for (int k = 0; k < handCards2.size(); k++) {

            if (((Card) handCards2.get(k)).getSuit().equals(trumpSuit)) {

                playableTrumpSuitAvailable = true;
                break;

            }

        }

        for (int k = 0; k < handCards2.size(); k++) {

            //if there is any card of the suit, user is bound to play it
            if (refuseCard == false) {

                if (((Card) handCards2.get(k)).getSuit().contentEquals(cardSuit)) {

                    ((Card) handCards2.get(k)).setOnTouchListener(playTouchListener);
                    // The "suit-rank" code must exist in cardIds, because its index selects from
                    // the parallel cardImageIds array.
                    String cardIndex = ((Card) handCards2.get(k)).getSuit() + "-" + ((Card) handCards2.get(k)).getRank();
                    ((Card) handCards2.get(k)).setImageResource(this.cardImageIds[Arrays.asList(this.cardIds).indexOf(cardIndex)]);

                    ((Card) handCards2.get(k)).clearColorFilter();

                    if(((Card) handCards2.get(k)).getSuit().equals(trumpSuit)){

                        ((Card) handCards2.get(k)).setColorFilter(getResources().getColor(ColorIds.trumpTint), PorterDuff.Mode.MULTIPLY);

                    }

                } else {
                    ((Card) handCards2.get(k)).setOnTouchListener(null);
                    str = ((Card) handCards2.get(k)).getSuit() + "-" + ((Card) handCards2.get(k)).getRank();
                    ((Card) handCards2.get(k)).setColorFilter(getResources().getColor(ColorIds.disabledTint));

                }
            } else {


                if (playedCards.size() > 0) {

                    // When the player cannot follow and canPick is set, holding any trump
                    // restricts play to trumps.
                    if (playableTrumpSuitAvailable && canPick) {

                        //limited to play only trump suit cards

                        if (((Card) handCards2.get(k)).getSuit().equals(trumpSuit)) {
                            ((Card) handCards2.get(k)).setOnTouchListener(playTouchListener);
                            String cardIndex = ((Card) handCards2.get(k)).getSuit() + "-" + ((Card) handCards2.get(k)).getRank();
                            ((Card) handCards2.get(k)).setImageResource(this.cardImageIds[Arrays.asList(this.cardIds).indexOf(cardIndex)]);

                            ((Card) handCards2.get(k)).clearColorFilter();

                            if(((Card) handCards2.get(k)).getSuit().equals(trumpSuit)){

                                ((Card) handCards2.get(k)).setColorFilter(getResources().getColor(ColorIds.trumpTint), PorterDuff.Mode.MULTIPLY);


                            }



                        } else {
                            ((Card) handCards2.get(k)).setOnTouchListener(null);
                            str = ((Card) handCards2.get(k)).getSuit() + "-" + ((Card) handCards2.get(k)).getRank();
                            ((Card) handCards2.get(k)).setColorFilter(getResources().getColor(ColorIds.disabledTint));

                        }

                    } else {
                        ((Card) handCards2.get(k)).setOnTouchListener(playTouchListener);
                        String cardIndex = ((Card) handCards2.get(k)).getSuit() + "-" + ((Card) handCards2.get(k)).getRank();
                        ((Card) handCards2.get(k)).setImageResource(this.cardImageIds[Arrays.asList(this.cardIds).indexOf(cardIndex)]);

                        ((Card) handCards2.get(k)).clearColorFilter();

                        if(((Card) handCards2.get(k)).getSuit().equals(trumpSuit)){

                            ((Card) handCards2.get(k)).setColorFilter(getResources().getColor(ColorIds.trumpTint), PorterDuff.Mode.MULTIPLY);


                        }



                    }

                } else {
                    ((Card) handCards2.get(k)).setOnTouchListener(playTouchListener);
                    String cardIndex = ((Card) handCards2.get(k)).getSuit() + "-" + ((Card) handCards2.get(k)).getRank();
                    ((Card) handCards2.get(k)).setImageResource(this.cardImageIds[Arrays.asList(this.cardIds).indexOf(cardIndex)]);



                    if(!((Card) handCards2.get(k)).getSuit().equals(trumpSuit)){

                        ((Card) handCards2.get(k)).clearColorFilter();


                    }


                }


            }

        }


    }

    /**
     * Shows the remaining ranks of four categories. Only the close button dismisses it, because it
     * is not cancelable.
     */
    public void showRemainingCardsDialog() {
        setSoundsEnabled(true);


        resultDialog = new Dialog(this, StyleIds.dialogTheme);

        // FEATURE_NO_TITLE must be requested before setContentView.
        resultDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        resultDialog.setContentView(LayoutIds.remainingCardsDialog);
        resultDialog.setCancelable(false);

        resultDialog.getWindow().getAttributes().windowAnimations = StyleIds.dialogAnimation;

        int width = DisplayUtils.scaleWidth(305);

        FrameLayout.LayoutParams buttonLayoutParams = (FrameLayout.LayoutParams) resultDialog.findViewById(ViewIds2.dialogFrame).getLayoutParams();
        // The frame keeps a 555:305 aspect ratio, and the panel below keeps 500:220.
        buttonLayoutParams.width = width * 555 / 305;
        buttonLayoutParams.height = width;

        int size = DisplayUtils.scaleWidth(40);
        FrameLayout.LayoutParams btnHomeLayoutParams = (FrameLayout.LayoutParams) resultDialog.findViewById(ViewIds2.closeButton).getLayoutParams();
        btnHomeLayoutParams.width = size;
        btnHomeLayoutParams.height = size;
        // Margins scale with the button size. For example, size 40 gives a right margin of 15 and
        // a top margin of 12.
        btnHomeLayoutParams.rightMargin = size * (int) 15 / 40;
        btnHomeLayoutParams.topMargin = size * (int) 12 / 40;
        int margin = DisplayUtils.scaleWidth(18);
        ((FrameLayout.LayoutParams) resultDialog.findViewById(ViewIds2.dialogTitle).getLayoutParams()).topMargin = margin;

        TextView dialogTitle = (TextView) resultDialog.findViewById(ViewIds2.dialogTitle);
        dialogTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(24));
        dialogTitle.setText("Remaining Cards");
        
        dialogTitle.setTypeface(GameUtils.fontBold);


        int heightHead = DisplayUtils.scaleWidth(220);

        View headingLayout = resultDialog.findViewById(ViewIds2.cardsPanel);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) headingLayout.getLayoutParams();
        layoutParams.width = heightHead * 500 / 220;
        layoutParams.height = heightHead;
        layoutParams.bottomMargin = heightHead * (int) 15 / 220;

        int oppHorizontal1 = DisplayUtils.scaleWidth(5);
        ((LinearLayout.LayoutParams) resultDialog.findViewById(ViewIds2.oppRow1).getLayoutParams()).leftMargin = oppHorizontal1;

        int oppHorizontal2 = DisplayUtils.scaleWidth(5);
        ((LinearLayout.LayoutParams) resultDialog.findViewById(ViewIds2.oppRow2).getLayoutParams()).leftMargin = oppHorizontal2;

        int rightHorizontal2 = DisplayUtils.scaleWidth(5);
        ((LinearLayout.LayoutParams) resultDialog.findViewById(ViewIds2.rightRow2).getLayoutParams()).leftMargin = rightHorizontal2;

        int rightHorizontal1 = DisplayUtils.scaleWidth(5);
        ((LinearLayout.LayoutParams) resultDialog.findViewById(ViewIds2.rightRow1).getLayoutParams()).leftMargin = rightHorizontal1;


        TextView oppTxt1 = (TextView) resultDialog.findViewById(ViewIds2.oppLabel1);
        TextView oppNumTxt1 = (TextView) resultDialog.findViewById(ViewIds2.oppValue1);
        oppNumTxt1.setPadding(DisplayUtils.scaleWidth(10), 0, 0, 0);


        TextView oppTxt2 = (TextView) resultDialog.findViewById(ViewIds2.oppLabel2);
        TextView oppNumTxt2 = (TextView) resultDialog.findViewById(ViewIds2.oppValue2);
        oppNumTxt2.setPadding(DisplayUtils.scaleWidth(10), 0, 0, 0);


        TextView rightTxt1 = (TextView) resultDialog.findViewById(ViewIds2.rightLabel1);
        TextView rightNumTxt1 = (TextView) resultDialog.findViewById(ViewIds2.rightValue1);
        rightNumTxt1.setPadding(DisplayUtils.scaleWidth(10), 0, 0, 0);


        TextView rightTxt2 = (TextView) resultDialog.findViewById(ViewIds2.rightLabel2);
        TextView rightNumTxt2 = (TextView) resultDialog.findViewById(ViewIds2.rightValue2);
        rightNumTxt2.setPadding(DisplayUtils.scaleWidth(10), 0, 0, 0);


        oppTxt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(28));
            oppTxt1.setTypeface(GameUtils.fontBold);
            oppNumTxt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(25));

            // meldsB and meldsD fill the two opp rows. leftPileView and bottomPileView fill the
            // two right rows.
            showCardNames(PlayingOffline.this.meldsB,oppNumTxt1);
            oppNumTxt1.setText(oppNumTxt1.getText());
            oppNumTxt1.setTypeface(GameUtils.fontBold);
            oppTxt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(28));
            oppTxt2.setTypeface(GameUtils.fontBold);
            oppNumTxt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(25));

            showCardNames( PlayingOffline.this.meldsD,oppNumTxt2);
            oppNumTxt2.setText(oppNumTxt2.getText());
            oppNumTxt2.setTypeface(GameUtils.fontBold);
            rightTxt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(28));
            rightTxt1.setTypeface(GameUtils.fontBold);
            rightNumTxt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(25));

            showCardNames( PlayingOffline.this.leftPileView,rightNumTxt1);
            rightNumTxt1.setText(rightNumTxt1.getText());
            rightNumTxt1.setTypeface(GameUtils.fontBold);
            rightTxt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(28));
            rightTxt2.setTypeface(GameUtils.fontBold);
            rightNumTxt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(25));


        showCardNames( PlayingOffline.this.bottomPileView,rightNumTxt2);
        rightNumTxt2.setText(rightNumTxt2.getText());
        rightNumTxt2.setTypeface(GameUtils.fontBold);


            ((Button) resultDialog.findViewById(ViewIds2.closeButton)).setVisibility(View.VISIBLE);

            resultDialog.findViewById(ViewIds2.closeButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    PlayingOffline.this.boardRenderer.playKnockSound();

                    PlayingOffline.this.setSoundsEnabled(false);

                    PlayingOffline.this.resultDialog.dismiss();
                        PlayingOffline.this.overridePendingTransition(0, AttrIds.exitAnim);
                }
            });




        // Guarding on isFinishing and isShowing avoids showing on a closing activity or showing
        // the dialog twice.
        if (!isFinishing() && !resultDialog.isShowing()) {

            // Flag 8 is FLAG_NOT_FOCUSABLE. Showing unfocused while copying the activity's system
            // UI visibility keeps the dialog from resetting the current system bar state. Focus is
            // restored afterwards.
            resultDialog.getWindow().setFlags(8, 8);
            resultDialog.show();
            resultDialog.getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
            resultDialog.getWindow().clearFlags(8);
            PlayingOffline.this.overridePendingTransition(AttrIds.enterAnim, 0);


        }


    }

    /**
     * Returns one window coordinate per card, X or Y depending on isXAxis. The fixed 50 is in raw
     * pixels, while the step between cards is scaleHeight(8). For example, card 3 is offset 24.
     */
    public float[] computeCardPositions(ArrayList list,  int parentId,boolean isClockwiseTurn,boolean isXAxis ,Boolean offsetCase) {


        int space = DisplayUtils.scaleHeight(8);
        float[] alignXcentrally = new float[list.size()];

        int arr[] = new int[2];

        findViewById(parentId).getLocationInWindow(arr);


        float[] halfCardDim = getHalfCardSize();
        float[] objectDim = getCardSize();

        float clampedX = objectDim[0];

        float fixedCenterX = halfCardDim[0];

        // Quarter of the full card height. For example, 80 gives (80 - 40) / 2 = 20. With the
        // default centre pivot, a half-scale card's visible top sits this far below its Y, so
        // subtracting it lines that top up with the parent.
        float fixedCenterY = (objectDim[1] - halfCardDim[1]) / 2;

        for (int i = 0; i < list.size(); i++) {

             if(isXAxis){

                if (isClockwiseTurn) {
                    if(offsetCase) {
                        alignXcentrally[i] = arr[0]  - 50 + space * i;

                    }else{
                        // This case starts from the parent's right edge instead of its left edge.
                        alignXcentrally[i] = arr[0]  -50 + findViewById(parentId).getWidth() + space * i;

                    }
                } else {
                    // Counter-direction fan: cards step leftwards from 50 px right of the parent's
                    // left edge.
                    alignXcentrally[i] = arr[0] + 50-  space * i;
                }
            }else {

                if(offsetCase) {
                    float dy = findViewById(parentId).getHeight();
                    // The offset case places cards below the parent by adding its height.
                    alignXcentrally[i] = arr[1] - fixedCenterY +dy;

                }else{
                    alignXcentrally[i] = arr[1] - fixedCenterY;

                }

            }

        }


        return alignXcentrally;

    }

    /**
     * Maps a category key to its list. Any other key returns null.
     */
    public ArrayList getCardsForKey(ArrayList trumpCards, ArrayList trumpCards1, ArrayList trumpCards2, ArrayList trumpCards3, String keyAt) {

        if (keyAt.equals("kaali")) {
            return trumpCards;
        }else if(keyAt.equals("laal")){
            return trumpCards1;

        }else if(keyAt.equals("charkat")){
            return trumpCards2;

        }else if(keyAt.equals("fulli")){
            return trumpCards3;

        }


        return null;

    }

    /**
     * Compares the value against seat fields. At six players the seats are bottomSeat,
     * SLOT_TOP_LEFT and southSeat. Otherwise they are topSeat and bottomSeat.
     */
    public Boolean isPlayableRank(int rank) {

        if (GameUtils.playerCount == 6) {
            if (rank == bottomSeat || rank == SLOT_TOP_LEFT || rank == southSeat) {
                return true;
            }
        } else {

            if (rank == topSeat || rank == bottomSeat) {
                return true;
            }
        }
        return false;
    }
    RoundedImageView avatarSeat4;
    float[] cardXPositions;
    float[] cardYPositions;
    int dealIndex;
    private int screenWidth;
    private int screenHeight;
    public int turnSeat;

    /**
     * Builds a JSON snapshot of the table and writes it before returning. A snapshot is only taken
     * outside the WAITING and GAME_OVER phases; in those phases the saved-game flag is cleared
     * instead.
     */
    public void saveGameState() {
        Thread thread = new Thread() {
            public void run() {
                super.run();
                Log.d("Time--->Staring", "" + SystemClock.currentThreadTimeMillis());
                Log.d("mGamePhase", "" + GameUtils.gamePhase);
                // Outside these two phases the saved-game flag is set before anything is written,
                // so it reads true even if a later put fails.
                if (GameUtils.gamePhase != GamePhase.WAITING && GameUtils.gamePhase != GamePhase.GAME_OVER) {
                    if (GameUtils.gamePhase != GamePhase.GAME_OVER) {
                        GamePreferences.setGameSaved(true);
                    }
                    JSONObject gameData = new JSONObject();
                    JSONArray savedCardsList = new JSONArray();
                    // Each discard is stored as its Card.toString() text, in play order.
                    for (int i = 0; i < allPlayedCards.size(); i++) {

                        savedCardsList.put(((Card) allPlayedCards.get(i)).toString());
                    }
                    try {
                        gameData.put(GameUtils.discardCardsKey, savedCardsList);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    JSONArray userCardsArray = new JSONArray();
                    // Always six entries, one per seat index 0 to 5, whatever the player count, so
                    // a seat's data sits at the same position in every save.
                    for (int i = 0; i < 6; i++) {
                        userCardsArray.put(seatCardsToJson(i));
                    }
                    try {
                        gameData.put(GameUtils.userCardsKey, userCardsArray);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    JSONArray userPointsArray = new JSONArray();
                    for (int i = 0; i < 6; i++) {
                        userPointsArray.put(seatCardsToJson2(i));
                    }
                    try {
                        gameData.put(GameUtils.userKapatsKey, userPointsArray);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    JSONArray userStatsArray = new JSONArray();
                    JSONArray opponentStatsArray = new JSONArray();
                    // This order is the stored layout of the user array. Reordering it changes
                    // which counter each saved slot restores into.
                    int[] userStats = {hintCount, correctCount, charkatSeen, laalSeen, phaseIdle, bonusCount2};
                    for (int i = 0; i < 6; i++) {
                        userStatsArray.put(userStats[i]);
                    }
                    try {
                        gameData.put(GameUtils.userPointsKey, userStatsArray);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The stored order of the opponent array works the same way. Keep it aligned
                    // with the user array above.
                    int[] opponentStats = {
                            cardsPerHand, fulliPending, charkatPending, bonusCount, coinTotal, levelNumber
                    };
                    for (int i = 0; i < 6; i++) {
                        opponentStatsArray.put(opponentStats[i]);
                    }
                    try {
                        gameData.put(GameUtils.oppoPointsKey, opponentStatsArray);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    try {
                        gameData.put("CoinsWhenStarted", Dashboard.coinsWhenStarted);
                        gameData.put("CurrentTurn", currentTurn);
                        gameData.put("EndTurn", dealCount);
                        // "bootValue", "Modes", "NumberOfPlayers" and "Deck" are read back in
                        // onCreate before the views are set up, so these key strings must match
                        // there exactly.
                        gameData.put("bootValue", GameUtils.bootValue);
                        gameData.put("Deck", GameUtils.deckType);
                        gameData.put("NumberOfPlayers", GameUtils.playerCount);
                        gameData.put("Modes", GameUtils.offlineMode);
                        gameData.put("GamePhase", GameUtils.gamePhase);
                        gameData.put("DealerSeatIndex", activeSeat);
                        gameData.put("trump", trumpSuit);
                        gameData.put("BottomUserHideCard", bottomHidden);
                        gameData.put("HideCardString", currentAnswer);
                        gameData.put("SelectTrump", allowOffSuit);
                        gameData.put("TImeToChooseTrump", delayedReveal);
                        gameData.put("TImeToShowTrump", canPick);
                        gameData.put("UserTeamWin", GameUtils.userTeamWon);
                        gameData.put("OppTeamWin", GameUtils.opponentTeamWon);
                        gameData.put("started_coins", sessionStartTime);
                        gameData.put("TImeToChooseTrumpAnimation", chooseTrumpAnimation);
                        gameData.put("mendicot", isPaused);
                        gameData.put("GameIn3Row", cardIndexA);
                        gameData.put("GameIn5Row", cardIndexB);
                        gameData.put("GameIn10Row", cardCount3);
                        gameData.put("MagicChestTimerCount", magicChestTimerCount);
                        gameData.put("MagicChestFinish", isGameOver);
                        gameData.put("magicChestDataIndex", magicChestDataIndex);

                        // TextUtils.join writes each element's toString with ", " between them. An
                        // empty list gives an empty string.
                        String joinedA = TextUtils.join(", ", completedA);
                        String joinedB = TextUtils.join(", ", completedB);
                        gameData.put("YourTeamThowCard", joinedA);
                        gameData.put("OppeTeamThowCard", joinedB);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    JSONArray savedPlayerData = new JSONArray();
                    // Seat order for UserDetails. Index i here must name the same seat as index i
                    // in the card arrays above.
                    GameState[] players = {bottomPlayer, leftPlayer, topPlayer, rightPlayer, leftBottomPlayer, deckState};
                    for (int i = 0; i < 6; i++) {
                        JSONObject player = new JSONObject();
                        // A failure for one seat, including a null GameState at an unused seat, is
                        // caught per entry. The possibly empty object is still appended, so the
                        // array keeps six entries.
                        try {
                            player.put("U_NAME", players[i].getName());
                            player.put("U_Coins", players[i].getCoins());
                            player.put("U_Image", players[i].getAvatarId());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        savedPlayerData.put(player);
                    }
                    try {
                        gameData.put("UserDetails", savedPlayerData);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    JSONArray savedSelectedCards = new JSONArray();
                    // Cards currently in the centre, each saved with its seat, card, rank and
                    // suit.
                    for (int i = 0; i < playedCards.size(); i++) {
                        JSONObject obj = new JSONObject();
                        try {
                            obj.put("si", ((PlayedCard) playedCards.get(i)).getSeat());
                            obj.put("cards", ((PlayedCard) playedCards.get(i)).getCard());
                            obj.put("rank", ((PlayedCard) playedCards.get(i)).getRank());
                            obj.put("suit", ((PlayedCard) playedCards.get(i)).getSuit());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        savedSelectedCards.put(obj);
                    }
                    try {
                        gameData.put("CenterCards", savedSelectedCards);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    JSONObject tricksData = new JSONObject();
                    JSONArray tricksArray = new JSONArray();
                    // A JSONException anywhere in this loop skips the put of "TrickList", so a
                    // save holds either every trick or none.
                    try {
                        for (int i = 0; i < allCards.size(); i++) {
                            JSONObject innerObject = new JSONObject();
                            // Each trick is wrapped in a one-element "tricks" array whose "key" is
                            // the trick's index. For example, the third trick gets key 2.
                            innerObject.put("winnerSeat", ((HandState) allCards.get(i)).getNormalCount());
                            JSONArray trickDetailsArray = new JSONArray();
                            JSONObject trickDetails = new JSONObject();
                            trickDetails.put("key", i);
                            trickDetails.put("seatindex", ((HandState) allCards.get(i)).getMindiCount());
                            JSONArray cardss = new JSONArray();
                            for (int j = 0; j < ((HandState) allCards.get(i)).getCards().size(); j++) {
                                cardss.put(((PlayedCard) ((HandState) allCards.get(i)).getCards().get(j)).getCard().toString());
                            }
                            trickDetails.put("Cards", cardss);
                            trickDetailsArray.put(trickDetails);
                            innerObject.put("tricks", trickDetailsArray);
                            tricksArray.put(innerObject);
                        }
                        tricksData.put("TrickList", tricksArray);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    try {
                        gameData.put("Tricks", tricksData);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // The false flag matches the JsonFileLoader.loadJson(…, false) calls in
                    // onCreate, so a save written here is the one a resume reads.
                    new JsonFileWriter().saveJson(getApplicationContext(), gameData, false);
                    Log.d("Time--->Ending", "" + SystemClock.currentThreadTimeMillis());
                    Log.e("SaveData", "" + gameData.toString());
                } else {
                    GamePreferences.setGameSaved(false);
                }
            }
        };
        // run() executes on the calling thread, so the state is saved before returning
        thread.run();
        try {
            thread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }


    /**
     * Sorts and re-lays the top, left and right hands. The two extra hands are sorted only in a
     * six-player game.
     */
    public void sortAllHands(Boolean isUserAction) {
        Collections.sort(topCards);
        Collections.sort(leftCards);
        Collections.sort(rightCards);
        animateCardsMove(isUserAction, 0, topCards, ViewIds2.topCardsLayout, true, true);
        animateCardsMove(isUserAction, 0, leftCards, ViewIds2.leftCardsLayout, true, true);
        animateCardsMove(isUserAction, 0, rightCards, ViewIds2.rightCardsLayout, false, true);
        if (GameUtils.playerCount == 6) {
            Collections.sort(eastHand);
            Collections.sort(bottomLeftViews);
            animateCardsMove(isUserAction, 0, eastHand, ViewIds2.eastHandLayout, true, true);
            animateCardsMove(isUserAction, 0, bottomLeftViews, ViewIds2.bottomLeftLayout, false, true);
        }
    }

    /**
     * Empty on purpose: the back key does nothing here. Leaving the table goes through the ivXP
     * confirmation instead.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onClick(View v) {
        // ignore clicks that follow the previous one within 250 ms
        if (SystemClock.elapsedRealtime() - lastClickTime < 250)
            return;
        lastClickTime = SystemClock.elapsedRealtime();
        // Most branches below return at once while the history banner is visible, so controls
        // underneath it don't react.
        if (v == findViewById(ViewIds2.ivXP)) {
            if (bannerLayout.getVisibility() == View.VISIBLE)
                return;
            boardRenderer.playTapSound();
            hideHintPanel(false);
            hideSlot("ARE YOU SURE ?", " if you leave the table,you will lose your Boot Amount");
        } else if (v == scoreText) {
            if (bannerLayout.getVisibility() == View.VISIBLE)
                return;
            boardRenderer.playTapSound();
            View bannerView = findViewById(ViewIds2.layoutHintsContainer);
            // Slides the hints container in from x = -GameUtils.screenWidth to 0 over 300 ms.
            ObjectAnimator moveRefresh = ObjectAnimator.ofFloat(bannerView, View.X, -GameUtils.screenWidth, 0).setDuration(300);
            if (hintPanel.getVisibility() == View.VISIBLE) {
                hideHintPanel(true);
            } else {
                isActive = true;

                hideBannerAd();

                hintPanel.setVisibility(View.VISIBLE);
                hintPanel.bringToFront();
                moveRefresh.start();
                // The checkbox is resynced with the stored sound preference each time the panel
                // opens.
                if (GamePreferences.isSoundEnabled()) {
                    soundCheckBox.setChecked(true);
                } else {
                    soundCheckBox.setChecked(false);
                }
                {
                    if (!GamePreferences.isPur()) {
                        FrameLayout adContainer = (FrameLayout) findViewById(ViewIds2.ad_container_quit);
                        NativeAdView adLayout = (NativeAdView) getLayoutInflater().inflate(LayoutIds.ad_unified, null);
                        adContainer.setVisibility(View.VISIBLE);
                        adContainer.removeAllViews();
                        adContainer.addView(adLayout);
                        // While an ad loads, the header shows and the progress bar is hidden. The
                        // callback flips both once an ad is bound, and sets them back on a null
                        // ad.
                        adLayout.findViewById(ViewIds2.tvHeader).setVisibility(View.VISIBLE);
                        adLayout.findViewById(ViewIds2.progressBar).setVisibility(View.GONE);
                        GameUtils.getAdsManager(this, getApplicationContext()).loadNativeAd(new NativeAdCallback() {
                            @Override
                            public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                                if (unifiedNativeAd != null) {
                                    // The panel may have closed while the ad was loading. The ad
                                    // is bound only if the container is still visible.
                                    if (findViewById(ViewIds2.layoutHintsContainer).getVisibility() == View.VISIBLE) {
                                        isPaused2 = true;
                                        sizeAdViewLayout(adLayout);
                                        populateNativeAd(unifiedNativeAd, adLayout);
                                        adLayout.findViewById(ViewIds2.tvHeader).setVisibility(View.GONE);
                                        adLayout.findViewById(ViewIds2.progressBar).setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    // A null ad triggers a reload rather than leaving the slot
                                    // bound to nothing.
                                    GameUtils.getAdsManager(PlayingOffline.this, getApplicationContext()).reloadNativeAd();
                                    adLayout.findViewById(ViewIds2.tvHeader).setVisibility(View.VISIBLE);
                                    adLayout.findViewById(ViewIds2.progressBar).setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                }
            }
        } else if (v == findViewById(ViewIds2.backImage)) {
            if (bannerLayout.getVisibility() == View.VISIBLE)
                return;
            boardRenderer.playTapSound();
            if (backImage.getAnimation() != null) {
                backImage.clearAnimation();
            }
            // The chest is made unclickable before coins are awarded, so a second tap can't
            // collect twice.
            isGameOver = false;
            findViewById(ViewIds2.backImage).setClickable(false);
            backImage.setBackgroundResource(DrawableIds.calender_bg_blur);
            awardCoins();
        } else if (v == highlightLayerC) {
            if (bannerLayout.getVisibility() == View.VISIBLE)
                return;
            // The hint panel is closed first so it isn't left open behind the profile screen.
            if (findViewById(ViewIds2.layoutHintsContainer).getVisibility() == View.VISIBLE) {
                hideHintPanel(false);
            }
            boardRenderer.playTapSound();
            startActivity(new Intent(PlayingOffline.this, UserProfile.class));
            overridePendingTransition(AttrIds.scaleup, 0);
        } else if (v == findViewById(ViewIds2.imgHintClose) || v == findViewById(ViewIds2.layoutHintCloseRight)) {
            boardRenderer.playTapSound();
            isActive = false;
            hideHintPanel(true);
        } else if (v == closeHistoryButton) {
            boardRenderer.playTapSound();
            setSoundsEnabled(false);
            isActive = false;
            loadBannerAd();
            bannerLayout.setVisibility(View.GONE);
        } else if (v == passButton) {
            boardRenderer.playTapSound();
            // Paging stops at the first page and does not wrap.
            int currentItem = handPager.getCurrentItem();
            if (currentItem != 0) {
                handPager.setCurrentItem(currentItem - 1);
            }
        } else if (v == secondButton) {
            boardRenderer.playTapSound();
            int currentItem = handPager.getCurrentItem();

            // Paging stops at the last page and does not wrap.
            if (currentItem != handPager.getAdapter().getCount() - 1) {
                handPager.setCurrentItem(currentItem + 1);
            }
        } else if (v == findViewById(ViewIds2.distributeButton)) {
            if (bannerLayout.getVisibility() == View.VISIBLE)
                return;
            boardRenderer.playTapSound();
            resetRoundViews();
            distributeDiscards();
        } else if (v == findViewById(ViewIds2.remainingCardsButton)) {
            if (bannerLayout.getVisibility() == View.VISIBLE)
                return;
            boardRenderer.playTapSound();
            if (findViewById(ViewIds2.layoutHintsContainer).getVisibility() == View.VISIBLE) {
                hideHintPanel(false);
            }
            showRemainingCardsDialog();
        } else if (v == findViewById(ViewIds2.historyButton)) {
            boardRenderer.playTapSound();
            // History opens on the last page. With no pages, only a toast is shown.
            if (handPager.getAdapter().getCount() > 0) {
                if (findViewById(ViewIds2.layoutHintsContainer).getVisibility() == View.VISIBLE) {
                    hideHintPanel(false);
                }
                setSoundsEnabled(true);
                isActive = true;
                hideBannerAd();
                bannerLayout.bringToFront();
                bannerLayout.setVisibility(View.VISIBLE);
                handPager.setCurrentItem(handPager.getAdapter().getCount() - 1);
            } else {
                Toast.makeText(this, "NO HISTORY", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returning here skips setContentView and every view lookup. onResume repeats the check so
        // it never touches views that were never bound.
        if (checkPidChanged()) {
            return;
        }
        setContentView(LayoutIds.activity_playing);
        GameUtils.gamePhase = GamePhase.CREATED;
        PlayingOffline.instance = this;
        updateCardBackVisibility();

        Dashboard.openedGame = true;

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        resetRoundViews();


        // Chips at the start of this session. They are saved as "started_coins".
        sessionStartTime = GamePreferences.getChips();
        cardHeight = DisplayUtils.scaleWidth(90);
        // Card width is 0.736 of card height. For example, a height of 90 px gives (int)66.24 = 66
        // px.
        cardWidth2 = (int) (cardHeight * 0.7360000014305115);
        resumeGame = getIntent().getBooleanExtra("RESUME", false);
        // A resume first reads only the table settings. Deck choice and view setup below depend on
        // playerCount and deckType, and the full state is restored later, after dealNewGame.
        if (resumeGame) {
            JSONObject loaded = JsonFileLoader.loadJson(getApplicationContext(), false);
            if (loaded != null) {
                try {
                    GameUtils.bootValue = loaded.getLong("bootValue");
                    GameUtils.offlineMode = loaded.getString("Modes");
                    GameUtils.playerCount = loaded.getInt("NumberOfPlayers");
                    GameUtils.deckType = loaded.getInt("Deck");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
        Dashboard.coinsWhenStarted = GamePreferences.getChips();
        setupViews();
        // With four players, deckType 2 selects the alt set and 1 the main set. Any other value
        // leaves cardImageIds and cardIds as they were. Other player counts always use the default
        // set.
        if (GameUtils.playerCount == 4) {
            if (GameUtils.deckType == 2) {

                cardImageIds = Card.altImageIds;
                cardIds = Card.altKeys;

            } else if (GameUtils.deckType == 1) {

                cardImageIds = Card.mainImageIds;
                cardIds = Card.mainKeys;

            }

        } else {
            cardImageIds = Card.defaultImageIds;
            cardIds = Card.defaultKeys;
        }
        // These static counters would otherwise carry over from an earlier table. They are zeroed
        // before dealing.
        hintCount = 0;
        correctCount = 0;
        charkatSeen = 0;
        laalSeen = 0;
        cardsPerHand = 0;
        fulliPending = 0;
        charkatPending = 0;
        bonusCount = 0;
        phaseIdle = 0;
        bonusCount2 = 0;
        coinTotal = 0;
        levelNumber = 0;
        dealNewGame(false);
        // The centre list is replaced after dealNewGame, so it starts empty unless
        // restoreGameState fills it.
        playedCards = null;
        playedCards = new ArrayList();
        playedCards.clear();


        isActive = false;
        adView = (AdView) findViewById(ViewIds2.adView);
        adView.setTag(false);
        adView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        loadBannerAd();


        if (resumeGame) {
            JSONObject loaded = JsonFileLoader.loadJson(getApplicationContext(), false);
            if (loaded != null) {
                try {
                    // The phase is refreshed 750 ms later, once the restored views exist.
                    restoreGameState(loaded);
                    if (delayHandler != null) {
                        delayHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                refreshPhase();
                            }
                        }, 750);
                    }
                } catch (Exception ex) {
                    // If restoring fails, the game falls back to a fresh deal: the chest is reset,
                    // its timer restarted, and the centre cleared. The return skips the chest
                    // handling below.
                    ex.printStackTrace();
                    isGameOver = false;
                    magicChestDataIndex = 0;
                    startTurnTimer(betThresholds[0] * 1000);
                    playedCards.clear();
                    if (delayHandler != null) {
                        delayHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                settleCoins();
                            }
                        }, 1500);
                    }
                    return;
                }
            } else {
                // With no saved file, the hand is dealt after 1500 ms. isGameOver is still false,
                // so the chest timer starts below.
                if (delayHandler != null) {
                    delayHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            settleCoins();
                        }
                    }, 1500);
                }
            }
            // A restored finished chest shows "Collect" and blinks, and is made clickable.
            // Otherwise its countdown resumes.
            if (isGameOver) {
                Log.e("if", "if");
                isGameOver = true;
                magicChestTimerCount = 0;
                findViewById(ViewIds2.backImage).setClickable(true);
                backImage.setBackgroundResource(DrawableIds.chest_collect);
                backImage.startAnimation(blinkAnimation);
                badgeText.setText("Collect");
                boardRenderer.playAlertSound();
            } else {
                Log.e("el", "el");
                if (magicChestTimerCount != 0) {
                    // The remaining seconds are scaled to milliseconds. For example, 300 s gives
                    // 300000 ms. A count of 0 restarts from the first threshold.
                    startTurnTimer(magicChestTimerCount * 1000L);
                } else {
                    startTurnTimer(betThresholds[0] * 1000);
                }

            }
        } else {
            isGameOver = false;
            magicChestDataIndex = 0;
            startTurnTimer(betThresholds[0] * 1000);
            if (delayHandler != null) {
                delayHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        settleCoins();
                    }
                }, 750);
            }
        }
        // Setting a listener makes the view clickable, so taps on it are consumed and don't reach
        // the views behind it.
        findViewById(ViewIds2.frameLayoutDashboard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        setSoundsEnabled(true);
    }

    /**
     * Rebinds the profile header on every return to the screen. Badge positions are applied after
     * a 375 ms delay.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (checkPidChanged()) {
            return;
        }
        enableImmersiveMode();
        PlayingOffline.instance = this;
        coinsLabel.setText(GamePreferences.getUserName());
        bootValueLabel.setText(String.format("%s", GameUtils.formatScore(GamePreferences.getChips())));
        ImageUtils.loadUserAvatar(this, avatarOne);
        setSoundsEnabled(false);
        if (delayHandler != null) {
            delayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Sizes scale from a 51-unit base with integer arithmetic, multiplying before
                    // dividing. With _ts = 51: width 117, side margin 130, bottom margin 85.
                    int _ts = DisplayUtils.scaleWidth(51);
                    FrameLayout.LayoutParams _tp1 = (FrameLayout.LayoutParams) findViewById(ViewIds2.ivstage).getLayoutParams();
                    _tp1.width = _ts * 117 / 51;
                    _tp1.height = _ts;
                    _tp1.rightMargin = _ts * 130 / 51;
                    _tp1.bottomMargin = _ts * 85 / 51;
                    // 81 is Gravity.BOTTOM (80) | Gravity.CENTER_HORIZONTAL (1).
                    _tp1.gravity = 81;
                    FrameLayout.LayoutParams _tp2 = (FrameLayout.LayoutParams) findViewById(ViewIds2.ivthr).getLayoutParams();
                    _tp2.width = _ts * 117 / 51;
                    _tp2.height = _ts;
                    _tp2.leftMargin = _ts * 130 / 51;
                    _tp2.bottomMargin = _ts * 85 / 51;
                    _tp2.gravity = 81;

                    restorePlacedCards();
                    dealCardsAnimated(0);
                    // Card touch is re-enabled only while isDealing is true.
                    if (isDealing) {
                        updateCardTouch();


                    }
                }
            }, 375);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stores today's date on every stop. Calendar.MONTH is zero-based, so January is stored as
        // 0.
        Calendar calenderss = Calendar.getInstance();
        int currentDay = calenderss.get(Calendar.DATE);
        int currentMonth = calenderss.get(Calendar.MONTH);
        int currentYear = calenderss.get(Calendar.YEAR);
        GamePreferences.setDayCount(currentDay);
        GamePreferences.setMonth(currentMonth);
        GamePreferences.setYear(currentYear);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The banner ad is refreshed when focus returns and hidden when it is lost.
        if (hasFocus) {
            loadBannerAd();
        } else {
            hideBannerAd();
        }
    }
    TextView messageLabel;
    TextView winStatusText;
    ArrayList countSet;

    /**
     * Acts only on an ad that exists, is visible and is tagged as loaded. The tag is set to false
     * after destroy, so further calls do nothing. The tag must already hold a Boolean;
     * loadBannerAd sets it when it first finds the view.
     */
    public void hideBannerAd() {
        if (adView != null && adView.getVisibility() == View.VISIBLE && (Boolean) adView.getTag()) {
            adView.pause();
            adView.setVisibility(View.INVISIBLE);
            adView.destroy();
            adView.setTag(false);

        }
    }

    @SuppressWarnings("unchecked")
    public Boolean hasHigherRank2(Card card, ArrayList cards) {
        Boolean isHigherRank = false;

        for (int index = 0; index < cards.size(); index++) {

            if (((Card) cards.get(index)).getRank() >= card.getRank()) {

                isHigherRank = true;
                break;
            }
        }

        return isHigherRank;
    }

    /**
     * Records one finished round for the rounds pager. playedCards must hold at least one card,
     * since its first entry supplies the seat and the message. The list is copied, so clearing the
     * caller's list afterwards leaves the stored round intact.
     */
    @SuppressWarnings("unchecked")
    public void addRound(int normalCount, ArrayList playedCards, String suit) {
        HandState handState = new HandState();
        ArrayList arrayList = new ArrayList<>();
        arrayList.addAll(playedCards);
        handState.setMindiCount(((PlayedCard) playedCards.get(0)).getSeat());
        handState.setMessage(((PlayedCard) playedCards.get(0)).getSuit());
        handState.setCards(arrayList);
        // The title is set from leadSuit only while trumpSuit is non-empty.
        if (!this.trumpSuit.equals("")) {

            handState.setTitle(leadSuit);
        }
        // The pager compares normalCount with seat numbers to choose which card to tint, so
        // callers pass a seat here.
        handState.setNormalCount(normalCount);
        handState.setSuit(suit);
        allCards.add(handState);
        handPager = (ViewPager) findViewById(ViewIds2.helpPager);

        // If the pager has no adapter yet or the refresh throws, the error is only logged. The
        // round stays in allCards and appears on the next refresh.
        try {
            handPager.getAdapter().notifyDataSetChanged();
        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    /**
     * There are three cases. When the activity is finishing, a purchase has been made or there is
     * no network, the ad view is only hidden. On the first call the view is only found, tagged as
     * not loaded and kept from taking focus. No request is made then, so a later call is needed to
     * load.
     */
    void loadBannerAd() {
        if (isFinishing() || GamePreferences.isPur() || !GamePreferences.isNetworkConnected(this)) {

            findViewById(ViewIds2.adView).setVisibility(View.INVISIBLE);
        } else if (adView != null) {
            adView.loadAd(new AdRequest.Builder().build());
            adView.setAdListener(new AdListener() {

                @Override
                public void onAdFailedToLoad(LoadAdError errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    // Tagging false on failure keeps hideBannerAd from acting on an ad that never
                    // loaded.
                    adView.setTag(false);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setTag(true);
                    // A loaded ad is shown only while the window has focus and the overlay is not
                    // visible. Otherwise it goes through hideBannerAd, which now sees the true
                    // tag.
                    if (hasWindowFocus() && !(findViewById(ViewIds2.overlayLayout)
                            .getVisibility() == View.VISIBLE)) {
                        updateBannerAd();
                    } else {
                        hideBannerAd();
                    }
                }
            });
        } else {
            isActive = false;
            adView = (AdView) findViewById(ViewIds2.adView);
            adView.setTag(false);

            adView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        }

    }

    private class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);

            // Shows the 1-based page number. While a swipe is in progress, position is the
            // leftmost visible page, so the number follows that page until the scroll settles.
            pageNumberText.setText(position + 1 + "");

        }
    }

    public void resetRoundViews() {
        findViewById(ViewIds2.roundAnimView1).setVisibility(View.INVISIBLE);
        findViewById(ViewIds2.roundAnimView2).setVisibility(View.INVISIBLE);
        findViewById(ViewIds2.roundAnimView3).setVisibility(View.INVISIBLE);
        findViewById(ViewIds2.roundAnimView4).setVisibility(View.INVISIBLE);
        findViewById(ViewIds2.roundAnimView5).setVisibility(View.INVISIBLE);
        findViewById(ViewIds2.roundAnimView6).setVisibility(View.INVISIBLE);
        // Null entries are skipped; every other set is cancelled after the views are hidden.
        for (int i = 0; i < this.animatorSets.size(); i++) {
            if (this.animatorSets.get(i) != null) {
                ((AnimatorSet) this.animatorSets.get(i)).cancel();
            }
        }

    }

    @SuppressWarnings("unchecked")
    public void endRound(boolean showCardGlow) {
        this.isActive = true;
        hideBannerAd();

        if ((this.phaseIdle + coinTotal) != 13) {
            sortAllHands(true);
        }

        // handCards is reused as the list of achievement and quest keys shown by the
        // AchievementToast at the end, so it must be emptied before any key is added.
        this.handCards.clear();

        // Click listeners are dropped so the table cannot be used while the result is shown.
        backButton.setOnClickListener(null);
        actionButton.setOnClickListener(null);
        scoreText.setOnClickListener(null);
        highlightLayerC.setOnClickListener(null);

        if (bannerLayout.getVisibility() == View.VISIBLE) {
            bannerLayout.setVisibility(View.GONE);

        }

        if (this.resultDialog != null) {
            if (this.resultDialog.isShowing()) {
                this.resultDialog.dismiss();
            }
        }
        if ((this.hintPanel.getVisibility() == View.VISIBLE)) {

            hideHintPanel(false);
        }
        // Resumes the delayed callbacks (false resumes) that the remaining-cards dialog or the
        // history panel closed above held, so the coins paid below land and the result runs on.
        setSoundsEnabled(false);

        if (DisplayUtils.isActivityRunning(MyBaseClassActivity.currentActivity, UserProfile.class)) {
            String str = GameUtils.profileClosePageKey;
            Intent toP = new Intent(str);

            LocalBroadcastManager.getInstance(this).sendBroadcast(toP);

        }

        GameUtils.gamePhase = GamePhase.ROUND_OVER;

        // Clearing the recorded rounds leaves the pager with a count of 0 for the next game.
        this.allCards.clear();
        this.currentAnswer = "";
        this.allowOffSuit = false;

        float level;

        // Win streaks for the three, five and ten game row achievements
        if (showCardGlow) {

            if (!GamePreferences.isThreeRowRewardClaimed()) {

                // Each stored streak rises by one per win and stops at its cap: 3 here, and 5 and
                // 10 for the two blocks below. Once the stored value equals the cap the whole
                // block is skipped, so the streak stays at the cap from then on.
                if (GamePreferences.getDeckIndex() != 3) {
                    if (this.cardIndexA == 3) {
                        this.cardIndexA = 3;
                        GamePreferences.setDeckIndex(3);
                    } else {

                        this.cardIndexA += 1;
                        GamePreferences.setDeckIndex(this.cardIndexA);

                    }

                }
            }

            if (!(GamePreferences.isFiveRowRewardClaimed())) {
                if (GamePreferences.getExperience() != 5) {
                    if (this.cardIndexB == 5) {
                        this.cardIndexB = 5;

                        GamePreferences.setExperience(5);
                    } else {

                        this.cardIndexB += 1;
                        GamePreferences.setExperience(this.cardIndexB);
                    }

                }
            }

            if (!(GamePreferences.isTenRowRewardClaimed())) {
                if (GamePreferences.getFoldCount() != 10) {
                    if (this.cardCount3 == 10) {

                        this.cardCount3 = 10;
                        GamePreferences.setFoldCount(10);
                    } else {
                        this.cardCount3 += 1;
                        GamePreferences.setFoldCount(this.cardCount3);

                    }

                }
            }

            // These checks must follow the streak updates, so that the win which brings a streak
            // to its cap grants the achievement in this same call. The achieved flag keeps each
            // one from being granted twice.
            if (!GamePreferences.isThreeRowRewardClaimed()) {
                if (!GamePreferences.isThreeGameRowAchieved()) {
                    if (GamePreferences.getDeckIndex() == 3) {
                        this.handCards.add("Achievements-Three Game Row");

                        GamePreferences.setThreeGameRowAchieved(true);

                    }

                }
            }
            if (!(GamePreferences.isFiveRowRewardClaimed())) {
                if (!GamePreferences.isFiveGameRowAchieved()) {
                    if (GamePreferences.getExperience() == 5) {
                        this.handCards.add("Achievements-Five Game Row");

                        GamePreferences.setFiveGameRowAchieved(true);

                    }

                }

            }

            if (!(GamePreferences.isTenRowRewardClaimed())) {
                if (!GamePreferences.isTenGameRowAchieved()) {
                    if (GamePreferences.getFoldCount() == 10) {
                        this.handCards.add("Achievements-Ten Game Row");

                        GamePreferences.setTenGameRowAchieved(true);
                    }

                }

            }

        } else {

            // A loss resets the streak to 0, unless the field has already reached the cap, in
            // which case the stored cap is kept.
            if (!GamePreferences.isThreeRowRewardClaimed()) {

                if (GamePreferences.getDeckIndex() != 3) {
                    if (this.cardIndexA != 3) {
                        this.cardIndexA = 0;
                        GamePreferences.setDeckIndex(0);
                    } else if (this.cardIndexA == 3) {
                        this.cardIndexA = 3;
                        GamePreferences.setDeckIndex(3);
                    }

                }
            }

            if (!(GamePreferences.isFiveRowRewardClaimed())) {
                if (GamePreferences.getExperience() != 5) {
                    if (this.cardIndexB != 5) {
                        this.cardIndexB = 0;
                        GamePreferences.setExperience(0);
                    } else if (this.cardIndexB == 5) {
                        this.cardIndexB = 5;

                        GamePreferences.setExperience(5);
                    }

                }
            }

            if (!(GamePreferences.isTenRowRewardClaimed())) {
                if (GamePreferences.getFoldCount() != 10) {
                    if (this.cardCount3 != 10) {
                        this.cardCount3 = 0;
                        GamePreferences.setFoldCount(0);
                    } else if (this.cardCount3 == 10) {
                        this.cardCount3 = 10;
                        GamePreferences.setFoldCount(10);
                    }

                }
            }

        }

        saveGameState();

        // The pot is the per-player stake times the seat count, and the winners split it evenly
        // with long division. With a stake of 100, four players give 400, so each of the two
        // winners gets 200. Six players give 600, so each of the three winners gets 200.
        long startTime = GameUtils.bootValue * GameUtils.playerCount;

        float level2 = GamePreferences.getLevel();

        if (showCardGlow) {
            setPaused(true);

            if (GameUtils.playerCount == 4) {

                startTopAnimation();

                startFinalAnimation();

                this.boardRenderer.playWinSound();

                // When the static isPaused flag is set, every winner gets one extra stake on top
                // of the share. The losers are also passed a single stake, with the second
                // argument false. With a stake of 100 and four players, the winners receive 300
                // each and the losers 100.
                if (isPaused) {

                    showCoinChange(bottomSeat, true, (startTime / 2) + GameUtils.bootValue, false);

                    showCoinChange(topSeat, true, (startTime / 2) + GameUtils.bootValue, false);

                    showCoinChange(SLOT_TOP_LEFT, false, GameUtils.bootValue, false);

                    showCoinChange(southSeat, false, GameUtils.bootValue, false);

                } else {

                    showCoinChange(bottomSeat, true, startTime / 2, false);

                    showCoinChange(topSeat, true, startTime / 2, false);

                }
                // The best hand record stores the plain share only, never the extra stake added
                // above.
                if (GamePreferences.getHighHandWin() < (startTime / 2)) {

                    GamePreferences.setHighHandWin(startTime / 2);
                }

            } else {

                startTopAnimation();

                startBottomAnimation();

                startRightAnimation();

                this.boardRenderer.playWinSound();

                if (isPaused) {

                    showCoinChange(bottomSeat, true, (startTime / 3) + GameUtils.bootValue, false);

                    showCoinChange(SLOT_TOP_LEFT, true, (startTime / 3) + GameUtils.bootValue, false);

                    showCoinChange(southSeat, true, (startTime / 3) + GameUtils.bootValue, false);

                    showCoinChange(leftSeat, false, GameUtils.bootValue, false);

                    showCoinChange(SLOT_RIGHT, false, GameUtils.bootValue, false);

                    showCoinChange(topSeat, false, GameUtils.bootValue, false);

                } else {

                    showCoinChange(bottomSeat, true, startTime / 3, false);

                    showCoinChange(SLOT_TOP_LEFT, true, startTime / 3, false);

                    showCoinChange(southSeat, true, startTime / 3, false);

                }
                if (GamePreferences.getHighHandWin() < (startTime / 3)) {

                    GamePreferences.setHighHandWin(startTime / 3);

                }

            }

            if (GamePreferences.getChips() > GamePreferences.getHighChipLead()) {

                GamePreferences.setHighChipLead(GamePreferences.getChips());
            }

            GamePreferences.setGamesWon(GamePreferences.getGamesWon() + 1);

            // A win adds 0.2 to the level and a loss adds 0.1; the sum is computed in double and
            // stored back as float.
            level = (float) ((double) level2 + 0.2);

            GamePreferences.setLevel(level);

            // Only the first win moves the stake level from 0 to 1, so the inner check is reached
            // once and the welcome achievement can only be granted on that win.
            if (GamePreferences.getStakeLevel() == 0) {

                GamePreferences.setStakeLevel(1);

                if (!(GamePreferences.isWelcomeRewardClaimed())) {
                    if (!GamePreferences.isWelcomeToMindiAchieved()) {
                        if (GamePreferences.getStakeLevel() == 1) {
                            this.handCards.add("Achievements-Welcome to Mindi");

                            GamePreferences.setWelcomeToMindiAchieved(true);

                        }

                    }
                }

            }

            if (GameUtils.playerCount == 4) {

                GamePreferences.setGameCount(GamePreferences.getGameCount() + 1);

                GamePreferences.setBonus(GamePreferences.getBonus() + 1);

                if (!GamePreferences.isFourPlayerQuestClaimed()) {
                    // The check is equality rather than at least: the quest fires on the exact win
                    // that makes the counter match the target, and the shown flag stops repeats.
                    if (GamePreferences.getBonus() == Dashboard.questWinTarget) {
                        if (!GamePreferences.isShow4PlayerGameWin()) {
                            this.handCards.add("Quests-4 Player Games Won");

                            GamePreferences.setShow4PlayerGameWin(true);
                        }

                    }

                }

                if (!(GamePreferences.isFourPlayerRewardClaimed())) {
                    if (!GamePreferences.isFourPlayerAchieved()) {
                        if (GamePreferences.getGameCount() == Dashboard.achievementWinTarget) {

                            this.handCards.add("Achievements-4 Player Games Won");

                            GamePreferences.setFourPlayerAchieved(true);
                        }

                    }

                }

            } else if (GameUtils.playerCount == 6) {

                GamePreferences.setHandCount(GamePreferences.getHandCount() + 1);

                GamePreferences.setCheckpoint(GamePreferences.getCheckpoint() + 1);

                if (!(GamePreferences.isSixPlayerQuestClaimed())) {
                    if (GamePreferences.getCheckpoint() == Dashboard.questWinTarget) {
                        if (!GamePreferences.isShow6PlayerGameWin()) {
                            this.handCards.add("Quests-6 Player Games Won");

                            GamePreferences.setShow6PlayerGameWin(true);

                        }

                    }
                }

                if (!(GamePreferences.isAutoPlay())) {
                    if (!GamePreferences.isSixPlayerAchieved()) {
                        if (GamePreferences.getHandCount() == Dashboard.achievementWinTarget) {
                            this.handCards.add("Achievements-6 Player Games Won");

                            GamePreferences.setSixPlayerAchieved(true);
                        }

                    }
                }

            }

        } else {

            setPaused(false);

            if (GameUtils.playerCount == 4) {

                startBottomAnimation();

                startRightAnimation();

                this.boardRenderer.playWinSound();

                if (isPaused) {

                    showCoinChange(SLOT_TOP_LEFT, true, (startTime / 2) + GameUtils.bootValue, false);

                    showCoinChange(southSeat, true, (startTime / 2) + GameUtils.bootValue, false);

                    showCoinChange(bottomSeat, false, GameUtils.bootValue, false);

                    showCoinChange(topSeat, false, GameUtils.bootValue, false);

                } else {

                    showCoinChange(SLOT_TOP_LEFT, true, startTime / 2, false);

                    showCoinChange(southSeat, true, startTime / 2, false);

                }

            } else {

                startLeftAnimation();

                startFinalAnimation();

                startTopRightAnimation();

                this.boardRenderer.playWinSound();

                if (isPaused) {

                    showCoinChange(leftSeat, true, (startTime / 3) + GameUtils.bootValue, false);

                    showCoinChange(topSeat, true, (startTime / 3) + GameUtils.bootValue, false);

                    showCoinChange(SLOT_RIGHT, true, (startTime / 3) + GameUtils.bootValue, false);

                    showCoinChange(bottomSeat, false, GameUtils.bootValue, false);

                    showCoinChange(SLOT_TOP_LEFT, false, GameUtils.bootValue, false);

                    showCoinChange(southSeat, false, GameUtils.bootValue, false);

                } else {

                    showCoinChange(leftSeat, true, startTime / 3, false);

                    showCoinChange(topSeat, true, startTime / 3, false);

                    showCoinChange(SLOT_RIGHT, true, startTime / 3, false);

                }

            }

            level = (float) ((double) level2 + 0.1);

            GamePreferences.setLevel(level);

        }

        // The Mendicot quest and achievement are checked after both a win and a loss, but only
        // while isPaused is set.
        if (isPaused) {

            if (!(GamePreferences.isMindicotQuestClaimed())) {
                if (GamePreferences.getDiamonds() == Dashboard.mendicotQuestTarget) {
                    if (!GamePreferences.isShowMendicot()) {
                        this.handCards.add("Quests-Mendicot");

                        GamePreferences.setShowMendicot(true);
                    }

                }
            }

            if (!(GamePreferences.isMindicotRewardClaimed())) {
                if (!GamePreferences.isMendicotAchieved()) {

                    if (GamePreferences.getCoinCount() == Dashboard.mendicotAchievementTarget) {
                        this.handCards.add("Achievements-Mendicot");

                        GamePreferences.setMendicotAchieved(true);

                    }

                }
            }

        }

        // This must run only after every check above has had the chance to add a key; an empty
        // list is passed as it is.
        new AchievementToast(this, this.handCards);

        // floor turns the fractional level into whole levels. At 6.9 a win adds 0.2, giving 7.1,
        // which reaches the level 7 threshold here.
        AchievementTracker.checkLevelAchievement(this, (int) Math.floor(GamePreferences.getLevel()), 7, true);
        AchievementTracker.checkLevelAchievement(this, (int) Math.floor(GamePreferences.getLevel()), 25, true);
        AchievementTracker.checkLevelAchievement(this, (int) Math.floor(GamePreferences.getLevel()), 50, true);

    }

    public void logMap(Map map) {

        // Every entry is logged at error level. Keys are cast to String, so a map with other key
        // types throws ClassCastException.
        for (Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator(); iterator.hasNext(); ) {
            Map.Entry entry = (Map.Entry) iterator.next();

            Log.e("Key : " + (String) entry.getKey(), " Value : " + entry.getValue());
        }

    }

    /**
     * Shows one page per entry in allCards. Each page lays the round's played cards around a table
     * and tints the card of the seat named by that round's normal count.
     */
    public class RoundsPagerAdapter extends PagerAdapter {

        private Context context;

        int cardHeight;

        private RoundsPagerAdapter(Context context) {
            this.context = context;
        }

        private void layoutPage(int position, ViewGroup page) {

            cardHeight = DisplayUtils.scaleWidth(140);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) page.findViewById(ViewIds2.roundTable)
                    .getLayoutParams();
            // The table width keeps a 220 to 140 ratio to its height, and multiplying before
            // dividing keeps integer precision. A height of 280 gives 440.
            layoutParams.width = 220 * cardHeight / 140;
            layoutParams.height = cardHeight;

            ImageView upperRightCardView = (ImageView) page.findViewById(ViewIds2.upperRightCard);

            FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) upperRightCardView.getLayoutParams();
            layoutParams2.width = DisplayUtils.scaleWidth(48);

            // Card height is the width times 1.3448, truncated to int, so a scaled width of 48
            // gives 64.
            layoutParams2.height = (int) (DisplayUtils.scaleWidth(48) * 1.3448);
            layoutParams2.leftMargin = DisplayUtils.scaleWidth(40);

            if (GameUtils.playerCount == 4) {
                layoutParams2.bottomMargin = DisplayUtils.scaleWidth(0);
            } else {
                layoutParams2.bottomMargin = DisplayUtils.scaleWidth(20);
            }

            ImageView lowerRightCardView = (ImageView) page.findViewById(ViewIds2.lowerRightCard);

            FrameLayout.LayoutParams layoutParams3 = (FrameLayout.LayoutParams) lowerRightCardView.getLayoutParams();
            layoutParams3.width = DisplayUtils.scaleWidth(48);

            layoutParams3.height = (int) (DisplayUtils.scaleWidth(48) * 1.3448);
            layoutParams3.leftMargin = DisplayUtils.scaleWidth(40);

            layoutParams3.bottomMargin = DisplayUtils.scaleWidth(-20);

            ImageView topCardView = (ImageView) page.findViewById(ViewIds2.topCard);

            FrameLayout.LayoutParams layoutParams5 = (FrameLayout.LayoutParams) topCardView.getLayoutParams();
            layoutParams5.width = DisplayUtils.scaleWidth(48);

            layoutParams5.height = (int) (DisplayUtils.scaleWidth(48) * 1.3448);

            layoutParams5.bottomMargin = DisplayUtils.scaleWidth(30);

            ImageView upperLeftCardView = (ImageView) page.findViewById(ViewIds2.upperLeftCard);
            FrameLayout.LayoutParams layoutParams6 = (FrameLayout.LayoutParams) upperLeftCardView.getLayoutParams();
            layoutParams6.width = DisplayUtils.scaleWidth(48);

            layoutParams6.height = (int) (DisplayUtils.scaleWidth(48) * 1.3448);
            layoutParams6.leftMargin = DisplayUtils.scaleWidth(-40);

            layoutParams6.bottomMargin = DisplayUtils.scaleWidth(20);

            if (GameUtils.playerCount == 4) {
                layoutParams6.bottomMargin = DisplayUtils.scaleWidth(0);
            } else {
                layoutParams6.bottomMargin = DisplayUtils.scaleWidth(20);
            }

            ImageView lowerLeftCardView = (ImageView) page.findViewById(ViewIds2.lowerLeftCard);

            FrameLayout.LayoutParams layoutParams7 = (FrameLayout.LayoutParams) lowerLeftCardView.getLayoutParams();
            layoutParams7.width = DisplayUtils.scaleWidth(48);

            layoutParams7.height = (int) (DisplayUtils.scaleWidth(48) * 1.3448);
            layoutParams7.leftMargin = DisplayUtils.scaleWidth(-40);

            layoutParams7.bottomMargin = DisplayUtils.scaleWidth(-20);

            ImageView bottomCardView = (ImageView) page.findViewById(ViewIds2.bottomCard);

            FrameLayout.LayoutParams layoutParams4 = (FrameLayout.LayoutParams) bottomCardView.getLayoutParams();
            layoutParams4.width = DisplayUtils.scaleWidth(48);

            layoutParams4.height = (int) (DisplayUtils.scaleWidth(48) * 1.3448);

            layoutParams4.bottomMargin = DisplayUtils.scaleWidth(-30);

            ArrayList arrayList = new ArrayList<>();
            arrayList.addAll(((HandState) allCards.get(position)).getCards());

            int mindi = ((HandState) allCards.get(position)).getNormalCount();

            String text;

            // Seats map to views as follows: bottomSeat bottom, SLOT_TOP_LEFT upper left,
            // southSeat upper right, topSeat top, leftSeat lower left, SLOT_RIGHT lower right. The
            // checks run in that order, so if two seat fields share a value only the first
            // matching view gets the card.
            for (int index = 0; index < arrayList.size(); index++) {

                if (((PlayedCard) arrayList.get(index)).getSeat() == bottomSeat) {

                    text = ((PlayedCard) arrayList.get(index)).getCard().getCode();

                    int cardIndex = indexOfName(text);

                    // Each placed card is brought to the front, so a card played later overlaps
                    // those played before it.
                    bottomCardView.bringToFront();

                    bottomCardView.setImageResource(getTableValue(cardIndex));

                    // The filter is cleared when the image is set, so only the tint applied below
                    // remains.
                    bottomCardView.clearColorFilter();

                } else if (((PlayedCard) arrayList.get(index)).getSeat() == SLOT_TOP_LEFT) {

                    text = ((PlayedCard) arrayList.get(index)).getCard().getCode();

                    int cardIndex = indexOfName(text);

                    upperLeftCardView.bringToFront();

                    upperLeftCardView.setImageResource(getTableValue(cardIndex));

                    upperLeftCardView.clearColorFilter();

                } else if (((PlayedCard) arrayList.get(index)).getSeat() == southSeat) {

                    text = ((PlayedCard) arrayList.get(index)).getCard().getCode();

                    int cardIndex = indexOfName(text);

                    upperRightCardView.bringToFront();

                    upperRightCardView.setImageResource(getTableValue(cardIndex));

                    upperRightCardView.clearColorFilter();

                } else if (((PlayedCard) arrayList.get(index)).getSeat() == topSeat) {

                    text = ((PlayedCard) arrayList.get(index)).getCard().getCode();

                    int cardIndex = indexOfName(text);

                    topCardView.bringToFront();

                    topCardView.setImageResource(getTableValue(cardIndex));

                    topCardView.clearColorFilter();

                } else if (((PlayedCard) arrayList.get(index)).getSeat() == leftSeat) {

                    text = ((PlayedCard) arrayList.get(index)).getCard().getCode();

                    int cardIndex = indexOfName(text);

                    lowerLeftCardView.bringToFront();

                    lowerLeftCardView.setImageResource(getTableValue(cardIndex));

                    lowerLeftCardView.clearColorFilter();

                } else if (((PlayedCard) arrayList.get(index)).getSeat() == SLOT_RIGHT) {

                    text = ((PlayedCard) arrayList.get(index)).getCard().getCode();

                    int cardIndex = indexOfName(text);

                    lowerRightCardView.bringToFront();

                    lowerRightCardView.setImageResource(getTableValue(cardIndex));

                    lowerRightCardView.clearColorFilter();

                }

                // With four players the two side cards are turned to lie sideways and the lower
                // pair is hidden. Six players use all six positions, with the side cards at 45
                // degrees.
                if (GameUtils.playerCount == 4) {
                    upperLeftCardView.setRotation(-90.0f);
                    upperRightCardView.setRotation(90.0f);
                    lowerLeftCardView.setVisibility(View.INVISIBLE);
                    lowerRightCardView.setVisibility(View.INVISIBLE);
                } else {
                    upperLeftCardView.setRotation(-45.0f);
                    upperRightCardView.setRotation(45.0f);
                    lowerLeftCardView.setVisibility(View.VISIBLE);
                    lowerRightCardView.setVisibility(View.VISIBLE);
                }

                // The card of the seat equal to the round's normal count is darkened by a MULTIPLY
                // tint. If no seat matches, nothing is tinted.
                if (mindi == bottomSeat) {

                    bottomCardView.setColorFilter(getResources().getColor(ColorIds.cardHighlight), PorterDuff.Mode.MULTIPLY);

                } else if (mindi == SLOT_TOP_LEFT) {

                    upperLeftCardView.setColorFilter(getResources().getColor(ColorIds.cardHighlight), PorterDuff.Mode.MULTIPLY);

                } else if (mindi == leftSeat) {

                    lowerLeftCardView.setColorFilter(getResources().getColor(ColorIds.cardHighlight), PorterDuff.Mode.MULTIPLY);

                } else if (mindi == topSeat) {

                    topCardView.setColorFilter(getResources().getColor(ColorIds.cardHighlight), PorterDuff.Mode.MULTIPLY);

                } else if (mindi == southSeat) {

                    upperRightCardView.setColorFilter(getResources().getColor(ColorIds.cardHighlight), PorterDuff.Mode.MULTIPLY);

                } else if (mindi == SLOT_RIGHT) {
                    lowerRightCardView.setColorFilter(getResources().getColor(ColorIds.cardHighlight), PorterDuff.Mode.MULTIPLY);

                }

            }

            // Shows the total number of recorded rounds, the same value as the pager's page count.
            northScoreText.setText(String.valueOf(getCount()));

        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return allCards.size();
        }

        /**
         * POSITION_NONE makes ViewPager destroy and rebuild every page on each
         * notifyDataSetChanged, so the pages always match allCards after a round is added or the
         * list is cleared.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page is inflated without attaching, so it is added once, explicitly, before its
            // views are laid out.
            ViewGroup layout = (ViewGroup) LayoutInflater.from(getApplicationContext())
                    .inflate(LayoutIds.roundPage, container, false);
            container.addView(layout);

            layoutPage(position, layout);
            return layout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {

            // instantiateItem returns the page view itself as the key, so an identity comparison
            // is enough.
            return view == object;
        }

        @Override
        public void notifyDataSetChanged() {

            super.notifyDataSetChanged();
        }
    }

    // Avatars of the robots, read at the same index as playerNames
    int[] cardResIds = {DrawableIds.avatar_1, DrawableIds.avatar_2, DrawableIds.avatar_3, DrawableIds.avatar_4, DrawableIds.avatar_5,
            DrawableIds.avatar_6, DrawableIds.avatar_7, DrawableIds.avatar_8, DrawableIds.avatar_9, DrawableIds.avatar_10,
            DrawableIds.avatar_11, DrawableIds.avatar_12, DrawableIds.avatar_13, DrawableIds.avatar_14, DrawableIds.avatar_15,
            DrawableIds.avatar_16, DrawableIds.avatar_17, DrawableIds.avatar_18, DrawableIds.avatar_19, DrawableIds.avatar_20,
            DrawableIds.avatar_21, DrawableIds.avatar_22, DrawableIds.avatar_23, DrawableIds.avatar_24, DrawableIds.avatar_25};

    /**
     * KATTE: the card just played fixed the trump. Its suit icon is shown and the trump cards on the
     * table and in the hands are tinted.
     */
    private void announceTrump() {
        if (trumpSuit.equals("k")) {
            findViewById(ViewIds2.trumpIndicator).setBackgroundResource(DrawableIds.suitIconK);
        } else if (trumpSuit.equals("l")) {
            findViewById(ViewIds2.trumpIndicator).setBackgroundResource(DrawableIds.suitIconL);
        } else if (trumpSuit.equals("c")) {
            findViewById(ViewIds2.trumpIndicator).setBackgroundResource(DrawableIds.suitIconC);
        } else if (trumpSuit.equals("f")) {
            findViewById(ViewIds2.trumpIndicator).setBackgroundResource(DrawableIds.suitIconF);
        }
        findViewById(ViewIds2.trumpIndicator).setVisibility(View.VISIBLE);
        highlightLeadSuit();
    }

    /** Clears the tints updateCardTouch put on the bottom hand. */
    private void clearCardHighlights() {
        for (int i = 0; i < handCards2.size(); i++) {
            ((Card) handCards2.get(i)).clearColorFilter();
        }
    }
}
