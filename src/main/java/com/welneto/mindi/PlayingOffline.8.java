package com.welneto.mindi;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.CountDownTimer;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import effects.Banner;
import effects.BannerBuilder;
import deal.DealHelper;
import app.game.Card;
import app.game.CardListUtils;
import game.GameController;
import app.game.GameUtils;
import app.game.PlayedCard;
import app.game.SoundManager;
import app.game.WinnerAnimator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import org.json.JSONException;
import org.json.JSONObject;
import app.res.DrawableIds;
import app.res.ViewIds2;
import util.DelayedHandler;

public class PlayingOffline extends MyBaseClassActivity implements View.OnClickListener {
    public static int coinSlot = 0;
    public static int magicChestDataIndex = 0;
    // Cards on the table in the current trick, the lead card first
    private static ArrayList<PlayedCard> playedCards = new ArrayList<>();
    TextView badgeText;
    FrameLayout topLayout;
    GameController gameController;
    TextView coinText;
    WinnerAnimator topRoundView;
    WinnerAnimator bottomRoundView;
    DelayedHandler delayHandler;
    WinnerAnimator flipAnimator;
    int topScore;
    WinnerAnimator finalRoundView;
    int bottomScore;
    WinnerAnimator rightRoundView;
    FrameLayout bottomLayout;
    WinnerAnimator idleAnimator;
    FrameLayout boardLayout;
    CountDownTimer turnTimer2;
    FrameLayout handLayout;
    Button actionButton;
    AdView adView;
    Button secondaryButton;
    float[] cardAnchors4p;
    ImageView bottomImage;
    Banner hintAnimator;
    Animation slideAnimation;
    SoundManager boardRenderer;
    Animation slideOutAnim;
    Animation blinkAnimation;
    TextView statusText;
    ImageView backImage;
    private boolean isPaused = false;
    private boolean isActive = true;
    private final float cardSpacing;
    public int boardWidth;
    public int boardHeight;
    ArrayList<Card> leftCards;
    ArrayList<Card> leftBottomCards;
    ArrayList<Card> topCards;
    ArrayList<Card> rightCards;
    ArrayList<Card> rightBottomCards;
    ArrayList<Card> bottomCards;
    // Suits recorded per seat by addPlayedCard
    ArrayList<String> bottomVoidSuits;
    ArrayList<String> topVoidSuits;
    ArrayList<String> leftVoidSuits;
    ArrayList<String> rightVoidSuits;
    ArrayList<String> leftBottomVoidSuits;
    ArrayList<String> rightBottomVoidSuits;
    ArrayList<Card> allPlayedCards;
    String trumpSuit;
    int leftBottomSeat;
    int leftSeat;
    int topSeat;
    int rightSeat;
    int rightBottomSeat;
    int[] cardImages;
    private String[] cardIds;
    int playerSlotIndex;
    int cardWidth;
    int cardHeight;
    int magicChestTimerCount;
    boolean isGameOver;
    int dealCount;
    int currentTurn;
    private int cpoints;
    View.OnTouchListener cardTouchListener;
    private long lastClickTime;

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
                findViewById(ViewIds2.chestButton).setClickable(true);
                backImage.setBackgroundResource(DrawableIds.chestCollect);
                backImage.startAnimation(blinkAnimation);
                badgeText.setText("Collect");
                boardRenderer.playChestReady();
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
            // For leftSeat, topSeat and rightSeat, the branch needs the list of the next seat in
            // the chain left, top, right, bottom to contain the lead suit. Any other slot passes.
            // With no card on the table, leadSuit stays empty.
            if ((slot != leftSeat || containsString(topVoidSuits, leadSuit)) && ((slot != topSeat || containsString(rightVoidSuits, leadSuit)) && ((slot != rightSeat || containsString(bottomVoidSuits, leadSuit))) )) {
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
    else if ((slot != leftBottomSeat || containsString(leftVoidSuits, leadSuit)) && ((slot != leftSeat || containsString(topVoidSuits, leadSuit)) && ((slot != topSeat || containsString(rightVoidSuits, leadSuit)) && ((slot != rightSeat || containsString(rightBottomVoidSuits, leadSuit)) && ((slot != rightBottomSeat || containsString(bottomVoidSuits, leadSuit))) )))) {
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
       hintAnimator = BannerBuilder.create((FrameLayout) findViewById(ViewIds2.celebrationLayout), 30).build().show(Long.MAX_VALUE);
       topRoundView.play();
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
    * Posts what=1 with "si" set to currentTurn. It does nothing when DealHelper.handler is null.
    */
   private void sendTurnMessage() {
       if(DealHelper.handler == null) {
           return;
       }
        JSONObject jsonObject = new JSONObject();
        try {
            Log.d("a_CT", "" + currentTurn);
            jsonObject.put("si", currentTurn);
           Message msg = new Message();
           msg.obj = jsonObject;
           msg.what = 1;
            DealHelper.handler.sendMessage(msg);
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
        Card bestAllowed = chooseDefaultCard(hand);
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
            // Example: with GameUtils.deckCount of 2 and one ten of the lead suit already seen, 2
            // - 1 = 1, so the first card goes out. The lowest card is chosen only once as many
            // such tens have appeared as deckCount.
            if (GameUtils.deckCount - tenSuit != 0) {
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
                            ? slot == leftBottomSeat && !containsString(leftVoidSuits, leadSuit) && !containsString(rightVoidSuits, leadSuit)
                            || slot == leftSeat && !containsString(topVoidSuits, leadSuit) && !containsString(rightBottomVoidSuits, leadSuit)
                            || slot == topSeat && !containsString(rightVoidSuits, leadSuit) && !containsString(bottomVoidSuits, leadSuit)
                            || slot == rightSeat && !containsString(rightBottomVoidSuits, leadSuit) && !containsString(leftBottomVoidSuits, leadSuit)
                            || slot == rightBottomSeat && !containsString(bottomVoidSuits, leadSuit) && !containsString(leftVoidSuits, leadSuit)
                            : slot == leftSeat && !containsString(topVoidSuits, leadSuit)
                            || slot == rightSeat && !containsString(bottomVoidSuits, leadSuit)
                            || slot == topSeat && !containsString(rightVoidSuits, leadSuit)) {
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
                        ? slot == leftSeat && !containsString(topVoidSuits, leadSuit)
                        || slot == topSeat && !containsString(rightVoidSuits, leadSuit)
                        || slot == rightSeat && !containsString(bottomVoidSuits, leadSuit)
                        : slot == leftBottomSeat && !containsString(leftVoidSuits, leadSuit) && !containsString(rightVoidSuits, leadSuit)
                        || slot == leftSeat && !containsString(topVoidSuits, leadSuit) && !containsString(rightBottomVoidSuits, leadSuit)
                        || slot == topSeat && !containsString(rightVoidSuits, leadSuit) && !containsString(bottomVoidSuits, leadSuit)
                        || slot == rightSeat && !containsString(rightBottomVoidSuits, leadSuit) && !containsString(leftBottomVoidSuits, leadSuit)
                        || slot == rightBottomSeat && !containsString(bottomVoidSuits, leadSuit) && !containsString(leftVoidSuits, leadSuit)) {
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
                    if (myTen != null && (slot == leftBottomSeat && !containsString(leftVoidSuits, leadSuit)
                            || slot == leftSeat && !containsString(topVoidSuits, leadSuit)
                            || slot == topSeat && !containsString(rightVoidSuits, leadSuit)
                            || slot == rightSeat && !containsString(rightBottomVoidSuits, leadSuit)
                            || slot == rightBottomSeat && !containsString(bottomVoidSuits, leadSuit))) {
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
                    if (slot == topSeat && !containsString(rightVoidSuits, trumpSuit) && containsString(rightVoidSuits, leadSuit) && !containsString(bottomVoidSuits, trumpSuit) && containsString(bottomVoidSuits, leadSuit) && highIdx2 != -1) {
                        return hand.get(highIdx2);
                    }
                    if (slot == leftBottomSeat && !containsString(leftVoidSuits, trumpSuit) && containsString(leftVoidSuits, leadSuit) && !containsString(rightVoidSuits, trumpSuit) && containsString(rightVoidSuits, leadSuit) && highIdx2 != -1) {
                        return hand.get(highIdx2);
                    }
                    if (slot == leftSeat && !containsString(topVoidSuits, trumpSuit) && containsString(topVoidSuits, leadSuit) && !containsString(rightBottomVoidSuits, trumpSuit) && containsString(rightBottomVoidSuits, leadSuit) && highIdx2 != -1) {
                        return hand.get(highIdx2);
                    }
                    if (slot == rightSeat && !containsString(rightBottomVoidSuits, trumpSuit) && containsString(rightBottomVoidSuits, leadSuit) && !containsString(leftBottomVoidSuits, trumpSuit) && containsString(leftBottomVoidSuits, leadSuit) && highIdx2 != -1) {
                        return hand.get(highIdx2);
                    }
                    if (slot == rightBottomSeat && !containsString(bottomVoidSuits, trumpSuit) && containsString(bottomVoidSuits, leadSuit) && !containsString(leftVoidSuits, trumpSuit) && containsString(leftVoidSuits, leadSuit) && highIdx2 != -1) {
                        return hand.get(highIdx2);
                    }
                } else {
                    if (slot == topSeat && !containsString(rightVoidSuits, trumpSuit) && containsString(rightVoidSuits, leadSuit) && highIdx2 != -1) {
                        return hand.get(highIdx2);
                    }
                    if (slot == rightSeat && !containsString(bottomVoidSuits, trumpSuit) && containsString(bottomVoidSuits, leadSuit) && highIdx2 != -1) {
                        return hand.get(highIdx2);
                    }
                    if (slot == leftSeat && !containsString(topVoidSuits, trumpSuit) && containsString(topVoidSuits, leadSuit) && highIdx2 != -1) {
                        return hand.get(highIdx2);
                    }
                }
            }
        } else if (playedCards.size() == 3 && GameUtils.playerCount == 6) {
            // The third card is down with six players. The trump ten is played if neither listed
            // seat records the lead suit.
            if (slot == leftBottomSeat && !containsString(leftVoidSuits, leadSuit) && !containsString(topVoidSuits, leadSuit) && CardListUtils.containsCard(hand, createCard2(trumpSuit + "-10"))) {
                return hand.get(indexOfCard(createCard2(trumpSuit + "-10"), hand));
            }
            if (slot == leftSeat && !containsString(topVoidSuits, leadSuit) && !containsString(rightVoidSuits, leadSuit) && CardListUtils.containsCard(hand, createCard2(trumpSuit + "-10"))) {
                return hand.get(indexOfCard(createCard2(trumpSuit + "-10"), hand));
            }
            if (slot == topSeat && !containsString(rightVoidSuits, leadSuit) && !containsString(rightBottomVoidSuits, leadSuit) && CardListUtils.containsCard(hand, createCard2(trumpSuit + "-10"))) {
                return hand.get(indexOfCard(createCard2(trumpSuit + "-10"), hand));
            }
            if (slot == rightSeat && !containsString(rightBottomVoidSuits, leadSuit) && !containsString(bottomVoidSuits, leadSuit) && CardListUtils.containsCard(hand, createCard2(trumpSuit + "-10"))) {
                return hand.get(indexOfCard(createCard2(trumpSuit + "-10"), hand));
            }
            if (slot == rightBottomSeat && !containsString(bottomVoidSuits, leadSuit) && !containsString(leftVoidSuits, leadSuit) && CardListUtils.containsCard(hand, createCard2(trumpSuit + "-10"))) {
                return hand.get(indexOfCard(createCard2(trumpSuit + "-10"), hand));
            }
            return pickLowestCard(hand);
        } else if (playedCards.size() == 4) {
            // Only one listed seat is checked here before the trump ten is played.
            if (slot == leftBottomSeat && !containsString(leftVoidSuits, leadSuit) && CardListUtils.containsCard(hand, createCard2(trumpSuit + "-10"))) {
                return hand.get(indexOfCard(createCard2(trumpSuit + "-10"), hand));
            }
            if (slot == leftSeat && !containsString(topVoidSuits, leadSuit) && CardListUtils.containsCard(hand, createCard2(trumpSuit + "-10"))) {
                return hand.get(indexOfCard(createCard2(trumpSuit + "-10"), hand));
            }
            if (slot == topSeat && !containsString(rightVoidSuits, leadSuit) && CardListUtils.containsCard(hand, createCard2(trumpSuit + "-10"))) {
                return hand.get(indexOfCard(createCard2(trumpSuit + "-10"), hand));
            }
            if (slot == rightSeat && !containsString(rightBottomVoidSuits, leadSuit) && CardListUtils.containsCard(hand, createCard2(trumpSuit + "-10"))) {
                return hand.get(indexOfCard(createCard2(trumpSuit + "-10"), hand));
            }
            if (slot == rightBottomSeat && !containsString(bottomVoidSuits, leadSuit) && CardListUtils.containsCard(hand, createCard2(trumpSuit + "-10"))) {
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
        bottomRoundView.play();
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
        rightRoundView.play();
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
        flipAnimator.play();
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
        idleAnimator.play();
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
        finalRoundView.play();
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
        card.setCardName(h);
        card.setVisibility(View.GONE);
        if (slot == coinSlot) { bottomCards.add(card); }
        else if (slot == rightSeat) {  rightCards.add(card); }
        else if (slot == topSeat){ topCards.add(card); }
        else if (slot == leftSeat) { leftCards.add(card); }
        else if(slot==leftBottomSeat){ leftBottomCards.add(card); }
        else if(slot==rightBottomSeat){ rightBottomCards.add(card); }
    }
    private int getTableValue(int SLOT_TOP_LEFT2) {
        return cardImages[SLOT_TOP_LEFT2];
    }
    /**
     * Records h at most once per seat, and only for the first seat that matches slot and lacks h.
     */
    private void addPlayedCard(int slot, String h) {
        if (slot == coinSlot && !bottomVoidSuits.contains(h)) {
            bottomVoidSuits.add(h);
        } else if (slot == leftBottomSeat  && !leftBottomVoidSuits.contains(h)) {
            leftBottomVoidSuits.add(h);
        } else if (slot == leftSeat && !leftVoidSuits.contains(h)) {
            leftVoidSuits.add(h);
        } else if (slot == topSeat && !topVoidSuits.contains(h)) {
            topVoidSuits.add(h);
        } else if (slot == rightSeat && !rightVoidSuits.contains(h)) {
            rightVoidSuits.add(h);
        } else if (slot == rightBottomSeat && !rightBottomVoidSuits.contains(h)) {
            rightBottomVoidSuits.add(h);
        }
        Log.d("K-BottomUserKapat", "" + bottomVoidSuits.toString());
        Log.d("K-LeftBottomUserKapat", "" + leftBottomVoidSuits.toString());
        Log.d("K-LeftUserKapat", "" + leftVoidSuits.toString());
        Log.d("K-TopUserKapat", "" + topVoidSuits.toString());
        Log.d("K-RightUserKapat", "" + rightVoidSuits.toString());
        Log.d("K-RightBottomUserKapat", "" + rightBottomVoidSuits.toString());

    }

    /**
     * Unlike addCardView, the seat checks here are independent ifs, so the last match wins. The
     * view grows from zero to full size while moving to collectPoint's window position.
     */
    private void animateCardToSlot(int resourceId, int slot) {
        ImageView card = new ImageView(this);

        if (slot == coinSlot) { card = createCardView((FrameLayout) findViewById(ViewIds2.bottomPlayerFrame), resourceId); }
        if (slot == leftBottomSeat) { card = createCardView((FrameLayout) findViewById(ViewIds2.leftBottomPlayerFrame), resourceId); }
        if (slot == leftSeat) { card = createCardView((FrameLayout) findViewById(ViewIds2.leftPlayerFrame), resourceId); }
        if (slot == topSeat) { card = createCardView((FrameLayout) findViewById(ViewIds2.topPlayerFrame), resourceId); }
        if (slot == rightSeat) { card = createCardView((FrameLayout) findViewById(ViewIds2.rightPlayerFrame), resourceId); }
        if (slot == rightBottomSeat) { card = createCardView((FrameLayout) findViewById(ViewIds2.rightBottomPlayerFrame), resourceId); }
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
            if (slot == coinSlot || slot == leftSeat || slot == rightSeat){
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
}
