package com.welneto.mindi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import app.game.Card;
import model.GameState;
import model.PlayerSeat;
import com.google.android.gms.ads.AdView;
import com.makeramen.roundedimageview.RoundedImageView;

import app.game.MeldGroup;
import app.game.WinnerAnimator;
import java.util.ArrayList;
import java.util.Collections;

import app.image.ConnectionManager;
import sound.GameSoundManager;
import util.DelayedHandler;

/**
 * Hosts the multiplayer table and handles clicks. pickCardToPlay chooses the card a seat plays,
 * using the shared trick in seatList and the per-seat suit lists held as fields.
 */
@SuppressLint("DefaultLocale")
public class PlayingActivityMultiPlayer extends MyBaseClassActivity implements View.OnClickListener {
    private final float cardScale;
    CheckBox autoPlayCheckBox;
    Animation slideInAnimation;
    Animation slideOutAnimation;
    ImageView deckView;
    FrameLayout boardLayout;
    FrameLayout bottomFrame;
    Button passButton;
    AdView adView;
    Animation animation;
    ArrayList bottomUserCards;
    ArrayList charkatCards;
    ArrayList playedCards;
    ArrayList bottomCards;
    ArrayList dealtCards2;
    ArrayList discardCards2;
    /**
     * Holds Card objects. pickCardToPlay counts the lead-suit tens in it and tests its cards with
     * beats.
     */
    ArrayList tableCards;
    /**
     * Holds suit codes as String. Empty entries are dropped when leading, and the suit of a forced
     * lone ten is added when isPlayableCard is true.
     */
    ArrayList handCards;
    /**
     * Holds suit codes as String. Empty entries are dropped when leading, and the suit of a forced
     * lone ten is added when isPlayableCard is false.
     */
    ArrayList discardCards;
    final int playerCount;
    WinnerAnimator bottomAnimation;
    WinnerAnimator cardStackTwo;
    WinnerAnimator cardStackFour;
    View.OnClickListener clickListener;
    RoundedImageView avatarFour;
    private GameSoundManager gameController;
    /**
     * Static, so it is shared by every instance. It holds MeldGroup entries for the cards on the
     * current trick, lead first. pickCardToPlay reads it but never changes it.
     */
    static ArrayList seatList;
    Activity activity;
    public static boolean isActive;
    public DelayedHandler gameHandler;
    public DelayedHandler bufferEventHandler;
    private boolean paused = false;
    private boolean isVisible = true;
    static final String logTag;
    /**
     * Static list of PlayerSeat, indexed by the playerIndex passed to pickCardToPlay.
     */
    public static ArrayList players;

    /**
     * Chooses the card for the seat at playerIndex. It reads the trick in seatList, the hand in
     * players, and trumpSuit, teamPlay, playersInGame and tenCount from GameState. Side effects:
     * it sorts the list getCards returns, drops empty entries from handCards and discardCards when
     * leading, and may add a suit to one of those two lists. Any path that returns nothing ends at
     * findLowestCard(playerCards).
     */
    private Card pickCardToPlay(int playerIndex) {
        ArrayList sortedCardsTwo = new ArrayList<>();
        ArrayList playerCards = ((PlayerSeat) players.get(playerIndex)).getCards();

        // Reference list of the sixteen cards of rank 14 down to 11. Higher ranks come first, and
        // within a rank the suits run k, c, f, l. It is never sorted here and is only passed on to
        // chooseCardToPlay and selectPlayableCard.
        sortedCardsTwo.add(createCardFromSuit("k-14"));
        sortedCardsTwo.add(createCardFromSuit("c-14"));
        sortedCardsTwo.add(createCardFromSuit("f-14"));
        sortedCardsTwo.add(createCardFromSuit("l-14"));
        sortedCardsTwo.add(createCardFromSuit("k-13"));
        sortedCardsTwo.add(createCardFromSuit("c-13"));
        sortedCardsTwo.add(createCardFromSuit("f-13"));
        sortedCardsTwo.add(createCardFromSuit("l-13"));
        sortedCardsTwo.add(createCardFromSuit("k-12"));
        sortedCardsTwo.add(createCardFromSuit("c-12"));
        sortedCardsTwo.add(createCardFromSuit("f-12"));
        sortedCardsTwo.add(createCardFromSuit("l-12"));
        sortedCardsTwo.add(createCardFromSuit("k-11"));
        sortedCardsTwo.add(createCardFromSuit("c-11"));
        sortedCardsTwo.add(createCardFromSuit("f-11"));
        sortedCardsTwo.add(createCardFromSuit("l-11"));

        // Sorts the list getCards returns, in place. The suit lists and finalCard below are filled
        // from it, so they keep this order. Every use of index 0 and every reverse scan in the
        // method relies on that order.
        Collections.sort(playerCards);

        ArrayList lCards = new ArrayList<>();
        ArrayList kCards = new ArrayList<>();
        ArrayList cCards = new ArrayList<>();
        ArrayList fCards = new ArrayList<>();
        ArrayList finalCard = new ArrayList<>();
        // Cards are split by suit code. A card whose suit is none of k, l, c or f lands in no
        // list. It is never offered as a trump or as a lead-suit card, but it stays in playerCards
        // for the discard and fallback paths.
        for (Object item : playerCards) {
            Card cardCurrent = (Card) item;
            if (cardCurrent.getSuit().contentEquals("k")) {
                kCards.add(cardCurrent);
            } else if (cardCurrent.getSuit().contentEquals("l")) {
                lCards.add(cardCurrent);
            } else if (cardCurrent.getSuit().contentEquals("c")) {
                cCards.add(cardCurrent);
            } else if (cardCurrent.getSuit().contentEquals("f")) {
                fCards.add(cardCurrent);
            }
        }
        // Trump cards held by the player
        if (GameState.getInstance().trumpSuit.equals("k")) {
            // If trumpSuit matches none of the four codes, finalCard stays empty and every trump
            // branch below is skipped.
            finalCard.addAll(kCards);
        } else if (GameState.getInstance().trumpSuit.equals("l")) {
            finalCard.addAll(lCards);
        } else if (GameState.getInstance().trumpSuit.equals("f")) {
            finalCard.addAll(fCards);
        } else if (GameState.getInstance().trumpSuit.equals("c")) {
            finalCard.addAll(cCards);
        }

        Collections.sort(finalCard);

        // The size of seatList picks the branch. 0 means this seat leads. 1, 2 and 4 are follow
        // positions, and 3 is one only with six players. 5, or 3 with four players, means this
        // seat plays last. Entry 0 is the lead, and its suit is the suit to follow in every branch
        // below.
        if (PlayingActivityMultiPlayer.seatList.size() == 0) {
            // The player leads the trick
            if (playerCards.size() == 1) {
                // With one card left there is no choice. The card returns before the suit lists
                // are cleaned or read.
                Log.d("msg_9", "" + playerCards.get(0));
                return (Card) playerCards.get(0);
            }

            // Empty entries are dropped from discardCards and then handCards before their entries
            // are matched against card suits below.
            for (int i = 0; i < discardCards.size(); i++) {
                if (((String) discardCards.get(i)).isEmpty() || ((String) discardCards.get(i)).equals("")) {
                    discardCards.remove(discardCards.get(i));
                }
            }
            for (int i = 0; i < handCards.size(); i++) {
                if (((String) handCards.get(i)).isEmpty() || ((String) handCards.get(i)).equals("")) {
                    handCards.remove(handCards.get(i));
                }
            }
            // Without team play the lead is steered only by suit lists. discardCards applies when
            // isPlayableCard holds and handCards otherwise. If the relevant list is empty,
            // chooseCardToPlay decides.
            if (!GameState.getInstance().teamPlay) {
                if (isPlayableCard(playerIndex)) {
                    if (discardCards.size() != 0) {
                        ArrayList finalCardCurrent = new ArrayList<>();
                        finalCardCurrent.addAll(playerCards);
                        // Removes from the candidates every card whose suit appears in
                        // discardCards. Example: a hand with suits k, k, c and discardCards
                        // holding "k" leaves only the c card for chooseRobotCard.
                        for (int i = 0; i < discardCards.size(); i++) {
                            for (int j = 0; j < playerCards.size(); j++) {
                                if (((String) discardCards.get(i)).equals(((Card) playerCards.get(j)).getSuit())) {
                                    finalCardCurrent.remove(playerCards.get(j));
                                }
                            }
                        }
                        // If every card was filtered out, the full hand is offered instead so
                        // chooseRobotCard always gets a non-empty first argument. Both calls pass
                        // the full hand as the second argument.
                        if (finalCardCurrent.size() == 0) {
                            return chooseRobotCard(playerCards, playerCards);
                        }
                        return chooseRobotCard(finalCardCurrent, playerCards);
                    }
                    return chooseCardToPlay(playerIndex, kCards, cCards, fCards, lCards, playerCards, sortedCardsTwo);
                }
                // Same suit filtering against handCards, for seats where isPlayableCard is false.
                if (handCards.size() > 0) {
                    ArrayList finalCardCurrent = new ArrayList<>();
                    finalCardCurrent.addAll(playerCards);
                    for (int i = 0; i < handCards.size(); i++) {
                        for (int j = 0; j < playerCards.size(); j++) {
                            if (((String) handCards.get(i)).equals(((Card) playerCards.get(j)).getSuit())) {
                                finalCardCurrent.remove(playerCards.get(j));
                            }
                        }
                    }
                    if (finalCardCurrent.size() == 0) {
                        return chooseRobotCard(playerCards, playerCards);
                    }
                    return chooseRobotCard(finalCardCurrent, playerCards);
                }
                return chooseCardToPlay(playerIndex, kCards, cCards, fCards, lCards, playerCards, sortedCardsTwo);
            }
            // Team play, leading. The branch splits on isPlayableCard, then on player count, then
            // on seat. Each seat reads its own fixed lists. The seat-to-list pairing differs
            // between four and six players and must match the pairings used in the follow branches
            // further down.
            if (isPlayableCard(playerIndex)) {
                if (GameState.getInstance().playersInGame == 4) {
                    if (playerIndex == ConnectionManager.userIndexCount) {
                        if (bottomUserCards.size() != 0) {
                            int containsAnyCards = 0;
                            // containsAnyCards is 1 when containsAnyCard reports a hit of
                            // bottomUserCards against playedCards or bottomCards. The seat leads
                            // through chooseDiscardCard only when there is no hit and
                            // selectCardsOfSuits returns cards. Otherwise selectPlayableCard
                            // decides, with discardCards.
                            if (containsAnyCard(bottomUserCards, playedCards) || containsAnyCard(bottomUserCards, bottomCards)) {
                                containsAnyCards = 1;
                            } else {
                                containsAnyCards = 0;
                            }

                            ArrayList finalCardCurrent = selectCardsOfSuits(playerCards, bottomUserCards);
                            if (finalCardCurrent.size() != 0 && containsAnyCards == 0) {
                                return chooseDiscardCard(finalCardCurrent);
                            }
                            return selectPlayableCard(discardCards, playerIndex, kCards, cCards, fCards, lCards, playerCards, sortedCardsTwo);
                        }
                        return selectPlayableCard(discardCards, playerIndex, kCards, cCards, fCards, lCards, playerCards, sortedCardsTwo);
                    }
                    if (playerIndex == ConnectionManager.clientSeat) {
                        if (charkatCards.size() != 0) {
                            int containsAnyCards = 0;
                            if (containsAnyCard(charkatCards, playedCards) || containsAnyCard(charkatCards, bottomCards)) {
                                containsAnyCards = 1;
                            } else {
                                containsAnyCards = 0;
                            }

                            ArrayList finalCardCurrent = selectCardsOfSuits(playerCards, charkatCards);
                            if (finalCardCurrent.size() != 0 && containsAnyCards == 0) {
                                return chooseDiscardCard(finalCardCurrent);
                            }
                            return selectPlayableCard(discardCards, playerIndex, kCards, cCards, fCards, lCards, playerCards, sortedCardsTwo);
                        }
                        return selectPlayableCard(discardCards, playerIndex, kCards, cCards, fCards, lCards, playerCards, sortedCardsTwo);
                    }
                    // With four players, only userIndexCount and clientSeat get list checks. Any
                    // other seat leads through chooseDiscardCard over the whole hand.
                    return chooseDiscardCard(playerCards);
                }
                // Any count other than four uses this layout. Each named seat tests up to two
                // lists in order and leads from the first one that yields cards with no
                // containsAnyCard hit. If neither does, selectPlayableCard decides with
                // discardCards, as it also does for seats not named here.
                if (playerIndex == ConnectionManager.clientSeat) {
                    if (bottomCards.size() != 0) {
                        int containsAnyCards = 0;
                        if (containsAnyCard(bottomCards, charkatCards) || containsAnyCard(bottomCards, dealtCards2) || containsAnyCard(bottomCards, discardCards2)) {
                            containsAnyCards = 1;
                        } else {
                            containsAnyCards = 0;
                        }

                        ArrayList finalCardCurrent = selectCardsOfSuits(playerCards, bottomCards);
                        if (finalCardCurrent.size() != 0 && containsAnyCards == 0) {
                            return chooseDiscardCard(finalCardCurrent);
                        }
                    }
                    if (playedCards.size() != 0) {
                        int containsAnyCards = 0;
                        if (containsAnyCard(playedCards, charkatCards) || containsAnyCard(playedCards, dealtCards2) || containsAnyCard(playedCards, discardCards2)) {
                            containsAnyCards = 1;
                        } else {
                            containsAnyCards = 0;
                        }

                        ArrayList finalCardCurrent = selectCardsOfSuits(playerCards, playedCards);
                        if (finalCardCurrent.size() != 0 && containsAnyCards == 0) {
                            return chooseDiscardCard(finalCardCurrent);
                        }
                    }
                    return selectPlayableCard(discardCards, playerIndex, kCards, cCards, fCards, lCards, playerCards, sortedCardsTwo);
                }
                if (playerIndex == ConnectionManager.tableSeat) {
                    if (bottomUserCards.size() != 0) {
                        int containsAnyCards = 0;
                        if (containsAnyCard(bottomUserCards, charkatCards) || containsAnyCard(bottomUserCards, dealtCards2) || containsAnyCard(bottomUserCards, discardCards2)) {
                            containsAnyCards = 1;
                        } else {
                            containsAnyCards = 0;
                        }

                        ArrayList finalCardCurrent = selectCardsOfSuits(playerCards, bottomUserCards);
                        if (finalCardCurrent.size() != 0 && containsAnyCards == 0) {
                            return chooseDiscardCard(finalCardCurrent);
                        }
                    }
                    if (bottomCards.size() != 0) {
                        int containsAnyCards = 0;
                        if (containsAnyCard(bottomCards, charkatCards) || containsAnyCard(bottomCards, dealtCards2) || containsAnyCard(bottomCards, discardCards2)) {
                            containsAnyCards = 1;
                        } else {
                            containsAnyCards = 0;
                        }

                        ArrayList finalCardCurrent = selectCardsOfSuits(playerCards, bottomCards);
                        if (finalCardCurrent.size() != 0 && containsAnyCards == 0) {
                            return chooseDiscardCard(finalCardCurrent);
                        }
                    }
                    return selectPlayableCard(discardCards, playerIndex, kCards, cCards, fCards, lCards, playerCards, sortedCardsTwo);
                }
                if (playerIndex == ConnectionManager.serverSeat) {
                    if (bottomUserCards.size() != 0) {
                        int containsAnyCards = 0;
                        if (containsAnyCard(bottomUserCards, charkatCards) || containsAnyCard(bottomUserCards, dealtCards2) || containsAnyCard(bottomUserCards, discardCards2)) {
                            containsAnyCards = 1;
                        } else {
                            containsAnyCards = 0;
                        }

                        ArrayList finalCardCurrent = selectCardsOfSuits(playerCards, bottomUserCards);
                        if (finalCardCurrent.size() != 0 && containsAnyCards == 0) {
                            return chooseDiscardCard(finalCardCurrent);
                        }
                    }
                    if (playedCards.size() != 0) {
                        int containsAnyCards = 0;
                        if (containsAnyCard(playedCards, charkatCards) || containsAnyCard(playedCards, dealtCards2) || containsAnyCard(playedCards, discardCards2)) {
                            containsAnyCards = 1;
                        } else {
                            containsAnyCards = 0;
                        }

                        ArrayList finalCardCurrent = selectCardsOfSuits(playerCards, playedCards);
                        if (finalCardCurrent.size() != 0 && containsAnyCards == 0) {
                            return chooseDiscardCard(finalCardCurrent);
                        }
                    }
                    return selectPlayableCard(discardCards, playerIndex, kCards, cCards, fCards, lCards, playerCards, sortedCardsTwo);
                }
                return selectPlayableCard(discardCards, playerIndex, kCards, cCards, fCards, lCards, playerCards, sortedCardsTwo);
            }
            // isPlayableCard is false from here on, so selectPlayableCard gets handCards instead
            // of discardCards. With four players only tableSeat and serverSeat run list checks.
            // Other seats lead through chooseDiscardCard.
            if (GameState.getInstance().playersInGame == 4) {
                if (playerIndex == ConnectionManager.tableSeat) {
                    if (bottomCards.size() != 0) {
                        int containsAnyCards = 0;
                        if (containsAnyCard(bottomCards, bottomUserCards) || containsAnyCard(bottomCards, charkatCards)) {
                            containsAnyCards = 1;
                        } else {
                            containsAnyCards = 0;
                        }

                        ArrayList finalCardCurrent = selectCardsOfSuits(playerCards, bottomCards);
                        if (finalCardCurrent.size() != 0 && containsAnyCards == 0) {
                            return chooseDiscardCard(finalCardCurrent);
                        }
                        return selectPlayableCard(handCards, playerIndex, kCards, cCards, fCards, lCards, playerCards, sortedCardsTwo);
                    }
                    return selectPlayableCard(handCards, playerIndex, kCards, cCards, fCards, lCards, playerCards, sortedCardsTwo);
                }
                if (playerIndex == ConnectionManager.serverSeat) {
                    if (playedCards.size() != 0) {
                        int containsAnyCards = 0;
                        if (containsAnyCard(playedCards, bottomUserCards) || containsAnyCard(playedCards, charkatCards)) {
                            containsAnyCards = 1;
                        } else {
                            containsAnyCards = 0;
                        }

                        ArrayList finalCardCurrent = selectCardsOfSuits(playerCards, playedCards);
                        if (finalCardCurrent.size() != 0 && containsAnyCards == 0) {
                            return chooseDiscardCard(finalCardCurrent);
                        }
                        return selectPlayableCard(handCards, playerIndex, kCards, cCards, fCards, lCards, playerCards, sortedCardsTwo);
                    }
                    return selectPlayableCard(handCards, playerIndex, kCards, cCards, fCards, lCards, playerCards, sortedCardsTwo);
                }
                return chooseDiscardCard(playerCards);
            }
            // Six-player layout without isPlayableCard. userIndexCount, seatIndex and roomSeat
            // each check two lists before falling back to selectPlayableCard with handCards. A
            // seat not named here gets no return from this block and reaches the lowest-card
            // fallback at the end.
            if (playerIndex == ConnectionManager.userIndexCount) {
                if (dealtCards2.size() != 0) {
                    int containsAnyCards = 0;
                    if (containsAnyCard(dealtCards2, bottomUserCards) || containsAnyCard(dealtCards2, playedCards) || containsAnyCard(dealtCards2, bottomCards)) {
                        containsAnyCards = 1;
                    } else {
                        containsAnyCards = 0;
                    }

                    ArrayList finalCardCurrent = selectCardsOfSuits(playerCards, dealtCards2);
                    if (finalCardCurrent.size() != 0 && containsAnyCards == 0) {
                        return chooseDiscardCard(finalCardCurrent);
                    }
                }
                if (discardCards2.size() != 0) {
                    int containsAnyCards = 0;
                    if (containsAnyCard(discardCards2, bottomUserCards) || containsAnyCard(discardCards2, playedCards) || containsAnyCard(discardCards2, bottomCards)) {
                        containsAnyCards = 1;
                    } else {
                        containsAnyCards = 0;
                    }

                    ArrayList finalCardCurrent = selectCardsOfSuits(playerCards, discardCards2);
                    if (finalCardCurrent.size() != 0 && containsAnyCards == 0) {
                        return chooseDiscardCard(finalCardCurrent);
                    }
                }
                return selectPlayableCard(handCards, playerIndex, kCards, cCards, fCards, lCards, playerCards, sortedCardsTwo);
            }
            if (playerIndex == ConnectionManager.seatIndex) {
                if (charkatCards.size() != 0) {
                    int containsAnyCards = 0;
                    if (containsAnyCard(charkatCards, bottomUserCards) || containsAnyCard(charkatCards, playedCards) || containsAnyCard(charkatCards, bottomCards)) {
                        containsAnyCards = 1;
                    } else {
                        containsAnyCards = 0;
                    }

                    ArrayList finalCardCurrent = selectCardsOfSuits(playerCards, charkatCards);
                    if (finalCardCurrent.size() != 0 && containsAnyCards == 0) {
                        return chooseDiscardCard(finalCardCurrent);
                    }
                }
                if (discardCards2.size() != 0) {
                    int containsAnyCards = 0;
                    if (containsAnyCard(discardCards2, bottomUserCards) || containsAnyCard(discardCards2, playedCards) || containsAnyCard(discardCards2, bottomCards)) {
                        containsAnyCards = 1;
                    } else {
                        containsAnyCards = 0;
                    }

                    ArrayList finalCardCurrent = selectCardsOfSuits(playerCards, discardCards2);
                    if (finalCardCurrent.size() != 0 && containsAnyCards == 0) {
                        return chooseDiscardCard(finalCardCurrent);
                    }
                }
                return selectPlayableCard(handCards, playerIndex, kCards, cCards, fCards, lCards, playerCards, sortedCardsTwo);
            }
            if (playerIndex == ConnectionManager.roomSeat) {
                if (charkatCards.size() != 0) {
                    int containsAnyCards = 0;
                    if (containsAnyCard(charkatCards, bottomUserCards) || containsAnyCard(charkatCards, playedCards) || containsAnyCard(charkatCards, bottomCards)) {
                        containsAnyCards = 1;
                    } else {
                        containsAnyCards = 0;
                    }
                    ArrayList finalCardCurrent = selectCardsOfSuits(playerCards, charkatCards);
                    if (finalCardCurrent.size() != 0 && containsAnyCards == 0) {
                        return chooseDiscardCard(finalCardCurrent);
                    }
                }
                if (dealtCards2.size() != 0) {
                    int containsAnyCards = 0;
                    if (containsAnyCard(dealtCards2, bottomUserCards) || containsAnyCard(dealtCards2, playedCards) || containsAnyCard(dealtCards2, bottomCards)) {
                        containsAnyCards = 1;
                    } else {
                        containsAnyCards = 0;
                    }
                    ArrayList finalCardCurrent = selectCardsOfSuits(playerCards, dealtCards2);
                    if (finalCardCurrent.size() != 0 && containsAnyCards == 0) {
                        return chooseDiscardCard(finalCardCurrent);
                    }
                }
                return selectPlayableCard(handCards, playerIndex, kCards, cCards, fCards, lCards, playerCards, sortedCardsTwo);
            }
        } else if (PlayingActivityMultiPlayer.seatList.size() == 1) {
            String royalType = ((MeldGroup) PlayingActivityMultiPlayer.seatList.get(0)).getSuit();
            Card mainCard = ((MeldGroup) PlayingActivityMultiPlayer.seatList.get(0)).getCard();
            // Cards of the lead suit held by the player
            ArrayList finalCardsSuits = new ArrayList<>();
            Log.d("RoundType", royalType + "  " + PlayingActivityMultiPlayer.seatList.size() + "  "
                    + ((MeldGroup) PlayingActivityMultiPlayer.seatList.get(0)).getSuit());
            // The size checks mean that a void, or an unknown lead suit, leaves finalCardsSuits
            // empty. In team play that empty list is what sends the seat into the trump logic
            // below.
            if (royalType.contentEquals("k") && kCards.size() > 0) {
                finalCardsSuits.addAll(kCards);
            } else if (royalType.contentEquals("l") && lCards.size() > 0) {
                finalCardsSuits.addAll(lCards);
            } else if (royalType.contentEquals("f") && fCards.size() > 0) {
                finalCardsSuits.addAll(fCards);
            } else if (royalType.contentEquals("c") && cCards.size() > 0) {
                finalCardsSuits.addAll(cCards);
            }
            Collections.sort(finalCardsSuits);
            // Team play, second to act. A lone lead-suit card is forced. Over a led ten, the first
            // sorted card is played when it is above 10. Otherwise the seat plays the last sorted
            // non-ten that reaches the lead rank, or else the lowest.
            if (GameState.getInstance().teamPlay) {
                if (finalCardsSuits.size() > 0) {
                    if (finalCardsSuits.size() == 1) {
                        return (Card) finalCardsSuits.get(0);
                    }
                    // Example: the lead is rank 10 and the first sorted lead-suit card is 12, so
                    // the 12 is played at once.
                    if (mainCard.getRank() == 10 && ((Card) finalCardsSuits.get(0)).getRank() > 10) {
                        return (Card) finalCardsSuits.get(0);
                    }
                    int secondHigh = -1;
                    // secondHigh ends as the last qualifying index, not the first, and tens never
                    // qualify. Example: lead 11 with cards 9, 12, 14 at indexes 0 to 2 gives index
                    // 2.
                    for (int i = 0; i < finalCardsSuits.size(); i++) {
                        if (((Card) finalCardsSuits.get(i)).getRank() >= mainCard.getRank()
                                && ((Card) finalCardsSuits.get(i)).getRank() != 10) {
                            secondHigh = i;
                        }
                    }
                    if (secondHigh != -1) {
                        return (Card) finalCardsSuits.get(secondHigh);
                    }
                    return findLowestCard(finalCardsSuits);
                }
                if (playerCards.size() == 1) {
                    return (Card) playerCards.get(0);
                }
                ArrayList trumpCardList1 = new ArrayList<>();
                ArrayList ten_trumpCards = new ArrayList<>();
                // ten_trumpCards gathers the tens of trumpSuit in hand, in hand order.
                for (int i = 0; i < playerCards.size(); i++) {
                    if (((Card) playerCards.get(i)).getRank() == 10
                            && !((Card) playerCards.get(i)).getSuit().equals(GameState.getInstance().trumpSuit)) {
                        trumpCardList1.add((Card) playerCards.get(i));
                    }
                    if (((Card) playerCards.get(i)).getRank() == 10
                            && ((Card) playerCards.get(i)).getSuit().equals(GameState.getInstance().trumpSuit)) {
                        ten_trumpCards.add((Card) playerCards.get(i));
                    }
                }
                // A trump ten is played only when canPlayCard accepts it for this lead suit. The
                // first one found is used.
                if (ten_trumpCards.size() > 0 && canPlayCard(playerIndex, royalType)) {
                    return (Card) ten_trumpCards.get(0);
                }
                // Over a led ten, a seat holding trumps plays findHighestCard of its trumps.
                if (mainCard.getRank() == 10 && finalCard.size() > 0) {
                    return findHighestCard(finalCard);
                }
                int ten_suit_count = 0;
                // Counts tens of the lead suit already in tableCards. The seat trumps high while
                // tenCount minus that count is not zero, and low once it reaches zero. Example:
                // tenCount 1 with one lead-suit ten in tableCards gives 0, so findLowestCard is
                // used.
                for (int i = 0; i < tableCards.size(); i++) {
                    if (((Card) tableCards.get(i)).getRank() == 10 && ((Card) tableCards.get(i)).getSuit().equals(royalType)) {
                        ten_suit_count++;
                    }
                }
                if (finalCard.size() > 0) {
                    if (GameState.getInstance().tenCount - ten_suit_count != 0) {
                        return findHighestCard(finalCard);
                    }
                    return findLowestCard(finalCard);
                }
                return chooseDiscardCard(playerCards);
            }
            // Non-team play, second to act, holding the lead suit. A seat void in the lead suit
            // gets no branch here and ends at the lowest card in hand.
            if (finalCardsSuits.size() > 0) {
                if (finalCardsSuits.size() == 1) {
                    // A seat forced to follow with its only lead-suit card, a ten, records that
                    // suit without duplicates. It goes into handCards when isPlayableCard holds
                    // and into discardCards when it does not. The lead branch reads these lists
                    // the other way round: discardCards when isPlayableCard holds, handCards
                    // otherwise. Changing either side alone breaks that pairing.
                    if (((Card) finalCardsSuits.get(0)).getRank() == 10) {
                        if (isPlayableCard(playerIndex)) {
                            if (!containsString(((Card) finalCardsSuits.get(0)).getSuit(), handCards)) {
                                handCards.add(((Card) finalCardsSuits.get(0)).getSuit());
                            }
                        } else if (!containsString(((Card) finalCardsSuits.get(0)).getSuit(), discardCards)) {
                            discardCards.add(((Card) finalCardsSuits.get(0)).getSuit());
                        }
                        Log.d("YourTeamThowCard", "" + handCards);
                        Log.d("OppeTeamThowCard", "" + discardCards);
                    }
                    return (Card) finalCardsSuits.get(0);
                }
                // createCardFromSuit takes "suit-rank", so royalType + "-14" is the lead suit's
                // 14. Over a led 14 or 10, holding that card means it is played first.
                if ((mainCard.getRank() == 14 || mainCard.getRank() == 10)
                        && Card.containsCard(finalCardsSuits, createCardFromSuit(royalType + "-14"))) {
                    for (int i = 0; i < finalCardsSuits.size(); i++) {
                        if (((Card) finalCardsSuits.get(i)).getRank() == 14) {
                            return (Card) finalCardsSuits.get(i);
                        }
                    }
                }
                // Over a led ten with no 14 held, pickCard chooses among the lead-suit cards.
                if (mainCard.getRank() == 10) {
                    return pickCard(finalCardsSuits);
                }
                // Over any other lead, the held 14 is played only when canMeldWith accepts it
                // against the lead-suit cards.
                if (Card.containsCard(finalCardsSuits, createCardFromSuit(royalType + "-14"))
                        && canMeldWith(createCardFromSuit(royalType + "-14"), finalCardsSuits)) {
                    for (int i = 0; i < finalCardsSuits.size(); i++) {
                        if (((Card) finalCardsSuits.get(i)).getRank() == 14) {
                            return (Card) finalCardsSuits.get(i);
                        }
                    }
                }
                // Above 10, the seat plays the last sorted non-ten that reaches the lead rank.
                // Example: lead 12 with cards 8, 10, 13 gives the 13. With only 8 and 10 it plays
                // findLowestCard.
                if (mainCard.getRank() > 10) {
                    int targetRank = mainCard.getRank();
                    int findHighest = -1;
                    for (int i = 0; i < finalCardsSuits.size(); i++) {
                        if (((Card) finalCardsSuits.get(i)).getRank() >= targetRank
                                && ((Card) finalCardsSuits.get(i)).getRank() != 10) {
                            findHighest = i;
                        }
                    }
                    if (findHighest != -1) {
                        return (Card) finalCardsSuits.get(findHighest);
                    }
                    return findLowestCard(finalCardsSuits);
                }
                // Only leads below 10 reach this point, because 10 and above have returned. With
                // visible card ids the first sorted card above 10 is played. Otherwise the reverse
                // scan below takes the last one.
                if (getVisibleCardIds(playerIndex).size() > 0) {
                    for (int i = 0; i < finalCardsSuits.size(); i++) {
                        if (((Card) finalCardsSuits.get(i)).getRank() > 10) {
                            Log.d("msg_15", "" + finalCardsSuits.get(i));
                            return (Card) finalCardsSuits.get(i);
                        }
                    }
                }
                if (mainCard.getRank() < 10) {
                    for (int i = finalCardsSuits.size() - 1; i >= 0; i--) {
                        if (((Card) finalCardsSuits.get(i)).getRank() > 10) {
                            return (Card) finalCardsSuits.get(i);
                        }
                    }
                    return findLowestCard(finalCardsSuits);
                }
            }
        } else if (PlayingActivityMultiPlayer.seatList.size() == 2) {
            // Two cards are on the trick. firstCard led, secondCard followed, and royalType is the
            // lead suit.
            String royalType = ((MeldGroup) PlayingActivityMultiPlayer.seatList.get(0)).getSuit();
            Card firstCard = ((MeldGroup) PlayingActivityMultiPlayer.seatList.get(0)).getCard();
            Card secondCard = ((MeldGroup) PlayingActivityMultiPlayer.seatList.get(1)).getCard();
            ArrayList finalCardsSuits = new ArrayList<>();
            Log.d("RoundType", royalType + "  " + PlayingActivityMultiPlayer.seatList.size() + "  "
                    + ((MeldGroup) PlayingActivityMultiPlayer.seatList.get(0)).getSuit());
            if (royalType.contentEquals("k") && kCards.size() > 0) {
                finalCardsSuits.addAll(kCards);
            } else if (royalType.contentEquals("l") && lCards.size() > 0) {
                finalCardsSuits.addAll(lCards);
            } else if (royalType.contentEquals("f") && fCards.size() > 0) {
                finalCardsSuits.addAll(fCards);
            } else if (royalType.contentEquals("c") && cCards.size() > 0) {
                finalCardsSuits.addAll(cCards);
            }
            Collections.sort(finalCardsSuits);

            if (!GameState.getInstance().teamPlay) {
                // Card currently winning the trick
                Card maxCard = null;
                for (int i = 0; i < PlayingActivityMultiPlayer.seatList.size(); i++) {
                    // Without team play, the lead suit plays the part of trump in this winner
                    // search. A lead-suit card displaces an off-suit leader, and an off-suit card
                    // never displaces anything. Within the leading suit the test is >=, so a later
                    // card of equal rank takes over. The trailing null check makes entry 0 the
                    // first maxCard.
                    if (maxCard != null && (((MeldGroup) PlayingActivityMultiPlayer.seatList.get(i)).toString()
                            .contentEquals(royalType + "-14") || ((MeldGroup) PlayingActivityMultiPlayer.seatList.get(i)).getRank()
                            == 14
                            && ((MeldGroup) PlayingActivityMultiPlayer.seatList.get(i)).getSuit().contentEquals(maxCard.getSuit())
                            || ((MeldGroup) PlayingActivityMultiPlayer.seatList.get(i)).getRank() >= maxCard.getRank()
                            && ((MeldGroup) PlayingActivityMultiPlayer.seatList.get(i)).getSuit().contentEquals(maxCard.getSuit())
                            || ((MeldGroup) PlayingActivityMultiPlayer.seatList.get(i)).getSuit().contentEquals(royalType)
                            && !maxCard.getSuit().contentEquals(royalType)) || maxCard == null) {
                        maxCard = ((MeldGroup) PlayingActivityMultiPlayer.seatList.get(i)).getCard();
                    }
                }
                // A non-team seat void in the lead suit gets no branch in this position and ends
                // at the lowest card in hand.
                if (finalCardsSuits.size() > 0) {
                    if (finalCardsSuits.size() == 1) {
                        // Same lone-ten bookkeeping as in the one-card position. The five copies
                        // write the same lists under the same isPlayableCard test and must stay in
                        // step.
                        if (((Card) finalCardsSuits.get(0)).getRank() == 10) {
                            if (isPlayableCard(playerIndex)) {
                                if (!containsString(((Card) finalCardsSuits.get(0)).getSuit(), handCards)) {
                                    handCards.add(((Card) finalCardsSuits.get(0)).getSuit());
                                }
                            } else if (!containsString(((Card) finalCardsSuits.get(0)).getSuit(), discardCards)) {
                                discardCards.add(((Card) finalCardsSuits.get(0)).getSuit());
                            }
                            Log.d("YourTeamThowCard", "" + handCards);
                            Log.d("OppeTeamThowCard", "" + discardCards);
                        }
                        return (Card) finalCardsSuits.get(0);
                    }
                    if (firstCard.getRank() == 10) {
                        for (int i = 0; i < finalCardsSuits.size(); i++) {
                            if (((Card) finalCardsSuits.get(i)).getRank() >= secondCard.getRank()
                                    && ((Card) finalCardsSuits.get(i)).getRank() != 10) {
                                return (Card) finalCardsSuits.get(0);
                            }
                        }
                    }
                    // When secondCard is a ten: over a led 14 the seat plays low. It plays its own
                    // ten only when some card in tableCards beats the 14 and findLowestCard
                    // already returns a 14. Otherwise the card currently winning decides between
                    // the first sorted card and the lowest.
                    if (secondCard.getRank() == 10) {
                        if (firstCard.getRank() == 14) {
                            Boolean firstCardBeaten = Boolean.FALSE;
                            for (int i = 0; i < tableCards.size(); i++) {
                                if (((Card) tableCards.get(i)).beats(firstCard)) {
                                    firstCardBeaten = Boolean.TRUE;
                                }
                            }
                            if (firstCardBeaten && findLowestCard(finalCardsSuits).getRank() == 14) {
                                for (int i = 0; i < finalCardsSuits.size(); i++) {
                                    if (((Card) finalCardsSuits.get(i)).getRank() == 10) {
                                        return (Card) finalCardsSuits.get(i);
                                    }
                                }
                            }
                            return findLowestCard(finalCardsSuits);
                        }
                        if (secondCard.beats(maxCard)) {
                            if (((Card) finalCardsSuits.get(0)).getRank() > 10) {
                                return (Card) finalCardsSuits.get(0);
                            }
                            return findLowestCard(finalCardsSuits);
                        }
                        if (firstCard.beats(maxCard)) {
                            if (((Card) finalCardsSuits.get(0)).getRank() >= firstCard.getRank()
                                    && ((Card) finalCardsSuits.get(0)).getRank() != 10) {
                                return (Card) finalCardsSuits.get(0);
                            }
                            return findLowestCard(finalCardsSuits);
                        }
                    }
                    // Leader ranked above follower. Over a led card above 10, the seat plays its
                    // lead-suit ten when it holds one and canMeldWith accepts the led card. Over a
                    // led card below 10, it plays the last sorted card above 10. Any other case
                    // plays low.
                    if (firstCard.getRank() > secondCard.getRank()) {
                        if (firstCard.getRank() > 10
                                && Card.containsCard(finalCardsSuits, createCardFromSuit(royalType + "-10"))
                                && canMeldWith(firstCard, finalCardsSuits)) {
                            return (Card) finalCardsSuits.get(indexOfCard(createCardFromSuit(royalType + "-10"), finalCardsSuits));
                        }
                        if (firstCard.getRank() < 10) {
                            int highIndex = -1;
                            for (int i = 0; i < finalCardsSuits.size(); i++) {
                                if (((Card) finalCardsSuits.get(i)).getRank() > 10) {
                                    highIndex = i;
                                }
                            }
                            if (highIndex != -1) {
                                return (Card) finalCardsSuits.get(highIndex);
                            }
                            return findLowestCard(finalCardsSuits);
                        }
                        return findLowestCard(finalCardsSuits);
                    }
                    // Follower equal or higher. When hasTenCountOfSuit holds for the lead suit,
                    // the seat scans from the end for a card reaching maxCard's rank. Failing
                    // that, it plays the last sorted non-ten reaching secondCard's rank, or else
                    // the lowest.
                    if (firstCard.getRank() < secondCard.getRank() || firstCard.getRank() == secondCard.getRank()) {
                        if (hasTenCountOfSuit(royalType, playerCards)) {
                            for (int i = finalCardsSuits.size() - 1; i >= 0; i--) {
                                if (((Card) finalCardsSuits.get(i)).getRank() >= maxCard.getRank()) {
                                    return (Card) finalCardsSuits.get(i);
                                }
                            }
                        }
                        int highIndex = -1;
                        for (int i = 0; i < finalCardsSuits.size(); i++) {
                            if (((Card) finalCardsSuits.get(i)).getRank() >= secondCard.getRank()
                                    && ((Card) finalCardsSuits.get(i)).getRank() != 10) {
                                highIndex = i;
                            }
                        }
                        if (highIndex != -1) {
                            return (Card) finalCardsSuits.get(highIndex);
                        }
                        return findLowestCard(finalCardsSuits);
                    }
                }
            } else {
                // Team play, third to act. A single card returns before the winner search is run.
                if (playerCards.size() == 1) {
                    return (Card) playerCards.get(0);
                }
                Card maxCard = null;
                for (int i = 0; i < PlayingActivityMultiPlayer.seatList.size(); i++) {
                    // With team play the same winner rule runs on trumpSuit instead of the lead
                    // suit. Example: a lead of rank 13 followed by a trump of rank 2 makes the
                    // trump maxCard, because a trump displaces any non-trump leader whatever the
                    // ranks.
                    if (maxCard != null && (((MeldGroup) PlayingActivityMultiPlayer.seatList.get(i)).toString()
                            .contentEquals(GameState.getInstance().trumpSuit + "-14") || ((MeldGroup) PlayingActivityMultiPlayer.seatList.get(i))
                            .getRank() == 14
                            && ((MeldGroup) PlayingActivityMultiPlayer.seatList.get(i)).getSuit().contentEquals(maxCard.getSuit())
                            || ((MeldGroup) PlayingActivityMultiPlayer.seatList.get(i)).getRank() >= maxCard.getRank()
                            && ((MeldGroup) PlayingActivityMultiPlayer.seatList.get(i)).getSuit().contentEquals(maxCard.getSuit())
                            || ((MeldGroup) PlayingActivityMultiPlayer.seatList.get(i)).getSuit().contentEquals(GameState.getInstance().trumpSuit)
                            && !maxCard.getSuit().contentEquals(GameState.getInstance().trumpSuit)) || maxCard == null) {
                        maxCard = ((MeldGroup) PlayingActivityMultiPlayer.seatList.get(i)).getCard();
                    }
                }
                if (finalCardsSuits.size() > 0) {
                    if (finalCardsSuits.size() == 1) {
                        return (Card) finalCardsSuits.get(0);
                    }
                    // Holding the lead suit while the two trick cards differ in suit. Rank matters
                    // only when firstCard beats maxCard. Over a high lead the seat plays low, over
                    // a low lead the last card above 10, and over a led ten the first card above
                    // 10.
                    if (!firstCard.getSuit().equals(secondCard.getSuit())) {
                        if (firstCard.beats(maxCard)) {
                            if (firstCard.getRank() > 10) {
                                return findLowestCard(finalCardsSuits);
                            }
                            if (firstCard.getRank() < 10) {
                                for (int i = finalCardsSuits.size() - 1; i >= 0; i--) {
                                    if (((Card) finalCardsSuits.get(i)).getRank() > 10) {
                                        return (Card) finalCardsSuits.get(i);
                                    }
                                }
                            }
                            if (firstCard.getRank() == 10) {
                                for (int i = 0; i < finalCardsSuits.size(); i++) {
                                    if (((Card) finalCardsSuits.get(i)).getRank() > 10) {
                                        return (Card) finalCardsSuits.get(i);
                                    }
                                }
                            }
                            return findLowestCard(finalCardsSuits);
                        }
                        return findLowestCard(finalCardsSuits);
                    }
                    // Same-suit trick with secondCard winning. If neither trick card is a ten, the
                    // seat tries to reach secondCard's rank with a non-ten. If either is a ten, it
                    // plays the first sorted card.
                    if (secondCard.beats(maxCard)) {
                        if (secondCard.getRank() != 10 && firstCard.getRank() != 10) {
                            int highIndex = -1;
                            for (int i = 0; i < finalCardsSuits.size(); i++) {
                                if (((Card) finalCardsSuits.get(i)).getRank() >= secondCard.getRank()
                                        && ((Card) finalCardsSuits.get(i)).getRank() != 10) {
                                    highIndex = i;
                                }
                            }
                            if (highIndex != -1) {
                                return (Card) finalCardsSuits.get(highIndex);
                            }
                            for (int i = 0; i < finalCardsSuits.size(); i++) {
                                if (((Card) finalCardsSuits.get(i)).getRank() >= secondCard.getRank()
                                        && ((Card) finalCardsSuits.get(i)).getRank() != 10) {
                                    highIndex = i;
                                }
                            }
                            if (highIndex != -1) {
                                return (Card) finalCardsSuits.get(highIndex);
                            }
                            return findLowestCard(finalCardsSuits);
                        }
                        return (Card) finalCardsSuits.get(0);
                    }
                    // Lead card winning. Over a led ten, the seat plays the first card above 10.
                    // Over a high lead, it plays the lead-suit ten when canMeldWith accepts the
                    // lead. Otherwise it plays the first sorted card if canBeatCard holds, or else
                    // low. Over a low lead, it plays the last card above 10.
                    if (firstCard.beats(maxCard)) {
                        if (firstCard.getRank() == 10) {
                            for (int i = 0; i < finalCardsSuits.size(); i++) {
                                if (((Card) finalCardsSuits.get(i)).getRank() > 10) {
                                    return (Card) finalCardsSuits.get(i);
                                }
                            }
                        }
                        if (firstCard.getRank() > 10 && Card.containsCard(finalCardsSuits, createCardFromSuit(royalType + "-10"))
                                && canMeldWith(firstCard, finalCardsSuits)) {
                            return (Card) finalCardsSuits.get(indexOfCard(createCardFromSuit(royalType + "-10"), finalCardsSuits));
                        }
                        if (firstCard.getRank() > 10) {
                            if (canBeatCard(firstCard, finalCardsSuits)) {
                                return (Card) finalCardsSuits.get(0);
                            }
                            return findLowestCard(finalCardsSuits);
                        }
                        if (firstCard.getRank() < 10) {
                            for (int i = finalCardsSuits.size() - 1; i >= 0; i--) {
                                if (((Card) finalCardsSuits.get(i)).getRank() > 10) {
                                    return (Card) finalCardsSuits.get(i);
                                }
                            }
                        }
                        return findLowestCard(finalCardsSuits);
                    }
                } else if (firstCard.getSuit().equals(secondCard.getSuit())) {
                    // Void in the lead suit, and both trick cards share a suit.
                    if (firstCard.beats(maxCard)) {
                        // Winning trump lead. Over a trump 14 that canMeldWith accepts, the seat
                        // plays the first ten in hand of any suit. Otherwise it discards through
                        // chooseDiscardCard.
                        if (firstCard.getSuit().equals(GameState.getInstance().trumpSuit)) {
                            if (firstCard.getRank() == 14 && canMeldWith(createCardFromSuit(firstCard.getSuit() + "-14"), playerCards)) {
                                for (int i = 0; i < playerCards.size(); i++) {
                                    if (((Card) playerCards.get(i)).getRank() == 10) {
                                        return (Card) playerCards.get(i);
                                    }
                                }
                            }
                            return chooseDiscardCard(playerCards);
                        }
                        // With a ten on the trick, the seat plays its highest trump unless that
                        // trump is itself a ten.
                        if ((firstCard.getRank() == 10 || secondCard.getRank() == 10) && finalCard.size() > 0) {
                            Card highestTrump = findHighestCard(finalCard);
                            if (highestTrump.getRank() != 10) {
                                return highestTrump;
                            }
                        }
                        // Winning non-trump 14 that canMeldWith accepts. The seat checks its lists
                        // for the lead suit: one list per seat with four players, two with six.
                        // When all of them lack the lead suit it throws a non-trump ten first,
                        // then a trump ten, then a trump via chooseDiscardCard.
                        if (firstCard.getRank() == 14 && canMeldWith(createCardFromSuit(firstCard.getSuit() + "-14"), playerCards)) {
                            if (GameState.getInstance().playersInGame == 4
                                    ? playerIndex == ConnectionManager.tableSeat && !listHasSuit(charkatCards, royalType)
                                    || playerIndex == ConnectionManager.userIndexCount && !listHasSuit(bottomCards, royalType)
                                    || playerIndex == ConnectionManager.serverSeat && !listHasSuit(bottomUserCards, royalType)
                                    : playerIndex == ConnectionManager.seatIndex && !listHasSuit(playedCards, royalType) && !listHasSuit(bottomCards, royalType)
                                    || playerIndex == ConnectionManager.tableSeat && !listHasSuit(charkatCards, royalType) && !listHasSuit(discardCards2, royalType)
                                    || playerIndex == ConnectionManager.userIndexCount && !listHasSuit(bottomCards, royalType) && !listHasSuit(bottomUserCards, royalType)
                                    || playerIndex == ConnectionManager.serverSeat && !listHasSuit(discardCards2, royalType) && !listHasSuit(dealtCards2, royalType)
                                    || playerIndex == ConnectionManager.roomSeat && !listHasSuit(bottomUserCards, royalType) && !listHasSuit(playedCards, royalType)) {
                                ArrayList tenCards = new ArrayList<>();
                                ArrayList tenTrumpCards = new ArrayList<>();
                                for (int i = 0; i < playerCards.size(); i++) {
                                    if (((Card) playerCards.get(i)).getRank() == 10
                                            && !((Card) playerCards.get(i)).getSuit().equals(GameState.getInstance().trumpSuit)) {
                                        tenCards.add((Card) playerCards.get(i));
                                    } else if (((Card) playerCards.get(i)).getRank() == 10
                                            && ((Card) playerCards.get(i)).getSuit().equals(GameState.getInstance().trumpSuit)) {
                                        tenTrumpCards.add((Card) playerCards.get(i));
                                    }
                                }
                                if (tenCards.size() > 0) {
                                    return (Card) tenCards.get(0);
                                }
                                if (tenTrumpCards.size() > 0) {
                                    return (Card) tenTrumpCards.get(0);
                                }
                                if (finalCard.size() > 0) {
                                    return chooseDiscardCard(finalCard);
                                }
                            }
                            if (finalCard.size() > 0) {
                                return chooseDiscardCard(finalCard);
                            }
                            return chooseDiscardCard(playerCards);
                        }
                        // Winning lead above 10. The seat trumps with its last trump above 10 only
                        // if its lists lack trump and hold the lead suit. Any other case discards
                        // from the whole hand.
                        if (firstCard.getRank() > 10) {
                            if (finalCard.size() > 0) {
                                int highIndex = -1;
                                for (int i = 0; i < finalCard.size(); i++) {
                                    if (((Card) finalCard.get(i)).getRank() > 10) {
                                        highIndex = i;
                                    }
                                }
                                if (GameState.getInstance().playersInGame == 6) {
                                    if (playerIndex == ConnectionManager.userIndexCount && !listHasSuit(bottomCards, GameState.getInstance().trumpSuit) && listHasSuit(bottomCards, royalType)
                                            && !listHasSuit(bottomUserCards, GameState.getInstance().trumpSuit) && listHasSuit(bottomUserCards, royalType) && highIndex != -1) {
                                        return (Card) finalCard.get(highIndex);
                                    }
                                    if (playerIndex == ConnectionManager.seatIndex && !listHasSuit(playedCards, GameState.getInstance().trumpSuit) && listHasSuit(playedCards, royalType)
                                            && !listHasSuit(bottomCards, GameState.getInstance().trumpSuit) && listHasSuit(bottomCards, royalType) && highIndex != -1) {
                                        return (Card) finalCard.get(highIndex);
                                    }
                                    if (playerIndex == ConnectionManager.tableSeat && !listHasSuit(charkatCards, GameState.getInstance().trumpSuit) && listHasSuit(charkatCards, royalType)
                                            && !listHasSuit(discardCards2, GameState.getInstance().trumpSuit) && listHasSuit(discardCards2, royalType) && highIndex != -1) {
                                        return (Card) finalCard.get(highIndex);
                                    }
                                    if (playerIndex == ConnectionManager.serverSeat && !listHasSuit(discardCards2, GameState.getInstance().trumpSuit) && listHasSuit(discardCards2, royalType)
                                            && !listHasSuit(dealtCards2, GameState.getInstance().trumpSuit) && listHasSuit(dealtCards2, royalType) && highIndex != -1) {
                                        return (Card) finalCard.get(highIndex);
                                    }
                                    if (playerIndex == ConnectionManager.roomSeat && !listHasSuit(bottomUserCards, GameState.getInstance().trumpSuit) && listHasSuit(bottomUserCards, royalType)
                                            && !listHasSuit(playedCards, GameState.getInstance().trumpSuit) && listHasSuit(playedCards, royalType) && highIndex != -1) {
                                        return (Card) finalCard.get(highIndex);
                                    }
                                } else {
                                    if (playerIndex == ConnectionManager.userIndexCount && !listHasSuit(bottomCards, GameState.getInstance().trumpSuit) && listHasSuit(bottomCards, royalType) && highIndex != -1) {
                                        return (Card) finalCard.get(highIndex);
                                    }
                                    if (playerIndex == ConnectionManager.serverSeat && !listHasSuit(bottomUserCards, GameState.getInstance().trumpSuit) && listHasSuit(bottomUserCards, royalType) && highIndex != -1) {
                                        return (Card) finalCard.get(highIndex);
                                    }
                                    if (playerIndex == ConnectionManager.tableSeat && !listHasSuit(charkatCards, GameState.getInstance().trumpSuit) && listHasSuit(charkatCards, royalType) && highIndex != -1) {
                                        return (Card) finalCard.get(highIndex);
                                    }
                                }
                            }
                            return chooseDiscardCard(playerCards);
                        }
                        // Winning lead below 10. With no trump the seat discards, a single trump
                        // is played, and with hasStrongHand the seat plays its last non-ten trump.
                        if (firstCard.getRank() < 10) {
                            if (finalCard.size() <= 0) {
                                return chooseDiscardCard(playerCards);
                            }
                            if (finalCard.size() == 1) {
                                return (Card) finalCard.get(0);
                            }
                            if (hasStrongHand(playerCards)) {
                                for (int i = finalCard.size() - 1; i >= 0; i--) {
                                    if (((Card) finalCard.get(i)).getRank() != 10) {
                                        Log.d("msg_76", "" + finalCard.get(i));
                                        return (Card) finalCard.get(i);
                                    }
                                }
                            }
                        }
                        return chooseDiscardCard(playerCards);
                    }
                    // Lead not winning and the shared suit is not trump. A seat holding the trump
                    // ten plays it when its lists show no lead suit, and otherwise plays its
                    // lowest trump. Without that ten, shouldPlayFirstTrump chooses between the
                    // first sorted trump and the lowest.
                    if (!secondCard.getSuit().equals(GameState.getInstance().trumpSuit)) {
                        if (finalCard.size() > 0) {
                            if (Card.containsCard(finalCard, createCardFromSuit(GameState.getInstance().trumpSuit + "-10"))) {
                                if (GameState.getInstance().playersInGame == 6) {
                                    if (playerIndex == ConnectionManager.seatIndex && !listHasSuit(playedCards, royalType) && !listHasSuit(bottomCards, royalType)) {
                                        return (Card) finalCard.get(indexOfCard(createCardFromSuit(GameState.getInstance().trumpSuit + "-10"), finalCard));
                                    }
                                    if (playerIndex == ConnectionManager.tableSeat && !listHasSuit(charkatCards, royalType) && !listHasSuit(discardCards2, royalType)) {
                                        return (Card) finalCard.get(indexOfCard(createCardFromSuit(GameState.getInstance().trumpSuit + "-10"), finalCard));
                                    }
                                    if (playerIndex == ConnectionManager.userIndexCount && !listHasSuit(bottomCards, royalType) && !listHasSuit(bottomUserCards, royalType)) {
                                        return (Card) finalCard.get(indexOfCard(createCardFromSuit(GameState.getInstance().trumpSuit + "-10"), finalCard));
                                    }
                                    if (playerIndex == ConnectionManager.serverSeat && !listHasSuit(discardCards2, royalType) && !listHasSuit(dealtCards2, royalType)) {
                                        return (Card) finalCard.get(indexOfCard(createCardFromSuit(GameState.getInstance().trumpSuit + "-10"), finalCard));
                                    }
                                    if (playerIndex == ConnectionManager.roomSeat && !listHasSuit(bottomUserCards, royalType) && !listHasSuit(playedCards, royalType)) {
                                        return (Card) finalCard.get(indexOfCard(createCardFromSuit(GameState.getInstance().trumpSuit + "-10"), finalCard));
                                    }
                                } else {
                                    if (playerIndex == ConnectionManager.tableSeat && !listHasSuit(charkatCards, royalType)) {
                                        return (Card) finalCard.get(indexOfCard(createCardFromSuit(GameState.getInstance().trumpSuit + "-10"), finalCard));
                                    }
                                    if (playerIndex == ConnectionManager.serverSeat && !listHasSuit(bottomUserCards, royalType)) {
                                        return (Card) finalCard.get(indexOfCard(createCardFromSuit(GameState.getInstance().trumpSuit + "-10"), finalCard));
                                    }
                                    if (playerIndex == ConnectionManager.userIndexCount && !listHasSuit(bottomCards, royalType)) {
                                        return (Card) finalCard.get(indexOfCard(createCardFromSuit(GameState.getInstance().trumpSuit + "-10"), finalCard));
                                    }
                                }
                                return findLowestCard(finalCard);
                            }
                            if (finalCard.size() > 0 && shouldPlayFirstTrump()) {
                                return (Card) finalCard.get(0);
                            }
                            return findLowestCard(finalCard);
                        }
                        return chooseDiscardCard(playerCards);
                    }
                    chooseDiscardCard(playerCards);
                } else {
                    // Void, and the two trick cards differ in suit.
                    if (firstCard.beats(maxCard)) {
                        // With a ten on the trick, the seat plays its first trump above 10, or
                        // else its first trump below 10. A trump ten alone is never chosen by
                        // these scans.
                        if ((firstCard.getRank() == 10 || secondCard.getRank() == 10) && finalCard.size() > 0) {
                            for (int i = 0; i < finalCard.size(); i++) {
                                if (((Card) finalCard.get(i)).getRank() != 10
                                        && ((Card) finalCard.get(i)).getRank() > 10) {
                                    return (Card) finalCard.get(i);
                                }
                            }
                            for (int i = 0; i < finalCard.size(); i++) {
                                if (((Card) finalCard.get(i)).getRank() != 10
                                        && ((Card) finalCard.get(i)).getRank() < 10) {
                                    return (Card) finalCard.get(i);
                                }
                            }
                        }
                        // Lead above 10 with four players. If this seat's list lacks the lead suit
                        // but holds trump, checkWinningMeld decides whether a ten is thrown.
                        // Otherwise, holding a ten of the lead or trump suit makes the seat play
                        // its last trump above 10.
                        if (firstCard.getRank() > 10 && GameState.getInstance().playersInGame == 4) {
                            if (playerIndex == ConnectionManager.serverSeat && !listHasSuit(bottomUserCards, royalType) && listHasSuit(bottomUserCards, GameState.getInstance().trumpSuit)
                                    || playerIndex == ConnectionManager.userIndexCount && !listHasSuit(bottomCards, royalType) && listHasSuit(bottomCards, GameState.getInstance().trumpSuit)
                                    || playerIndex == ConnectionManager.tableSeat && !listHasSuit(charkatCards, royalType) && listHasSuit(charkatCards, GameState.getInstance().trumpSuit)) {
                                int rank = firstCard.getRank();
                                boolean have_meld = false;
                                for (; rank < 15; rank++) {
                                    have_meld = !checkWinningMeld(createCardFromSuit(firstCard.getSuit() + "-" + rank), playerCards, true);
                                }
                                if (have_meld) {
                                    for (int i = 0; i < playerCards.size(); i++) {
                                        if (((Card) playerCards.get(i)).getRank() == 10) {
                                            Log.d("msg_90", "" + playerCards.get(i));
                                            return (Card) playerCards.get(i);
                                        }
                                    }
                                }
                            } else {
                                boolean hasLeadTen = hasTenCountOfSuit(royalType, playerCards);
                                boolean hasTrumpTen = hasTenCountOfSuit(GameState.getInstance().trumpSuit, playerCards);
                                if (hasLeadTen || hasTrumpTen) {
                                    for (int i = finalCard.size() - 1; i >= 0; i--) {
                                        if (((Card) finalCard.get(i)).getRank() > 10) {
                                            return (Card) finalCard.get(i);
                                        }
                                    }
                                }
                            }
                        }
                        return chooseDiscardCard(playerCards);
                    }
                    // secondCard winning. With no trump reaching maxCard's rank according to
                    // hasRankAtLeast, the seat discards. Otherwise findCardAtLeastRank picks the
                    // trump, or the lowest trump if it finds none.
                    if (secondCard.beats(maxCard)) {
                        if (finalCard.size() > 0) {
                            Log.e("Tomlin_HighestCard", "" + maxCard);
                            Log.e("Tomlin_TrumpCards", "" + finalCard);
                            if (!hasRankAtLeast(maxCard, finalCard)) {
                                return chooseDiscardCard(playerCards);
                            }
                            for (int i = 0; i < finalCard.size(); i++) {
                                if (((Card) finalCard.get(i)).getRank() >= maxCard.getRank()) {
                                    if (findCardAtLeastRank(finalCard, maxCard.getRank()) == null) {
                                        return findLowestCard(finalCard);
                                    }
                                    return findCardAtLeastRank(finalCard, maxCard.getRank());
                                }
                            }
                        }
                        return chooseDiscardCard(playerCards);
                    }
                }
            }
        } else if (PlayingActivityMultiPlayer.seatList.size() == 3 && GameState.getInstance().playersInGame == 6) {
            // Three cards are down in a six-player game. With four players, three cards down is
            // handled as the last-to-play position at the end.
            String royalType = ((MeldGroup) PlayingActivityMultiPlayer.seatList.get(0)).getSuit();
            Card firstCard = ((MeldGroup) PlayingActivityMultiPlayer.seatList.get(0)).getCard();
            Card secondCard = ((MeldGroup) PlayingActivityMultiPlayer.seatList.get(1)).getCard();
            Card thirdCard = ((MeldGroup) PlayingActivityMultiPlayer.seatList.get(2)).getCard();
            ArrayList finalCardsSuits = new ArrayList<>();
            Log.d("RoundType", royalType + "  " + PlayingActivityMultiPlayer.seatList.size() + "  "
                    + ((MeldGroup) PlayingActivityMultiPlayer.seatList.get(0)).getSuit());
            if (royalType.contentEquals("k") && kCards.size() > 0) {
                finalCardsSuits.addAll(kCards);
            } else if (royalType.contentEquals("l") && lCards.size() > 0) {
                finalCardsSuits.addAll(lCards);
            } else if (royalType.contentEquals("f") && fCards.size() > 0) {
                finalCardsSuits.addAll(fCards);
            } else if (royalType.contentEquals("c") && cCards.size() > 0) {
                finalCardsSuits.addAll(cCards);
            }
            Collections.sort(finalCardsSuits);

            if (!GameState.getInstance().teamPlay) {
                Card maxCard = null;
                for (int i = 0; i < PlayingActivityMultiPlayer.seatList.size(); i++) {
                    if (maxCard != null && (((MeldGroup) PlayingActivityMultiPlayer.seatList.get(i)).toString()
                            .contentEquals(royalType + "-14") || ((MeldGroup) PlayingActivityMultiPlayer.seatList.get(i)).getRank()
                            == 14 && ((MeldGroup) PlayingActivityMultiPlayer.seatList.get(i)).getSuit()
                            .contentEquals(maxCard.getSuit()) || ((MeldGroup) PlayingActivityMultiPlayer.seatList.get(i))
                            .getRank() >= maxCard.getRank() && ((MeldGroup) PlayingActivityMultiPlayer.seatList.get(i)).getSuit()
                            .contentEquals(maxCard.getSuit()) || ((MeldGroup) PlayingActivityMultiPlayer.seatList.get(i))
                            .getSuit().contentEquals(royalType) && !maxCard.getSuit().contentEquals(royalType)) || maxCard == null) {
                        maxCard = ((MeldGroup) PlayingActivityMultiPlayer.seatList.get(i)).getCard();
                    }
                }
                if (finalCardsSuits.size() > 0) {
                    if (finalCardsSuits.size() == 1) {
                        // Same lone-ten bookkeeping as in the other non-team follow positions.
                        // Keep the list choice tied to isPlayableCard exactly as there.
                        if (((Card) finalCardsSuits.get(0)).getRank() == 10) {
                            if (isPlayableCard(playerIndex)) {
                                if (!containsString(((Card) finalCardsSuits.get(0)).getSuit(), handCards)) {
                                    handCards.add(((Card) finalCardsSuits.get(0)).getSuit());
                                }
                            } else if (!containsString(((Card) finalCardsSuits.get(0)).getSuit(), discardCards)) {
                                discardCards.add(((Card) finalCardsSuits.get(0)).getSuit());
                            }
                            Log.d("YourTeamThowCard", "" + handCards);
                            Log.d("OppeTeamThowCard", "" + discardCards);
                        }
                        return (Card) finalCardsSuits.get(0);
                    }
                    // When the second card is a ten, the seat plays the last sorted card reaching
                    // firstCard's rank, tens included here, or else the lowest.
                    if (secondCard.getRank() == 10) {
                        int highIndex = -1;
                        for (int i = 0; i < finalCardsSuits.size(); i++) {
                            if (((Card) finalCardsSuits.get(i)).getRank() >= firstCard.getRank()) {
                                highIndex = i;
                            }
                        }
                        if (highIndex != -1) {
                            return (Card) finalCardsSuits.get(highIndex);
                        }
                        return findLowestCard(finalCardsSuits);
                    }
                    // A ten at index 0 or 2. Over a second card of 14 the seat plays low. If the
                    // first or third card is winning, it plays the first sorted card when above
                    // 10, or else low. If the second is winning, it plays the first sorted card
                    // when that reaches the second card's rank, or else low.
                    if (firstCard.getRank() == 10 || thirdCard.getRank() == 10) {
                        if (secondCard.getRank() == 14) {
                            return findLowestCard(finalCardsSuits);
                        }
                        if (firstCard.beats(maxCard) || thirdCard.beats(maxCard)) {
                            if (((Card) finalCardsSuits.get(0)).getRank() > 10) {
                                return (Card) finalCardsSuits.get(0);
                            }
                            return findLowestCard(finalCardsSuits);
                        }
                        if (secondCard.beats(maxCard)) {
                            if (((Card) finalCardsSuits.get(0)).getRank() >= secondCard.getRank()) {
                                return (Card) finalCardsSuits.get(0);
                            }
                            return findLowestCard(finalCardsSuits);
                        }
                    }
                    // Winners are tested from the newest card back. The first one found beating
                    // maxCard decides, and the later tests are skipped.
                    if (thirdCard.beats(maxCard)) {
                        int highIndex = -1;
                        for (int i = 0; i < finalCardsSuits.size(); i++) {
                            if (((Card) finalCardsSuits.get(i)).getRank() >= thirdCard.getRank()) {
                                highIndex = i;
                            }
                        }
                        if (highIndex != -1) {
                            return (Card) finalCardsSuits.get(highIndex);
                        }
                        return findLowestCard(finalCardsSuits);
                    }
                    // secondCard winning. Over a card above 10, the seat plays the lead-suit ten
                    // from the whole hand when canMeldWith accepts. Over a card below 10, it plays
                    // findHighestRankedCard if that is above 10. Over a high card it otherwise
                    // plays the last card strictly above it, or else the lowest.
                    if (secondCard.beats(maxCard)) {
                        if (secondCard.getRank() > 10) {
                            Card ten_card1 = createCardFromSuit(royalType + "-10");
                            if (Card.containsCard(playerCards, ten_card1) && canMeldWith(secondCard, playerCards)) {
                                return (Card) playerCards.get(indexOfCard(createCardFromSuit(royalType + "-10"), playerCards));
                            }
                        }
                        if (secondCard.getRank() < 10) {
                            Card higher_card = findHighestRankedCard(finalCardsSuits);
                            if (higher_card.getRank() > 10) {
                                return higher_card;
                            }
                        }
                        if (secondCard.getRank() > 10) {
                            int highest_meld = -1;
                            int ranked_card = -1;
                            for (int i = 0; i < finalCardsSuits.size(); i++) {
                                if (((Card) finalCardsSuits.get(i)).getRank() > secondCard.getRank()) {
                                    highest_meld = ((Card) finalCardsSuits.get(i)).getRank();
                                    ranked_card = i;
                                }
                            }
                            if (highest_meld != -1) {
                                return (Card) finalCardsSuits.get(ranked_card);
                            }
                            return findLowestCard(finalCardsSuits);
                        }
                        return findLowestCard(finalCardsSuits);
                    }
                    // Lead card winning: the seat plays the first sorted non-ten reaching its
                    // rank, or else the lowest.
                    if (firstCard.beats(maxCard)) {
                        for (int i = 0; i < finalCardsSuits.size(); i++) {
                            if (((Card) finalCardsSuits.get(i)).getRank() >= firstCard.getRank()
                                    && ((Card) finalCardsSuits.get(i)).getRank() != 10) {
                                return (Card) finalCardsSuits.get(i);
                            }
                        }
                        return findLowestCard(finalCardsSuits);
                    }
                }
            } else {
                if (playerCards.size() == 1) {
                    return (Card) playerCards.get(0);
                }
                Card maxCard = null;
                int winnerSeat = 0;
                for (int i = 0; i < PlayingActivityMultiPlayer.seatList.size(); i++) {
                    if (maxCard != null && (((MeldGroup) PlayingActivityMultiPlayer.seatList.get(i)).toString()
                            .contentEquals(GameState.getInstance().trumpSuit + "-14")
                            || ((MeldGroup) PlayingActivityMultiPlayer.seatList.get(i)).getRank() == 14
                            && ((MeldGroup) PlayingActivityMultiPlayer.seatList.get(i)).getSuit()
                            .contentEquals(maxCard.getSuit()) || ((MeldGroup) PlayingActivityMultiPlayer.seatList.get(i))
                            .getRank() >= maxCard.getRank() && ((MeldGroup) PlayingActivityMultiPlayer.seatList.get(i)).getSuit()
                            .contentEquals(maxCard.getSuit()) || ((MeldGroup) PlayingActivityMultiPlayer.seatList.get(i))
                            .getSuit().contentEquals(GameState.getInstance().trumpSuit) && !maxCard.getSuit().contentEquals(GameState.getInstance().trumpSuit))
                            || maxCard == null) {
                        maxCard = ((MeldGroup) PlayingActivityMultiPlayer.seatList.get(i)).getCard();
                        // getCount of the winning entry. It is used only as the second argument of
                        // isMarriagePair.
                        winnerSeat = ((MeldGroup) PlayingActivityMultiPlayer.seatList.get(i)).getCount();
                    }
                }
                if (finalCardsSuits.size() > 0) {
                    if (finalCardsSuits.size() == 1) {
                        return (Card) finalCardsSuits.get(0);
                    }
                    // Lead suit winning. With a ten on the trick and isMarriagePair false, the
                    // seat plays the first sorted card if it reaches the winner's rank and is not
                    // a ten. With isMarriagePair true it plays low. Otherwise it uses
                    // findCardAtLeastRank, or else low.
                    if (maxCard != null && maxCard.getSuit().equals(royalType)) {
                        boolean tenTeamFound = isMarriagePair(playerIndex, winnerSeat);
                        boolean ten_bahe_card = false;
                        for (int i = 0; i < PlayingActivityMultiPlayer.seatList.size(); i++) {
                            if (((MeldGroup) PlayingActivityMultiPlayer.seatList.get(i)).getRank() == 10) {
                                ten_bahe_card = true;
                            }
                        }
                        if (ten_bahe_card && !tenTeamFound && ((Card) finalCardsSuits.get(0)).getRank() >= maxCard.getRank()
                                && ((Card) finalCardsSuits.get(0)).getRank() != 10) {
                            return (Card) finalCardsSuits.get(0);
                        }
                        if (tenTeamFound) {
                            return findLowestCard(finalCardsSuits);
                        }
                        if (findCardAtLeastRank(finalCardsSuits, maxCard.getRank()) == null) {
                            return findLowestCard(finalCardsSuits);
                        }
                        return findCardAtLeastRank(finalCardsSuits, maxCard.getRank());
                    }
                    // Trump winning over a non-trump lead. When isMarriagePair holds, the seat
                    // gives its lead-suit ten if its list shows no lead suit. Every other case
                    // plays the lowest lead-suit card.
                    if (maxCard != null && maxCard.getSuit().equals(GameState.getInstance().trumpSuit) && !royalType.equals(GameState.getInstance().trumpSuit)) {
                        Card tenCard = null;
                        if (isMarriagePair(playerIndex, winnerSeat)) {
                            for (int i = 0; i < finalCardsSuits.size(); i++) {
                                if (((Card) finalCardsSuits.get(i)).getRank() == 10) {
                                    tenCard = (Card) finalCardsSuits.get(i);
                                    break;
                                }
                            }
                            // The seat-to-list pairing here differs from the trump-ten checks
                            // further down. Each test names its own list and they are not
                            // interchangeable.
                            if (tenCard != null && (playerIndex == ConnectionManager.clientSeat && !listHasSuit(playedCards, royalType)
                                    || playerIndex == ConnectionManager.tableSeat && !listHasSuit(charkatCards, royalType)
                                    || playerIndex == ConnectionManager.userIndexCount && !listHasSuit(bottomCards, royalType)
                                    || playerIndex == ConnectionManager.serverSeat && !listHasSuit(discardCards2, royalType)
                                    || playerIndex == ConnectionManager.roomSeat && !listHasSuit(bottomUserCards, royalType))) {
                                return tenCard;
                            }
                        }
                        return findLowestCard(finalCardsSuits);
                    }
                } else if (maxCard != null) {
                    // Void with a trump winning. If secondCard beats maxCard the seat discards.
                    // Otherwise it plays chooseTrumpToBeat's card when that is not null, or
                    // discards.
                    if (maxCard.getSuit().equals(GameState.getInstance().trumpSuit)) {
                        if (secondCard.beats(maxCard)) {
                            return chooseDiscardCard(playerCards);
                        }
                        if (finalCard.size() > 0) {
                            if (chooseTrumpToBeat(playerCards, finalCard, maxCard) != null) {
                                return chooseTrumpToBeat(playerCards, finalCard, maxCard);
                            }
                            Log.d("msg_130", "" + chooseDiscardCard(playerCards));
                            return chooseDiscardCard(playerCards);
                        }
                        return chooseDiscardCard(playerCards);
                    }
                    // Void with a non-trump winning. With a ten on the trick, the seat plays its
                    // highest non-ten trump. Next, the trump ten goes to a seat whose two lists
                    // lack the lead suit. Last, tenCount decides high or low exactly as in the
                    // one-card position.
                    if (finalCard.size() > 0) {
                        boolean check_ten = false;
                        for (int i = 0; i < PlayingActivityMultiPlayer.seatList.size(); i++) {
                            if (((MeldGroup) PlayingActivityMultiPlayer.seatList.get(i)).getCard().getRank() == 10) {
                                check_ten = true;
                            }
                        }
                        if (check_ten) {
                            Card highestTrump = findHighestCard(finalCard);
                            if (highestTrump.getRank() != 10) {
                                return highestTrump;
                            }
                        }
                        // Each seat checks a fixed pair of lists for the lead suit before playing
                        // the trump ten. Both lists must lack it.
                        if (playerIndex == ConnectionManager.seatIndex && !listHasSuit(playedCards, royalType) && !listHasSuit(charkatCards, royalType)
                                && Card.containsCard(finalCard, createCardFromSuit(GameState.getInstance().trumpSuit + "-10"))) {
                            return (Card) finalCard.get(indexOfCard(createCardFromSuit(GameState.getInstance().trumpSuit + "-10"), finalCard));
                        }
                        if (playerIndex == ConnectionManager.tableSeat && !listHasSuit(charkatCards, royalType) && !listHasSuit(bottomCards, royalType)
                                && Card.containsCard(finalCard, createCardFromSuit(GameState.getInstance().trumpSuit + "-10"))) {
                            return (Card) finalCard.get(indexOfCard(createCardFromSuit(GameState.getInstance().trumpSuit + "-10"), finalCard));
                        }
                        if (playerIndex == ConnectionManager.userIndexCount && !listHasSuit(bottomCards, royalType) && !listHasSuit(discardCards2, royalType)
                                && Card.containsCard(finalCard, createCardFromSuit(GameState.getInstance().trumpSuit + "-10"))) {
                            return (Card) finalCard.get(indexOfCard(createCardFromSuit(GameState.getInstance().trumpSuit + "-10"), finalCard));
                        }
                        if (playerIndex == ConnectionManager.serverSeat && !listHasSuit(discardCards2, royalType) && !listHasSuit(bottomUserCards, royalType)
                                && Card.containsCard(finalCard, createCardFromSuit(GameState.getInstance().trumpSuit + "-10"))) {
                            return (Card) finalCard.get(indexOfCard(createCardFromSuit(GameState.getInstance().trumpSuit + "-10"), finalCard));
                        }
                        if (playerIndex == ConnectionManager.roomSeat && !listHasSuit(bottomUserCards, royalType) && !listHasSuit(playedCards, royalType)
                                && Card.containsCard(finalCard, createCardFromSuit(GameState.getInstance().trumpSuit + "-10"))) {
                            return (Card) finalCard.get(indexOfCard(createCardFromSuit(GameState.getInstance().trumpSuit + "-10"), finalCard));
                        }
                        int ten_suit_count2 = 0;
                        for (int i = 0; i < tableCards.size(); i++) {
                            if (((Card) tableCards.get(i)).getRank() == 10
                                    && ((Card) tableCards.get(i)).getSuit().equals(royalType)) {
                                ten_suit_count2++;
                            }
                        }
                        if (GameState.getInstance().tenCount - ten_suit_count2 != 0) {
                            for (int i = 0; i < finalCard.size(); i++) {
                                if (((Card) finalCard.get(i)).getRank() > 10) {
                                    return (Card) finalCard.get(i);
                                }
                            }
                        }
                        return findLowestCard(finalCard);
                    }
                    return chooseDiscardCard(playerCards);
                }
            }
        } else if (PlayingActivityMultiPlayer.seatList.size() == 4) {
            // Four cards are down. trickCardThree is the fourth card, at index 3.
            String royalType = ((MeldGroup) PlayingActivityMultiPlayer.seatList.get(0)).getSuit();
            Card firstCard = ((MeldGroup) PlayingActivityMultiPlayer.seatList.get(0)).getCard();
            Card secondCard = ((MeldGroup) PlayingActivityMultiPlayer.seatList.get(1)).getCard();
            Card thirdCard = ((MeldGroup) PlayingActivityMultiPlayer.seatList.get(2)).getCard();
            Card trickCardThree = ((MeldGroup) PlayingActivityMultiPlayer.seatList.get(3)).getCard();
            ArrayList finalCardsSuits = new ArrayList<>();
            Log.d("RoundType", royalType + "  " + PlayingActivityMultiPlayer.seatList.size() + "  "
                    + ((MeldGroup) PlayingActivityMultiPlayer.seatList.get(0)).getSuit());
            if (royalType.contentEquals("k") && kCards.size() > 0) {
                finalCardsSuits.addAll(kCards);
            } else if (royalType.contentEquals("l") && lCards.size() > 0) {
                finalCardsSuits.addAll(lCards);
            } else if (royalType.contentEquals("f") && fCards.size() > 0) {
                finalCardsSuits.addAll(fCards);
            } else if (royalType.contentEquals("c") && cCards.size() > 0) {
                finalCardsSuits.addAll(cCards);
            }
            Collections.sort(finalCardsSuits);

            if (!GameState.getInstance().teamPlay) {
                Card maxCard = null;
                int winnerSeat = 0;
                for (int i = 0; i < PlayingActivityMultiPlayer.seatList.size(); i++) {
                    if (maxCard != null && (((MeldGroup) PlayingActivityMultiPlayer.seatList.get(i)).toString()
                            .contentEquals(royalType + "-14") || ((MeldGroup) PlayingActivityMultiPlayer.seatList.get(i))
                            .getRank() == 14 && ((MeldGroup) PlayingActivityMultiPlayer.seatList.get(i)).getSuit()
                            .contentEquals(maxCard.getSuit())
                            || ((MeldGroup) PlayingActivityMultiPlayer.seatList.get(i)).getRank() >= maxCard.getRank()
                            && ((MeldGroup) PlayingActivityMultiPlayer.seatList.get(i)).getSuit()
                            .contentEquals(maxCard.getSuit())
                            || ((MeldGroup) PlayingActivityMultiPlayer.seatList.get(i)).getSuit().contentEquals(royalType)
                            && !maxCard.getSuit().contentEquals(royalType)) || maxCard == null) {
                        maxCard = ((MeldGroup) PlayingActivityMultiPlayer.seatList.get(i)).getCard();
                        winnerSeat = ((MeldGroup) PlayingActivityMultiPlayer.seatList.get(i)).getCount();
                    }
                }
                // tenTeamFound2 is computed once. When true, it disables every scan below that
                // tries to reach a rank, so the seat plays low.
                boolean tenTeamFound2 = isMarriagePair(playerIndex, winnerSeat);
                if (finalCardsSuits.size() > 0) {
                    if (finalCardsSuits.size() == 1) {
                        // Same lone-ten bookkeeping as in the other non-team follow positions. The
                        // suit is recorded before the card is returned.
                        if (((Card) finalCardsSuits.get(0)).getRank() == 10) {
                            if (isPlayableCard(playerIndex)) {
                                if (!containsString(((Card) finalCardsSuits.get(0)).getSuit(), handCards)) {
                                    handCards.add(((Card) finalCardsSuits.get(0)).getSuit());
                                }
                            } else if (!containsString(((Card) finalCardsSuits.get(0)).getSuit(), discardCards)) {
                                discardCards.add(((Card) finalCardsSuits.get(0)).getSuit());
                            }
                            Log.d("YourTeamThowCard", "" + handCards);
                            Log.d("OppeTeamThowCard", "" + discardCards);
                        }
                        return (Card) finalCardsSuits.get(0);
                    }
                    // A ten at index 0 or 2: the seat plays the last sorted non-ten reaching
                    // secondCard's rank unless tenTeamFound2 holds, or else low.
                    if (firstCard.getRank() == 10 || thirdCard.getRank() == 10) {
                        int findHighestTen = -1;
                        for (int i = 0; i < finalCardsSuits.size(); i++) {
                            if (!tenTeamFound2 && ((Card) finalCardsSuits.get(i)).getRank() >= secondCard.getRank()
                                    && ((Card) finalCardsSuits.get(i)).getRank() != 10) {
                                findHighestTen = i;
                            }
                        }
                        if (findHighestTen != -1) {
                            return (Card) finalCardsSuits.get(findHighestTen);
                        }
                        return findLowestCard(finalCardsSuits);
                    }
                    // A ten at index 1 or 3. Over a 14 at index 0 or 2 the seat plays low.
                    // Otherwise it checks the trick card currently winning, newest first, before
                    // choosing.
                    if (secondCard.getRank() == 10 || trickCardThree.getRank() == 10) {
                        if (firstCard.getRank() == 14 || thirdCard.getRank() == 14) {
                            return findLowestCard(finalCardsSuits);
                        }
                        if (secondCard.beats(maxCard) || trickCardThree.beats(maxCard)) {
                            if (((Card) finalCardsSuits.get(0)).getRank() > 10) {
                                return (Card) finalCardsSuits.get(0);
                            }
                            return findLowestCard(finalCardsSuits);
                        }
                        if (firstCard.beats(maxCard)) {
                            if (!tenTeamFound2 && ((Card) finalCardsSuits.get(0)).getRank() >= firstCard.getRank()
                                    && ((Card) finalCardsSuits.get(0)).getRank() != 10) {
                                return (Card) finalCardsSuits.get(0);
                            }
                            return findLowestCard(finalCardsSuits);
                        }
                        if (thirdCard.beats(maxCard)) {
                            if (!tenTeamFound2 && ((Card) finalCardsSuits.get(0)).getRank() >= thirdCard.getRank()
                                    && ((Card) finalCardsSuits.get(0)).getRank() != 10) {
                                return (Card) finalCardsSuits.get(0);
                            }
                            return findLowestCard(finalCardsSuits);
                        }
                    }
                    // From here the winner is located from the newest card backwards. Scans that
                    // try to reach a rank return the first sorted match and never fire when
                    // tenTeamFound2 holds.
                    if (trickCardThree.beats(maxCard)) {
                        for (int i = 0; i < finalCardsSuits.size(); i++) {
                            if (!tenTeamFound2 && ((Card) finalCardsSuits.get(i)).getRank() >= trickCardThree.getRank()
                                    && ((Card) finalCardsSuits.get(i)).getRank() != 10) {
                                return (Card) finalCardsSuits.get(i);
                            }
                        }
                        return findLowestCard(finalCardsSuits);
                    }
                    if (thirdCard.beats(maxCard)) {
                        if (thirdCard.getRank() > 10) {
                            Card ten_card2 = createCardFromSuit(royalType + "-10");
                            if (Card.containsCard(playerCards, ten_card2) && canMeldWith(thirdCard, playerCards)) {
                                return (Card) playerCards.get(indexOfCard(createCardFromSuit(royalType + "-10"), playerCards));
                            }
                        }
                        if (thirdCard.getRank() < 10) {
                            Card higher_card = findHighestRankedCard(finalCardsSuits);
                            if (higher_card.getRank() > 10) {
                                return higher_card;
                            }
                        }
                        return findLowestCard(finalCardsSuits);
                    }
                    if (secondCard.beats(maxCard)) {
                        for (int i = 0; i < finalCardsSuits.size(); i++) {
                            if (!tenTeamFound2 && ((Card) finalCardsSuits.get(i)).getRank() >= secondCard.getRank()
                                    && ((Card) finalCardsSuits.get(i)).getRank() != 10) {
                                return (Card) finalCardsSuits.get(i);
                            }
                        }
                        return findLowestCard(finalCardsSuits);
                    }
                    if (firstCard.beats(maxCard)) {
                        if (firstCard.getRank() > 10 && Card.containsCard(playerCards, createCardFromSuit(royalType + "-10"))
                                && canMeldWith(firstCard, playerCards)) {
                            return (Card) playerCards.get(indexOfCard(createCardFromSuit(royalType + "-10"), playerCards));
                        }
                        if (firstCard.getRank() < 10) {
                            Card higher_card2 = findHighestRankedCard(finalCardsSuits);
                            if (higher_card2.getRank() > 10) {
                                return higher_card2;
                            }
                        }
                        return findLowestCard(finalCardsSuits);
                    }
                }
            } else {
                if (playerCards.size() == 1) {
                    return (Card) playerCards.get(0);
                }
                Card maxCard = null;
                int winnerSeat = 0;
                for (int i = 0; i < PlayingActivityMultiPlayer.seatList.size(); i++) {
                    if (maxCard != null && (((MeldGroup) PlayingActivityMultiPlayer.seatList.get(i)).toString()
                            .contentEquals(GameState.getInstance().trumpSuit + "-14")
                            || ((MeldGroup) PlayingActivityMultiPlayer.seatList.get(i)).getRank() == 14
                            && ((MeldGroup) PlayingActivityMultiPlayer.seatList.get(i)).getSuit()
                            .contentEquals(maxCard.getSuit())
                            || ((MeldGroup) PlayingActivityMultiPlayer.seatList.get(i)).getRank() >= maxCard.getRank()
                            && ((MeldGroup) PlayingActivityMultiPlayer.seatList.get(i)).getSuit()
                            .contentEquals(maxCard.getSuit())
                            || ((MeldGroup) PlayingActivityMultiPlayer.seatList.get(i)).getSuit()
                            .contentEquals(GameState.getInstance().trumpSuit) && !maxCard.getSuit().contentEquals(GameState.getInstance().trumpSuit))
                            || maxCard == null) {
                        maxCard = ((MeldGroup) PlayingActivityMultiPlayer.seatList.get(i)).getCard();
                        winnerSeat = ((MeldGroup) PlayingActivityMultiPlayer.seatList.get(i)).getCount();
                    }
                }
                if (finalCardsSuits.size() > 0) {
                    if (finalCardsSuits.size() == 1) {
                        return (Card) finalCardsSuits.get(0);
                    }
                    if (maxCard != null && maxCard.getSuit().equals(royalType)) {
                        boolean tenTeamFound3 = isMarriagePair(playerIndex, winnerSeat);
                        boolean ten_bahe_card2 = false;
                        for (int i = 0; i < PlayingActivityMultiPlayer.seatList.size(); i++) {
                            if (((MeldGroup) PlayingActivityMultiPlayer.seatList.get(i)).getRank() == 10) {
                                ten_bahe_card2 = true;
                            }
                        }
                        if (ten_bahe_card2 && !tenTeamFound3 && ((Card) finalCardsSuits.get(0)).getRank() >= maxCard.getRank()
                                && ((Card) finalCardsSuits.get(0)).getRank() != 10) {
                            return (Card) finalCardsSuits.get(0);
                        }
                        if (tenTeamFound3) {
                            return findLowestCard(finalCardsSuits);
                        }
                        if (findCardAtLeastRank(finalCardsSuits, maxCard.getRank()) == null) {
                            return findLowestCard(finalCardsSuits);
                        }
                        return findCardAtLeastRank(finalCardsSuits, maxCard.getRank());
                    }
                    if (maxCard != null && maxCard.getSuit().equals(GameState.getInstance().trumpSuit) && !royalType.equals(GameState.getInstance().trumpSuit)) {
                        Card tenCard = null;
                        if (isMarriagePair(playerIndex, winnerSeat)) {
                            for (int i = 0; i < finalCardsSuits.size(); i++) {
                                if (((Card) finalCardsSuits.get(i)).getRank() == 10) {
                                    tenCard = (Card) finalCardsSuits.get(i);
                                    break;
                                }
                            }
                            if (tenCard != null && (playerIndex == ConnectionManager.clientSeat && !listHasSuit(playedCards, royalType)
                                    || playerIndex == ConnectionManager.tableSeat && !listHasSuit(charkatCards, royalType)
                                    || playerIndex == ConnectionManager.userIndexCount && !listHasSuit(bottomCards, royalType)
                                    || playerIndex == ConnectionManager.serverSeat && !listHasSuit(discardCards2, royalType)
                                    || playerIndex == ConnectionManager.roomSeat && !listHasSuit(bottomUserCards, royalType))) {
                                return tenCard;
                            }
                        }
                        return findLowestCard(finalCardsSuits);
                    }
                } else if (maxCard != null) {
                    // Void with a trump winning. Only when neither firstCard nor thirdCard beats
                    // maxCard does the seat overtrump, scanning trumps from the end for one that
                    // reaches maxCard's rank.
                    if (maxCard.getSuit().equals(GameState.getInstance().trumpSuit)) {
                        if (!firstCard.beats(maxCard) && !thirdCard.beats(maxCard)) {
                            if (finalCard.size() > 0) {
                                for (int i = finalCard.size() - 1; i >= 0; i--) {
                                    if (((Card) finalCard.get(i)).getRank() >= maxCard.getRank()) {
                                        return (Card) finalCard.get(i);
                                    }
                                }
                            }
                            return chooseDiscardCard(playerCards);
                        }
                        return chooseDiscardCard(playerCards);
                    }
                    if (finalCard.size() > 0) {
                        boolean check_ten2 = false;
                        for (int i = 0; i < PlayingActivityMultiPlayer.seatList.size(); i++) {
                            if (((MeldGroup) PlayingActivityMultiPlayer.seatList.get(i)).getCard().getRank() == 10) {
                                check_ten2 = true;
                            }
                        }
                        if (check_ten2) {
                            Card highestTrump = findHighestCard(finalCard);
                            if (highestTrump.getRank() != 10) {
                                return highestTrump;
                            }
                        }
                        // Here each seat checks one list for the lead suit before playing the
                        // trump ten. The pairing matches the trump-winning case above.
                        if (playerIndex == ConnectionManager.seatIndex && !listHasSuit(playedCards, royalType) && Card.containsCard(finalCard, createCardFromSuit(GameState.getInstance().trumpSuit + "-10"))) {
                            return (Card) finalCard.get(indexOfCard(createCardFromSuit(GameState.getInstance().trumpSuit + "-10"), finalCard));
                        }
                        if (playerIndex == ConnectionManager.tableSeat && !listHasSuit(charkatCards, royalType) && Card.containsCard(finalCard, createCardFromSuit(GameState.getInstance().trumpSuit + "-10"))) {
                            return (Card) finalCard.get(indexOfCard(createCardFromSuit(GameState.getInstance().trumpSuit + "-10"), finalCard));
                        }
                        if (playerIndex == ConnectionManager.userIndexCount && !listHasSuit(bottomCards, royalType) && Card.containsCard(finalCard, createCardFromSuit(GameState.getInstance().trumpSuit + "-10"))) {
                            return (Card) finalCard.get(indexOfCard(createCardFromSuit(GameState.getInstance().trumpSuit + "-10"), finalCard));
                        }
                        if (playerIndex == ConnectionManager.serverSeat && !listHasSuit(discardCards2, royalType) && Card.containsCard(finalCard, createCardFromSuit(GameState.getInstance().trumpSuit + "-10"))) {
                            return (Card) finalCard.get(indexOfCard(createCardFromSuit(GameState.getInstance().trumpSuit + "-10"), finalCard));
                        }
                        if (playerIndex == ConnectionManager.roomSeat && !listHasSuit(bottomUserCards, royalType) && Card.containsCard(finalCard, createCardFromSuit(GameState.getInstance().trumpSuit + "-10"))) {
                            return (Card) finalCard.get(indexOfCard(createCardFromSuit(GameState.getInstance().trumpSuit + "-10"), finalCard));
                        }
                        int trump_count = 0;
                        for (int i = 0; i < tableCards.size(); i++) {
                            if (((Card) tableCards.get(i)).getRank() == 10
                                    && ((Card) tableCards.get(i)).getSuit().equals(royalType)) {
                                trump_count++;
                            }
                        }
                        if (GameState.getInstance().tenCount - trump_count != 0) {
                            for (int i = 0; i < finalCard.size(); i++) {
                                if (((Card) finalCard.get(i)).getRank() > 10) {
                                    return (Card) finalCard.get(i);
                                }
                            }
                        }
                        return findLowestCard(finalCard);
                    }
                    return chooseDiscardCard(playerCards);
                }
            }
        } else if (PlayingActivityMultiPlayer.seatList.size() == 5
                || PlayingActivityMultiPlayer.seatList.size() == 3 && GameState.getInstance().playersInGame == 4) {
            // The player plays the last card of the trick
            boolean tenTeamFound4 = true;
            // tenTeamFound4 starts true and turns false as soon as any card on the trick has rank
            // 10. It is passed on to pickFollowCard.
            for (int i = 0; i < PlayingActivityMultiPlayer.seatList.size(); i++) {
                if (((MeldGroup) PlayingActivityMultiPlayer.seatList.get(i)).getRank() == 10) {
                    tenTeamFound4 = false;
                }
            }
            // card12 ends as the winning card. The loop always assigns it at entry 0, so it is
            // non-null below.
            Card card12 = null;
            int trump_count5 = 0;
            for (int i = 0; i < PlayingActivityMultiPlayer.seatList.size(); i++) {
                // This winner search uses trumpSuit whether or not team play is on. The earlier
                // follow positions rank non-team tricks by the lead suit instead. trump_count5
                // keeps the getCount of the winning entry, and it is the second argument of
                // isMarriagePair below.
                if (card12 != null && (((MeldGroup) PlayingActivityMultiPlayer.seatList.get(i)).toString().contentEquals(GameState.getInstance().trumpSuit + "-14")
                        || ((MeldGroup) PlayingActivityMultiPlayer.seatList.get(i)).getRank() == 14
                        && ((MeldGroup) PlayingActivityMultiPlayer.seatList.get(i)).getSuit()
                        .contentEquals(card12.getSuit())
                        || ((MeldGroup) PlayingActivityMultiPlayer.seatList.get(i)).getRank() >= card12.getRank()
                        && ((MeldGroup) PlayingActivityMultiPlayer.seatList.get(i)).getSuit()
                        .contentEquals(card12.getSuit())
                        || ((MeldGroup) PlayingActivityMultiPlayer.seatList.get(i)).getSuit()
                        .contentEquals(GameState.getInstance().trumpSuit) && !card12.getSuit().contentEquals(GameState.getInstance().trumpSuit))
                        || card12 == null) {
                    card12 = ((MeldGroup) PlayingActivityMultiPlayer.seatList.get(i)).getCard();
                    trump_count5 = ((MeldGroup) PlayingActivityMultiPlayer.seatList.get(i)).getCount();
                }
            }
            // No sort here. The suit lists already follow the order of playerCards from the sort
            // at the top.
            String royalType = ((MeldGroup) PlayingActivityMultiPlayer.seatList.get(0)).getSuit();
            ArrayList finalCardsSuits = new ArrayList<>();
            if (royalType.equals("k") && kCards.size() > 0) {
                finalCardsSuits.addAll(kCards);
            } else if (royalType.equals("l") && lCards.size() > 0) {
                finalCardsSuits.addAll(lCards);
            } else if (royalType.equals("f") && fCards.size() > 0) {
                finalCardsSuits.addAll(fCards);
            } else if (royalType.equals("c") && cCards.size() > 0) {
                finalCardsSuits.addAll(cCards);
            }
            // Team play, last to act, holding the lead suit. When isMarriagePair holds, the seat
            // gives a lead-suit ten, or else plays low. Otherwise, if the winner is of the lead
            // suit, pickFollowCard decides once some card reaches its rank. Anything else plays
            // low.
            if (GameState.getInstance().teamPlay) {
                boolean tenTeamFound5 = isMarriagePair(playerIndex, trump_count5);
                if (finalCardsSuits.size() > 0) {
                    if (finalCardsSuits.size() == 1) {
                        return (Card) finalCardsSuits.get(0);
                    }
                    if (tenTeamFound5) {
                        for (int i = 0; i < finalCardsSuits.size(); i++) {
                            if (((Card) finalCardsSuits.get(i)).getRank() == 10) {
                                return (Card) finalCardsSuits.get(i);
                            }
                        }
                        return findLowestCard(finalCardsSuits);
                    }
                    if (card12.getSuit().equals(royalType)) {
                        // The reverse loop only checks that some card reaches card12's rank.
                        // pickFollowCard makes the choice and receives the whole lead-suit list.
                        for (int i = finalCardsSuits.size() - 1; i >= 0; i--) {
                            if (((Card) finalCardsSuits.get(i)).getRank() >= card12.getRank()) {
                                return pickFollowCard(finalCardsSuits, card12.getRank(), royalType, tenTeamFound4, GameState.getInstance().tenCount);
                            }
                        }
                    }
                    return findLowestCard(finalCardsSuits);
                }
                // Void and isMarriagePair true: the seat plays a non-trump ten first, then a trump
                // ten, then the lowest card in hand.
                if (tenTeamFound5) {
                    for (int i = 0; i < playerCards.size(); i++) {
                        if (((Card) playerCards.get(i)).getRank() == 10
                                && !((Card) playerCards.get(i)).getSuit().equals(GameState.getInstance().trumpSuit)) {
                            return (Card) playerCards.get(i);
                        }
                    }
                    if (finalCard.size() > 0) {
                        for (int i = 0; i < finalCard.size(); i++) {
                            if (((Card) finalCard.get(i)).getRank() == 10) {
                                return (Card) finalCard.get(i);
                            }
                        }
                    }
                    return findLowestCard(playerCards);
                }
                // Void with a trump winning: the seat overtrumps with the last trump that reaches
                // its rank, or else discards.
                if (card12.getSuit().equals(GameState.getInstance().trumpSuit)) {
                    if (finalCard.size() > 0) {
                        for (int i = finalCard.size() - 1; i >= 0; i--) {
                            if (((Card) finalCard.get(i)).getRank() >= card12.getRank()) {
                                return (Card) finalCard.get(i);
                            }
                        }
                        return chooseDiscardCard(playerCards);
                    }
                    return chooseDiscardCard(playerCards);
                }
                // Void with a non-trump winning: the seat plays a single trump as is, or else a
                // trump ten, or else its lowest trump.
                if (finalCard.size() > 0) {
                    if (finalCard.size() == 1) {
                        return (Card) finalCard.get(0);
                    }
                    for (int i = 0; i < finalCard.size(); i++) {
                        if (((Card) finalCard.get(i)).getRank() == 10) {
                            return (Card) finalCard.get(i);
                        }
                    }
                    return findLowestCard(finalCard);
                }
                return chooseDiscardCard(playerCards);
            }
            // Non-team, last to act. Same order as the team branch, plus the lone-ten bookkeeping.
            // A void seat falls through to the lowest card in hand.
            if (finalCardsSuits.size() > 0) {
                if (finalCardsSuits.size() == 1) {
                    // Same lone-ten bookkeeping as in the other non-team follow positions, here
                    // for the last card of the trick.
                    if (((Card) finalCardsSuits.get(0)).getRank() == 10) {
                        if (isPlayableCard(playerIndex)) {
                            if (!containsString(((Card) finalCardsSuits.get(0)).getSuit(), handCards)) {
                                handCards.add(((Card) finalCardsSuits.get(0)).getSuit());
                            }
                        } else if (!containsString(((Card) finalCardsSuits.get(0)).getSuit(), discardCards)) {
                            discardCards.add(((Card) finalCardsSuits.get(0)).getSuit());
                        }
                        Log.d("YourTeamThowCard", "" + handCards);
                        Log.d("OppeTeamThowCard", "" + discardCards);
                    }
                    return (Card) finalCardsSuits.get(0);
                }
                if (isMarriagePair(playerIndex, trump_count5)) {
                    for (int i = 0; i < finalCardsSuits.size(); i++) {
                        if (((Card) finalCardsSuits.get(i)).getRank() == 10) {
                            return (Card) finalCardsSuits.get(i);
                        }
                    }
                    return findLowestCard(finalCardsSuits);
                }
                if (card12.getSuit().equals(royalType)) {
                    for (int i = finalCardsSuits.size() - 1; i >= 0; i--) {
                        if (((Card) finalCardsSuits.get(i)).getRank() >= card12.getRank()) {
                            return pickFollowCard(finalCardsSuits, card12.getRank(), royalType, tenTeamFound4, GameState.getInstance().tenCount);
                        }
                    }
                }
                return findLowestCard(finalCardsSuits);
            }
        }
        // Reached by every path above that does not return, including voids in non-team follow
        // positions and seats not named in the lead branches.
        return findLowestCard(playerCards);
    }
}
