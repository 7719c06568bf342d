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

    /* ---------------- State ---------------- */

    public static long startTimeMillis2;
    public static PlayingOffline instance;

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

    /* ---------------- UI ---------------- */

    TextView scoreText, countTwo, countThree, countFour, countFive, countSix;
    TextView pointsTwo, pointsFour, pointsFive;
    TextView statusText, hintTitle, hintText;
    TextView northScoreText;
    TextView bootValueLabel;
    TextView bootLabel;
    TextView coinsLabel;
    TextView coinText;
    TextView timerText;
    TextView pageNumberText;

    ImageView backImage, bottomImage, bannerView;
    ImageView badgeOne, badgeTwo, badgeThree, badgeFour, badgeFive, badgeSix;

    FrameLayout topLayout, boardLayout2, centerLayout, bottomLayout;
    FrameLayout bannerLayout, boardLayout, tableLayout, hintPanel, bottomPanel;
    // While this layout is visible, the hand cannot be played
    FrameLayout popupLayout;

    Button actionButtonA, actionButtonB, startButton, actionButtonD;
    Button backButton, passButton, secondButton, actionButton, menuButton;

    RoundedImageView avatarOne, avatarTwo, avatarThree, avatarFour, avatarFive, avatarSix;

    SuitRankFilter bottomPileView, leftPileView, topPileView, rightPileView;
    WinnerAnimator flipAnimator, idleAnimator, finalRoundView, rightRoundView, bottomRoundView, hintAnimator;

    Animation slideOutAnim, fadeAnim, pulseAnimation, blinkAnimation, slideInAnim, slideAnimation, bounceAnim;

    CountDownTimer turnTimer, turnTimer2;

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

    ArrayList leftCards = new ArrayList<>();
    ArrayList eastHand = new ArrayList<>();
    ArrayList topCards = new ArrayList<>();
    ArrayList rightCards = new ArrayList<>();
    ArrayList bottomLeftViews = new ArrayList<>();
    ArrayList handCards2 = new ArrayList<>();
    ArrayList bottomCardNames = new ArrayList<>();
    ArrayList drawPile = new ArrayList<>();
    ArrayList leftSavedCards = new ArrayList<>();
    ArrayList bottomItems = new ArrayList<>();
    ArrayList eastTrumpCards = new ArrayList<>();
    ArrayList opponentCards = new ArrayList<>();
    ArrayList cardLists = new ArrayList<>();
    ArrayList allPlayedCards = new ArrayList<>();

    String trumpSuit = "", leadSuit = "";
    String currentAnswer = "";
    boolean bottomHidden = false;

    // Player seat positions
    int leftSeat = 1, SLOT_TOP_LEFT = 2, topSeat = 3, southSeat = 4, SLOT_RIGHT = 5;

    int cardCount, cardIndexA, cardIndexB, cardCount2;
    float cardX, cardY, cardAngle, boardScale;
    boolean delayedReveal = false;
    int cardWidth, boardWidth;
    int gridOffset, dealtCardsIndex;
    boolean resumeGame;
    int cardIndex = 0;
    int pageNumber = 0;
    long startTimeMillis;

    boolean isChoosingTrump = false;
    boolean isTrumpChosen = false;
    boolean allowOffSuit = false;

    ArrayList handCards = new ArrayList<>();
    ArrayList animatorSets = new ArrayList<>();
    ArrayList completedA = new ArrayList<>();
    ArrayList completedB = new ArrayList<>();

    ArrayList deckViews = new ArrayList<>();
    ArrayList dealtCards = new ArrayList<>();
    float[] xPositions;
    float[] yPositions;
    float[] rotations;
    Card currentCard;
    boolean trumpRevealed = false;
    int activeSeat = -1;
    // Cards currently lifted out of the hand
    ArrayList dragCards = new ArrayList<>();
    int[] cardOffsets = new int[2];
    float cardRotation, cardScale;
    ArrayList allCards = new ArrayList<>();
    int[] cardImageIds = new int[78];
    private String[] cardIds = new String[78];
    int magicChestTimerCount = 0;
    int magicChestDataIndex = 0;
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
                boardRenderer.playClickSound();
                topLayout.setBackgroundResource(DrawableIds.bot_card_b);
                tableLayout.setBackgroundResource(DrawableIds.table_black);
                GamePreferences.setTableTheme("black");
                return;
            }
            if (v == actionButtonB) {
                boardRenderer.playClickSound();
                boardLayout2.setBackgroundResource(DrawableIds.bot_card_b);
                tableLayout.setBackgroundResource(DrawableIds.table_blue);
                GamePreferences.setTableTheme("blue");
                return;
            }
            if (v == startButton) {
                boardRenderer.playClickSound();
                centerLayout.setBackgroundResource(DrawableIds.bot_card_b);
                tableLayout.setBackgroundResource(DrawableIds.table_green);
                GamePreferences.setTableTheme("green");
                return;
            }
            if (v == actionButtonD) {
                boardRenderer.playClickSound();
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
                                GameUtils.counter = GamePhase.DEALING;
                                saveGameState();

                                // The sort uses the natural ordering of Card, so the redeal lays
                                // out handCards2 in that order.
                                Collections.sort(handCards2);
                                dealCardsAnimated(225);

                                if (delayHandler != null) {
                                    delayHandler.runDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            GameUtils.counter = GamePhase.PLAYING;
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
            if (popupLayout.getVisibility() == View.VISIBLE) {
                return false;
            }
            if (actionMasked == MotionEvent.ACTION_DOWN) {
                cardRotation = event.getX();
                cardScale = event.getY();
                PlayingOffline.this.setDealingState(3);
                allowOffSuit = false;
                // While a trump is being chosen, the first card played fixes the trump suit. The
                // trump is announced only in KATTE mode.
                if (isChoosingTrump) {
                    isChoosingTrump = false;
                    isTrumpChosen = true;
                    trumpSuit = pickedCard.getSuit();
                    trumpRevealed = true;
                    if (GameUtils.gameMode.equals("KATTE")) {
                        PlayingOffline.this.announceTrump();
                    }
                }
                // Timers are stopped and highlights cleared before playCard runs for the bottom
                // seat.
                PlayingOffline.this.stopTimers();
                PlayingOffline.this.clearCardHighlights();
                PlayingOffline.this.findViewById(ViewIds2.playPrompt).setVisibility(View.GONE);
                PlayingOffline.this.playCard(bottomSeat, pickedCard, cardPosition);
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

    private int randomDelayMillis() {
        // nextInt(16) returns 0 to 15, so the delay is 25 to 40 ms inclusive.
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
        GameUtils.counter = GamePhase.DEALING;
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
}
