package com.welneto.mindi;

import app.game.Card;
import model.GameState;
import model.PlayerSeat;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ads.BannerHelper;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.makeramen.roundedimageview.RoundedImageView;
import callback.CompletionCallback;
import app.player.PlayerRegistry;
import deal.DealHelper;
import network.socket.GameEvent;
import app.image.ConnectionManager;
import app.res.DrawableIds;
import app.res.ViewIds2;
import app.game.AnimationCallback;
import app.game.DisplayUtils;
import app.game.GamePhase;
import app.game.GameUtils;
import app.game.SoundManager;
import app.search.ResultItem;
import app.search.SearchDialog;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import sound.GameSoundManager;

import org.json.JSONException;
import org.json.JSONObject;

import util.DelayedHandler;

@SuppressLint("DefaultLocale")
public class PlayingActivityMultiPlayer extends MyBaseClassActivity implements View.OnClickListener {

    static final String logTag;


    private SearchDialog cardPagerAdapter;

    private GameSoundManager gameController; BannerHelper bannerHelper; AdView adView;
    public DelayedHandler gameHandler, bufferEventHandler;

    private boolean paused = false, isVisible = true;

    private final float cardScale;

    ArrayList players;
    ArrayList mAllUserImageToInflateChat;

    final int playerCount;

    Animation fadeOutAnimation, animation;

    FrameLayout boardLayout, centerFrame;
    ImageView deckView, deckImage, dealerImage;

    FrameLayout  bottomSeat, bottomSlotSix, bottomSlotSeven, bottomSlotTwo, bottomSlotThree, bottomFrame;
    RoundedImageView avatarThree;
    ArrayList tableCards;
    String currentCardId;
    int currentPlayer;

    public static long lastActionTime;
    boolean cardHidden;

    public static ArrayList<PlayerSeat> players2;
    static ArrayList seatList;
    int[] bidValues;
    int[] cardOffset;
    int chestIndex;

    boolean isCardDragging;
    int savedIndex;
    boolean stateFlag;


    final void updateScoreViews(){
        ((TextView) findViewById(ViewIds2.pointsSlot1Text)).setText(String.format("%d",
                GameState.getInstance().pointsSlot1));
        ((TextView) findViewById(ViewIds2.pointsSlot2Text)).setText(String.format("%d",
                GameState.getInstance().pointsSlot2));
        ((TextView) findViewById(ViewIds2.pointsSlot3Text)).setText(String.format("%d",
                GameState.getInstance().pointsSlot3));
        ((TextView) findViewById(ViewIds2.pointsSlot4Text)).setText(String.format("%d",
                GameState.getInstance().pointsSlot4));
        ((TextView) findViewById(ViewIds2.teamHandsText)).setText(String.format("%d",
                GameState.getInstance().teamHands));
        ((TextView) findViewById(ViewIds2.pointsSlot5Text)).setText(String.format("%d",
                GameState.getInstance().pointsSlot5));
        ((TextView) findViewById(ViewIds2.pointsSlot6Text)).setText(String.format("%d",
                GameState.getInstance().pointsSlot6));
        ((TextView) findViewById(ViewIds2.pointsSlot7Text)).setText(String.format("%d",
                GameState.getInstance().pointsSlot7));
        ((TextView) findViewById(ViewIds2.pointsSlot8Text)).setText(String.format("%d",
                GameState.getInstance().pointsSlot8));
        ((TextView) findViewById(ViewIds2.opponentHandsText)).setText(String.format("%d",
                GameState.getInstance().opponentHands));

    }

    // Returns the last card ranked above 10, or the first card if there is none
    private Card findHighestRankedCard(ArrayList<Card> discardPile) {
        try {
            int highestRank = 10;
            int highestRankIndex = 0;

            for (int i = discardPile.size()-1; i >= 0; i--) {
                if (discardPile.get(i).getRank() > highestRank) {
                    highestRank = discardPile.get(i).getRank();
                    highestRankIndex = i;
                }
            }
            return discardPile.get(highestRankIndex);
        } catch (IndexOutOfBoundsException e){
            e.printStackTrace();
            return discardPile.get(0);
        }
    }


    private void handleTrumpCardData(JSONObject jsonData, boolean isServerToUpdate, final CompletionCallback completionCallback) {
        try {
            Log.d(logTag, "e_CheckForCardToThrow: 2" + GameState.getInstance().hideCardString);
            currentCardId = jsonData.getString("trumpcard");
            currentPlayer = jsonData.getInt("trumpCardDeckNo");
            isCardDragging = jsonData.getBoolean("timeToChooseTrump");

            GameState.getInstance().trumpRevealed = true;
            String[] parts = currentCardId.split("-");
            GameState.getInstance().trumpSuit = parts[0];

            if (GameState.getInstance().currentSeat == ConnectionManager.clientSeat) {
                ImageView trumpCardTop = findViewById(ViewIds2.clientTrumpCard);
                Card trumpCard = createCardView(trumpCardTop, currentCardId, currentPlayer);
                animateCardToSlot(trumpCard, currentCardId, centerFrame, true, completionCallback);

            } else if (GameState.getInstance().currentSeat == ConnectionManager.tableSeat){
                ImageView trumpCardTop1 = findViewById(ViewIds2.tableTrumpCard);
                Card trumpCard = createCardView(trumpCardTop1, currentCardId, currentPlayer);
                if (isServerToUpdate) {
                    players2.get(ConnectionManager.tableSeat).getCards().add(trumpCard);
                    Collections.sort(players2.get(ConnectionManager.tableSeat).getCards());
                }
                animateCardToSlot(trumpCard, currentCardId, bottomSlotTwo, false, completionCallback);

            } else if (GameState.getInstance().currentSeat == ConnectionManager.userIndexCount){
                ImageView trumpCardTopOne = findViewById(ViewIds2.userIndexTrumpCard);
                Card trumpCard = createCardView(trumpCardTopOne, currentCardId, currentPlayer);
                if (isServerToUpdate) {
                    players2.get(ConnectionManager.userIndexCount).getCards().add(trumpCard);
                    Collections.sort(players2.get(ConnectionManager.userIndexCount).getCards());
                }
                animateCardToSlot(trumpCard, currentCardId, boardLayout, false, completionCallback);
            } else if (GameState.getInstance().currentSeat == ConnectionManager.serverSeat){
                ImageView trumpCardTopTwo = findViewById(ViewIds2.serverTrumpCard);
                Card trumpCard = createCardView(trumpCardTopTwo, currentCardId, currentPlayer);
                if (isServerToUpdate) {
                    players2.get(ConnectionManager.serverSeat).getCards().add(trumpCard);
                    Collections.sort(players2.get(ConnectionManager.serverSeat).getCards());
                }
                animateCardToSlot(trumpCard, currentCardId, bottomSlotThree, false, completionCallback);
            } else if (GameState.getInstance().currentSeat == ConnectionManager.roomSeat){
                ImageView trumpCardTopThree = findViewById(ViewIds2.roomTrumpCard);
                Card trumpCard = createCardView(trumpCardTopThree, currentCardId, currentPlayer);
                if (isServerToUpdate) {
                    players2.get(ConnectionManager.roomSeat).getCards().add(trumpCard);
                    Collections.sort(players2.get(ConnectionManager.roomSeat).getCards());
                }
                animateCardToSlot(trumpCard, currentCardId, bottomFrame, false, completionCallback);
            } else if (GameState.getInstance().currentSeat == ConnectionManager.seatIndex){
                ImageView trumpCardTopFour = findViewById(ViewIds2.seatIndexTrumpCard);
                Card trumpCard = createCardView(trumpCardTopFour, currentCardId, currentPlayer);
                if (isServerToUpdate) {
                    players2.get(ConnectionManager.seatIndex).getCards().add(trumpCard);
                    Collections.sort(players2.get(ConnectionManager.seatIndex).getCards());
                }
                animateCardToSlot(trumpCard, currentCardId, bottomSlotSix, false, completionCallback);
            }

        } catch (Exception e){
            e.printStackTrace();
        }
    }

    private void updateHandSummary() {
        ((TextView) findViewById(ViewIds2.handSummaryText)).setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(18));
        ((FrameLayout.LayoutParams) findViewById(ViewIds2.handSummaryText).getLayoutParams()).bottomMargin = DisplayUtils.scaleWidth(20);

        int avatarW0 = DisplayUtils.scaleWidth(100);

        String mindiStr;
        if (DealHelper.dealMode==DealHelper.dealModeTeams){
            if (DealHelper.useCompactLayout){
                ((FrameLayout.LayoutParams) findViewById(ViewIds2.resultImage).getLayoutParams()).width = (avatarW0 *195 / 100);
                ((FrameLayout.LayoutParams) findViewById(ViewIds2.resultImage).getLayoutParams()).height = avatarW0;
                ((FrameLayout.LayoutParams) findViewById(ViewIds2.resultImage).getLayoutParams()).topMargin = (avatarW0 * 40/100);
                ((ImageView) findViewById(ViewIds2.resultImage)).setImageResource(DrawableIds.resultBannerCompact);
            } else {
                ((FrameLayout.LayoutParams) findViewById(ViewIds2.resultImage).getLayoutParams()).width = (avatarW0 *250 / 100);
                ((FrameLayout.LayoutParams) findViewById(ViewIds2.resultImage).getLayoutParams()).height = avatarW0;
                ((FrameLayout.LayoutParams) findViewById(ViewIds2.resultImage).getLayoutParams()).topMargin = (avatarW0 * 40/100);
                ((ImageView) findViewById(ViewIds2.resultImage)).setImageResource(DrawableIds.resultBannerTeam);
            }

            mindiStr = "Your team acquired "+GameState.getInstance().teamMindis+" mindis & total "+GameState.getInstance().teamHands+" hands";
        } else {
            if (DealHelper.useCompactLayout){
                ((FrameLayout.LayoutParams) findViewById(ViewIds2.resultImage).getLayoutParams()).width = (avatarW0 *195 / 100);
                ((FrameLayout.LayoutParams) findViewById(ViewIds2.resultImage).getLayoutParams()).height = avatarW0;
                ((FrameLayout.LayoutParams) findViewById(ViewIds2.resultImage).getLayoutParams()).topMargin = (avatarW0 * 40/100);
                ((ImageView) findViewById(ViewIds2.resultImage)).setImageResource(DrawableIds.resultBannerCompact);
            } else {
                ((FrameLayout.LayoutParams) findViewById(ViewIds2.resultImage).getLayoutParams()).width = (avatarW0 *142 / 100);
                ((FrameLayout.LayoutParams) findViewById(ViewIds2.resultImage).getLayoutParams()).height = avatarW0;
                ((FrameLayout.LayoutParams) findViewById(ViewIds2.resultImage).getLayoutParams()).topMargin = (avatarW0 * 40/100);
                ((ImageView) findViewById(ViewIds2.resultImage)).setImageResource(DrawableIds.resultBannerOpponents);
            }

            mindiStr = "Opponents acquired "+GameState.getInstance().opponentMindis+" mindis & total "+GameState.getInstance().opponentHands+" hands";
        }
        ((TextView) findViewById(ViewIds2.handSummaryText)).setText(mindiStr);
    }


    private void addCoinsFromServer(JSONObject jsonData) {
        try {
            long coins = jsonData.getLong("coin");
            int userServerSeat = jsonData.getInt("userServerSeat");
            players2.get(userServerSeat).addCoins(coins);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showHiddenCardMessage() {
        ((TextView) findViewById(ViewIds2.hidingCardText)).setText(String.format("%s is Hidding Card.", players2.get(GameState.getInstance().currentSeat).getName()));
        findViewById(ViewIds2.hidingCardText).setVisibility(View.VISIBLE);

        if (gameHandler != null)
            gameHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    PlayingActivityMultiPlayer.this.revealHiddenCard(GameState.getInstance().currentSeat);
                }
            }, 1500);
    }

    private void claimMagicChestCoins() {
        final long coins = bidValues[chestIndex];
        SoundManager.getInstance(this).playDiscardSound();
        animateCoinText(ConnectionManager.clientSeat, true, coins, new AnimationCallback() {
            @Override
            public void onComplete() {


                final JSONObject jsonData = new JSONObject();
                try {
                    jsonData.put("coin", coins);
                    jsonData.put("userServerSeat", ConnectionManager.clientSeat);
                    if (ConnectionManager.getInstance().isServer)
                        ConnectionManager.getInstance().sendDataToAllClients(GameEvent.ADD_MAGIC_CHEST_COIN, jsonData);
                    else
                        ConnectionManager.getInstance().sendDataToServer(GameEvent.ADD_MAGIC_CHEST_COIN, jsonData);

                    PlayingActivityMultiPlayer.this.addCoinsFromServer(jsonData);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (PlayingActivityMultiPlayer.this.chestIndex != 3)
                    PlayingActivityMultiPlayer.this.chestIndex++;
                PlayingActivityMultiPlayer.this.startCountdown(PlayingActivityMultiPlayer.this.cardOffset[PlayingActivityMultiPlayer.this.chestIndex] * 1000);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    private void showChatMessage(JSONObject jsonData) {
        if (isGameOver()) return; // Skip if game is over

        Log.d(logTag, "HandleData_OnChatMessageReceived:  jsonData : " + jsonData);

        try {
            String message = jsonData.getString("magData");

            int senderServerSeatIndex = jsonData.getInt("userServerSeat");
            int localSeatOfSender = PlayerRegistry.toLocalSeat(senderServerSeatIndex);

            Log.d(logTag, "HandleData_OnChatMessageReceived: senderServerSeatIndex => " + senderServerSeatIndex);
            Log.d(logTag, "HandleData_OnChatMessageReceived: localSeatOfSender => " + localSeatOfSender);

            if (cardPagerAdapter != null) {
                cardPagerAdapter.addResult(new ResultItem(
                        players2.get(senderServerSeatIndex).getAvatarKey(),
                        players2.get(senderServerSeatIndex).getName(),
                        message,
                        senderServerSeatIndex
                ));

                LinearLayout chatBubble = null;
                TextView textDisplay = null;

                if (GameState.getInstance().playerCount == 4) {
                    switch (localSeatOfSender) {
                        case 0: chatBubble = findViewById(ViewIds2.chatBubbleSeat0); textDisplay = findViewById(ViewIds2.chatTextSeat0); break;
                        case 1: chatBubble = findViewById(ViewIds2.chatBubbleSeat2); textDisplay = findViewById(ViewIds2.chatTextSeat2); break;
                        case 2: chatBubble = findViewById(ViewIds2.chatBubbleSeat3); textDisplay = findViewById(ViewIds2.chatTextSeat3); break;
                        case 3: chatBubble = findViewById(ViewIds2.chatBubbleSeat4); textDisplay = findViewById(ViewIds2.chatTextSeat4); break;
                    }
                } else {
                    switch (localSeatOfSender) {
                        case 0: chatBubble = findViewById(ViewIds2.chatBubbleSeat0); textDisplay = findViewById(ViewIds2.chatTextSeat0); break;
                        case 1: chatBubble = findViewById(ViewIds2.chatBubbleSeat1); textDisplay = findViewById(ViewIds2.chatTextSeat1); break;
                        case 2: chatBubble = findViewById(ViewIds2.chatBubbleSeat2); textDisplay = findViewById(ViewIds2.chatTextSeat2); break;
                        case 3: chatBubble = findViewById(ViewIds2.chatBubbleSeat3); textDisplay = findViewById(ViewIds2.chatTextSeat3); break;
                        case 4: chatBubble = findViewById(ViewIds2.chatBubbleSeat4); textDisplay = findViewById(ViewIds2.chatTextSeat4); break;
                        case 5: chatBubble = findViewById(ViewIds2.chatBubbleSeat5); textDisplay = findViewById(ViewIds2.chatTextSeat5); break;
                    }
                }

                if (chatBubble != null) {
                    final LinearLayout finalChatBubble = chatBubble;
                    chatBubble.setVisibility(View.VISIBLE);
                    chatBubble.bringToFront();
                    ((ViewGroup) chatBubble.getParent()).bringToFront();
                    textDisplay.setText(message);

                    if (gameHandler != null)
                        gameHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        finalChatBubble.setVisibility(View.GONE);
                                    }
                                }, 3750);
                            }
                        }, 75);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    private void animateCardReveal(final CompletionCallback completionCallback) {

        if (players2.get(ConnectionManager.clientSeat).getCards().size() > 0){
            int randomIndex = new Random().nextInt(players2.get(ConnectionManager.clientSeat).getCards().size()-1);

            final Card hideCard = players2.get(ConnectionManager.clientSeat).getCards().get(randomIndex);

            //Part 1: move the card to the deck position and scale it to 0.8
            ObjectAnimator raiseCardAnimX = ObjectAnimator.ofFloat(hideCard, View.X, deckView.getX());
            ObjectAnimator raiseCardAnimY = ObjectAnimator.ofFloat(hideCard, View.Y, deckView.getY());

            ObjectAnimator raiseCardAnimScaleX = ObjectAnimator.ofFloat(hideCard, View.SCALE_X, 0.8f);
            ObjectAnimator raiseCardAnimScaleY = ObjectAnimator.ofFloat(hideCard, View.SCALE_Y, 0.8f);

            // Add rotation animation
            ObjectAnimator rotateCardAnim = ObjectAnimator.ofFloat(hideCard, View.ROTATION, 0f);

            final AnimatorSet interAnimatorSet = new AnimatorSet();
            interAnimatorSet.playTogether(raiseCardAnimX, raiseCardAnimY, rotateCardAnim, raiseCardAnimScaleX, raiseCardAnimScaleY);
            interAnimatorSet.setInterpolator(new LinearInterpolator());

            //Part 2 : move the card onto the hidden card image
            ObjectAnimator translateCardAnimX = ObjectAnimator.ofFloat(hideCard, View.X, deckImage.getX());
            ObjectAnimator translateCardAnimY = ObjectAnimator.ofFloat(hideCard, View.Y, deckImage.getY());

            // Shrink the card
            ObjectAnimator scaleDownAnimX = ObjectAnimator.ofFloat(hideCard, View.SCALE_X, 0.35f);
            ObjectAnimator scaleDownAnimY = ObjectAnimator.ofFloat(hideCard, View.SCALE_Y, 0.35f);

            final AnimatorSet innerAnimatorSet = new AnimatorSet();
            innerAnimatorSet.playTogether(translateCardAnimX, translateCardAnimY, scaleDownAnimX, scaleDownAnimY);
            innerAnimatorSet.setInterpolator(new LinearInterpolator());

            // Hide deck placeholder
            findViewById(ViewIds2.deckPlaceholder).setVisibility(View.INVISIBLE);

            // Combine the animations
            AnimatorSet outerAnimatorSet = new AnimatorSet();
            outerAnimatorSet.play(innerAnimatorSet).after(interAnimatorSet);
            outerAnimatorSet.setDuration(375);
            outerAnimatorSet.setInterpolator(new LinearInterpolator());

            outerAnimatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    hideCard.setVisibility(View.INVISIBLE);
                    deckImage.setTag(hideCard.getCardString());
                    deckImage.setVisibility(View.VISIBLE);

                    removeCardFromHand(GameState.getInstance().currentSeat, hideCard);

                    for (int k=0;k<players2.size();k++){
                        Log.d(logTag,"mAllUserListOnline: "+k+"   "+players2.get(k).getCards());
                    }

                    // Start infinite rotation
                    ObjectAnimator infiniteRotation = ObjectAnimator.ofFloat(deckImage, View.ROTATION,
                            deckImage.getRotation(), deckImage.getRotation() + 360);
                    infiniteRotation.setDuration(1500);
                    infiniteRotation.setInterpolator(new LinearInterpolator());
                    infiniteRotation.setRepeatCount(ObjectAnimator.INFINITE);
                    infiniteRotation.start();

                    cardHidden = false;
                    Collections.sort(players2.get(GameState.getInstance().currentSeat).getCards());
                    for (int k=0;k<players2.get(ConnectionManager.clientSeat).getCards().size();k++){
                        players2.get(ConnectionManager.clientSeat).getCards().get(k).refresh();
                    }

                    animateDealtCards(10255L);


                    GameUtils.counter = GamePhase.ROUND_END;

                    if (gameHandler != null)
                        gameHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                final JSONObject jsonData = new JSONObject();
                                try {
                                    jsonData.put("hidecard", hideCard.getCardString());
                                    jsonData.put("hideCardDeckNo", hideCard.getDeckNo());
                                    if (ConnectionManager.getInstance().isServer){
                                        ConnectionManager.getInstance().sendDataToAllClients(GameEvent.HIDE_CARD_SHOW, jsonData);
                                    } else {
                                        ConnectionManager.getInstance().sendDataToServer(GameEvent.HIDE_CARD_SHOW, jsonData);
                                    }

                                    GameState.getInstance().hideCardString = hideCard.getCardString();
                                    GameState.getInstance().hideCardDeckNo = hideCard.getDeckNo();
                                    Log.d(logTag, "hideCard : 1" + GameState.getInstance().hideCardString);
                                    findViewById(ViewIds2.hidingCardText).setVisibility(View.INVISIBLE);

                                    if (completionCallback != null) {
                                        completionCallback.onComplete();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 1500);


                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

            outerAnimatorSet.start();
        }


    }

    private void sizeNativeAdViews(NativeAdView nativeAdView){
        int adW1 = GameUtils.scalePixels(275);
        nativeAdView.findViewById(ViewIds2.nativeAdRoot).getLayoutParams().height = (adW1);
        nativeAdView.findViewById(ViewIds2.nativeAdRoot).getLayoutParams().width = (adW1 *336 / 275);

        int adW0 = GameUtils.scalePixels(50);

        ((FrameLayout.LayoutParams) nativeAdView.findViewById(ViewIds2.nativeAdCornerView).getLayoutParams()).height = (adW0);
        ((FrameLayout.LayoutParams) nativeAdView.findViewById(ViewIds2.nativeAdCornerView).getLayoutParams()).width = (adW0);

        int adW2 = GameUtils.scalePixels(189);
        ((LinearLayout.LayoutParams) findViewById(ViewIds2.nativeAdMedia).getLayoutParams()).height = (adW2);
        ((LinearLayout.LayoutParams) findViewById(ViewIds2.nativeAdMedia).getLayoutParams()).width = (adW2 *336 / 189);

        int adW0_80 = GameUtils.scalePixels(80);
        ((LinearLayout.LayoutParams) findViewById(ViewIds2.nativeAdIcon).getLayoutParams()).width = (adW0_80);
        ((LinearLayout.LayoutParams) findViewById(ViewIds2.nativeAdIcon).getLayoutParams()).height = (adW0_80);

        int adW1_3 = GameUtils.scalePixels(3);

        ((LinearLayout.LayoutParams) findViewById(ViewIds2.nativeAdIcon).getLayoutParams()).setMargins(adW1_3, adW1_3, adW1_3, adW1_3);
        ((TextView) nativeAdView.findViewById(ViewIds2.nativeAdHeadline)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameUtils.scalePixels(15));
        int adW3 = GameUtils.scalePixels(25);
        ((LinearLayout.LayoutParams) nativeAdView.findViewById(ViewIds2.nativeAdHeaderRow).getLayoutParams()).height = (adW3);

        int adW4 = GameUtils.scalePixels(20);
        ((ConstraintLayout.LayoutParams) nativeAdView.findViewById(ViewIds2.nativeAdBadge).getLayoutParams()).height = (adW4);
        ((ConstraintLayout.LayoutParams) nativeAdView.findViewById(ViewIds2.nativeAdBadge).getLayoutParams()).width = (adW4*30/20);
        ((TextView) nativeAdView.findViewById(ViewIds2.nativeAdBadge)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameUtils.scalePixels(12));

        int adW0_10 = GameUtils.scalePixels(10);
        ((ConstraintLayout.LayoutParams) nativeAdView.findViewById(ViewIds2.nativeAdDetails).getLayoutParams()).leftMargin = (adW0_10);


        int adW5 = GameUtils.scalePixels(30);
        ((LinearLayout.LayoutParams) nativeAdView.findViewById(ViewIds2.nativeAdCallToAction).getLayoutParams()).height = (adW5);
        ((LinearLayout.LayoutParams) nativeAdView.findViewById(ViewIds2.nativeAdCallToAction).getLayoutParams()).width = (adW5*120/30);
        ((LinearLayout.LayoutParams) nativeAdView.findViewById(ViewIds2.nativeAdCallToAction).getLayoutParams()).bottomMargin = ((LinearLayout.LayoutParams) nativeAdView.findViewById(ViewIds2.nativeAdCallToAction).getLayoutParams()).rightMargin = (adW5*3/30);
        ((Button) nativeAdView.findViewById(ViewIds2.nativeAdCallToAction)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameUtils.scalePixels(12));
    }

}
