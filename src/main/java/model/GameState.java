package model;

/**
 * The state of the LAN game that the lobby, the table and the score card share: one instance
 * for the process.
 */
public class GameState {
    private static GameState instance;

    public int playerCount;

    public static GameState getInstance() {
        if (instance == null) {
            instance = new GameState();
        }
        return instance;
    }

    // The table of the LAN game (PlayingActivityMultiPlayer).
    public int bonusA;
    public int bonusB;
    public boolean canThrowCard;
    public int cardCheckState;
    public int cardsA;
    public int cardsB;
    public boolean choosingDealer;
    public boolean dealerChangeForced;
    public int dealerIndex;
    public boolean dealing;
    public int delayScale;
    public boolean eventPending;
    public int hiddenTrumpSeat;
    public String hideCard;
    public int hideCardDeckNo;
    public int hideCardSeatIndex;
    public boolean isKatteMode;
    public boolean isOtherTurn;
    public boolean isOwnTurn;
    public boolean isRunning;
    public boolean katteRequested;
    public boolean keepPlaying;
    public int meldA;
    public int meldB;
    public String meldSuit = "";
    public boolean meldSuitSelected;
    public int mode;
    public int myCCount;
    public int myFCount;
    public int myKCount;
    public int myLCount;
    public int myTenCount;
    public int myTrickCount;
    public int onlineUsers;
    public int oppCCount;
    public int oppFCount;
    public int oppKCount;
    public int oppLCount;
    public int oppTenCount;
    public int oppTrickCount;
    public int penaltyA;
    public int penaltyB;
    public int pendingSeat;
    public int phase;
    public int playerFourWins;
    public int playerOneWins;
    public int playerThreeWins;
    public int playerTwoWins;
    public int pointsA;
    public int pointsB;
    /** The boots paid into this round's pot, until the winners are paid from it. */
    public long potAmount;
    public boolean rematch;
    public boolean restartPending;
    public boolean roundInProgress;
    public long roundTime;
    public int sumA;
    public int sumB;
    public int teamOneCoats;
    public int teamOneHands;
    public int teamOneMindis;
    public int teamOneRounds;
    public int teamTwoCoats;
    public int teamTwoHands;
    public int teamTwoMindis;
    public int teamTwoRounds;
    public boolean timeToChooseTrump;
    public boolean trumpRevealRequested;
    public boolean trumpSelected;
    public String trumpSuit = "";
    public int turnSeat;
    public int variant;

    /** The seat after the given one, going round a table of count seats. */
    public static int nextSeat(int seat, int count) {
        return (seat + 1) % count;
    }

    /** Clears the table's state for a new game; the lobby's settings, the table's rules and its dealer stay. */
    public void reset() {
        GameState fresh = new GameState();
        fresh.playerCount = playerCount;
        fresh.mode = mode;
        fresh.variant = variant;
        fresh.roundTime = roundTime;
        fresh.dealerIndex = dealerIndex;
        instance = fresh;
    }
}
