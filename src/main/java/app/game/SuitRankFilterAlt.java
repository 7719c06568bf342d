/*
 * Returns, as strings, the ranks of the cards in the given suit, keeping their order. The same
 * ranks list is cleared and returned on every call, so callers that keep an earlier result see it
 * overwritten.
 */
package app.game;

import java.util.ArrayList;

/**
 * Same as SuitRankFilter but for app.game.Card.
 */
public class SuitRankFilterAlt {
    private String suit;
    private ArrayList<String> ranks;

    public SuitRankFilterAlt(String suit) {
        this.suit = suit;
        ranks = new ArrayList<>();
    }

    private ArrayList<String> collectRanks(ArrayList<Card> list){
        ranks.clear();
        for(Card card:list){
            if(card.getSuit().contentEquals(suit)){
                // Concatenating with an empty string stores the string form of getRank, for
                // example 10 becomes "10".
                ranks.add(card.getRank()+"");
            }
        }
        return ranks;
    }

    public ArrayList<String> filterRanks(ArrayList<Card> list){
        return collectRanks(list);
    }
}
