package com.welneto.mindi;

import android.os.Message;
import android.os.Vibrator;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import ads.BannerHelper;
import com.google.android.gms.ads.AdView;
import deal.DealHelper;
import app.game.GameUtils;
import app.game.Card;
import app.game.DisplayUtils;
import app.game.GamePhase;
import app.game.GameState;
import app.game.PlayedCard;
import app.image.ImageUtils;
import app.res.ViewIds2;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.DelayedHandler;

public class PlayingOffline extends MyBaseClassActivity implements View.OnClickListener {

    public static int bottomSeat = 0;
    public static PlayingOffline instance;
    public static int bonusCount2 = 0;
    public static GameState rightPlayer, leftPlayer, topPlayer, leftBottomPlayer, deckState;
    public static long sessionStartTime;
    private final float cardSpacing;
    /**
     * This list is static, so every instance of the activity shares it. It holds the cards on the
     * table in play order.
     */
    private static ArrayList playedCards = new ArrayList<>();
    private final int cardHeight2;
    public int activeSeat2;
    ImageView bottomImage;
    ArrayList bottomItems;
    boolean delayedReveal;
    int cardWidth2;
    int cardHeight;
    int southSeat;
    int leftSeat;
    int topSeat;
    float cardX;
    float cardY;
    TextView badgeText;
    TextView statusText;
    DelayedHandler delayHandler;
    Animation fadeAnim, pulseAnimation, bounceAnim;
    BannerHelper gameState;
    AdView adView;
    Button startButton;
    float[] cardAnchorsAngle;
    boolean canPick;
    int dealtCount, boardHeight, boardWidth, cardCount2;
    /**
     * Seat indexes are used as array indexes in dealCards3 and compared against "si". They must be
     * distinct and below playerCount.
     */
    int SLOT_TOP_LEFT;
    int SLOT_RIGHT;
    boolean isDealing;
    String currentAnswer;
    ArrayList eastTrumpCards;
    ArrayList leftSavedCards;
    ArrayList opponentCards;
    ArrayList drawPile;
    ArrayList topCards;
    ArrayList dealtCards;
    ArrayList eastHand;
    ArrayList rightCards;
    ArrayList bottomLeftViews;
    ArrayList bottomCardNames;
    ArrayList leftCards;
    ArrayList allCards;
    ArrayList handCards2;
    int[] cardOffsets;
    boolean allowOffSuit;
    int activeSeat;
    int currentTurn;
    View.OnTouchListener touchListener;
    ImageView bannerView;
    private boolean isPaused2 = false;
    private boolean isActive = true;
    private long lastClickTime;

    FrameLayout boardLayout2;
    FrameLayout topLayout;
    FrameLayout centerLayout;

    /**
     * Picks the card to play from hand against the given card. It tries the cards in highers
     * first, then the lowest card outside that card's suit, and finally the lowest card in the
     * whole hand.
     */
    private Card findResponseCard(ArrayList<Card> hand, ArrayList<Card> highers,Card lowest) {
        for (int i = 0; i < highers.size(); i++) {
            // highers is scanned in list order, so this returns the first card at or above the
            // given card's rank, not the smallest such card.
            if (highers.get(i).getRank() >= lowest.getRank()) return highers.get(i);
        }

        // Starts as a copy of hand; every card in the given card's suit is then removed.
        ArrayList<Card> newcards = new ArrayList<>();// cards outside the given card's suit
        newcards.addAll(hand);
        for(int i =0;i<hand.size();i++){
            if(hand.get(i).getSuit().equals(lowest.getSuit())){newcards.remove(hand.get(i));}
        }
        if(newcards.size()==0){
            for (int i = highers.size() - 1; i >= 0; i--) {
                if (highers.get(i).getRank() >= lowest.getRank() && highers.get(i).getRank() != 10) {
                    Log.d("msg_129",""+highers.get(i));
                    return highers.get(i);
                }
            }
        }else{
            // A rank-10 card is never thrown as the off-suit discard; in that case the code looks
            // in highers again.
            if(findLowestCard(newcards).getRank()!=10){
                return findLowestCard(newcards);
            }else{
                for (int i = highers.size() - 1; i >= 0; i--) {
                    if (highers.get(i).getRank() >= lowest.getRank() && highers.get(i).getRank() != 10) {
                        Log.d("msg_129",""+highers.get(i));
                        return highers.get(i);
                    }
                }
            }
        }

        // This is the last resort and is always reached when nothing above returned.
        return findLowestCard(hand);
    }

    /**
     * True when the hand holds at least one card of the suit led in the current trick.
     */
    private boolean hasPlayableSuit(ArrayList<Card> hand) {
        ArrayList<Card> swords = new ArrayList<>();
        ArrayList<Card> hearts = new ArrayList<>();
        ArrayList<Card> clubs = new ArrayList<>();
        ArrayList<Card> diamonds = new ArrayList<>();

        for (Card card : hand) {
            if (card.getSuit().contentEquals("k")) swords.add(card);
            else if (card.getSuit().contentEquals("l")) hearts.add(card);
            else if (card.getSuit().contentEquals("c")) clubs.add(card);
            else if (card.getSuit().contentEquals("f")) diamonds.add(card);
        }

        // With no card on the table the lead suit stays empty and matches none of the four suit
        // codes, so the result is false. Every caller checks that a card has been played first.
        String leadSuit = "";
        if (playedCards.size() > 0) {
            // The first entry in playedCards sets the suit to follow. addCardView appends to this
            // list, so its order is the play order.
            leadSuit = ((PlayedCard) playedCards.get(0)).getSuit();
        }

        ArrayList leadSuitCards = new ArrayList<>();
        if (leadSuit.equals("k") && swords.size() > 0) leadSuitCards.addAll(swords);
        else if (leadSuit.equals("l") && hearts.size() > 0) leadSuitCards.addAll(hearts);
        else if (leadSuit.equals("f") && diamonds.size() > 0) leadSuitCards.addAll(diamonds);
        else if (leadSuit.equals("c") && clubs.size() > 0) leadSuitCards.addAll(clubs);

        return leadSuitCards.size() > 0;
    }

    /**
     * Returns the card codes of one seat's list as JSON.
     */
    private JSONArray seatCardsToJson2(int seatIndex) {
        JSONArray arr = new JSONArray();
        // Seats are tested in this order, so if two seat fields hold the same index the first
        // branch wins. An index that matches no seat gives an empty array.
        if (seatIndex == PlayingOffline.bottomSeat) {
            for (int i = 0; i < bottomCardNames.size(); i++) {
                arr.put(bottomCardNames.get(i).toString());
            }
        } else if (seatIndex == leftSeat) {
            for (int i = 0; i < eastTrumpCards.size(); i++) {
                arr.put(eastTrumpCards.get(i).toString());
            }
        } else if (seatIndex == SLOT_TOP_LEFT) {
            for (int i = 0; i < leftSavedCards.size(); i++) {
                arr.put(leftSavedCards.get(i).toString());
            }
        } else if (seatIndex == topSeat) {
            for (int i = 0; i < drawPile.size(); i++) {
                arr.put(drawPile.get(i).toString());
            }
        } else if (seatIndex == southSeat) {
            for (int i = 0; i < bottomItems.size(); i++) {
                arr.put(bottomItems.get(i).toString());
            }
        } else if (seatIndex == SLOT_RIGHT) {
            for (int i = 0; i < opponentCards.size(); i++) {
                arr.put(opponentCards.get(i).toString());
            }
        }
        return arr;
    }

    private void loadDeckImage() {
        ImageView avatar = findViewById(ViewIds2.userAvatar);
        ImageUtils.loadUserAvatar(this, avatar);
    }

    /**
     * Sets up both handlers. playingHandler takes the turn and end-of-game messages; delayHandler
     * runs the timed steps.
     */
    private void setupHandlers() {
        DealHelper.playingHandler = new DelayedHandler(this, "PlayingHandler") {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        try {
                            JSONObject playingObj = new JSONObject(msg.obj.toString());
                            // "si" is the index of the seat whose turn it is; it is compared
                            // against each seat field in turn.
                            int RNS = playingObj.getInt("si");

                            if (RNS == bottomSeat) {
                                setDealingState(3);
                                ImageView turnIcon = findViewById(ViewIds2.turnBottom);
                                startPulse(turnIcon);
                                if (GamePreferences.isVi()) {
                                    Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                                    vibrator.vibrate(100);
                                }
                                int delay = 0;
                                // Unless allowOffSuit is set, a seat with a card on the table and
                                // none of the lead suit gets a longer pause. In "HIDE" mode it is
                                // 3750 ms, after addCardToSeat and enabling picking; otherwise it
                                // is 1125 ms here and 750 ms for the other seats.
                                if (playedCards.size() > 0 && !allowOffSuit && !hasPlayableSuit(handCards2)) {
                                    if (GameUtils.hideKey.equals("HIDE")) {
                                        addCardToSeat();
                                        canPick = true;
                                        delay = 3750;
                                    } else {
                                        delayedReveal = true;
                                        delay = 1125;
                                    }
                                    // The highlight runs for the same time as the delay before the
                                    // turn goes on.
                                    showTimedHighlight(RNS, delay);
                                }
                                // Messages 3 and 4 set delayHandler to null, so this check stops
                                // steps from being queued once the game is closing.
                                if (delayHandler != null)
                                    delayHandler.runDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The state moves on only after the delay, so any
                                            // pause set above runs out first.
                                            setDealingState(1);
                                        }
                                    }, delay);
                            } else if (RNS == southSeat) {
                                startPulse((ImageView) findViewById(ViewIds2.turnRight));
                                int delay = 750;

                                // The hand checked here must be the list passed to
                                // chooseCardToPlay below. Each seat has its own list: rightCards
                                // for southSeat, bottomLeftViews for SLOT_RIGHT, topCards for
                                // topSeat, leftCards for SLOT_TOP_LEFT and eastHand for leftSeat.
                                if (playedCards.size() > 0 && !allowOffSuit && !hasPlayableSuit(rightCards)) {
                                    if (GameUtils.hideKey.equals("HIDE")) {
                                        addCardToSeat();
                                        canPick = true;
                                        delay = 3750;
                                    } else {
                                        delayedReveal = true;
                                        delay = 750;
                                    }
                                    showTimedHighlight(RNS, delay);
                                }


                                if (delayHandler != null)
                                    delayHandler.runDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The hand is checked again because this runs after
                                            // the delay. If the hand is empty, the seat plays
                                            // nothing.
                                            if (rightCards.size() > 0) {
                                                resetRoundViews();
                                                hideOpenPanels();
                                                Card thrown = chooseCardToPlay(rightCards, southSeat);
                                                if (GameUtils.hideKey.equals("KATTE")) {
                                                    highlightLeadSuit();
                                                }
                                                if (thrown != null) {
                                                    placeCardInSlot(southSeat, thrown, 0);
                                                } else {
                                                    // When no card is chosen, only a toast is shown and
                                                    // no card is placed, so this seat's turn ends here
                                                    // without a play.
                                                    Toast.makeText(PlayingOffline.this, "thrownCard null Right", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        }
                                    }, delay);
                            } else if (RNS == SLOT_RIGHT) {
                                int delay = 750;
                                if (playedCards.size() > 0 && !allowOffSuit && !hasPlayableSuit(bottomLeftViews)) {
                                    if (GameUtils.hideKey.equals("HIDE")) {
                                        addCardToSeat();
                                        canPick = true;
                                        delay = 3750;
                                    } else {
                                        delayedReveal = true;
                                        delay = 750;
                                    }
                                    showTimedHighlight(RNS, delay);
                                }
                                ImageView turnIcon = findViewById(ViewIds2.turnRightBottom);
                                startPulse(turnIcon);
                                if (delayHandler != null)
                                    delayHandler.runDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (bottomLeftViews.size() > 0) {
                                                resetRoundViews();
                                                hideOpenPanels();
                                                Card thrown = chooseCardToPlay(bottomLeftViews, SLOT_RIGHT);
                                                if (GameUtils.hideKey.equals("KATTE")) {
                                                    highlightLeadSuit();
                                                }
                                                if (thrown != null) {
                                                    placeCardInSlot(SLOT_RIGHT, thrown, 0);
                                                } else {
                                                    Toast.makeText(PlayingOffline.this, "thrownCard null RightBottom", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        }
                                    }, delay);
                            } else if (RNS == topSeat) {
                                startPulse((ImageView) findViewById(ViewIds2.turnTop));
                                int delay = 750;

                                if (playedCards.size() > 0 && !allowOffSuit && !hasPlayableSuit(topCards)) {
                                    if (GameUtils.hideKey.equals("HIDE")) {
                                        canPick = true;
                                        addCardToSeat();
                                        delay = 3750;
                                    } else {
                                        delayedReveal = true;
                                        delay = 750;
                                    }
                                    showTimedHighlight(RNS, delay);

                                }

                                if (delayHandler != null)
                                    delayHandler.runDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (topCards.size() > 0) {
                                                resetRoundViews();
                                                hideOpenPanels();

                                                Card thrown = chooseCardToPlay(topCards, topSeat);
                                                if (GameUtils.hideKey.equals("KATTE")) {
                                                    highlightLeadSuit();
                                                }
                                                if (thrown != null) {
                                                    placeCardInSlot(topSeat, thrown, 0);
                                                } else {
                                                    Toast.makeText(PlayingOffline.this, "thrownCard null Top", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        }
                                    }, delay);
                            } else if (RNS == SLOT_TOP_LEFT) {
                                startPulse((ImageView) findViewById(ViewIds2.turnLeft));
                                int delay = 750;
                                if (playedCards.size() > 0 && !allowOffSuit && !hasPlayableSuit(leftCards)) {
                                    if (GameUtils.hideKey.equals("HIDE")) {
                                        canPick = true;
                                        addCardToSeat();
                                        delay = 3750;
                                    } else {
                                        delayedReveal = true;
                                        delay = 750;
                                    }
                                    showTimedHighlight(RNS, delay);

                                }


                                if (delayHandler != null)
                                    delayHandler.runDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (leftCards.size() > 0) {
                                                resetRoundViews();
                                                hideOpenPanels();
                                                Card thrown = chooseCardToPlay(leftCards, SLOT_TOP_LEFT);
                                                if (GameUtils.hideKey.equals("KATTE")) {
                                                    highlightLeadSuit();
                                                }
                                                if (thrown != null) {
                                                    placeCardInSlot(SLOT_TOP_LEFT, thrown, 0);
                                                } else {
                                                    Toast.makeText(PlayingOffline.this, "thrownCard null Left", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        }
                                    }, delay);
                            } else if (RNS == leftSeat) {
                                startPulse((ImageView) findViewById(ViewIds2.turnLeftBottom));
                                int delay = 750;

                                if (playedCards.size() > 0 && !allowOffSuit && !hasPlayableSuit(eastHand)) {
                                    if (GameUtils.hideKey.equals("HIDE")) {
                                        canPick = true;
                                        addCardToSeat();
                                        delay = 3750;
                                    } else {
                                        delayedReveal = true;
                                        delay = 750;
                                    }
                                    showTimedHighlight(RNS, delay);
                                }


                                if (delayHandler != null)
                                    delayHandler.runDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (eastHand.size() > 0) {
                                                resetRoundViews();
                                                hideOpenPanels();
                                                Card thrown = chooseCardToPlay(eastHand, leftSeat);
                                                if (GameUtils.hideKey.equals("KATTE")) {
                                                    highlightLeadSuit();
                                                }
                                                if (thrown != null) {
                                                    placeCardInSlot(leftSeat, thrown, 0);
                                                } else {
                                                    Toast.makeText(PlayingOffline.this, "thrownCard null LeftBottom", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        }
                                    }, delay);
                            }
                        } catch (JSONException e) {
                            // A payload that cannot be read is only logged, and no seat acts on
                            // that message.
                            e.printStackTrace();
                        }
                        break;
                    case 2:
                        // isActive is cleared before the table and board are reset.
                        isActive = false;
                        refreshAd();
                        GamePreferences.setGameSaved(false);
                        if (gameState != null) gameState.dismiss();
                        resetTable();
                        resetBoard();
                        break;
                    case 3:
                        GamePreferences.setGameSaved(false);
                        // The delta is current chips minus sessionStartTime; for example, 1500
                        // chips now against 1000 stored gives 500.
                        Dashboard.chipsDelta = GamePreferences.getChips() - sessionStartTime;
                        Dashboard.chipsChanged = true;
                        Dashboard.resultPending = true;
                        Dashboard.returnedFromGame = true;
                        if (delayHandler != null) {
                            // Queued steps are removed before the handler is dropped, so no
                            // pending card play runs after finish().
                            delayHandler.removeCallbacksAndMessages(null);
                            delayHandler = null;
                        }
                        Dashboard.resultPending = false;
                        Dashboard.gameCompleted = true;
                        Dashboard.returnedFromGame = true;
                        releaseResources();
                        // Clearing instance stops static references from reaching a finished
                        // activity.
                        instance = null;
                        finish();
                        break;
                    case 4:
                        Dashboard.gameInProgress = false;
                        Dashboard.resultPending = false;
                        Dashboard.returnedFromGame = true;
                        resetRoundViews();
                        if (delayHandler != null) {
                            delayHandler.removeCallbacksAndMessages(null);
                            delayHandler = null;
                        }
                        releaseResources();
                        instance = null;
                        finish();
                        // finish() does not end this method, so the saved flag is still cleared.
                        // This case then falls into default, which only breaks.
                        GamePreferences.setGameSaved(false);
                    default:
                        break;
                }
            }
        };
        delayHandler = new DelayedHandler(this, "GameHandler");
    }

    /**
     * Deals one card per seat from a single random suit. The highest card decides who plays first,
     * and the new round then starts.
     */
    private void dealCards3() {
        GameUtils.counter = GamePhase.DEALING;
        String[] trumpSuit = {"k", "l", "f", "c"};

        // Each suit holds ranks 2 to 14 as "suit-rank" codes, and 14 is the highest rank.
        String[] swords = {"k-13", "k-12", "k-11", "k-10", "k-9", "k-8", "k-7", "k-6", "k-5", "k-4", "k-3", "k-2", "k-14"};
        String[] hearts = {"l-13", "l-12", "l-11", "l-10", "l-9", "l-8", "l-7", "l-6", "l-5", "l-4", "l-3", "l-2", "l-14"};
        String[] diamonds = {"f-13", "f-12", "f-11", "f-10", "f-9", "f-8", "f-7", "f-6", "f-5", "f-4", "f-3", "f-2", "f-14"};
        String[] clubs = {"c-13", "c-12", "c-11", "c-10", "c-9", "c-8", "c-7", "c-6", "c-5", "c-4", "c-3", "c-2", "c-14"};

        ArrayList finalPack = new ArrayList();
        // Each of the four suit codes has an equal chance.
        String trump = trumpSuit[new Random().nextInt(trumpSuit.length)];

        // one random suit is dealt, one card per seat, to decide who plays first
        if (trump.equals("k")) {
            finalPack = dealRandomCards(swords, finalPack);
        } else if (trump.equals("l")) {
            finalPack = dealRandomCards(hearts, finalPack);
        } else if (trump.equals("c")) {
            finalPack = dealRandomCards(clubs, finalPack);
        } else if (trump.equals("f")) {
            finalPack = dealRandomCards(diamonds, finalPack);
        }

        // The pack is shuffled so that seats do not get cards in list order.
        Collections.shuffle(finalPack);
        int totalPlayer = GameUtils.playerCount;
        // Only the seat indexes set below get a value. The loop further down unboxes every entry
        // from 0 to playerCount - 1, so each of those indexes must be one of the assigned seats.
        // The pack must hold at least 4 cards, or 6 with six players.
        Integer[] arrValues = new Integer[totalPlayer];

        Card temp = addCardToTable(((Card) finalPack.get(0)).getCode());
        dealtCards.add(temp);
        animateCardToSeat(temp, (FrameLayout) findViewById(ViewIds2.seatBottom), bottomSeat);
        arrValues[bottomSeat] = ((Card) finalPack.get(0)).getRank();

        temp = addCardToTable(((Card) finalPack.get(1)).getCode());
        dealtCards.add(temp);
        animateCardToSeat(temp, (FrameLayout) findViewById(ViewIds2.seatLeft), SLOT_TOP_LEFT);
        arrValues[SLOT_TOP_LEFT] = ((Card) finalPack.get(1)).getRank();

        temp = addCardToTable(((Card) finalPack.get(2)).getCode());
        dealtCards.add(temp);
        animateCardToSeat(temp, (FrameLayout) findViewById(ViewIds2.seatTop), topSeat);
        arrValues[topSeat] = ((Card) finalPack.get(2)).getRank();

        temp = addCardToTable(((Card) finalPack.get(3)).getCode());
        dealtCards.add(temp);
        animateCardToSeat(temp, (FrameLayout) findViewById(ViewIds2.seatRight), southSeat);
        arrValues[southSeat] = ((Card) finalPack.get(3)).getRank();

        if (GameUtils.playerCount == 6) {
            temp = addCardToTable(((Card) finalPack.get(4)).getCode());
            dealtCards.add(temp);
            animateCardToSeat(temp, (FrameLayout) findViewById(ViewIds2.seatLeftBottom), leftSeat);
            arrValues[leftSeat] = ((Card) finalPack.get(4)).getRank();

            temp = addCardToTable(((Card) finalPack.get(5)).getCode());
            dealtCards.add(temp);
            animateCardToSeat(temp, (FrameLayout) findViewById(ViewIds2.seatRightBottom), SLOT_RIGHT);
            arrValues[SLOT_RIGHT] = ((Card) finalPack.get(5)).getRank();
        }


        ArrayList checkHighValue = new ArrayList();
        for (int i = 0; i < finalPack.size(); i++) {
            checkHighValue.add(((Card) finalPack.get(i)).getRank());
        }

        // the seat holding the highest card plays first
        int max = (int) Collections.max(checkHighValue);
        // If two seats match, the one with the higher index wins.
        for (int i = 0; i < totalPlayer; i++) {
            if (arrValues[i] == max) {
                activeSeat = i;
            }
        }
        currentTurn = activeSeat;
        // The phase switches to PLAYING before the first-turn text is shown.
        GameUtils.counter = GamePhase.PLAYING;
        String name = "";
        if (activeSeat == bottomSeat) {
            name = GamePreferences.getUserName();
            ImageView turnIcon = findViewById(ViewIds2.turnBottom);
            startPulse(turnIcon);
        } else if (activeSeat == leftSeat) {
            name = leftBottomPlayer.getName();
            ImageView turnIcon = findViewById(ViewIds2.turnLeftBottom);
            startPulse(turnIcon);
        } else if (activeSeat == SLOT_TOP_LEFT) {
            name = leftPlayer.getName();
            ImageView turnIcon = findViewById(ViewIds2.turnLeft);
            startPulse(turnIcon);
        } else if (activeSeat == topSeat) {
            name = topPlayer.getName();
            ImageView turnIcon = findViewById(ViewIds2.turnTop);
            startPulse(turnIcon);
        } else if (activeSeat == southSeat) {
            name = rightPlayer.getName();
            ImageView turnIcon = findViewById(ViewIds2.turnRight);
            startPulse(turnIcon);
        } else if (activeSeat == SLOT_RIGHT) {
            name = deckState.getName();
            ImageView turnIcon = findViewById(ViewIds2.turnRightBottom);
            startPulse(turnIcon);
        }

        TextView txt = findViewById(ViewIds2.firstTurnText);
        txt.setText(name + " will take first turn.");

        // The first-turn text appears after 450 ms.
        if (delayHandler != null)
            delayHandler.runDelayed(new Runnable() {
                @Override
                public void run() {
                    findViewById(ViewIds2.firstTurnText).setVisibility(View.VISIBLE);
                }
            }, 450);

        // At 2250 ms the cut cards and the text are hidden, and only then does the new round
        // start, so the cut cards never mix with the dealt hands.
        if (delayHandler != null)
            delayHandler.runDelayed(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < dealtCards.size(); i++) {
                        ((Card) dealtCards.get(i)).setVisibility(View.INVISIBLE);
                    }
                    findViewById(ViewIds2.firstTurnText).setVisibility(View.INVISIBLE);
                    resetRoundViews();
                    startNewRound();
                }
            }, 2250);

    }

    /**
     * Adds a card view to cardLayer. A self card joins the user's hidden hand; any other card is
     * shown at the seat anchor and recorded as played.
     */
    private void addCardView(String src, ImageView out, int degree, boolean self, int slotSide) {
        Card card = new Card(this);
        card.setCardImage(src);

        if (!self) {
            // This centres the card on the anchor. For example, if the scaled width of 52 is 52,
            // the card starts 26 to the left of the anchor's x.
            card.setX(out.getX() - DisplayUtils.scaleWidth(52) / 2);
            card.setY(out.getY());
            card.setRotation(degree);
        } else {
            int[] location = new int[2];
            View src_view = findViewById(ViewIds2.userCardAnchor);
            // Window coordinates are used as the card's x and y within cardLayer. They agree only
            // while cardLayer starts at the window origin.
            src_view.getLocationInWindow(location);
            card.setX(location[0]);
            card.setY(location[1]);
        }

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(cardWidth2, cardHeight);

        if ((self)) params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        FrameLayout orignLayout = findViewById(ViewIds2.cardLayer);
        orignLayout.addView(card, params);

        if (self) {
            // Self cards start hidden and are kept in handCards2 until shown.
            card.setVisibility(View.GONE);
            handCards2.add(card);
        } else {
            card.setVisibility(View.VISIBLE);
            PlayedCard t = new PlayedCard(card, slotSide, card.getRank(), card.getSuit());
            // Played cards carry their seat, rank and suit. The first one recorded sets the lead
            // suit that hasPlayableSuit reads.
            playedCards.add(t);
        }
    }


}
