package model;

import java.util.ArrayList;

import app.game.PlayedCard;

/**
 * One finished trick in the trick history: the cards played, the lead card and seat, and the seat
 * that won it.
 */
public class CardEntry {
    private Object owner;
    private int seatIndex;
    private ArrayList<PlayedCard> cards = new ArrayList<>();
    private int turnIndex;

    public void setOwner(Object owner) {
        this.owner = owner;
    }

    public void setSeatIndex(int seatIndex) {
        this.seatIndex = seatIndex;
    }

    public void setCards(ArrayList<PlayedCard> cards) {
        this.cards = cards;
    }

    public void setTurnIndex(int turnIndex) {
        this.turnIndex = turnIndex;
    }

    /** The lead card's code. */
    public Object getCard() {
        return owner;
    }

    /** The seat that led the trick. */
    public int getSeat() {
        return seatIndex;
    }

    public ArrayList<PlayedCard> getCards() {
        return cards;
    }

    public int getWinnerSeat() {
        return turnIndex;
    }

    @Override
    public String toString() {
        return "CardEntry{lead=" + owner + ", seat=" + seatIndex + ", cards=" + cards.size() + ", winner=" + turnIndex + "}";
    }
}
