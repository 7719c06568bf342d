package com.welneto.mindi;

import app.res.ColorIds;
import app.res.DrawableIds;
import app.res.ViewIds2;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.graphics.PorterDuff;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import ads.BannerHelper;
import com.google.android.gms.ads.AdView;
import com.makeramen.roundedimageview.RoundedImageView;
import app.game.Card;
import app.game.GamePhase;
import app.game.GameState;
import app.game.GameUtils;
import app.game.PlayedCard;
import app.game.SoundManager;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Random;

import anim.CardFanLayout;
import util.DelayedHandler;

public class PlayingOffline extends MyBaseClassActivity implements View.OnClickListener {
    public static PlayingOffline instance;
    public static GameState bottomPlayer;
    public static int coinSlot = 0;
    public static int hintCount = 0;
    public static int correctCount = 0;
    public static int coinTotal = 0;
    public static int levelNumber = 0;

    // Cards played in the current trick
    private static ArrayList<PlayedCard> playedCards = new ArrayList<PlayedCard>();
    public static boolean isPaused = false;
    FrameLayout boardLayout;
    Button actionButtonA;
    TextView statusText;
    DelayedHandler delayHandler;
    int boardWidth;
    int boardHeight;
    FrameLayout rootLayout;
    float[] cardPositionsX;
    AdView adView;
    Button actionButtonB;
    float[] cardPositionsY;
    float[] cardRotations;
    Button actionButtonC;
    ImageView bottomImage;
    RoundedImageView avatarImage;
    Animation slideInAnim;
    BannerHelper bannerHelper;
    Animation slideOutAnim;
    SoundManager boardRenderer;
    Animation slideAnimation;
    Vibrator vibrator;
    TextView pointsText;
    ImageView turnImage;
    private boolean stopped = false;
    private boolean soundPlay = true;
    private final float cardSpacing;
    final int maxHandSize;
    int handShapeId;
    private final int cardWidthPx;
    private final int cardHeightPx;
    public int displayWidth;
    public int displayHeight;
    ArrayList<Card> handCards2;
    ArrayList<Card> drawPile;
    String trumpSuit;
    boolean bottomHidden;
    int player2Seat;
    int player3Seat;
    int player4Seat;
    int player5Seat;
    int player6Seat;
    int handOffsetX;
    int handOffsetY;
    boolean delayedReveal;
    boolean chooseTrumpAnimation;
    boolean canPick;
    boolean allowOffSuit;
    int[] cardImageIds;
    private String[] cardIds;
    int cardIndexA;
    int cardIndexB;
    int[] seatIndexes;
    Dialog leaveDialog;
    int currentTurn;
    View.OnTouchListener cardTouchListener;
    private int dealCount;
    View.OnTouchListener selectTouchListener;
    private long lastClickTime;

    /**
     * Animates a played card to a specified table slot
     */
    private void playCardToTable(FrameLayout slot, ImageView source, Card card, ArrayList<Card> hand, int slotIdx, int startAngle, int endAngle) {
        boardRenderer.playCardSound();

        // The card starts at the slot's position and animates to the source view's position. It
        // shrinks to shorterScale and turns from startAngle to endAngle.
        card.setX(slot.getX());
        card.setY(slot.getY());

        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(card, View.SCALE_X, CardFanLayout.shorterScale);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(card, View.SCALE_Y, CardFanLayout.shorterScale);
        ObjectAnimator positionXAnim = ObjectAnimator.ofFloat(card, View.X, source.getX());
        ObjectAnimator positionYAnim = ObjectAnimator.ofFloat(card, View.Y, source.getY());
        ObjectAnimator rotationAnim = ObjectAnimator.ofFloat(card, View.ROTATION, startAngle, endAngle);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                positionXAnim,
                positionYAnim,
                rotationAnim,
                scaleXAnim,
                scaleYAnim
        );

        // Set duration
        animatorSet.setDuration(375);

        // The lead suit is read before this card is added, so the first card of a trick never
        // calls addPlayedCard. Each later card calls it once when it does not follow the lead
        // suit.
        String startSuit = "";
        if (playedCards.size() > 0) {
            startSuit = playedCards.get(0).getSuit();
            if (!card.getSuit().contentEquals(startSuit)) {
                addPlayedCard(slotIdx, startSuit);
            }
        }

        // Add card to played cards list
        playedCards.add(new PlayedCard(card, slotIdx, card.getRank(), card.getSuit()));

        if (playedCards.size() == GameUtils.playerCount) {

            ArrayList<Integer> tenIndexes = new ArrayList<Integer>();
            int bestTenIndex = 0;
            Card winningCard = null;
            // A card takes over as winner if it is the trump of rank 14 (matched through
            // PlayedCard.toString() against trumpSuit + "-14"), rank 14 of the winning suit, at
            // least the winning rank in the winning suit, or a trump over a non-trump. Because of
            // >=, a later card of equal rank and suit takes the lead. bestTenIndex ends as the
            // player index of the winning card, not of a ten.
            for (int i2 = 0; i2 < playedCards.size(); i2++) {

                // Only tens of the lead suit are collected; a ten of any other suit, trump
                // included, is not.
                if (playedCards.get(i2).getSuit().equals(startSuit)) {
                    if (playedCards.get(i2).getRank() == 10) {
                        tenIndexes.add(playedCards.get(i2).getPlayerIndex());
                    }
                }
                if (winningCard != null) {
                    if (playedCards.get(i2).toString().contentEquals(trumpSuit + "-" + 14)
                            || (playedCards.get(i2).getRank() == 14 && playedCards.get(i2).getSuit()
                            .contentEquals(winningCard.getSuit()))
                            || (playedCards.get(i2).getRank() >= winningCard.getRank()
                            && playedCards.get(i2).getSuit().contentEquals(winningCard.getSuit()))
                            || (playedCards.get(i2).getSuit().contentEquals(trumpSuit) && !winningCard.getSuit()
                            .contentEquals(trumpSuit))) {
                        winningCard = playedCards.get(i2).getCard();
                        bestTenIndex = playedCards.get(i2).getPlayerIndex();
                    }
                } else {
                    winningCard = playedCards.get(i2).getCard();
                    bestTenIndex = playedCards.get(i2).getPlayerIndex();
                }
            }

            // addPlayedCard is called for a ten's player only when isPlayableRank gives opposite
            // results for that player and for the winner; when both agree nothing is recorded.
            for (int i3 = 0; i3 < tenIndexes.size(); i3++) {
                if (!isPlayableRank(bestTenIndex) && isPlayableRank((Integer) tenIndexes.get(i3))) {
                    addPlayedCard((Integer) tenIndexes.get(i3), startSuit);
                } else if (isPlayableRank(bestTenIndex) && !isPlayableRank((Integer) tenIndexes.get(i3))) {
                    addPlayedCard((Integer) tenIndexes.get(i3), startSuit);
                }
            }
        }

        // Remove card from hand
        hand.remove(card);

        // Update hand counter UI
        updateHandCounter(slotIdx);

        // Card is fully played
        if (playedCards.size() == GameUtils.playerCount) {
            // The phase changes only once the trick is full, and the state is saved before the
            // animation starts.
            GameUtils.counter = GamePhase.PHASE_PLAYINGAN;
        }
        saveGameState();
        // play card
        animatorSet.start();
        card.bringToFront();
        card.setVisibility(View.VISIBLE);

        // Continue the game once the card has landed
        if (delayHandler != null) {
            // This fires after the 375 ms card animation. If this play revealed trump, the discard
            // animation runs first and the next step waits another 1275 ms. A full trick goes to
            // determineWinner; otherwise the next turn is sent.
            delayHandler.runDelayed(new Runnable() {
                @Override
                public void run() {

                    if (chooseTrumpAnimation) {
                        // Cleared before use so the discard animation runs once per reveal.
                        chooseTrumpAnimation = false;
                        playDiscardAnimation();
                        if (delayHandler != null) {
                            delayHandler.runDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (playedCards.size() == GameUtils.playerCount) {
                                        determineWinner();
                                        return;
                                    }
                                    Log.d("a_4CurrentTurn", currentTurn + "");
                                    sendTurnMessage();
                                }
                            }, 1275);
                        }
                        return;
                    }
                    if (playedCards.size() == GameUtils.playerCount) {
                        determineWinner();
                        return;
                    }
                    Log.d("a_5CurrentTurn", currentTurn + "");
                    sendTurnMessage();
                }
            }, 375);
        }
    }

    /**
     * Returns the highest card that is not a ten, or the first card if every card is a ten.
     */
    private Card pickHighestCard(ArrayList<Card> cards) {
        // Sorts the caller's list in place, and an empty list throws IndexOutOfBoundsException.
        // Only a strictly higher rank replaces the pick, so ties keep the earlier card. Example:
        // ranks 10, 7, 12 give 12; ranks 10, 10 give the first card after sorting.
        Collections.sort(cards);
        if (cards.size() == 1) {
            return cards.get(0);
        }

        int highestRank = -1;
        int highestCardIndex = 0;

        for (int i2 = 0; i2 < cards.size(); i2++) {
            if (cards.get(i2).getRank() != 10) { // Not a 10
                if (cards.get(i2).getRank() > highestRank) {
                    highestRank = cards.get(i2).getRank();
                    highestCardIndex = i2;
                }
            }
        }

        return cards.get(highestCardIndex);
    }

    /**
     * Animates the sweeping of played cards to the winner's pile
     */
    private void sweepTrickToPile(final Integer winningPlayerIndex) {
        // Update game state
        if (isHandEmpty()) {
            // The phase becomes PHASE_ENDROUND when the hand is empty after this trick, else
            // PHASE_ENDTRICK. It is saved before playedCards is cleared.
            GameUtils.counter = GamePhase.PHASE_ENDROUND;
            saveGameState();
        } else {
            GameUtils.counter = GamePhase.PHASE_ENDTRICK;
            saveGameState();
        }

        // Collect all cards from played cards and count the tens among them
        ArrayList<View> cardsToSweep = new ArrayList<View>();
        // Counts every ten in the trick, of any suit. This differs from the lead-suit tens
        // collected when the trick is evaluated.
        int tenCount = 0;
        for (int i2 = 0; i2 < playedCards.size(); i2++) {
            cardsToSweep.add(playedCards.get(i2).getCard());
            if (playedCards.get(i2).getRank() == 10) {
                tenCount++;
            }
        }

        // Clear played cards list for the next trick
        playedCards.clear();

        // The trick is cleared before the animations start, so the callbacks work only from
        // cardsToSweep and the next trick starts empty.
        saveGameState();
        boardLayout.bringToFront();
        boardLayout.invalidate();
        int[] location = new int[2];
        // Seats are checked in this order and the first match wins. If winningPlayerIndex matches
        // no seat, location stays at (0, 0) and the cards sweep there. A null winningPlayerIndex
        // throws NullPointerException.
        if (winningPlayerIndex.intValue() == coinSlot) {
            findViewById(ViewIds2.viewIdl2).getLocationInWindow(location);
        } else if (winningPlayerIndex.intValue() == player5Seat) {
            findViewById(ViewIds2.viewIdL2).getLocationInWindow(location);
        } else if (winningPlayerIndex.intValue() == player3Seat) {
            findViewById(ViewIds2.viewIdx2).getLocationInWindow(location);
        } else if (winningPlayerIndex.intValue() == player4Seat) {
            findViewById(ViewIds2.viewIdW2).getLocationInWindow(location);
        } else if (winningPlayerIndex.intValue() == player6Seat) {
            findViewById(ViewIds2.viewIdK2).getLocationInWindow(location);
        } else if (winningPlayerIndex.intValue() == player2Seat) {
            findViewById(ViewIds2.viewIdw2).getLocationInWindow(location);
        }

        // Animate each card to the sweep destination
        float targetX = location[0];
        float targetY = location[1];
        boardRenderer.playCollectSound();
        // Every card gets its own animation and removal callback, but only the last card's
        // callback moves the game on. Score and turn are therefore handled once per trick.
        for (int i = 0; i < cardsToSweep.size(); i++) {
            final View card = cardsToSweep.get(i);

            ObjectAnimator moveXAnim = ObjectAnimator.ofFloat(card,
                    View.X, targetX);
            ObjectAnimator moveYAnim = ObjectAnimator.ofFloat(card,
                    View.Y, targetY);
            ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(card,
                    View.ALPHA, 0f);
            ObjectAnimator rotateAnim = ObjectAnimator.ofFloat(card,
                    View.ROTATION, card.getRotation(), 0f);

            // Combine animations
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(
                    moveXAnim,
                    moveYAnim,
                    fadeAnim,
                    rotateAnim);

            // Set duration
            animatorSet.setDuration(375);
            // Start animation
            animatorSet.start();

            // Remove card from the board after the animation completes
            final boolean isLastCard = (i == cardsToSweep.size() - 1);
            if (delayHandler != null) {
                final boolean last = isLastCard;
                final int pendingTens = tenCount;
                delayHandler.runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ViewGroup parent = (ViewGroup) card.getParent();
                        if (parent != null) {
                            parent.removeView(card);
                        }

                        // Update winner's score after all animations complete
                        if (last) {
                            updateScoreTexts();
                            // With tens in the trick, animateCardToSlot takes over the flow, and
                            // neither the round end nor the next turn starts from here.
                            if (pendingTens > 0) {
                                animateCardToSlot(pendingTens, winningPlayerIndex);
                                return;
                            }
                            if (isHandEmpty()) {
                                finishRound();
                                return;
                            }
                            Log.d("a_7CurrentTurn", currentTurn + "");
                            sendTurnMessage();
                        }
                    }
                }, 375);
            }
        }
        saveGameState();
    }

    /**
     * Spreads the player's hand to its fan positions, showing faces or backs.
     */
    final void dealCardsAnimated(int duration) {
        // Positions and rotations are recomputed for the current hand size, so call this after
        // every change to handCards2.
        cardPositionsX = CardFanLayout.getPositionsX(handCards2.size(), (ImageView) findViewById(ViewIds2.playerHandAnchor), handOffsetX);
        cardPositionsY = CardFanLayout.getPositionsY(handCards2.size(), (ImageView) findViewById(ViewIds2.playerHandAnchor), handOffsetY);
        cardRotations = CardFanLayout.getRotations(handCards2.size());
        try {
            for (int i2 = 0; i2 < handCards2.size(); i2++) {
                final Card card = handCards2.get(i2);
                if (!bottomHidden) {
                    card.setImageResource(Card.getImageResource(handCards2.get(i2).getCardIndex()));
                } else {
                    card.setImageResource(DrawableIds.cardBack);
                }
                card.setVisibility(View.VISIBLE);
                card.bringToFront();
                ObjectAnimator positionXAnim = ObjectAnimator.ofFloat(card, View.X, cardPositionsX[i2]);
                ObjectAnimator positionYAnim = ObjectAnimator.ofFloat(card, View.Y, cardPositionsY[i2]);
                ObjectAnimator rotationAnim = ObjectAnimator.ofFloat(card, View.ROTATION, cardRotations[i2]);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(positionXAnim, positionYAnim, rotationAnim);
                animatorSet.setDuration(duration);
                final int index = i2;
                animatorSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // The position fields are read when the animation ends, so a newer call
                        // that replaced the arrays decides where this card settles. onAnimationEnd
                        // also runs after a cancel, so a cancelled card still snaps to its target.
                        card.setX(cardPositionsX[index]);
                        card.setY(cardPositionsY[index]);
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }

                    @Override
                    public void onAnimationStart(Animator animator) {
                    }
                });
                animatorSet.start();
            }
        } catch (IndexOutOfBoundsException e) {
            // If a position array is shorter than the hand, the loop stops at that index and the
            // remaining cards keep their old positions.
            e.printStackTrace();
        }
    }

    /**
     * Returns the position of the matching card in the hand, or -1.
     */
    private int indexOfCard2(Card card, ArrayList<Card> hand) {
        // Matches with sameAs rather than equals or identity, and returns the first match.
        for (int i = 0; i < hand.size(); i++) {
            if (((Card) hand.get(i)).sameAs(card)) return i;
        }

        return -1;
    }

    /**
     * Animates the bottom player's card onto the table and refreshes the remaining hand.
     */
    private void playOpponentCard(int slotIndex, final Card cardToPlay) {
        // Plays for seat coinSlot. Unlike playCardToTable, the animation starts before the trick
        // bookkeeping, and the card moves to bottomImage while rotating to 180.
        boardRenderer.playCardSound();

        float finalX = bottomImage.getX();
        float finalY = bottomImage.getY();

        cardToPlay.bringToFront();

        ObjectAnimator positionXAnim = ObjectAnimator.ofFloat(cardToPlay, View.X, finalX);
        ObjectAnimator positionYAnim = ObjectAnimator.ofFloat(cardToPlay, View.Y, finalY);

        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(cardToPlay, View.SCALE_X, CardFanLayout.shorterScale);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(cardToPlay, View.SCALE_Y, CardFanLayout.shorterScale);

        ObjectAnimator rotationAnim = ObjectAnimator.ofFloat(cardToPlay, View.ROTATION, 180);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                positionXAnim,
                positionYAnim,
                rotationAnim,
                scaleXAnim,
                scaleYAnim
        );

        // Set duration
        animatorSet.setDuration(375);
        animatorSet.start();

        // Same lead-suit check and trick evaluation as in playCardToTable, with coinSlot as the
        // player index.
        String startSuit = "";
        if (playedCards.size() > 0) {
            startSuit = playedCards.get(0).getSuit();
            if (!cardToPlay.getSuit().contentEquals(startSuit)) {
                addPlayedCard(coinSlot, startSuit);
            }
        }
        // Add card to played cards list
        playedCards.add(new PlayedCard(cardToPlay, coinSlot, cardToPlay.getRank(), cardToPlay.getSuit()));

        if (playedCards.size() == GameUtils.playerCount) {

            ArrayList<Integer> tenIndexes = new ArrayList<Integer>();
            int bestTenIndex = 0;
            Card winningCard = null;
            for (int i2 = 0; i2 < playedCards.size(); i2++) {

                if (playedCards.get(i2).getSuit().equals(startSuit)) {
                    if (playedCards.get(i2).getRank() == 10) {
                        tenIndexes.add(playedCards.get(i2).getPlayerIndex());
                    }
                }
                if (winningCard != null) {
                    if (playedCards.get(i2).toString().contentEquals(trumpSuit + "-" + 14)
                            || (playedCards.get(i2).getRank() == 14 && playedCards.get(i2).getSuit()
                            .contentEquals(winningCard.getSuit()))
                            || (playedCards.get(i2).getRank() >= winningCard.getRank()
                            && playedCards.get(i2).getSuit().contentEquals(winningCard.getSuit()))
                            || (playedCards.get(i2).getSuit().contentEquals(trumpSuit) && !winningCard.getSuit()
                            .contentEquals(trumpSuit))) {
                        winningCard = playedCards.get(i2).getCard();
                        bestTenIndex = playedCards.get(i2).getPlayerIndex();
                    }
                } else {
                    winningCard = playedCards.get(i2).getCard();
                    bestTenIndex = playedCards.get(i2).getPlayerIndex();
                }
            }

            for (int i3 = 0; i3 < tenIndexes.size(); i3++) {
                if (!isPlayableRank(bestTenIndex) && isPlayableRank((Integer) tenIndexes.get(i3))) {
                    addPlayedCard((Integer) tenIndexes.get(i3), startSuit);

                } else if (isPlayableRank(bestTenIndex) && !isPlayableRank((Integer) tenIndexes.get(i3))) {
                    addPlayedCard((Integer) tenIndexes.get(i3), startSuit);
                }
            }

        }

        // Remove card from hand
        handCards2.remove(cardToPlay);

        // Update hand counter UI
        updateHandCounter(coinSlot);

        // Card is fully played
        if (playedCards.size() == GameUtils.playerCount) {
            GameUtils.counter = GamePhase.PHASE_PLAYINGAN;
        }
        saveGameState();
        // Delayed actions after animation

        if (delayHandler != null) {
            // Unlike playCardToTable, the reveal branch does not return here. The hand is
            // re-spread and re-tinted at 375 ms while the next turn waits the extra 1275 ms.
            delayHandler.runDelayed(new Runnable() {
                @Override
                public void run() {

                    if (chooseTrumpAnimation) {
                        chooseTrumpAnimation = false;
                        playDiscardAnimation();
                        if (delayHandler != null) {
                            delayHandler.runDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (playedCards.size() == GameUtils.playerCount) {
                                        determineWinner();
                                        return;
                                    }
                                    Log.d("a_2CurrentTurn", currentTurn + "");
                                    sendTurnMessage();
                                }
                            }, 1275);
                        }
                    } else if (playedCards.size() == GameUtils.playerCount) {
                        determineWinner();
                    } else {
                        Log.d("a_3CurrentTurn", currentTurn + "");
                        sendTurnMessage();
                    }

                    // Spread the remaining hand again
                    if (handCards2.size() > 0) {
                        dealCardsAnimated(225);
                    }
                    // Show card faces and tint the trump cards
                    for (int i2 = 0; i2 < handCards2.size(); i2++) {
                        // Touch listeners are removed from every remaining card here.
                        handCards2.get(i2).setOnTouchListener(null);
                        String suitRank = handCards2.get(i2).getSuit() + "-" + handCards2.get(i2).getRank();
                        // Every "suit-rank" in the hand must appear in cardIds; otherwise indexOf
                        // gives -1 and the array access throws. This replaces the images
                        // dealCardsAnimated just set, so faces show even when bottomHidden is set.
                        handCards2.get(i2)
                                .setImageResource(cardImageIds[Arrays.asList(cardIds).indexOf(suitRank)]);
                        // Cleared first so a card no longer of the trump suit loses its old tint;
                        // trump cards are multiplied with colorI.
                        handCards2.get(i2).clearColorFilter();
                        if (handCards2.get(i2).getSuit().equals(trumpSuit)) {
                            handCards2.get(i2).setColorFilter(getResources().getColor(ColorIds.colorI),
                                    PorterDuff.Mode.MULTIPLY);
                        }

                    }
                }
            }, 375);
        }
    }

    public static PlayingOffline getInstance() {
        return instance;
    }

    private boolean containsString(ArrayList<String> list, String s) {
        // A null or empty list gives false. Matching uses contentEquals, and the whole list is
        // scanned.
        if (list == null || list.size() <= 0) {
            return false;
        }
        boolean contains = false;
        for (int i2 = 0; i2 < list.size(); i2++) {
            if (list.get(i2).contentEquals(s)) {
                contains = true;
            }
        }
        return contains;

    }

    /**
     * Chooses the card a computer player plays from its hand.
     */
    private Card chooseCardToPlay(ArrayList<Card> opponentHand, int opponentIndex) {
        // setSelectedSuit runs before the filter, so the filter uses the trumpSuit it leaves.
        // chooseTrumpAnimation makes the play methods run the discard animation once the card
        // lands. chooseCard gets an empty list when the hand holds no trump.
        if (delayedReveal) {
            setSelectedSuit(opponentIndex);
            delayedReveal = false;
            chooseTrumpAnimation = true;
            ArrayList<Card> cardsDone = new ArrayList<Card>();
            for (int i2 = 0; i2 < opponentHand.size(); i2++) {
                if (opponentHand.get(i2).getSuit().equals(trumpSuit)) {
                    cardsDone.add(opponentHand.get(i2));
                }
            }

            return chooseCard(cardsDone, opponentIndex);
        }
        // One-shot flag: the first play with canPick set prefers trump through chooseFollowCard.
        // Without trump it falls back as in the general case.
        if (canPick) {
            canPick = false;
            ArrayList<Card> cardsDone = new ArrayList<Card>();
            for (int i2 = 0; i2 < opponentHand.size(); i2++) {
                if (opponentHand.get(i2).getSuit().equals(trumpSuit)) {
                    cardsDone.add(opponentHand.get(i2));
                }
            }

            if (cardsDone.size() > 0) {
                return chooseFollowCard(cardsDone, opponentIndex, opponentHand);
            }
            Card cardToPlay = pickCardToPlay(opponentHand, opponentIndex);
            if (cardToPlay == null) {
                cardToPlay = findLowestCard(opponentHand);

                // Follow the lead suit, else play trump when allowed
                if (playedCards.size() != 0) {
                    ArrayList<Card> leadSuitCards = filterBySuit(opponentHand, playedCards.get(0).getSuit());
                    if (leadSuitCards.size() != 0) {
                        return leadSuitCards.get(0);
                    }
                    if (allowOffSuit && !trumpSuit.isEmpty()) {
                        ArrayList<Card> trumpCards = filterBySuit(opponentHand, trumpSuit);
                        if (trumpCards.size() != 0) {
                            return trumpCards.get(0);
                        }
                    }
                }
            }
            return cardToPlay;
        }

        Card cardToPlay = pickCardToPlay(opponentHand, opponentIndex);

        // When pickCardToPlay returns null, the first card filterBySuit gives for the lead suit is
        // played. Failing that, the first trump is played if allowOffSuit is set and trumpSuit is
        // non-empty, else the lowest card. A player leading the trick always gets the lowest card
        // here.
        if (cardToPlay == null) {
            cardToPlay = findLowestCard(opponentHand);
            // Follow the lead suit, else play trump when allowed
            if (playedCards.size() != 0) {
                ArrayList<Card> leadSuitCards = filterBySuit(opponentHand, playedCards.get(0).getSuit());
                if (leadSuitCards.size() != 0) {
                    return leadSuitCards.get(0);
                }
                if (allowOffSuit && !trumpSuit.isEmpty()) {
                    ArrayList<Card> trumpCards = filterBySuit(opponentHand, trumpSuit);
                    if (trumpCards.size() != 0) {
                        return trumpCards.get(0);
                    }
                }
            }
        }
        return cardToPlay;
    }

    /**
     * Returns the lowest card that is not a ten, or the first card if every card is a ten.
     */
    private Card pickLowestCard(ArrayList<Card> hand) {
        // Starting at 15 lets any rank up to 14 qualify. Example: ranks 10, 3, 9 give 3; with only
        // tens, the first card after sorting is returned.
        Collections.sort(hand);
        if (hand.size() == 1) {
            return hand.get(0);
        }
        int lowestRank = 15;
        int lowestCardIdx = 0;

        for (int i2 = 0; i2 < hand.size(); i2++) {
            if (hand.get(i2).getRank() != 10) { // Not a 10
                if (hand.get(i2).getRank() < lowestRank) {
                    lowestRank = hand.get(i2).getRank();
                    lowestCardIdx = i2;
                }
            }
        }

        return hand.get(lowestCardIdx);
    }

    private boolean isValidPlay(Card cardToPlay, ArrayList<Card> hand) {
        return formsFullSuitRun(cardToPlay, hand, false);
    }

    /**
     * Removes a random card from the list and returns it.
     */
    private Card drawRandomCard(ArrayList<Card> c) {
        // Draws uniformly from the list. An empty list makes nextInt(0) throw
        // IllegalArgumentException. remove(Object) drops the first element equal to the drawn
        // card.
        Card toDraw = new Card(this);
        Random rand = new Random();
        toDraw = c.get(rand.nextInt(c.size()));
        c.remove(toDraw);
        return toDraw;
    }

}
