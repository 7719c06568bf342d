package com.welneto.mindi;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.google.android.gms.ads.AdView;
import app.game.Card;
import app.game.GamePhase;
import app.game.GameState;
import app.game.GameUtils;
import app.game.HandState;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import app.res.ViewIds2;
import util.DelayedHandler;

public class PlayingOffline extends MyBaseClassActivity implements View.OnClickListener {

    /**
     * These static fields are shared by every instance of this activity and outlive any single
     * one.
     */
    public static long startTimeMillis2;
    public static GameState leftPlayer;
    public static int bottomSeat = 0;
    public static int roundIndex = 0;
    FrameLayout bannerLayout;
    CountDownTimer turnTimer;
    ViewPager handPager;
    float cardX, cardY;
    DelayedHandler delayHandler;
    int boardWidth;
    CountDownTimer turnTimer2;
    ImageView bottomImage;
    AdView adView;
    float[] startPoint;
    ImageView backgroundImage;
    Vibrator vibrator;
    TextView bootLabel;
    Button actionButton;
    TextView scoreText;
    private final float cardOffset;
    private final int sortHeight;
    public int cardWidth;
    public int cardHeight;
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
    ArrayList eastTrumpCards;
    ArrayList opponentCards;
    ArrayList cardLists;
    String selectedMode;
    boolean bottomHidden;
    int leftSeat;
    int topLeftSeat;
    int topSeat;
    int southSeat;
    int rightSeat;
    boolean isDealing;
    ArrayList completedA;
    ArrayList completedB;
    int activeSeat;
    ArrayList allCards;
    int[] cardImageIds;
    private String[] cardIDs;
    View.OnTouchListener cardTouchListener;

    private ArrayList gatherAllEligiblePixelCards(int seat) {
        int i = 0;
        ArrayList arrayList = new ArrayList();
        // Each seat draws from up to two of the per-seat card lists, and a card already in the
        // result is skipped, so the list holds no duplicates. A seat that matches no branch gets
        // an empty list.
        if (GameUtils.totalPlayers == 6) {
            if (seat == this.leftSeat) {
                if(drawPile.size()>0)
                {
                    for (int index = 0; index < drawPile.size(); index++) {
                        if (!arrayList.contains((String) drawPile.get(index)))
                            arrayList.add( (String)drawPile.get(index)) ;
                    }
                }
                if(opponentCards.size()>0) {
                    for (int index = 0; index < opponentCards.size(); index++) {
                        if (!arrayList.contains((String) opponentCards.get(index)))
                            arrayList.add( (String)opponentCards.get(index)) ;
                    }
                }
            } else if (seat == this.topLeftSeat) {
                if(bottomItems.size()>0)
                {
                    for (int index = 0; index < bottomItems.size(); index++) {
                        if (!arrayList.contains((String) bottomItems.get(index)))
                            arrayList.add( (String)bottomItems.get(index)) ;
                    }
                }
                if(bottomCardNames.size()>0)
                {
                    for (int index = 0; index < bottomCardNames.size(); index++) {
                        if (!arrayList.contains((String) bottomCardNames.get(index)))
                            arrayList.add( (String)bottomCardNames.get(index)) ;
                    }
                }
            } else if (seat == this.topSeat) {
                if(opponentCards.size()>0)
                {
                    for (int index = 0; index < opponentCards.size(); index++) {
                        if (!arrayList.contains((String) opponentCards.get(index)))
                            arrayList.add( (String)opponentCards.get(index)) ;
                    }
                }
                if(eastTrumpCards.size()>0) {
                    for (int index = 0; index < eastTrumpCards.size(); index++) {
                        if (!arrayList.contains((String) eastTrumpCards.get(index)))
                            arrayList.add( (String)eastTrumpCards.get(index)) ;
                    }
                }
            } else if (seat == this.southSeat) {
                if(bottomCardNames.size()>0)
                {
                    for (int index = 0; index < bottomCardNames.size(); index++) {
                        if (!arrayList.contains((String) bottomCardNames.get(index)))
                            arrayList.add( (String)bottomCardNames.get(index)) ;
                    }
                }
                if(leftSavedCards.size()>0)
                {
                    for (int index = 0; index < leftSavedCards.size(); index++) {
                        if (!arrayList.contains((String) leftSavedCards.get(index)))
                            arrayList.add( (String)leftSavedCards.get(index)) ;
                    }
                }
            } else if (seat == this.rightSeat) {
                if(eastTrumpCards.size()>0) {
                    for (int index = 0; index < eastTrumpCards.size(); index++) {
                        if (!arrayList.contains((String) eastTrumpCards.get(index)))
                            arrayList.add( (String)eastTrumpCards.get(index)) ;
                    }
                }
                if(drawPile.size()>0)
                {
                    for (int index = 0; index < drawPile.size(); index++) {
                        if (!arrayList.contains((String) drawPile.get(index)))
                            arrayList.add( (String)drawPile.get(index)) ;
                    }
                }
            }
        } else if (seat == this.topLeftSeat) {
            if(bottomItems.size()>0)
            {
                for (int index = 0; index < bottomItems.size(); index++) {
                    if (!arrayList.contains((String) bottomItems.get(index)))
                        arrayList.add( (String)bottomItems.get(index)) ;
                }
            }
        } else if (seat == this.topSeat) {
            if(bottomCardNames.size()>0)
            {
                for (int index = 0; index < bottomCardNames.size(); index++) {
                    if (!arrayList.contains((String) bottomCardNames.get(index)))
                        arrayList.add( (String)bottomCardNames.get(index)) ;
                }
            }
        } else if (seat == this.southSeat && leftSavedCards.size()>0)
            for (int index = 0; index < leftSavedCards.size(); index++) {
                if (!arrayList.contains((String) leftSavedCards.get(index)))
                    arrayList.add( (String)leftSavedCards.get(index)) ;
            }
        // Adds the message of each HandState whose getMindiCount equals one of the seats paired
        // with the given seat. Already-present messages are skipped by the same contains check.
        if(allCards.size()>0) {
            while (i < allCards.size()) {
                if (GameUtils.totalPlayers == 6) {
                    if (seat == this.leftSeat) {
                        if ((((HandState) this.allCards.get(i)).getMindiCount() == this.topSeat || ((HandState) this.allCards.get(i)).getMindiCount() == this.rightSeat) && !arrayList.contains(((HandState) this.allCards.get(i)).getMessage())) {
                            arrayList.add(((HandState) this.allCards.get(i)).getMessage());
                        }
                    } else if (seat == this.topLeftSeat) {
                        if ((((HandState) this.allCards.get(i)).getMindiCount() == this.southSeat || ((HandState) this.allCards.get(i)).getMindiCount() == this.bottomSeat) && !arrayList.contains(((HandState) this.allCards.get(i)).getMessage())) {
                            arrayList.add(((HandState) this.allCards.get(i)).getMessage());
                        }
                    } else if (seat == this.topSeat) {
                        if ((((HandState) this.allCards.get(i)).getMindiCount() == this.leftSeat || ((HandState) this.allCards.get(i)).getMindiCount() == this.rightSeat) && !arrayList.contains(((HandState) this.allCards.get(i)).getMessage())) {
                            arrayList.add(((HandState) this.allCards.get(i)).getMessage());
                        }
                    } else if (seat == this.southSeat) {
                        if ((((HandState) this.allCards.get(i)).getMindiCount() == this.topLeftSeat || ((HandState) this.allCards.get(i)).getMindiCount() == this.bottomSeat) && !arrayList.contains(((HandState) this.allCards.get(i)).getMessage())) {
                            arrayList.add(((HandState) this.allCards.get(i)).getMessage());
                        }
                    } else if (seat == this.rightSeat) {
                        if ((((HandState) this.allCards.get(i)).getMindiCount() == this.leftSeat || ((HandState) this.allCards.get(i)).getMindiCount() == this.topSeat) && !arrayList.contains(((HandState) this.allCards.get(i)).getMessage())) {
                            arrayList.add(((HandState) this.allCards.get(i)).getMessage());
                        }
                    }
                } else if (seat == this.topLeftSeat) {
                    if (((HandState) this.allCards.get(i)).getMindiCount() == this.southSeat && !arrayList.contains(((HandState) this.allCards.get(i)).getMessage())) {
                        arrayList.add(((HandState) this.allCards.get(i)).getMessage());
                    }
                } else if (seat == this.topSeat) {
                    if (((HandState) this.allCards.get(i)).getMindiCount() == this.bottomSeat && !arrayList.contains(((HandState) this.allCards.get(i)).getMessage())) {
                        arrayList.add(((HandState) this.allCards.get(i)).getMessage());
                    }
                } else if (seat == this.southSeat && ((HandState) this.allCards.get(i)).getMindiCount() == this.topLeftSeat && !arrayList.contains(((HandState) this.allCards.get(i)).getMessage())) {
                    arrayList.add(((HandState) this.allCards.get(i)).getMessage());
                }
                i++;
            }
        }
        return arrayList;
    }


    /**
     * Each released reference is nulled, so a second call skips it instead of destroying or
     * cancelling it twice.
     */
    private void releaseResources() {
        if (adView != null) {
            adView.destroy();
            adView = null;
        }

        if (turnTimer2 != null) {
            turnTimer2.cancel();
            turnTimer2=null;
        }
        if(turnTimer!=null){
            turnTimer.cancel();
            turnTimer=null;
        }

        releaseHandlers();
        // The shared pause and loaded flags are reset here, so the next game starts unpaused and
        // not loaded.
        GameUtils.isPaused=false;
        GameUtils.isLoaded=false;
    }

    private Card findPlayableOptionalCard(ArrayList<Card> cardList) {
        // An empty list makes get(0) throw; that exception is caught and the method returns null.
        try {
            if (cardList.size() == 1) {
                return cardList.get(0);
            } else {
                // Only the first card's rank is checked, in whatever order the caller passed.
                // Above 10 that card is played; otherwise the lowest card is picked.
                if (cardList.get(0).getRank() > 10) {
                    return cardList.get(0);
                } else {
                    return pickLowestCard(cardList);
                }
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            return null;
        }
    }

    private boolean isActive=true;

    private void animateCardsOut(boolean winnerHint) {
        if(findViewById(ViewIds2.hintLayout).getVisibility()==View.VISIBLE)
        animateHintOut(false);
        isActive=true;
        hideBannerAd();
        findViewById(ViewIds2.resultLayout).bringToFront();
        findViewById(ViewIds2.resultLayout).setClickable(true);
        findViewById(ViewIds2.resultLayout).setOnClickListener(this);

        updateResultText(winnerHint);
        setSoundsEnabled(false);
        bannerLayout.setVisibility(View.GONE);

        findViewById(ViewIds2.turnIndicator).setVisibility(View.INVISIBLE);
        findViewById(ViewIds2.trumpIndicator).setVisibility(View.INVISIBLE);
        findViewById(ViewIds2.pauseButton).setVisibility(View.INVISIBLE);
        // The current X/Y of both score panels are taken before they move and handed to the
        // listener along with the views.
        float[] home_points = new float[2];
        float[] away_points = new float[2];
        home_points[0] =findViewById(ViewIds2.homeScoreLayout).getX();
        home_points[1] = findViewById(ViewIds2.homeScoreLayout).getY();
        away_points[0] = findViewById(ViewIds2.awayScoreLayout).getX();
        away_points[1] = findViewById(ViewIds2.awayScoreLayout).getY();
        int[] homeLocation = new int[2];
        findViewById(ViewIds2.homeScoreLayout).getLocationInWindow(homeLocation);
        FrameLayout homeDropAnimatingView = (FrameLayout) findViewById(ViewIds2.homeScoreLayout);
        ObjectAnimator homeAnimatorScaleX = ObjectAnimator.ofFloat(homeDropAnimatingView, View.SCALE_X, 1.5f);
        ObjectAnimator homeAnimatorScaleY = ObjectAnimator.ofFloat(homeDropAnimatingView, View.SCALE_Y, 1.5f);
        ObjectAnimator homeAnimatorX = ObjectAnimator.ofFloat(homeDropAnimatingView, View.X, homeLocation[0]);
        ObjectAnimator homeAnimatorY = ObjectAnimator.ofFloat(homeDropAnimatingView, View.Y, homeLocation[1]);
        int[] awayLocation = new int[2];
        findViewById(ViewIds2.awayScoreLayout).getLocationInWindow(awayLocation);
        FrameLayout awayDropAnimatingView = (FrameLayout) findViewById(ViewIds2.awayScoreLayout);
        ObjectAnimator awayAnimatorScaleX = ObjectAnimator.ofFloat(awayDropAnimatingView, View.SCALE_X, 1.5f);
        ObjectAnimator awayAnimatorScaleY = ObjectAnimator.ofFloat(awayDropAnimatingView, View.SCALE_Y, 1.5f);
        ObjectAnimator awayAnimatorX = ObjectAnimator.ofFloat(awayDropAnimatingView, View.X, awayLocation[0]);
        ObjectAnimator awayAnimatorY = ObjectAnimator.ofFloat(awayDropAnimatingView, View.Y, awayLocation[1]);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(homeAnimatorScaleX, homeAnimatorScaleY, homeAnimatorX, homeAnimatorY, awayAnimatorScaleX, awayAnimatorScaleY, awayAnimatorX, awayAnimatorY);
        // Both panels scale to 1.5x and move together over 750 ms.
        animatorSet.setDuration(750);
        animatorSet.addListener(new ScoreAnimationListener(this, homeDropAnimatingView, home_points, awayDropAnimatingView, away_points));
        animatorSet.start();
    }


    private void dealNewRound() {
        // DEALING is saved before the per-seat lists are replaced, and DEALT only after all cards
        // are placed. A state saved in between therefore shows DEALING.
        GameUtils.counter=GamePhase.DEALING;
        saveGameState();
        bottomCardNames = new ArrayList();
        leftSavedCards = new ArrayList();
        bottomItems = new ArrayList();
        eastTrumpCards = new ArrayList();
        opponentCards = new ArrayList();
        drawPile = new ArrayList();
        completedA = new ArrayList();
        completedB = new ArrayList();
        bottomImage.setVisibility(View.GONE);
        handCards2.clear();
        topCards.clear();
        rightCards.clear();
        leftCards.clear();
        bottomLeftViews.clear();
        eastHand.clear();
        try {
            ArrayList arrayList = new ArrayList<>(Arrays.asList(cardIDs));
            // The shuffle works on a copy, so cardIDs keeps its order between rounds.
            Collections.shuffle(arrayList);

            // Deal the shuffled deck in blocks of 13 cards per seat
            for (int i = 0; i < arrayList.size(); i++) {
                String cardID = (String) arrayList.get(i);

                // Index blocks of 13 map to seats: 0-12 bottom, 13-25 topLeft, 26-38 top, 39-51
                // south, 52-64 left, 65-77 right. With a 52-card deck only the first four seats
                // get cards. Indices past 77 are never dealt.
                if (i <= 12) {
                    addCardView(cardID, bottomSeat);
                } else if (i <= 25 && i > 12) {
                    addCardView(cardID, topLeftSeat);
                } else if (i <= 38 && i > 25) {
                    addCardView(cardID, topSeat);
                } else if (i <= 51 && i > 38) {
                    addCardView(cardID, southSeat);
                } else if (i <= 64 && i > 51) {
                    addCardView(cardID, leftSeat);
                } else if (i <= 77 && i > 64) {
                    addCardView(cardID, rightSeat);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // bottomHidden is true only when hideKey is "HIDE" and the bottom seat is the active one.
        if (GameUtils.hideKey.equals("HIDE") && activeSeat == (bottomSeat)) {
            bottomHidden=true;
        } else {
            bottomHidden=false;
        }
        // Sorting uses the elements' natural order, so every entry in handCards2 must be
        // Comparable to the others.
        Collections.sort(handCards2);
        addCardsToTable();
        GameUtils.counter=GamePhase.DEALT;
        saveGameState();
        // The deal animation runs after 750 ms and the switch to PLAYING after 1500 ms, so dealing
        // finishes first. With no delayHandler neither runs and the phase stays DEALT.
        if (delayHandler != null) {
            delayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (GameUtils.hideKey.equals("HIDE") && !bottomHidden) {
                        animateDealtCard();
                    }
                    dealCards2();
                }
            }, 750);
        }
        if (delayHandler != null) {
            delayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // While the bottom hand is hidden the phase stays DEALT and no turn message is
                    // sent.
                    if (!bottomHidden) {
                        GameUtils.counter=GamePhase.PLAYING;
                        saveGameState();
                        sendTurnMessage();
                    }
                }
            }, 1500);
        }
    }


    private Card findCardAtLeastRank(ArrayList cardList, int minRank) {
        // This sorts the caller's list in place by ascending rank, so the caller sees the new
        // order afterwards.
        Collections.sort(cardList, new Comparator<Card>() {

            public int compareCards(Card leftCard, Card rightCard) {
                // Subtracting ranks is fine here as long as ranks stay small enough not to
                // overflow an int.
                int result = leftCard.getRank() - rightCard.getRank();
                return result;
            }

            @Override
            public int compare(Card leftCard, Card rightCard) {
                return compareCards(leftCard, rightCard);
            }
        });

        // A single card is returned even if its rank is below minRank or equals 10.
        if (cardList.size() == 1) {
            return (Card) cardList.get(0);
        } else {

            for (int i = 0; i < cardList.size(); i++) {
                int curRank = ((Card) cardList.get(i)).getRank();
                // The first card at or above minRank is returned, skipping any rank-10 card. For
                // example, with ranks 9, 10, 12 and minRank 10 it returns the 12.
                if (minRank <= curRank && curRank != 10 ) {
                    Log.e("mira_cardRank", ((Card) cardList.get(i)).getSuit() + "-" + ((Card) cardList.get(i)).getRank());
                    return (Card) cardList.get(i);
                }
            }
            // Also reached on an empty list, since the loop does not run.
            return null;
        }

    }


}
