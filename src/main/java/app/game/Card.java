/*
 * Card is an image view that shows one playing card and keeps its suit letter, rank and point
 * value, all taken from a code of the form letter, dash, number such as "k-14". A static block
 * fills three pairs of parallel tables, each pairing card codes with drawable ids.
 * GameUtils.deckType decides at every lookup which pair setCardImage and resourceIdFor search.
 * Cards sort by a fixed suit order and then by rank from high to low, while sameAs matches on suit
 * and rank alone. The static context field is shared by all cards and holds whichever context the
 * most recent constructor call passed in.
 */
package app.game;

import android.content.Context;
import android.widget.ImageView;

import app.res.DrawableIds;

import java.util.Arrays;

public class Card extends ImageView implements Comparable {
     /**
      * Suit letter as parsed from the code; it stays null until setSuit or setCardImage runs, and
      * sameAs calls a method on it.
      */
     String suit;
     /**
      * Number from the code: 2 to 14 in the main table, and 8 to 14 in the other two tables.
      */
     int rank;
     /**
      * Derived by setCardImage: ranks 11 and up count 10 and lower ranks count their own value, so
      * "f-12" gives 10 and "f-9" gives 9.
      */
     int point;
    /**
     * Static, so each new Card overwrites it and every card then sees the latest context passed
     * in.
     */
    static Context appContext;

    /**
     * Leaves suit null and rank 0 until setCardImage or the setters fill them.
     */
    public Card(Context context) {
        super(context);
        appContext = context;
    }

    /**
     * 78 ids, parallel to defaultKeys index for index: k and l have 20 each (14 to 8, 14 to 8,
     * then 14 to 9), and f and c have 19 each (14 to 8, then 14 to 9 twice).
     */
    public static int[] defaultImageIds = new int[78];
    /**
     * Codes repeat, and indexOf returns the first match, so "k-14" at 0, 7 and 14 always resolves
     * to index 0; every repeat carries the same image id, so the result does not change.
     */
    public static String [] defaultKeys = new String[78];

    /**
     * 52 codes, thirteen per suit: 14 down to 8 and then 14 down to 9, so every code from 9 to 14
     * appears twice and the 8 once; this array is read with altImageIds when deckType is 2.
     */
    public static String[] altKeys = new String[52];
    public static int[] altImageIds = new int[52];

    /**
     * The full table: suits k, l, f, c in that order, each with ranks 14 down to 2 and one entry
     * per code, read with mainImageIds when deckType is 1.
     */
    public static String[] mainKeys = new String[52];
    public static int[] mainImageIds = new int[52];

    static String [] pendingKeys = new String [4];

    // image ids and matching card codes for each deck type
    static
    {
        // Ranks 14 to 8 of each suit occur in all three tables, so their ids are read once into
        // locals; ranks 7 to 2 occur only in the main table and are read where they are used.
        int cardK14 = DrawableIds.cardK14;
        int cardK13 = DrawableIds.cardK13;
        int cardK12 = DrawableIds.cardK12;
        int cardK11 = DrawableIds.cardK11;
        int cardK10 = DrawableIds.cardK10;
        int cardK9 = DrawableIds.cardK9;
        int cardK8 = DrawableIds.cardK8;
        int cardL14 = DrawableIds.cardL14;
        int cardL13 = DrawableIds.cardL13;
        int cardL12 = DrawableIds.cardL12;
        int cardL11 = DrawableIds.cardL11;
        int cardL10 = DrawableIds.cardL10;
        int cardL9 = DrawableIds.cardL9;
        int cardL8 = DrawableIds.cardL8;
        int cardF14 = DrawableIds.cardF14;
        int cardF13 = DrawableIds.cardF13;
        int cardF12 = DrawableIds.cardF12;
        int cardF11 = DrawableIds.cardF11;
        int cardF10 = DrawableIds.cardF10;
        int cardF9 = DrawableIds.cardF9;
        int cardF8 = DrawableIds.cardF8;
        int cardC14 = DrawableIds.cardC14;
        int cardC13 = DrawableIds.cardC13;
        int cardC12 = DrawableIds.cardC12;
        int cardC11 = DrawableIds.cardC11;
        int cardC10 = DrawableIds.cardC10;
        int cardC9 = DrawableIds.cardC9;
        int cardC8 = DrawableIds.cardC8;

        // Index i of each id array must hold the image for code i of its key array, because every
        // lookup finds the index in the keys and reads the ids at that index; add or move entries
        // in both arrays together.
        defaultImageIds[0] = cardK14;
        defaultImageIds[1] = cardK13;
        defaultImageIds[2] = cardK12;
        defaultImageIds[3] = cardK11;
        defaultImageIds[4] = cardK10;
        defaultImageIds[5] = cardK9;
        defaultImageIds[6] = cardK8;
        defaultImageIds[7] = cardK14;
        defaultImageIds[8] = cardK13;
        defaultImageIds[9] = cardK12;
        defaultImageIds[10] = cardK11;
        defaultImageIds[11] = cardK10;
        defaultImageIds[12] = cardK9;
        defaultImageIds[13] = cardK8;
        defaultImageIds[14] = cardK14;
        defaultImageIds[15] = cardK13;
        defaultImageIds[16] = cardK12;
        defaultImageIds[17] = cardK11;
        defaultImageIds[18] = cardK10;
        defaultImageIds[19] = cardK9;
        defaultImageIds[20] = cardL14;
        defaultImageIds[21] = cardL13;
        defaultImageIds[22] = cardL12;
        defaultImageIds[23] = cardL11;
        defaultImageIds[24] = cardL10;
        defaultImageIds[25] = cardL9;
        defaultImageIds[26] = cardL8;
        defaultImageIds[27] = cardL14;
        defaultImageIds[28] = cardL13;
        defaultImageIds[29] = cardL12;
        defaultImageIds[30] = cardL11;
        defaultImageIds[31] = cardL10;
        defaultImageIds[32] = cardL9;
        defaultImageIds[33] = cardL8;
        defaultImageIds[34] = cardL14;
        defaultImageIds[35] = cardL13;
        defaultImageIds[36] = cardL12;
        defaultImageIds[37] = cardL11;
        defaultImageIds[38] = cardL10;
        defaultImageIds[39] = cardL9;
        defaultImageIds[40] = cardF14;
        defaultImageIds[41] = cardF13;
        defaultImageIds[42] = cardF12;
        defaultImageIds[43] = cardF11;
        defaultImageIds[44] = cardF10;
        defaultImageIds[45] = cardF9;
        defaultImageIds[46] = cardF8;
        defaultImageIds[47] = cardF14;
        defaultImageIds[48] = cardF13;
        defaultImageIds[49] = cardF12;
        defaultImageIds[50] = cardF11;
        defaultImageIds[51] = cardF10;
        defaultImageIds[52] = cardF9;
        defaultImageIds[53] = cardF14;
        defaultImageIds[54] = cardF13;
        defaultImageIds[55] = cardF12;
        defaultImageIds[56] = cardF11;
        defaultImageIds[57] = cardF10;
        defaultImageIds[58] = cardF9;
        defaultImageIds[59] = cardC14;
        defaultImageIds[60] = cardC13;
        defaultImageIds[61] = cardC12;
        defaultImageIds[62] = cardC11;
        defaultImageIds[63] = cardC10;
        defaultImageIds[64] = cardC9;
        defaultImageIds[65] = cardC8;
        defaultImageIds[66] = cardC14;
        defaultImageIds[67] = cardC13;
        defaultImageIds[68] = cardC12;
        defaultImageIds[69] = cardC11;
        defaultImageIds[70] = cardC10;
        defaultImageIds[71] = cardC9;
        defaultImageIds[72] = cardC14;
        defaultImageIds[73] = cardC13;
        defaultImageIds[74] = cardC12;
        defaultImageIds[75] = cardC11;
        defaultImageIds[76] = cardC10;
        defaultImageIds[77] = cardC9;

        defaultKeys[0]="k-14";
        defaultKeys[1]="k-13";
        defaultKeys[2]="k-12";
        defaultKeys[3]="k-11";
        defaultKeys[4]="k-10";
        defaultKeys[5]="k-9";
        defaultKeys[6]="k-8";
        defaultKeys[7]="k-14";
        defaultKeys[8]="k-13";
        defaultKeys[9]="k-12";
        defaultKeys[10]="k-11";
        defaultKeys[11]="k-10";
        defaultKeys[12]="k-9";
        defaultKeys[13]="k-8";
        defaultKeys[14]="k-14";
        defaultKeys[15]="k-13";
        defaultKeys[16]="k-12";
        defaultKeys[17]="k-11";
        defaultKeys[18]="k-10";
        defaultKeys[19]="k-9";
        defaultKeys[20]="l-14";
        defaultKeys[21]="l-13";
        defaultKeys[22]="l-12";
        defaultKeys[23]="l-11";
        defaultKeys[24]="l-10";
        defaultKeys[25]="l-9";
        defaultKeys[26]="l-8";
        defaultKeys[27]="l-14";
        defaultKeys[28]="l-13";
        defaultKeys[29]="l-12";
        defaultKeys[30]="l-11";
        defaultKeys[31]="l-10";
        defaultKeys[32]="l-9";
        defaultKeys[33]="l-8";
        defaultKeys[34]="l-14";
        defaultKeys[35]="l-13";
        defaultKeys[36]="l-12";
        defaultKeys[37]="l-11";
        defaultKeys[38]="l-10";
        defaultKeys[39]="l-9";
        defaultKeys[40]="f-14";
        defaultKeys[41]="f-13";
        defaultKeys[42]="f-12";
        defaultKeys[43]="f-11";
        defaultKeys[44]="f-10";
        defaultKeys[45]="f-9";
        defaultKeys[46]="f-8";
        defaultKeys[47]="f-14";
        defaultKeys[48]="f-13";
        defaultKeys[49]="f-12";
        defaultKeys[50]="f-11";
        defaultKeys[51]="f-10";
        defaultKeys[52]="f-9";
        defaultKeys[53]="f-14";
        defaultKeys[54]="f-13";
        defaultKeys[55]="f-12";
        defaultKeys[56]="f-11";
        defaultKeys[57]="f-10";
        defaultKeys[58]="f-9";
        defaultKeys[59]="c-14";
        defaultKeys[60]="c-13";
        defaultKeys[61]="c-12";
        defaultKeys[62]="c-11";
        defaultKeys[63]="c-10";
        defaultKeys[64]="c-9";
        defaultKeys[65]="c-8";
        defaultKeys[66]="c-14";
        defaultKeys[67]="c-13";
        defaultKeys[68]="c-12";
        defaultKeys[69]="c-11";
        defaultKeys[70]="c-10";
        defaultKeys[71]="c-9";
        defaultKeys[72]="c-14";
        defaultKeys[73]="c-13";
        defaultKeys[74]="c-12";
        defaultKeys[75]="c-11";
        defaultKeys[76]="c-10";
        defaultKeys[77]="c-9";

        altImageIds[0] = cardK14;
        altImageIds[1] = cardK13;
        altImageIds[2] = cardK12;
        altImageIds[3] = cardK11;
        altImageIds[4] = cardK10;
        altImageIds[5] = cardK9;
        altImageIds[6] = cardK8;
        altImageIds[7] = cardK14;
        altImageIds[8] = cardK13;
        altImageIds[9] = cardK12;
        altImageIds[10] = cardK11;
        altImageIds[11] = cardK10;
        altImageIds[12] = cardK9;
        altImageIds[13] = cardL14;
        altImageIds[14] = cardL13;
        altImageIds[15] = cardL12;
        altImageIds[16] = cardL11;
        altImageIds[17] = cardL10;
        altImageIds[18] = cardL9;
        altImageIds[19] = cardL8;
        altImageIds[20] = cardL14;
        altImageIds[21] = cardL13;
        altImageIds[22] = cardL12;
        altImageIds[23] = cardL11;
        altImageIds[24] = cardL10;
        altImageIds[25] = cardL9;
        altImageIds[26] = cardF14;
        altImageIds[27] = cardF13;
        altImageIds[28] = cardF12;
        altImageIds[29] = cardF11;
        altImageIds[30] = cardF10;
        altImageIds[31] = cardF9;
        altImageIds[32] = cardF8;
        altImageIds[33] = cardF14;
        altImageIds[34] = cardF13;
        altImageIds[35] = cardF12;
        altImageIds[36] = cardF11;
        altImageIds[37] = cardF10;
        altImageIds[38] = cardF9;
        altImageIds[39] = cardC14;
        altImageIds[40] = cardC13;
        altImageIds[41] = cardC12;
        altImageIds[42] = cardC11;
        altImageIds[43] = cardC10;
        altImageIds[44] = cardC9;
        altImageIds[45] = cardC8;
        altImageIds[46] = cardC14;
        altImageIds[47] = cardC13;
        altImageIds[48] = cardC12;
        altImageIds[49] = cardC11;
        altImageIds[50] = cardC10;
        altImageIds[51] = cardC9;


        altKeys[0]="k-14";
        altKeys[1]="k-13";
        altKeys[2]="k-12";
        altKeys[3]="k-11";
        altKeys[4]="k-10";
        altKeys[5]="k-9";
        altKeys[6]="k-8";
        altKeys[7]="k-14";
        altKeys[8]="k-13";
        altKeys[9]="k-12";
        altKeys[10]="k-11";
        altKeys[11]="k-10";
        altKeys[12]="k-9";
        altKeys[13]="l-14";
        altKeys[14]="l-13";
        altKeys[15]="l-12";
        altKeys[16]="l-11";
        altKeys[17]="l-10";
        altKeys[18]="l-9";
        altKeys[19]="l-8";
        altKeys[20]="l-14";
        altKeys[21]="l-13";
        altKeys[22]="l-12";
        altKeys[23]="l-11";
        altKeys[24]="l-10";
        altKeys[25]="l-9";
        altKeys[26]="f-14";
        altKeys[27]="f-13";
        altKeys[28]="f-12";
        altKeys[29]="f-11";
        altKeys[30]="f-10";
        altKeys[31]="f-9";
        altKeys[32]="f-8";
        altKeys[33]="f-14";
        altKeys[34]="f-13";
        altKeys[35]="f-12";
        altKeys[36]="f-11";
        altKeys[37]="f-10";
        altKeys[38]="f-9";
        altKeys[39]="c-14";
        altKeys[40]="c-13";
        altKeys[41]="c-12";
        altKeys[42]="c-11";
        altKeys[43]="c-10";
        altKeys[44]="c-9";
        altKeys[45]="c-8";
        altKeys[46]="c-14";
        altKeys[47]="c-13";
        altKeys[48]="c-12";
        altKeys[49]="c-11";
        altKeys[50]="c-10";
        altKeys[51]="c-9";

        // Ranks 7 to 2 exist only in this table, so a code like "k-5" resolves only while deckType
        // is 1; in the other tables indexOf returns -1 for it.
        mainImageIds[0] = cardK14;
        mainImageIds[1] = cardK13;
        mainImageIds[2] = cardK12;
        mainImageIds[3] = cardK11;
        mainImageIds[4] = cardK10;
        mainImageIds[5] = cardK9;
        mainImageIds[6] = cardK8;
        mainImageIds[7] = DrawableIds.cardK7;
        mainImageIds[8] = DrawableIds.cardK6;
        mainImageIds[9] = DrawableIds.cardK5;
        mainImageIds[10] = DrawableIds.cardK4;
        mainImageIds[11] = DrawableIds.cardK3;
        mainImageIds[12] = DrawableIds.cardK2;
        mainImageIds[13] = cardL14;
        mainImageIds[14] = cardL13;
        mainImageIds[15] = cardL12;
        mainImageIds[16] = cardL11;
        mainImageIds[17] = cardL10;
        mainImageIds[18] = cardL9;
        mainImageIds[19] = cardL8;
        mainImageIds[20] = DrawableIds.cardL7;
        mainImageIds[21] = DrawableIds.cardL6;
        mainImageIds[22] = DrawableIds.cardL5;
        mainImageIds[23] = DrawableIds.cardL4;
        mainImageIds[24] = DrawableIds.cardL3;
        mainImageIds[25] = DrawableIds.cardL2;
        mainImageIds[26] = cardF14;
        mainImageIds[27] = cardF13;
        mainImageIds[28] = cardF12;
        mainImageIds[29] = cardF11;
        mainImageIds[30] = cardF10;
        mainImageIds[31] = cardF9;
        mainImageIds[32] = cardF8;
        mainImageIds[33] = DrawableIds.cardF7;
        mainImageIds[34] = DrawableIds.cardF6;
        mainImageIds[35] = DrawableIds.cardF5;
        mainImageIds[36] = DrawableIds.cardF4;
        mainImageIds[37] = DrawableIds.cardF3;
        mainImageIds[38] = DrawableIds.cardF2;
        mainImageIds[39] = cardC14;
        mainImageIds[40] = cardC13;
        mainImageIds[41] = cardC12;
        mainImageIds[42] = cardC11;
        mainImageIds[43] = cardC10;
        mainImageIds[44] = cardC9;
        mainImageIds[45] = cardC8;
        int cardC7 = DrawableIds.cardC7;
        mainImageIds[46] = cardC7;
        int cardC6 = DrawableIds.cardC6;
        mainImageIds[47] = cardC6;
        int cardC5 = DrawableIds.cardC5;
        mainImageIds[48] = cardC5;
        int cardC4 = DrawableIds.cardC4;
        mainImageIds[49] = cardC4;
        int cardC3 = DrawableIds.cardC3;
        mainImageIds[50] = cardC3;
        int cardC2 = DrawableIds.cardC2;
        mainImageIds[51] = cardC2;


        mainKeys[0]="k-14";
        mainKeys[1]="k-13";
        mainKeys[2]="k-12";
        mainKeys[3]="k-11";
        mainKeys[4]="k-10";
        mainKeys[5]="k-9";
        mainKeys[6]="k-8";
        mainKeys[7]="k-7";
        mainKeys[8]="k-6";
        mainKeys[9]="k-5";
        mainKeys[10]="k-4";
        mainKeys[11]="k-3";
        mainKeys[12]="k-2";
        mainKeys[13]="l-14";
        mainKeys[14]="l-13";
        mainKeys[15]="l-12";
        mainKeys[16]="l-11";
        mainKeys[17]="l-10";
        mainKeys[18]="l-9";
        mainKeys[19]="l-8";
        mainKeys[20]="l-7";
        mainKeys[21]="l-6";
        mainKeys[22]="l-5";
        mainKeys[23]="l-4";
        mainKeys[24]="l-3";
        mainKeys[25]="l-2";
        mainKeys[26]="f-14";
        mainKeys[27]="f-13";
        mainKeys[28]="f-12";
        mainKeys[29]="f-11";
        mainKeys[30]="f-10";
        mainKeys[31]="f-9";
        mainKeys[32]="f-8";
        mainKeys[33]="f-7";
        mainKeys[34]="f-6";
        mainKeys[35]="f-5";
        mainKeys[36]="f-4";
        mainKeys[37]="f-3";
        mainKeys[38]="f-2";
        mainKeys[39]="c-14";
        mainKeys[40]="c-13";
        mainKeys[41]="c-12";
        mainKeys[42]="c-11";
        mainKeys[43]="c-10";
        mainKeys[44]="c-9";
        mainKeys[45]="c-8";
        mainKeys[46]="c-7";
        mainKeys[47]="c-6";
        mainKeys[48]="c-5";
        mainKeys[49]="c-4";
        mainKeys[50]="c-3";
        mainKeys[51]="c-2";
    }

    /**
     * Finds the code by a linear indexOf over the active key array and returns the id at the same
     * index; with deckType 2, "l-14" is found at 13 and gives altImageIds[13]. A code missing from
     * the active table gives index -1, and the array read throws ArrayIndexOutOfBoundsException,
     * which is not caught here.
     */
    public static int resourceIdFor(String key)
    {
        // Any deckType other than 1 or 2, including 0 and negatives, falls through to the 78-entry
        // default table.
        if (GameUtils.deckType==1)
            return mainImageIds[Arrays.asList(mainKeys).indexOf(key)];
        else
        if (GameUtils.deckType==2)
            return altImageIds[Arrays.asList(altKeys).indexOf(key)];
        else
            return defaultImageIds[Arrays.asList(defaultKeys).indexOf(key)];
    }

    /**
     * Weights are l 1, f 2, c 3 and k 4; a null or unknown suit gives -1, so compareByRank places
     * it after every known suit.
     */
    private int getSuitInt(){
        //return a int value for this card's suit string
        if (this.suit != null) {
            if (this.suit.contentEquals("l")) return 1;
            if (this.suit.contentEquals("f")) return 2;
            if (this.suit.contentEquals("c")) return 3;
            if (this.suit.contentEquals("k")) return 4;
        }
        return -1;
    }

    //----------------------------------------
    public void setCardImage(String code){
        // The whole body sits in one try, so a bad code only prints a stack trace. Suit, rank and
        // point are stored before the image lookup, so a well-formed code that is missing from the
        // active table, such as "k-5" with deckType 3, still updates those fields while the image
        // stays as it was.
        try {
            if (code != null) {
                // Splitting "c-10" gives "c" and "10"; a code with no dash yields one element, and
                // answer[1] then throws after the suit has already been set.
                String[] answer = code.split("-");
                setSuit(answer[0]);
                setRank(Integer.valueOf(answer[1]));
                if (rank>=11) point=10; else point=rank;
                if (GameUtils.deckType==1)
                    setImageResource(mainImageIds[Arrays.asList(mainKeys).indexOf(code)]);
                else
                if (GameUtils.deckType==2)
                    setImageResource(altImageIds[Arrays.asList(altKeys).indexOf(code)]);
                else
                    setImageResource(defaultImageIds[Arrays.asList(defaultKeys).indexOf(code)]);
            }
            else
            {
                // Shows the empty-card image and leaves suit, rank and point as they were.
                this.setImageResource(DrawableIds.emptyCard);
            }

        }
        catch(Exception e) {
            // The exception is printed and swallowed, so the caller gets no signal that the card
            // was not updated.
            e.printStackTrace();
        }
    }

    //----------------------------------------
    public String getCode(){
        // Produces the same form that setCardImage parses, so "k-14" round-trips; deckNo is not
        // part of it.
        return(getSuit()+"-"+getRank());
    }


    //----------------------------------------
    @Override
    public int compareTo(Object card){
        // Comparable is raw here, so a non-Card argument throws ClassCastException at this cast.
        return compareByRank((Card) card);
    }

    //-----------------------------------------------------------------------
    // Compare according to suit and rank
    //
    public int compareByRank(Card card){
        // Higher suit weight comes first: k-14 against c-14 gives 4 > 3 and returns -1, so an
        // ascending sort yields k, c, f, l and then unknown suits. Within one suit higher rank
        // comes first, so k-14 against k-9 returns -1. Equal suit and rank give 0 whatever the
        // deck number.
        if (getSuitInt() > card.getSuitInt())
            return -1;
        else if (getSuitInt() < card.getSuitInt())
            return 1;
        else if (getRank() > card.getRank())
            return -1;
        else if (getRank() < card.getRank())
            return (1);
        else
            return 0;
    }

    //-----------------------------------------------------------------------
    // Compare according to suit and rank and return true if equal
    //
    public boolean sameAs(Card card){
        // Ignores deckNo and point, so copies of a card from different decks count as the same; a
        // null suit on this card throws NullPointerException.
        if((this.suit.contentEquals(card.suit)) && this.rank == card.rank) {
            return (true);
        }
        return (false);
    }

    public int getPoint() {
        return point;
    }

    public int getRank() {
        return rank;
    }

    public String getSuit() {
        return suit;
    }

    /**
     * Overwrites the value that setCardImage derived, and the next setCardImage call recomputes it
     * from the rank.
     */
    public void setPoint(int point) {
        this.point = point;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setSuit(String suit) {
        this.suit = suit;
    }

    @Override
    public String toString()
    {
        // Same text as getCode, but it reads the fields directly instead of going through the
        // getters.
        return this.suit+"-"+this.rank;
    }

    /**
     * Which copy of the card this is when the table plays with more than one deck (1, 2 or 3).
     * The LAN protocol carries it next to the card code ("deckNo", "hideCardDeckNo",
     * "trumpCardDeckNo") so that equal codes from different decks stay apart.
     */
    int deckNo = 1;

    public int getDeckNo() {
        return deckNo;
    }

    public void setDeckNo(int deckNo) {
        this.deckNo = deckNo;
    }
}
