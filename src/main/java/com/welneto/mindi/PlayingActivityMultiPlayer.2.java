package com.welneto.mindi;

import app.game.Card;
import model.GameState;
import model.PlayerSeat;
import model.PlayerSlotHelper;
import model.SeatPosition;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import ads.BannerHelper;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.makeramen.roundedimageview.RoundedImageView;

import app.game.MeldGroup;
import app.game.GameUtils;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONException;
import org.json.JSONObject;

import util.DelayedHandler;
import anim.CardFanLayout;
import app.res.AttrIds;
import app.res.DrawableIds;
import app.res.ViewIds2;
import app.image.ConnectionManager;
import network.socket.GameEvent;
import deal.DealHelper;
import debug.DebugLog;
import callback.CompletionCallback;

@SuppressLint({"DefaultLocale"})
public class PlayingActivityMultiPlayer extends MyBaseClassActivity implements View.OnClickListener {
    static final String logTag;
    public static long roundDelayMillis;
    public static ArrayList players;
    static ArrayList seatList;
    private ImageView selfAvatarView;
    private ImageView chatIcon;
    private ImageView seatLeftImage;
    RoundedImageView firstAvatarImage;
    RoundedImageView secondAvatarImage;
    private FrameLayout backFrame;
    Animation highlightAnimation;
    ImageView statusImage;
    ImageView infoImage;
    FrameLayout overlayFrame;
    FrameLayout bottomSlotSeven;
    FrameLayout bottomSeat;
    AdView bannerAdView;
    BannerHelper bannerHelper;
    Activity activity;
    int cardHeight2;
    public DelayedHandler gameHandler;
    CountDownTimer turnTimer;
    public DelayedHandler bufferEventHandler;
    Animation slideInAnimation;
    Animation slideOutAnimation;
    private ImageView bottomSeatImage;
    private ImageView bottomLeftIcon;
    private ImageView bottomRightIcon;
    private boolean isVisible = true;
    private final float cardScale;
    ArrayList allCards;
    ArrayList remainingCards;
    final int playerCount;
    ArrayList teamOneCards;
    ArrayList teamTwoCards;
    ArrayList collectedCards;
    ArrayList thrownCards;
    ArrayList tableCards;
    ArrayList handCards;
    ArrayList trickCards;
    String lastCardString;
    int currentTurn;
    String selectedSuit;
    int[] cardDimensions;
    private boolean closePending;
    boolean gameOver2;

    private void handleCardThrown(JSONObject dataJson) {
        int numCards1 = -1;
        String cardString1 = null;
        int seatIndex = -1;
        boolean isTrump = false;
        try {
            Log.d(logTag, "e_HandlerCardThrow() called with: dataJson = [" + dataJson.toString(5) + "]");
            seatIndex = dataJson.getInt("serverSeatUser");
            cardString1 = dataJson.getString("cardData");
            numCards1 = dataJson.getInt("deckNo");
            isTrump = dataJson.getBoolean("trumpanimShow");

        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        // lastEvent is set before the payload is validated. A payload that fails to parse leaves
        // isTrump false and still records UserThrowCard before the checks below return.
        if (isTrump) {
            GameState.getInstance().lastEvent = PlayerSlotHelper.TrumpCardThrownInKatteMode;
        } else {
            GameState.getInstance().lastEvent = PlayerSlotHelper.UserThrowCard;
        }

        // The JSON defaults (-1 and null) fall through to this check, so a payload that fails to
        // parse is dropped here.
        if (cardString1 == null || cardString1.isEmpty() || seatIndex < 0 || seatIndex >= players.size()) {
            return;
        }

        // The card string is "<suit>-<rank>". Only the first two parts are read, and a rank that
        // is not an integer drops the throw.
        String[] cardString = cardString1.split("-");
        if (cardString.length < 2) {
            return;
        }
        String cardSuit = cardString[0];
        int cardRank;
        try {
            cardRank = Integer.parseInt(cardString[1]);
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
            return;
        }
        Card cardImage = null;
        Log.d(logTag, "e_HandlerCardThrow: -----------------------------------------------------------------");
        Log.d(logTag, "e_HandlerCardThrow: thrownCard=> " + cardString1);
        Log.d(logTag, "e_HandlerCardThrow: serverSeatUser=> " + seatIndex);
        Log.d(logTag, "e_HandlerCardThrow: CardList_before=> " + ((PlayerSeat) players.get(seatIndex)).getCards().toString());
        for (int i = 0; i < players.size(); i++) {
            Log.d(logTag, "e_HandlerCardThrow_: CardList=>  " + i + "  "
                    + ((PlayerSeat) players.get(i)).getCards().toString());

        }

        // Without a match, the last card of the hand is the one thrown.
        for (int i = 0; i < ((PlayerSeat) players.get(seatIndex)).getCards().size(); i++) {
            cardImage = (Card) ((PlayerSeat) players.get(seatIndex)).getCards().get(i);
            if (cardImage.getRank() == cardRank && cardImage.getSuit().contentEquals(cardSuit) && cardImage.getDeckNo() == numCards1) {
                break;
            }
        }
        if (cardImage == null) {
            Log.d(logTag, "e_HandlerCardThrow: EMPTY CARD");
            return;
        }
        cardImage.select();
        Log.d(logTag, "e_HandlerCardThrow: targetCardImage=> " + cardImage.toString());
        // Element 0 of seatList holds the lead suit. A card of another suit records this seat
        // against that suit.
        if (seatList.size() > 0) {
            String leadSuit = ((MeldGroup) seatList.get(0)).getSuit();
            if (!cardImage.getSuit().contentEquals(leadSuit)) {
                addUserToSeat(seatIndex, leadSuit);
            }
        }
        // Cards not yet on screen are attached to the playing area so the animation has something
        // to move.
        if (cardImage.getParent() == null) {
            ((FrameLayout) findViewById(ViewIds2.playingArea)).addView(cardImage);
        }
        ObjectAnimator animScaleX,animScaleY,animTranslateX,animTranslateY,animRotate;

        // The first branch whose seat index matches wins. Any seat matching none of them flies to
        // seatLeftImage. The client's own card uses single-value animators, so it starts from its
        // current position, scale and rotation. Other seats start from their slot view at
        // spreadScale.
        if (seatIndex == ConnectionManager.clientSeat) {
            animScaleX = ObjectAnimator.ofFloat(cardImage, View.SCALE_X, CardFanLayout.shortScale);
            animScaleY = ObjectAnimator.ofFloat(cardImage, View.SCALE_Y, CardFanLayout.shortScale);
            animTranslateX = ObjectAnimator.ofFloat(cardImage, View.X, bottomSeatImage.getX());
            animTranslateY = ObjectAnimator.ofFloat(cardImage, View.Y, bottomSeatImage.getY());
            animRotate = ObjectAnimator.ofFloat(cardImage, View.ROTATION,
                    cardImage.getRotation(), CardFanLayout.halfCircleAlt);
        }
        else if (seatIndex == ConnectionManager.serverSeat) {
            animScaleX = ObjectAnimator.ofFloat(cardImage, View.SCALE_X, CardFanLayout.spreadScale, CardFanLayout.shortScale);
            animScaleY = ObjectAnimator.ofFloat(cardImage, View.SCALE_Y, CardFanLayout.spreadScale, CardFanLayout.shortScale);
            animTranslateX = ObjectAnimator.ofFloat(cardImage, View.X,
                    ((PlayerSeat) players.get(seatIndex)).getSlot().getView().getX(), this.chatIcon.getX());
            animTranslateY = ObjectAnimator.ofFloat(cardImage, View.Y,
                    ((PlayerSeat) players.get(seatIndex)).getSlot().getView().getY(), this.chatIcon.getY());
            // Mode 4 uses a different rotation arc for the same seat.
            if (GameState.getInstance().gameMode == 4) {
                animRotate = ObjectAnimator.ofFloat(cardImage, View.ROTATION, CardFanLayout.arcStartNeg, CardFanLayout.arcStart);
            } else {
                animRotate = ObjectAnimator.ofFloat(cardImage, View.ROTATION,
                        CardFanLayout.arcOffsetNegLarge, CardFanLayout.arcSpanSmall);
            }
        }
        else if (seatIndex == ConnectionManager.userIndexCount) {
            animScaleX = ObjectAnimator.ofFloat(cardImage, View.SCALE_X, CardFanLayout.spreadScale, CardFanLayout.shortScale);
            animScaleY = ObjectAnimator.ofFloat(cardImage, View.SCALE_Y, CardFanLayout.spreadScale, CardFanLayout.shortScale);
            animTranslateX = ObjectAnimator.ofFloat(cardImage, View.X,
                    ((PlayerSeat) players.get(seatIndex)).getSlot().getView().getX(), this.selfAvatarView.getX());
            animTranslateY = ObjectAnimator.ofFloat(cardImage, View.Y,
                    ((PlayerSeat) players.get(seatIndex)).getSlot().getView().getY(), this.selfAvatarView.getY());
            animRotate = ObjectAnimator.ofFloat(cardImage, View.ROTATION, CardFanLayout.halfCircle,CardFanLayout.fullCircle);
        }
        else if (seatIndex == ConnectionManager.tableSeat) {
            animScaleX = ObjectAnimator.ofFloat(cardImage, View.SCALE_X, CardFanLayout.spreadScale, CardFanLayout.shortScale);
            animScaleY = ObjectAnimator.ofFloat(cardImage, View.SCALE_Y, CardFanLayout.spreadScale, CardFanLayout.shortScale);
            animTranslateX = ObjectAnimator.ofFloat(cardImage, View.X,
                    ((PlayerSeat) players.get(seatIndex)).getSlot().getView().getX(), this.bottomLeftIcon.getX());
            animTranslateY = ObjectAnimator.ofFloat(cardImage, View.Y,
                    ((PlayerSeat) players.get(seatIndex)).getSlot().getView().getY(), this.bottomLeftIcon.getY());
            if (GameState.getInstance().gameMode == 4) {
                animRotate = ObjectAnimator.ofFloat(cardImage, View.ROTATION, CardFanLayout.rotationStart, CardFanLayout.arcEnd);
            } else {
                animRotate = ObjectAnimator.ofFloat(cardImage, View.ROTATION,
                        CardFanLayout.rotationSpanLarge, CardFanLayout.arcMaxEnd);
            }
        }
        else if (seatIndex == ConnectionManager.seatIndex) {
            animScaleX = ObjectAnimator.ofFloat(cardImage, View.SCALE_X, CardFanLayout.spreadScale, CardFanLayout.shortScale);
            animScaleY = ObjectAnimator.ofFloat(cardImage, View.SCALE_Y, CardFanLayout.spreadScale, CardFanLayout.shortScale);
            animTranslateX = ObjectAnimator.ofFloat(cardImage, View.X,
                    ((PlayerSeat) players.get(seatIndex)).getSlot().getView().getX(), this.bottomRightIcon.getX());
            animTranslateY = ObjectAnimator.ofFloat(cardImage, View.Y,
                    ((PlayerSeat) players.get(seatIndex)).getSlot().getView().getY(), this.bottomRightIcon.getY());
            animRotate = ObjectAnimator.ofFloat(cardImage, View.ROTATION, CardFanLayout.tightScale, CardFanLayout.arcMidEnd);
        }
        else {
            animScaleX = ObjectAnimator.ofFloat(cardImage, View.SCALE_X, CardFanLayout.spreadScale, CardFanLayout.shortScale);
            animScaleY = ObjectAnimator.ofFloat(cardImage, View.SCALE_Y, CardFanLayout.spreadScale, CardFanLayout.shortScale);
            animTranslateX = ObjectAnimator.ofFloat(cardImage, View.X,
                    ((PlayerSeat) players.get(seatIndex)).getSlot().getView().getX(), this.seatLeftImage.getX());
            animTranslateY = ObjectAnimator.ofFloat(cardImage, View.Y,
                    ((PlayerSeat) players.get(seatIndex)).getSlot().getView().getY(), this.seatLeftImage.getY());
           animRotate= ObjectAnimator.ofFloat(cardImage, View.ROTATION, CardFanLayout.arcOffsetNegSmall, CardFanLayout.arcSpanLarge);
        }


        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(animTranslateX,
                animTranslateY,
                animRotate,
                animScaleX,
                animScaleY);
        animSet.setInterpolator(new LinearInterpolator());
        animSet.setDuration(300);
        // Follow-up work for the throw runs in CardThrowListener once the 300 ms animation ends.
        // It receives the original payload.
        animSet.addListener(new CardThrowListener(this, cardImage, seatIndex, dataJson));

        animSet.start();
    }

    private void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        // Asset views are registered before they are filled. setNativeAd comes last, after every
        // view is populated.
        adView.setMediaView((MediaView) adView.findViewById(ViewIds2.adMedia));
        adView.setHeadlineView(adView.findViewById(ViewIds2.adHeadline));
        adView.setCallToActionView(adView.findViewById(ViewIds2.adCallToAction));
        adView.setIconView(adView.findViewById(ViewIds2.adIcon));
        adView.setStarRatingView(adView.findViewById(ViewIds2.adStars));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        adView.getMediaView().setMediaContent(nativeAd.getMediaContent());
        if (nativeAd.getCallToAction() == null) {
            // A missing call to action or rating turns INVISIBLE and keeps its space. A missing
            // icon turns GONE and collapses.
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(nativeAd);
    }

    final void sendCardThrow(int seatIndex, Card cardImageRefd, boolean trumpAnimShow) {
        // The turn timer is cancelled even when the card is null. pickCardToPlay returns null on
        // IndexOutOfBoundsException, and the method then sends nothing.
        cancelTurnTimer();
        if (cardImageRefd == null) {
            return;
        }
        // Clearing the listener first stops a second tap from sending the same card twice.
        cardImageRefd.setOnClickListener(null);
        Log.d(logTag, "e_SendCardThrow() called with: serverSeatUser = [" + seatIndex + "], cardImageRefd = ["
                + cardImageRefd.toString() + "]");
        JSONObject dataJson = new JSONObject();
        try {
            dataJson.put("cardData", cardImageRefd.getCardString());
            dataJson.put("deckNo", cardImageRefd.getDeckNo());
            dataJson.put("serverSeatUser", seatIndex);
            dataJson.put("trumpanimShow", trumpAnimShow);
            // A client throwing for its own human seat sends to the server. The host, or any
            // client throwing for a robot seat, broadcasts instead.
            if (!ConnectionManager.getInstance().isServer && !((PlayerSeat) players.get(seatIndex)).isRobot()) {
                ConnectionManager.getInstance().sendToServer(GameEvent.THROW_CARD, dataJson);
                DebugLog.log("MyDataTransferEvents.THROW_CARD    !isServer-->    ", dataJson.toString());
            } else {
                ConnectionManager.getInstance().broadcast(GameEvent.THROW_CARD, dataJson);
                DebugLog.log("MyDataTransferEvents.THROW_CARD   isServer -->    ", dataJson.toString());
            }
            // The sender applies its own throw right away through the same handler that processes
            // throws received over the network.
            handleCardThrown(dataJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // Only the host sends turns. It both broadcasts the turn and applies it locally 150 ms later.
    // If gameHandler is null, no turn is sent.
    private void sendUserTurn(int turnSeat, int delay) {
        if (ConnectionManager.getInstance().isServer) {
            DelayedHandler handler = gameHandler;
            if (handler != null) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject dataJson = new JSONObject();
                            dataJson.put("turnServerSeat", turnSeat);
                            dataJson.put("delay", delay);
                            ConnectionManager.getInstance().broadcast(GameEvent.USER_TURN, dataJson);
                            handleUserTurn(dataJson);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, 150);
            }
        }
    }

    // Sorts ascending by getIndex. Collections.sort is stable, so equal indexes keep their order.
    // Every element must be a SeatPosition or the cast throws.
    private void sortByIndex(ArrayList list) {
        Collections.sort(list, new Comparator() {
            public int compareEntries(SeatPosition first, SeatPosition second) {
                if (first.getIndex() > second.getIndex()) {
                    return 1;
                }
                if (first.getIndex() == second.getIndex()) {
                    return 0;
                }
                return -1;
            }

            @Override
            public int compare(Object o1, Object o2) {
                return compareEntries((SeatPosition) o1, (SeatPosition) o2);
            }
        });
    }

    // cardString must contain a '-' followed by an integer rank, or this throws. cardDimensions
    // must already hold width and height.
    private Card placeCardOnView(ImageView targetView, String cardString, int deckNo) {
        Card card = new Card(this);
        String[] cardParts = cardString.split("-");
        card.setSuit(cardParts[0]);
        card.setRank(Integer.valueOf(cardParts[1]));
        // The card back is set first. bindCard and refreshImage then replace it with the face for
        // this card and deck.
        card.setImageResource(DrawableIds.cardBack);
        card.bindCard(activity, cardString, deckNo, cardDimensions[0], cardDimensions[1]);
        card.refreshImage();
        card.setX(targetView.getX());
        card.setY(targetView.getY());
        card.setScaleX(CardFanLayout.shortScale);
        card.setScaleY(CardFanLayout.shortScale);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(cardDimensions[0], cardDimensions[1]);
        ((FrameLayout) findViewById(ViewIds2.playingArea)).addView(card, params);
        card.setVisibility(View.VISIBLE);
        // The new card takes the place of targetView on screen, so the target is hidden rather
        // than removed.
        targetView.setVisibility(View.INVISIBLE);
        return card;
    }

    // Returns without broadcasting once gameOver2 is set. Timers stop before the winner is sent,
    // and the host applies the result locally too.
    private void sendGameWinner() {
        if (gameOver2) {
            return;
        }
        stopTimers();
        try {
            JSONObject dataJson = new JSONObject();
            dataJson.put("mindicoat", DealHelper.mindiCoat);
            dataJson.put("winnerSeatFinal", DealHelper.winnerSeatFinal);
            ConnectionManager.getInstance().broadcast(GameEvent.GAME_WINNER, dataJson);
            handleGameWinner(dataJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // Sorts ascending by getValue. Equal values keep their order, and every element must be a
    // SeatPosition.
    private void sortByValue(ArrayList list) {
        Collections.sort(list, new Comparator() {
            public int compareEntries(SeatPosition first, SeatPosition second) {
                if (first.getValue() > second.getValue()) {
                    return 1;
                }
                if (first.getValue() == second.getValue()) {
                    return 0;
                }
                return -1;
            }

            @Override
            public int compare(Object o1, Object o2) {
                return compareEntries((SeatPosition) o1, (SeatPosition) o2);
            }
        });
    }

    // A single card is forced. Otherwise the lowest card is played when canTakePile refuses, or
    // when no card reaches cardRank. Returns null if an index goes out of range.
    private Card pickCardToPlay(ArrayList cards, int cardRank, String meldSuit, Boolean hasMeldSuitCard, int setMeldSize) {
        try {
            if (cards.size() == 1) {
                return (Card) cards.get(0);
            }
            // Passes 0 when the seat holds a card of the meld suit, otherwise 10.
            if (!canTakePile(meldSuit, hasMeldSuitCard ? 0 : 10, setMeldSize)) {
                return findLowestCard(cards);
            }
            if (findCardAtLeastRank(cards, cardRank) == null) {
                return findLowestCard(cards);
            }

            // findCardAtLeastRank runs a second time here with the same arguments.
            return findCardAtLeastRank(cards, cardRank);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            return null;
        }

    }


    private void startNewRoundCountdown() {
        if (isGameOver()) {
            return;
        }
        // A visibility of 0 is View.VISIBLE.
        if (findViewById(ViewIds2.handPanel).getVisibility() == 0) {
            animateHandOut(false);
        }
        if(GameState.getInstance().gameMode == 4) {
            Intent intent = new Intent(this, ScoreCardOnline.class);
            // 0x271A is request code 10010. The score card result returns to onActivityResult
            // under that code.
            startActivityForResult(intent, 0x271A);
            overridePendingTransition(AttrIds.scoreCardEnter, 0);
        }else{
            Intent intent = new Intent(this, ScoreCardOnline.class);
            startActivityForResult(intent, 0x271A);
            overridePendingTransition(AttrIds.scoreCardEnter, 0);
        }
        findViewById(ViewIds2.topBar).setClickable(false);

        findViewById(ViewIds2.playingArea).bringToFront();
        findViewById(ViewIds2.leftTeamPanel).setVisibility(View.INVISIBLE);
        findViewById(ViewIds2.rightTeamPanel).setVisibility(View.INVISIBLE);
        findViewById(ViewIds2.handCountPanel).setVisibility(View.INVISIBLE);
        findViewById(ViewIds2.infoPanel).setVisibility(View.INVISIBLE);
        // closePending is reset before the countdown starts. Setting it later silences the tick
        // text and cancels the new round in onFinish.
        closePending = false;

        new CountDownTimer(roundDelayMillis, 1000) {
            public void onTick(long millisUntilFinished) {
                if (!closePending) {
                    ((TextView) findViewById(ViewIds2.roundCountdownText))
                            .setText(String.format("New round will be start after %d seconds", millisUntilFinished / 1000));

                }
            }

            public void onFinish() {
                // The new round starts only if the activity is still alive, the game is not over,
                // no team is all robots and no close is pending.
                if (!isFinishing() && !isGameOver() && !handleIfAllPlayerAreRobotInOneTeam() && !closePending) {
                    findViewById(ViewIds2.roundCountdownText).setVisibility(View.GONE);
                    Log.d(logTag, "onFinish() called");
                    Log.d(logTag, "onFinish() called" + GameUtils.selectedIndex);

                    // A pending player departure is applied before the next game. It is then reset
                    // to -1 so it runs only once.
                    if (GameUtils.selectedIndex != -1) {
                        userLeftGame(GameUtils.selectedIndex);
                        GameUtils.selectedIndex = -1;
                    }

                    // startNewGame runs 750 ms later. It is skipped entirely if gameHandler is
                    // null.
                    if (PlayingActivityMultiPlayer.this.gameHandler != null) {
                        PlayingActivityMultiPlayer.this.gameHandler.postDelayed(new Runnable() {
                            public void run() {
                                startNewGame();
                            }
                        }, 750);
                    }

                }
            }

        }.start();
    }


    // Clears every team and per-player counter, then redraws the score views so they match.
    private void resetScores() {
        GameState.getInstance().teamOneHands = 0;
        GameState.getInstance().teamOneMindis = 0;
        GameState.getInstance().teamTwoHands = 0;
        GameState.getInstance().teamTwoMindis = 0;
        GameState.getInstance().teamOneCoats = 0;
        GameState.getInstance().teamOneRounds = 0;
        GameState.getInstance().teamTwoCoats = 0;
        GameState.getInstance().teamTwoRounds = 0;
        GameState.getInstance().playerOneWins = 0;
        GameState.getInstance().playerTwoWins = 0;
        GameState.getInstance().playerThreeWins = 0;
        GameState.getInstance().playerFourWins = 0;
        updateScoreViews();
    }

    private void animateTrickCollect(CompletionCallback callback) {
        if (isGameOver()) {
            return;
        }
        isVisible = true;
        hideAdView();
        findViewById(ViewIds2.topBar).bringToFront();
        updateHandSummary();
        findViewById(ViewIds2.trickWinnerText).setVisibility(View.INVISIBLE);
        findViewById(ViewIds2.trumpSelectPanel).setVisibility(View.INVISIBLE);
        findViewById(ViewIds2.waitingText).setVisibility(View.INVISIBLE);
        // The start positions are captured before the animation moves the views, and handed to
        // CardFlyListener.
        float[] targetSlow = new float[]{bottomSlotSeven.getX(), bottomSlotSeven.getY()};
        float[] targetFast = new float[]{bottomSeat.getX(), bottomSeat.getY()};
        int[] positionSlow = new int[2];
        // getLocationInWindow gives window coordinates, while View.X is relative to the parent.
        // The views move by their parent's offset in the window.
        bottomSlotSeven.getLocationInWindow(positionSlow);
        ObjectAnimator scaleXSlow = ObjectAnimator.ofFloat(this.bottomSlotSeven, View.SCALE_X, 1.5f);
        ObjectAnimator scaleYSlow = ObjectAnimator.ofFloat(this.bottomSlotSeven, View.SCALE_Y, 1.5f);
        ObjectAnimator xSlow = ObjectAnimator.ofFloat(this.bottomSlotSeven, View.X, (float) positionSlow[0]);
        ObjectAnimator ySlow = ObjectAnimator.ofFloat(this.bottomSlotSeven, View.Y, (float) positionSlow[1]);
        int[] positionFast = new int[2];
        bottomSeat.getLocationInWindow(positionFast);
        ObjectAnimator scaleXFast = ObjectAnimator.ofFloat(this.bottomSeat, View.SCALE_X, 1.5f);
        ObjectAnimator scaleYFast = ObjectAnimator.ofFloat(this.bottomSeat, View.SCALE_Y, 1.5f);
        ObjectAnimator xFast = ObjectAnimator.ofFloat(this.bottomSeat, View.X, (float) positionFast[0]);
        ObjectAnimator yFast = ObjectAnimator.ofFloat(this.bottomSeat, View.Y, (float) positionFast[1]);
        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(scaleXSlow, scaleYSlow, xSlow, ySlow, scaleXFast, scaleYFast, xFast, yFast);
        // Both views scale to 1.5x and move together over 750 ms. The callback is passed on to
        // CardFlyListener.
        animSet.setDuration(750);
        animSet.setInterpolator(new LinearInterpolator());
        animSet.addListener(new CardFlyListener(this, bottomSlotSeven, targetSlow, bottomSeat, targetFast, callback));
        animSet.start();
    }

    // Suit, rank and deck number must all match, so copies from different decks stay distinct.
    // Only the first match is removed, and no match leaves the hand unchanged.
    private void removeCardFromHand(int seatIndex, Card cardImageRefd) {
        for (int i = 0; i < ((PlayerSeat) players.get(seatIndex)).getCards().size(); i++) {
            Card card = (Card) ((PlayerSeat) players.get(seatIndex)).getCards().get(i);
            if (card.getRank() == cardImageRefd.getRank() && card.getSuit().contentEquals(cardImageRefd.getSuit()) && card.getDeckNo() == cardImageRefd.getDeckNo()) {
                ((PlayerSeat) players.get(seatIndex)).getCards().remove(i);
                return;
            }
        }
    }
}
