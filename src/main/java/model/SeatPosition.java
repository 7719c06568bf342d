package model;

import java.util.ArrayList;

/**
 * The cards of one suit in a seat's hand, weighed for the robot's lead: how many tens, how many
 * other cards, and tens minus others.
 */
public class SeatPosition {
    private final ArrayList cards;
    private final String suit;
    private final int index;
    private final int value;
    private final int tenBalance;

    public SeatPosition(ArrayList cards, String suit, int index, int value, int tenBalance) {
        this.cards = cards;
        this.suit = suit;
        this.index = index;
        this.value = value;
        this.tenBalance = tenBalance;
    }

    public ArrayList getCards() {
        return cards;
    }

    public int getIndex() {
        return index;
    }

    public int getValue() {
        return value;
    }

    public int getTenBalance() {
        return tenBalance;
    }
}
