package com.welneto.mindi;

import app.game.Card;
import model.GameState;
import model.PlayerSeat;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import androidx.viewpager.widget.ViewPager;

import ads.BannerHelper;
import com.google.android.gms.ads.AdView;

import app.game.MeldGroup;
import app.game.GameUtils;
import app.game.SoundManager;
import app.game.WinnerAnimator;

import app.res.ViewIds2;
import app.image.ConnectionManager;

import java.util.ArrayList;
import java.util.Random;

@SuppressLint("DefaultLocale")
public class PlayingActivityMultiPlayer extends MyBaseClassActivity implements View.OnClickListener
{
    public static ArrayList<PlayerSeat> players;
    static ArrayList<MeldGroup> seatList;
    private boolean paused = false;
    private boolean isVisible = true;
    ArrayList<Card> handCards;
    ArrayList<Card> discardCards;
    final int playerCount;
    ArrayList<Card> tableCards;
    int currentPlayer;
    int[] cardDimensions;
    int cardGap;
        FrameLayout boardLayout;
    ViewPager cardPager;
    AdView adView;
    FrameLayout bottomSlotSeven;
    BannerHelper bannerHelper;
    SoundManager cardDealer;
    android.view.animation.Animation animation;
    WinnerAnimator bottomAnimation;
    WinnerAnimator cardStackTwo;
    WinnerAnimator cardStackThree;
    WinnerAnimator cardStackFour;
    WinnerAnimator betAnimator;
    WinnerAnimator idleTimer;
    private ArrayList<model.CardEntry> cardHistory;
    /**
     * Sorts the cards by the suit codes "k", "l", "c" and "f", stores the chosen suit in
     * GameState.meldSuit and returns it. Cards with any other suit are ignored. With no cards at
     * all, no branch assigns, so the previous meldSuit is returned unchanged.
     */
    private String detectMeldSuit(ArrayList<Card> cards) {
        ArrayList<Card> k = new ArrayList<>();
        ArrayList<Card> l = new ArrayList<>();
        ArrayList<Card> c = new ArrayList<>();
        ArrayList<Card> f = new ArrayList<>();
        for (Card card : cards) {
            if (card.getSuit().contentEquals("k")) {
                k.add(card);
            } else if (card.getSuit().contentEquals("l")) {
                l.add(card);
            } else if (card.getSuit().contentEquals("c")) {
                c.add(card);
            } else if (card.getSuit().contentEquals("f")) {
                f.add(card);
            }
        }
        // Suits that have at least one card are kept in the fixed order k, c, f, l. Later branches
        // depend on this order.
        ArrayList<ArrayList<Card>> nonZeroLists = new ArrayList<ArrayList<Card>>();
        if (k.size() > 0) {
            nonZeroLists.add(k);
        }
        if (c.size() > 0) {
            nonZeroLists.add(c);
        }
        if (f.size() > 0) {
            nonZeroLists.add(f);
        }
        if (l.size() > 0) {
            nonZeroLists.add(l);
        }
        // With one suit present, the other three lists are empty, so only that suit's size matches
        // and the comparison picks it.
        if (nonZeroLists.size() == 1) {
            if (nonZeroLists.get(0).size() == k.size()) {
                GameState.getInstance().meldSuit = "k";
            } else if (nonZeroLists.get(0).size() == c.size()) {
                GameState.getInstance().meldSuit = "c";
            } else if (nonZeroLists.get(0).size() == f.size()) {
                GameState.getInstance().meldSuit = "f";
            } else if (nonZeroLists.get(0).size() == l.size()) {
                GameState.getInstance().meldSuit = "l";
            }
        } else if (nonZeroLists.size() == 2) {
            ArrayList<Card> meldMatrix = flattenLists(nonZeroLists);

            // With two suits present, both are in meldMatrix. The first present suit in the order
            // k, c, f, l wins, so k beats c, c beats f, and f beats l.
            if (meldMatrix.containsAll(k) && k.size() > 0) {
                GameState.getInstance().meldSuit = "k";
            } else if (meldMatrix.containsAll(c) && c.size() > 0) {
                GameState.getInstance().meldSuit = "c";
            } else if (meldMatrix.containsAll(f) && f.size() > 0) {
                GameState.getInstance().meldSuit = "f";
            } else if (meldMatrix.containsAll(l) && l.size() > 0) {
                GameState.getInstance().meldSuit = "l";
            }
        } else {
            // Both counters start at the size of the first present suit, whatever the loop index
            // is.
            int highest = 0, second = 0;
            for (int index = 0; index < nonZeroLists.size(); index++) {
                if (nonZeroLists.get(index).size() > 0) {
                    highest = nonZeroLists.get(0).size();
                    second = nonZeroLists.get(0).size();
                }
            }
            // Example with sizes [3, 5, 2]: the counters start at 3 and 3, the 5 raises them to
            // highest 5 and second 3, and the 2 changes nothing.
            for (int index = 0; index < nonZeroLists.size(); index++) {
                // calculating top 2 suits which have the most number of cards
                if (nonZeroLists.get(index).size() > highest) {
                    second = highest;
                    highest = nonZeroLists.get(index).size();
                } else if (nonZeroLists.get(index).size() > second) {
                    second = nonZeroLists.get(index).size();
                }
            }
            ArrayList<ArrayList<Card>> topTwoSuits = new ArrayList<ArrayList<Card>>();
            // Every suit whose size equals highest or second is kept, so ties can add more than
            // two lists here.
            for (int index = 0; index < nonZeroLists.size(); index++) {
                if (nonZeroLists.get(index).size() == highest) {
                    topTwoSuits.add(nonZeroLists.get(index));
                } else if (nonZeroLists.get(index).size() == second) {
                    topTwoSuits.add(nonZeroLists.get(index));
                }
            }
            ArrayList<Card> superMeldMatrix = flattenLists(topTwoSuits);

            // Among the kept suits, the same k, c, f, l order picks the winner.
            if (superMeldMatrix.containsAll(k) && k.size() > 0) {
                GameState.getInstance().meldSuit = "k";
            } else if (superMeldMatrix.containsAll(c) && c.size() > 0) {
                GameState.getInstance().meldSuit = "c";
            } else if (superMeldMatrix.containsAll(f) && f.size() > 0) {
                GameState.getInstance().meldSuit = "f";
            } else if (superMeldMatrix.containsAll(l) && l.size() > 0) {
                GameState.getInstance().meldSuit = "l";
            }
        }
        return GameState.getInstance().meldSuit;
    }

    /**
     * Never counts seat cards, because catchMeld is false here.
     */
    private boolean canMeldWith(Card card, ArrayList<Card> remaining) {
        return checkWinningMeld(card, remaining, false);
    }

    /**
     * Each animator may not exist yet, so each is null-checked before it is hidden.
     */
    private void cancelTimers() {
        if(bottomAnimation != null) {
            bottomAnimation.hideWinner();
        }
        if(betAnimator != null) {
            betAnimator.hideWinner();
        }
        if(cardStackTwo != null) {
            cardStackTwo.hideWinner();
        }
        if(cardStackFour != null) {
            cardStackFour.hideWinner();
        }
        if(cardStackThree != null) {
            cardStackThree.hideWinner();
        }
        if(idleTimer != null) {
            idleTimer.hideWinner();
        }
    }

    /**
     * nextInt(10) + 10 gives 10 to 19, which is scaled to 100 to 190 times delayScale. For
     * example, a delayScale of 2 gives 200 to 380. A new Random is made on every call.
     */
    public static long randomDelay() {
        Random random = new Random();
        int randomIntegerInRange = random.nextInt(10) + 10;
        return randomIntegerInRange * 10L * GameState.getInstance().delayScale;
    }

    /**
     * Works on a copy, so the caller's list is never changed. The dragged card is removed once so
     * it is not counted against itself. Only ranks "-14", "-13", "-12" and "-11" can return true,
     * and any other rank returns false. Counts come from tableCards and the rest of the hand, plus
     * seatList cards when catchMeld is true.
     */
    private boolean checkWinningMeld(Card draggedCard, ArrayList<Card> currentCard, boolean catchMeld) {
        ArrayList<Card> cards = new ArrayList<>(currentCard);
        int draggedCardIndex = indexOfCard(draggedCard, cards);
        if (draggedCardIndex != -1) {
            cards.remove(draggedCardIndex);
        }

        String draggedSuit = draggedCard.getSuit();
        int valueTwoCount = 0;

        // For "-14", true when the other copies seen equal GameState playerCount - 1. Otherwise
        // control falls through, and since the card matches none of the later ranks, the method
        // returns false.
        if (draggedCard.matches(createCardFromSuit(draggedSuit + "-14"))) {
            for (int ex = 0; ex < tableCards.size(); ex++) {
                Card exposedCard = tableCards.get(ex);
                if (exposedCard.matches(createCardFromSuit(draggedSuit + "-14"))) {
                    valueTwoCount++;
                }
            }
            for (int ex = 0; ex < cards.size(); ex++) {
                Card exposedCard = cards.get(ex);
                if (exposedCard.matches(createCardFromSuit(draggedSuit + "-14"))) {
                    valueTwoCount++;
                }
            }
            if (catchMeld) {
                for (int ex = 0; ex < seatList.size(); ex++) {
                    Card exposedCard = seatList.get(ex).getCard();
                    if (exposedCard.matches(createCardFromSuit(draggedSuit + "-14"))) {
                        valueTwoCount++;
                    }
                }
            }
            if (valueTwoCount == GameState.getInstance().playerCount - 1) {
                return true;
            }
        }

        int valueThreeCount = 0;

        if ( draggedCard.matches(createCardFromSuit(draggedSuit + "-13"))) {
            for (int ex = 0; ex < tableCards.size(); ex++) {
                Card exposedCard = tableCards.get(ex);
                if (exposedCard.matches(createCardFromSuit(draggedSuit + "-14"))) {
                    valueTwoCount++;
                }
                if (exposedCard.matches(createCardFromSuit(draggedSuit + "-13"))) {
                    valueThreeCount++;
                }
            }
            for (int ex = 0; ex < cards.size(); ex++) {
                Card exposedCard = cards.get(ex);
                if (exposedCard.matches(createCardFromSuit(draggedSuit + "-14"))) {
                    valueTwoCount++;
                }
                if (exposedCard.matches(createCardFromSuit(draggedSuit + "-13"))) {
                    valueThreeCount++;
                }
            }
            if (catchMeld) {
                for (int ex = 0; ex < seatList.size(); ex++) {
                    MeldGroup meldGroup = seatList.get(ex);
                    Card exposedCard = meldGroup.getCard();
                    if (exposedCard.matches(createCardFromSuit(draggedSuit + "-14"))) {
                        valueTwoCount++;
                    }
                    if (exposedCard.matches(createCardFromSuit(draggedSuit + "-13"))) {
                        valueThreeCount++;
                    }
                }
            }
            // Each higher rank must be seen playerCount times, and the dragged rank playerCount -
            // 1 times among the other cards.
            if (valueTwoCount == GameState.getInstance().playerCount && valueThreeCount == GameState.getInstance().playerCount - 1) {
                return true;
            } else {
                return false;
            }
        } else if (draggedCard.matches(createCardFromSuit(draggedSuit + "-12"))) {
            int valueFourCount = 0;
            for (int ex = 0; ex < tableCards.size(); ex++) {
                Card exposedCard = tableCards.get(ex);
                if (exposedCard.matches(createCardFromSuit(draggedSuit + "-14"))) {
                    valueTwoCount++;
                }
                if (exposedCard.matches(createCardFromSuit(draggedSuit + "-13"))) {
                    valueThreeCount++;
                }
                if (exposedCard.matches(createCardFromSuit(draggedSuit + "-12"))) {
                    valueFourCount++;
                }
            }
            for (int ex = 0; ex < cards.size(); ex++) {
                Card exposedCard = cards.get(ex);
                if (exposedCard.matches(createCardFromSuit(draggedSuit + "-14"))) {
                    valueTwoCount++;
                }
                if (exposedCard.matches(createCardFromSuit(draggedSuit + "-13"))) {
                    valueThreeCount++;
                }
                if (exposedCard.matches(createCardFromSuit(draggedSuit + "-12"))) {
                    valueFourCount++;
                }
            }
            if (catchMeld) {
                for (int ex = 0; ex < seatList.size(); ex++) {
                    MeldGroup meldGroup = seatList.get(ex);
                    Card exposedCard = meldGroup.getCard();
                    if (exposedCard.matches(createCardFromSuit(draggedSuit + "-14"))) {
                        valueTwoCount++;
                    }
                    if (exposedCard.matches(createCardFromSuit(draggedSuit + "-13"))) {
                        valueThreeCount++;
                    }
                    if (exposedCard.matches(createCardFromSuit(draggedSuit + "-12"))) {
                        valueFourCount++;
                    }
                }
            }
            // Example with playerCount 2: a "-12" card needs two "-14", two "-13" and one other
            // "-12" across all sources counted.
            if (valueTwoCount == GameState.getInstance().playerCount && valueThreeCount == GameState.getInstance().playerCount && valueFourCount == GameState.getInstance().playerCount - 1) {
                return true;
            } else {
                return false;
            }
        } else if(draggedCard.matches(createCardFromSuit(draggedSuit + "-11"))) {
            int valueFourCount = 0;
            int valueFiveCount = 0;
            for(int ex = 0; ex < tableCards.size(); ex++) {
                Card exposedCard = tableCards.get(ex);
                if(exposedCard.matches(createCardFromSuit(draggedSuit + "-14"))) {
                    valueTwoCount++;
                }
                if(exposedCard.matches(createCardFromSuit(draggedSuit + "-13"))) {
                    valueThreeCount++;
                }
                if(exposedCard.matches(createCardFromSuit(draggedSuit + "-12"))) {
                    valueFourCount++;
                }
                if(exposedCard.matches(createCardFromSuit(draggedSuit + "-11"))) {
                    valueFiveCount++;
                }
            }
            for(int ex = 0; ex < cards.size(); ex++) {
                Card exposedCard = cards.get(ex);
                if(exposedCard.matches(createCardFromSuit(draggedSuit + "-14"))) {
                    valueTwoCount++;
                }
                if(exposedCard.matches(createCardFromSuit(draggedSuit + "-13"))) {
                    valueThreeCount++;
                }
                if(exposedCard.matches(createCardFromSuit(draggedSuit + "-12"))) {
                    valueFourCount++;
                }
                if(exposedCard.matches(createCardFromSuit(draggedSuit + "-11"))) {
                    valueFiveCount++;
                }
            }
            if(catchMeld) {
                for(int ex = 0; ex < seatList.size(); ex++) {
                    MeldGroup meldGroup = seatList.get(ex);
                    Card exposedCard = meldGroup.getCard();
                    if(exposedCard.matches(createCardFromSuit(draggedSuit + "-14"))) {
                        valueTwoCount++;
                    }
                    if(exposedCard.matches(createCardFromSuit(draggedSuit + "-13"))) {
                        valueThreeCount++;
                    }
                    if(exposedCard.matches(createCardFromSuit(draggedSuit + "-12"))) {
                        valueFourCount++;
                    }
                    if(exposedCard.matches(createCardFromSuit(draggedSuit + "-11"))) {
                        valueFiveCount++;
                    }
                }
            }
            // Same rule one rank lower: "-14", "-13" and "-12" must each be seen playerCount
            // times, and "-11" playerCount - 1 times.
            if(valueTwoCount == GameState.getInstance().playerCount && valueThreeCount == GameState.getInstance().playerCount && valueFourCount == GameState.getInstance().playerCount && valueFiveCount == GameState.getInstance().playerCount - 1) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    private void doNothing() {

    }

    /**
     * Slides the side panel from x 0 to GameUtils.level over 300 ms, or to -GameUtils.level when
     * GamePreferences.isPur() is true.
     */
    private void animateHandOut(boolean swapLayout) {
        ObjectAnimator mAnimator = ObjectAnimator.ofFloat(findViewById(ViewIds2.sidePanel), View.X,
                new float[]{0, GameUtils.level}).setDuration(300);
        if(GamePreferences.isPur()) {
            mAnimator = ObjectAnimator.ofFloat(findViewById(ViewIds2.sidePanel), View.X,
                    new float[]{0, -GameUtils.level}).setDuration(300);
        }
        mAnimator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The panel is hidden only after the slide ends, so the animation stays visible
                // while it runs.
                findViewById(ViewIds2.sidePanel).setVisibility(View.GONE);
                // paused is cleared before the dialog is shown, so a later slide does not show it
                // a second time.
                if(paused && GamePreferences.getInstance().settings != null) {
                    paused = false;
                    GameUtils.getGameDialog(PlayingActivityMultiPlayer.this, getApplicationContext()).show();
                }
                // swapLayout is read when the slide ends, not when it starts. Only then are
                // isVisible cleared and the ad view refreshed.
                if (swapLayout) {
                    isVisible = false;
                    refreshAdView();
                }
            }
        });
        mAnimator.start();
    }

    /**
     * Thresholds scale with GameState playerCount: 1 uses 2/3/4, 2 uses 4/5/8, and any other
     * value, including 0, uses 6/7/12. For example, with playerCount 2, setCount 4, cardTotal 7
     * and pairCount 1 gives true.
     */
    private boolean canDeclareWin() {
        if (GameState.getInstance().playerCount == 1) {
            if ((GameState.getInstance().setCount >= 2 && GameState.getInstance().cardTotal >= 7 && GameState.getInstance().pairCount >= 1) ||
                    (GameState.getInstance().setCount >= 3 && GameState.getInstance().pairCount >= 1) ||
                    (GameState.getInstance().pairCount >= 2 && GameState.getInstance().runLength >= 7 && GameState.getInstance().setCount >= 1) ||
                    (GameState.getInstance().pairCount >= 3 && GameState.getInstance().setCount >= 1) ||
                    GameState.getInstance().pairCount == 4 ||
                    GameState.getInstance().setCount == 4 || GameState.getInstance().setCount == 4 || GameState.getInstance().pairCount == 4) {
                return true;
            } else {
                // If no threshold is met, a win is declared only when all six seats hold no cards.
                return players.get(ConnectionManager.clientSeat).getCards().size() == 0 &&
                        players.get(ConnectionManager.userIndexCount).getCards().size() == 0 &&
                        players.get(ConnectionManager.serverSeat).getCards().size() == 0 &&
                        players.get(ConnectionManager.tableSeat).getCards().size() == 0 &&
                        players.get(ConnectionManager.roomSeat).getCards().size() == 0 && players.get(ConnectionManager.seatIndex).getCards().size() == 0;
            }
        } else if (GameState.getInstance().playerCount == 2) {
            if ((GameState.getInstance().setCount >= 4 && GameState.getInstance().cardTotal >= 7 && GameState.getInstance().pairCount >= 1) ||
                    (GameState.getInstance().setCount >= 5 && GameState.getInstance().pairCount >= 1) ||
                    (GameState.getInstance().pairCount >= 4 && GameState.getInstance().runLength >= 7 && GameState.getInstance().setCount >= 1) ||
                    (GameState.getInstance().pairCount >= 5 && GameState.getInstance().setCount >= 1) ||
                    GameState.getInstance().pairCount == 8 ||
                    GameState.getInstance().setCount == 8 || GameState.getInstance().setCount == 8 || GameState.getInstance().pairCount == 8) {
                return true;
            } else {
                return players.get(ConnectionManager.clientSeat).getCards().size() == 0 &&
                        players.get(ConnectionManager.userIndexCount).getCards().size() == 0 &&
                        players.get(ConnectionManager.serverSeat).getCards().size() == 0 &&
                        players.get(ConnectionManager.tableSeat).getCards().size() == 0 &&
                        players.get(ConnectionManager.roomSeat).getCards().size() == 0 && players.get(ConnectionManager.seatIndex).getCards().size() == 0;
            }
        } else {
            if ((GameState.getInstance().setCount >= 6 && GameState.getInstance().cardTotal >= 7 && GameState.getInstance().pairCount >= 1) ||
                    (GameState.getInstance().setCount >= 7 && GameState.getInstance().pairCount >= 1) ||
                    (GameState.getInstance().pairCount >= 6 && GameState.getInstance().runLength >= 7 && GameState.getInstance().setCount >= 1) ||
                    (GameState.getInstance().pairCount >= 7 && GameState.getInstance().setCount >= 1) ||
                    GameState.getInstance().pairCount == 12 ||
                    GameState.getInstance().setCount == 12 || GameState.getInstance().setCount == 12 || GameState.getInstance().pairCount == 12) {
                return true;
            } else {
                return players.get(ConnectionManager.clientSeat).getCards().size() == 0 &&
                        players.get(ConnectionManager.userIndexCount).getCards().size() == 0 &&
                        players.get(ConnectionManager.serverSeat).getCards().size() == 0 &&
                        players.get(ConnectionManager.tableSeat).getCards().size() == 0 &&
                        players.get(ConnectionManager.roomSeat).getCards().size() == 0 && players.get(ConnectionManager.seatIndex).getCards().size() == 0;
            }
        }
    }

    /**
     * meldGroups must hold at least one group, because get(0) throws on an empty list. The owner
     * and seat index come from the first group only.
     */
    private void recordHistory(int turnIndex, ArrayList<MeldGroup> meldGroups) {
        model.CardEntry newEntry = new model.CardEntry();
        // The list is copied so that later changes to the caller's list do not alter the stored
        // entry. The MeldGroup objects themselves are shared.
        ArrayList<MeldGroup> meldGroup = new ArrayList<>(meldGroups);
        newEntry.setOwner(meldGroups.get(0).getOwner());
        newEntry.setSeatIndex(meldGroups.get(0).getSeatIndex());
        newEntry.setCards(meldGroup);
        newEntry.setTurnIndex(turnIndex);
        Log.d("__DEV_NEW_LOG__", "SetHistoryOfCards: " + newEntry.toString());
        cardHistory.add(newEntry);

        // The pager is looked up on every call and may have no adapter yet. In that case the entry
        // is still stored but nothing is redrawn.
        cardPager = findViewById(ViewIds2.historyPager);
        try{
            if(cardPager.getAdapter() != null) {
                cardPager.getAdapter().notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
