package com.welneto.mindi;

import ads.BannerHelper;
import anim.CardFanLayout;
import app.game.Card;
import model.GameState;
import model.PlayerSeat;
import cards.PlayerSeatViews;
import sound.GameSoundManager;
import app.game.DisplayUtils;
import app.game.MeldGroup;
import app.game.SoundManager;
import app.game.WinnerAnimator;
import util.DelayedHandler;
import app.image.ConnectionManager;
import app.player.PlayerRegistry;
import app.res.AttrIds;
import app.res.ColorIds;
import app.res.DrawableIds;
import app.res.ViewIds2;
import style.GlowStyle;
import deal.DealHelper;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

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

@SuppressLint({"DefaultLocale"})
public class PlayingActivityMultiPlayer extends MyBaseClassActivity implements View .OnClickListener{
    ArrayList activePlayers;
    public static ArrayList players;
    public static long timestamp;
    private TextView collectLabel;
    private ImageView turnIndicator;
    RoundedImageView avatarFive;
    Animation animTextLeft;
    Animation animTextRight;
    FrameLayout bottomSeat;
    FrameLayout bottomSlotTwo;
    FrameLayout bottomSlotThree;
    FrameLayout boardLayout;
    FrameLayout bottomFrame;
    FrameLayout bottomSlotSix;
    public DelayedHandler gameHandler;
    Animation animation;
    Animation fadeOutAnimation;
    WinnerAnimator bottomAnimation;
    WinnerAnimator cardStackTwo;
    WinnerAnimator cardStackThree;
    WinnerAnimator cardStackFour;
    WinnerAnimator betAnimator;
    WinnerAnimator idleTimer;
    Activity self1;
    AdView adView;
    BannerHelper bannerHelper;
    private GameSoundManager gameController;
    static final String logTag;
    private boolean paused = false;
    private boolean isVisible = true;
    private final float cardScale2;

    ArrayList handCards;
    ArrayList discardCards;
    final int playerCount;

    int[] cardOffset;
    boolean gameOver;
    int[] cardDimensions;
    private ArrayList selectedCards;
    private int cardHeight;
    private int cardWidth;
    private View.OnClickListener cardClickListener;
    private boolean isCardDragging;

    // Hides only the first visible panel in the fixed order first to sixth. Several calls are
    // needed to clear more than one.
    private void hideFirstVisiblePanel() {
        if (findViewById(ViewIds2.firstPanel).getVisibility() == View.VISIBLE) {
            findViewById(ViewIds2.firstPanel).setVisibility(View.INVISIBLE);
        } else if (findViewById(ViewIds2.secondPanel).getVisibility() == View.VISIBLE) {
            findViewById(ViewIds2.secondPanel).setVisibility(View.INVISIBLE);
        } else if (findViewById(ViewIds2.thirdPanel).getVisibility() == View.VISIBLE) {
            findViewById(ViewIds2.thirdPanel).setVisibility(View.INVISIBLE);
        } else if (findViewById(ViewIds2.fourthPanel).getVisibility() == View.VISIBLE) {
            findViewById(ViewIds2.fourthPanel).setVisibility(View.INVISIBLE);
        } else if (findViewById(ViewIds2.fifthPanel).getVisibility() == View.VISIBLE) {
            findViewById(ViewIds2.fifthPanel).setVisibility(View.INVISIBLE);
        } else if (findViewById(ViewIds2.sixthPanel).getVisibility() == View.VISIBLE) {
            findViewById(ViewIds2.sixthPanel).setVisibility(View.INVISIBLE);
        }
    }
    static ArrayList meldGroups;
    private void setUsersLayoutData2() {
        // Seats must be assigned before any getPlayerId call below. Seat views are then bound by
        // offset from the local player at offset 0.
        PlayerRegistry.assignSeats(ConnectionManager.clientSeat, players.size());
        Log.d(logTag, "setUsersLayoutData() called: " + players.toString());

        // With four players, offsets 1 to 3 fill tableSeat, userIndexCount and serverSeat, and
        // seats E and F get no player. Any other count takes the six-seat branch using offsets 1
        // to 5.
        if (GameState.getInstance().playerCount == 4) {
            DealHelper.isCardMovingH = 1;
            DealHelper.isCardMovingC = 2;
            DealHelper.isCardMovingD = 3;
            DealHelper.isCardMovingG = 4;
            DealHelper.isCardMovingF = 5;

            ConnectionManager.clientSeat = PlayerRegistry.getPlayerId(0);
            ConnectionManager.tableSeat = PlayerRegistry.getPlayerId(DealHelper.isCardMovingH);
            ConnectionManager.userIndexCount = PlayerRegistry.getPlayerId(DealHelper.isCardMovingC);
            ConnectionManager.serverSeat = PlayerRegistry.getPlayerId(DealHelper.isCardMovingD);
        } else {

            DealHelper.isCardMovingG = 1;
            DealHelper.isCardMovingH = 2;
            DealHelper.isCardMovingC = 3;
            DealHelper.isCardMovingD = 4;
            DealHelper.isCardMovingF = 5;
            ConnectionManager.clientSeat = PlayerRegistry.getPlayerId(0);
            ConnectionManager.seatIndex = PlayerRegistry.getPlayerId(DealHelper.isCardMovingG);
            ConnectionManager.tableSeat = PlayerRegistry.getPlayerId(DealHelper.isCardMovingH);
            ConnectionManager.userIndexCount = PlayerRegistry.getPlayerId(DealHelper.isCardMovingC);
            ConnectionManager.serverSeat = PlayerRegistry.getPlayerId(DealHelper.isCardMovingD);
            ConnectionManager.roomSeat = PlayerRegistry.getPlayerId(DealHelper.isCardMovingF);
        }
        Log.d(logTag, "setUsersLayoutData() called: " + ConnectionManager.clientSeat);

        PlayerSeatViews seatA = new PlayerSeatViews(self1,
                findViewById(ViewIds2.seatAContainer),
                findViewById(ViewIds2.seatAFrame),
                findViewById(ViewIds2.seatAHolder),
                findViewById(ViewIds2.seatAAvatar),
                findViewById(ViewIds2.seatAName),
                findViewById(ViewIds2.seatAStatus),
                findViewById(ViewIds2.seatAIcon),
                findViewById(ViewIds2.seatALabel),
                findViewById(ViewIds2.seatABadgeFrame),
                findViewById(ViewIds2.seatABadge)
        );

        PlayerSeatViews seatB = new PlayerSeatViews(self1,
                findViewById(ViewIds2.seatBContainer),
                findViewById(ViewIds2.seatBFrame),
                findViewById(ViewIds2.seatBHolder),
                findViewById(ViewIds2.seatBAvatar),
                findViewById(ViewIds2.seatBName),
                findViewById(ViewIds2.seatBStatus),
                findViewById(ViewIds2.seatBIcon),
                findViewById(ViewIds2.seatBLabel),
                findViewById(ViewIds2.seatBBadgeFrame),
                findViewById(ViewIds2.seatBBadge)
        );

        PlayerSeatViews seatC = new PlayerSeatViews(self1,
                findViewById(ViewIds2.seatCContainer),
                findViewById(ViewIds2.seatCFrame),
                findViewById(ViewIds2.seatCHolder),
                findViewById(ViewIds2.seatCAvatar),
                findViewById(ViewIds2.seatCName),
                findViewById(ViewIds2.seatCStatus),
                findViewById(ViewIds2.seatCIcon),
                findViewById(ViewIds2.seatCLabel),
                findViewById(ViewIds2.seatCBadgeFrame),
                findViewById(ViewIds2.seatCBadge)
        );

        PlayerSeatViews seatD = new PlayerSeatViews(self1,
                findViewById(ViewIds2.seatDContainer),
                findViewById(ViewIds2.seatDFrame),
                findViewById(ViewIds2.seatDHolder),
                findViewById(ViewIds2.seatDAvatar),
                findViewById(ViewIds2.seatDName),
                findViewById(ViewIds2.seatDStatus),
                findViewById(ViewIds2.seatDIcon),
                findViewById(ViewIds2.seatDLabel),
                findViewById(ViewIds2.seatDBadgeFrame),
                findViewById(ViewIds2.seatDBadge)
        );

        PlayerSeatViews seatE = new PlayerSeatViews(self1,
                findViewById(ViewIds2.seatEContainer),
                findViewById(ViewIds2.seatEFrame),
                findViewById(ViewIds2.seatEHolder),
                findViewById(ViewIds2.seatEAvatar),
                findViewById(ViewIds2.seatEName),
                findViewById(ViewIds2.seatEStatus),
                findViewById(ViewIds2.seatEIcon),
                findViewById(ViewIds2.seatELabel),
                findViewById(ViewIds2.seatEBadgeFrame),
                findViewById(ViewIds2.seatEBadge)
        );

        PlayerSeatViews seatF = new PlayerSeatViews(self1,
                findViewById(ViewIds2.seatFContainer),
                findViewById(ViewIds2.seatFFrame),
                findViewById(ViewIds2.seatFHolder),
                findViewById(ViewIds2.seatFAvatar),
                findViewById(ViewIds2.seatFName),
                findViewById(ViewIds2.seatFStatus),
                findViewById(ViewIds2.seatFIcon),
                findViewById(ViewIds2.seatFLabel),
                findViewById(ViewIds2.seatFBadgeFrame),
                findViewById(ViewIds2.seatFBadge)
        );

        // Seat A always shows the local player. Each players.get throws if the mapped id is not
        // below players.size().
        if (GameState.getInstance().playerCount == 4) {
            ((PlayerSeat) players.get(ConnectionManager.clientSeat)).bindViews(seatA);
            ((PlayerSeat) players.get(ConnectionManager.serverSeat)).bindViews(seatC);
            ((PlayerSeat) players.get(ConnectionManager.tableSeat)).bindViews(seatB);
            ((PlayerSeat) players.get(ConnectionManager.userIndexCount)).bindViews(seatD);
        } else {
            ((PlayerSeat) players.get(ConnectionManager.clientSeat)).bindViews(seatA);
            ((PlayerSeat) players.get(ConnectionManager.serverSeat)).bindViews(seatC);
            ((PlayerSeat) players.get(ConnectionManager.roomSeat)).bindViews(seatE);
            ((PlayerSeat) players.get(ConnectionManager.tableSeat)).bindViews(seatB);
            ((PlayerSeat) players.get(ConnectionManager.seatIndex)).bindViews(seatF);
            ((PlayerSeat) players.get(ConnectionManager.userIndexCount)).bindViews(seatD);
        }
    }


    private void updateLayoutFlags() {
        // The meld round turns on when either count reaches exactly 4 times the variant: 4, 8 or
        // 12 for variants 1, 2 and 3. Any other variant always turns it off.
        if ((GameState.getInstance().variant == 1 && (GameState.getInstance().countA == 4 || GameState.getInstance().countB == 4))
                || (GameState.getInstance().variant == 2 && (GameState.getInstance().countA == 8 || GameState.getInstance().countB == 8))
                || (GameState.getInstance().variant == 3 && (GameState.getInstance().countA == 12 || GameState.getInstance().countB == 12))) {
            DealHelper.meldRoundEnabled = true;
        } else {
            DealHelper.meldRoundEnabled = false;
        }

        // Direction 0 when A leads on count, or counts tie and A has the higher value. A full tie
        // on both gives 1.
        if (GameState.getInstance().countA > GameState.getInstance().countB
                || (GameState.getInstance().countA == GameState.getInstance().countB && GameState.getInstance().valueA > GameState.getInstance().valueB)) {
            DealHelper.turnDirection = 0;
        } else {
            DealHelper.turnDirection = 1;
        }
    }
    private void refreshAdView() {
        updateLayoutMargins();
        // Margins are updated before this check, so the layout is adjusted even when no ad logic
        // runs.
        if (GamePreferences.isPur()) {
            return;
        }
        // While visible or offline, a showing banner is destroyed. Otherwise the banner is
        // reloaded when missing or its Boolean tag is false, and resumed and shown when that tag
        // is true. A tag that is null or not a Boolean makes the unboxing throw.
        if (isVisible || !GamePreferences.isNetworkConnected(this)) {
            final AdView adView = this.adView;
            if (adView == null || adView.getVisibility() != 0) {
                return;
            }
            adView.destroy();
            return;
        } else {
            final AdView adView2 = this.adView;
            if (adView2 == null || !(Boolean) adView2.getTag()) {
                loadBannerAd();
                return;
            } else {
                this.adView.resume();
                this.adView.setVisibility(0);
                return;
            }
        }
    }

    private void startAvatarGlow(FrameLayout layout, final GameSoundManager.GlowCallback callback) {
        // The previous glow is stopped so that only one glow runs at a time.
        if (gameController != null) {
            gameController.stop();
        }
        GlowStyle glowStyle = new GlowStyle(DisplayUtils.scaleWidth(3), 23f, Color.GREEN);
        gameController = new GameSoundManager(this, layout, glowStyle);
        gameController.start(gameHandler, 10, new GameSoundManager.GlowCallback() {
            @Override
            public void onGlow(GameSoundManager glowController) {
                // The glow is stopped before the caller's callback runs. The callback may be null.
                glowController.stop();
                if (callback != null) {
                    callback.onGlow(glowController);
                }
            }
        });
    }

    private void updateLayoutMargins() {
        // Layout params are changed on the UI thread, so this can be called from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int topMargin = DisplayUtils.scaleWidth(5);
                final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) findViewById(ViewIds2.seatDContainer).getLayoutParams();
                layoutParams.topMargin = topMargin;
                // Without ads the right margins drop to 0. Otherwise they leave room on the right.
                if (GamePreferences.isPur()) {
                    layoutParams.rightMargin = 0;
                } else {
                    layoutParams.rightMargin = DisplayUtils.scaleWidth(50);
                }
                int calculateIconSize = DisplayUtils.scaleWidth(90);
                FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) findViewById(ViewIds2.fourthPanel).getLayoutParams();
                layoutParams2.height = calculateIconSize;
                // The panel keeps a 130:90 shape from a 90-unit base. Multiplying before dividing
                // keeps integer precision. Example: a base of 180 px gives width 260, top 130 and
                // right 100.
                layoutParams2.width = (130 * calculateIconSize / 90);
                layoutParams2.topMargin = (65 * calculateIconSize / 90);
                if (GamePreferences.isPur()) {
                    layoutParams2.rightMargin = 0;
                } else {
                    layoutParams2.rightMargin = (calculateIconSize * 50 / 90);
                }
                findViewById(ViewIds2.gameLayout).requestLayout();
                findViewById(ViewIds2.gameLayout).invalidate();
            }
        });
    }

    // Returns the key at the given position in the map's iteration order, or null when index is
    // negative or not below the map's size. The loop always walks every key. Keys must be Strings.
    // Used with sortMapByValue's result, index 0 is the top-ranked key.
    public static String getKeyAtIndex(Map map, int index){
        String keyAtIndex = null;
        int i = 0;
        for(Object key: map.keySet()){
            if(index==i) {
                keyAtIndex = (String) key;
            }
            i++;
        }
        return keyAtIndex;
    }

    private void initAnimations() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        bottomAnimation =
                new WinnerAnimator(this,
                findViewById(ViewIds2.seatAAnimation),
                findViewById(ViewIds2.seatAIcon)
        );

        betAnimator =
                new WinnerAnimator(this,
                        findViewById(ViewIds2.seatFAnimation),
                        findViewById(ViewIds2.seatFIcon)
                );

        cardStackTwo =
                new WinnerAnimator(this,
                        findViewById(ViewIds2.seatBAnimation),
                        findViewById(ViewIds2.seatBIcon)
                );

        cardStackFour =
                new WinnerAnimator(this,
                        findViewById(ViewIds2.seatDAnimation),
                        findViewById(ViewIds2.seatDIcon)
                );

        cardStackThree =
                new WinnerAnimator(this,
                        findViewById(ViewIds2.seatCAnimation),
                        findViewById(ViewIds2.seatCIcon)
                );
        idleTimer =
                new WinnerAnimator(this,
                        findViewById(ViewIds2.seatEAnimation),
                        findViewById(ViewIds2.seatEIcon)
                );

        animTextLeft = AnimationUtils.loadAnimation(this, AttrIds.textLeft);

        animTextRight = AnimationUtils.loadAnimation(this, AttrIds.textRight);
        this.animation = AnimationUtils.loadAnimation(getApplicationContext(), AttrIds.baseAnimation);
        this.fadeOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), AttrIds.fadeOut);

        // cardOffset[0] is in seconds and is turned into ms here. The product is an int, so values
        // above about 2,147,483 seconds overflow before the widening to long.
        startCountdown(cardOffset[0] * 1000);
    }
    final void animateDealtCards(long lineNumber) {
        int hc = ((PlayerSeat) players.get(ConnectionManager.clientSeat)).getCards().size();
        Log.d("__JAINIL_NEW_CHECK__", "lineNumber ---> " + lineNumber);
        // Offset arrays are sized to the hand count read above. If the hand shrinks mid-loop, the
        // IndexOutOfBoundsException below ends the loop instead of animating a stale index.
        float[] xValues = CardFanLayout.getXOffsets(hc, (ImageView) findViewById(ViewIds2.cardAnchor), cardWidth);
        float[] yValues = CardFanLayout.getYOffsets(hc, (ImageView) findViewById(ViewIds2.cardAnchor), cardHeight);
        float[] rotations = CardFanLayout.getRotations(hc);

        for (int i = 0; i < hc; i++) {
            try {
                Card card = (Card) ((PlayerSeat) players.get(ConnectionManager.clientSeat)).getCards().get(i);
                // A view that already has a parent cannot be added again, so only cards not yet in
                // the layout are attached.
                if (card.getParent() == null) {
                    ((FrameLayout) findViewById(ViewIds2.handContainer)).addView(card, new FrameLayout.LayoutParams(this.cardDimensions[0], this.cardDimensions[1]));
                }
                // The old tint is cleared first so a disabled tint from an earlier turn does not
                // stick. Trump cards and cards ranked above 14 are then tinted again.
                card.clearColorFilter();
                card.setVisibility(View.VISIBLE);
                if (GameState.getInstance().trumpEnabled && card.getSuit().contentEquals(GameState.getInstance().trumpSuit)) {
                    card.setColorFilter(getResources().getColor(ColorIds.cardHighlight), PorterDuff.Mode.MULTIPLY);
                }
                if (card.getRank() > 14) {
                    card.setColorFilter(getResources().getColor(ColorIds.cardHighlight), PorterDuff.Mode.MULTIPLY);
                }
                ObjectAnimator xCord = ObjectAnimator.ofFloat(card, View.X,new float[]{xValues[i]});
                ObjectAnimator yCord = ObjectAnimator.ofFloat(card, View.Y,new float[]{yValues[i]});
                ObjectAnimator rotation = ObjectAnimator.ofFloat(card, View.ROTATION,new float[]{rotations[i]});
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(card, View.SCALE_X,new float[]{CardFanLayout.unitScale});
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(card, View.SCALE_Y,new float[]{CardFanLayout.unitScale});
                // Cards are raised in hand order, so later cards draw over earlier ones.
                card.bringToFront();
                AnimatorSet cardAnimation = new AnimatorSet();
                cardAnimation.playTogether(new Animator[]{xCord, yCord, rotation, scaleX, scaleY});
                cardAnimation.setInterpolator(new LinearInterpolator());
                cardAnimation.setDuration(225);

                cardAnimation.start();
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
                break;
            }
        }
    }
    private void scheduleDealing() {
        // The argument is only logged.
        animateDealtCards(7163);
        if(gameHandler != null) {
            // The 375 ms delay lets the 225 ms fan animation finish before the dealer's turn is
            // scheduled. Nothing is scheduled when gameHandler is null.
            gameHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.d(logTag, "run() called gameDealerServerIndex=>" + GameState.getInstance().dealerIndex);
                    scheduleUserTurn(GameState.getInstance().dealerIndex, 750);
                }
            }, 375);
        }
    }

    CountDownTimer countDownTimer;

    // Any running timer is cancelled first, so only one countdown ever drives collectLabel.
    private void startCountdown(long time) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(time, 1000) {

            public void onTick(long millisUntilFinished) {
                // Formats as mm:ss, e.g. 75000 ms gives 01:15. Minutes wrap at 60, so 3,660,000 ms
                // shows 01:00.
                int seconds = (int) (millisUntilFinished / 1000 % 60);
                int minutes = (int) ((millisUntilFinished / (1000 * 60)) % 60);
                collectLabel.setText(String.format("%02d:%02d", minutes, seconds));
            }

            // The collect button only becomes clickable once the countdown runs out.
            public void onFinish() {
                findViewById(ViewIds2.collectButton).setClickable(true);

                turnIndicator.setBackgroundResource(DrawableIds.collectActive);
                turnIndicator.startAnimation(animTextLeft);
                collectLabel.setText(String.format("Collect"));

                SoundManager.getInstance(PlayingActivityMultiPlayer.this).playSound(SoundManager.soundWin);
            }
        }.start();
    }

    private void animateWinningHand(final int winner) {
        Log.d(logTag, "animationOfWinningHand: " + winner);

        int[] location = new int[2];
        ((PlayerSeat) players.get(winner)).getViews().getSeatFrame().getLocationInWindow(location);
        for (int i = 0; i < meldGroups.size(); ++i) {
            final Card toAnimate = ((MeldGroup) meldGroups.get(i)).getCard();
            ObjectAnimator xCord = ObjectAnimator.ofFloat(toAnimate, View.X, new float[]{(float) location[0]});
            ObjectAnimator yCord = ObjectAnimator.ofFloat(toAnimate, View.Y,new float[]{(float) location[1]});
            ObjectAnimator rotation = ObjectAnimator.ofFloat(toAnimate, View.ROTATION,new float[]{(float) 0});
            AnimatorSet cardAnimation = new AnimatorSet();
            cardAnimation.playTogether(new Animator[]{xCord, yCord, rotation});
            cardAnimation.setInterpolator(new LinearInterpolator());
            cardAnimation.setDuration(300);
            cardAnimation.addListener(new TrickEndListener(this, toAnimate, i, winner));
            cardAnimation.start();
        }
    }

    // Collections.sort is stable, so entries with equal values keep their original order. The
    // LinkedHashMap keeps the sorted order for later iteration. Values must be non-null Integers
    // and keys Strings, or the casts and compareTo throw. Example: {a=3, b=1, c=3} descending
    // gives a, c, b.
    private Map sortMapByValue(Map map, final boolean ascending) {
        List list = new LinkedList(map.entrySet());
        Collections.sort(list, new Comparator() {

            public int compare(Object o1, Object o2) {
                if (ascending) {
                    return ((Integer) ((java.util.Map.Entry) (o1)).getValue()).compareTo((Integer) ((java.util.Map.Entry) (o2)).getValue());
                } else {
                    return ((Integer) ((java.util.Map.Entry) (o2)).getValue()).compareTo((Integer) ((java.util.Map.Entry) (o1)).getValue());

                }
            }
        });
        Map result = new LinkedHashMap();
        for (Iterator it = list.iterator(); it.hasNext(); ) {
            java.util.Map.Entry entry = (java.util.Map.Entry) it.next();
            result.put((String) entry.getKey(), (Integer) entry.getValue());
        }

        return result;
    }


    private void enableValidCards() {
        // Outside an active game the hand is left exactly as it is.
        if (!GameState.getInstance().isActive) {
            return;
        }
        try {
            int i;
            boolean didNotFollowSuit = true;
            boolean isTrumpPossible = false;
            // Every card is made unclickable first. Setting a non-null listener below makes a card
            // clickable again, so only cards given cardClickListener can be tapped.
            for (i = 0; i < ((PlayerSeat) players.get(ConnectionManager.clientSeat)).getCards().size(); i++) {
                ((Card) ((PlayerSeat) players.get(ConnectionManager.clientSeat)).getCards().get(i)).setClickable(false);
            }

            // The hand is sorted in place before tinting, so the on-screen order and any index
            // into getCards() change after this call.
            Collections.sort(((PlayerSeat) players.get(ConnectionManager.clientSeat)).getCards());
            String suitToFollow = "";
            ArrayList<MeldGroup> trick = meldGroups;
            if (trick.size() > 0) {
                // The suit to follow comes from the first card in meldGroups. An empty trick
                // leaves it "" and didNotFollowSuit true.
                suitToFollow = ((MeldGroup) trick.get(0)).getCard().getSuit();
                if (suitToFollow != null) {
                    ArrayList<Card> cards = ((PlayerSeat) players.get(ConnectionManager.clientSeat)).getCards();
                    int sz1 = cards.size();
                    for (int k = 0; k < sz1; k++) {
                        if (((Card) cards.get(k)).getSuit().contentEquals(suitToFollow)) {
                            didNotFollowSuit = false;
                            break;
                        }
                    }
                }
            }


            for (i = 0; i < ((PlayerSeat) players.get(ConnectionManager.clientSeat)).getCards().size(); i++) {
                if (((Card) ((PlayerSeat) players.get(ConnectionManager.clientSeat)).getCards().get(i)).getSuit().equals(GameState.getInstance().trumpSuit)) {
                    isTrumpPossible = true;
                    break;
                }
            }
            // Play rules: if the hand holds the lead suit, only lead-suit cards stay playable and
            // the rest are tinted. When leading, every card is playable. When unable to follow,
            // all cards are playable unless gameOver is true and the hand holds a trump; then only
            // trumps are.
            for (i = 0; i < ((PlayerSeat) players.get(ConnectionManager.clientSeat)).getCards().size(); i++) {
                if (!didNotFollowSuit) {
                    if (((Card) ((PlayerSeat) players.get(ConnectionManager.clientSeat)).getCards().get(i)).getSuit().contentEquals(suitToFollow)) {
                        ((Card) ((PlayerSeat) players.get(ConnectionManager.clientSeat)).getCards().get(i)).setOnClickListener(this.cardClickListener);
                    } else {
                        ((Card) ((PlayerSeat) players.get(ConnectionManager.clientSeat)).getCards().get(i)).setOnClickListener(null);
                        ((Card) ((PlayerSeat) players.get(ConnectionManager.clientSeat)).getCards().get(i)).setColorFilter(getResources().getColor(ColorIds.cardDisabled), PorterDuff.Mode.SRC_ATOP);
                    }
                } else if (meldGroups.size() <= 0) {
                    ((Card) ((PlayerSeat) players.get(ConnectionManager.clientSeat)).getCards().get(i)).setOnClickListener(this.cardClickListener);
                } else if (!isTrumpPossible || !gameOver) {
                    ((Card) ((PlayerSeat) players.get(ConnectionManager.clientSeat)).getCards().get(i)).setOnClickListener(this.cardClickListener);
                } else if (((Card) ((PlayerSeat) players.get(ConnectionManager.clientSeat)).getCards().get(i)).getSuit().equals(GameState.getInstance().trumpSuit)) {
                    ((Card) ((PlayerSeat) players.get(ConnectionManager.clientSeat)).getCards().get(i)).setOnClickListener(this.cardClickListener);
                } else {
                    ((Card) ((PlayerSeat) players.get(ConnectionManager.clientSeat)).getCards().get(i)).setOnClickListener(null);
                    ((Card) ((PlayerSeat) players.get(ConnectionManager.clientSeat)).getCards().get(i)).setColorFilter(getResources().getColor(ColorIds.cardDisabled), PorterDuff.Mode.SRC_ATOP);
                }
            }
        } catch (Exception e) {
            // Any exception is only printed. Cards already turned unclickable above then stay that
            // way until the next call.
            e.printStackTrace();
        }
    }
}
