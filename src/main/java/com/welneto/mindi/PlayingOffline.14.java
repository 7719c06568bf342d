package com.welneto.mindi;

import ads.AdCallback;
import anim.CardFanLayout;
import ads.BannerHelper;
import app.game.Card;
import app.game.DisplayUtils;
import app.game.GamePhase;
import app.game.GameState;
import app.game.GameUtils;
import app.game.SoundManager;
import app.game.SuitRankFilter;
import app.game.WinnerAnimator;
import app.res.AttrIds;
import app.res.ColorIds;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res2.StyleIds;
import app.res.ViewIds2;
import util.DelayedHandler;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Offline game screen. Several fields are static and outlive the activity. Both exit paths of the
 * leave dialog set instance to null before finishing.
 */
public class PlayingOffline extends MyBaseClassActivity implements View.OnClickListener {
    public static long startTimeMillis2 = 0;
    public static PlayingOffline instance = null;
    final int maxHandSize;
    private boolean isActive = true;
    private String[] cardIds;
    private boolean isPaused2 = false;
    float cardRatio;
    Animation slideInAnim;
    ImageView badgeSix;
    int cardWidth2;
    Animation fadeAnim;
    FrameLayout bottomPanel;
    ImageView badgeFour;
    private final float cardSpacing;
    Vibrator vibrator;
    float cardX, cardY;
    int activeSeat;
    TextView hintText;
    WinnerAnimator hintAnimator;
    ArrayList handCards2;
    AdView adView;
    ImageView backImage;
    Button backButton;
    ImageView bottomImage;
    BannerHelper gameState;
    View.OnTouchListener touchListener;
    PageChangeListener pageChangeListener;
    int SLOT_RIGHT;
    Animation bounceAnim;
    Button startButton;
    int leftSeat;
    FrameLayout effectLayer;
    int southSeat;
    ArrayList leftCards;
    ArrayList eastHand;
    ArrayList rightCards;
    ArrayList allCards;
    private final int maxCards;
    private final int cardHeight2;
    ArrayList drawPile;
    Animation pulseAnimation;
    SoundManager boardRenderer;
    ArrayList bottomItems;
    ArrayList eastTrumpCards;
    Animation blinkAnimation;
    TextView pointsFour;
    WinnerAnimator rightRoundView;
    ArrayList bottomLeftViews;
    DelayedHandler delayHandler;
    int topSeat;
    WinnerAnimator bottomRoundView;
    WinnerAnimator idleAnimator;
    int SLOT_TOP_LEFT;
    WinnerAnimator finalRoundView;
    TextView countSix;
    public int activeSeat2;
    TextView countFive;
    private int[] suitOrder;
    ArrayList bottomCardNames;
    Button closeHistoryButton;
    public static int bottomSeat = 0;
    public static GameState topPlayer;
    public static int correctCount = 0;
    int currentTurn;
    int boardHeight;
    WinnerAnimator flipAnimator;
    TextView bootValueLabel;
    public static int charkatSeen = 0;
    int playerCount;
    TextView countFour;
    TextView pointsFive;
    boolean isChowakaRevealed;
    TextView countThree;
    int animDuration;
    TextView countTwo;
    long startTimeMillis;
    TextView badgeText;
    Button passButton;
    FrameLayout topLayout;
    ImageView bannerView;
    SuitRankFilter leftPileView;
    public static GameState deckState;
    int[] cardOffsets;
    public static int phaseIdle = 0;
    public static int bonusCount2 = 0;
    public static int coinTotal = 0;
    public static int levelNumber = 0;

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
        hintText.setText(String.format("%s", new Object[]{GameUtils.formatScore(GameUtils.startTime)}));
        bootValueLabel.setText(GameUtils.formatScore(GamePreferences.getChips()));
        // These counters are static and outlive the activity, so each new game resets them here.
        phaseIdle = 0;
        bonusCount2 = 0;
        coinTotal = 0;
        levelNumber = 0;
        // Only deckType 1 to 3 combined with hideKey "HIDE" or "KATTE" replaces the viewIdD3
        // image. Any other combination keeps the layout's image. hideKey is read only when
        // deckType matches.
        if (GameUtils.deckType == 1 && GameUtils.hideKey.equals("HIDE")) {
            ((ImageView) findViewById(ViewIds2.viewIdD3)).setImageResource(DrawableIds.drawableT);
        } else if (GameUtils.deckType == 1 && GameUtils.hideKey.equals("KATTE")) {
            ((ImageView) findViewById(ViewIds2.viewIdD3)).setImageResource(DrawableIds.drawableU);
        } else if (GameUtils.deckType == 2 && GameUtils.hideKey.equals("HIDE")) {
            ((ImageView) findViewById(ViewIds2.viewIdD3)).setImageResource(DrawableIds.drawableX);
        } else if (GameUtils.deckType == 2 && GameUtils.hideKey.equals("KATTE")) {
            ((ImageView) findViewById(ViewIds2.viewIdD3)).setImageResource(DrawableIds.drawableY);
        } else if (GameUtils.deckType == 3 && GameUtils.hideKey.equals("HIDE")) {
            ((ImageView) findViewById(ViewIds2.viewIdD3)).setImageResource(DrawableIds.drawableV);
        } else if (GameUtils.deckType == 3 && GameUtils.hideKey.equals("KATTE")) {
            ((ImageView) findViewById(ViewIds2.viewIdD3)).setImageResource(DrawableIds.drawableW);
        }
    }

    private void hideSlot(final String header, String str) {
        final Dialog dialog = new Dialog(this, StyleIds.styleC);
        // Feature 1 is Window.FEATURE_NO_TITLE. It must be requested before setContentView or
        // Android throws.
        dialog.requestWindowFeature(1);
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
        textView.setTextSize(0, DisplayUtils.scaleWidth(24));
        textView.setText(header);
        textView.setTypeface(GameUtils.fontBold);
        int scaleWidth3 = DisplayUtils.scaleWidth(150);
        FrameLayout.LayoutParams layoutParams3 = (FrameLayout.LayoutParams) dialog.findViewById(ViewIds2.viewIdf).getLayoutParams();
        layoutParams3.width = (scaleWidth3 * 300) / 150;
        layoutParams3.height = scaleWidth3;
        TextView textView2 = (TextView) dialog.findViewById(ViewIds2.viewIdi);
        textView2.setTextSize(0, DisplayUtils.scaleWidth(20));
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
        textView3.setTextSize(0, DisplayUtils.scaleWidth(18));
        textView3.setTypeface(GameUtils.fontBold);
        textView3.setText("EXIT");
        TextView textView4 = (Button) dialog.findViewById(ViewIds2.viewIdv3);
        textView4.setTextSize(0, DisplayUtils.scaleWidth(18));
        textView4.setTypeface(GameUtils.fontBold);
        textView4.setText("SAVE & EXIT");
        dialog.findViewById(ViewIds2.viewIdv3).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                PlayingOffline.this.saveGameState();
                PlayingOffline.this.boardRenderer.playKnockSound();
                // Dashboard reads coinDelta as the difference between the current chips and
                // startTimeMillis2.
                Dashboard.coinDelta = GamePreferences.getChips() - PlayingOffline.startTimeMillis2;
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
                GameUtils.getGameDialog(PlayingOffline.this, PlayingOffline.this.getApplicationContext()).show(new AdCallback() {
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
                if (!GamePreferences.isQuickPlay() && GamePreferences.getDeckIndex() != 3) {
                    GamePreferences.setDeckIndex(0);
                }
                if (!GamePreferences.isReminderShown() && GamePreferences.getExperience() != 5) {
                    GamePreferences.setExperience(0);
                }
                if (!GamePreferences.isShuffleOn() && GamePreferences.getFoldCount() != 10) {
                    GamePreferences.setFoldCount(0);
                }
                PlayingOffline.this.boardRenderer.playKnockSound();
                Dashboard.coinDelta = GamePreferences.getChips() - PlayingOffline.startTimeMillis2;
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
                PlayingOffline.this.refreshAd();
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
        // Every seat is charged GameUtils.startTime coins. There are four seats with 4 players and
        // six otherwise. Only bottomSeat carries settle true, and that triggers the follow-up.
        if (GameUtils.playerCount == 4) {
            showCoinChange(bottomSeat, false, GameUtils.startTime, true);
            showCoinChange(this.SLOT_TOP_LEFT, false, GameUtils.startTime, false);
            showCoinChange(this.topSeat, false, GameUtils.startTime, false);
            showCoinChange(this.southSeat, false, GameUtils.startTime, false);
            return;
        }
        showCoinChange(bottomSeat, false, GameUtils.startTime, true);
        showCoinChange(this.SLOT_TOP_LEFT, false, GameUtils.startTime, false);
        showCoinChange(this.topSeat, false, GameUtils.startTime, false);
        showCoinChange(this.southSeat, false, GameUtils.startTime, false);
        showCoinChange(this.leftSeat, false, GameUtils.startTime, false);
        showCoinChange(this.SLOT_RIGHT, false, GameUtils.startTime, false);
    }

    private void resumeGame() {
        if (GameUtils.playerCount == 4) {
            // With 4 players, seats wrap after 3; with more, after 5. If GameUtils.isPaused is set
            // and the active seat is one of the seats listed here, the round starts from the next
            // seat. For example, activeSeat 3 with 4 players becomes 0. Otherwise the isLoaded
            // check below decides.
            if (!GameUtils.isPaused || !(this.activeSeat == this.SLOT_TOP_LEFT || this.activeSeat == this.southSeat)) {
                // Same rule for GameUtils.isLoaded with the other half of the seats. If neither
                // flag matches, the round starts from activeSeat unchanged. The caller clears both
                // flags right after this returns.
                if (!GameUtils.isLoaded || !(this.activeSeat == bottomSeat || this.activeSeat == this.topSeat)) {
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
        } else if (!GameUtils.isPaused || !(this.activeSeat == this.leftSeat || this.activeSeat == this.topSeat || this.activeSeat == this.SLOT_RIGHT)) {
            if (!GameUtils.isLoaded || !(this.activeSeat == bottomSeat || this.activeSeat == this.SLOT_TOP_LEFT || this.activeSeat == this.southSeat)) {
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
            nativeAdView.getCallToActionView().setVisibility(4);
        } else {
            nativeAdView.getCallToActionView().setVisibility(0);
            ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        if (nativeAd.getIcon() == null) {
            nativeAdView.getIconView().setVisibility(8);
        } else {
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            nativeAdView.getIconView().setVisibility(0);
        }
        if (nativeAd.getStarRating() == null) {
            nativeAdView.getStarRatingView().setVisibility(4);
        } else {
            ((RatingBar) nativeAdView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            nativeAdView.getStarRatingView().setVisibility(0);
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
        textView.setTextSize(0, DisplayUtils.scaleWidth(15));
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
                    textView.setVisibility(8);
                    if (refresh) {
                        PlayingOffline.this.adjustBalance(seat, balance, refresh);
                    }
                    // Only the call with settle true for bottomSeat schedules the next step, so a
                    // settlement of several seats resumes or deals exactly once. This runs 375 ms
                    // after the 1500 ms label, 1875 ms after the call in all.
                    if (settle && seat == PlayingOffline.bottomSeat && PlayingOffline.this.delayHandler != null) {
                        PlayingOffline.this.delayHandler.runDelayed(new Runnable() {
                            public void run() {
                                if (GameUtils.isPaused || GameUtils.isLoaded) {
                                    PlayingOffline.this.resumeGame();
                                    GameUtils.isPaused = false;
                                    GameUtils.isLoaded = false;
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
        createCard.setVisibility(4);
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
                    cardView.setVisibility(8);
                }
                ((Button) PlayingOffline.this.findViewById(ViewIds2.viewIdU3)).setBackgroundResource(0);
                PlayingOffline.this.findViewById(ViewIds2.viewIdU3).setVisibility(4);
                PlayingOffline.this.findViewById(ViewIds2.viewIdA3).setVisibility(4);
                PlayingOffline.this.playDiscardAnimation();
            }

            public void onAnimationRepeat(Animator animator) {
            }

            public void onAnimationStart(Animator animator) {
            }
        });
    }

    public Card pickItem(int i, ArrayList arrayList, ArrayList arrayList2, ArrayList arrayList3, ArrayList arrayList4, ArrayList arrayList5, ArrayList arrayList6) {
        ArrayList gatherCardsForSide = gatherCardsForSide(i);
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
        ArrayList gatherDealtCards = gatherDealtCards(i);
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
}
