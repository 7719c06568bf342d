package com.welneto.mindi;

import ads.NativeAdCallback;

import app.game.GameUtils;
import app.game.Card;
import app.game.DisplayUtils;
import app.game.GamePhase;
import app.game.GameState;
import app.game.HandState;
import app.game.JsonFileLoader;
import app.game.JsonFileWriter;
import app.game.PlayedCard;
import app.game.SoundManager;
import app.game.SuitRankFilter;
import app.image.ImageUtils;
import app.res.AttrIds;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ViewIds2;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.viewpager.widget.ViewPager;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.makeramen.roundedimageview.RoundedImageView;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.DelayedHandler;

public class PlayingOffline extends MyBaseClassActivity implements View.OnClickListener {
    public static int hintCount = 0;

    public static int correctCount = 0;

    public static int charkatSeen = 0;

    public static int laalSeen = 0;

    public static int cardsPerHand = 0;

    public static int fulliPending = 0;

    public static int charkatPending = 0;

    public static int bonusCount = 0;

    public static int phaseIdle = 0;

    public static int bonusCount2 = 0;

    public static int coinTotal = 0;

    public static int levelNumber = 0;
    public static long sessionStartTime;
    public static GameState rightPlayer;
    public static GameState leftPlayer;
    public static GameState topPlayer;
    public static GameState bottomPlayer;
    public static GameState leftBottomPlayer;
    public static GameState deckState;
    public static PlayingOffline instance;
    public static boolean isPaused = false;
    FrameLayout bannerLayout;
    TextView pointsFive;
    TextView countFive;
    SuitRankFilter meldsB;
    Button startButton;
    ImageView backImage;
    TextView badgeText;
    ImageView bottomImage;
    FrameLayout hintPanel;
    TextView scoreText;
    float cardRotation;
    AdView adView;
    SuitRankFilter bottomPileView;
    TextView bootValueLabel;
    CheckBox soundCheckBox;
    ImageView backgroundImage;
    FrameLayout centerLayout;
    FrameLayout highlightLayerC;
    SuitRankFilter meldsD;
    Button actionButton;
    TextView coinsLabel;
    RoundedImageView avatarOne;
    TextView bootLabel;
    RoundedImageView avatarSeat2;
    RoundedImageView avatarFive;
    RoundedImageView avatarSeat4;
    Animation fadeAnim;
    Animation slideInAnim;
    Button firstButton;
    Button secondButton;
    Button passButton;
    Button closeHistoryButton;
    Animation blinkAnimation;
    Animation pulseAnimation;
    float[] cardXPositions;
    float[] cardYPositions;
    Vibrator vibrator;

    DelayedHandler delayHandler;
    ViewPager handPager;
    SoundManager boardRenderer;


    final int maxHandSize;
    int dealIndex;
    private final int screenWidth;
    private final int screenHeight;
    public int turnSeat;
    int boardWidth;
    int boardHeight;

    private String[] cardIds;
    View.OnTouchListener touchListener;
    int[] cardImageIds;
    private final float cardSpacing;
    ArrayList leftCards;
    ArrayList eastHand;
    ArrayList topCards;
    ArrayList rightCards;
    ArrayList bottomLeftViews;
    ArrayList handCards2;
    ArrayList bottomCardNames;
    ArrayList drawPile;

    ArrayList leftSavedCards;

    ArrayList bottomItems;
    public int activeSeat2;
    ArrayList allPlayedCards;
    String trumpSuit;
    String currentAnswer;
    boolean bottomHidden;
    boolean isDealing;
    int cardWidth2;
    int cardHeight;
    boolean delayedReveal;
    boolean chooseTrumpAnimation;
    boolean canPick;
    ArrayList completedA;
    ArrayList completedB;
    boolean allowOffSuit;
    int activeSeat;
    ArrayList allCards;
    int cardIndexA;
    int cardIndexB;
    int cardCount3;
    boolean resumeGame;
    private boolean isPaused2 = false;
    private boolean isActive = true;
    int[] betThresholds;
    int magicChestTimerCount;
    boolean isGameOver;
    int magicChestDataIndex;
    int currentTurn;
    private int dealCount;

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
                Log.d("mGamePhase", "" + GameUtils.counter);
                // Outside these two phases the saved-game flag is set before anything is written,
                // so it reads true even if a later put fails.
                if (GameUtils.counter != GamePhase.WAITING && GameUtils.counter != GamePhase.GAME_OVER) {
                    if (GameUtils.counter != GamePhase.GAME_OVER) {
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
                        gameData.put("bootValue", GameUtils.startTime);
                        gameData.put("Deck", GameUtils.deckType);
                        gameData.put("NumberOfPlayers", GameUtils.playerCount);
                        gameData.put("Modes", GameUtils.hideKey);
                        gameData.put("GamePhase", GameUtils.counter);
                        gameData.put("DealerSeatIndex", activeSeat);
                        gameData.put("trump", trumpSuit);
                        gameData.put("BottomUserHideCard", bottomHidden);
                        gameData.put("HideCardString", currentAnswer);
                        gameData.put("SelectTrump", allowOffSuit);
                        gameData.put("TImeToChooseTrump", delayedReveal);
                        gameData.put("TImeToShowTrump", canPick);
                        gameData.put("UserTeamWin", GameUtils.isPaused);
                        gameData.put("OppTeamWin", GameUtils.isLoaded);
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
                            player.put("U_Coins", players[i].getElapsedTime());
                            player.put("U_Image", players[i].getCount());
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
                            obj.put("si", ((PlayedCard) playedCards.get(i)).getSeatIndex());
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
     * Static, so it outlives a single activity. onCreate replaces it with an empty list after
     * dealing.
     */
    private static ArrayList playedCards = new ArrayList<>();

    /**
     * Empty on purpose: the back key does nothing here. Leaving the table goes through the ivXP
     * confirmation instead.
     */
    @Override
    public void onBackPressed() {
    }

    private long lastClickTime;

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
            boardRenderer.playButtonClick();
            animateHintOut(false);
            showConfirmDialog("ARE YOU SURE ?", " if you leave the table,you will lose your Boot Amount");
        } else if (v == scoreText) {
            if (bannerLayout.getVisibility() == View.VISIBLE)
                return;
            boardRenderer.playButtonClick();
            View bannerView = findViewById(ViewIds2.layoutHintsContainer);
            // Slides the hints container in from x = -GameUtils.level to 0 over 300 ms.
            ObjectAnimator moveRefresh = ObjectAnimator.ofFloat(bannerView, View.X, -GameUtils.level, 0).setDuration(300);
            if (hintPanel.getVisibility() == View.VISIBLE) {
                animateHintOut(true);
            } else {
                isActive = true;

                hideBannerAd();

                hintPanel.setVisibility(View.VISIBLE);
                hintPanel.bringToFront();
                moveRefresh.start();
                // The checkbox is resynced with the stored sound preference each time the panel
                // opens.
                if (GamePreferences.isSoEnabled()) {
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
                        GameUtils.getGameDialog(this, getApplicationContext()).loadNativeAd(new NativeAdCallback() {
                            @Override
                            public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                                if (unifiedNativeAd != null) {
                                    // The panel may have closed while the ad was loading. The ad
                                    // is bound only if the container is still visible.
                                    if (findViewById(ViewIds2.layoutHintsContainer).getVisibility() == View.VISIBLE) {
                                        isPaused2 = true;
                                        sizeAdViewLayout(adLayout);
                                        bindNativeAd(unifiedNativeAd, adLayout);
                                        adLayout.findViewById(ViewIds2.tvHeader).setVisibility(View.GONE);
                                        adLayout.findViewById(ViewIds2.progressBar).setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    // A null ad triggers a reload rather than leaving the slot
                                    // bound to nothing.
                                    GameUtils.getGameDialog(PlayingOffline.this, getApplicationContext()).reloadNativeAd();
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
            boardRenderer.playButtonClick();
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
                animateHintOut(false);
            }
            boardRenderer.playButtonClick();
            startActivity(new Intent(PlayingOffline.this, UserProfile.class));
            overridePendingTransition(AttrIds.scaleup, 0);
        } else if (v == findViewById(ViewIds2.imgHintClose) || v == findViewById(ViewIds2.layoutHintCloseRight)) {
            boardRenderer.playButtonClick();
            isActive = false;
            animateHintOut(true);
        } else if (v == closeHistoryButton) {
            boardRenderer.playButtonClick();
            setSoundsEnabled(false);
            isActive = false;
            refreshAd();
            bannerLayout.setVisibility(View.GONE);
        } else if (v == passButton) {
            boardRenderer.playButtonClick();
            // Paging stops at the first page and does not wrap.
            int currentItem = handPager.getCurrentItem();
            if (currentItem != 0) {
                handPager.setCurrentItem(currentItem - 1);
            }
        } else if (v == secondButton) {
            boardRenderer.playButtonClick();
            int currentItem = handPager.getCurrentItem();

            // Paging stops at the last page and does not wrap.
            if (currentItem != handPager.getAdapter().getCount() - 1) {
                handPager.setCurrentItem(currentItem + 1);
            }
        } else if (v == findViewById(ViewIds2.distributeButton)) {
            if (bannerLayout.getVisibility() == View.VISIBLE)
                return;
            boardRenderer.playButtonClick();
            resetRoundViews();
            distributeDiscards();
        } else if (v == findViewById(ViewIds2.remainingCardsButton)) {
            if (bannerLayout.getVisibility() == View.VISIBLE)
                return;
            boardRenderer.playButtonClick();
            if (findViewById(ViewIds2.layoutHintsContainer).getVisibility() == View.VISIBLE) {
                animateHintOut(false);
            }
            showRemainingCardsDialog();
        } else if (v == findViewById(ViewIds2.historyButton)) {
            boardRenderer.playButtonClick();
            // History opens on the last page. With no pages, only a toast is shown.
            if (handPager.getAdapter().getCount() > 0) {
                if (findViewById(ViewIds2.layoutHintsContainer).getVisibility() == View.VISIBLE) {
                    animateHintOut(false);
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
        GameUtils.counter = GamePhase.CREATED;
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
                    GameUtils.startTime = loaded.getLong("bootValue");
                    GameUtils.hideKey = loaded.getString("Modes");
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
        refreshAd();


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
                                dealOpeningHand();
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
                            dealOpeningHand();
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
                boardRenderer.playChestSound();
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
                        dealOpeningHand();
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
            refreshAd();
        } else {
            hideBannerAd();
        }
    }
}
