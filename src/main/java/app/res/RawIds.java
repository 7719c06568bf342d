package app.res;

import com.welneto.mindi.R;

/**
 * Raw (sound) resource IDs, read at run time like the other holders.
 */
public abstract class RawIds {
    public static int alert = R.raw.alert;
    public static int card_flip = R.raw.card_flip;
    public static int card_knock = R.raw.card_knock;
    public static int card_slide = R.raw.card_slide;
    public static int card_slide_hard = R.raw.card_slide_hard;
    public static int discard = R.raw.discard;
    public static int lose = R.raw.lose;
    public static int tap = R.raw.tap;
    public static int turn = R.raw.turn;
    public static int winner = R.raw.winner;
}
