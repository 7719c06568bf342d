/*
 * Mutable holder for one hand: its cards, counts of mindi and normal cards, and a title, message
 * and suit. All of these are filled through setters. Only the message, cards and both counts have
 * getters, so title and suit are write-only.
 */
package app.game;

import java.util.ArrayList;

public class HandState {
    /**
     * Null until setCards is called, so getCards can return null. The two counts default to 0.
     */
    private ArrayList cards ;
    private int mindiCount ;
    private int normalCount ;
    private String title="";
    private String message="";
    private String suit ;

    public String getMessage() {
        return message;
    }

    public void setCards(ArrayList cards) {
        this.cards = cards;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMindiCount(int mindiCount) {
        this.mindiCount = mindiCount;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setNormalCount(int normalCount) {
        this.normalCount = normalCount;
    }

    public void setSuit(String suit) {
        this.suit = suit;
    }

    public ArrayList getCards() {
        return cards;
    }

    public int getMindiCount() {
        return mindiCount;
    }

    public int getNormalCount() {
        return normalCount;
    }
}
