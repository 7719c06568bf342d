package com.welneto.mindi;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.PorterDuff;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import androidx.viewpager.widget.ViewPager;
import app.game.Card;
import model.GameState;
import model.PlayerSeat;
import com.google.android.gms.ads.AdView;
import app.image.ConnectionManager;
import deal.DealHelper;
import app.game.SoundManager;
import app.game.MeldGroup;
import java.util.ArrayList;
import app.res.ColorIds;
import app.res.ViewIds2;
import app.search.SearchDialog;
import model.ConnectedUser;
import util.DelayedHandler;

@SuppressLint("DefaultLocale")
public class PlayingActivityMultiPlayer extends MyBaseClassActivity implements View.OnClickListener{

	// Declare cards for every player
    ArrayList bottomUserCards;
    ArrayList playedCards;
    ArrayList charkatCards;
    ArrayList bottomCards;
    ArrayList discardCards2;
    float cardSpacing;
    final int playerCount;
    ArrayList openDialogs;
    int[] cardDimensions;
    AdView adView;
    ImageView backgroundImage2;
    public static boolean isActive;
    private long lastClickTime;
	public static ArrayList players;
    public static long lastActionTime;
    public DelayedHandler gameHandler;
    static final String logTag;
    private final float cardScale;

    static ArrayList seatList;
    private SearchDialog cardPagerAdapter;
    private ViewPager cardPager;
    private boolean isVisible = true;

    private void setButtonListeners() {
        findViewById(ViewIds2.resultButton).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // lastClickTime is shared by all four buttons, so a click on any of them also
                // blocks the others for a while. This button waits 500 ms; the others wait 200 ms.
                if (SystemClock.elapsedRealtime() - lastClickTime < 500) {
                    return;
                }
                PlayingActivityMultiPlayer.this.lastClickTime = SystemClock.elapsedRealtime();
                SoundManager.getInstance(PlayingActivityMultiPlayer.this).playKnockSound();
                if (PlayingActivityMultiPlayer.this.findViewById(ViewIds2.handOutPanel).getVisibility() == View.VISIBLE) {
                    PlayingActivityMultiPlayer.this.animateHandOut(false);
                }
                showResultDialog();
            }
        });
        findViewById(ViewIds2.showPagerButton).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 200) {
                    return;
                }
                PlayingActivityMultiPlayer.this.lastClickTime = SystemClock.elapsedRealtime();
                SoundManager.getInstance(PlayingActivityMultiPlayer.this).playKnockSound();
                // The pager opens only when its adapter has at least one page. With none, the
                // click only plays the sound.
                if (cardPager.getAdapter() != null && cardPager.getAdapter().getCount() > 0) {
                    if (PlayingActivityMultiPlayer.this.findViewById(ViewIds2.handOutPanel).getVisibility() == View.VISIBLE) {
                        PlayingActivityMultiPlayer.this.animateHandOut(false);
                    }
                    PlayingActivityMultiPlayer.this.isVisible = true;
                    PlayingActivityMultiPlayer.this.hideAdView();
                    PlayingActivityMultiPlayer.this.doNothing();
                    // The container is brought to the front before it is shown, so it draws above
                    // its sibling views.
                    findViewById(ViewIds2.pagerContainer).bringToFront();
                    findViewById(ViewIds2.pagerContainer).setVisibility(View.VISIBLE);
                    // The pager opens on the last page, index count - 1, so with 5 pages it shows
                    // index 4.
                    cardPager.setCurrentItem(cardPager.getAdapter().getCount() - 1);
                }
            }
        });
        findViewById(ViewIds2.menuButton).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 200) {
                    return;
                }
                PlayingActivityMultiPlayer.this.lastClickTime = SystemClock.elapsedRealtime();
                SoundManager.getInstance(PlayingActivityMultiPlayer.this).playKnockSound();
                showMenuPanel();
            }
        });
        findViewById(ViewIds2.dialogButton).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 200) {
                    return;
                }
                PlayingActivityMultiPlayer.this.lastClickTime = SystemClock.elapsedRealtime();
                SoundManager.getInstance(PlayingActivityMultiPlayer.this).playKnockSound();
                if (cardPagerAdapter != null) {
                    if (PlayingActivityMultiPlayer.this.findViewById(ViewIds2.handOutPanel).getVisibility() == View.VISIBLE) {
                        PlayingActivityMultiPlayer.this.animateHandOut(false);
                    }
                    PlayingActivityMultiPlayer.this.isVisible = true;
                    PlayingActivityMultiPlayer.this.hideAdView();
                    Dialog dialog = cardPagerAdapter.show2();
                    // Every dialog shown from here is kept in openDialogs.
                    openDialogs.add(dialog);
                }
            }
        });
    }

    /**
     * Returns true when no users are connected, or when every checked seat holds a robot. Variant
     * 4 checks two seats and the others check three. Only the all-robot path resets the dealer to
     * 0; an empty user list returns without touching it.
     */
    public static boolean handleIfAllPlayerAreRobotInOneTeam(){
        if(ConnectionManager.getInstance().allConnectedUsers.size() == 0){
            return true;
        }

        if (GameState.getInstance().variant == 4){
            if(!((ConnectedUser) ConnectionManager.getInstance().allConnectedUsers.get(ConnectionManager.tableSeat)).isRobot()
                    || !((ConnectedUser) ConnectionManager.getInstance().allConnectedUsers.get(ConnectionManager.serverSeat)).isRobot()){
                return false;
            }
        }else if(!((ConnectedUser) ConnectionManager.getInstance().allConnectedUsers.get(ConnectionManager.seatIndex)).isRobot()
                || !((ConnectedUser) ConnectionManager.getInstance().allConnectedUsers.get(ConnectionManager.roomSeat)).isRobot()
                || !((ConnectedUser) ConnectionManager.getInstance().allConnectedUsers.get(ConnectionManager.userIndexCount)).isRobot()){
            return false;
        }

        DealHelper.currentDealer = 0;
        Log.d(logTag, "HandleIfAllPlayerAreRobotInOneTeam() called" + DealHelper.currentDealer);
        return true;
    }

    // The trump ten is played first whenever it is in the list
    private Card chooseCard(ArrayList combineCards, int seatIndex2) {
        if(Card.contains(combineCards, createCardFromSuit(GameState.getInstance().trumpSuit + "-10"))){
            return (Card) combineCards.get(indexOfCard2(createCardFromSuit(GameState.getInstance().trumpSuit + "-10"), combineCards));
        } else {
            // Despite its name, this is the suit of the first entry in seatList, not GameState's
            // trumpSuit. With an empty seatList it is the empty string.
            String trumpSuit = seatList.size() > 0 ? ((MeldGroup)seatList.get(0)).getCard().getSuit() : "";
            boolean isTableCardBig = false;

            // This stays true for any seat that matches none of the checks below. Only a matched
            // seat whose own list lacks the suit clears it. Variant 4 checks three seats and every
            // other variant checks five.
            boolean hasTrumpSuit = true;
            if(GameState.getInstance().variant == 4){
                if(seatIndex2 == ConnectionManager.tableSeat && !containsString(charkatCards, trumpSuit)){
                    hasTrumpSuit = false;
                }
                if(seatIndex2 == ConnectionManager.userIndexCount && !containsString(bottomCards, trumpSuit)) {
                    hasTrumpSuit = false;
                }
                if(seatIndex2 == ConnectionManager.serverSeat && !containsString(bottomUserCards, trumpSuit)){
                    hasTrumpSuit = false;
                }
            }else {
                if(seatIndex2 == ConnectionManager.seatIndex && !containsString(playedCards, trumpSuit)){
                    hasTrumpSuit = false;
                }
                if(seatIndex2 == ConnectionManager.tableSeat && !containsString(charkatCards, trumpSuit)) {
                    hasTrumpSuit = false;
                }
                if(seatIndex2 == ConnectionManager.userIndexCount && !containsString(bottomCards, trumpSuit)) {
                    hasTrumpSuit = false;
                }
                if(seatIndex2 == ConnectionManager.serverSeat && !containsString(discardCards2, trumpSuit)) {
                    hasTrumpSuit = false;
                }
                if(seatIndex2 == ConnectionManager.roomSeat && !containsString(bottomUserCards, trumpSuit)) {
                    hasTrumpSuit = false;
                }
            }

            if (hasTrumpSuit) {
                for (int i = 0; i < seatList.size(); i++) {
                    // Any rank-10 entry in seatList counts here, whatever its suit.
                    if (((MeldGroup)seatList.get(i)).getCard().getRank() == 10) {
                        isTableCardBig = true;
                    }
                }
                if (isTableCardBig) {
                    // combineCards must hold at least one card here, or get(0) throws.
                    return (Card) combineCards.get(0);
                }

                // This walks from the end, so the last card ranked above 10 wins. For ranks [12,
                // 5, 14] it returns the 14.
                for (int j = combineCards.size() - 1; j >= 0; j--) {
                    if (((Card) combineCards.get(j)).getRank() > 10) {
                        return (Card) combineCards.get(j);
                    }
                }
            }

            // This is reached when the seat lacks the suit, or when no card ranks above 10 and no
            // rank-10 entry is in seatList.
            return findLowestCard(combineCards);
        }
    }

    /**
     * Does nothing while trumpSuit is empty. Otherwise a card in seatList or in a tracked hand
     * gets a MULTIPLY tint when its suit matches trump and has its filter cleared when it does
     * not. Clearing the filter keeps a card that is no longer trump from holding an earlier tint.
     */
    private void setTrumpCardColor(){

        if(!GameState.getInstance().trumpSuit.equals("")){
            Log.d(logTag, "setTrumpCardColor: " + GameState.getInstance().trumpSuit);
            for(int index1 = 0; index1 < seatList.size(); index1++){
                // seatList entries are matched by the MeldGroup's suit, while hand cards below are
                // matched by each Card's own suit.
                if(((MeldGroup)seatList.get(index1)).getSuit().equals(GameState.getInstance().trumpSuit)){
                    ((MeldGroup)seatList.get(index1)).getCard().setColorFilter(getResources().getColor(ColorIds.trumpHighlight), PorterDuff.Mode.MULTIPLY);
                }else{
                    ((MeldGroup)seatList.get(index1)).getCard().setColorFilter(null);
                }
            }

            for(int index3 = 0; index3 < ((PlayerSeat)players.get(ConnectionManager.clientSeat)).getCards().size(); index3++){
                if(((Card)((PlayerSeat)players.get(ConnectionManager.clientSeat)).getCards().get(index3)).getSuit().equals(GameState.getInstance().trumpSuit)){
                    ((Card)((PlayerSeat)players.get(ConnectionManager.clientSeat)).getCards().get(index3)).setColorFilter(getResources().getColor(ColorIds.trumpHighlight), PorterDuff.Mode.MULTIPLY);
                }else{
                    ((Card)((PlayerSeat)players.get(ConnectionManager.clientSeat)).getCards().get(index3)).setColorFilter(null);
                }
            }

            for(int index4 = 0; index4 < ((PlayerSeat)players.get(ConnectionManager.tableSeat)).getCards().size(); index4++){
                if(((Card)((PlayerSeat)players.get(ConnectionManager.tableSeat)).getCards().get(index4)).getSuit().equals(GameState.getInstance().trumpSuit)){
                    ((Card)((PlayerSeat)players.get(ConnectionManager.tableSeat)).getCards().get(index4)).setColorFilter(getResources().getColor(ColorIds.trumpHighlight), PorterDuff.Mode.MULTIPLY);
                }else{
                    ((Card)((PlayerSeat)players.get(ConnectionManager.tableSeat)).getCards().get(index4)).setColorFilter(null);
                }
            }
            for(int index5 = 0; index5 < ((PlayerSeat)players.get(ConnectionManager.userIndexCount)).getCards().size(); index5++){
                if(((Card)((PlayerSeat)players.get(ConnectionManager.userIndexCount)).getCards().get(index5)).getSuit().equals(GameState.getInstance().trumpSuit)){
                    ((Card)((PlayerSeat)players.get(ConnectionManager.userIndexCount)).getCards().get(index5)).setColorFilter(getResources().getColor(ColorIds.trumpHighlight), PorterDuff.Mode.MULTIPLY);
                }else{
                    ((Card)((PlayerSeat)players.get(ConnectionManager.userIndexCount)).getCards().get(index5)).setColorFilter(null);
                }
            }
            for(int index6 = 0; index6 < ((PlayerSeat)players.get(ConnectionManager.serverSeat)).getCards().size(); index6++){
                if(((Card)((PlayerSeat)players.get(ConnectionManager.serverSeat)).getCards().get(index6)).getSuit().equals(GameState.getInstance().trumpSuit)){
                    ((Card)((PlayerSeat)players.get(ConnectionManager.serverSeat)).getCards().get(index6)).setColorFilter(getResources().getColor(ColorIds.trumpHighlight), PorterDuff.Mode.MULTIPLY);
                }else{
                    ((Card)((PlayerSeat)players.get(ConnectionManager.serverSeat)).getCards().get(index6)).setColorFilter(null);
                }
            }

            // Variant 6 also tints the roomSeat and seatIndex hands. Other variants tint only the
            // four seats above.
            if(GameState.getInstance().variant == 6){
                for(int index6 = 0; index6 < ((PlayerSeat)players.get(ConnectionManager.roomSeat)).getCards().size(); index6++){
                    if(((Card)((PlayerSeat)players.get(ConnectionManager.roomSeat)).getCards().get(index6)).getSuit().equals(GameState.getInstance().trumpSuit)){
                        ((Card)((PlayerSeat)players.get(ConnectionManager.roomSeat)).getCards().get(index6)).setColorFilter(getResources().getColor(ColorIds.trumpHighlight), PorterDuff.Mode.MULTIPLY);
                    }else{
                        ((Card)((PlayerSeat)players.get(ConnectionManager.roomSeat)).getCards().get(index6)).setColorFilter(null);
                    }
                }
                for(int index6 = 0; index6 < ((PlayerSeat)players.get(ConnectionManager.seatIndex)).getCards().size(); index6++){
                    if(((Card)((PlayerSeat)players.get(ConnectionManager.seatIndex)).getCards().get(index6)).getSuit().equals(GameState.getInstance().trumpSuit)){
                        ((Card)((PlayerSeat)players.get(ConnectionManager.seatIndex)).getCards().get(index6)).setColorFilter(getResources().getColor(ColorIds.trumpHighlight), PorterDuff.Mode.MULTIPLY);
                    }else{
                        ((Card)((PlayerSeat)players.get(ConnectionManager.seatIndex)).getCards().get(index6)).setColorFilter(null);
                    }
                }
            }
        }
    }
}
