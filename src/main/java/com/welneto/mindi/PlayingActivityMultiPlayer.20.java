package com.welneto.mindi;

import anim.CardFanLayout;

import ads.BannerHelper;
import callback.CompletionCallback;
import app.image.ConnectionManager;
import deal.DealHelper;
import util.DelayedHandler;
import app.game.DisplayUtils;
import app.game.GamePhase;
import app.game.GameUtils;
import app.game.LoadingDialog;
import app.game.MeldGroup;
import app.game.SoundManager;
import app.game.WinnerAnimator;
import app.game.Card;
import model.GameState;
import model.PlayerSeat;
import model.PlayerSlotHelper;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ViewIds2;
import app.search.SearchDialog;
import model.ConnectedUser;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

import network.socket.BroadcastKeys;

/**
 * Multiplayer game screen. Only one instance is kept in the static instance field; creating a new
 * one finishes the previous one first.
 */
@SuppressLint("DefaultLocale")
public class PlayingActivityMultiPlayer extends MyBaseClassActivity implements View.OnClickListener {
    static final String logTag;
    public static long lastActionTime;
    public static ArrayList players;
    public static boolean isActive;
    static ArrayList seatList;
    private static PlayingActivityMultiPlayer instance;
    private final float cardScale;
    public DelayedHandler gameHandler, bufferEventHandler;
    ArrayList cardsOnTable;
    WinnerAnimator bottomAnimation, cardStackTwo, cardStackThree, cardStackFour;
    BannerHelper bannerHelper;
    AdView adView;
    Activity activity;
    SoundManager cardDealer;
    Animation animation, fadeOutAnimation;
    FrameLayout bottomSlotOne, bottomSlotTwo, bottomSlotSix, bottomSlotSeven, bottomSeat;
    RoundedImageView avatarOne, avatarTwo;
    ArrayList handCards, discardCards, bottomUserCards, charkatCards, playedCards,
            bottomCards, dealtCards2, discardCards2, tableCards;
    int cardWidth2;
    final int playerCount;
    private ImageView selfAvatarView, seatLeftImage, bottomSeatImage;
    private ImageView bottomLeftIcon, bottomRightIcon;
    String currentCardId, lastCardString;
    int currentPlayer;
    boolean cardHidden, isCardDragging;
    int[] cardDimensions;
    private ArrayList dealtCards;
    private boolean gameOver;
    boolean gameOver2;
    private boolean paused = false;
    private ImageView chatIcon;
    private SearchDialog cardPagerAdapter;
    private int cardWidth, cardHeight;
    private BroadcastReceiver broadcastReceiver;
    private boolean isVisible = true;
    View.OnClickListener clickListener, cardClickListener2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // When checkPidChanged() reports true, the rest of setup is skipped for this instance.
        if (checkPidChanged()) {
            return;
        }

        // The old screen is finished before the static reference is replaced, so getInstance()
        // only ever points at the newest screen.
        if (getInstance() != null) {
            getInstance().finish();
        }

        // isActive marks that closing has started. It is cleared here so closeGame,
        // closeIfAllRobots and isGameOver treat this new screen as running.
        isActive = false;
        instance = this;

        setContentView(LayoutIds.activityPlayingMultiPlayer);
        activity = this;
        cardDealer = SoundManager.getInstance(this);
        players = new ArrayList();

        GameUtils.activity = this;
        Dashboard.chipCount = GamePreferences.getChips();
        hideAdViews();

        for (int i = 0; i < ConnectionManager.getInstance().connectedUsers.size(); i++) {
            Log.d(logTag, "onCreate: " + ((ConnectedUser) ConnectionManager.getInstance().connectedUsers.get(i)).toString());
        }

        initHandlers();

        // Card height comes from a 90 unit base times unitScale, and width is 0.736 of height. For
        // example, a height of 120 gives a width of (int) 88.32 = 88.
        cardDimensions[1] = (int) (DisplayUtils.scaleWidth(90) * CardFanLayout.unitScale);
        cardDimensions[0] = (int) (cardDimensions[1] * 0.7360000014305115);
        IntentFilter intentFilter = new IntentFilter();

        intentFilter.addAction(BroadcastKeys.broadcastAction);
        // Only intents carrying BroadcastKeys.broadcastAction reach broadcastReceiver.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(broadcastReceiver, intentFilter);


        initAnimations();
        setupGame();
        initViews();
        setUsersLayoutData2();
        layoutGameViews();
        updateChipCountText();

        GamePreferences.setPot(true);

        // Seat 0 is the server. isServer must be set before the server-only collectCoins
        // scheduling below reads it.
        ConnectionManager.getInstance().isServer = ConnectionManager.clientSeat == 0;
        ConnectionManager.getInstance().clearConnections();

        cardPagerAdapter = new SearchDialog(this, (TextView) findViewById(ViewIds2.chatMessageText), new SearchDialog.SearchListener() {
            @Override
            public void onSubmit(String message) {
                isVisible = false;
                refreshAdView();
                sendChatMessage(ConnectionManager.clientSeat, message);
            }

            @Override
            public void onDismissed() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isVisible = false;
                        refreshAdView();
                    }
                });
            }
        });

        // Only the server collects coins, 1875 ms after the screen is created. Nothing is
        // scheduled when gameHandler is null.
        if (ConnectionManager.getInstance().isServer) {

            if (gameHandler != null)
                gameHandler.runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        collectCoins();
                    }
                }, 1875L);
        }

        // The ad view's tag records whether an ad has loaded. It starts false; loadBannerAd sets
        // it true on load and false on failure.
        isVisible = false;
        adView = findViewById(ViewIds2.bannerAdView);
        adView.setTag(false);
        // Keeps views inside the banner from taking focus.
        adView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        refreshAdView();

        findViewById(ViewIds2.touchBlocker).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swallows taps so they don't reach the views underneath.
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d("lifecycle", "onPause invoked");
        doNothing();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (checkPidChanged()) {
            return;
        }
        instance = this;

        Log.d("lifecycle", "onResume invoked");

        enableImmersiveMode();

        cardDimensions[1] = (int) (DisplayUtils.scaleWidth(90) * CardFanLayout.unitScale);
        cardDimensions[0] = (int) (cardDimensions[1] * 0.7360000014305115);
        // With scaleWidth(90) = 120, cardHeight is 120 * 66.24 / 90 = 88, the same value as
        // cardDimensions[0] when unitScale is 1.
        cardWidth = DisplayUtils.scaleWidth(90);
        // Keeps the 0.736 card aspect ratio relative to the 90 unit base.
        cardHeight = (int) (cardWidth * 66.24000012874603 / 90.0);

        GameUtils.activity = this;

        doNothing();

        // Only once dealing has reached dealingDone, each meld group view is moved back onto its
        // seat's anchor view after 375 ms. Earlier phases leave the views alone.
        if (GameUtils.counter >= GamePhase.dealingDone && gameHandler != null) {
            gameHandler.runDelayed(new Runnable() {
                @Override
                public void run() {
                    if (seatList.size() > 0) {
                        for (int i = 0; i < seatList.size(); i++) {

                            View view = ((MeldGroup) seatList.get(i)).getView();
                            int p = ((MeldGroup) seatList.get(i)).getSeat();

                            // Each seat maps to one anchor view. Seats that match none of the
                            // named seats fall through to seatLeftImage.
                            if (p == ConnectionManager.clientSeat) {
                                view.setScaleX(CardFanLayout.shortScale);
                                view.setScaleY(CardFanLayout.shortScale);
                                view.setX(bottomSeatImage.getX());
                                view.setY(bottomSeatImage.getY());
                                view.setRotation(CardFanLayout.halfCircleAlt);

                            } else if (p == ConnectionManager.serverSeat) {
                                view.setScaleX(CardFanLayout.shortScale);
                                view.setScaleY(CardFanLayout.shortScale);
                                view.setX(chatIcon.getX());
                                view.setY(chatIcon.getY());

                                // The rotation for this seat differs between a 4 player table and
                                // any other count.
                                if (GameState.getInstance().playerCount == 4)
                                    view.setRotation(CardFanLayout.arcStart);
                                else
                                    view.setRotation(CardFanLayout.arcSpanSmall);

                            } else if (p == ConnectionManager.userIndexCount) {
                                view.setScaleX(CardFanLayout.shortScale);
                                view.setScaleY(CardFanLayout.shortScale);
                                view.setX(selfAvatarView.getX());
                                view.setY(selfAvatarView.getY());
                                view.setRotation(CardFanLayout.fullCircle);

                            } else if (p == ConnectionManager.tableSeat) {
                                view.setScaleX(CardFanLayout.shortScale);
                                view.setScaleY(CardFanLayout.shortScale);
                                view.setX(bottomLeftIcon.getX());
                                view.setY(bottomLeftIcon.getY());

                                if (GameState.getInstance().playerCount == 4)
                                    view.setRotation(CardFanLayout.arcEnd);
                                else
                                    view.setRotation(CardFanLayout.arcMaxEnd);

                            } else if (p == ConnectionManager.seatIndex) {
                                view.setScaleX(CardFanLayout.shortScale);
                                view.setScaleY(CardFanLayout.shortScale);
                                view.setX(bottomRightIcon.getX());
                                view.setY(bottomRightIcon.getY());
                                view.setRotation(CardFanLayout.arcMidEnd);

                            } else {
                                view.setScaleX(CardFanLayout.shortScale);
                                view.setScaleY(CardFanLayout.shortScale);
                                view.setX(seatLeftImage.getX());
                                view.setY(seatLeftImage.getY());
                                view.setRotation(CardFanLayout.arcSpanLarge);
                            }
                        }
                    }

                    animateDealtCards(10502L);
                    enableValidCards();
                }
            }, 375L);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d("lifecycle", "onStop invoked");
        // The date is stored on every stop. Calendar.MONTH is zero-based, so the stored month runs
        // 0 to 11 (January is 0).
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int month = calendar.get(Calendar.MONTH);
        int year = calendar.get(Calendar.YEAR);

        GamePreferences.setDayCount(day);
        GamePreferences.setMonth(month);
        GamePreferences.setYear(year);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The banner comes back when the window regains focus and is hidden whenever something
        // else takes focus.
        if (hasFocus) {
            refreshAdView();
        } else {
            hideAdView();
        }
    }

    /**
     * Clears all per-round state. Card views are detached from their parents before their lists
     * are cleared; clearing only a list would leave its views on screen.
     */
    public void resetGameState() {
        if (bannerHelper != null)
            bannerHelper.reset();

        bottomUserCards = new ArrayList();
        charkatCards = new ArrayList();
        playedCards = new ArrayList();
        bottomCards = new ArrayList();
        dealtCards2 = new ArrayList();
        discardCards2 = new ArrayList();
        currentCardId = "";
        currentPlayer = -1;
        lastCardString = "";

        cardHidden = false;
        if (tableCards.size() > 0) {
            for (int i = 0; i < tableCards.size(); i++) {
                if (((Card) tableCards.get(i)).getParent() != null)
                    ((ViewGroup) ((Card) tableCards.get(i)).getParent()).removeView(((Card) tableCards.get(i)));
            }
            tableCards.clear();
        }

        isCardDragging = false;
        resetPlayers();

        GameState.getInstance().trumpRevealed = false;
        GameState.getInstance().hiddenTrumpCard = "";
        GameState.getInstance().hiddenTrumpSeat = 0;
        findViewById(ViewIds2.roundInfoView).setVisibility(View.INVISIBLE);
        findViewById(ViewIds2.roundLabelView).setVisibility(View.INVISIBLE);
        findViewById(ViewIds2.roundHintView).setVisibility(View.INVISIBLE);
        findViewById(ViewIds2.roundMarkerView).setVisibility(View.INVISIBLE);
        findViewById(ViewIds2.roundNoticeView).setVisibility(View.INVISIBLE);
        findViewById(ViewIds2.roundBannerView).setVisibility(View.INVISIBLE);

        DealHelper.isDealing = false;
        gameOver2 = false;
        removeViews(dealtCards);
        dealtCards.clear();
        removeViews(tableCards);
        tableCards.clear();
        handCards.clear();
        discardCards.clear();
        cardsOnTable.clear();

        // The first pass removes each seat's cards. The second hides the seat's info view,
        // detaches any card still attached to a parent, and then empties the seat's list.
        for (int i = 0; i < players.size(); i++) {
            removeViews(((PlayerSeat) players.get(i)).getCards());
        }
        for (int i = 0; i < players.size(); i++) {
            ((PlayerSeat) players.get(i)).getInfo().getView().setVisibility(View.INVISIBLE);
            for (int j = 0; j < ((PlayerSeat) players.get(i)).getCards().size(); j++) {
                if (((Card) ((PlayerSeat) players.get(i)).getCards().get(j)).getParent() != null)
                    ((ViewGroup) ((Card) ((PlayerSeat) players.get(i)).getCards().get(j)).getParent()).removeView(((Card) ((PlayerSeat) players.get(i)).getCards().get(j)));
            }
            ((PlayerSeat) players.get(i)).getCards().clear();
        }

        findViewById(ViewIds2.trumpSuitView).setVisibility(View.INVISIBLE);
        findViewById(ViewIds2.roundSummaryPanel).setVisibility(View.GONE);
        findViewById(ViewIds2.roundPopupView).setVisibility(View.GONE);
        resetScores();

        if (seatList.size() > 0) seatList.clear();

        GameState.getInstance().reset();
        DealHelper.isDealing = false;
        doNothing();
    }

    /**
     * Returns true on the first exact equals match. An empty list gives false, and a null element
     * in the list throws NullPointerException.
     */
    public Boolean containsString(String string, ArrayList list) {
        boolean found = false;

        for (int i = 0; i < list.size(); i++) {
            if (((String) list.get(i)).equals(string)) {
                return true;
            }
        }
        return found;
    }

    /**
     * Closes the game, crediting the pot, only when every player is a robot and closing has not
     * already started. The robot check is returned either way, so isGameOver can use it.
     */
    public boolean closeIfAllRobots() {
        boolean allRobots = areAllPlayersRobots();

        if (allRobots && !isActive) {
            Log.d(logTag, "CloseIfAllPlayersAreRobot: all player (except server left the game)");
            closeGame(true);
        }
        return allRobots;
    }

    /**
     * Marks trump as revealed and shows its suit on the current seat's view and on trumpSuitView.
     * A suit letter other than f, c, k or l leaves both images unchanged.
     */
    public void playCardAnimation(final CompletionCallback onCardAnimationComplete) {
        GameState.getInstance().trumpRevealed = true;
        GameState.getInstance().trumpRevealRequested = false;

        ImageView cardImageView = getCurrentSeatView();

        switch (GameState.getInstance().trumpSuit) {
            case "f":
                cardImageView.setImageResource(DrawableIds.suitIconF);
                findViewById(ViewIds2.trumpSuitView).setBackgroundResource(DrawableIds.suitIconF);
                break;
            case "c":
                cardImageView.setImageResource(DrawableIds.suitIconC);
                findViewById(ViewIds2.trumpSuitView).setBackgroundResource(DrawableIds.suitIconC);

                break;
            case "k":
                cardImageView.setImageResource(DrawableIds.suitIconK);
                findViewById(ViewIds2.trumpSuitView).setBackgroundResource(DrawableIds.suitIconK);

                break;
            case "l":
                cardImageView.setImageResource(DrawableIds.suitIconL);
                findViewById(ViewIds2.trumpSuitView).setBackgroundResource(DrawableIds.suitIconL);
                break;
        }


        // Three chained 375 ms stages: scale up to 1.5, scale back to 1.0, then move to
        // trumpSuitView. That adds up to 1125 ms before the callback runs.
        long duration = 375;

        ObjectAnimator xAnim = ObjectAnimator.ofFloat(cardImageView, View.SCALE_X, 1.5F);
        ObjectAnimator yAnim = ObjectAnimator.ofFloat(cardImageView, View.SCALE_Y, 1.5F);

        AnimatorSet scaleUp = new AnimatorSet();
        scaleUp.playTogether(xAnim, yAnim);
        scaleUp.setDuration(duration);
        scaleUp.setInterpolator(new LinearInterpolator());
        scaleUp.start();

        xAnim = ObjectAnimator.ofFloat(cardImageView, View.SCALE_X, 1.0F);
        yAnim = ObjectAnimator.ofFloat(cardImageView, View.SCALE_Y, 1.0F);

        AnimatorSet scaleDown = new AnimatorSet();
        scaleDown.setInterpolator(new LinearInterpolator());
        scaleDown.playTogether(xAnim, yAnim);
        scaleDown.setDuration(duration);
        cardImageView.bringToFront();
        cardImageView.invalidate();

        final int[] location = new int[2];
        findViewById(ViewIds2.trumpSuitView).getLocationInWindow(location);

        final int x = location[0];
        final int y = location[1];

        ObjectAnimator transX = ObjectAnimator.ofFloat(cardImageView, View.X, x);
        ObjectAnimator transY = ObjectAnimator.ofFloat(cardImageView, View.Y, y);
        AnimatorSet posAnim = new AnimatorSet();
        posAnim.playTogether(transX, transY);
        posAnim.setInterpolator(new LinearInterpolator());
        posAnim.setDuration(duration);


        // Each stage is started from the previous stage's onAnimationEnd. If any stage is
        // cancelled, later stages still start, because Animator.cancel() also calls
        // onAnimationEnd.
        scaleUp.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                scaleDown.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        scaleDown.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                posAnim.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        posAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {

                findViewById(ViewIds2.trumpSuitView).setVisibility(View.VISIBLE);
                cardImageView.setVisibility(View.INVISIBLE);

                hideFirstVisiblePanel();

                // In hidden trump mode, trumpState records that the reveal animation has finished.
                if (GameState.getInstance().trumpMode == GameUtils.gameState)
                    GameState.getInstance().trumpState = PlayerSlotHelper.TrumpAnimFinishInHideMode;

                // The callback is optional; a null callback is skipped.
                if (onCardAnimationComplete != null) {
                    onCardAnimationComplete.onComplete();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    /**
     * The first call sets isActive, then after 1500 ms stops the run, credits potAmount to chips
     * if showPot is true, closes both connections, clears users, and cancels and nulls both
     * handlers before closing the screen. Any later call goes straight to closeGameScreen.
     */
    public void closeGame(boolean showPot) {
        final LoadingDialog[] progressBar = new LoadingDialog[1];
        // Both runnables are posted to the UI thread in order, so the dialog exists by the time
        // show() runs.
        GameUtils.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressBar[0] = new LoadingDialog(PlayingActivityMultiPlayer.this);
                progressBar[0].setMessage("Loading...");
            }
        });


        GameUtils.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressBar[0] != null) {
                    progressBar[0].show();
                }
            }
        });

        prepareClose();
        if (isActive) {
            closeGameScreen();
        } else {
            isActive = true;

            if (gameHandler != null) {
                gameHandler.runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        GameState.getInstance().isRunning = false;

                        if (showPot && GameUtils.activity != null) {
                            GamePreferences.setChips(GamePreferences.getChips() + GameState.getInstance().potAmount);
                        }
                        // Each connection is closed in its own try block, so a failure closing the
                        // first still lets the second close.
                        try {
                            if (ConnectionManager.eventHandler != null) {
                                ConnectionManager.eventHandler.close();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        try {
                            if (ConnectionManager.eventBridge != null) {
                                ConnectionManager.eventBridge.close();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        if (ConnectionManager.getInstance().connectedUsers != null)
                            ConnectionManager.getInstance().connectedUsers.clear();

                        if (DealHelper.handler != null)
                            DealHelper.handler.removeCallbacksAndMessages(null);

                        if (gameHandler != null)
                            gameHandler.removeCallbacksAndMessages(null);

                        // With gameHandler null, isGameOver returns true from here on.
                        gameHandler = null;
                        DealHelper.handler = null;

                        if (GameUtils.activity != null)
                            GameUtils.activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (progressBar[0] != null)
                                        progressBar[0].dismiss();
                                    closeGameScreen();
                                }
                            });
                    }
                }, 1500);
                return;
            }

            // Without a gameHandler, the dialog is only dismissed; the screen is neither cleaned
            // up nor closed here.
            if (GameUtils.activity != null)
                GameUtils.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressBar[0] != null)
                            progressBar[0].dismiss();
                    }
                });
        }
    }

    /**
     * Removes empty suit entries first; i-- re-checks the element that shifted into slot i. Cards
     * in the remaining suits are left out of the choice. For example, a hand of two "c" cards and
     * one "k" card with viableSuits ["c"] leaves only the "k" card; with ["c", "k"] nothing is
     * left, so the whole hand is used. An empty suit list hands off to chooseCardToPlay instead.
     */
    public Card selectPlayableCard(ArrayList viableSuits, int viableIndex, final ArrayList sevens, final ArrayList jacks, final ArrayList cardDrawable, final ArrayList localCards, final ArrayList handCards, final ArrayList allcards) {
        for (int i = 0; i < viableSuits.size(); i++) {
            if (((String) viableSuits.get(i)).isEmpty()) {
                viableSuits.remove(viableSuits.get(i));
                i--;
                continue;
            }

            if (((String) viableSuits.get(i)).equals("")) {
                viableSuits.remove(viableSuits.get(i));
                i--;
            }
        }

        if (viableSuits.size() != 0) {
            ArrayList newHandCards = new ArrayList<>();
            newHandCards.addAll(handCards);
            for (int i = 0; i < viableSuits.size(); i++) {
                for (int j = 0; j < handCards.size(); j++) {
                    if (((String) viableSuits.get(i)).equals(((Card) handCards.get(j)).getSuit())) {
                        newHandCards.remove(handCards.get(j));
                    }
                }
            }
            if (newHandCards.size() == 0) {
                return chooseRobotCard(handCards, handCards);
            } else {
                return chooseRobotCard(newHandCards, handCards);
            }
        } else {
            return chooseCardToPlay(viableIndex, sevens, jacks, cardDrawable, localCards, handCards, allcards);
        }
    }

    /**
     * Collects every seat's hand (four seats, plus two more at a 6 player table), sorted by Card's
     * natural order.
     */
    ArrayList gatherAllCards() {
        ArrayList cardArray = new ArrayList();

        cardArray.addAll(((PlayerSeat) players.get(ConnectionManager.clientSeat)).getCards());
        cardArray.addAll(((PlayerSeat) players.get(ConnectionManager.tableSeat)).getCards());
        cardArray.addAll(((PlayerSeat) players.get(ConnectionManager.serverSeat)).getCards());
        cardArray.addAll(((PlayerSeat) players.get(ConnectionManager.userIndexCount)).getCards());

        // The hidden trump card counts only while it is set, trump mode is hidden, and it has not
        // been revealed yet.
        if (GameState.getInstance().hiddenTrumpCard != null)
            if (!GameState.getInstance().hiddenTrumpCard.contentEquals(""))
                if (GameState.getInstance().trumpMode == GameUtils.gameState) {
                    if (!GameState.getInstance().trumpRevealed) {
                        cardArray.add(createCardFromSuit(GameState.getInstance().hiddenTrumpCard));
                    }
                }

        if (GameState.getInstance().playerCount == 6) {
            cardArray.addAll(((PlayerSeat) players.get(ConnectionManager.roomSeat)).getCards());
            cardArray.addAll(((PlayerSeat) players.get(ConnectionManager.seatIndex)).getCards());
        }

        Collections.sort(cardArray);
        return cardArray;
    }

    /**
     * The || chain short-circuits, so closeIfAllRobots, which may start closing the game, runs
     * only when every earlier check is false.
     */
    public boolean isGameOver() {
        return gameHandler == null ||
                ConnectionManager.getInstance().connectedUsers == null ||
                isActive ||
                ConnectionManager.getInstance().connectedUsers.size() == 0 || closeIfAllRobots();
    }

    void loadBannerAd() {
        // No ad is requested while finishing, after purchase, or when offline; the banner is just
        // hidden.
        if (isFinishing() || GamePreferences.isPur() || !GamePreferences.isNetworkConnected(this)) {
            findViewById(ViewIds2.bannerAdView).setVisibility(View.INVISIBLE);
            return;
        }

        if (adView != null) {
            final AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    adView.setTag(false);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setTag(true);
                    // A loaded ad stays hidden while the window lacks focus or popupOverlay is
                    // showing.
                    if (!hasWindowFocus() || findViewById(ViewIds2.popupOverlay).getVisibility() == View.VISIBLE) {
                        hideAdView();
                    } else {
                        refreshAdView();
                    }
                }
            });
        } else {
            // With no ad view yet, this only looks the view up and resets its tag; no ad is
            // requested until the next call.
            isVisible = false;
            adView = findViewById(ViewIds2.bannerAdView);
            adView.setTag(false);
            adView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        }
    }
}
