package com.welneto.mindi;
import android.app.Dialog;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import config.GameConfig;
import app.game.GameUtils;
import app.game.Card;
import app.game.CardListUtils;
import app.game.DisplayUtils;
import app.game.GameState;
import app.game.PlayedCard;
import app.game.SoundManager;
import java.util.ArrayList;
import java.util.Collections;

import util.DelayedHandler;

public class PlayingOffline extends MyBaseClassActivity implements View.OnClickListener {
    public static GameState rightPlayer;
    public static GameState bottomPlayer;
    public static GameState leftBottomPlayer;
    public static int laalSeen = 0;
    /**
     * Cards of the current round in play order; index 0 sets the round suit. Being static, the
     * list is shared by every instance of this activity.
     */
    private static ArrayList playedCards = new ArrayList<>();
    long startTimeMillis;
    Button startButton;
    Button secondButton;
    float cardRotation;
    float cardX;
    CountDownTimer timer;
    float cardY;
    float cardScale;
    float cardWidth;
    DelayedHandler delayHandler;
    FrameLayout boardLayout;
    ImageView backgroundImage;
    float[] cardOffsets;
    Button backButton;
    ImageView backImage;
    SoundManager soundManager;
    Animation slideAnimation;
    TextView scoreText;
    Button actionButton;
    ImageView iconImage;
    public int activeSeat;
    public int cardHeight;
    ArrayList sequenceList;
    ArrayList usedCards;
    ArrayList topCards;
    ArrayList drawPile;
    ArrayList leftSavedCards;
    ArrayList bottomItems;
    ArrayList eastTrumpCards;
    ArrayList opponentCards;
    ArrayList allPlayedCards;
    String trumpSuit;
    int leftSeat;
    int topLeftSeat;
    int topSeat;
    int topRightSeat;
    int rightSeat;
    boolean isDealing;
    ArrayList completedA;
    ArrayList completedB;
    boolean allowOffSuit;
    private String[] cardNames;
    int cardCount;
    int[] betThresholds;
    Dialog exitDialog;
    private int dealCount;
    private long lastClickTime;

    // Picks the card a computer player at the given seat plays from its hand.
    private Card pickCardToPlay(ArrayList cardOptions, int currentPlayerSeat) {
        // The hand must hold at least one card: this log line reads element 0 first, so an empty
        // list throws before any rule runs. Every path that matches no rule ends at the last line,
        // which plays the lowest card of the whole hand.
        Log.d("msg_195", "" + cardOptions.get(0));
        ArrayList rulesList = new ArrayList<>();
        // Sixteen reference cards ordered by rank from 14 down to 11, each rank in suit order k,
        // c, f, l. They are passed unchanged to pickItem and selectCard.
        rulesList.add(createCard2("k-14"));
        rulesList.add(createCard2("c-14"));
        rulesList.add(createCard2("f-14"));
        rulesList.add(createCard2("l-14"));
        rulesList.add(createCard2("k-13"));
        rulesList.add(createCard2("c-13"));
        rulesList.add(createCard2("f-13"));
        rulesList.add(createCard2("l-13"));
        rulesList.add(createCard2("k-12"));
        rulesList.add(createCard2("c-12"));
        rulesList.add(createCard2("f-12"));
        rulesList.add(createCard2("l-12"));
        rulesList.add(createCard2("k-11"));
        rulesList.add(createCard2("c-11"));
        rulesList.add(createCard2("f-11"));
        rulesList.add(createCard2("l-11"));
        // This sorts the caller's list in place, so the hand order the caller sees changes. The
        // later "first", "last" and index scans over cardOptions, leadCards and trumpCards all
        // assume the ordering from Card's compareTo.
        Collections.sort(cardOptions);
        ArrayList leafCards = new ArrayList<>();
        ArrayList spadeCards = new ArrayList<>();
        ArrayList heartCards = new ArrayList<>();
        ArrayList clubCards = new ArrayList<>();
        ArrayList trumpCards = new ArrayList<>();
        // Cards are grouped by their one-letter suit code. A card whose code is none of "k", "l",
        // "c" or "f" stays in cardOptions but lands in no suit list, so it can only be chosen by
        // the whole-hand fallbacks.
        for (Object item : cardOptions) {
            Card card = (Card) item;
            if (card.getSuit().contentEquals("k")) {
                spadeCards.add(card);
            } else if (card.getSuit().contentEquals("l")) {
                leafCards.add(card);
            } else if (card.getSuit().contentEquals("c")) {
                heartCards.add(card);
            } else if (card.getSuit().contentEquals("f")) {
                clubCards.add(card);
            }
        }
        // trumpSuit must be set before this runs, because a null value throws here. A code that
        // matches none of the four suits leaves trumpCards empty, so every trump rule below is
        // skipped.
        if (trumpSuit.equals("k")) {
            trumpCards.addAll(spadeCards);
        } else if (trumpSuit.equals("l")) {
            trumpCards.addAll(leafCards);
        } else if (trumpSuit.equals("f")) {
            trumpCards.addAll(clubCards);
        } else if (trumpSuit.equals("c")) {
            trumpCards.addAll(heartCards);
        }
        Collections.sort(trumpCards);
        // leading the round
        if (playedCards.size() == 0) {
            // A single card is returned before the completed-suit lists are touched, so those
            // lists are only cleaned up when there is a real choice.
            if (cardOptions.size() == 1) {
                Log.d("msg_9", "" + cardOptions.get(0));
                return (Card) cardOptions.get(0);
            }
            for (int p = 0; p < completedB.size(); p++) {
                if (((String) completedB.get(p)).isEmpty() || ((String) completedB.get(p)).equals("")) {
                    completedB.remove(completedB.get(p));
                }
            }
            for (int z = 0; z < completedA.size(); z++) {
                if (((String) completedA.get(z)).isEmpty() || ((String) completedA.get(z)).equals("")) {
                    completedA.remove(completedA.get(z));
                }
            }
            // Without allowOffSuit the lead is chosen only from the completed-suit lists and
            // pickItem. The seat-by-seat tracking lists are consulted only when allowOffSuit is
            // set.
            if (!allowOffSuit) {
                if (isPlayableRank(currentPlayerSeat)) {
                    // A seat for which isPlayableRank holds avoids leading suits listed in
                    // completedB. That is the list the other group of seats fills when forced to
                    // throw a ten. A seat for which it fails reads completedA below.
                    if (completedB.size() != 0) {
                        ArrayList refCards = new ArrayList<>();
                        refCards.addAll(cardOptions);
                        for (int p = 0; p < completedB.size(); p++) {
                            for (int z = 0; z < cardOptions.size(); z++) {
                                if (((String) completedB.get(p)).equals(((Card) cardOptions.get(z)).getSuit())) {
                                    refCards.remove(cardOptions.get(z));
                                }
                            }
                        }
                        // Every card in hand belongs to a listed suit, so there is nothing left to
                        // exclude. findBestMeld gets the full hand as both arguments instead of an
                        // empty candidate list.
                        if (refCards.size() == 0) {
                            return findBestMeld(cardOptions, cardOptions);
                        }
                        return findBestMeld(refCards, cardOptions);
                    }
                    return pickItem(currentPlayerSeat, spadeCards, heartCards, clubCards, leafCards, cardOptions, rulesList);
                }
                if (completedA.size() > 0) {
                    ArrayList refCards = new ArrayList<>();
                    refCards.addAll(cardOptions);
                    for (int p = 0; p < completedA.size(); p++) {
                        for (int z = 0; z < cardOptions.size(); z++) {
                            if (((String) completedA.get(p)).equals(((Card) cardOptions.get(z)).getSuit())) {
                                refCards.remove(cardOptions.get(z));
                            }
                        }
                    }
                    if (refCards.size() == 0) {
                        return findBestMeld(cardOptions, cardOptions);
                    }
                    return findBestMeld(refCards, cardOptions);
                }
                return pickItem(currentPlayerSeat, spadeCards, heartCards, clubCards, leafCards, cardOptions, rulesList);
            }
            if (isPlayableRank(currentPlayerSeat)) {
                // Four-player and six-player tables read different tracking lists per seat. In the
                // four-player layout only topSeat gets this treatment; every other seat leads its
                // lowest card.
                if (GameUtils.playerCount == 4) {
                    if (currentPlayerSeat == topSeat) {
                        if (topCards.size() != 0) {
                            // The lowest matching card is led only when filterCardsBySuit finds
                            // candidates and topCards shares nothing with leftSavedCards or
                            // bottomItems. Any overlap sends the choice to selectCard instead.
                            boolean checkKapataBoolean = containsAny(topCards, leftSavedCards)
                                    || containsAny(topCards, bottomItems);
                            ArrayList filteredCards = filterCardsBySuit(cardOptions, topCards);
                            if (filteredCards.size() != 0 && !checkKapataBoolean) {
                                return findLowestCard(filteredCards);
                            }
                            return selectCard(completedB, currentPlayerSeat, spadeCards, heartCards, clubCards, leafCards, cardOptions, rulesList);
                        }
                        return selectCard(completedB, currentPlayerSeat, spadeCards, heartCards, clubCards, leafCards, cardOptions, rulesList);
                    }
                    return findLowestCard(cardOptions);
                }
                // Six-player layout: topLeftSeat tries the suits in topCards first, then those in
                // bottomItems. Each is tried only when its list shares nothing with drawPile,
                // eastTrumpCards or opponentCards.
                if (currentPlayerSeat == topLeftSeat) {
                    if (topCards.size() != 0) {
                        boolean checkKapataBoolean = containsAny(topCards, drawPile)
                                || containsAny(topCards, eastTrumpCards) || containsAny(topCards, opponentCards);
                        Log.e("checkKapataBoolean", ":" + checkKapataBoolean);
                        ArrayList filteredCards = filterCardsBySuit(cardOptions, topCards);
                        if (filteredCards.size() != 0 && !checkKapataBoolean) {
                            return findLowestCard(filteredCards);
                        }
                    }
                    if (bottomItems.size() != 0) {
                        boolean checkKapataBoolean = containsAny(bottomItems, drawPile)
                                || containsAny(bottomItems, eastTrumpCards) || containsAny(bottomItems, opponentCards);
                        Log.e("checkKapataBoolean", ":" + checkKapataBoolean);
                        ArrayList filteredCards = filterCardsBySuit(cardOptions, bottomItems);
                        if (filteredCards.size() != 0 && !checkKapataBoolean) {
                            return findLowestCard(filteredCards);
                        }
                    }
                    return selectCard(completedB, currentPlayerSeat, spadeCards, heartCards, clubCards, leafCards, cardOptions, rulesList);
                }
                // topRightSeat mirrors topLeftSeat, but its second choice is leftSavedCards
                // instead of bottomItems.
                if (currentPlayerSeat == topRightSeat) {
                    if (topCards.size() != 0) {
                        boolean checkKapataBoolean = containsAny(topCards, drawPile)
                                || containsAny(topCards, eastTrumpCards) || containsAny(topCards, opponentCards);
                        Log.e("checkKapataBoolean", ":" + checkKapataBoolean);
                        ArrayList filteredCards = filterCardsBySuit(cardOptions, topCards);
                        if (filteredCards.size() != 0 && !checkKapataBoolean) {
                            return findLowestCard(filteredCards);
                        }
                    }
                    if (leftSavedCards.size() != 0) {
                        boolean checkKapataBoolean = containsAny(leftSavedCards, drawPile)
                                || containsAny(leftSavedCards, eastTrumpCards) || containsAny(leftSavedCards, opponentCards);
                        Log.e("checkKapataBoolean", ":" + checkKapataBoolean);
                        ArrayList filteredCards = filterCardsBySuit(cardOptions, leftSavedCards);
                        if (filteredCards.size() != 0 && !checkKapataBoolean) {
                            return findLowestCard(filteredCards);
                        }
                    }
                    return selectCard(completedB, currentPlayerSeat, spadeCards, heartCards, clubCards, leafCards, cardOptions, rulesList);
                }
                return selectCard(completedB, currentPlayerSeat, spadeCards, heartCards, clubCards, leafCards, cardOptions, rulesList);
            }
            // In this branch isPlayableRank failed, and the seats swap roles: selectCard receives
            // completedA instead of completedB.
            if (GameUtils.playerCount == 4) {
                if (currentPlayerSeat == topLeftSeat) {
                    if (bottomItems.size() != 0) {
                        boolean checkKapataBoolean = containsAny(bottomItems, topCards)
                                || containsAny(bottomItems, drawPile);
                        Log.e("checkKapataBoolean", ":" + checkKapataBoolean);
                        ArrayList filteredCards = filterCardsBySuit(cardOptions, bottomItems);
                        if (filteredCards.size() != 0 && !checkKapataBoolean) {
                            return findLowestCard(filteredCards);
                        }
                        return selectCard(completedA, currentPlayerSeat, spadeCards, heartCards, clubCards, leafCards, cardOptions, rulesList);
                    }
                    return selectCard(completedA, currentPlayerSeat, spadeCards, heartCards, clubCards, leafCards, cardOptions, rulesList);
                }
                if (currentPlayerSeat == topRightSeat) {
                    if (leftSavedCards.size() != 0) {
                        boolean checkKapataBoolean = containsAny(leftSavedCards, topCards)
                                || containsAny(leftSavedCards, drawPile);
                        Log.e("checkKapataBoolean", ":" + checkKapataBoolean);
                        ArrayList filteredCards = filterCardsBySuit(cardOptions, leftSavedCards);
                        if (filteredCards.size() != 0 && !checkKapataBoolean) {
                            return findLowestCard(filteredCards);
                        }
                        return selectCard(completedA, currentPlayerSeat, spadeCards, heartCards, clubCards, leafCards, cardOptions, rulesList);
                    }
                    return selectCard(completedA, currentPlayerSeat, spadeCards, heartCards, clubCards, leafCards, cardOptions, rulesList);
                }
                return findLowestCard(cardOptions);
            }
            // Six-player seats for which isPlayableRank failed. Each seat checks its two assigned
            // lists against topCards, leftSavedCards and bottomItems before falling back to
            // selectCard.
            if (currentPlayerSeat == topSeat) {
                if (eastTrumpCards.size() != 0) {
                    boolean checkKapataBoolean = containsAny(eastTrumpCards, topCards)
                            || containsAny(eastTrumpCards, leftSavedCards) || containsAny(eastTrumpCards, bottomItems);
                    Log.e("checkKapataBoolean", ":" + checkKapataBoolean);
                    ArrayList filteredCards = filterCardsBySuit(cardOptions, eastTrumpCards);
                    if (filteredCards.size() != 0 && !checkKapataBoolean) {
                        return findLowestCard(filteredCards);
                    }
                }
                if (opponentCards.size() != 0) {
                    boolean checkKapataBoolean = containsAny(opponentCards, topCards)
                            || containsAny(opponentCards, leftSavedCards) || containsAny(opponentCards, bottomItems);
                    Log.e("checkKapataBoolean", ":" + checkKapataBoolean);
                    ArrayList filteredCards = filterCardsBySuit(cardOptions, opponentCards);
                    if (filteredCards.size() != 0 && !checkKapataBoolean) {
                        return findLowestCard(filteredCards);
                    }
                }
                return selectCard(completedA, currentPlayerSeat, spadeCards, heartCards, clubCards, leafCards, cardOptions, rulesList);
            }
            if (currentPlayerSeat == leftSeat) {
                if (drawPile.size() != 0) {
                    boolean checkKapataBoolean = containsAny(drawPile, topCards)
                            || containsAny(drawPile, leftSavedCards) || containsAny(drawPile, bottomItems);
                    Log.e("checkKapataBoolean", ":" + checkKapataBoolean);
                    ArrayList filteredCards = filterCardsBySuit(cardOptions, drawPile);
                    if (filteredCards.size() != 0 && !checkKapataBoolean) {
                        return findLowestCard(filteredCards);
                    }
                }
                if (opponentCards.size() != 0) {
                    boolean checkKapataBoolean = containsAny(opponentCards, topCards)
                            || containsAny(opponentCards, leftSavedCards) || containsAny(opponentCards, bottomItems);
                    Log.e("checkKapataBoolean", ":" + checkKapataBoolean);
                    ArrayList filteredCards = filterCardsBySuit(cardOptions, opponentCards);
                    if (filteredCards.size() != 0 && !checkKapataBoolean) {
                        return findLowestCard(filteredCards);
                    }
                }
                return selectCard(completedA, currentPlayerSeat, spadeCards, heartCards, clubCards, leafCards, cardOptions, rulesList);
            }
            if (currentPlayerSeat == rightSeat) {
                if (drawPile.size() != 0) {
                    boolean checkKapataBoolean = containsAny(drawPile, topCards)
                            || containsAny(drawPile, leftSavedCards) || containsAny(drawPile, bottomItems);
                    Log.e("checkKapataBoolean", ":" + checkKapataBoolean);
                    ArrayList filteredCards = filterCardsBySuit(cardOptions, drawPile);
                    if (filteredCards.size() != 0 && !checkKapataBoolean) {
                        return findLowestCard(filteredCards);
                    }
                }
                if (eastTrumpCards.size() != 0) {
                    boolean checkKapataBoolean = containsAny(eastTrumpCards, topCards)
                            || containsAny(eastTrumpCards, leftSavedCards) || containsAny(eastTrumpCards, bottomItems);
                    Log.e("checkKapataBoolean", ":" + checkKapataBoolean);
                    ArrayList filteredCards = filterCardsBySuit(cardOptions, eastTrumpCards);
                    if (filteredCards.size() != 0 && !checkKapataBoolean) {
                        return findLowestCard(filteredCards);
                    }
                }
                return selectCard(completedA, currentPlayerSeat, spadeCards, heartCards, clubCards, leafCards, cardOptions, rulesList);
            }
        } else if (playedCards.size() == 1) {
            new Card(this);
            // The suit of the first card played sets the round suit for every branch below.
            String roundType = ((PlayedCard) playedCards.get(0)).getSuit();
            Card highest = ((PlayedCard) playedCards.get(0)).getCard();
            ArrayList leadCards = new ArrayList<>();
            Log.d("RoundType", roundType + "  " + playedCards.size() + "  " + ((PlayedCard) playedCards.get(0)).getSuit());
            // leadCards holds only this seat's cards in the round suit. When it stays empty the
            // seat has no card to follow with, and the trump or discard rules apply.
            if (roundType.contentEquals("k") && spadeCards.size() > 0) {
                leadCards.addAll(spadeCards);
            } else if (roundType.contentEquals("l") && leafCards.size() > 0) {
                leadCards.addAll(leafCards);
            } else if (roundType.contentEquals("f") && clubCards.size() > 0) {
                leadCards.addAll(clubCards);
            } else if (roundType.contentEquals("c") && heartCards.size() > 0) {
                leadCards.addAll(heartCards);
            }
            Collections.sort(leadCards);
            if (allowOffSuit) {
                if (leadCards.size() > 0) {
                    if (leadCards.size() == 1) {
                        Log.d("msg_17", "" + leadCards.get(0));
                        return (Card) leadCards.get(0);
                    }
                    // Against a led ten, the card at index 0 is played if it outranks 10.
                    if (highest.getRank() == 10 && ((Card) leadCards.get(0)).getRank() > 10) {
                        Log.d("msg_18", "" + leadCards.get(0));
                        return (Card) leadCards.get(0);
                    }
                    int index = -1;
                    // Keeps the last index whose rank is at least the led rank and is not a ten,
                    // so a ten is never used just to follow.
                    for (int z = 0; z < leadCards.size(); z++) {
                        if (((Card) leadCards.get(z)).getRank() >= highest.getRank()
                                && ((Card) leadCards.get(z)).getRank() != 10) {
                            index = z;
                        }
                    }
                    if (index != -1) {
                        Log.d("msg_20", "" + leadCards.get(index));
                        return (Card) leadCards.get(index);
                    }
                    return pickLowestCard(leadCards);
                }
                if (cardOptions.size() == 1) {
                    Log.d("msg_22", "" + cardOptions.get(0));
                    return (Card) cardOptions.get(0);
                }
                ArrayList trumpA = new ArrayList<>();
                ArrayList trumpB = new ArrayList<>();
                for (int j = 0; j < cardOptions.size(); j++) {
                    if (((Card) cardOptions.get(j)).getRank() == 10 && !((Card) cardOptions.get(j)).getSuit().equals(trumpSuit)) {
                        trumpA.add((Card) cardOptions.get(j));
                    }
                    if (((Card) cardOptions.get(j)).getRank() == 10 && ((Card) cardOptions.get(j)).getSuit().equals(trumpSuit)) {
                        trumpB.add((Card) cardOptions.get(j));
                    }
                }
                // A trump ten is played first when isSafeToPlayTen approves it for this seat and
                // the round suit.
                if (trumpB.size() > 0 && isSafeToPlayTen(currentPlayerSeat, roundType)) {
                    Log.d("msg_24", "" + trumpB.get(0));
                    return (Card) trumpB.get(0);
                }
                if (highest.getRank() == 10 && trumpCards.size() > 0) {
                    Log.d("msg_25", "" + trumpCards.get(0));
                    return pickHighestCard(trumpCards);
                }
                // how many tens of the round suit have been played
                int count = 0;
                for (int i = 0; i < allPlayedCards.size(); i++) {
                    if (((Card) allPlayedCards.get(i)).getRank() == 10 && ((Card) allPlayedCards.get(i)).getSuit().equals(roundType)) {
                        count++;
                    }
                }
                if (trumpCards.size() > 0) {
                    // GameUtils.deckType is compared with the number of round-suit tens already
                    // seen. A nonzero difference means one may still come. Example: deckType 2 and
                    // count 1 leaves 1 outstanding, so the highest trump is played. With count 2
                    // the lowest trump is used instead.
                    if (GameUtils.deckType - count != 0) {
                        Log.d("msg_26", "" + trumpCards.get(0));
                        return pickHighestCard(trumpCards);
                    }
                    return pickLowestCard(trumpCards);
                }
                // Holding no round-suit card and no trump, the seat discards its lowest card.
                return findLowestCard(cardOptions);
            }
            // Without allowOffSuit and with no round-suit card, this whole block is skipped and
            // the method ends on the lowest card in hand.
            if (leadCards.size() > 0) {
                if (leadCards.size() == 1) {
                    Log.d("msg_9", "" + leadCards.get(0));
                    if (((Card) leadCards.get(0)).getRank() == 10) {
                        if (isPlayableRank(currentPlayerSeat)) {
                            // A lone ten of the lead suit is forced, so its suit is recorded once.
                            // It goes into completedA when isPlayableRank holds for this seat,
                            // otherwise into completedB. The lead branch reads these lists to
                            // steer away from those suits.
                            if (!containsString(((Card) leadCards.get(0)).getSuit(), completedA)) {
                                completedA.add(((Card) leadCards.get(0)).getSuit());
                            }
                        } else if (!containsString(((Card) leadCards.get(0)).getSuit(), completedB)) {
                            completedB.add(((Card) leadCards.get(0)).getSuit());
                        }
                        Log.d("YourTeamThowCard", "" + completedA);
                        Log.d("OppeTeamThowCard", "" + completedB);
                    }
                    return (Card) leadCards.get(0);
                }
                // When the lead is rank 14 or a ten and this hand holds the round suit's 14, the
                // first rank-14 card in leadCards is played.
                if ((highest.getRank() == 14 || highest.getRank() == 10)
                        && CardListUtils.containsCard(leadCards, createCard2(roundType + "-14"))) {
                    for (int f = 0; f < leadCards.size(); f++) {
                        if (((Card) leadCards.get(f)).getRank() == 14) {
                            Log.d("msg_10", "" + leadCards.get(f));
                            return (Card) leadCards.get(f);
                        }
                    }
                }
                // A led ten that the rank-14 rule above did not answer is handed to
                // pickCardAgainstTen.
                if (highest.getRank() == 10) {
                    return pickCardAgainstTen(leadCards);
                }
                // The round suit's 14 is played only when isValidPlay accepts it against the rest
                // of leadCards.
                if (CardListUtils.containsCard(leadCards, createCard2(roundType + "-14"))
                        && isValidPlay(createCard2(roundType + "-14"), leadCards)) {
                    for (int f = 0; f < leadCards.size(); f++) {
                        if (((Card) leadCards.get(f)).getRank() == 14) {
                            Log.d("msg_12", "" + leadCards.get(f));
                            return (Card) leadCards.get(f);
                        }
                    }
                }
                // Over a high lead, the last card ranking at least as high is played, skipping
                // tens. If none qualifies, the lowest card is thrown.
                if (highest.getRank() > 10) {
                    int ref = highest.getRank();
                    int index = -1;
                    for (int k = 0; k < leadCards.size(); k++) {
                        if (((Card) leadCards.get(k)).getRank() >= ref && ((Card) leadCards.get(k)).getRank() != 10) {
                            index = k;
                        }
                    }
                    if (index != -1) {
                        Log.d("msg_13", "" + leadCards.get(index));
                        return (Card) leadCards.get(index);
                    }
                    return pickLowestCard(leadCards);
                }
                // When gatherCardsForSide returns anything for this seat, the first card
                // outranking 10 is played. Only lead ranks below 10 reach this point.
                if (gatherCardsForSide(currentPlayerSeat).size() > 0) {
                    for (int k = 0; k < leadCards.size(); k++) {
                        if (((Card) leadCards.get(k)).getRank() > 10) {
                            Log.d("msg_15", "" + leadCards.get(k));
                            return (Card) leadCards.get(k);
                        }
                    }
                }
                if (highest.getRank() < 10) {
                    // Scanning from the end picks the card furthest along in sort order that
                    // outranks 10.
                    for (int k = leadCards.size() - 1; k >= 0; k--) {
                        if (((Card) leadCards.get(k)).getRank() > 10) {
                            Log.d("msg_15", "" + leadCards.get(k));
                            return (Card) leadCards.get(k);
                        }
                    }
                    return pickLowestCard(leadCards);
                }
            }
        } else if (playedCards.size() == 2) {
            new Card(this);
            new Card(this);
            String roundType = ((PlayedCard) playedCards.get(0)).getSuit();
            Card firstCard = ((PlayedCard) playedCards.get(0)).getCard();
            Card secondCard = ((PlayedCard) playedCards.get(1)).getCard();
            ArrayList leadCards = new ArrayList<>();
            Log.d("RoundType", roundType + "  " + playedCards.size() + "  " + ((PlayedCard) playedCards.get(0)).getSuit());
            if (roundType.contentEquals("k") && spadeCards.size() > 0) {
                leadCards.addAll(spadeCards);
            } else if (roundType.contentEquals("l") && leafCards.size() > 0) {
                leadCards.addAll(leafCards);
            } else if (roundType.contentEquals("f") && clubCards.size() > 0) {
                leadCards.addAll(clubCards);
            } else if (roundType.contentEquals("c") && heartCards.size() > 0) {
                leadCards.addAll(heartCards);
            }
            Collections.sort(leadCards);
            for (int h = 0; h < leadCards.size(); h++) {
                DisplayUtils.logWithTag("RoundTypeCard", ((Card) leadCards.get(h)).getCode());
            }
            if (!allowOffSuit) {
                Card highCard = null;
                for (int m = 0; m < playedCards.size(); m++) {
                    PlayedCard played = (PlayedCard) playedCards.get(m);
                    // Finds the card currently winning the round, scanning in play order. A later
                    // card takes over if it has rank 14 or an equal or higher rank in the winner's
                    // suit, or if it is in the round suit while the winner is not. Example with
                    // round suit "c": c-12, then c-13, then k-5 leaves c-13 winning. The `>=` lets
                    // a later card of equal rank and suit take over.
                    if (highCard != null && (played.toString().contentEquals(roundType + "-14")
                            || played.getRank() == 14 && played.getSuit().contentEquals(highCard.getSuit())
                            || played.getRank() >= highCard.getRank() && played.getSuit().contentEquals(highCard.getSuit())
                            || played.getSuit().contentEquals(roundType) && !highCard.getSuit().contentEquals(roundType))
                            || highCard == null) {
                        highCard = played.getCard();
                    }
                }
                if (leadCards.size() > 0) {
                    if (leadCards.size() == 1) {
                        if (((Card) leadCards.get(0)).getRank() == 10) {
                            if (isPlayableRank(currentPlayerSeat)) {
                                if (!containsString(((Card) leadCards.get(0)).getSuit(), completedA)) {
                                    completedA.add(((Card) leadCards.get(0)).getSuit());
                                }
                            } else if (!containsString(((Card) leadCards.get(0)).getSuit(), completedB)) {
                                completedB.add(((Card) leadCards.get(0)).getSuit());
                            }
                            Log.d("YourTeamThowCard", "" + completedA);
                            Log.d("OppeTeamThowCard", "" + completedB);
                        }
                        Log.d("msg_29", "" + leadCards.get(0));
                        return (Card) leadCards.get(0);
                    }
                    // Over a led ten the card at index 0 is played without further checks.
                    if (firstCard.getRank() == 10 && leadCards.size() > 0) {
                        return (Card) leadCards.get(0);
                    }
                    if (secondCard.getRank() == 10) {
                        if (firstCard.getRank() == 14) {
                            boolean aceAlreadyPlayed = false;
                            // sameAs against allPlayedCards tells whether an identical card was
                            // already seen. This matters when more than one deck is in use.
                            for (int i = 0; i < allPlayedCards.size(); i++) {
                                if (((Card) allPlayedCards.get(i)).sameAs(firstCard)) {
                                    aceAlreadyPlayed = true;
                                }
                            }
                            if (aceAlreadyPlayed && pickLowestCard(leadCards).getRank() == 14) {
                                for (int k = 0; k < leadCards.size(); k++) {
                                    if (((Card) leadCards.get(k)).getRank() == 10) {
                                        return (Card) leadCards.get(k);
                                    }
                                }
                            }
                            return pickLowestCard(leadCards);
                        }
                        // The second card, a ten, is winning. The card at index 0 is played only
                        // if it outranks 10.
                        if (secondCard.sameAs(highCard)) {
                            if (((Card) leadCards.get(0)).getRank() > 10) {
                                Log.d("msg_33", "" + leadCards.get(0));
                                return (Card) leadCards.get(0);
                            }
                            return pickLowestCard(leadCards);
                        }
                        if (firstCard.sameAs(highCard)) {
                            if (((Card) leadCards.get(0)).getRank() >= firstCard.getRank()
                                    && ((Card) leadCards.get(0)).getRank() != 10) {
                                Log.d("msg_35", "" + leadCards.get(0));
                                return (Card) leadCards.get(0);
                            }
                            return pickLowestCard(leadCards);
                        }
                    }
                    if (firstCard.getRank() > secondCard.getRank()) {
                        // The round-suit ten is played under a first card ranked above 10 only
                        // when isValidPlay accepts that first card against leadCards.
                        if (firstCard.getRank() > 10 && CardListUtils.containsCard(leadCards, createCard2(roundType + "-10"))
                                && isValidPlay(firstCard, leadCards)) {
                            return (Card) leadCards.get(indexOfCard(createCard2(roundType + "-10"), leadCards));
                        }
                        if (firstCard.getRank() < 10) {
                            int index = -1;
                            for (int k = 0; k < leadCards.size(); k++) {
                                if (((Card) leadCards.get(k)).getRank() > 10) {
                                    index = k;
                                }
                            }
                            if (index != -1) {
                                Log.d("msg_38", "" + leadCards.get(index));
                                return (Card) leadCards.get(index);
                            }
                            return pickLowestCard(leadCards);
                        }
                        return pickLowestCard(leadCards);
                    }
                    if (firstCard.getRank() < secondCard.getRank() || firstCard.getRank() == secondCard.getRank()) {
                        // When isSuitBlocked reports the round suit for this hand, the scan runs
                        // from the end for any card matching or beating the current winner.
                        // Otherwise the search below looks only at cards that are not tens.
                        if (isSuitBlocked(roundType, cardOptions)) {
                            for (int tt = leadCards.size() - 1; tt >= 0; tt--) {
                                if (((Card) leadCards.get(tt)).getRank() >= highCard.getRank()) {
                                    return (Card) leadCards.get(tt);
                                }
                            }
                        }
                        int index = -1;
                        for (int f = 0; f < leadCards.size(); f++) {
                            if (((Card) leadCards.get(f)).getRank() >= secondCard.getRank()
                                    && ((Card) leadCards.get(f)).getRank() != 10) {
                                index = f;
                            }
                        }
                        if (index != -1) {
                            Log.d("msg_41", "" + leadCards.get(index));
                            return (Card) leadCards.get(index);
                        }
                        return pickLowestCard(leadCards);
                    }
                }
            } else {
                if (cardOptions.size() == 1) {
                    Log.d("msg_43", "" + cardOptions.get(0));
                    return (Card) cardOptions.get(0);
                }
                Card highCard = null;
                for (int m = 0; m < playedCards.size(); m++) {
                    PlayedCard played = (PlayedCard) playedCards.get(m);
                    // Same scan as in the follow-suit branch, but trumpSuit is the overriding
                    // suit. Example with trump "k": c-12, then k-5 leaves k-5 winning, and a later
                    // c-14 does not take the round back.
                    if (highCard != null && (played.toString().contentEquals(trumpSuit + "-14")
                            || played.getRank() == 14 && played.getSuit().contentEquals(highCard.getSuit())
                            || played.getRank() >= highCard.getRank() && played.getSuit().contentEquals(highCard.getSuit())
                            || played.getSuit().contentEquals(trumpSuit) && !highCard.getSuit().contentEquals(trumpSuit))
                            || highCard == null) {
                        highCard = played.getCard();
                    }
                }
                if (leadCards.size() > 0) {
                    if (leadCards.size() == 1) {
                        Log.d("msg_44", "" + leadCards.get(0));
                        return (Card) leadCards.get(0);
                    }
                    // This block returns on every path, so everything after it in the follow-suit
                    // case runs only when the first two cards share a suit.
                    if (!firstCard.getSuit().equals(secondCard.getSuit())) {
                        if (firstCard.sameAs(highCard)) {
                            if (firstCard.getRank() > 10) {
                                return pickLowestCard(leadCards);
                            }
                            if (firstCard.getRank() < 10) {
                                for (int k = leadCards.size() - 1; k >= 0; k--) {
                                    if (((Card) leadCards.get(k)).getRank() > 10) {
                                        Log.d("msg_54", "" + leadCards.get(k));
                                        return (Card) leadCards.get(k);
                                    }
                                }
                            }
                            if (firstCard.getRank() == 10) {
                                for (int k = 0; k < leadCards.size(); k++) {
                                    if (((Card) leadCards.get(k)).getRank() > 10) {
                                        Log.d("msg_55", "" + leadCards.get(k));
                                        return (Card) leadCards.get(k);
                                    }
                                }
                            }
                            return pickLowestCard(leadCards);
                        }
                        return pickLowestCard(leadCards);
                    }
                    // Second card winning with no ten among the two: the first pass wants a card
                    // at least as high as the second and above 10. The second pass drops the
                    // above-10 condition but still skips tens.
                    if (secondCard.sameAs(highCard)) {
                        if (secondCard.getRank() != 10 && firstCard.getRank() != 10) {
                            int index = -1;
                            for (int k = 0; k < leadCards.size(); k++) {
                                if (((Card) leadCards.get(k)).getRank() >= secondCard.getRank()
                                        && ((Card) leadCards.get(k)).getRank() > 10) {
                                    index = k;
                                }
                            }
                            if (index != -1) {
                                Log.d("msg_46", "" + leadCards.get(index));
                                return (Card) leadCards.get(index);
                            }
                            // index is -1 here, so the fallback search starts from "nothing
                            // found".
                            int fallbackIndex = index;
                            for (int k = 0; k < leadCards.size(); k++) {
                                if (((Card) leadCards.get(k)).getRank() >= secondCard.getRank()
                                        && ((Card) leadCards.get(k)).getRank() != 10) {
                                    fallbackIndex = k;
                                }
                            }
                            if (fallbackIndex != -1) {
                                Log.d("msg_46", "" + leadCards.get(fallbackIndex));
                                return (Card) leadCards.get(fallbackIndex);
                            }
                            return pickLowestCard(leadCards);
                        }
                        // When either of the first two cards is a ten and the second is winning,
                        // the card at index 0 is played.
                        Log.d("msg_45", "" + leadCards.get(0));
                        return (Card) leadCards.get(0);
                    }
                    if (firstCard.sameAs(highCard)) {
                        if (firstCard.getRank() == 10) {
                            for (int p = 0; p < leadCards.size(); p++) {
                                if (((Card) leadCards.get(p)).getRank() > 10) {
                                    Log.d("msg_48", "" + leadCards.get(p));
                                    return (Card) leadCards.get(p);
                                }
                            }
                        }
                        // Same rule as in the follow-suit case: the round-suit ten goes under a
                        // first card ranked above 10 only if isValidPlay accepts it.
                        if (firstCard.getRank() > 10 && CardListUtils.containsCard(leadCards, createCard2(roundType + "-10"))
                                && isValidPlay(firstCard, leadCards)) {
                            return (Card) leadCards.get(indexOfCard(createCard2(roundType + "-10"), leadCards));
                        }
                        if (firstCard.getRank() > 10) {
                            // hasHigherRank decides between the card at index 0 and the lowest
                            // card.
                            if (hasHigherRank(firstCard, leadCards)) {
                                return (Card) leadCards.get(0);
                            }
                            return pickLowestCard(leadCards);
                        }
                        if (firstCard.getRank() < 10) {
                            for (int k = leadCards.size() - 1; k >= 0; k--) {
                                if (((Card) leadCards.get(k)).getRank() > 10) {
                                    Log.d("msg_51", "" + leadCards.get(k));
                                    return (Card) leadCards.get(k);
                                }
                            }
                        }
                        return pickLowestCard(leadCards);
                    }
                } else if (firstCard.getSuit().equals(secondCard.getSuit())) {
                    if (firstCard.sameAs(highCard)) {
                        // The winning first card is a trump, and this hand has no trump to follow
                        // with. Under a rank-14 trump accepted by isValidPlay, any ten in hand is
                        // thrown; otherwise the lowest card.
                        if (firstCard.getSuit().equals(trumpSuit)) {
                            if (firstCard.getRank() == 14 && isValidPlay(createCard2(firstCard.getSuit() + "-14"), cardOptions)) {
                                for (int p = 0; p < cardOptions.size(); p++) {
                                    if (((Card) cardOptions.get(p)).getRank() == 10) {
                                        Log.d("msg_58", "" + cardOptions.get(p));
                                        return (Card) cardOptions.get(p);
                                    }
                                }
                            }
                            return findLowestCard(cardOptions);
                        }
                        // A ten is among the two cards, so the highest trump is played unless that
                        // trump is itself a ten.
                        if ((firstCard.getRank() == 10 || secondCard.getRank() == 10) && trumpCards.size() > 0) {
                            Log.d("msg_60", "" + trumpCards.get(trumpCards.size() - 1));
                            Card highestTrump = pickHighestCard(trumpCards);
                            if (highestTrump.getRank() != 10) {
                                return highestTrump;
                            }
                        }
                        if (firstCard.getRank() == 14 && isValidPlay(createCard2(firstCard.getSuit() + "-14"), cardOptions)) {
                            // The tracking lists checked here depend on both table size and seat.
                            // When the listed ones hold no round-suit card, a non-trump ten is
                            // thrown first, then a trump ten, then the lowest trump.
                            if (GameUtils.playerCount == 4
                                    ? currentPlayerSeat == topLeftSeat && !containsSuit(drawPile, roundType)
                                    || currentPlayerSeat == topSeat && !containsSuit(bottomItems, roundType)
                                    || currentPlayerSeat == topRightSeat && !containsSuit(topCards, roundType)
                                    : currentPlayerSeat == leftSeat && !containsSuit(leftSavedCards, roundType) && !containsSuit(bottomItems, roundType)
                                    || currentPlayerSeat == topLeftSeat && !containsSuit(drawPile, roundType) && !containsSuit(opponentCards, roundType)
                                    || currentPlayerSeat == topSeat && !containsSuit(bottomItems, roundType) && !containsSuit(topCards, roundType)
                                    || currentPlayerSeat == topRightSeat && !containsSuit(opponentCards, roundType) && !containsSuit(eastTrumpCards, roundType)
                                    || currentPlayerSeat == rightSeat && !containsSuit(topCards, roundType) && !containsSuit(leftSavedCards, roundType)) {
                                ArrayList trumpA = new ArrayList<>();
                                ArrayList trumpB = new ArrayList<>();
                                for (int p = 0; p < cardOptions.size(); p++) {
                                    if (((Card) cardOptions.get(p)).getRank() == 10
                                            && !((Card) cardOptions.get(p)).getSuit().equals(trumpSuit)) {
                                        trumpA.add((Card) cardOptions.get(p));
                                    } else if (((Card) cardOptions.get(p)).getRank() == 10
                                            && ((Card) cardOptions.get(p)).getSuit().equals(trumpSuit)) {
                                        trumpB.add((Card) cardOptions.get(p));
                                    }
                                }
                                if (trumpA.size() > 0) {
                                    Log.d("msg_61", "" + trumpA.get(0));
                                    return (Card) trumpA.get(0);
                                }
                                if (trumpB.size() > 0) {
                                    Log.d("msg_62", "" + trumpB.get(0));
                                    return (Card) trumpB.get(0);
                                }
                                if (trumpCards.size() > 0) {
                                    return findLowestCard(trumpCards);
                                }
                            }
                            if (trumpCards.size() > 0) {
                                return findLowestCard(trumpCards);
                            }
                            return findLowestCard(cardOptions);
                        }
                        // index ends on the last trump ranked above 10. It is used only when the
                        // seat's tracking lists show no trump but do show the round suit.
                        if (firstCard.getRank() > 10) {
                            if (trumpCards.size() > 0) {
                                int index = -1;
                                for (int k = 0; k < trumpCards.size(); k++) {
                                    if (((Card) trumpCards.get(k)).getRank() > 10) {
                                        index = k;
                                    }
                                }
                                if (GameUtils.playerCount == 6) {
                                    if (currentPlayerSeat == topSeat && !containsSuit(bottomItems, trumpSuit) && containsSuit(bottomItems, roundType)
                                            && !containsSuit(topCards, trumpSuit) && containsSuit(topCards, roundType) && index != -1) {
                                        Log.d("msg_66", "" + trumpCards.get(index));
                                        return (Card) trumpCards.get(index);
                                    }
                                    if (currentPlayerSeat == leftSeat && !containsSuit(leftSavedCards, trumpSuit) && containsSuit(leftSavedCards, roundType)
                                            && !containsSuit(bottomItems, trumpSuit) && containsSuit(bottomItems, roundType) && index != -1) {
                                        Log.d("msg_67", "" + trumpCards.get(index));
                                        return (Card) trumpCards.get(index);
                                    }
                                    if (currentPlayerSeat == topLeftSeat && !containsSuit(drawPile, trumpSuit) && containsSuit(drawPile, roundType)
                                            && !containsSuit(opponentCards, trumpSuit) && containsSuit(opponentCards, roundType) && index != -1) {
                                        Log.d("msg_68", "" + trumpCards.get(index));
                                        return (Card) trumpCards.get(index);
                                    }
                                    if (currentPlayerSeat == topRightSeat && !containsSuit(opponentCards, trumpSuit) && containsSuit(opponentCards, roundType)
                                            && !containsSuit(eastTrumpCards, trumpSuit) && containsSuit(eastTrumpCards, roundType) && index != -1) {
                                        Log.d("msg_69", "" + trumpCards.get(index));
                                        return (Card) trumpCards.get(index);
                                    }
                                    if (currentPlayerSeat == rightSeat && !containsSuit(topCards, trumpSuit) && containsSuit(topCards, roundType)
                                            && !containsSuit(leftSavedCards, trumpSuit) && containsSuit(leftSavedCards, roundType) && index != -1) {
                                        Log.d("msg_70", "" + trumpCards.get(index));
                                        return (Card) trumpCards.get(index);
                                    }
                                } else {
                                    if (currentPlayerSeat == topSeat && !containsSuit(bottomItems, trumpSuit)
                                            && containsSuit(bottomItems, roundType) && index != -1) {
                                        Log.d("msg_71", "" + trumpCards.get(index));
                                        return (Card) trumpCards.get(index);
                                    }
                                    if (currentPlayerSeat == topRightSeat && !containsSuit(topCards, trumpSuit)
                                            && containsSuit(topCards, roundType) && index != -1) {
                                        Log.d("msg_72", "" + trumpCards.get(index));
                                        return (Card) trumpCards.get(index);
                                    }
                                    if (currentPlayerSeat == topLeftSeat && !containsSuit(drawPile, trumpSuit)
                                            && containsSuit(drawPile, roundType) && index != -1) {
                                        Log.d("msg_73", "" + trumpCards.get(index));
                                        return (Card) trumpCards.get(index);
                                    }
                                }
                            }
                            return findLowestCard(cardOptions);
                        }
                        if (firstCard.getRank() < 10) {
                            if (trumpCards.size() <= 0) {
                                return findLowestCard(cardOptions);
                            }
                            // A single trump is played as is. Otherwise shouldPlayHighTrump
                            // decides whether to take the highest non-ten trump.
                            if (trumpCards.size() == 1) {
                                Log.d("msg_75", "" + trumpCards.get(0));
                                return (Card) trumpCards.get(0);
                            }
                            if (shouldPlayHighTrump(cardOptions)) {
                                for (int k = trumpCards.size() - 1; k >= 0; k--) {
                                    if (((Card) trumpCards.get(k)).getRank() != 10) {
                                        Log.d("msg_76", "" + trumpCards.get(k));
                                        return (Card) trumpCards.get(k);
                                    }
                                }
                            }
                        }
                        return findLowestCard(cardOptions);
                    }
                    // Here the second card beats the first in the same suit, and that suit is not
                    // trump, so any trump wins. The trump ten is committed only when the seat's
                    // tracking lists hold no round-suit card.
                    if (!secondCard.getSuit().equals(trumpSuit)) {
                        if (trumpCards.size() > 0) {
                            if (CardListUtils.containsCard(trumpCards, createCard2(trumpSuit + "-10"))) {
                                if (GameUtils.playerCount == 6) {
                                    if (currentPlayerSeat == leftSeat && !containsSuit(leftSavedCards, roundType) && !containsSuit(bottomItems, roundType)) {
                                        return (Card) trumpCards.get(indexOfCard(createCard2(trumpSuit + "-10"), trumpCards));
                                    }
                                    if (currentPlayerSeat == topLeftSeat && !containsSuit(drawPile, roundType) && !containsSuit(opponentCards, roundType)) {
                                        return (Card) trumpCards.get(indexOfCard(createCard2(trumpSuit + "-10"), trumpCards));
                                    }
                                    if (currentPlayerSeat == topSeat && !containsSuit(bottomItems, roundType) && !containsSuit(topCards, roundType)) {
                                        return (Card) trumpCards.get(indexOfCard(createCard2(trumpSuit + "-10"), trumpCards));
                                    }
                                    if (currentPlayerSeat == topRightSeat && !containsSuit(opponentCards, roundType) && !containsSuit(eastTrumpCards, roundType)) {
                                        return (Card) trumpCards.get(indexOfCard(createCard2(trumpSuit + "-10"), trumpCards));
                                    }
                                    if (currentPlayerSeat == rightSeat && !containsSuit(topCards, roundType) && !containsSuit(leftSavedCards, roundType)) {
                                        return (Card) trumpCards.get(indexOfCard(createCard2(trumpSuit + "-10"), trumpCards));
                                    }
                                } else {
                                    if (currentPlayerSeat == topLeftSeat && !containsSuit(drawPile, roundType)) {
                                        return (Card) trumpCards.get(indexOfCard(createCard2(trumpSuit + "-10"), trumpCards));
                                    }
                                    if (currentPlayerSeat == topRightSeat && !containsSuit(topCards, roundType)) {
                                        return (Card) trumpCards.get(indexOfCard(createCard2(trumpSuit + "-10"), trumpCards));
                                    }
                                    if (currentPlayerSeat == topSeat && !containsSuit(bottomItems, roundType)) {
                                        return (Card) trumpCards.get(indexOfCard(createCard2(trumpSuit + "-10"), trumpCards));
                                    }
                                }
                                return pickLowestCard(trumpCards);
                            }
                            // hasTenInPlay chooses the trump at index 0 over the lowest trump.
                            if (trumpCards.size() > 0 && hasTenInPlay()) {
                                return (Card) trumpCards.get(0);
                            }
                            return pickLowestCard(trumpCards);
                        }
                        return findLowestCard(cardOptions);
                    }
                    findLowestCard(cardOptions);
                } else {
                    // The first two cards differ in suit and the first still wins. With a ten on
                    // the table, the first trump above 10 is preferred, then the first below 10. A
                    // hand whose only trumps are tens falls through.
                    if (firstCard.sameAs(highCard)) {
                        if ((firstCard.getRank() == 10 || secondCard.getRank() == 10) && trumpCards.size() > 0) {
                            for (int i = 0; i < trumpCards.size(); i++) {
                                if (((Card) trumpCards.get(i)).getRank() != 10 && ((Card) trumpCards.get(i)).getRank() > 10) {
                                    Log.d("msg_90", "" + trumpCards.get(i));
                                    return (Card) trumpCards.get(i);
                                }
                            }
                            Log.d("msg_91", "" + trumpCards.get(0));
                            for (int i = 0; i < trumpCards.size(); i++) {
                                if (((Card) trumpCards.get(i)).getRank() != 10 && ((Card) trumpCards.get(i)).getRank() < 10) {
                                    Log.d("msg_90", "" + trumpCards.get(i));
                                    return (Card) trumpCards.get(i);
                                }
                            }
                        }
                        if (firstCard.getRank() > 10 && GameUtils.playerCount == 4) {
                            if (currentPlayerSeat == topRightSeat && !containsSuit(topCards, roundType) && containsSuit(topCards, trumpSuit)
                                    || currentPlayerSeat == topSeat && !containsSuit(bottomItems, roundType) && containsSuit(bottomItems, trumpSuit)
                                    || currentPlayerSeat == topLeftSeat && !containsSuit(drawPile, roundType) && containsSuit(drawPile, trumpSuit)) {
                                int rank = firstCard.getRank();
                                boolean checkme = false;
                                for (; rank < 15; rank++) {
                                    checkme = !isCardInPlay(createCard2(firstCard.getSuit() + "-" + rank), cardOptions, true);
                                }
                                if (checkme) {
                                    for (int p = 0; p < cardOptions.size(); p++) {
                                        if (((Card) cardOptions.get(p)).getRank() == 10) {
                                            Log.d("msg_90", "" + cardOptions.get(p));
                                            return (Card) cardOptions.get(p);
                                        }
                                    }
                                }
                            } else {
                                // Outside the listed seat conditions, the highest trump above 10
                                // is played only if isSuitBlocked holds for the round suit or the
                                // trump suit.
                                boolean roundSuitBlocked = isSuitBlocked(roundType, cardOptions);
                                boolean trumpSuitBlocked = isSuitBlocked(trumpSuit, cardOptions);
                                if (roundSuitBlocked || trumpSuitBlocked) {
                                    for (int j = trumpCards.size() - 1; j >= 0; j--) {
                                        if (((Card) trumpCards.get(j)).getRank() > 10) {
                                            return (Card) trumpCards.get(j);
                                        }
                                    }
                                }
                            }
                        }
                        return findLowestCard(cardOptions);
                    }
                    // The second card is winning. If hasHigherRank2 finds no trump to beat it, the
                    // lowest card is discarded. Otherwise findCardAtLeastRank picks the trump,
                    // with the lowest trump as a fallback.
                    if (secondCard.sameAs(highCard)) {
                        if (trumpCards.size() > 0) {
                            Log.e("Nilo_HighestCard", "" + highCard);
                            Log.e("Nilo_TrumpCards", "" + trumpCards);
                            if (!hasHigherRank2(highCard, trumpCards)) {
                                return findLowestCard(cardOptions);
                            }
                            for (int p = 0; p < trumpCards.size(); p++) {
                                if (((Card) trumpCards.get(p)).getRank() >= highCard.getRank()) {
                                    if (findCardAtLeastRank(trumpCards, highCard.getRank()) == null) {
                                        return pickLowestCard(trumpCards);
                                    }
                                    return findCardAtLeastRank(trumpCards, highCard.getRank());
                                }
                            }
                        }
                        return findLowestCard(cardOptions);
                    }
                }
            }
        } else if (playedCards.size() == 3 && GameUtils.playerCount == 6) {
            new Card(this);
            new Card(this);
            new Card(this);
            String roundType = ((PlayedCard) playedCards.get(0)).getSuit();
            Card firstCard = ((PlayedCard) playedCards.get(0)).getCard();
            Card secondCard = ((PlayedCard) playedCards.get(1)).getCard();
            Card thirdCard = ((PlayedCard) playedCards.get(2)).getCard();
            ArrayList leadCards = new ArrayList<>();
            Log.d("RoundType", roundType + "  " + playedCards.size() + "  " + ((PlayedCard) playedCards.get(0)).getSuit());
            if (roundType.contentEquals("k") && spadeCards.size() > 0) {
                leadCards.addAll(spadeCards);
            } else if (roundType.contentEquals("l") && leafCards.size() > 0) {
                leadCards.addAll(leafCards);
            } else if (roundType.contentEquals("f") && clubCards.size() > 0) {
                leadCards.addAll(clubCards);
            } else if (roundType.contentEquals("c") && heartCards.size() > 0) {
                leadCards.addAll(heartCards);
            }
            Collections.sort(leadCards);
            if (!allowOffSuit) {
                Card highCard = null;
                for (int m = 0; m < playedCards.size(); m++) {
                    PlayedCard played = (PlayedCard) playedCards.get(m);
                    if (highCard != null && (played.toString().contentEquals(roundType + "-14")
                            || played.getRank() == 14 && played.getSuit().contentEquals(highCard.getSuit())
                            || played.getRank() >= highCard.getRank() && played.getSuit().contentEquals(highCard.getSuit())
                            || played.getSuit().contentEquals(roundType) && !highCard.getSuit().contentEquals(roundType))
                            || highCard == null) {
                        highCard = played.getCard();
                    }
                }
                if (leadCards.size() > 0) {
                    if (leadCards.size() == 1) {
                        if (((Card) leadCards.get(0)).getRank() == 10) {
                            if (isPlayableRank(currentPlayerSeat)) {
                                if (!containsString(((Card) leadCards.get(0)).getSuit(), completedA)) {
                                    completedA.add(((Card) leadCards.get(0)).getSuit());
                                }
                            } else if (!containsString(((Card) leadCards.get(0)).getSuit(), completedB)) {
                                completedB.add(((Card) leadCards.get(0)).getSuit());
                            }
                            Log.d("YourTeamThowCard", "" + completedA);
                            Log.d("OppeTeamThowCard", "" + completedB);
                        }
                        Log.d("msg_105", "" + leadCards.get(0));
                        return (Card) leadCards.get(0);
                    }
                    // The second card is a ten. The last card at least as high as both the first
                    // and third card is played, else the lowest.
                    if (secondCard.getRank() == 10) {
                        int index = -1;
                        for (int k = 0; k < leadCards.size(); k++) {
                            if (((Card) leadCards.get(k)).getRank() >= firstCard.getRank()
                                    && ((Card) leadCards.get(k)).getRank() >= thirdCard.getRank()) {
                                index = k;
                            }
                        }
                        if (index != -1) {
                            Log.d("msg_106", "" + leadCards.get(index));
                            return (Card) leadCards.get(index);
                        }
                        return pickLowestCard(leadCards);
                    }
                    // A ten sits first or third. Under a second card of rank 14 the seat plays
                    // low; otherwise it depends on which card is winning.
                    if (firstCard.getRank() == 10 || thirdCard.getRank() == 10) {
                        if (secondCard.getRank() == 14) {
                            return pickLowestCard(leadCards);
                        }
                        if (firstCard.sameAs(highCard) || thirdCard.sameAs(highCard)) {
                            if (((Card) leadCards.get(0)).getRank() > 10) {
                                Log.d("msg_109", "" + leadCards.get(0));
                                return (Card) leadCards.get(0);
                            }
                            return pickLowestCard(leadCards);
                        }
                        if (secondCard.sameAs(highCard)) {
                            if (((Card) leadCards.get(0)).getRank() >= secondCard.getRank()) {
                                Log.d("msg_111", "" + leadCards.get(0));
                                return (Card) leadCards.get(0);
                            }
                            return pickLowestCard(leadCards);
                        }
                    }
                    // The third card winning: the last lead-suit card at least matching it, else
                    // the lowest.
                    if (thirdCard.sameAs(highCard)) {
                        int index = -1;
                        for (int k = 0; k < leadCards.size(); k++) {
                            if (((Card) leadCards.get(k)).getRank() >= thirdCard.getRank()) {
                                index = k;
                            }
                        }
                        if (index != -1) {
                            Log.d("msg_113", "" + leadCards.get(index));
                            return (Card) leadCards.get(index);
                        }
                        return pickLowestCard(leadCards);
                    }
                    if (secondCard.sameAs(highCard)) {
                        if (secondCard.getRank() > 10 && CardListUtils.containsCard(cardOptions, createCard2(roundType + "-10"))
                                && isValidPlay(secondCard, cardOptions)) {
                            return (Card) cardOptions.get(indexOfCard(createCard2(roundType + "-10"), cardOptions));
                        }
                        if (secondCard.getRank() < 10) {
                            // findHighestRankCard is asked with 10, and its result is played only
                            // if it outranks 10.
                            Card ten = findHighestRankCard(leadCards, 10);
                            if (ten.getRank() > 10) {
                                Log.d("msg_116", "" + ten);
                                return ten;
                            }
                        }
                        // bestRank and cardH end on the last card strictly above the second card's
                        // rank.
                        if (secondCard.getRank() > 10) {
                            int bestRank = -1;
                            int cardH = -1;
                            for (int h = 0; h < leadCards.size(); h++) {
                                if (((Card) leadCards.get(h)).getRank() > secondCard.getRank()) {
                                    bestRank = ((Card) leadCards.get(h)).getRank();
                                    cardH = h;
                                }
                            }
                            if (bestRank != -1 && cardH != -1) {
                                Log.d("msg_117", "" + leadCards.get(cardH));
                                return (Card) leadCards.get(cardH);
                            }
                            return pickLowestCard(leadCards);
                        }
                        return pickLowestCard(leadCards);
                    }
                    // First card winning: the first card that matches or beats it and is not a
                    // ten.
                    if (firstCard.sameAs(highCard)) {
                        for (int k = 0; k < leadCards.size(); k++) {
                            if (((Card) leadCards.get(k)).getRank() >= firstCard.getRank()
                                    && ((Card) leadCards.get(k)).getRank() != 10) {
                                Log.d("msg_120", "" + leadCards.get(k));
                                return (Card) leadCards.get(k);
                            }
                        }
                        return pickLowestCard(leadCards);
                    }
                }
            } else {
                if (cardOptions.size() == 1) {
                    Log.d("msg_122", "" + cardOptions.get(0));
                    return (Card) cardOptions.get(0);
                }
                Card highCard = null;
                int highSeat = 0;
                for (int m = 0; m < playedCards.size(); m++) {
                    PlayedCard played = (PlayedCard) playedCards.get(m);
                    if (highCard != null && (played.toString().contentEquals(trumpSuit + "-14")
                            || played.getRank() == 14 && played.getSuit().contentEquals(highCard.getSuit())
                            || played.getRank() >= highCard.getRank() && played.getSuit().contentEquals(highCard.getSuit())
                            || played.getSuit().contentEquals(trumpSuit) && !highCard.getSuit().contentEquals(trumpSuit))
                            || highCard == null) {
                        highCard = played.getCard();
                        highSeat = played.getSeat();
                    }
                }
                // No round-suit card. Against a winning trump the seat overtrumps through
                // findTrumpAbove where possible, otherwise discards low. If the second card holds
                // the lead, it discards low immediately.
                if (leadCards.size() <= 0) {
                    if (highCard.getSuit().equals(trumpSuit)) {
                        if (secondCard.sameAs(highCard)) {
                            return findLowestCard(cardOptions);
                        }
                        if (trumpCards.size() > 0) {
                            if (findTrumpAbove(cardOptions, trumpCards, highCard) != null) {
                                return findTrumpAbove(cardOptions, trumpCards, highCard);
                            }
                            return findLowestCard(cardOptions);
                        }
                        return findLowestCard(cardOptions);
                    }
                    if (trumpCards.size() > 0 && trumpCards.size() > 0) {
                        boolean tenPlayed = false;
                        for (int i = 0; i < playedCards.size(); i++) {
                            if (((PlayedCard) playedCards.get(i)).getCard().getRank() == 10) {
                                tenPlayed = true;
                            }
                        }
                        // A ten is on the table, so the highest trump is played unless it is a
                        // ten.
                        if (tenPlayed) {
                            Card highestTrump = pickHighestCard(trumpCards);
                            if (highestTrump.getRank() != 10) {
                                return highestTrump;
                            }
                        }
                        // The trump ten is committed when both tracking lists tied to this seat
                        // lack the round suit.
                        if (currentPlayerSeat == leftSeat && !containsSuit(leftSavedCards, roundType) && !containsSuit(drawPile, roundType)
                                && CardListUtils.containsCard(trumpCards, createCard2(trumpSuit + "-10"))) {
                            return (Card) trumpCards.get(indexOfCard(createCard2(trumpSuit + "-10"), trumpCards));
                        }
                        if (currentPlayerSeat == topLeftSeat && !containsSuit(drawPile, roundType) && !containsSuit(bottomItems, roundType)
                                && CardListUtils.containsCard(trumpCards, createCard2(trumpSuit + "-10"))) {
                            return (Card) trumpCards.get(indexOfCard(createCard2(trumpSuit + "-10"), trumpCards));
                        }
                        if (currentPlayerSeat == topSeat && !containsSuit(bottomItems, roundType) && !containsSuit(opponentCards, roundType)
                                && CardListUtils.containsCard(trumpCards, createCard2(trumpSuit + "-10"))) {
                            return (Card) trumpCards.get(indexOfCard(createCard2(trumpSuit + "-10"), trumpCards));
                        }
                        if (currentPlayerSeat == topRightSeat && !containsSuit(opponentCards, roundType) && !containsSuit(topCards, roundType)
                                && CardListUtils.containsCard(trumpCards, createCard2(trumpSuit + "-10"))) {
                            return (Card) trumpCards.get(indexOfCard(createCard2(trumpSuit + "-10"), trumpCards));
                        }
                        if (currentPlayerSeat == rightSeat && !containsSuit(topCards, roundType) && !containsSuit(leftSavedCards, roundType)
                                && CardListUtils.containsCard(trumpCards, createCard2(trumpSuit + "-10"))) {
                            return (Card) trumpCards.get(indexOfCard(createCard2(trumpSuit + "-10"), trumpCards));
                        }
                        // how many tens of the round suit have been played
                        int count = 0;
                        for (int i = 0; i < allPlayedCards.size(); i++) {
                            if (((Card) allPlayedCards.get(i)).getRank() == 10 && ((Card) allPlayedCards.get(i)).getSuit().equals(roundType)) {
                                count++;
                            }
                        }
                        // Here the outstanding-ten count is taken against GameConfig's deckCount.
                        // A nonzero difference sends the first trump above 10; otherwise the
                        // lowest trump is used.
                        if (GameConfig.getInstance().deckCount - count != 0) {
                            for (int i = 0; i < trumpCards.size(); i++) {
                                if (((Card) trumpCards.get(i)).getRank() > 10) {
                                    return (Card) trumpCards.get(i);
                                }
                            }
                        }
                        return pickLowestCard(trumpCards);
                    }
                    return findLowestCard(cardOptions);
                }
                if (leadCards.size() == 1) {
                    Log.d("msg_123", "" + leadCards.get(0));
                    return (Card) leadCards.get(0);
                }
                // Round suit is winning. With a ten on the table and an opponent winning, the card
                // at index 0 is played if it beats the winner and is not a ten. With the partner
                // winning, the lowest card is played.
                if (highCard.getSuit().equals(roundType)) {
                    boolean partnerWinning = isPartner(currentPlayerSeat, highSeat);
                    boolean tenPlayed = false;
                    for (int i = 0; i < playedCards.size(); i++) {
                        if (((PlayedCard) playedCards.get(i)).getRank() == 10) {
                            tenPlayed = true;
                        }
                    }
                    if (tenPlayed && !partnerWinning && ((Card) leadCards.get(0)).getRank() >= highCard.getRank()
                            && ((Card) leadCards.get(0)).getRank() != 10) {
                        Log.d("msg_124", "" + leadCards.get(0));
                        return (Card) leadCards.get(0);
                    }
                    if (partnerWinning) {
                        return pickLowestCard(leadCards);
                    }
                    if (findCardAtLeastRank(leadCards, highCard.getRank()) == null) {
                        return pickLowestCard(leadCards);
                    }
                    return findCardAtLeastRank(leadCards, highCard.getRank());
                }
                // A trump is winning a non-trump round. A partner who holds the lead receives this
                // seat's round-suit ten, but only when the seat's tracking list shows no
                // round-suit card.
                if (highCard.getSuit().equals(trumpSuit) && !roundType.equals(trumpSuit)) {
                    if (isPartner(currentPlayerSeat, highSeat)) {
                        Card tenCard = null;
                        for (int i = 0; i < leadCards.size(); i++) {
                            if (((Card) leadCards.get(i)).getRank() == 10) {
                                tenCard = (Card) leadCards.get(i);
                                break;
                            }
                        }
                        if (tenCard != null && (currentPlayerSeat == leftSeat && !containsSuit(leftSavedCards, roundType)
                                || currentPlayerSeat == topLeftSeat && !containsSuit(drawPile, roundType)
                                || currentPlayerSeat == topSeat && !containsSuit(bottomItems, roundType)
                                || currentPlayerSeat == topRightSeat && !containsSuit(opponentCards, roundType)
                                || currentPlayerSeat == rightSeat && !containsSuit(topCards, roundType))) {
                            return tenCard;
                        }
                    }
                    return pickLowestCard(leadCards);
                }
            }
        } else if (playedCards.size() == 4) {
            new Card(this);
            new Card(this);
            new Card(this);
            new Card(this);
            String roundType = ((PlayedCard) playedCards.get(0)).getSuit();
            Card firstCard = ((PlayedCard) playedCards.get(0)).getCard();
            Card secondCard = ((PlayedCard) playedCards.get(1)).getCard();
            Card thirdCard = ((PlayedCard) playedCards.get(2)).getCard();
            Card fourthCard = ((PlayedCard) playedCards.get(3)).getCard();
            ArrayList leadCards = new ArrayList<>();
            Log.d("RoundType", roundType + "  " + playedCards.size() + "  " + ((PlayedCard) playedCards.get(0)).getSuit());
            if (roundType.contentEquals("k") && spadeCards.size() > 0) {
                leadCards.addAll(spadeCards);
            } else if (roundType.contentEquals("l") && leafCards.size() > 0) {
                leadCards.addAll(leafCards);
            } else if (roundType.contentEquals("f") && clubCards.size() > 0) {
                leadCards.addAll(clubCards);
            } else if (roundType.contentEquals("c") && heartCards.size() > 0) {
                leadCards.addAll(heartCards);
            }
            Collections.sort(leadCards);
            if (!allowOffSuit) {
                Card highCard = null;
                int highSeat = 0;
                for (int m = 0; m < playedCards.size(); m++) {
                    PlayedCard played = (PlayedCard) playedCards.get(m);
                    if (highCard != null && (played.toString().contentEquals(roundType + "-14")
                            || played.getRank() == 14 && played.getSuit().contentEquals(highCard.getSuit())
                            || played.getRank() >= highCard.getRank() && played.getSuit().contentEquals(highCard.getSuit())
                            || played.getSuit().contentEquals(roundType) && !highCard.getSuit().contentEquals(roundType))
                            || highCard == null) {
                        highCard = played.getCard();
                        highSeat = played.getSeat();
                    }
                }
                // isPartner compares this seat with the winner's seat. Several rules below only
                // try to win the round when it returns false.
                boolean partnerWinning = isPartner(currentPlayerSeat, highSeat);
                if (leadCards.size() > 0) {
                    if (leadCards.size() == 1) {
                        if (((Card) leadCards.get(0)).getRank() == 10) {
                            if (isPlayableRank(currentPlayerSeat)) {
                                if (!containsString(((Card) leadCards.get(0)).getSuit(), completedA)) {
                                    completedA.add(((Card) leadCards.get(0)).getSuit());
                                }
                            } else if (!containsString(((Card) leadCards.get(0)).getSuit(), completedB)) {
                                completedB.add(((Card) leadCards.get(0)).getSuit());
                            }
                            Log.d("YourTeamThowCard", "" + completedA);
                            Log.d("OppeTeamThowCard", "" + completedB);
                        }
                        Log.d("msg_138", "" + leadCards.get(0));
                        return (Card) leadCards.get(0);
                    }
                    // A ten sits first or third. If no partner is winning, the last card at least
                    // as high as the second and fourth cards and not a ten is played.
                    if (firstCard.getRank() == 10 || thirdCard.getRank() == 10) {
                        int index = -1;
                        for (int k = 0; k < leadCards.size(); k++) {
                            if (!partnerWinning && ((Card) leadCards.get(k)).getRank() >= secondCard.getRank()
                                    && ((Card) leadCards.get(k)).getRank() >= fourthCard.getRank()
                                    && ((Card) leadCards.get(k)).getRank() != 10) {
                                index = k;
                            }
                        }
                        if (index != -1) {
                            Log.d("msg_139", "" + leadCards.get(index));
                            return (Card) leadCards.get(index);
                        }
                        return pickLowestCard(leadCards);
                    }
                    // A ten sits second or fourth. Under a rank-14 card in first or third place
                    // the seat plays low.
                    if (secondCard.getRank() == 10 || fourthCard.getRank() == 10) {
                        if (firstCard.getRank() == 14 || thirdCard.getRank() == 14) {
                            return pickLowestCard(leadCards);
                        }
                        if (secondCard.sameAs(highCard) || fourthCard.sameAs(highCard)) {
                            if (((Card) leadCards.get(0)).getRank() > 10) {
                                Log.d("msg_142", "" + leadCards.get(0));
                                return (Card) leadCards.get(0);
                            }
                            return pickLowestCard(leadCards);
                        }
                        if (firstCard.sameAs(highCard)) {
                            if (!partnerWinning && ((Card) leadCards.get(0)).getRank() >= firstCard.getRank()
                                    && ((Card) leadCards.get(0)).getRank() != 10) {
                                Log.d("msg_144", "" + leadCards.get(0));
                                return (Card) leadCards.get(0);
                            }
                            return pickLowestCard(leadCards);
                        }
                        if (thirdCard.sameAs(highCard)) {
                            if (!partnerWinning && ((Card) leadCards.get(0)).getRank() >= thirdCard.getRank()
                                    && ((Card) leadCards.get(0)).getRank() != 10) {
                                Log.d("msg_146", "" + leadCards.get(0));
                                return (Card) leadCards.get(0);
                            }
                            return pickLowestCard(leadCards);
                        }
                    }
                    if (fourthCard.sameAs(highCard)) {
                        for (int k = 0; k < leadCards.size(); k++) {
                            if (!partnerWinning && ((Card) leadCards.get(k)).getRank() >= fourthCard.getRank()
                                    && ((Card) leadCards.get(k)).getRank() != 10) {
                                Log.d("msg_148", "" + leadCards.get(k));
                                return (Card) leadCards.get(k);
                            }
                        }
                        return pickLowestCard(leadCards);
                    }
                    if (thirdCard.sameAs(highCard)) {
                        // The round-suit ten goes under a winning third card above 10 only if
                        // isValidPlay accepts it against the whole hand.
                        if (thirdCard.getRank() > 10 && CardListUtils.containsCard(cardOptions, createCard2(roundType + "-10"))
                                && isValidPlay(thirdCard, cardOptions)) {
                            return (Card) cardOptions.get(indexOfCard(createCard2(roundType + "-10"), cardOptions));
                        }
                        if (thirdCard.getRank() < 10) {
                            Card ten = findHighestRankCard(leadCards, 10);
                            if (ten.getRank() > 10) {
                                Log.d("msg_151", "" + ten);
                                return ten;
                            }
                        }
                        return pickLowestCard(leadCards);
                    }
                    if (secondCard.sameAs(highCard)) {
                        for (int k = 0; k < leadCards.size(); k++) {
                            if (!partnerWinning && ((Card) leadCards.get(k)).getRank() >= secondCard.getRank()
                                    && ((Card) leadCards.get(k)).getRank() != 10) {
                                Log.d("msg_153", "" + leadCards.get(k));
                                return (Card) leadCards.get(k);
                            }
                        }
                        return pickLowestCard(leadCards);
                    }
                    if (firstCard.sameAs(highCard)) {
                        if (firstCard.getRank() > 10 && CardListUtils.containsCard(cardOptions, createCard2(roundType + "-10"))
                                && isValidPlay(firstCard, cardOptions)) {
                            return (Card) cardOptions.get(indexOfCard(createCard2(roundType + "-10"), cardOptions));
                        }
                        if (firstCard.getRank() < 10) {
                            Card ten = findHighestRankCard(leadCards, 10);
                            if (ten.getRank() > 10) {
                                Log.d("msg_156", "" + ten);
                                return ten;
                            }
                        }
                        return pickLowestCard(leadCards);
                    }
                }
            } else {
                if (cardOptions.size() == 1) {
                    Log.d("msg_158", "" + cardOptions.get(0));
                    return (Card) cardOptions.get(0);
                }
                Card highCard = null;
                int highSeat = 0;
                for (int m = 0; m < playedCards.size(); m++) {
                    PlayedCard played = (PlayedCard) playedCards.get(m);
                    if (highCard != null && (played.toString().contentEquals(trumpSuit + "-14")
                            || played.getRank() == 14 && played.getSuit().contentEquals(highCard.getSuit())
                            || played.getRank() >= highCard.getRank() && played.getSuit().contentEquals(highCard.getSuit())
                            || played.getSuit().contentEquals(trumpSuit) && !highCard.getSuit().contentEquals(trumpSuit))
                            || highCard == null) {
                        highCard = played.getCard();
                        highSeat = played.getSeat();
                    }
                }
                if (leadCards.size() <= 0) {
                    if (highCard.getSuit().equals(trumpSuit)) {
                        // Against a winning trump that came from the second or fourth card, the
                        // trump search runs from the end for one at least as high.
                        if (!firstCard.sameAs(highCard) && !thirdCard.sameAs(highCard)) {
                            if (trumpCards.size() > 0) {
                                for (int i = trumpCards.size() - 1; i >= 0; i--) {
                                    if (((Card) trumpCards.get(i)).getRank() >= highCard.getRank()) {
                                        Log.d("msg_165", "" + trumpCards.get(i));
                                        return (Card) trumpCards.get(i);
                                    }
                                }
                            }
                            return findLowestCard(cardOptions);
                        }
                        return findLowestCard(cardOptions);
                    }
                    if (trumpCards.size() > 0) {
                        boolean tenPlayed = false;
                        for (int i = 0; i < playedCards.size(); i++) {
                            if (((PlayedCard) playedCards.get(i)).getCard().getRank() == 10) {
                                tenPlayed = true;
                            }
                        }
                        if (tenPlayed) {
                            Card highestTrump = pickHighestCard(trumpCards);
                            if (highestTrump.getRank() != 10) {
                                return highestTrump;
                            }
                        }
                        if (currentPlayerSeat == leftSeat && !containsSuit(leftSavedCards, roundType)
                                && CardListUtils.containsCard(trumpCards, createCard2(trumpSuit + "-10"))) {
                            return (Card) trumpCards.get(indexOfCard(createCard2(trumpSuit + "-10"), trumpCards));
                        }
                        if (currentPlayerSeat == topLeftSeat && !containsSuit(drawPile, roundType)
                                && CardListUtils.containsCard(trumpCards, createCard2(trumpSuit + "-10"))) {
                            return (Card) trumpCards.get(indexOfCard(createCard2(trumpSuit + "-10"), trumpCards));
                        }
                        if (currentPlayerSeat == topSeat && !containsSuit(bottomItems, roundType)
                                && CardListUtils.containsCard(trumpCards, createCard2(trumpSuit + "-10"))) {
                            return (Card) trumpCards.get(indexOfCard(createCard2(trumpSuit + "-10"), trumpCards));
                        }
                        if (currentPlayerSeat == topRightSeat && !containsSuit(opponentCards, roundType)
                                && CardListUtils.containsCard(trumpCards, createCard2(trumpSuit + "-10"))) {
                            return (Card) trumpCards.get(indexOfCard(createCard2(trumpSuit + "-10"), trumpCards));
                        }
                        if (currentPlayerSeat == rightSeat && !containsSuit(topCards, roundType)
                                && CardListUtils.containsCard(trumpCards, createCard2(trumpSuit + "-10"))) {
                            return (Card) trumpCards.get(indexOfCard(createCard2(trumpSuit + "-10"), trumpCards));
                        }
                        // how many tens of the round suit have been played
                        int count = 0;
                        for (int i = 0; i < allPlayedCards.size(); i++) {
                            if (((Card) allPlayedCards.get(i)).getRank() == 10 && ((Card) allPlayedCards.get(i)).getSuit().equals(roundType)) {
                                count++;
                            }
                        }
                        if (GameConfig.getInstance().deckCount - count != 0) {
                            for (int i = 0; i < trumpCards.size(); i++) {
                                if (((Card) trumpCards.get(i)).getRank() > 10) {
                                    return (Card) trumpCards.get(i);
                                }
                            }
                        }
                        return pickLowestCard(trumpCards);
                    }
                    return findLowestCard(cardOptions);
                }
                if (leadCards.size() == 1) {
                    Log.d("msg_159", "" + leadCards.get(0));
                    return (Card) leadCards.get(0);
                }
                if (highCard.getSuit().equals(roundType)) {
                    boolean partnerWinning = isPartner(currentPlayerSeat, highSeat);
                    boolean tenPlayed = false;
                    for (int i = 0; i < playedCards.size(); i++) {
                        if (((PlayedCard) playedCards.get(i)).getRank() == 10) {
                            tenPlayed = true;
                        }
                    }
                    if (tenPlayed && !partnerWinning && ((Card) leadCards.get(0)).getRank() >= highCard.getRank()
                            && ((Card) leadCards.get(0)).getRank() != 10) {
                        Log.d("msg_160", "" + leadCards.get(0));
                        return (Card) leadCards.get(0);
                    }
                    if (partnerWinning) {
                        return pickLowestCard(leadCards);
                    }
                    if (findCardAtLeastRank(leadCards, highCard.getRank()) == null) {
                        return pickLowestCard(leadCards);
                    }
                    return findCardAtLeastRank(leadCards, highCard.getRank());
                }
                if (highCard.getSuit().equals(trumpSuit) && !roundType.equals(trumpSuit)) {
                    if (isPartner(currentPlayerSeat, highSeat)) {
                        Card tenCard = null;
                        for (int i = 0; i < leadCards.size(); i++) {
                            if (((Card) leadCards.get(i)).getRank() == 10) {
                                tenCard = (Card) leadCards.get(i);
                                break;
                            }
                        }
                        if (tenCard != null && (currentPlayerSeat == leftSeat && !containsSuit(leftSavedCards, roundType)
                                || currentPlayerSeat == topLeftSeat && !containsSuit(drawPile, roundType)
                                || currentPlayerSeat == topSeat && !containsSuit(bottomItems, roundType)
                                || currentPlayerSeat == topRightSeat && !containsSuit(opponentCards, roundType)
                                || currentPlayerSeat == rightSeat && !containsSuit(topCards, roundType))) {
                            return tenCard;
                        }
                    }
                    return pickLowestCard(leadCards);
                }
            }
        } else if (playedCards.size() == 5 || playedCards.size() == 3 && GameUtils.playerCount == 4) {
            // last card of the round
            boolean checkForTensPlayed = true;
            // checkForTensPlayed stays true only when no card on the table has rank 10, and is
            // passed to pickCard in that form.
            for (int i = 0; i < playedCards.size(); i++) {
                if (((PlayedCard) playedCards.get(i)).getRank() == 10) {
                    checkForTensPlayed = false;
                }
            }
            Card highCard = null;
            int highIndex = 0;
            for (int m = 0; m < playedCards.size(); m++) {
                PlayedCard played = (PlayedCard) playedCards.get(m);
                // In the last-seat branch the winner scan always treats trumpSuit as the
                // overriding suit, whatever allowOffSuit says. highIndex stores the winner's seat,
                // not a list index, and is what isPartner compares against.
                if (highCard != null && (played.toString().contentEquals(trumpSuit + "-14")
                        || played.getRank() == 14 && played.getSuit().contentEquals(highCard.getSuit())
                        || played.getRank() >= highCard.getRank() && played.getSuit().contentEquals(highCard.getSuit())
                        || played.getSuit().contentEquals(trumpSuit) && !highCard.getSuit().contentEquals(trumpSuit))
                        || highCard == null) {
                    highCard = played.getCard();
                    highIndex = played.getSeat();
                }
            }
            String roundType = ((PlayedCard) playedCards.get(0)).getSuit();
            ArrayList leadCards = new ArrayList<>();
            if (roundType.equals("k") && spadeCards.size() > 0) {
                leadCards.addAll(spadeCards);
            } else if (roundType.equals("l") && leafCards.size() > 0) {
                leadCards.addAll(leafCards);
            } else if (roundType.equals("f") && clubCards.size() > 0) {
                leadCards.addAll(clubCards);
            } else if (roundType.equals("c") && heartCards.size() > 0) {
                leadCards.addAll(heartCards);
            }
            if (allowOffSuit) {
                Log.d("msg_Trump", "" + trumpSuit);
                Log.d("msg_RoundTypeCard", "" + leadCards);
                Log.d("msg_WinnerCard.getSuit", "" + highCard.getSuit());
                Log.d("msg_RoundType", "" + roundType);
                boolean isPartner = isPartner(currentPlayerSeat, highIndex);
                Log.d("msg_CheckHighestCard", "" + isPartner);
                if (leadCards.size() > 0) {
                    if (leadCards.size() == 1) {
                        Log.d("msg_179", "" + leadCards.get(0));
                        return (Card) leadCards.get(0);
                    }
                    // No one plays after this seat. When the partner already wins, the round-suit
                    // ten is given if held, otherwise the lowest card.
                    if (isPartner) {
                        for (int i = 0; i < leadCards.size(); i++) {
                            if (((Card) leadCards.get(i)).getRank() == 10) {
                                Log.d("msg_180", "" + leadCards.get(i));
                                return (Card) leadCards.get(i);
                            }
                        }
                        return pickLowestCard(leadCards);
                    }
                    if (highCard.getSuit().equals(roundType)) {
                        // The loop only tests whether any lead-suit card reaches the winner's
                        // rank. pickCard makes the actual choice from the whole list, the winning
                        // rank, the tens flag and deckType.
                        for (int i = leadCards.size() - 1; i >= 0; i--) {
                            if (((Card) leadCards.get(i)).getRank() >= highCard.getRank()) {
                                return pickCard(leadCards, highCard.getRank(), roundType, checkForTensPlayed, GameUtils.deckType);
                            }
                        }
                    }
                    return pickLowestCard(leadCards);
                }
                Log.d("msg_else", "else");
                Log.d("msg_userCard", "" + cardOptions);
                Log.d("msg_Trump", "" + trumpSuit);
                Log.d("msg_TrumpCards", "" + trumpCards);
                // Partner winning and no round-suit card: a non-trump ten is given first, then a
                // trump ten, then the lowest card.
                if (isPartner) {
                    for (int i = 0; i < cardOptions.size(); i++) {
                        if (((Card) cardOptions.get(i)).getRank() == 10 && !((Card) cardOptions.get(i)).getSuit().equals(trumpSuit)) {
                            Log.d("msg_185", "" + cardOptions.get(i));
                            return (Card) cardOptions.get(i);
                        }
                    }
                    if (trumpCards.size() > 0) {
                        for (int i = 0; i < trumpCards.size(); i++) {
                            if (((Card) trumpCards.get(i)).getRank() == 10) {
                                Log.d("msg_186", "" + trumpCards.get(i));
                                return (Card) trumpCards.get(i);
                            }
                        }
                    }
                    return pickLowestCard(cardOptions);
                }
                Card refA = highCard;
                Log.d("WinnerCard", "" + refA);
                Log.d("msg_Trump", "" + trumpSuit);
                Log.d("msg_userCard", "" + cardOptions);
                Log.d("msg_TrumpCards", "" + trumpCards);
                // An opponent's trump is winning. The scan from the end takes the first trump at
                // least as high, else the lowest card.
                if (refA.getSuit().equals(trumpSuit)) {
                    if (trumpCards.size() > 0) {
                        for (int j = trumpCards.size() - 1; j >= 0; j--) {
                            if (((Card) trumpCards.get(j)).getRank() >= refA.getRank()) {
                                Log.d("msg_188", "" + trumpCards.get(j));
                                return (Card) trumpCards.get(j);
                            }
                        }
                        return findLowestCard(cardOptions);
                    }
                    return findLowestCard(cardOptions);
                }
                // No trump is on the table, so as last to play any trump wins the round. A single
                // trump is played as is, a trump ten is preferred, else the lowest trump.
                if (trumpCards.size() > 0) {
                    if (trumpCards.size() == 1) {
                        Log.d("msg_191", "" + trumpCards.get(0));
                        return (Card) trumpCards.get(0);
                    }
                    for (int j = 0; j < trumpCards.size(); j++) {
                        if (((Card) trumpCards.get(j)).getRank() == 10) {
                            Log.d("msg_192", "" + trumpCards.get(j));
                            return (Card) trumpCards.get(j);
                        }
                    }
                    return pickLowestCard(trumpCards);
                }
                return findLowestCard(cardOptions);
            }
            // Without allowOffSuit the last seat follows the same ten-giving rule with the partner
            // winning. It tries to beat only a round-suit winner.
            if (leadCards.size() > 0) {
                if (leadCards.size() == 1) {
                    Log.d("msg_173", "" + leadCards.get(0));
                    if (((Card) leadCards.get(0)).getRank() == 10) {
                        if (isPlayableRank(currentPlayerSeat)) {
                            if (!containsString(((Card) leadCards.get(0)).getSuit(), completedA)) {
                                completedA.add(((Card) leadCards.get(0)).getSuit());
                            }
                        } else if (!containsString(((Card) leadCards.get(0)).getSuit(), completedB)) {
                            completedB.add(((Card) leadCards.get(0)).getSuit());
                        }
                        Log.d("YourTeamThowCard", "" + completedA);
                        Log.d("OppeTeamThowCard", "" + completedB);
                    }
                    return (Card) leadCards.get(0);
                }
                if (isPartner(currentPlayerSeat, highIndex)) {
                    for (int i = 0; i < leadCards.size(); i++) {
                        if (((Card) leadCards.get(i)).getRank() == 10) {
                            Log.d("msg_174", "" + leadCards.get(i));
                            return (Card) leadCards.get(i);
                        }
                    }
                    return pickLowestCard(leadCards);
                }
                if (highCard.getSuit().equals(roundType)) {
                    for (int i = leadCards.size() - 1; i >= 0; i--) {
                        if (((Card) leadCards.get(i)).getRank() >= highCard.getRank()) {
                            return pickCard(leadCards, highCard.getRank(), roundType, checkForTensPlayed, GameUtils.deckType);
                        }
                    }
                }
                return pickLowestCard(leadCards);
            }
        }
        // Every branch that matches no rule, including holding no round-suit card without
        // allowOffSuit, ends here with the lowest card of the whole hand.
        return pickLowestCard(cardOptions);
    }
}
