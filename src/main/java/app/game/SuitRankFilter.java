/*
 * Collects the ranks, as strings, of the cards whose suit equals the configured suit, in list
 * order. One ranks list is cleared and refilled on every call, so a list returned earlier changes
 * on the next call.
 */
package app.game;

import java.util.ArrayList;

public class SuitRankFilter {
    private String suit;
    private ArrayList<String> ranks;

    public SuitRankFilter(String suit) {
        this.suit = suit;
        ranks = new ArrayList<>();
    }

    private ArrayList<String> collectRanks(ArrayList<Card> list){
        ranks.clear();
        for(Card card:list){
            // contentEquals is an exact, case-sensitive match, and a card with a null suit throws
            // here.
            if(card.getSuit().contentEquals(suit)){
            ranks.add(card.getRank()+"");
        }
        }
        return ranks;
    }

    public ArrayList<String> filterRanks(ArrayList<Card> list){
        return collectRanks(list);
    }
}
