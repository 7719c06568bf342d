package app.game;

import java.util.ArrayList;

/**
 * Same as SuitRankFilter but for model.Card.
 */
public class SuitRankFilterAlt {
    private String suit;
    private ArrayList<String> ranks;

    public SuitRankFilterAlt(String suit) {
        this.suit = suit;
        ranks = new ArrayList<>();
    }

    private ArrayList<String> collectRanks(ArrayList<model.Card> list){
        ranks.clear();
        for(model.Card card:list){
            if(card.getSuit().contentEquals(suit)){
                ranks.add(card.getRank()+"");
            }
        }
        return ranks;
    }

    /**
     * The returned list is shared and reused, so copy it if the result must outlive the next call.
     */
    public ArrayList<String> filterRanks(ArrayList<model.Card> list){
        return collectRanks(list);
    }
}
