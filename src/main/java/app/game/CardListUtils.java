/*
 * Finds a card in a raw list through Card.sameAs, so only suit and rank count and the deck number
 * is ignored.
 */
package app.game;

import java.util.ArrayList;

public abstract class CardListUtils implements Comparable {


    public static boolean containsCard(ArrayList tmpList, Card card) {
        for (int i = 0; i < tmpList.size(); i++)
            if (((Card)tmpList.get(i)).sameAs(card))
                return true;
        return false;
    }

}
