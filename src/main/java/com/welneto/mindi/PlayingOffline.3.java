package com.welneto.mindi;

import app.game.GameUtils;
import app.game.Card;
import app.game.DisplayUtils;
import app.game.GamePhase;
import app.game.PlayedCard;
import app.res.ColorIds;
import app.res.DrawableIds;
import app.res.ViewIds2;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;

import util.DelayedHandler;

public class PlayingOffline extends MyBaseClassActivity implements View.OnClickListener {
    ImageView badgeTwo;
    Animation slideInAnim;
    DelayedHandler delayHandler;
    public static boolean isPaused = false;
    private boolean isPaused2 = false;
    private boolean isActive = true;
    TextView scoreText;
    private static ArrayList playedCards = new ArrayList<>();
    private final float cardSpacing;
    float cardWidth;
    float cardGap;
    float cardX;
    float cardY;
    String trumpSuit;
    ArrayList allPlayedCards;
    Vibrator vibrator;
    ArrayList leftCards;
    ArrayList handCards2;
    ArrayList eastHand;
    ArrayList bottomLeftViews;
    AdView adView;
    Button actionButton;
    FrameLayout highlightLayerC;
    View.OnTouchListener touchListener;
    ArrayList rightCards;
    ArrayList topCards;
    final int maxHandSize;
    boolean showBottomCards;
    public static PlayingOffline instance;
    public int activeSeat2;
    ArrayList bottomItems;
    TextView pageNumberText;
    Button backButton;
    Button closeHistoryButton;
    ImageView iconImageA;
    TextView northScoreText;
    TextView pointsTwo;
    int turnIndex;
    ArrayList deckCards;
    int currentTurn;

    /**
     * Every size is scaled from a base value and keeps that base's aspect ratio. Integer division
     * truncates, so a media container of scalePixels(275) = 550 gets a width of 550 * 336 / 275 =
     * 672. Text size unit 0 is TypedValue.COMPLEX_UNIT_PX, so the scaled values are applied as raw
     * pixels.
     */
    private void sizeAdViewLayout(NativeAdView nativeAdView) {
        int scalePixels = GameUtils.scalePixels(275);
        nativeAdView.findViewById(ViewIds2.adMediaContainer).getLayoutParams().height = scalePixels;
        nativeAdView.findViewById(ViewIds2.adMediaContainer).getLayoutParams().width = (scalePixels * 336) / 275;
        int scalePixels2 = GameUtils.scalePixels(50);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) nativeAdView.findViewById(ViewIds2.adIconView).getLayoutParams();
        layoutParams.width = scalePixels2;
        layoutParams.height = scalePixels2;
        int scalePixels3 = GameUtils.scalePixels(189);
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) findViewById(ViewIds2.adMediaView).getLayoutParams();
        layoutParams2.height = scalePixels3;
        layoutParams2.width = (scalePixels3 * 336) / 189;
        int scalePixels4 = GameUtils.scalePixels(80);
        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) findViewById(ViewIds2.adIconContainer).getLayoutParams();
        layoutParams3.width = scalePixels4;
        layoutParams3.height = scalePixels4;
        int scalePixels5 = GameUtils.scalePixels(3);
        layoutParams3.setMargins(scalePixels5, scalePixels5, scalePixels5, scalePixels5);
        ((TextView) nativeAdView.findViewById(ViewIds2.adHeadlineText)).setTextSize(0, GameUtils.scalePixels(15));
        int scalePixels6 = GameUtils.scalePixels(25);
        ((LinearLayout.LayoutParams) nativeAdView.findViewById(ViewIds2.adHeaderRow).getLayoutParams()).height = scalePixels6;
        int scalePixels7 = GameUtils.scalePixels(20);
        ViewGroup.MarginLayoutParams layoutParams4 = (ConstraintLayout.LayoutParams) nativeAdView.findViewById(ViewIds2.adBadgeText).getLayoutParams();
        layoutParams4.height = scalePixels7;
        // The badge is 1.5 times as wide as it is high, e.g. 20 high gives 30 wide.
        layoutParams4.width = (scalePixels7 * 30) / 20;
        ((TextView) nativeAdView.findViewById(ViewIds2.adBadgeText)).setTextSize(0, GameUtils.scalePixels(12));
        ((ConstraintLayout.LayoutParams) nativeAdView.findViewById(ViewIds2.adInfoLayout).getLayoutParams()).leftMargin = GameUtils.scalePixels(10);
        int scalePixels8 = GameUtils.scalePixels(30);
        LinearLayout.LayoutParams layoutParams5 = (LinearLayout.LayoutParams) nativeAdView.findViewById(ViewIds2.adCallToActionButton).getLayoutParams();
        layoutParams5.height = scalePixels8;
        // The button is four times as wide as it is high.
        layoutParams5.width = (scalePixels8 * 120) / 30;
        // Both margins are a tenth of the button height, e.g. 30 gives 3.
        layoutParams5.bottomMargin = (scalePixels8 * 3) / 30;
        layoutParams5.rightMargin = (scalePixels8 * 3) / 30;
        ((Button) nativeAdView.findViewById(ViewIds2.adCallToActionButton)).setTextSize(0, GameUtils.scalePixels(12));
    }

    /**
     * Adds a new card-stack image to the animation layer at the given frame's window position.
     * Only indexes 1 to 6 set an image; any other index still adds a visible view with no
     * drawable.
     */
    private ImageView createCardView(FrameLayout frameLayout, int index) {
        ImageView imageView = new ImageView(this);

        int[] coords = new int[2];
        frameLayout.getLocationInWindow(coords);
        // Window coordinates are used as offsets inside the animation layer, so the copy lines up
        // with the frame only if that layer starts at the window origin.
        imageView.setX(coords[0]);
        imageView.setY(coords[1]);

        imageView.setScaleX(1f);
        imageView.setScaleY(1f);

        // Both sides go through scaleWidth, so the 150:104 ratio holds on any screen.
        int width = DisplayUtils.scaleWidth(150);
        int height = DisplayUtils.scaleWidth(104);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        FrameLayout parent = findViewById(ViewIds2.cardAnimationLayer);
        parent.addView(imageView, params);

        if (index == 1) {
            imageView.setImageResource(DrawableIds.cardStackOne);
        } else if (index == 2) {
            imageView.setImageResource(DrawableIds.cardStackTwo);
        } else if (index == 3) {
            imageView.setImageResource(DrawableIds.cardStackThree);
        } else if (index == 4) {
            imageView.setImageResource(DrawableIds.cardStackFour);
        } else if (index == 5) {
            imageView.setImageResource(DrawableIds.cardStackFive);
        } else if (index == 6) {
            imageView.setImageResource(DrawableIds.cardStackSix);
        }

        imageView.setVisibility(View.VISIBLE);

        return imageView;
    }

    private void applyTypeface() {
        ((TextView) findViewById(ViewIds2.statusTitleText)).setTypeface(GameUtils.fontBold);
        ((TextView) findViewById(ViewIds2.statusValueText)).setTypeface(GameUtils.fontBold);
        ((TextView) findViewById(ViewIds2.roundTitleText)).setTypeface(GameUtils.fontBold);
        ((TextView) findViewById(ViewIds2.roundValueText)).setTypeface(GameUtils.fontBold);
        ((TextView) findViewById(ViewIds2.teamOneTitleText)).setTypeface(GameUtils.fontBold);
        ((TextView) findViewById(ViewIds2.teamOneValueText)).setTypeface(GameUtils.fontBold);
        ((TextView) findViewById(ViewIds2.teamTwoTitleText)).setTypeface(GameUtils.fontBold);
        ((TextView) findViewById(ViewIds2.teamTwoValueText)).setTypeface(GameUtils.fontBold);
        ((TextView) findViewById(ViewIds2.tricksTitleText)).setTypeface(GameUtils.fontBold);
        ((TextView) findViewById(ViewIds2.tricksValueText)).setTypeface(GameUtils.fontBold);
    }

    /**
     * True when at least one card's rank is not 10; false for an empty list or a list holding only
     * 10s. The loop keeps the last such index, but only whether one was found matters.
     */
    private boolean hasCardsNotTen(ArrayList arrayList) {
        int i = -1;
        for(int x = 0; x < arrayList.size(); ++x){
            if (((Card)arrayList.get(x)).getRank() != 10) {
                i = x;
            }
        }
        // Same as i != -1.
        return (i == -1 ? 1 : 0) == 0;
    }

    /**
     * Tints every trump-suit card in the trick and in all six hand lists, and clears the tint on
     * the rest so tints from an earlier trump do not linger. trumpSuit must be non-null. While it
     * is empty, existing tints are left as they are. Every hand list must hold Card objects, or
     * the cast fails.
     */
    final void highlightLeadSuit() {
        if(!trumpSuit.equals("")) {
            for(int i1 = 0; i1 < playedCards.size(); ++i1){
                if(((PlayedCard) playedCards.get(i1)).getSuit().equals(trumpSuit)) {
                    ((PlayedCard) playedCards.get(i1)).getCard().setColorFilter(getResources().getColor(ColorIds.trumpHighlight), PorterDuff.Mode.MULTIPLY);
                } else {
                    ((PlayedCard) playedCards.get(i1)).getCard().setColorFilter(null);
                }
            }

            for(int i1 = 0; i1 < handCards2.size(); ++i1){
                if(((Card) handCards2.get(i1)).getSuit().equals(trumpSuit)) {
                    ((Card) handCards2.get(i1)).setColorFilter(getResources().getColor(ColorIds.trumpHighlight), PorterDuff.Mode.MULTIPLY);
                } else {
                    ((Card) handCards2.get(i1)).setColorFilter(null);
                }
            }

            for(int i1 = 0; i1 < eastHand.size(); ++i1){
                if(((Card) eastHand.get(i1)).getSuit().equals(trumpSuit)) {
                    ((Card) eastHand.get(i1)).setColorFilter(getResources().getColor(ColorIds.trumpHighlight), PorterDuff.Mode.MULTIPLY);
                } else {
                    ((Card) eastHand.get(i1)).setColorFilter(null);
                }
            }

            for(int i1 = 0; i1 < leftCards.size(); ++i1){
                if(((Card) leftCards.get(i1)).getSuit().equals(trumpSuit)) {
                    ((Card) leftCards.get(i1)).setColorFilter(getResources().getColor(ColorIds.trumpHighlight), PorterDuff.Mode.MULTIPLY);
                } else {
                    ((Card) leftCards.get(i1)).setColorFilter(null);
                }
            }

            for(int i1 = 0; i1 < topCards.size(); ++i1){
                if(((Card) topCards.get(i1)).getSuit().equals(trumpSuit)) {
                    ((Card) topCards.get(i1)).setColorFilter(getResources().getColor(ColorIds.trumpHighlight), PorterDuff.Mode.MULTIPLY);
                } else {
                    ((Card) topCards.get(i1)).setColorFilter(null);
                }
            }

            for(int i1 = 0; i1 < rightCards.size(); ++i1){
                if(((Card) rightCards.get(i1)).getSuit().equals(trumpSuit)) {
                    ((Card) rightCards.get(i1)).setColorFilter(getResources().getColor(ColorIds.trumpHighlight), PorterDuff.Mode.MULTIPLY);
                } else {
                    ((Card) rightCards.get(i1)).setColorFilter(null);
                }
            }

            for(int i1 = 0; i1 < bottomLeftViews.size(); ++i1){
                if(((Card) bottomLeftViews.get(i1)).getSuit().equals(trumpSuit)) {
                    ((Card) bottomLeftViews.get(i1)).setColorFilter(getResources().getColor(ColorIds.trumpHighlight), PorterDuff.Mode.MULTIPLY);
                } else {
                    ((Card) bottomLeftViews.get(i1)).setColorFilter(null);
                }
            }
        }
    }

    /**
     * Picks a suit from a hand, stores it in trumpSuit and returns it. Cards whose suit is none of
     * the four letters are ignored. If no branch matches, trumpSuit keeps its earlier value. The
     * hand must hold at least one card of the four suits; with none, the pile list is empty and
     * get(0) in the last branch throws IndexOutOfBoundsException.
     */
    private String chooseLeadSuit(ArrayList arrayList) {
        ArrayList K = new ArrayList();
        ArrayList L = new ArrayList();
        ArrayList C = new ArrayList();
        ArrayList F = new ArrayList();
        ArrayList<ArrayList> arrayOfArrays = new ArrayList();

        for (Object o : arrayList) {
            Card card = (Card)o;

            if(card.getSuit().contentEquals("k")) {
                K.add(card);
            } else if(card.getSuit().contentEquals("l")) {
                L.add(card);
            }else if(card.getSuit().contentEquals("c")) {
                C.add(card);
            } else if(card.getSuit().contentEquals("f")) {
                F.add(card);
            }
        }

        // Piles are added in the order k, c, f, l, which is the order pickBestPile receives them
        // in.
        if(K.size() > 0) {
            arrayOfArrays.add(K);
        }
        if(C.size() > 0) {
            arrayOfArrays.add(C);
        }
        if(F.size() > 0) {
            arrayOfArrays.add(F);
        }
        if(L.size() > 0) {
            arrayOfArrays.add(L);
        }


        // With only one suit present the other piles are empty, so the size comparison can match
        // only that suit.
        if(arrayOfArrays.size() == 1) {
            if(arrayOfArrays.get(0).size() == K.size()) {
                trumpSuit = "k";
            } else if(arrayOfArrays.get(0).size() == C.size()) {
                trumpSuit = "c";
            } else if(arrayOfArrays.get(0).size() == F.size()) {
                trumpSuit = "f";
            } else if(arrayOfArrays.get(0).size() == L.size()) {
                trumpSuit = "l";
            }
        } else if(arrayOfArrays.size() == 2) {
            // bestPile is one of the suit piles. The non-empty check is needed because an empty
            // pile is contained in any list.
            ArrayList bestPile = pickBestPile(arrayOfArrays);
            if(bestPile.containsAll(K) && K.size() > 0) {
                trumpSuit = "k";
            } else if(bestPile.containsAll(C) && C.size() > 0) {
                trumpSuit = "c";
            } else if(bestPile.containsAll(F) && F.size() > 0) {
                trumpSuit = "f";
            } else if(bestPile.containsAll(L) && L.size() > 0) {
                trumpSuit = "l";
            }
        } else {
            // keep only the piles with the largest and second largest sizes
            int highest = arrayOfArrays.get(0).size();
            int secondHighest = arrayOfArrays.get(0).size();

            for(int x = 0; x < arrayOfArrays.size(); ++x) {
                if (arrayOfArrays.get(x).size() > highest) {
                    secondHighest = highest;
                    highest = arrayOfArrays.get(x).size();
                } else if (arrayOfArrays.get(x).size() > secondHighest) {
                    secondHighest = arrayOfArrays.get(x).size();
                }
            }

            ArrayList<ArrayList> pileOfPiles = new ArrayList();

            // Every pile whose size equals either value is kept, so ties can pass more than two
            // piles to pickBestPile.
            for(int z = 0; z < arrayOfArrays.size(); ++z) {
                if (arrayOfArrays.get(z).size() == highest) {
                    pileOfPiles.add(arrayOfArrays.get(z));
                } else if (arrayOfArrays.get(z).size() == secondHighest) {
                    pileOfPiles.add(arrayOfArrays.get(z));
                }
            }

            ArrayList bestPile = pickBestPile(pileOfPiles);
            if(bestPile.containsAll(K) && K.size() > 0) {
                trumpSuit = "k";
            } else if(bestPile.containsAll(C) && C.size() > 0) {
                trumpSuit = "c";
            } else if(bestPile.containsAll(F) && F.size() > 0) {
                trumpSuit = "f";
            } else if(bestPile.containsAll(L) && L.size() > 0) {
                trumpSuit = "l";
            }
        }

        return trumpSuit;
    }


    /**
     * Clears every card list and hides the seat indicators, then either redeals or leaves for the
     * dashboard. Click listeners are set again on each call.
     */
    private void resetBoard() {
        backButton.setOnClickListener(this);
        actionButton.setOnClickListener(this);
        scoreText.setOnClickListener(this);
        highlightLayerC.setOnClickListener(this);

        if(allPlayedCards.size() > 0) {
            allPlayedCards.clear();
        }

        findViewById(ViewIds2.seatIndicatorBottom).setVisibility(View.INVISIBLE);
        findViewById(ViewIds2.seatIndicatorRight).setVisibility(View.INVISIBLE);
        findViewById(ViewIds2.seatIndicatorTop).setVisibility(View.INVISIBLE);
        findViewById(ViewIds2.seatIndicatorLeft).setVisibility(View.INVISIBLE);


        if(handCards2.size() > 0) {
            handCards2.clear();
        }

        if(rightCards.size() > 0) {
            rightCards.clear();
        }

        if(bottomLeftViews.size() > 0) {
            bottomLeftViews.clear();
        }

        if(topCards.size() > 0) {
            topCards.clear();
        }

        if(leftCards.size() > 0) {
            leftCards.clear();
        }

        if(eastHand.size() > 0) {
            eastHand.clear();
        }

        if(playedCards.size() > 0) {
            playedCards.clear();
        }

        if(playedCards.size() > 0) {
            playedCards.clear();
        }

        // With enough chips, the shared scale values and card layout are zeroed before
        // refreshBoard runs.
        if(GamePreferences.getChips() >= GameUtils.startTime) {
            for (int i = 0; i < GameUtils.scaleValues.length; ++i) {
                GameUtils.scaleValues[i] = 0f;
            }
            cardWidth = 0;
            cardGap = 0;
            cardX = 0;
            cardY = 0;
            refreshBoard();
        } else {
            // not enough chips to play another round: go back to the dashboard
            GameUtils.isShowing = true;
            Intent in = new Intent(PlayingOffline.this,
                    Dashboard.class);
            // CLEAR_TOP removes the activities above an existing Dashboard in the task instead of
            // stacking another one on top.
            in.setFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(in);
            releaseResources();
            // Clearing the static instance before finish keeps other code from reaching this
            // finished activity through it.
            instance = null;
            finish();
        }
    }

    /**
     * Settles the trick. It marks the round end and saves before the winner is known, then records
     * the winning seat in currentTurn and activeSeat2 and sweeps the trick after 375 ms.
     */
    private void determineWinner() {
        GameUtils.counter = GamePhase.ROUND_END;
        saveGameState();
        int indexE = 0;
        Card pile2 = null;

        // The first card starts as the lead. Because of >=, an equal rank in the same suit goes to
        // the later card. Once a trump leads, only a trump can take over.
        for(int i = 0; i < playedCards.size(); ++i) {
            // the card takes the lead if it beats the current best one of the suit or trumps it
            if(pile2 != null && (((PlayedCard)playedCards.get(i)).toString().contentEquals(trumpSuit + "-14") || ((PlayedCard)playedCards.get(i)).getRank() == 14 && ((PlayedCard)playedCards.get(i)).getSuit().contentEquals(pile2.getSuit()) || ((PlayedCard)playedCards.get(i)).getRank() >= pile2.getRank() && ((PlayedCard)playedCards.get(i)).getSuit().contentEquals(pile2.getSuit()) || ((PlayedCard)playedCards.get(i)).getSuit().contentEquals(trumpSuit) && !pile2.getSuit().contentEquals(trumpSuit))) {
                pile2 = ((PlayedCard)playedCards.get(i)).getCard();
                indexE = ((PlayedCard)playedCards.get(i)).getIndex();
            } else if(pile2 == null) {
                pile2 = ((PlayedCard)playedCards.get(i)).getCard();
                indexE = ((PlayedCard)playedCards.get(i)).getIndex();

            }

            // Every card in the trick goes into allPlayedCards, whether it wins or not.
            allPlayedCards.add(((PlayedCard)playedCards.get(i)).getCard());
        }

        // With an empty trick, indexE stays 0, so seat 0 is counted and the sweep is still
        // scheduled.
        currentTurn = indexE;
        countPlayedCards(indexE);

        activeSeat2 = indexE;
        if(playedCards.size() > 0) {
            // The Runnable reads activeSeat2 and the static playedCards when it runs, not when it
            // is posted.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for(int x = 0; x < playedCards.size(); ++x) {
                    }
                    addRound(activeSeat2, playedCards, "Winner");
                }
            });

        }
        // The local copy makes the null check and the post use the same handler. With no handler,
        // no sweep runs.
        DelayedHandler handler = delayHandler;
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    sweepTrickToPile(activeSeat2);
                }
            }, 375L);
        }
    }

}
