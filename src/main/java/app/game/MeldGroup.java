package app.game;

/**
 * A card on the table of the LAN game with the seat that played it; the current trick
 * (PlayingActivityMultiPlayer.seatList) holds these, lead first.
 */
public class MeldGroup {
    private final Card card;
    private final int seat;
    private final int rank;
    private final String suit;

    public MeldGroup(Card card, int seat, int rank, String suit) {
        this.card = card;
        this.seat = seat;
        this.rank = rank;
        this.suit = suit;
    }

    public Card getCard() {
        return card;
    }

    public Card getView() {
        return card;
    }

    public Card getMeldId() {
        return card;
    }

    public int getSeat() {
        return seat;
    }

    public int getSeatIndex() {
        return seat;
    }

    public int getCount() {
        return seat;
    }

    public int getRank() {
        return rank;
    }

    public int getType() {
        return rank;
    }

    public String getSuit() {
        return suit;
    }

    public String getCardCode() {
        return suit;
    }

    /** The card's code (suit-rank), as the trick history keeps it. */
    public String getOwner() {
        return suit + "-" + rank;
    }

    @Override
    public String toString() {
        return suit + "-" + rank;
    }
}
