package com.welneto.mindi;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import com.google.android.gms.ads.AdView;
import com.makeramen.roundedimageview.RoundedImageView;
import app.game.Card;
import app.game.DisplayUtils;
import app.game.GamePhase;
import app.game.GameState;
import app.game.GameUtils;
import app.game.PlayedCard;
import deal.DealHelper;
import java.util.ArrayList;
import app.res.DrawableIds;
import app.res.ViewIds2;
import util.DelayedHandler;

public class PlayingOffline extends MyBaseClassActivity implements View.OnClickListener  {
    public static GameState southPlayer;
    public static GameState topLeftPlayer;
    public static GameState topPlayer;
    public static GameState bottomPlayer;
    public static GameState leftPlayer;
    public static GameState rightPlayer;
    /**
     * Static game counters survive activity recreation; resetTable zeroes them for a new game.
     */
    public static int bottomSeat = 0;
    public static int correctCount = 0;
    public static int charkatSeen = 0;
    public static int laalSeen = 0;
    public static int hintCount = 0;
    public static int cardsPerHand = 0;
    public static int fulliPending = 0;
    public static int charkatPending = 0;
    public static int bonusCount = 0;
    public static int phaseIdle = 0;
    public static int bonusCount2 = 0;
    public static int coinTotal = 0;
    public static int levelNumber = 0;
    /**
     * Static list of PlayedCard entries for the trick on the table. It is shared across activity
     * instances and emptied in resetTable.
     */
    private static ArrayList playedCards = new ArrayList<>();
    public static boolean isPaused = false;
    TextView infoText;
    long userCoins;
    Button trumpButton;
    int gridOffset;
    int playerCount;
    int cardCount2;
    TextView messageText;
    int currentPile;
    float cardScale;
    DelayedHandler delayHandler;
    int animDuration;
    AdView adView;
    Button startButton;
    RoundedImageView avatarImage;
    ImageView leftBadge;
    ImageView rightBadge;
    Animation fadeInAnim;
    Animation fadeOutAnim;
    Animation slideInAnim;
    ImageView topBadge;
    Animation slideOutAnim;
    Vibrator vibrator;
    TextView hintText;
    TextView titleText;
    TextView bottomCoinsText;
    TextView topLeftCoinsText;
    TextView subtitleText;
    TextView leftCoinsText;
    TextView detailText;
    TextView rightCoinsText;
    TextView southCoinsText;
    boolean cardsDealt;
    TextView topCoinsText;
    ImageView bottomImage;
    private boolean activityPaused = false;
    private boolean isActive = true;
    private final float cardSpacing;
    final int maxHandSize;
    int cardWidth;
    private final int maxCards;
    private final int minCards;
    public int activeSeat;
    public int resultDelay;
    ArrayList leftCards;
    ArrayList topLeftCards;
    ArrayList topCards;
    ArrayList rightCards;
    ArrayList bottomLeftViews;
    ArrayList handCards2;
    ArrayList opponentCards;
    ArrayList drawPile;
    ArrayList eastTrumpCards;
    ArrayList bottomItems;
    ArrayList playedOutSuits;
    ArrayList exhaustedSuits;
    ArrayList cardLists;
    ArrayList allPlayedCards;
    String trumpSuit;
    String leadSuit;
    boolean bottomHidden;
    int leftSeat;
    int SLOT_TOP_LEFT;
    int topSeat;
    int southSeat;
    int SLOT_RIGHT;
    boolean gameStarted;
    boolean allowOffSuit;
    int[] cardOffsets;
    int[] cardImageIds;
    int currentTurn;
    View.OnTouchListener touchListener;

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
        int cardHeight5 = DisplayUtils.getScaledSize(62);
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
     * Despite the name, this pauses or resumes the delayed callbacks and the deal task. Both are
     * null-checked because either may not exist yet.
     */
    private void setSoundsEnabled(boolean enabled) {
        if (enabled) {
            if (delayHandler != null) delayHandler.resume();
            if (DealHelper.task != null) DealHelper.task.resume();
        } else {
            if (delayHandler != null) delayHandler.pause();
            if (DealHelper.task != null) DealHelper.task.pause();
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
                // deckCount - 1; for example, with deckCount 2 a single trump ten seen gives true,
                // and two give false.
                if (i2 == GameUtils.deckCount - 1) {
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
        Log.d("mphase", "" + GameUtils.phase);

        // Every branch schedules its follow-up work through delayHandler. When the handler is null
        // the views still update, but nothing further runs and the phase does not advance from
        // here.
        if (GameUtils.phase == GamePhase.roundStart || GameUtils.phase == GamePhase.gameStart) {
            hintText.setText(String.format("%s", GameUtils.formatScore(GameUtils.currentBet)));
            if (delayHandler != null) {
                delayHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Resume and restore both take the resumeGame path. The flags are cleared
                        // only after resumeGame runs, so the next refresh deals normally.
                        if (!GameUtils.isResuming && !GameUtils.isRestoring) {
                            dealCards3();
                        }
                        else {
                            resumeGame();
                            GameUtils.isResuming = false;
                            GameUtils.isRestoring = false;
                        }
                    }
                }, 150);
            }
        }
        else if (GameUtils.phase == GamePhase.dealing) {
            hintText.setText(String.format("%s", GameUtils.formatScore(GameUtils.currentBet)));
            if (delayHandler != null) {
                delayHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!GameUtils.isResuming && !GameUtils.isRestoring) {
                            dealCards3();
                        }
                        else {
                            resumeGame();
                            GameUtils.isResuming = false;
                            GameUtils.isRestoring = false;
                        }
                    }
                }, 150);
            }
        }
        else if (GameUtils.phase == GamePhase.dealingDone) {
            hintText.setText(String.format("%s", GameUtils.formatScore(GameUtils.currentBet)));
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
        else if (GameUtils.phase == GamePhase.redeal || GameUtils.phase == GamePhase.reshuffle || GameUtils.phase == GamePhase.restart) {
            hintText.setText(String.format("%s", GameUtils.formatScore(GameUtils.currentBet)));
            // Only the lists are emptied in this branch; the card views themselves are not
            // detached the way resetTable does.
            handCards2.clear();
            topLeftCards.clear();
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
        else if (GameUtils.phase == GamePhase.handsReady) {
            addCardsToTable();
            if (delayHandler != null) {
                delayHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The dealt-card animation runs only in HIDE trump mode and only while the
                        // bottom hand is shown.
                        if (GameUtils.trumpMode.equals("HIDE")) {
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
        else if (GameUtils.phase == GamePhase.handsRestored) {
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
        else if (GameUtils.phase == GamePhase.playing) {
            findViewById(ViewIds2.tablePanel).setVisibility(View.VISIBLE);
            findViewById(ViewIds2.centerPanel).setVisibility(View.VISIBLE);
            findViewById(ViewIds2.playersPanel).setVisibility(View.VISIBLE);
            findViewById(ViewIds2.infoPanel).setVisibility(View.VISIBLE);
            Log.d("a_GamePlayingStarted", "" + gameStarted);

            hintText.setText(String.format("%s", GameUtils.formatScore(GameUtils.currentBet)));
            addCardsToTable();
            dealCards2();
            // Cards already on the table are made visible again, since a resumed activity may show
            // them hidden.
            for (int i = 0; i < playedCards.size(); i++) {
                PlayedCard pc2 = (PlayedCard) playedCards.get(i);
                ImageView view2 = pc2.getView();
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
        else if (GameUtils.phase == GamePhase.allCardsOnTable) {
            findViewById(ViewIds2.tablePanel).setVisibility(View.VISIBLE);
            findViewById(ViewIds2.centerPanel).setVisibility(View.VISIBLE);
            findViewById(ViewIds2.playersPanel).setVisibility(View.VISIBLE);
            findViewById(ViewIds2.infoPanel).setVisibility(View.VISIBLE);
            Log.d("a_AllCardsAreOnTable", "" + gameStarted);

            hintText.setText(String.format("%s", GameUtils.formatScore(GameUtils.currentBet)));
            addCardsToTable();
            dealCards2();
            for (int i = 0; i < playedCards.size(); i++) {
                PlayedCard pc2 = (PlayedCard) playedCards.get(i);
                ImageView view2 = pc2.getView();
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
        else if (GameUtils.phase == GamePhase.roundEnding) {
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
        else if (GameUtils.phase == GamePhase.roundOver) {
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
                if (playedOutSuits.contains(cardSuit) && !playedOutSuits.contains(trumpSuit) ||
                        drawPile.contains(cardSuit) && !drawPile.contains(trumpSuit) ||
                        exhaustedSuits.contains(cardSuit) && !exhaustedSuits.contains(trumpSuit)) {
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
        for (int i = 0; i < topLeftCards.size(); i++) {
            ((Card) topLeftCards.get(i)).setVisibility(View.GONE);
            if (((Card) topLeftCards.get(i)).getParent() != null) {
                ((ViewGroup) ((Card) topLeftCards.get(i)).getParent()).removeView((View) topLeftCards.get(i));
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

        if (topLeftCards.size() > 0) {
            topLeftCards.clear();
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
        // Pauses delayHandler and the deal task last, so no callback queued before the reset runs
        // against the cleared table.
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
                topLeftPlayer.setElapsedTime(topLeftPlayer.getElapsedTime() + amount);
            } else {
                topLeftPlayer.setElapsedTime(topLeftPlayer.getElapsedTime() - amount);
            }
            topLeftCoinsText.setText(GameUtils.formatScore(topLeftPlayer.getElapsedTime()));
        } else if (seat == southSeat) {
            if (won) {
                southPlayer.setElapsedTime(southPlayer.getElapsedTime() + amount);
            } else {
                southPlayer.setElapsedTime(southPlayer.getElapsedTime() - amount);
            }
            southCoinsText.setText(GameUtils.formatScore(southPlayer.getElapsedTime()));
        } else if (seat == topSeat) {
            if (won) {
                topPlayer.setElapsedTime(topPlayer.getElapsedTime() + amount);
            } else {
                topPlayer.setElapsedTime(topPlayer.getElapsedTime() - amount);
            }
            topCoinsText.setText(GameUtils.formatScore(topPlayer.getElapsedTime()));
        } else if (seat == bottomSeat) {
            // The bottom seat's balance is read from and written back to GamePreferences instead
            // of a GameState. Amounts are plain long arithmetic, so a loss can take the balance
            // below zero.
            userCoins = GamePreferences.getCoins();
            if (won) {
                userCoins += amount;
            } else {
                userCoins -= amount;
            }
            GamePreferences.setCoins(userCoins);
            bottomCoinsText.setText(GameUtils.formatScore(GamePreferences.getCoins()));
        } else if (seat == leftSeat) {
            if (won) {
                leftPlayer.setElapsedTime(leftPlayer.getElapsedTime() + amount);
            } else {
                leftPlayer.setElapsedTime(leftPlayer.getElapsedTime() - amount);
            }
            leftCoinsText.setText(GameUtils.formatScore(leftPlayer.getElapsedTime()));
        } else if (seat == SLOT_RIGHT) {
            if (won) {
                rightPlayer.setElapsedTime(rightPlayer.getElapsedTime() + amount);
            } else {
                rightPlayer.setElapsedTime(rightPlayer.getElapsedTime() - amount);
            }
            rightCoinsText.setText(GameUtils.formatScore(rightPlayer.getElapsedTime()));
        }
        // Only the bottom seat's losses are counted in gamesLost. The phase change and save happen
        // for every seat, including one that matched no branch above.
        if (!won) {
            if (seat == bottomSeat) {
                GamePreferences.setGamesLost(GamePreferences.getGamesLost() + 1);
            }
            // The phase is set before saveGameState so the saved state carries it: a loss returns
            // to roundStart for another round, and a win ends the game.
            GameUtils.phase = GamePhase.roundStart;
            saveGameState();
        } else {
            GamePreferences.setGameInProgress(false);
            Log.d("GameEnded", "" + GamePhase.gameEnded);
            GameUtils.phase = GamePhase.gameEnded;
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
}
