package com.welneto.mindi;

import app.res.AttrIds;
import app.res.ColorIds;
import app.res.LayoutIds;
import app.res2.StyleIds;
import app.res.ViewIds2;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.graphics.PorterDuff;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ads.BannerHelper;
import com.makeramen.roundedimageview.RoundedImageView;
import app.game.Card;
import app.game.PlayedCard;
import app.game.GameUtils;
import app.game.SoundManager;
import app.game.SuitRankFilter;
import app.game.DisplayUtils;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class PlayingOffline extends MyBaseClassActivity implements View.OnClickListener {

    public static PlayingOffline instance;
    public static int bottomSeat = 0;
    public static int hintCount = 0;
    public static int correctCount = 0;
    public static int charkatSeen = 0;
    public static int laalSeen = 0;
    public static int cardsPerHand = 0;
    public static int fulliPending = 0;
    public static int charkatPending = 0;
    public static int bonusCount = 0;
    public static int phaseIdle = 0;
    public static int coinTotal = 0;
    private static ArrayList playedCards = new ArrayList<>();
    int cardCount;
    SuitRankFilter leftPileView;
    SuitRankFilter meldsB;
    SuitRankFilter bottomPileView;
    SuitRankFilter meldsD;
    int roundNumber;
    FrameLayout topLayout;
    FrameLayout boardLayout2;
    FrameLayout centerLayout;
    CountDownTimer turnTimer2;
    Button startButton;
    float[] cardAnchorsAngle;
    RoundedImageView avatarOne;
    RoundedImageView avatarImage;
    RoundedImageView avatarSeat2;
    ImageView bottomImage;
    ImageView makerCardImage;
    BannerHelper gameState;
    CheckBox soundCheckBox;
    SoundManager boardRenderer;
    ImageView makerIcon;
    TextView scoreText;
    Button actionButton;
    TextView bootLabel;
    TextView countTwo;
    private boolean isPaused2 = false;
    private boolean isActive = true;
    private final float cardSpacing;
    final int maxHandSize;
    int displayHandSize;
    private final int maxCards;
    ArrayList rightCards;
    ArrayList handCards2;
    ArrayList eastTrumpCards;

    String trumpSuit;

    int SLOT_TOP_LEFT;
    int topSeat;
    int southSeat;

    boolean canPick;
    int[] cardImageIds;
    private String[] cardIds;

    int cardCount3;
    int[] betAmounts;
    int[] betThresholds;
    int magicChestTimerCount;
    boolean isGameOver;
    int magicChestDataIndex;
    Dialog resultDialog;
    int currentTurn;
    View.OnTouchListener touchListener;
    private long lastClickTime;


    /**
     * Builds a table card from a "suit-rank" code such as "k-10". The part after the dash must
     * parse as an int, and the whole code must be in Card.mainKeys, because its index there picks
     * the image from the parallel Card.mainImageIds array.
     */
    public Card addCardToTable(String suit) {


        Card card = new Card(this);

        String[] parts = suit.split("-");
        String strX = parts[0];
        String strY = parts[1];
        card.setSuit(strX);
        card.setRank(Integer.valueOf(strY));

        card.setImageResource(Card.mainImageIds[Arrays.asList(Card.mainKeys).indexOf(suit)]);

        int arr[] = new int[2];

        // The card starts at the deck anchor's window position, so deals animate out from the
        // deck.
        findViewById(ViewIds2.deckAnchor).getLocationInWindow(arr);

        card.setX(arr[0]);
        card.setY(arr[1]);

        // Height is scaleWidth(62) and width is 0.736 of it. For example, H = 62 gives a width of
        // 45 after truncation.
        int H = DisplayUtils.scaleWidth(62);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) ((((double) H) * 0.736f)), (int) H);

        ((FrameLayout) findViewById(ViewIds2.cardsContainer)).addView(card, layoutParams);
        card.setVisibility(View.VISIBLE);

        return card;


    }

    public Card createCard2(String abc) {

        Card card = new Card(this);
        card.setCardImage(abc);

        return card;


    }

    /**
     * Returns the position the card would take in sorted order. The sort runs on a copy, so the
     * caller's hand is never reordered or grown. The lookup uses indexOf, so it depends on Card's
     * equals.
     */
    public int indexAfterInsert(ArrayList handCards2, Card card) {

        ArrayList handcardsA = new ArrayList();
        handcardsA.addAll(handCards2);
        Collections.sort(handcardsA);

        handcardsA.add(card);
        Collections.sort(handcardsA);

        return handcardsA.indexOf(card);
    }

    /**
     * Returns a new sorted list holding only cards of the given suit code. It is empty when the
     * hand has none of that suit.
     */
    public ArrayList filterBySuit(ArrayList handCards2, String aButton) {

        ArrayList sspadecards = new ArrayList();

        for (Card card : ((ArrayList<Card>) handCards2)) {

            if (card.getSuit().contentEquals(aButton)) {
                sspadecards.add(card);

            }


        }

        Collections.sort(sspadecards);


        return sspadecards;

    }

    /**
     * Matches with sameAs rather than equals, so a different Card object with the same identity is
     * still found. Returns -1 when nothing matches.
     */
    public int indexOfCard(Card card, ArrayList cardsEast) {


        for (int k = 0; k < cardsEast.size(); k++) {

            if (((Card) cardsEast.get(k)).sameAs(card)) {
                return k;


            }


        }

        return -1;
    }

    /**
     * Picks a card to play from the non-trump suits in trumpCard. The fallback is always the
     * lowest card of itemsEast. trumpSuit must be set, or the equals calls below fail.
     */
    public Card findBestMeld(ArrayList trumpCard, ArrayList itemsEast) {

        ArrayList kaali =new ArrayList();
        ArrayList laal = new ArrayList();
        ArrayList charkat = new ArrayList();
        ArrayList fulli = new ArrayList();

        Card bestCard = findLowestCard(itemsEast);
        for(Card card : (ArrayList<Card>) trumpCard){


            if(card.getSuit().contentEquals("k")){
                kaali.add(card);

            }else if(card.getSuit().contentEquals("l")){
                laal.add(card);


            }else if(card.getSuit().contentEquals("c")){
                charkat.add(card);

            }else if(card.getSuit().contentEquals("f")){
                fulli.add(card);

            }
        }


        HashMap itemsCount = new HashMap();

        // Empty suits and the trump suit are left out. If nothing remains, the fallback card is
        // returned.
        if (kaali.size()!=0 && (!trumpSuit.equals("k"))) {
            itemsCount.put("kaali", kaali.size());
        }

        if (laal.size()!=0 && (!trumpSuit.equals("l"))) {
            itemsCount.put("laal", laal.size());
        }

        if (charkat.size()!=0 && (!trumpSuit.equals("c"))) {
            itemsCount.put("charkat", charkat.size());
        }


        if (fulli.size()!=0 && (!trumpSuit.equals("f"))) {
            itemsCount.put("fulli", fulli.size());
        }


        if (itemsCount.size() > 0) {


            // Only the first two keys of the map returned by sortByValue are consulted.
            Map maxEntry = sortByValue(itemsCount, true);
            logMap(maxEntry);


            if (getCardsForKey(kaali, laal, charkat, fulli,

                    PlayingOffline.keyAt(maxEntry, 0)) != null) {


                ArrayList leadingCards = new ArrayList();
                leadingCards.addAll(getCardsForKey(kaali, laal, charkat, fulli,

                            PlayingOffline.keyAt(maxEntry, 0)));
                            Card lowestCard = findLowestCard(leadingCards);



                // A rank-10 card is not given up as the lowest card. In that case the suit at the
                // second key is tried instead.
                if(lowestCard.getRank()!=10){
                    return lowestCard;


                }else{

                    // When there is no usable second key, any exception lands in the catch and
                    // returns the fallback. A null list from getCardsForKey falls through to the
                    // final return.
                    try {
                        if (getCardsForKey(kaali, laal, charkat, fulli,

                                PlayingOffline.keyAt(maxEntry, 1)) != null) {

                            ArrayList leadingCards2 = new ArrayList();

                            leadingCards2.addAll(getCardsForKey(kaali, laal, charkat, fulli,

                                    PlayingOffline.keyAt(maxEntry, 1)));

                            Card lowestCard2 = findLowestCard(leadingCards2);


                            return lowestCard2;

                        }
                    }catch (Exception e){
                        e.printStackTrace();

                        return bestCard;

                    }

                }

            }

        }


        return bestCard;

    }

    /**
     * Compares each hand card to the view with equals. Returns -1 when the view is not in
     * handCards2.
     */
    public int indexOfView(ImageView view) {
        for(int i=0; i < handCards2.size(); i++) {
            if (((Card)handCards2.get(i)).equals(view)) {
                return i;
            }
        }
        return -1;
    }

    public float[] getCardSize() {
        // Full card is scaleWidth(80) high and 0.725 of that wide. For example, 80 gives 58 x 80.
        float cardWidth = DisplayUtils.scaleWidth(80);
        float[] size = {cardWidth * 0.725f, cardWidth};
        return size;

    }

    public float[] getHalfCardSize() {
        // Half-size card, as drawn at 0.5 scale. For example, 40 high gives 29 x 40.
        float cardWidth = DisplayUtils.scaleWidth(80) * 0.5f;
        float[] size = {cardWidth * 0.725f, cardWidth};
        return size;

    }

    /**
     * More than 5 in the chosen counter allows any suit. Otherwise, a suit whose two summed
     * counters are at most player is allowed only when points == 10. A larger sum or an unknown
     * suit code gives false.
     */
    public Boolean canMeldSuit(String givenSuit, int points,int player) {
        int coinCount;

        // Players 1 and 2 read coinTotal, except on topSeat's turn, when they read phaseIdle.
        // Other players read phaseIdle on the turns of SLOT_TOP_LEFT and southSeat.
        if(player == 1 || player==2){
             coinCount = currentTurn != topSeat ? coinTotal : phaseIdle;
        }else{
           coinCount = currentTurn == SLOT_TOP_LEFT || currentTurn == southSeat ? phaseIdle : coinTotal;
        }

        // For example, hintCount 1 and cardsPerHand 1 give 2, so with player 2 "k" needs points ==
        // 10.
        int completedMelds = hintCount + cardsPerHand;

        int completedRun = correctCount +  fulliPending ;

        int completedSequence = laalSeen + bonusCount;

        int completedPair = charkatSeen  + charkatPending ;


        try {
            if (coinCount > 5) {
                return true;
            } else {
                Log.e("debug_Heand", coinCount + "");


                if (givenSuit.equals("k")) {
                    if (completedMelds <= player) {
                        Log.e("debug_Heand", "kaali");
                        if (points == 10) {
                            return true;
                        }
                        return false;
                    }

                } else if (givenSuit.equals("l")) {

                    if( completedSequence  <= player ) {
                        Log.e("debug_Heand", "laal");

                        if (points == 10) {
                            return true;
                        }
                        return false;
                    }

                } else if (givenSuit.equals("f")) {
                    if (completedRun <= player) {
                        Log.e("debug_Heand", "fulli");
                        if (points == 10) {
                            return true;
                        }
                        return false;
                    }
                }

                else if (givenSuit.equals("c")) {

                if( completedPair <= player ) {


                        Log.e("debug_Heand", "charkat");
                        if (points == 10) {
                            return true;
                        }
                        return false;
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return false;
    }
    /**
     * True if any card in the list ranks strictly higher. An empty list gives false.
     */
    public Boolean hasHigherRank(Card card, ArrayList trumpCards) {
        for (int i = 0; i < trumpCards.size(); i++) {
            if (((Card) trumpCards.get(i)).getRank() > card.getRank()) {
                return true;
            }
        }

        return false;
    }

    /**
     * A null or empty list is a no-op. reverse is passed on as the direction and haveRotation as
     * the offset case of computeCardPositions.
     */
    public void animateCardsMove(Boolean enabled, int timeInterval, ArrayList cards, int parenId ,Boolean reverse,Boolean haveRotation) {
        if (cards == null || cards.size() == 0) {

            return;
        }

        int objectCount = cards.size();

        float[] posX = computeCardPositions(cards, parenId,reverse, true,haveRotation);
        float[] posY = computeCardPositions(cards, parenId, reverse,false,haveRotation);

        if(reverse) {
            // Forward order with bringToFront leaves the last card on top. Cards show only when
            // enabled is true.
            for (int i = 0; i < objectCount; i++) {

                Card cardObj = (Card) cards.get(i);

                cardObj.setVisibility(View.INVISIBLE);
                ObjectAnimator aniX = ObjectAnimator.ofFloat(cardObj, View.X, posX[i]);


                ObjectAnimator aniY = ObjectAnimator.ofFloat(cardObj, View.Y, posY[i]
                        );

                ObjectAnimator onX = ObjectAnimator.ofFloat(cardObj, View.SCALE_X, 0.5f);

                ObjectAnimator onY = ObjectAnimator.ofFloat(cardObj, View.SCALE_Y, 0.5f);


                ObjectAnimator onRot = ObjectAnimator.ofFloat(cardObj, View.ROTATION,
                        0);


                cardObj.setCardImage(((Card)cards.get(i)).getCode());
                cardObj.bringToFront();

                if(enabled){
                    cardObj.setVisibility(View.VISIBLE);

                }else{
                    cardObj.setVisibility(View.INVISIBLE);

                }


                AnimatorSet scaleAni = new AnimatorSet();

                scaleAni.playTogether(aniX, aniY,onX,onY,onRot);
                // Every card ends at half scale and zero rotation, taking timeInterval
                // milliseconds.
                scaleAni.setDuration((long) (timeInterval * 1.0f));
                scaleAni.start();
            }
        }else{

            // Backward order with bringToFront leaves the first card of the list on top.
            for (int i =  cards.size()-1; i >=0; i--) {

                Card cardObj = (Card) cards.get(i);
                ObjectAnimator aniX = ObjectAnimator.ofFloat(cardObj, View.X, posX[i]);

                ObjectAnimator aniY = ObjectAnimator.ofFloat(cardObj, View.Y, posY[i]
                );

                ObjectAnimator onX = ObjectAnimator.ofFloat(cardObj, View.SCALE_X, 0.5f);

                ObjectAnimator onY = ObjectAnimator.ofFloat(cardObj, View.SCALE_Y, 0.5f);


                ObjectAnimator onRot = ObjectAnimator.ofFloat(cardObj, View.ROTATION,
                        0);


                cardObj.setCardImage(((Card)cards.get(i)).getCode());
                cardObj.bringToFront();
                cardObj.setVisibility(View.VISIBLE);


                AnimatorSet scaleAni = new AnimatorSet();

                scaleAni.playTogether(aniX, aniY,onX,onY,onRot);
                scaleAni.setDuration((long) (timeInterval * 1.0f));
                scaleAni.start();
            }
        }

    }

    /**
     * Writes the remaining ranks joined by "-", with 11-14 shown as J, Q, K, A. For example, ranks
     * 9, 11, 14 give "9-J-A".
     */
    void showCardNames(SuitRankFilter cardFilter, TextView txt) {

        //show remaining cards in each category in meld dialog

        txt.setText("");

        for (int k = 0; k < cardFilter.filterRanks(getAllCards()).size(); k++) {

            String cardRank = (String) cardFilter.filterRanks(getAllCards()).get(k);

            if (cardRank.contentEquals("11")) {
                txt.setText(txt.getText() + "J" + "-");


            } else if (cardRank.contentEquals("12")) {

                txt.setText(txt.getText() + "Q" + "-");

            } else if (cardRank.contentEquals("13")) {
                txt.setText(txt.getText() + "K" + "-");

            } else if (cardRank.contentEquals("14")) {
                txt.setText(txt.getText() + "A" + "-");


            } else {

                txt.setText(txt.getText() + cardRank + "-");


            }
        }

        String st = txt.getText().toString();
        // The trailing "-" is dropped. An empty list shows "--" instead.
        if (st.length() > 0) {
            String result = st.substring(0, st.length() - 1);
            txt.setText(result);
        } else {
            txt.setText("--");
        }
        Log.d("String-->str", txt.getText() + "");
    }

    /**
     * Sets which hand cards respond to touch. Playable cards get touchListener and their normal
     * image, and trumps get the trump tint. Unplayable cards lose the listener and get the
     * disabled tint.
     */
    public void updateCardTouch() {

        //updates if a card should be clickable or not

        for (int v = 0; v < handCards2.size(); v++) {

            ((Card) handCards2.get(v)).setClickable(false);
        }

        // Sorting first keeps the hand order stable for the loops below.
        Collections.sort(handCards2);

        String str = "";
        String cardSuit = null;
        boolean refuseCard = false;

        // The led suit is the suit of the first card in the static playedCards list.
        if (playedCards.size() > 0) {
            cardSuit = ((PlayedCard) playedCards.get(0)).getCard().getSuit();
        } else {
            cardSuit = "";
        }


        //player should play only a card of that suit if he has it


        if (playedCards.size() == 0 || cardSuit == null) {

            // refuseCard means the player is not bound to follow suit. This holds when leading, or
            // when no hand card matches the led suit.
            refuseCard = true;

        } else {

            boolean hasSuitCards = false;
            for (Card c : (ArrayList<Card>) handCards2) {

                if (c.getSuit().contentEquals(cardSuit)) {

                    hasSuitCards = true;
                    break;
                }

            }

            if (!hasSuitCards) {
                refuseCard = true;
            }
        }

        boolean playableTrumpSuitAvailable = false;
        for (int k = 0; k < handCards2.size(); k++) {

            if (((Card) handCards2.get(k)).getSuit().equals(trumpSuit)) {

                playableTrumpSuitAvailable = true;
                break;

            }

        }

        for (int k = 0; k < handCards2.size(); k++) {

            //if there is any card of the suit, user is bound to play it
            if (refuseCard == false) {

                if (((Card) handCards2.get(k)).getSuit().contentEquals(cardSuit)) {

                    ((Card) handCards2.get(k)).setOnTouchListener(touchListener);
                    // The "suit-rank" code must exist in cardIds, because its index selects from
                    // the parallel cardImageIds array.
                    String cardIndex = ((Card) handCards2.get(k)).getSuit() + "-" + ((Card) handCards2.get(k)).getRank();
                    ((Card) handCards2.get(k)).setImageResource(this.cardImageIds[Arrays.asList(this.cardIds).indexOf(cardIndex)]);

                    ((Card) handCards2.get(k)).clearColorFilter();

                    if(((Card) handCards2.get(k)).getSuit().equals(trumpSuit)){

                        ((Card) handCards2.get(k)).setColorFilter(getResources().getColor(ColorIds.trumpTint), PorterDuff.Mode.MULTIPLY);

                    }

                } else {
                    ((Card) handCards2.get(k)).setOnTouchListener(null);
                    str = ((Card) handCards2.get(k)).getSuit() + "-" + ((Card) handCards2.get(k)).getRank();
                    ((Card) handCards2.get(k)).setColorFilter(getResources().getColor(ColorIds.disabledTint));

                }
            } else {


                if (playedCards.size() > 0) {

                    // When the player cannot follow and canPick is set, holding any trump
                    // restricts play to trumps.
                    if (playableTrumpSuitAvailable && canPick) {

                        //limited to play only trump suit cards

                        if (((Card) handCards2.get(k)).getSuit().equals(trumpSuit)) {
                            ((Card) handCards2.get(k)).setOnTouchListener(touchListener);
                            String cardIndex = ((Card) handCards2.get(k)).getSuit() + "-" + ((Card) handCards2.get(k)).getRank();
                            ((Card) handCards2.get(k)).setImageResource(this.cardImageIds[Arrays.asList(this.cardIds).indexOf(cardIndex)]);

                            ((Card) handCards2.get(k)).clearColorFilter();

                            if(((Card) handCards2.get(k)).getSuit().equals(trumpSuit)){

                                ((Card) handCards2.get(k)).setColorFilter(getResources().getColor(ColorIds.trumpTint), PorterDuff.Mode.MULTIPLY);


                            }



                        } else {
                            ((Card) handCards2.get(k)).setOnTouchListener(null);
                            str = ((Card) handCards2.get(k)).getSuit() + "-" + ((Card) handCards2.get(k)).getRank();
                            ((Card) handCards2.get(k)).setColorFilter(getResources().getColor(ColorIds.disabledTint));

                        }

                    } else {
                        ((Card) handCards2.get(k)).setOnTouchListener(touchListener);
                        String cardIndex = ((Card) handCards2.get(k)).getSuit() + "-" + ((Card) handCards2.get(k)).getRank();
                        ((Card) handCards2.get(k)).setImageResource(this.cardImageIds[Arrays.asList(this.cardIds).indexOf(cardIndex)]);

                        ((Card) handCards2.get(k)).clearColorFilter();

                        if(((Card) handCards2.get(k)).getSuit().equals(trumpSuit)){

                            ((Card) handCards2.get(k)).setColorFilter(getResources().getColor(ColorIds.trumpTint), PorterDuff.Mode.MULTIPLY);


                        }



                    }

                } else {
                    ((Card) handCards2.get(k)).setOnTouchListener(touchListener);
                    String cardIndex = ((Card) handCards2.get(k)).getSuit() + "-" + ((Card) handCards2.get(k)).getRank();
                    ((Card) handCards2.get(k)).setImageResource(this.cardImageIds[Arrays.asList(this.cardIds).indexOf(cardIndex)]);



                    if(!((Card) handCards2.get(k)).getSuit().equals(trumpSuit)){

                        ((Card) handCards2.get(k)).clearColorFilter();


                    }


                }


            }

        }


    }

    /**
     * Shows the remaining ranks of four categories. Only the close button dismisses it, because it
     * is not cancelable.
     */
    public void showRemainingCardsDialog() {
        setSoundsEnabled(true);


        resultDialog = new Dialog(this, StyleIds.dialogTheme);

        // Feature 1 is Window.FEATURE_NO_TITLE. It must be requested before setContentView.
        resultDialog.requestWindowFeature(1);
        resultDialog.setContentView(LayoutIds.remainingCardsDialog);
        resultDialog.setCancelable(false);

        resultDialog.getWindow().getAttributes().windowAnimations = StyleIds.dialogAnimation;

        int width = DisplayUtils.scaleWidth(305);

        FrameLayout.LayoutParams buttonLayoutParams = (FrameLayout.LayoutParams) resultDialog.findViewById(ViewIds2.dialogFrame).getLayoutParams();
        // The frame keeps a 555:305 aspect ratio, and the panel below keeps 500:220.
        buttonLayoutParams.width = width * 555 / 305;
        buttonLayoutParams.height = width;

        int size = DisplayUtils.scaleWidth(40);
        FrameLayout.LayoutParams btnHomeLayoutParams = (FrameLayout.LayoutParams) resultDialog.findViewById(ViewIds2.closeButton).getLayoutParams();
        btnHomeLayoutParams.width = size;
        btnHomeLayoutParams.height = size;
        // Margins scale with the button size. For example, size 40 gives a right margin of 15 and
        // a top margin of 12.
        btnHomeLayoutParams.rightMargin = size * (int) 15 / 40;
        btnHomeLayoutParams.topMargin = size * (int) 12 / 40;
        int margin = DisplayUtils.scaleWidth(18);
        ((FrameLayout.LayoutParams) resultDialog.findViewById(ViewIds2.dialogTitle).getLayoutParams()).topMargin = margin;

        TextView dialogTitle = (TextView) resultDialog.findViewById(ViewIds2.dialogTitle);
        dialogTitle.setTextSize(0, DisplayUtils.scaleWidth(24));
        dialogTitle.setText("Remaining Cards");
        
        dialogTitle.setTypeface(GameUtils.fontBold);


        int heightHead = DisplayUtils.scaleWidth(220);

        View headingLayout = resultDialog.findViewById(ViewIds2.cardsPanel);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) headingLayout.getLayoutParams();
        layoutParams.width = heightHead * 500 / 220;
        layoutParams.height = heightHead;
        layoutParams.bottomMargin = heightHead * (int) 15 / 220;

        int oppHorizontal1 = DisplayUtils.scaleWidth(5);
        ((LinearLayout.LayoutParams) resultDialog.findViewById(ViewIds2.oppRow1).getLayoutParams()).leftMargin = oppHorizontal1;

        int oppHorizontal2 = DisplayUtils.scaleWidth(5);
        ((LinearLayout.LayoutParams) resultDialog.findViewById(ViewIds2.oppRow2).getLayoutParams()).leftMargin = oppHorizontal2;

        int rightHorizontal2 = DisplayUtils.scaleWidth(5);
        ((LinearLayout.LayoutParams) resultDialog.findViewById(ViewIds2.rightRow2).getLayoutParams()).leftMargin = rightHorizontal2;

        int rightHorizontal1 = DisplayUtils.scaleWidth(5);
        ((LinearLayout.LayoutParams) resultDialog.findViewById(ViewIds2.rightRow1).getLayoutParams()).leftMargin = rightHorizontal1;


        TextView oppTxt1 = (TextView) resultDialog.findViewById(ViewIds2.oppLabel1);
        TextView oppNumTxt1 = (TextView) resultDialog.findViewById(ViewIds2.oppValue1);
        oppNumTxt1.setPadding(DisplayUtils.scaleWidth(10), 0, 0, 0);


        TextView oppTxt2 = (TextView) resultDialog.findViewById(ViewIds2.oppLabel2);
        TextView oppNumTxt2 = (TextView) resultDialog.findViewById(ViewIds2.oppValue2);
        oppNumTxt2.setPadding(DisplayUtils.scaleWidth(10), 0, 0, 0);


        TextView rightTxt1 = (TextView) resultDialog.findViewById(ViewIds2.rightLabel1);
        TextView rightNumTxt1 = (TextView) resultDialog.findViewById(ViewIds2.rightValue1);
        rightNumTxt1.setPadding(DisplayUtils.scaleWidth(10), 0, 0, 0);


        TextView rightTxt2 = (TextView) resultDialog.findViewById(ViewIds2.rightLabel2);
        TextView rightNumTxt2 = (TextView) resultDialog.findViewById(ViewIds2.rightValue2);
        rightNumTxt2.setPadding(DisplayUtils.scaleWidth(10), 0, 0, 0);


        oppTxt1.setTextSize(0, DisplayUtils.scaleWidth(28));
            oppTxt1.setTypeface(GameUtils.fontBold);
            oppNumTxt1.setTextSize(0, DisplayUtils.scaleWidth(25));

            // meldsB and meldsD fill the two opp rows. leftPileView and bottomPileView fill the
            // two right rows.
            showCardNames(PlayingOffline.this.meldsB,oppNumTxt1);
            oppNumTxt1.setText(oppNumTxt1.getText());
            oppNumTxt1.setTypeface(GameUtils.fontBold);
            oppTxt2.setTextSize(0, DisplayUtils.scaleWidth(28));
            oppTxt2.setTypeface(GameUtils.fontBold);
            oppNumTxt2.setTextSize(0, DisplayUtils.scaleWidth(25));

            showCardNames( PlayingOffline.this.meldsD,oppNumTxt2);
            oppNumTxt2.setText(oppNumTxt2.getText());
            oppNumTxt2.setTypeface(GameUtils.fontBold);
            rightTxt1.setTextSize(0, DisplayUtils.scaleWidth(28));
            rightTxt1.setTypeface(GameUtils.fontBold);
            rightNumTxt1.setTextSize(0, DisplayUtils.scaleWidth(25));

            showCardNames( PlayingOffline.this.leftPileView,rightNumTxt1);
            rightNumTxt1.setText(rightNumTxt1.getText());
            rightNumTxt1.setTypeface(GameUtils.fontBold);
            rightTxt2.setTextSize(0, DisplayUtils.scaleWidth(28));
            rightTxt2.setTypeface(GameUtils.fontBold);
            rightNumTxt2.setTextSize(0, DisplayUtils.scaleWidth(25));


        showCardNames( PlayingOffline.this.bottomPileView,rightNumTxt2);
        rightNumTxt2.setText(rightNumTxt2.getText());
        rightNumTxt2.setTypeface(GameUtils.fontBold);


            ((Button) resultDialog.findViewById(ViewIds2.closeButton)).setVisibility(View.VISIBLE);

            resultDialog.findViewById(ViewIds2.closeButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    PlayingOffline.this.boardRenderer.playKnockSound();

                    PlayingOffline.this.setSoundsEnabled(false);

                    PlayingOffline.this.resultDialog.dismiss();
                        PlayingOffline.this.overridePendingTransition(0, AttrIds.exitAnim);
                }
            });




        // Guarding on isFinishing and isShowing avoids showing on a closing activity or showing
        // the dialog twice.
        if (!isFinishing() && !resultDialog.isShowing()) {

            // Flag 8 is FLAG_NOT_FOCUSABLE. Showing unfocused while copying the activity's system
            // UI visibility keeps the dialog from resetting the current system bar state. Focus is
            // restored afterwards.
            resultDialog.getWindow().setFlags(8, 8);
            resultDialog.show();
            resultDialog.getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
            resultDialog.getWindow().clearFlags(8);
            PlayingOffline.this.overridePendingTransition(AttrIds.enterAnim, 0);


        }


    }

    /**
     * Returns one window coordinate per card, X or Y depending on isXAxis. The fixed 50 is in raw
     * pixels, while the step between cards is scaleHeight(8). For example, card 3 is offset 24.
     */
    public float[] computeCardPositions(ArrayList list,  int parentId,boolean isClockwiseTurn,boolean isXAxis ,Boolean offsetCase) {


        int space = DisplayUtils.scaleHeight(8);
        float[] alignXcentrally = new float[list.size()];

        int arr[] = new int[2];

        findViewById(parentId).getLocationInWindow(arr);


        float[] halfCardDim = getHalfCardSize();
        float[] objectDim = getCardSize();

        float clampedX = objectDim[0];

        float fixedCenterX = halfCardDim[0];

        // Quarter of the full card height. For example, 80 gives (80 - 40) / 2 = 20. With the
        // default centre pivot, a half-scale card's visible top sits this far below its Y, so
        // subtracting it lines that top up with the parent.
        float fixedCenterY = (objectDim[1] - halfCardDim[1]) / 2;

        for (int i = 0; i < list.size(); i++) {

             if(isXAxis){

                if (isClockwiseTurn) {
                    if(offsetCase) {
                        alignXcentrally[i] = arr[0]  - 50 + space * i;

                    }else{
                        // This case starts from the parent's right edge instead of its left edge.
                        alignXcentrally[i] = arr[0]  -50 + findViewById(parentId).getWidth() + space * i;

                    }
                } else {
                    // Counter-direction fan: cards step leftwards from 50 px right of the parent's
                    // left edge.
                    alignXcentrally[i] = arr[0] + 50-  space * i;
                }
            }else {

                if(offsetCase) {
                    float dy = findViewById(parentId).getHeight();
                    // The offset case places cards below the parent by adding its height.
                    alignXcentrally[i] = arr[1] - fixedCenterY +dy;

                }else{
                    alignXcentrally[i] = arr[1] - fixedCenterY;

                }

            }

        }


        return alignXcentrally;

    }

    /**
     * Maps a category key to its list. Any other key returns null.
     */
    public ArrayList getCardsForKey(ArrayList trumpCards, ArrayList trumpCards1, ArrayList trumpCards2, ArrayList trumpCards3, String keyAt) {

        if (keyAt.equals("kaali")) {
            return trumpCards;
        }else if(keyAt.equals("laal")){
            return trumpCards1;

        }else if(keyAt.equals("charkat")){
            return trumpCards2;

        }else if(keyAt.equals("fulli")){
            return trumpCards3;

        }


        return null;

    }

    /**
     * Compares the value against seat fields. At six players the seats are bottomSeat,
     * SLOT_TOP_LEFT and southSeat. Otherwise they are topSeat and bottomSeat.
     */
    public Boolean isPlayableRank(int rank) {

        if (GameUtils.playerCount == 6) {
            if (rank == bottomSeat || rank == SLOT_TOP_LEFT || rank == southSeat) {
                return true;
            }
        } else {

            if (rank == topSeat || rank == bottomSeat) {
                return true;
            }
        }
        return false;
    }

}
