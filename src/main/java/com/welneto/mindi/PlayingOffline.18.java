package com.welneto.mindi;

import app.res.ColorIds;
import app.res.LayoutIds;
import app.res.ViewIds2;
import android.animation.AnimatorSet;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import ads.BannerHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import app.game.AchievementTracker;
import app.game.AchievementToast;
import app.game.GameUtils;
import app.game.Card;
import app.game.DisplayUtils;
import app.game.GamePhase;
import app.game.GameState;
import app.game.HandState;
import app.game.PlayedCard;
import app.game.SoundManager;
import app.game.WinnerAnimator;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class PlayingOffline extends MyBaseClassActivity implements View.OnClickListener {
    public static GameState leftPlayer;
    public static GameState deckState;
    public static int bottomSeat = 0;
    public static int laalSeen = 0;
    public static int phaseIdle = 0;
    public static int coinTotal = 0;
    public static boolean isPaused = false;
    Button backButton;
    FrameLayout highlightLayerC;
    FrameLayout bannerLayout;
    FrameLayout hintPanel;
    TextView pageNumberText;
    TextView northScoreText;
    ViewPager handPager;
    WinnerAnimator bottomRoundView;
    FrameLayout boardLayout2;
    FrameLayout bottomLayout;
    FrameLayout centerLayout;
    Button actionButtonA;
    float[] cardAnchorsX;
    AdView adView;
    Button actionButtonB;
    float[] cardAnchorsY;
    Button startButton;
    float[] cardAnchorsAngle;
    ImageView bottomImage;
    ImageView badgeThree;
    BannerHelper gameState;
    SoundManager boardRenderer;
    Vibrator vibrator;
    TextView scoreText;
    Animation blinkAnimation;
    Button actionButton;
    TextView messageText;
    TextView messageLabel;
    TextView winStatusText;
    private boolean isPaused2 = false;
    private boolean isActive = true;
    private final float cardSpacing;
    int animDuration;
    private final int cardHeight2;
    private final int maxCards;
    public int activeSeat2;
    ArrayList drawPile;
    ArrayList dealtCards;
    ArrayList eastHand;
    ArrayList topCards;
    ArrayList leftSavedCards;
    String trumpSuit;
    String leadSuit;
    String currentAnswer;
    int leftSeat;
    int SLOT_TOP_LEFT;
    int topSeat;
    int southSeat;
    int SLOT_RIGHT;
    ArrayList handCards;
    ArrayList animatorSets;
    ArrayList countSet;
    boolean allowOffSuit;
    ArrayList allCards;
    int cardIndexA;
    int cardIndexB;
    int cardCount3;
    Dialog resultDialog;
    View.OnTouchListener touchListener;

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
        handState.setMessage(((PlayedCard) playedCards.get(0)).getMessage());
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
        handPager = (ViewPager) findViewById(ViewIds2.roundsPager);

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
                        refreshAd();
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

            animateHintOut(false);
        }
        setSoundsEnabled(false);

        if (DisplayUtils.isActivityRunning(MyBaseClassActivity.currentActivity, UserProfile.class)) {
            String str = GameUtils.profileClosePageKey;
            Intent toP = new Intent(str);

            LocalBroadcastManager.getInstance(this).sendBroadcast(toP);

        }

        GameUtils.counter = GamePhase.ROUND_OVER;

        // Clearing the recorded rounds leaves the pager with a count of 0 for the next game.
        this.allCards.clear();
        this.currentAnswer = "";
        this.allowOffSuit = false;

        float level;

        // Win streaks for the three, five and ten game row achievements
        if (showCardGlow) {

            if (!GamePreferences.isQuickPlay()) {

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

            if (!(GamePreferences.isReminderShown())) {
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

            if (!(GamePreferences.isShuffleOn())) {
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
            if (!GamePreferences.isQuickPlay()) {
                if (!GamePreferences.isThreeGameRowAchieved()) {
                    if (GamePreferences.getDeckIndex() == 3) {
                        this.handCards.add("Achievements-Three Game Row");

                        GamePreferences.setThreeGameRowAchieved(true);

                    }

                }
            }
            if (!(GamePreferences.isReminderShown())) {
                if (!GamePreferences.isFiveGameRowAchieved()) {
                    if (GamePreferences.getExperience() == 5) {
                        this.handCards.add("Achievements-Five Game Row");

                        GamePreferences.setFiveGameRowAchieved(true);

                    }

                }

            }

            if (!(GamePreferences.isShuffleOn())) {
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
            if (!GamePreferences.isQuickPlay()) {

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

            if (!(GamePreferences.isReminderShown())) {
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

            if (!(GamePreferences.isShuffleOn())) {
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
        long startTime = GameUtils.startTime * GameUtils.playerCount;

        float level2 = GamePreferences.getLevel();

        if (showCardGlow) {
            setPaused(true);

            if (GameUtils.playerCount == 4) {

                startTopAnimation();

                startFinalAnimation();

                this.boardRenderer.play();

                // When the static isPaused flag is set, every winner gets one extra stake on top
                // of the share. The losers are also passed a single stake, with the second
                // argument false. With a stake of 100 and four players, the winners receive 300
                // each and the losers 100.
                if (isPaused) {

                    addPoints(bottomSeat, true, (startTime / 2) + GameUtils.startTime, false);

                    addPoints(topSeat, true, (startTime / 2) + GameUtils.startTime, false);

                    addPoints(SLOT_TOP_LEFT, false, GameUtils.startTime, false);

                    addPoints(southSeat, false, GameUtils.startTime, false);

                } else {

                    addPoints(bottomSeat, true, startTime / 2, false);

                    addPoints(topSeat, true, startTime / 2, false);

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

                this.boardRenderer.play();

                if (isPaused) {

                    addPoints(bottomSeat, true, (startTime / 3) + GameUtils.startTime, false);

                    addPoints(SLOT_TOP_LEFT, true, (startTime / 3) + GameUtils.startTime, false);

                    addPoints(southSeat, true, (startTime / 3) + GameUtils.startTime, false);

                    addPoints(leftSeat, false, GameUtils.startTime, false);

                    addPoints(SLOT_RIGHT, false, GameUtils.startTime, false);

                    addPoints(topSeat, false, GameUtils.startTime, false);

                } else {

                    addPoints(bottomSeat, true, startTime / 3, false);

                    addPoints(SLOT_TOP_LEFT, true, startTime / 3, false);

                    addPoints(southSeat, true, startTime / 3, false);

                }
                if (GamePreferences.getHighHandWin() < (startTime / 3)) {

                    GamePreferences.setHighHandWin(startTime / 3);

                }

            }

            if (GamePreferences.getChips() > GamePreferences.getHighChipLead()) {

                GamePreferences.setHighChipLead(GamePreferences.getChips());
            }

            GamePreferences.setGameWidth(GamePreferences.getGameWidth() + 1);

            // A win adds 0.2 to the level and a loss adds 0.1; the sum is computed in double and
            // stored back as float.
            level = (float) ((double) level2 + 0.2);

            GamePreferences.setLevel(level);

            // Only the first win moves the stake level from 0 to 1, so the inner check is reached
            // once and the welcome achievement can only be granted on that win.
            if (GamePreferences.getStakeLevel() == 0) {

                GamePreferences.setStakeLevel(1);

                if (!(GamePreferences.isMusicOn())) {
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

                if (!GamePreferences.isGoalReached()) {
                    // The check is equality rather than at least: the quest fires on the exact win
                    // that makes the counter match the target, and the shown flag stops repeats.
                    if (GamePreferences.getBonus() == Dashboard.questWinTarget) {
                        if (!GamePreferences.isShow4PlayerGameWin()) {
                            this.handCards.add("Quests-4 Player Games Won");

                            GamePreferences.setShow4PlayerGameWin(true);
                        }

                    }

                }

                if (!(GamePreferences.isTutorialShown())) {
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

                if (!(GamePreferences.isHintShown())) {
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

                this.boardRenderer.play();

                if (isPaused) {

                    addPoints(SLOT_TOP_LEFT, true, (startTime / 2) + GameUtils.startTime, false);

                    addPoints(southSeat, true, (startTime / 2) + GameUtils.startTime, false);

                    addPoints(bottomSeat, false, GameUtils.startTime, false);

                    addPoints(topSeat, false, GameUtils.startTime, false);

                } else {

                    addPoints(SLOT_TOP_LEFT, true, startTime / 2, false);

                    addPoints(southSeat, true, startTime / 2, false);

                }

            } else {

                startLeftAnimation();

                startFinalAnimation();

                startTopRightAnimation();

                this.boardRenderer.play();

                if (isPaused) {

                    addPoints(leftSeat, true, (startTime / 3) + GameUtils.startTime, false);

                    addPoints(topSeat, true, (startTime / 3) + GameUtils.startTime, false);

                    addPoints(SLOT_RIGHT, true, (startTime / 3) + GameUtils.startTime, false);

                    addPoints(bottomSeat, false, GameUtils.startTime, false);

                    addPoints(SLOT_TOP_LEFT, false, GameUtils.startTime, false);

                    addPoints(southSeat, false, GameUtils.startTime, false);

                } else {

                    addPoints(leftSeat, true, startTime / 3, false);

                    addPoints(topSeat, true, startTime / 3, false);

                    addPoints(SLOT_RIGHT, true, startTime / 3, false);

                }

            }

            level = (float) ((double) level2 + 0.1);

            GamePreferences.setLevel(level);

        }

        // The Mendicot quest and achievement are checked after both a win and a loss, but only
        // while isPaused is set.
        if (isPaused) {

            if (!(GamePreferences.isInvited())) {
                if (GamePreferences.getDiamonds() == Dashboard.mendicotQuestTarget) {
                    if (!GamePreferences.isShowMendicot()) {
                        this.handCards.add("Quests-Mendicot");

                        GamePreferences.setShowMendicot(true);
                    }

                }
            }

            if (!(GamePreferences.isPaused())) {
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

}
