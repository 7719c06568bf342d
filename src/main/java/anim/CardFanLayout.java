/*
 * Computes per-card screen positions and rotations for laying a hand out as a fan, and maps card
 * codes to drawable ids. getXOffsets, getYOffsets and getRotations each return an array of length
 * count, with index i running left to right. Each builds it from a helper list that grows
 * symmetrically around the centre: negative entries are prepended and positive ones appended. X
 * spreads cards along a line, Y lifts them along a sine curve so the middle cards sit highest, and
 * rotation tilts the outer cards more. The three getters are independent, so a caller pairs their
 * results by index and must pass the same count to each.
 */
package anim;

import app.res.DrawableIds;

import android.widget.ImageView;

import app.game.GameUtils;
import app.game.DisplayUtils;

import app.game.Card;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 카드를 부채꼴로 펼칠 때의 위치와 회전각 계산.
 */
public abstract class CardFanLayout {
    public static final ArrayList<String> kCardIds = new ArrayList<>(Arrays.asList("k-14", "k-13", "k-12", "k-11", "k-10", "k-9", "k-8", "k-7", "k-6", "k-5", "k-4", "k-3", "k-2"));
    public static final ArrayList<String> fCardIds = new ArrayList<>(Arrays.asList("f-14", "f-13", "f-12", "f-11", "f-10", "f-9", "f-8", "f-7", "f-6", "f-5", "f-4", "f-3", "f-2"));
    public static final ArrayList<String> lCardIds = new ArrayList<>(Arrays.asList("l-14", "l-13", "l-12", "l-11", "l-10", "l-9", "l-8", "l-7", "l-6", "l-5", "l-4", "l-3", "l-2"));
    public static final ArrayList<String> cCardIds = new ArrayList<>(Arrays.asList("c-14", "c-13", "c-12", "c-11", "c-10", "c-9", "c-8", "c-7", "c-6", "c-5", "c-4", "c-3", "c-2"));
    public static float spreadScale = 0.87777776f;
    public static float unitScale = 1.0f;
    public static float shortScale = 0.75f;
    public static float tightScale = 0.35f;
    public static int arcStart = 90;
    public static int arcSpanSmall = 65;
    public static int arcSpanLarge = 115;
    public static int arcEnd = 270;
    public static int arcMaxEnd = 295;
    public static int arcMidEnd = 245;
    public static int arcStartNeg = -90;
    public static int arcOffsetNegLarge = -115;
    public static int arcOffsetNegSmall = -65;
    public static int rotationStart = 90;
    public static int rotationSpanLarge = 115;
    public static int rotationSpanSmall = 65;
    public static int halfCircle = 180;
    public static int fullCircle = 360;
    public static int halfCircleAlt = 180;
    /**
     * Kept in step with cardIndices: position k here holds the code whose drawable id sits at
     * position k there, so both arrays must keep the same order and the same length of 52.
     */
    public static String[] cardStrings = {"k-14", "k-13", "k-12", "k-11", "k-10", "k-9", "k-8", "k-7", "k-6", "k-5", "k-4", "k-3", "k-2", "l-14", "l-13", "l-12", "l-11", "l-10", "l-9", "l-8", "l-7", "l-6", "l-5", "l-4", "l-3", "l-2", "f-14", "f-13", "f-12", "f-11", "f-10", "f-9", "f-8", "f-7", "f-6", "f-5", "f-4", "f-3", "f-2", "c-14", "c-13", "c-12", "c-11", "c-10", "c-9", "c-8", "c-7", "c-6", "c-5", "c-4", "c-3", "c-2"};
    public static String[] cardGroupNames = {"k-14", "k-13", "k-12", "k-11", "k-10", "k-9", "k-8", "k-14", "k-13", "k-12", "k-11", "k-10", "k-9", "l-14", "l-13", "l-12", "l-11", "l-10", "l-9", "l-8", "l-14", "l-13", "l-12", "l-11", "l-10", "l-9", "f-14", "f-13", "f-12", "f-11", "f-10", "f-9", "f-8", "f-14", "f-13", "f-12", "f-11", "f-10", "f-9", "c-14", "c-13", "c-12", "c-11", "c-10", "c-9", "c-8", "c-14", "c-13", "c-12", "c-11", "c-10", "c-9"};
    public static Integer[] cardTypes = {1, 1, 1, 1, 1, 1, 1, 2, 2, 2, 2, 2, 2, 1, 1, 1, 1, 1, 1, 1, 2, 2, 2, 2, 2, 2, 1, 1, 1, 1, 1, 1, 1, 2, 2, 2, 2, 2, 2, 1, 1, 1, 1, 1, 1, 1, 2, 2, 2, 2, 2, 2};
    public static String[] cardLabels = {"k-14", "k-13", "k-12", "k-11", "k-10", "k-9", "k-8", "k-14", "k-13", "k-12", "k-11", "k-10", "k-9", "k-8", "k-14", "k-13", "k-12", "k-11", "k-10", "k-9", "l-14", "l-13", "l-12", "l-11", "l-10", "l-9", "l-8", "l-14", "l-13", "l-12", "l-11", "l-10", "l-9", "l-8", "l-14", "l-13", "l-12", "l-11", "l-10", "l-9", "f-14", "f-13", "f-12", "f-11", "f-10", "f-9", "f-8", "f-14", "f-13", "f-12", "f-11", "f-10", "f-9", "f-14", "f-13", "f-12", "f-11", "f-10", "f-9", "c-14", "c-13", "c-12", "c-11", "c-10", "c-9", "c-8", "c-14", "c-13", "c-12", "c-11", "c-10", "c-9", "c-14", "c-13", "c-12", "c-11", "c-10", "c-9"};
    public static Integer[] cardCategories = {1, 1, 1, 1, 1, 1, 1, 2, 2, 2, 2, 2, 2, 2, 3, 3, 3, 3, 3, 3, 1, 1, 1, 1, 1, 1, 1, 2, 2, 2, 2, 2, 2, 2, 3, 3, 3, 3, 3, 3, 1, 1, 1, 1, 1, 1, 1, 2, 2, 2, 2, 2, 2, 2, 3, 3, 3, 3, 3, 3, 1, 1, 1, 1, 1, 1, 1, 2, 2, 2, 2, 2, 2, 2, 3, 3, 3, 3, 3, 3};
    private static int[] cardIndices = {DrawableIds.cardK14, DrawableIds.cardK13, DrawableIds.cardK12, DrawableIds.cardK11, DrawableIds.cardK10, DrawableIds.cardK9, DrawableIds.cardK8, DrawableIds.cardK7, DrawableIds.cardK6, DrawableIds.cardK5, DrawableIds.cardK4, DrawableIds.cardK3, DrawableIds.cardK2, DrawableIds.cardL14, DrawableIds.cardL13, DrawableIds.cardL12, DrawableIds.cardL11, DrawableIds.cardL10, DrawableIds.cardL9, DrawableIds.cardL8, DrawableIds.cardL7, DrawableIds.cardL6, DrawableIds.cardL5, DrawableIds.cardL4, DrawableIds.cardL3, DrawableIds.cardL2, DrawableIds.cardF14, DrawableIds.cardF13, DrawableIds.cardF12, DrawableIds.cardF11, DrawableIds.cardF10, DrawableIds.cardF9, DrawableIds.cardF8, DrawableIds.cardF7, DrawableIds.cardF6, DrawableIds.cardF5, DrawableIds.cardF4, DrawableIds.cardF3, DrawableIds.cardF2, DrawableIds.cardC14, DrawableIds.cardC13, DrawableIds.cardC12, DrawableIds.cardC11, DrawableIds.cardC10, DrawableIds.cardC9, DrawableIds.cardC8, DrawableIds.cardC7, DrawableIds.cardC6, DrawableIds.cardC5, DrawableIds.cardC4, DrawableIds.cardC3, DrawableIds.cardC2};

    /**
     * Each result is the view's window x plus the matching spreadOffsets entry. When more than 13
     * cards are laid out, 87% of the screen width is the span the fan must fit.
     */
    public static float[] getXOffsets(int count, ImageView imageView, int centreOffset) {
        float[] positions = new float[count];
        int[] location = new int[2];
        imageView.getLocationInWindow(location);
        ArrayList<Float> spreadOffsets = spreadOffsets(count, GameUtils.screenWidth * 0.87f);
        for (int i = 0; i < count; i++) {
            positions[i] = location[0] + spreadOffsets.get(i);
        }
        return positions;
    }

    /**
     * Starts from the view's window y, shifts it down by 52% of centreOffset, then subtracts the
     * sine lift. Window y grows downward, so a larger offset draws a card higher. Example: count 3
     * with radius r gives offsets of about 0.990r, r, 0.990r, so the middle card rises by r and
     * its neighbours by about 0.99r.
     */
    public static float[] getYOffsets(int count, ImageView imageView, int centreOffset) {
        float[] positions = new float[count];
        int[] location = new int[2];
        float scaleWidth = DisplayUtils.scaleWidth(38);
        imageView.getLocationInWindow(location);
        ArrayList<Float> sineOffsets = sineOffsets(count, scaleWidth);
        for (int i = 0; i < count; i++) {
            positions[i] = location[1] + (centreOffset * 0.52f) - sineOffsets.get(i);
        }
        return positions;
    }

    /**
     * Converts the integer degrees from rotationAngles to radians; count 3 gives about -0.698, 0,
     * 0.698.
     */
    public static float[] getRotations(int count) {
        float[] rotations = new float[count];
        ArrayList<Integer> rotationAngles = rotationAngles(count);
        for (int i = 0; i < count; i++) {
            rotations[i] = (float) Math.toRadians(rotationAngles.get(i));
        }
        return rotations;
    }

    public static ArrayList<Float> spreadOffsets(int count, float width) {
        ArrayList<Float> offsets = new ArrayList<>();
        if (count % 2 == 0) {
            // Up to 13 cards use a fixed step of scaleHeight(45). Above that the step becomes
            // width/(count+1), so the total span of (count-1) steps stays below width.
            float step = count <= 13 ? DisplayUtils.scaleHeight(45) : width / (count + 1);
            for (int i = 0; i < count / 2; i++) {
                // Even counts leave no card at zero because the offsets are half-steps: count 4
                // with step s gives -1.5s, -0.5s, 0.5s, 1.5s. Prepending the negative value keeps
                // the list sorted left to right.
                float offset = (i * step) + (step / 2.0f);
                offsets.add(offset);
                offsets.add(0, -offset);
            }
        } else {
            float step = count <= 13 ? DisplayUtils.scaleHeight(45) : width / (count + 1);
            // Odd counts put one card at zero and then place whole steps outward: count 3 gives
            // -s, 0, s. A count of 0 takes the even branch and returns an empty list.
            offsets.add(Float.valueOf(0.0f));
            for (int i = 0; i < count / 2; i++) {
                float offset = (i + 1) * step;
                offsets.add(offset);
                offsets.add(0, -offset);
            }
        }
        return offsets;
    }

    private static ArrayList<Float> sineOffsets(int count, float radius) {
        ArrayList<Integer> angles = new ArrayList<>();
        ArrayList<Float> offsets = new ArrayList<>();
        if (count % 2 == 0) {
            for (int i = 0; i < count / 2; i++) {
                if (i == 0) {
                    // Even counts start with 86 and 94 degrees, which are symmetric about 90 so
                    // both centre cards get the same lift. Each later pair moves 8 degrees further
                    // out, so count 4 gives the angles 102, 94, 86, 78.
                    angles.add(86);
                    offsets.add(radius * ((float) Math.sin(Math.toRadians(angles.get(angles.size() - 1)))));
                    angles.add(0, 94);
                    offsets.add(0, radius * ((float) Math.sin(Math.toRadians(angles.get(0)))));
                } else {
                    angles.add(angles.get(angles.size() - 1) - 8);
                    offsets.add(radius * ((float) Math.sin(Math.toRadians(angles.get(angles.size() - 1)))));
                    angles.add(0, angles.get(0) + 8);
                    offsets.add(0, radius * ((float) Math.sin(Math.toRadians(angles.get(0)))));
                }
            }
        } else {
            // Odd counts centre on 90 degrees for a full lift of radius, then add pairs at 82/98,
            // 74/106 and so on. At 24 cards (even) or 25 (odd) the outermost angles pass 0 and
            // 180. Sine then turns negative, and those cards drop below the base line.
            angles.add(90);
            offsets.add(radius * ((float) Math.sin(Math.toRadians(angles.get(angles.size() - 1)))));
            for (int i = 0; i < count / 2; i++) {
                angles.add(angles.get(angles.size() - 1) - 8);
                offsets.add(radius * ((float) Math.sin(Math.toRadians(angles.get(angles.size() - 1)))));
                angles.add(0, angles.get(0) + 8);
                offsets.add(0, radius * ((float) Math.sin(Math.toRadians(angles.get(0)))));
            }
        }
        return offsets;
    }

    /**
     * Finds the card's code in cardStrings and returns the drawable id at the same index. A code
     * that is not in the list gives index -1, and the lookup throws
     * ArrayIndexOutOfBoundsException.
     */
    public static int getCardIndex(Card card) {
        return cardIndices[Arrays.asList(cardStrings).indexOf(card.getCode())];
    }

    private static ArrayList<Integer> rotationAngles(int count) {
        ArrayList<Integer> angles = new ArrayList<>();
        if (count % 2 == 0) {
            int angle = 0;
            for (int i = 0; i < count / 2; i++) {
                // Even counts rotate by cumulative steps of 30 degrees for the first three pairs
                // and 31 after that, giving ±30, ±60, ±90, ±121, ±152. Count 4 gives -60, -30, 30,
                // 60.
                angle += i >= 3 ? 31 : 30;
                angles.add(angle);
                angles.add(0, -angle);
            }
        } else {
            // Odd counts keep the centre card upright, then step 40 degrees for three pairs and 41
            // after that. Count 5 gives -80, -40, 0, 40, 80.
            angles.add(0);
            int angle = 0;
            for (int i = 0; i < count / 2; i++) {
                angle += i >= 3 ? 41 : 40;
                angles.add(angle);
                angles.add(0, -angle);
            }
        }
        return angles;
    }
}
