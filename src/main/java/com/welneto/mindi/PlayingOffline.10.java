package com.welneto.mindi;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import app.game.GameUtils;
import app.game.Card;
import app.game.GameState;
import app.game.PlayedCard;
import app.game.SuitWiseSortOnline;
import java.util.ArrayList;
import java.util.Collections;

public class PlayingOffline extends MyBaseClassActivity implements  View.OnClickListener {

    FrameLayout boardLayout2;
    View.OnTouchListener touchListener;
    private int[] suitOrder;
    float[] cardAnchorsAngle;
    public int cardHeight3;
    /**
     * Static, so it is shared by every PlayingOffline instance and survives past a single
     * activity.
     */
    private static ArrayList playedCards =new ArrayList();

    public static int fulliPending =0;
    public static int charkatPending =0;

    int cardCount3;
    public static GameState deckState;
    TextView countFive;

    ArrayList allPlayedCards;
    String trumpSuit;

    /**
     * Picks the card to play from the four suit lists. Without a trump it ranks candidate suits by
     * how many tens they hold. With a trump it prefers the shortest eligible non-trump suit. Every
     * return except the final fallback gives a card whose rank is not 10. When nothing qualifies,
     * or anything throws, the lowest card of possibleFullis is returned.
     */
    private Card chooseBestCard(ArrayList diam, ArrayList hearts, ArrayList spade, ArrayList club, ArrayList AllActiveSuit
    , ArrayList possibleFullis, int myActualSeat) {

        // cardList and size are filled together, so entry i of size is the length of suit list i
        // in cardList.
        ArrayList cardList = new ArrayList();
        ArrayList size = new ArrayList();

        try {

            if(trumpSuit.equals("")) // No trump chosen yet
            {
                if (AllActiveSuit.size() > 0)
                {
                    if (club.size() > 0) // Has clubs on Hands
                    {
                        // Suits already listed in AllActiveSuit are never candidates in this
                        // branch.
                        if (!AllActiveSuit.contains("k")) {

                            // A suit whose only card is a 10 is never a candidate. A suit of
                            // several tens still is, and is passed over later when it yields no
                            // non-ten card.
                            if(club.size()==1 && ((Card) club.get(0)).getRank() == 10)
                            {
                                //   Do Nothing
                            }
                            else{
                                size.add(club.size());
                                cardList.add(club);
                            }

                        }
                    }
                    if (diam.size() > 0) // Has Diams on Hands
                    {
                        if (!AllActiveSuit.contains("l")) {

                            if(diam.size()==1 && ((Card) diam.get(0)).getRank() == 10)
                            {
                                //   Do Nothing
                            }

                            else{
                                size.add(diam.size());
                                cardList.add(diam);
                            }
                        }
                    }
                    if (spade.size() > 0) // Has Spades on Hands
                    {
                        if (!AllActiveSuit.contains("f")) {
                            if(spade.size()==1 && ((Card) spade.get(0)).getRank() == 10)
                            {
                                //   Do Nothing
                            }
                            else{
                                size.add(spade.size());
                                cardList.add(spade);
                            }

                        }
                    }
                    if (hearts.size() > 0) // Has Hearts on Hands
                    {
                        if (!AllActiveSuit.contains("c")) {
                            if(hearts.size()==1 && ((Card) hearts.get(0)).getRank() == 10)
                            {
                                //   Do Nothing
                            }
                            else{
                                size.add(hearts.size());
                                cardList.add(hearts);
                            }
                        }
                    }
                }
                else
                {
                    // With AllActiveSuit empty, every held suit is a candidate except one holding
                    // a lone 10.
                    if (club.size() > 0) // Has clubs on Hands
                    {


                        if(club.size()==1 && ((Card) club.get(0)).getRank() == 10)
                        {
                            //   Do Nothing
                        }
                        else{
                            size.add(club.size());
                            cardList.add(club);
                        }



                    }
                    if (diam.size() > 0) // Has Diams on Hands
                    {
                        if(diam.size()==1 && ((Card) diam.get(0)).getRank() == 10)
                        {
                            //   Do Nothing
                        }
                        else{
                            size.add(diam.size());
                            cardList.add(diam);
                        }



                    }
                    if (spade.size() > 0) // Has Spades on Hands
                    {
                        if(spade.size()==1 && ((Card) spade.get(0)).getRank() == 10)
                        {
                            //   Do Nothing
                        }

                        else{
                            size.add(spade.size());
                            cardList.add(spade);
                        }


                    }
                    if (hearts.size() > 0) // Has Hearts on Hands
                    {
                        if(hearts.size()==1 && ((Card) hearts.get(0)).getRank() == 10)
                        {
                            //   Do Nothing
                        }
                        else{
                            size.add(hearts.size());
                            cardList.add(hearts);
                        }

                    }
                }
                ArrayList arrKeySort = new ArrayList();

                // size and cardList always have the same length, so checking size is enough to
                // know cardList has entries.
                if (size.size() > 0) {

                    for (int i=0; i< cardList.size(); i++)
                    {
                        ArrayList cardList2 = (ArrayList) cardList.get(i);
                        int cardScore = 0;
                        int tenc = 0;
                        int ec = 0;

                        for (int j = 0; j < cardList2.size(); j++) {

                            if (((Card) cardList2.get(j)).getRank() == 10) {
                                tenc++;
                            } else
                                ec++;

                        }
                        // Tens minus other cards. For example, 2 tens and 3 others give -1
                        // (negative group), and 1 ten with 1 other gives 0 (zero group).
                        cardScore = tenc - ec;

                        // get(0) cannot fail, because only lists with size() > 0 were added to
                        // cardList.
                        SuitWiseSortOnline objSuit = new SuitWiseSortOnline(cardList2, ((Card) cardList2.get(0)).getSuit(), tenc, ec, cardScore);

                        arrKeySort.add(objSuit);


                    }

                }
                ArrayList negativeScore = new ArrayList();
                ArrayList positiveScore = new ArrayList();
                ArrayList zeroScore = new ArrayList();

                for (int i=0; i< arrKeySort.size(); i++)
                {
                    if (((SuitWiseSortOnline) arrKeySort.get(i)).getDifferent() == 0) {

                        zeroScore.add((SuitWiseSortOnline) arrKeySort.get(i));
                    } else if (((SuitWiseSortOnline) arrKeySort.get(i)).getDifferent() > 0) {

                        positiveScore.add((SuitWiseSortOnline) arrKeySort.get(i));

                    } else {

                        negativeScore.add((SuitWiseSortOnline) arrKeySort.get(i));
                    }
                }

                // The negative group is sorted and then reversed, so it ends up in the opposite
                // order from the positive group's sort.
                this.sortByScore(negativeScore);
                Collections.reverse(negativeScore);
                this.sortByScore(positiveScore);
                this.sortByRank(zeroScore);


                // Suits grouped by score: negative first, then positive, then zero.

                ArrayList arrMaster = new ArrayList();

                arrMaster.addAll(negativeScore);
                arrMaster.addAll(positiveScore);
                arrMaster.addAll(zeroScore);

                if (arrMaster.size() > 0) {
                    // Lowest non-ten card of the first group that has one

                    for (int i=0; i< arrMaster.size(); i++)
                    {
                        ArrayList cv = ((SuitWiseSortOnline) arrMaster.get(i)).getCards();


                        Card ToCardPlay = null;
                        // Ranks in this class go up to 14, so 15 means no card picked yet.
                        int cardVal = 15;

                        for (int m = 0; m < cv.size(); m++) {
                            if (((Card) cv.get(m)).getRank() < cardVal) {
                                if (((Card) cv.get(m)).getRank() != 10) {
                                    cardVal = ((Card) cv.get(m)).getRank();
                                    ToCardPlay = ((Card) cv.get(m));
                                }
                            }
                        }
                        // ToCardPlay stays null when the suit holds only tens; the next suit in
                        // arrMaster is then tried.
                        if (ToCardPlay != null) {
                            return ToCardPlay;
                        }
                    }
                }



                // Reached with size.size() > 0 only when every candidate held only tens. In that
                // case this block is skipped and the possibleFullis fallback is used.
                if(size.size()==0 )
                {

                    if(AllActiveSuit.size()>0)
                    {

                        // Walks AllActiveSuit in its own order, so the first listed suit that is
                        // held and whose lowest card is not a 10 wins.
                        for (int i=0; i< AllActiveSuit.size(); i++)
                        {
                            if(AllActiveSuit.get(i).equals("k"))
                            {
                                if(club.size() > 0)
                                {
                                    Card ToCardPlay = this.pickLowestCard(club);
                                    if(ToCardPlay.getRank() != 10)
                                        return  ToCardPlay;
                                }
                            }
                            if(AllActiveSuit.get(i).equals("c"))
                            {
                                if(hearts.size() > 0)
                                {
                                    Card ToCardPlay = this.pickLowestCard(hearts);
                                    if(ToCardPlay.getRank() != 10)
                                        return  ToCardPlay;
                                }

                            }
                            if(AllActiveSuit.get(i).equals("f"))
                            {
                                if(spade.size() > 0)
                                {
                                    Card ToCardPlay = this.pickLowestCard(spade);
                                    if(ToCardPlay.getRank() != 10)
                                        return  ToCardPlay;
                                }

                            }

                            if(AllActiveSuit.get(i).equals("l"))
                            {
                                if(diam.size() > 0)
                                {
                                    Card ToCardPlay = this.pickLowestCard(diam);
                                    if(ToCardPlay.getRank() != 10)
                                        return  ToCardPlay;
                                }
                            }
                        }
                    }
                    else{

                        // Fixed order here is clubs, hearts, spades, diamonds, which differs from
                        // the order candidates were collected in.
                        if(club.size() > 0)
                        {
                            Card ToCardPlay = this.pickLowestCard(club);
                            if(ToCardPlay.getRank() != 10)
                                return  ToCardPlay;
                        }
                        if(hearts.size() > 0)
                        {
                            Card ToCardPlay = this.pickLowestCard(hearts);
                            if(ToCardPlay.getRank() != 10)
                                return  ToCardPlay;
                        }
                        if(spade.size() > 0)
                        {
                            Card ToCardPlay = this.pickLowestCard(spade);
                            if(ToCardPlay.getRank() != 10)
                                return  ToCardPlay;
                        }
                        if(diam.size() > 0)
                        {
                            Card ToCardPlay = this.pickLowestCard(diam);
                            if(ToCardPlay.getRank() != 10)
                                return  ToCardPlay;
                        }

                    }
                }

            }
            else
            {


                if (club.size() > 0) // Has clubs on Hands
                {
                    // The trump suit is never a candidate. A suit also needs canPlayCard2 to
                    // return true for this seat.
                    if (!trumpSuit.equals("k"))
                    {
                        // The size()==0 test makes this equivalent to requiring that the suit not
                        // appear in AllActiveSuit.
                        if(AllActiveSuit.size()==0 || (AllActiveSuit.size()>0 && !AllActiveSuit.contains("k") )){


                            if(canPlayCard2(myActualSeat,"k"))
                            {

                                if(club.size() ==1 && ((Card) club.get(0)).getRank()==10)
                                {
                                    //   Do Nothing
                                }

                                 else{
                                    size.add(club.size());
                                    cardList.add(club);

                                }
                            }

                        }
                    }
                }
                if (diam.size() > 0) // Has Diams on Hands
                {
                    if (!trumpSuit.equals("l"))
                    {

                        if(AllActiveSuit.size()==0 || (AllActiveSuit.size()>0 && !AllActiveSuit.contains("l") )) {

                            if (canPlayCard2(myActualSeat,"l")) {

                                if (diam.size() == 1 && ((Card) diam.get(0)).getRank() == 10) {
                                //    Do Nothing
                                } else {
                                    size.add(diam.size());
                                    cardList.add(diam);
                                }
                            }
                        }
                    }
                }

                if (spade.size() > 0) // Has Spades on Hands
                {
                    if (!trumpSuit.equals("f"))
                    {

                        if(AllActiveSuit.size()==0 || (AllActiveSuit.size()>0 && !AllActiveSuit.contains("f") )) {
                            if (canPlayCard2(myActualSeat,"f")) {
                                if (spade.size() == 1 && ((Card) spade.get(0)).getRank() == 10) {
                                   //   Do Nothing
                                } else {
                                    size.add(spade.size());
                                    cardList.add(spade);
                                }
                            }

                        }
                    }
                }

                if (hearts.size() > 0) // Has Hearts on Hands
                {
                    if (!trumpSuit.equals("c"))
                    {
                        if(AllActiveSuit.size()==0|| (AllActiveSuit.size()>0 && !AllActiveSuit.contains("c") )) {

                            if(canPlayCard2(myActualSeat,"c")) {

                                if (hearts.size() == 1 && ((Card) hearts.get(0)).getRank() == 10) {
                                    //  Do Nothing
                                } else {
                                    size.add(hearts.size());
                                    cardList.add(hearts);

                                }
                            }
                        }
                    }
                }


                if (size.size() >0)
                {
                     // Only the shortest eligible suits compete. For example, clubs 3, diamonds 2
                     // and spades 2 leave diamonds and spades, and the lowest non-ten card across
                     // both is chosen.
                     int min = (Integer)Collections.min(size);

                    ArrayList list2 = new ArrayList();

                    for(int j=0; j<cardList.size();j++)
                    {
                        if(((ArrayList)cardList.get(j)).size()==min)
                        {
                            list2.add((ArrayList)cardList.get(j));
                        }

                    }

                    int pickMe=0;
                    int pickCard =0;
                    int cardVal = 15;

                    for(int i=0; i<list2.size(); i++)
                    {
                        for(int j=0;j< ((ArrayList)list2.get(i)).size();j++)
                        {
                            // The strict < keeps the first lowest card found, so on a tie the suit
                            // added earlier (clubs, diamonds, spades, hearts) wins.
                            if(((Card)((ArrayList)list2.get(i)).get(j)).getRank() < cardVal)
                            {
                                if(((Card)((ArrayList)list2.get(i)).get(j)).getRank() !=10) {
                                    cardVal = ((Card) ((ArrayList) list2.get(i)).get(j)).getRank();
                                    pickMe =i;
                                    pickCard = j;
                                }
                            }

                        }
                    }

                    // cardVal still 15 means every card in the shortest suits is a 10. Since size
                    // is non-empty, the trump block below is skipped and the fallback is used.
                    if(cardVal!=15)
                    {
                        return (Card)((ArrayList)list2.get(pickMe)).get(pickCard);

                    }

                }

                // Only when no non-trump suit qualified is the lowest trump card tried, and it is
                // returned only if it is not a 10.
                if(size.size()==0) {

                    if(club.size()>0 && trumpSuit.equals("k"))
                    {

                        Card ToCardPlay = this.pickLowestCard(club);
                        if(ToCardPlay.getRank() != 10)
                            return  ToCardPlay;

                    }
                    if(hearts.size() > 0  && trumpSuit.equals("c"))
                    {
                        Card ToCardPlay = this.pickLowestCard(hearts);
                        if(ToCardPlay.getRank() != 10)
                            return  ToCardPlay;
                    }
                    if(spade.size() > 0  && trumpSuit.equals("f"))
                    {
                        Card ToCardPlay = this.pickLowestCard(spade);
                        if(ToCardPlay.getRank() != 10)
                            return  ToCardPlay;
                    }
                    if(diam.size() > 0 && trumpSuit.equals("l"))
                    {
                        Card ToCardPlay = this.pickLowestCard(diam);
                        if(ToCardPlay.getRank() != 10)
                            return  ToCardPlay;
                    }


                }

            }

        }
        catch (Exception ex) {
            // This also catches the NullPointerException from trumpSuit.equals when trumpSuit is
            // null, so that case ends in the fallback below.
            ex.printStackTrace();
        }
        // Shared fallback for every path that returned nothing. It may return a 10.
        return this.pickLowestCard(possibleFullis);
    }

    // True when every higher card of the suit (across all decks) is already played or placed,
    // so that the given card is the last one of its rank still out.
    private boolean formsFullSuitRun(Card cardToPlay, ArrayList cardsToBePlaced, boolean playedCardTrack) {
        // Works on a copy so the caller's list is not modified.
        ArrayList cardsToBePlacedTemp = new ArrayList(cardsToBePlaced);
        // Removes one copy of the card itself, so it is not counted among the placed cards. Only
        // the first match is removed; further copies still count.
        int pos = this.indexOfCard(cardToPlay, cardsToBePlacedTemp);

        if (pos != -1)
            cardsToBePlacedTemp.remove(pos);

        String suit = cardToPlay.getSuit();
        int aces = 0;
        int kings = 0;
        int queens = 0;
        int jacks = 0;

        // For an ace, all other aces must be seen. With deckCount 2, one other ace among played,
        // placed or tracked cards gives true.
        if (cardToPlay.sameAs(this.createCard2(suit + "-14"))) {
            aces = 0;

            for (int j = 0; j < this.allPlayedCards.size(); j++) {
                if (((Card) this.allPlayedCards.get(j)).sameAs(this.createCard2(suit + "-14")))
                    aces++;
            }
            for (int j = 0; j < cardsToBePlacedTemp.size(); j++) {
                if (((Card) cardsToBePlacedTemp.get(j)).sameAs(this.createCard2(suit + "-14")))
                    aces++;
            }


            // playedCards is counted only on request. It is static, so its contents come from
            // whatever instance filled it.
            if (playedCardTrack == true) {
                for (int j = 0; j < this.playedCards.size(); j++) {
                    if (((PlayedCard) this.playedCards.get(j)).getCard().sameAs(this.createCard2(suit + "-14"))) {
                        aces++;
                    }
                }
            }
            if (aces == GameUtils.deckCount - 1)
                // All other aces of this suit are accounted for.
                return true;
        }
        // This is a plain if rather than else-if after the ace block. An ace that failed its check
        // reaches here, matches none of the lower ranks, and returns false. For any other card the
        // aces counter is still 0 here.
        if (cardToPlay.sameAs(this.createCard2(suit + "-13"))) {
            kings = 0;
            for (int j = 0; j < this.allPlayedCards.size(); j++) {
                if (((Card) this.allPlayedCards.get(j)).sameAs(this.createCard2(suit + "-14")))
                    aces++;
                if (((Card) this.allPlayedCards.get(j)).sameAs(this.createCard2(suit + "-13")))
                    kings++;
            }
            for (int j = 0; j < cardsToBePlacedTemp.size(); j++) {
                if (((Card) cardsToBePlacedTemp.get(j)).sameAs(this.createCard2(suit + "-14")))
                    aces++;
                if (((Card) cardsToBePlacedTemp.get(j)).sameAs(this.createCard2(suit + "-13")))
                    kings++;
            }
            if (playedCardTrack == true) {
                for (int j = 0; j < this.playedCards.size(); j++) {
                    if (((PlayedCard) this.playedCards.get(j)).getCard().sameAs(this.createCard2(suit + "-14"))) {
                        aces++;
                    }
                    if (((PlayedCard) this.playedCards.get(j)).getCard().sameAs(this.createCard2(suit + "-13"))) {
                        kings++;
                    }
                }
            }
            // A king needs every ace seen and all other kings seen. With deckCount 2, that is 2
            // aces and 1 king.
            if (aces == GameUtils.deckCount && kings == GameUtils.deckCount - 1) {
                return true;
            }
        } else if (cardToPlay.sameAs(this.createCard2(suit + "-12"))) {

            kings = 0;
            queens = 0;
            for (int j = 0; j < this.allPlayedCards.size(); j++) {
                if (((Card) this.allPlayedCards.get(j)).sameAs(this.createCard2(suit + "-14")))
                    aces++;
                if (((Card) this.allPlayedCards.get(j)).sameAs(this.createCard2(suit + "-13")))
                    kings++;
                if (((Card) this.allPlayedCards.get(j)).sameAs(this.createCard2(suit + "-12")))
                    queens++;
            }
            for (int j = 0; j < cardsToBePlacedTemp.size(); j++) {
                if (((Card) cardsToBePlacedTemp.get(j)).sameAs(this.createCard2(suit + "-14")))
                    aces++;
                if (((Card) cardsToBePlacedTemp.get(j)).sameAs(this.createCard2(suit + "-13")))
                    kings++;
                if (((Card) cardsToBePlacedTemp.get(j)).sameAs(this.createCard2(suit + "-12")))
                    queens++;
            }
            if (playedCardTrack == true) {
                for (int j = 0; j < this.playedCards.size(); j++) {
                    if (((PlayedCard) this.playedCards.get(j)).getCard().sameAs(this.createCard2(suit + "-14"))) {
                        aces++;


                    }
                    if (((PlayedCard) this.playedCards.get(j)).getCard().sameAs(this.createCard2(suit + "-13"))) {
                        kings++;

                    }

                    if (((PlayedCard) this.playedCards.get(j)).getCard().sameAs(this.createCard2(suit + "-12"))) {
                        queens++;

                    }
                }
            }

            // A queen needs all aces and kings seen plus deckCount - 1 queens. With deckCount 2,
            // that is 2, 2 and 1.
            if (aces == GameUtils.deckCount && kings == GameUtils.deckCount && queens == GameUtils.deckCount - 1) {
                return true;
            }

        } else if (cardToPlay.sameAs(this.createCard2(suit + "-11"))) {
            kings = 0;
            queens = 0;
            jacks = 0;
            for (int j = 0; j < this.allPlayedCards.size(); j++) {
                if (((Card) this.allPlayedCards.get(j)).sameAs(this.createCard2(suit + "-14")))
                    aces++;
                if (((Card) this.allPlayedCards.get(j)).sameAs(this.createCard2(suit + "-13")))
                    kings++;
                if (((Card) this.allPlayedCards.get(j)).sameAs(this.createCard2(suit + "-12")))
                    queens++;
                if (((Card) this.allPlayedCards.get(j)).sameAs(this.createCard2(suit + "-11")))
                    jacks++;
            }
            for (int j = 0; j < cardsToBePlacedTemp.size(); j++) {
                if (((Card) cardsToBePlacedTemp.get(j)).sameAs(this.createCard2(suit + "-14")))
                    aces++;
                if (((Card) cardsToBePlacedTemp.get(j)).sameAs(this.createCard2(suit + "-13")))
                    kings++;
                if (((Card) cardsToBePlacedTemp.get(j)).sameAs(this.createCard2(suit + "-12")))
                    queens++;
                if (((Card) cardsToBePlacedTemp.get(j)).sameAs(this.createCard2(suit + "-11")))
                    jacks++;
            }
            if (playedCardTrack == true) {
                for (int j = 0; j < this.playedCards.size(); j++) {
                    if (((PlayedCard) this.playedCards.get(j)).getCard().sameAs(this.createCard2(suit + "-14"))) {
                        aces++;


                    }
                    if (((PlayedCard) this.playedCards.get(j)).getCard().sameAs(this.createCard2(suit + "-13"))) {
                        kings++;

                    }

                    if (((PlayedCard) this.playedCards.get(j)).getCard().sameAs(this.createCard2(suit + "-12"))) {
                        queens++;

                    }
                    if (((PlayedCard) this.playedCards.get(j)).getCard().sameAs(this.createCard2(suit + "-11"))) {
                        jacks++;

                    }


                }
            }
            // A jack needs all aces, kings and queens seen plus deckCount - 1 jacks.
            if (aces == GameUtils.deckCount && kings == GameUtils.deckCount && queens == GameUtils.deckCount && jacks == GameUtils.deckCount - 1) {
                return true;
            }

        }

        // Cards ranked below 11, and any count that does not match, end here.
        return false;
    }
}
