package deal;

import android.os.Handler;

import app.game.Card;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

import util.DelayedHandler;

/**
 * State of the deal and the table that the game screens, the lobby and the score cards share:
 * the handler of the running game screen, the seats, the dealing flags and the robots' names.
 */
public class DealHelper {
    /** The running game screen's handler (PlayingOffline or PlayingActivityMultiPlayer). */
    public static DelayedHandler playingHandler;
    public static DelayedHandler handler;
    public static Handler dealHandler;
    public static Handler turnHandler;
    public static Object listener;

    // Seats of the table, counted from the bottom (own) seat.
    public static int leftSeat;
    public static int lowerLeftSeat;
    public static int lowerRightSeat;
    public static int rightSeat;
    public static int topSeat;
    public static int teamSeatIndex;
    public static int currentDealer;
    public static int turnDirection;
    public static int sideA;
    public static int sideB;
    public static int finalWinnerSeat;
    public static int winnerSeatFinal;

    // The values of turnDirection: this device's team won the round, or the other team did.
    public static final int standardDeal = 0;
    public static final int dealModeTeams = 1;

    // Cards moving to the seats: each holds the seat a card is flying to.
    public static int isCardMovingC;
    public static int isCardMovingD;
    public static int isCardMovingF;
    public static int isCardMovingG;
    public static int isCardMovingH;

    public static boolean cardThrown;
    public static boolean isDealing;
    public static boolean mindiCoat;
    public static boolean meldRoundEnabled;
    public static boolean roundActive;
    public static boolean roundEnded;
    public static boolean roundEnding;
    public static boolean roundFinished;
    public static boolean showScoreDetails;

    public static final String[] robotNames = {"Aarav", "Vivaan", "Aditya", "Ishaan", "Kabir", "Riya", "Ananya",
            "Diya", "Meera", "Saanvi", "Arjun", "Rohan"};
    public static final Integer[] robotAvatarIds = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};

    /** Clears the flags of one game. */
    public static void reset() {
        cardThrown = false;
        isDealing = false;
        meldRoundEnabled = false;
        mindiCoat = false;
        roundActive = false;
        roundEnded = false;
        roundEnding = false;
        roundFinished = false;
        currentDealer = 0;
    }

    /** Card codes (such as "K10" with deck number) as a JSON array. */
    public static JSONArray toJsonArray(ArrayList list) {
        JSONArray array = new JSONArray();
        for (Object item : list) {
            array.put(item);
        }
        return array;
    }

    /** Each card as a pair [code, deck number], the deck number as text, e.g. ["k-14", "2"]. */
    public static JSONArray cardsToJson(ArrayList cards) {
        JSONArray array = new JSONArray();
        for (Object card : cards) {
            array.put(card instanceof Card ? new JSONArray().put(((Card) card).getCode()).put(String.valueOf(((Card) card).getDeckNo())) : card);
        }
        return array;
    }

    /** The pairs cardsToJson writes, each as a list [code, deck number]. */
    public static ArrayList<ArrayList<String>> parseCards(JSONArray array) throws JSONException {
        ArrayList<ArrayList<String>> cards = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            ArrayList<String> pair = new ArrayList<>();
            pair.add(array.getJSONArray(i).getString(0));
            pair.add(array.getJSONArray(i).getString(1));
            cards.add(pair);
        }
        return cards;
    }

    public static ArrayList<Integer> parseIntList(JSONArray array) throws JSONException {
        ArrayList<Integer> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getInt(i));
        }
        return list;
    }
}
