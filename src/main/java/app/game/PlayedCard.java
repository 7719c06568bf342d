package app.game;

/**
 * A card played to the trick, with the seat that played it.
 */
public class PlayedCard {
    private final Card card;
    private final int seat;
    private final int rank;
    private final String suit;

    public PlayedCard(Card card, int seat, int rank, String suit) {
        this.card = card;
        this.seat = seat;
        this.rank = rank;
        this.suit = suit;
    }

    public Card getCard() {
        return card;
    }

    public int getSeat() {
        return seat;
    }

    public int getRank() {
        return rank;
    }

    public String getSuit() {
        return suit;
    }

    @Override
    public String toString() {
        // The same text as Card.toString: suit-rank.
        return this.suit + "-" + this.rank;
    }
}
