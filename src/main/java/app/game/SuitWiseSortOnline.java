/*
 * Holds the cards of one suit with a mindi count, a normal-card count and a different value, all
 * set once in the constructor. Getters exist only for cards, different and mindiCounter. The suit
 * and normal-card count are read only by toString. The fields are package-private, so classes in
 * this package can change them.
 */
package app.game;

import java.util.ArrayList;

public class SuitWiseSortOnline {
    ArrayList cards;
    String suit;
    int mindiCounter;
    int normalCardCounter;
    int different;



    public SuitWiseSortOnline(ArrayList cards, String suit, int mindiCounter, int normalCardCounter, int different) {
        this.cards = cards;
        this.suit = suit;
        this.mindiCounter = mindiCounter;
        this.normalCardCounter = normalCardCounter;
        this.different = different;
    }

    public ArrayList getCards() {
        return cards;
    }

    public int getDifferent() {
        return different;
    }

    public int getMindiCounter() {
        return mindiCounter;

    }

    @Override
    public String toString() {
        // Calls cards.toString directly, so a null card list throws a NullPointerException here.
        return "SuitWiseSortOnline{" +
                "card=" + cards.toString() +
                ", suit='" + suit +
                ", mindiCounter=" + mindiCounter +
                ", normalCardCounter=" + normalCardCounter +
                ", different=" + different +
                '}';
    }
}
