package com.welneto.mindi;

import app.res.ViewIds2;
import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.viewpager.widget.ViewPager;

import ads.BannerHelper;
import com.makeramen.roundedimageview.RoundedImageView;

import app.game.CardListUtils;
import app.game.Card;
import app.game.PlayedCard;
import app.game.GameUtils;
import app.game.HandState;
import app.game.GameState;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Offline game screen. The seat index fields map each saved seat number to the lists and views for
 * that seat, so they must be set before any card is routed by seat.
 */
public class PlayingOffline
        extends MyBaseClassActivity implements View.OnClickListener {
    private long lastClickTime = 0;
    public static long sessionStartTime;
    private int dealCount;
    int currentTurn;
    public static GameState rightPlayer;
    public static GameState leftPlayer;
    public static GameState topPlayer;
    public static GameState bottomPlayer;
    public static GameState leftBottomPlayer;
    public static GameState deckState;
    public static int bottomSeat = 0;
    int leftSeat;
    int topSeat;
    int southSeat;
    int SLOT_RIGHT;
    int SLOT_TOP_LEFT;
    int cardHeight;
    int cardCount3;
    int cardIndexB;
    int cardIndexA;
    boolean canPick;
    boolean chooseTrumpAnimation;
    Dialog resultDialog;
    boolean isGameOver;
    ImageView bottomImage;
    ImageView badgeTwo;
    ImageView badgeThree;
    ImageView badgeFour;
    ImageView badgeFive;
    ImageView badgeSix;
    RoundedImageView avatarFive;
    RoundedImageView avatarSix;
    BannerHelper gameState;
    ArrayList handCards2;
    ArrayList eastHand;
    ArrayList drawPile;
    ArrayList topCards;
    ArrayList rightCards;
    ArrayList bottomLeftViews;
    ArrayList allCards;
    ArrayList opponentCards;
    ArrayList leftSavedCards;
    ArrayList eastTrumpCards;
    ArrayList allPlayedCards;
    Animation blinkAnimation;
    Animation slideAnimation;
    Animation slideInAnim;
    Animation slideOutAnim;
    float[] cardAnchorsAngle;
    boolean delayedReveal;
    ArrayList leftCards;
    String leadSuit;
    String trumpSuit;
    boolean bottomHidden;
    View.OnTouchListener touchListener;
    ViewPager handPager;
    String currentAnswer;
    public static int hintCount = 0;
    public static int correctCount = 0;
    public static int charkatSeen = 0;
    public static int laalSeen = 0;
    boolean allowOffSuit;
    public static int cardsPerHand = 0;
    public static int fulliPending = 0;
    public static int charkatPending = 0;
    ArrayList bottomCardNames;
    int activeSeat;
    public static int bonusCount = 0;
    int cardWidth2;
    public static int phaseIdle = 0;
    public static int bonusCount2 = 0;
    public static int coinTotal = 0;
    public static int levelNumber = 0;
    public static boolean isPaused = false;
    ArrayList bottomItems;
    /**
     * Static, so it is shared by every instance of this screen and outlives any one of them.
     */
    private static ArrayList playedCards = new ArrayList<>();
    ArrayList completedA;
    ArrayList completedB;
    int magicChestTimerCount;
    int magicChestDataIndex;

    /**
     * Rebuilds a saved game from JSON. Scalar fields and seat indexes come first, because every
     * later section routes cards by comparing saved indexes with bottomSeat, leftSeat and the
     * rest. Most sections have their own catch, so a bad key is logged and later sections still
     * run.
     */
    private void restoreGameState(JSONObject savedGame) throws JSONException {
        try {
            Dashboard.coinsWhenStarted  = savedGame.getInt("CoinsWhenStarted");
            currentTurn  = savedGame.getInt("CurrentTurn");
            dealCount    = savedGame.getInt("EndTurn");
            GameUtils.startTime = savedGame.getLong("bootValue");
            GameUtils.hideKey = savedGame.getString("Modes");
            GameUtils.playerCount   = savedGame.getInt("NumberOfPlayers");
            GameUtils.deckType  = savedGame.getInt("Deck");
            GameUtils.counter = savedGame.getInt("GamePhase");
            activeSeat   = savedGame.getInt("DealerSeatIndex");
            bottomHidden  = savedGame.getBoolean("BottomUserHideCard");
            trumpSuit   = savedGame.getString("trump");
            currentAnswer   = savedGame.getString("HideCardString");
            allowOffSuit     = savedGame.getBoolean("SelectTrump");
            delayedReveal     = savedGame.getBoolean("TImeToChooseTrump");
            canPick   = savedGame.getBoolean("TImeToShowTrump");
            GameUtils.isPaused     = savedGame.getBoolean("UserTeamWin");
            GameUtils.isLoaded   = savedGame.getBoolean("OppTeamWin");
            sessionStartTime   = savedGame.getLong("started_coins");
            chooseTrumpAnimation     = savedGame.getBoolean("TImeToChooseTrumpAnimation");
            isPaused     = savedGame.getBoolean("mendicot");
            cardIndexA     = savedGame.getInt("GameIn3Row");
            cardIndexB     = savedGame.getInt("GameIn5Row");
            cardCount3   = savedGame.getInt("GameIn10Row");
            magicChestTimerCount = savedGame.getInt("MagicChestTimerCount");
            isGameOver = savedGame.getBoolean("MagicChestFinish");
            magicChestDataIndex = savedGame.getInt("magicChestDataIndex");
            Log.e("MagicChestRRRRR", "" + magicChestTimerCount);
            Log.e("MagicChestRRRRR", "" + isGameOver);
            Log.e("MagicChestRRRRR", "" + magicChestDataIndex);
            String yourTeamThowCardStr = savedGame.getString("YourTeamThowCard");
            String oppTeamThowCardStr  = savedGame.getString("OppeTeamThowCard");
            // String.split on an empty string returns one empty element, so an empty saved value
            // gives a list of size one, not an empty list.
            completedA = new ArrayList<>(Arrays.asList(yourTeamThowCardStr.split(",")));completedB = new ArrayList<>(Arrays.asList(oppTeamThowCardStr.split(",")));
            Log.e("YourTeamThowCard", ""+completedA);
            Log.e("OppeTeamThowCard", ""+completedB);
            highlightLeadSuit();
            // The selected-card animation runs only when allowOffSuit is false and a hidden-card
            // value was saved.
            if (allowOffSuit == false && !currentAnswer.equals("")) {
                animateSelectedCard();
            }
            // A missing key above jumps straight to the catch, so these seat assignments are
            // skipped and the seat fields keep their earlier values.
            if (GameUtils.playerCount == 4) {
                findViewById(ViewIds2.fifthPlayerView).setVisibility(View.INVISIBLE);
                findViewById(ViewIds2.sixthPlayerView).setVisibility(View.INVISIBLE);
                // with four players the left and right seats get indexes no saved seat uses
                bottomSeat = 0;SLOT_TOP_LEFT = 1;topSeat = 2;southSeat = 3;
                leftSeat = 6;SLOT_RIGHT = 7;
            } else {
                // Six-player seats in saved order: 0 bottom, 1 left, 2 top-left, 3 top, 4 south, 5
                // right.
                bottomSeat = 0;leftSeat= 1;SLOT_TOP_LEFT =2;topSeat = 3;southSeat = 4;
                SLOT_RIGHT = 5;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONArray userDetails = null;
        try {
            userDetails = savedGame.getJSONArray("UserDetails");
            for (int i = 0; i < userDetails.length(); i++) {
                JSONObject userData = userDetails.getJSONObject(i);
                GameState state = new GameState();
                state.setName(userData.getString("U_NAME"));
                state.setElapsedTime(userData.getLong("U_Coins"));
                state.setCount(userData.getInt("U_Image"));
                state.setMode(i);

                // Entries are matched to players by array position, not by player count. Entries
                // past index 5 are read but not stored.
                if (i == 0) {bottomPlayer = state;
                } else if (i == 1) {leftPlayer = state;
                } else if (i == 2) {topPlayer = state;
                } else if (i == 3) {rightPlayer = state;
                } else if (i == 4) {leftBottomPlayer = state;
                } else if (i == 5) {deckState = state;
                }
            }
            // Runs only after every UserDetails entry parsed, so the player states are set before
            // it.
            dealNewGame(true);
        } catch (JSONException e) {e.printStackTrace();}

        JSONArray userKapatArr = null;
        try {
            userKapatArr = savedGame.getJSONArray(GameUtils.userKapatsKey);
        } catch (JSONException e) {e.printStackTrace();}
        // These lists are cleared even when the saved array could not be read.
        bottomCardNames.clear();
        eastTrumpCards.clear();
        leftSavedCards.clear();
        drawPile.clear();
        bottomItems.clear();
        opponentCards.clear();
        try {

            // Each inner array holds one seat's saved cards. A seat index that matches no seat
            // field is dropped.
            for (int playerIndex = 0; playerIndex < userKapatArr.length(); playerIndex++) {
                JSONArray cardsArray = userKapatArr.getJSONArray(playerIndex);
                for (int j = 0; j < cardsArray.length(); j++) {
                    String cardPath = cardsArray.getString(j);
                    if (playerIndex == bottomSeat) {
                        bottomCardNames.add(cardPath);
                    } else if (playerIndex == leftSeat) {
                        eastTrumpCards.add(cardPath);
                    } else if (playerIndex == SLOT_TOP_LEFT) {
                        leftSavedCards.add(cardPath);
                    } else if (playerIndex == topSeat) {
                        drawPile.add(cardPath);
                    } else if (playerIndex == southSeat) {
                        bottomItems.add(cardPath);
                    } else if (playerIndex == SLOT_RIGHT) {
                        opponentCards.add(cardPath);
                    }
                }
            }
        } catch (JSONException e) {e.printStackTrace();}

        JSONArray discardCardsArr = null;
        try {
            discardCardsArr = savedGame.getJSONArray(GameUtils.discardCardsKey);
        } catch (JSONException e) {e.printStackTrace();}
        allPlayedCards.clear();
        // These reads sit outside any try, so a bad entry throws the JSONException this method
        // declares.
        for (int i = 0; i < discardCardsArr.length(); i++) {
            Card cardView = new Card(getApplicationContext());
            String cardPath = discardCardsArr.getString(i);
            cardView.setCardImage(cardPath);
            // Restored cards start hidden; only the card image is set here.
            cardView.setVisibility(View.GONE);
            allPlayedCards.add(cardView);
        }
        JSONArray userCardsArr = null;
        try {
            userCardsArr = savedGame.getJSONArray(GameUtils.userCardsKey);
        } catch (JSONException e) {e.printStackTrace();}

        handCards2.clear();
        eastHand.clear();
        leftCards.clear();
        topCards.clear();
        rightCards.clear();
        bottomLeftViews.clear();
        try {
            // Same seat routing as the saved cards above, but building Card views. southSeat fills
            // rightCards and SLOT_RIGHT fills bottomLeftViews, which matches seatCardsToJson.
            for (int seatIndex = 0; seatIndex < userCardsArr.length(); seatIndex++) {
                JSONArray seatCardArray = userCardsArr.getJSONArray(seatIndex);
                for (int i = 0; i < seatCardArray.length(); i++) {
                    Card cardView = new Card(getApplicationContext());
                    String cardPath = seatCardArray.getString(i);
                    cardView.setCardImage(cardPath);
                    cardView.setVisibility(View.GONE);
                    if (seatIndex == bottomSeat) {
                        handCards2.add(cardView);
                    } else if (seatIndex == leftSeat) {
                        eastHand.add(cardView);
                    } else if (seatIndex == SLOT_TOP_LEFT) {
                        leftCards.add(cardView);
                    } else if (seatIndex== topSeat) {
                        topCards.add(cardView);
                    } else if (seatIndex == southSeat) {
                        rightCards.add(cardView);
                    } else if (seatIndex == SLOT_RIGHT) {
                        bottomLeftViews.add(cardView);
                    }
                }
            }
            highlightLeadSuit();
        } catch (JSONException e) {e.printStackTrace();}
        JSONArray userPointsArr = null;
        try {
            userPointsArr = savedGame.getJSONArray(GameUtils.userPointsKey);
        } catch (JSONException e) {e.printStackTrace();}
        try {
            // The six user point values are read by fixed position 0 to 5. A short array throws on
            // the first missing slot, and the remaining values keep their old contents.
            hintCount = userPointsArr.getInt(0);
            correctCount = userPointsArr.getInt(1);
            charkatSeen = userPointsArr.getInt(2);
            laalSeen = userPointsArr.getInt(3);
            phaseIdle = userPointsArr.getInt(4);
            bonusCount2 = userPointsArr.getInt(5);
            updateScoreTexts();
        } catch (JSONException e) {e.printStackTrace();}
        JSONArray oppoPointsArr = null;
        try {
            oppoPointsArr = savedGame.getJSONArray(GameUtils.oppoPointsKey);
        } catch (JSONException e) {e.printStackTrace();}
        try {
            cardsPerHand = oppoPointsArr.getInt(0);
            fulliPending = oppoPointsArr.getInt(1);
            charkatPending = oppoPointsArr.getInt(2);
            bonusCount = oppoPointsArr.getInt(3);
            coinTotal = oppoPointsArr.getInt(4);
            levelNumber = oppoPointsArr.getInt(5);
            updateScoreTexts();
        } catch (JSONException e) {e.printStackTrace();}
        try {
            // Each row is {si: seat, cards: card}. The static playedCards list is not cleared
            // here, so these rows are added after whatever it already holds.
            JSONArray centerArray = savedGame.getJSONArray("CenterCards");
            for (int i = 0; i < centerArray.length(); i++) {
                JSONObject row = centerArray.getJSONObject(i);
                int playerSeat = row.getInt("si");
                String cardPath = row.getString("cards");
                Card temp = new Card(this);
                // createCardView also adds the view to the card container, so each restored center
                // card is attached to the layout at once.
                Card cardView = createCardView(cardPath, playerSeat);
                playedCards.add(new PlayedCard(cardView, playerSeat,
                        cardView.getRank(), cardView.getSuit()));
            }
        } catch (JSONException e) {e.printStackTrace();}
        highlightLeadSuit();
        JSONArray tricksArray = null;
        allCards.clear();
        try {
            tricksArray = savedGame.getJSONObject("Tricks").getJSONArray("TrickList");
            for (int i = 0; i < tricksArray.length(); i++) {
                JSONObject trickRow = tricksArray.getJSONObject(i);
                JSONArray trickDetails = trickRow.getJSONArray("tricks");
                int trumpWinner = trickRow.getInt("winnerSeat");
                // Each entry in "tricks" stores the seat that led and its cards in play order.
                // seatOrder turns that into the seat of each card.
                for (int j = 0; j < trickDetails.length(); j++) {
                    HandState handState = new HandState();
                    ArrayList<PlayedCard> playedCards = new ArrayList<>();
                    JSONObject innerTrick = trickDetails.getJSONObject(j);
                    int key = innerTrick.getInt("key");
                    int firstSeat = innerTrick.getInt("seatindex");
                    JSONArray cardPaths = innerTrick.getJSONArray("Cards");
                    // Example: with four players and seatindex 2 the order is [2, 3, 0, 1], so
                    // card k belongs to order.get(k).
                    ArrayList order = seatOrder(firstSeat);
                    ArrayList<Card>cards = new ArrayList<>();

                    for (int k = 0; k < cardPaths.length(); k++) {
                        Card cardView = new Card(getApplicationContext());
                        String cardPath = cardPaths.get(k).toString();
                        cardView.setCardImage(cardPath);
                        playedCards.add(new PlayedCard(cardView, (Integer) order.get(k),
                                cardView.getRank(), cardView.getSuit()));
                        cards.add(cardView);
                    }
                    handState.setMindiCount(firstSeat);
                    // The suit of the first card played is used as the trick's suit. Cards must
                    // have at least one entry, because get(0) on an empty list throws
                    // IndexOutOfBoundsException, which the JSONException catch does not cover.
                    handState.setMessage(cards.get(0).getSuit());
                    handState.setCards(playedCards);
                    // The title is set only once a trump suit has been saved, and it takes
                    // leadSuit, not trumpSuit.
                    if(!trumpSuit.equals("")){
                        handState.setTitle(leadSuit);
                    }
                    handState.setNormalCount(trumpWinner);
                    allCards.add(handState);
                }
                handPager = findViewById(ViewIds2.trickPager);
                try{
                    // Any exception here is swallowed, including a pager with no adapter yet, so
                    // trick restoring carries on.
                    handPager.getAdapter().notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {e.printStackTrace();}
    }


    /**
     * Picks a card to play from a pile in three tiers: the lowest non-trump card that is not a
     * ten, else the lowest card that is not a ten, else the last card. Ranks must be below 15 to
     * be chosen, and on equal ranks the first one stays. The pile must not be empty, because the
     * fallback reads index size() - 1.
     */
    private Card findLowestCard(ArrayList<Card> topPile) {

        // Example: with spades as trump, [H-10, S-3, D-5, D-5] gives the first D-5. [H-10, S-3]
        // gives S-3. [H-10] gives H-10.
        int minimumRank = 15;
        int d = -1;

        // prefer the lowest non-trump card that is not a ten
        for (int i = 0; i < topPile.size(); i++) {
            if (topPile.get(i).getRank() < minimumRank) {
                if (topPile.get(i).getRank() != 10) {
                    if (!topPile.get(i).getSuit().equals(trumpSuit)) {
                        minimumRank = topPile.get(i).getRank();
                        d = i;
                    }
                }
            }
        }

        if (d != -1) {
            return topPile.get(d);
        } else {
            minimumRank = 15;
            d = -1;
            for (int i = 0; i < topPile.size(); i++) {
                if (topPile.get(i).getRank() < minimumRank) {
                    if (topPile.get(i).getRank() != 10) {
                        minimumRank = topPile.get(i).getRank();
                        d = i;
                    }
                }
            }
            if (d != -1) {
                return topPile.get(d);
            } else {
                return topPile.get(topPile.size() - 1);
            }
        }
    }


    /**
     * Has side effects. It sets isPaused, and every call that returns true while isPaused is set
     * adds one coin and one diamond, so calling it twice pays twice.
     */
    public static boolean isUserTeamWinner() {


        boolean isWin = false;
        // isPaused is set when either count reaches the full value for the deck type: 4, 8 or 12
        // for deck types 1, 2 or 3.
        if ((GameUtils.deckType == 1 && (bonusCount2 == 4 || levelNumber == 4)) ||
                (GameUtils.deckType == 2 && (bonusCount2 == 8 || levelNumber == 8)) ||
                (GameUtils.deckType == 3 && (bonusCount2 == 12 || levelNumber == 12)))
        {
            isPaused = true;
        } else
            isPaused = false;
        if (GameUtils.playerCount == 4)
        {
            // The user team wins with a higher bonusCount2, or on equal counts with a higher
            // phaseIdle than coinTotal. Example: 3 to 3 with phaseIdle 8 and coinTotal 5 is a win.
            // A full tie is a loss.
            if (bonusCount2 > levelNumber || (bonusCount2 >= levelNumber && bonusCount2 == levelNumber && phaseIdle > coinTotal))
                isWin = true;
        } else {
            if (bonusCount2 > levelNumber || (bonusCount2 >= levelNumber && bonusCount2 == levelNumber && phaseIdle > coinTotal))
                isWin = true;
        }
        if (isWin && isPaused)
        {
            GamePreferences.setCoinCount(GamePreferences.getCoinCount() + 1);
            GamePreferences.setDiamonds(GamePreferences.getDiamonds() + 1);
        }
        return isWin;
    }


    /**
     * Builds a hidden center card for a seat. It is placed at that seat's image or badge position,
     * scaled to 0.8, rotated to face the seat, and added to the card container. An unmatched seat
     * leaves the card at 0,0 with no rotation.
     */
    private Card createCardView(String cardPath, int playerSeat) {
        float endX = 0;
        float endY = 0;
        Card Card = new Card(getApplicationContext());
        Card.setCardImage(cardPath);
        if (playerSeat == bottomSeat) {
            FrameLayout.LayoutParams bottomParams = (FrameLayout.LayoutParams) findViewById(ViewIds2.bottomSeatCard).getLayoutParams();
            endX = bottomImage.getX();
            endY =  bottomImage.getY();
        } else if (playerSeat == SLOT_TOP_LEFT) {
            FrameLayout.LayoutParams leftParams = (FrameLayout.LayoutParams) findViewById(ViewIds2.topLeftSeatCard).getLayoutParams();
            endX =  badgeThree.getX();
            endY =  badgeThree.getY();
        }  else if (playerSeat == southSeat) {
            FrameLayout.LayoutParams rightParams = (FrameLayout.LayoutParams) findViewById(ViewIds2.southSeatCard).getLayoutParams();
            endX =  badgeFive.getX();
            endY =  badgeFive.getY();
        } else if (playerSeat == leftSeat) {
            FrameLayout.LayoutParams leftBottomParams = (FrameLayout.LayoutParams) findViewById(ViewIds2.leftSeatCard).getLayoutParams();
            endX =  badgeTwo.getX();
            endY =  badgeTwo.getY();
        }  else if (playerSeat == SLOT_RIGHT) {
            FrameLayout.LayoutParams rightBottomParams = (FrameLayout.LayoutParams) findViewById(ViewIds2.rightSeatCard).getLayoutParams();
            endX =  badgeFour.getX();
            endY =  badgeFour.getY();
        } else if (playerSeat == topSeat) {
            FrameLayout.LayoutParams topParams = (FrameLayout.LayoutParams) findViewById(ViewIds2.topSeatCard).getLayoutParams();
            endX =  badgeSix.getX();
            endY =  badgeSix.getY();
        }

        Card.setVisibility(View.GONE);
        Card.bringToFront();
        FrameLayout.LayoutParams cardParams = new FrameLayout.LayoutParams(cardWidth2, cardHeight);
        Card.setLayoutParams(cardParams);
        Card.setX(endX);
        Card.setY(endY);
        Card.setScaleX(0.8f);
        Card.setScaleY(0.8f);
        ((FrameLayout) findViewById(ViewIds2.cardContainer)).addView(Card, cardParams);
        if (playerSeat == bottomSeat) {
            Card.setRotation(180f);
        } else if (playerSeat == leftSeat) {
            Card.setRotation(65f);
        } else if (playerSeat == SLOT_TOP_LEFT) {
            // The top-left and south seats turn 90 degrees with four players but 115 with six, to
            // match the different table layout.
            if (GameUtils.playerCount== 4) {
                Card.setRotation(90f);
            } else {
                Card.setRotation(115f);
            }
        } else if (playerSeat == topSeat) {
            Card.setRotation(0f);
        } else if (playerSeat == southSeat) {
            if (GameUtils.playerCount == 4) {
                Card.setRotation(-90f);
            } else {
                Card.setRotation(-115f);
            }
        } else if (playerSeat == SLOT_RIGHT) {
            Card.setRotation(-65f);
        }
        return Card;
    }
    /**
     * Adds random distinct cards until the list holds one per player, retrying on a duplicate by
     * recursing again. Entries must look like "suit-rank" with an integer rank, and the built
     * card's toString must appear in Card.mainKeys, or the resource lookup gets index -1.
     */
    private ArrayList dealRandomCards(String[] deckImages, ArrayList<Card> cards) {
        if (cards.size() != GameUtils.playerCount) {
            Random random = new Random();
            // nextInt(length - 1) yields 0 to length - 2. deckImages needs at least two entries,
            // and those indexes must reach at least playerCount distinct cards, or the recursion
            // never stops.
            int randomIndex = random.nextInt(deckImages.length - 1);
            Card card = new Card(this);
            String cardInfo = deckImages[randomIndex];
            String[] parts = cardInfo.split("-");
            String suit = parts[0];
            int rank = Integer.valueOf(parts[1]);
            card.setSuit(suit);
            card.setRank(rank);
            int resIndex = Arrays.asList(Card.mainKeys).indexOf(card.toString());
            card.setImageResource(Card.mainImageIds[resIndex]);
            if (!CardListUtils.containsCard(cards, card)) {
                cards.add(card);
                dealRandomCards(deckImages, cards);
            } else {
                dealRandomCards(deckImages, cards);
            }

        }
        return cards;
    }

    // true once a team has taken enough to win, or every hand is played out
    private boolean isHandEmpty() {
        // Per deck type the thresholds are 2, 3 and 4 for type 1, then 4, 5 and 8 for type 2, and
        // 6, 7 and 12 otherwise. Example for type 1: bonusCount2 3 with levelNumber 1 ends the
        // hand.
        if (GameUtils.deckType == 1) {
            if ((bonusCount2 >= 2 && phaseIdle >= 7 && levelNumber >= 1)
                    || (bonusCount2 >= 3 &&
                    levelNumber >= 1) || (levelNumber >= 2 && coinTotal >= 7 && bonusCount2 >= 1)
                    || (levelNumber >= 3 && bonusCount2 >= 1) || bonusCount2 == 4 || levelNumber == 4)
                return true;
            else {
                // All six hand lists must be empty. In a four-player game two of them stay empty,
                // because no saved seat index routes cards to them.
                if (handCards2.size() == 0 && topCards.size() == 0 && rightCards.size() == 0 && leftCards.size() == 0 && bottomLeftViews.size() == 0 && eastHand.size() == 0)
                    return true;
                else
                    return false;
            }
        } else if (GameUtils.deckType == 2) {
            if ((bonusCount2 >= 4 && phaseIdle >= 7 && levelNumber >= 1)
                    || (bonusCount2 >= 5 &&
                    levelNumber >= 1) || (levelNumber >= 4 && coinTotal >= 7 && bonusCount2 >= 1)
                    || (levelNumber >= 5 && bonusCount2 >= 1) || bonusCount2 == 8 || levelNumber == 8)
                return true;
            else {

                if (handCards2.size() == 0 && topCards.size() == 0 && rightCards.size() == 0 && leftCards.size() == 0 && bottomLeftViews.size() == 0 && eastHand.size() == 0)
                    return true;
                else
                    return false;
            }

        } else {
            if ((bonusCount2 >= 6 && phaseIdle >= 7 && levelNumber >= 1)
                    || (bonusCount2 >= 7 &&
                    levelNumber >= 1) || (levelNumber >= 6 && coinTotal >= 7 && bonusCount2 >= 1)
                    || (levelNumber >= 7 && bonusCount2 >= 1) || bonusCount2 == 12 || levelNumber == 12)
                return true;
            else {

                if (handCards2.size() == 0 && topCards.size() == 0 && rightCards.size() == 0 && leftCards.size() == 0 && bottomLeftViews.size() == 0 && eastHand.size() == 0)
                    return true;
                else
                    return false;
            }

        }

    }


    // seat indexes in play order, starting at the given seat and wrapping around
    private ArrayList seatOrder(int user_value) {
        ArrayList list = new ArrayList();
        // Any player count other than 4 produces six seats. Example: six players starting at 4
        // gives [4, 5, 0, 1, 2, 3].
        if (GameUtils.playerCount == 4) {
            for (int i = 0; i < 4; i++) {
                list.add(user_value);
                if (user_value == 3) {
                    user_value = 0;
                } else {
                    user_value = user_value + 1;
                }
            }
        } else {
            for (int i = 0; i < 6; i++) {
                list.add(user_value);
                if (user_value == 5) {
                    user_value = 0;
                } else {
                    user_value = user_value + 1;
                }
            }
        }
        return list;
    }


    /**
     * With six players the teams are {leftSeat, topSeat, SLOT_RIGHT} and {SLOT_TOP_LEFT,
     * southSeat, bottomSeat}. Only the pairs listed here return true.
     */
    private boolean isPartner(int userIndex, int user_value) {

        if (GameUtils.playerCount == 6) {
            if (userIndex == leftSeat && (user_value== topSeat || user_value == SLOT_RIGHT)) {
                return true;
            } else if (userIndex == topSeat && (user_value == leftSeat || user_value == SLOT_RIGHT)) {
                return true;
            } else if (userIndex == SLOT_RIGHT && (user_value == leftSeat || user_value == topSeat)) {
                return true;
            } else if (userIndex == SLOT_TOP_LEFT
                    && (user_value == southSeat || user_value == bottomSeat)) {
                return true;
            } else if (userIndex == southSeat && (user_value == SLOT_TOP_LEFT || user_value == bottomSeat)) {
                return true;
            }
            return false;
        } else {
            if ((userIndex == SLOT_TOP_LEFT && user_value == southSeat) ||
                    (userIndex == southSeat && user_value == SLOT_TOP_LEFT)) {
                return true;
            } else if (userIndex == topSeat && user_value == bottomSeat) {
                return true;
            }
            return false;
        }
    }

    /**
     * A seat may play a card only when it appears in neither of the checked saved lists. Each seat
     * checks lists belonging to seats of the other team. bottomSeat and any unlisted seat always
     * return false.
     */
    private boolean canPlayCard(int userIndex, String card_value) {
        if (GameUtils.playerCount == 6) {
            if (userIndex == leftSeat) {
                if (!containsString(leftSavedCards, card_value)
                        && !containsString(bottomItems, card_value)) {
                    return true;
                } else {
                    return false;
                }
            } else if (userIndex == topSeat) {
                if (!containsString(bottomItems, card_value)
                        && !containsString(bottomCardNames, card_value)) {
                    return true;
                } else {
                    return false;
                }
            } else if (userIndex == SLOT_RIGHT) {
                if (!containsString(bottomCardNames, card_value)
                        && !containsString(leftSavedCards, card_value)) {
                    return true;
                } else {
                    return false;
                }
            } else if (userIndex == SLOT_TOP_LEFT) {
                if (!containsString(drawPile, card_value)
                        && !containsString(opponentCards, card_value)) {
                    return true;
                } else {
                    return false;
                }
            } else if (userIndex == southSeat) {
                if (!containsString(opponentCards, card_value)
                        && !containsString(eastTrumpCards, card_value)) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            // With four players each seat checks a single other seat's list: top-left checks top,
            // south checks bottom, and top checks south.
            if (userIndex == SLOT_TOP_LEFT) {
                if (!containsString(drawPile, card_value)) {
                    return true;
                } else {
                    return false;
                }
            } else if (userIndex == southSeat) {
                if (!containsString(bottomCardNames, card_value)) {
                    return true;
                } else {
                    return false;
                }
            } else if (userIndex == topSeat) {
                if (!containsString(bottomItems, card_value)) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }
    }

    /**
     * Inverse of the card routing in restoreGameState. Each card is written with toString, which
     * setCardImage must accept back. An unmatched seat gives an empty array.
     */
    private JSONArray seatCardsToJson(int seatIndex) {
        JSONArray seatCardsToJSONArray = new JSONArray();
        if (seatIndex == bottomSeat) {
            for (int i = 0; i < handCards2.size(); i++) {
                seatCardsToJSONArray.put(((Card) handCards2.get(i)).toString());
            }
        } else if (seatIndex == leftSeat) {
            for (int i = 0; i < eastHand.size(); i++) {
                seatCardsToJSONArray.put(((Card) eastHand.get(i)).toString());
            }
        } else if (seatIndex == SLOT_TOP_LEFT) {
            for (int i = 0; i < leftCards.size(); i++) {
                seatCardsToJSONArray.put(((Card) leftCards.get(i)).toString());
            }
        } else if (seatIndex == topSeat) {
            for (int i = 0; i < topCards.size(); i++) {
                seatCardsToJSONArray.put(((Card) topCards.get(i)).toString());
            }
        } else if (seatIndex == southSeat) {
            for (int i = 0; i < rightCards.size(); i++) {
                seatCardsToJSONArray.put(((Card) rightCards.get(i)).toString());
            }
        } else if (seatIndex == SLOT_RIGHT) {
            for (int i = 0; i < bottomLeftViews.size(); i++) {
                seatCardsToJSONArray.put(((Card) bottomLeftViews.get(i)).toString());
            }
        }
        return seatCardsToJSONArray;
    }
}
