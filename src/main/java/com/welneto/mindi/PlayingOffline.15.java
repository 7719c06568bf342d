package com.welneto.mindi;
import app.res.DrawableIds;
import app.res.ViewIds2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.viewpager.widget.ViewPager;

import anim.CardFanLayout;
import ads.BannerHelper;
import app.game.Card;
import app.game.DisplayUtils;
import app.game.GamePhase;
import app.game.GameUtils;
import app.game.HandState;
import app.game.PlayedCard;
import app.game.SoundManager;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import util.DelayedHandler;

public class PlayingOffline extends MyBaseClassActivity implements View.OnClickListener {
	public static int bottomSeat = 0;
	public static int hintCount = 0;
	public static int correctCount = 0;
	public static int charkatSeen = 0;
	public static int charkatPending = 0;
	public static int bonusCount = 0;
	/**
	 * This list is static, so it is shared by every instance and kept when the activity is
	 * recreated.
	 */
	private static ArrayList<PlayedCard> playedCards = new ArrayList<>();
	public static boolean gameStarted = false;
	long lastClickTime;
	
	/**Board menu buttons and settings*/
	Button passButton,actionButton;
	FrameLayout bannerLayout;
	int animDuration;
	float cardScale;
	CountDownTimer turnTimer;
	int boardHeight;
	int boardWidth;
	int gridOffset;
	ViewPager handPager;
	float cardSpacing;
	DelayedHandler delayHandler;
	int playerCount;
	int currentPile;
	FrameLayout topLayout;
	
	/**positions of all animations*/
	float[] cardAnchorsAngle;
	
	Button actionButtonD;
	Card currentCard;
	ImageView bottomImage, badgeThree, badgeTwo, badgeSix;
	BannerHelper bannerHelper;
	ImageView badgeFive;
	SoundManager boardRenderer;
	ImageView badgeFour;
	ImageView exchange;
	Button secondButton;
	private boolean isPaused2 = false;
	private boolean isActive = true;
	int roundNumber;
	private final int maxCards;
	public int cardCount;
	
	/**board cards*/
	ArrayList<Card> leftCards,eastHand,topCards,rightCards,bottomLeftViews;
	ArrayList<Card> handCards2;
	ArrayList<Card> dragCards;
	ArrayList<Card> dealtCards;
	ArrayList<PlayedCard> allPlayedCards;//discarded cards of all players
	String trumpSuit;
	String lastCardCode;
	int leftSeat;
	int SLOT_TOP_LEFT;
	int topSeat;
	int southSeat;
	int SLOT_RIGHT;
	int cardWidth2,cardHeight;
	ArrayList<ImageView> deckViews;//holds deal card animation views
	ArrayList<String> drawPile;
	int activeSeat;
	ArrayList<String> cardLists;
	ArrayList<HandState> allCards;
	int[] betThresholds;
	int currentTurn;
	private int dealCount;
	View.OnTouchListener touchListener;
		
	/**Shows the trump suit icon, then flies it onto the trump button*/
	public void playDiscardAnimation(){
		ImageView iv=createFlyingCard();
	
		// Only the suit codes "k", "l", "c" and "f" are handled. Any other value leaves both the
		// flying view and the button with their previous image, and a null trumpSuit throws here.
		if(trumpSuit.equals("k")){
			iv.setImageResource(DrawableIds.suitIconK);
	
			((Button)findViewById(ViewIds2.trumpSuitButton)).setBackgroundResource(DrawableIds.suitIconK);
		}
		else if(trumpSuit.equals("l")){
			iv.setImageResource(DrawableIds.suitIconL);
			((Button)findViewById(ViewIds2.trumpSuitButton)).setBackgroundResource(DrawableIds.suitIconL);
		}
		else if(trumpSuit.equals("c")){
			iv.setImageResource(DrawableIds.suitIconC);
			((Button)findViewById(ViewIds2.trumpSuitButton)).setBackgroundResource(DrawableIds.suitIconC);
		}
		else if(trumpSuit.equals("f")){
			iv.setImageResource(DrawableIds.suitIconF);
			((Button)findViewById(ViewIds2.trumpSuitButton)).setBackgroundResource(DrawableIds.suitIconF);
		}
		ObjectAnimator pathA = ObjectAnimator.ofFloat(iv, View.SCALE_X, 1.5f);
	    ObjectAnimator pathB = ObjectAnimator.ofFloat(iv,  View.SCALE_Y, 1.5f);

	    final AnimatorSet set = new AnimatorSet();
	    set.playTogether(pathA, pathB);
	    set.setDuration(375);
	    set.start();
	    
	    ObjectAnimator sca2PathA = ObjectAnimator.ofFloat(iv, View.SCALE_X, 1f);
	    ObjectAnimator sca2PathB = ObjectAnimator.ofFloat(iv,  View.SCALE_Y, 1f);
	    final AnimatorSet set2 = new AnimatorSet();
	    set2.playTogether(sca2PathA, sca2PathB);
	    set2.setDuration(375);
	    
		iv.bringToFront();
    	iv.invalidate();
		
    	int[] coords=new int[2];
		// Window coordinates are written straight into View.X and View.Y, so the view lands on the
		// button only while its parent starts at the window origin.
		findViewById(ViewIds2.trumpSuitButton).getLocationInWindow(coords);
		final int destX=coords[0];
		final int destY=coords[1];
		
		ObjectAnimator posPathA = ObjectAnimator.ofFloat(iv, View.X, destX);
	    ObjectAnimator posPathB = ObjectAnimator.ofFloat(iv,  View.Y, destY);
	    final AnimatorSet set3 = new AnimatorSet();
	    set3.playTogether(posPathA, posPathB);
	    set3.setDuration(375);
    	 
	    // Each set starts the next one from onAnimationEnd, so the steps run one after another
	    // rather than together.
	    set.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {}
			
			@Override
			public void onAnimationRepeat(Animator animation) {}
			
			@Override
			public void onAnimationEnd(Animator animation) {
				set2.start();
			}
			
			@Override
			public void onAnimationCancel(Animator animation) {}
		});
	    set2.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {}
			
			@Override
			public void onAnimationRepeat(Animator animation) {}
			
			@Override
			public void onAnimationEnd(Animator animation) {
				set3.start();
			}
			
			@Override
			public void onAnimationCancel(Animator animation) {}
		});
	    
	    
	    set3.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {}
			
			@Override
			public void onAnimationRepeat(Animator animation) {}
			
			@Override
			public void onAnimationEnd(Animator animation) {
            	 findViewById(ViewIds2.trumpSuitButton).setVisibility(View.VISIBLE);
            	 iv.setVisibility(View.INVISIBLE);
			}
			
			@Override
			public void onAnimationCancel(Animator animation) {}
		});
	   
	}
		
	/**
	 * Picks a card for a player whose kapat suits are known. An empty kapat list falls back to
	 * selectCardBySeat, and the per-seat lists are used only in that case.
	 */
	public Card selectCard(ArrayList<String> kapat, int activeSeat, ArrayList<Card> leftCardsK,
			ArrayList<Card> rightCardsK, ArrayList<Card> topCardsK,
			ArrayList<Card> bottomLeftViews, ArrayList<Card> handCardsR,
			ArrayList<Card> handCards2) {//kapat is a container of kapat suits
			Card temp=null;
			// Removes empty suit strings from the caller's list in place. The i-- keeps the loop
			// from skipping the entry that shifts into the removed slot.
			for (int i = 0; i < kapat.size(); i++) {
				if(kapat.get(i).isEmpty() || kapat.get(i).equals("")){
					kapat.remove(kapat.get(i));
					i--;
				}
			}
	
			if(!(kapat.size()==0)){
				ArrayList<Card> tempCardList=new ArrayList<Card>();
				tempCardList.addAll(handCardsR);
				for (int i = 0; i < kapat.size(); i++) {
					for (int j = 0; j < handCardsR.size(); j++) {
						if(kapat.get(i).equals(handCardsR.get(j).getSuit())){
							//comparison with user cards, and removing all
							tempCardList.remove(handCardsR.get(j));
						}
					}
				}
				// If every card in the hand is of a kapat suit, the choice is made from the whole
				// hand instead of an empty list.
				if(tempCardList.size()==0){//means all player cards are of kapat suit
					temp = findBestMeld(handCardsR,handCardsR);
				}
				else{
					temp = findBestMeld(tempCardList,handCardsR);
				}
			}
			else{
				temp = selectCardBySeat(activeSeat, leftCardsK,
						rightCardsK,
						topCardsK,
						bottomLeftViews,
						handCardsR,
						handCards2);
			}
			return temp;
		}
	//undoes the last hand: its cards go back to the players
	public void distributeDiscards() {
		
		
		// With an empty history nothing changes; the hands are only logged.
		if(allCards.size()>0){
			//move all played Cards back to their players
			for (int i = 0; i < playedCards.size(); i++) {
				
				// The seat-to-list mapping here (leftSeat to eastHand, SLOT_TOP_LEFT to leftCards,
				// southSeat to rightCards, SLOT_RIGHT to bottomLeftViews) must match
				// addCardToSeat.
				if (playedCards.get(i).getSeat()==bottomSeat) {
					handCards2.add(playedCards.get(i).getCard());
					// The bottom hand is re-sorted and redrawn once for every card returned to it.
					Collections.sort(handCards2);
					dealCardsAnimated(225);
					playedCards.get(i).getCard().setVisibility(View.GONE);
				}
				else if (playedCards.get(i).getSeat()==leftSeat) {
					eastHand.add(playedCards.get(i).getCard());
					playedCards.get(i).getCard().setVisibility(View.GONE);
				}
				else if (playedCards.get(i).getSeat()==SLOT_TOP_LEFT) {
					leftCards.add(playedCards.get(i).getCard());
					playedCards.get(i).getCard().setVisibility(View.GONE);
				}
				else if (playedCards.get(i).getSeat()==topSeat) {
					topCards.add(playedCards.get(i).getCard());
					playedCards.get(i).getCard().setVisibility(View.GONE);
				}
				else if (playedCards.get(i).getSeat()==southSeat) {
					rightCards.add(playedCards.get(i).getCard());
					playedCards.get(i).getCard().setVisibility(View.GONE);
				}
				else if (playedCards.get(i).getSeat()==SLOT_RIGHT) {
					bottomLeftViews.add(playedCards.get(i).getCard());
					playedCards.get(i).getCard().setVisibility(View.GONE);
				}
			}
			//also, remove all played Cards
			playedCards.clear();
			//extract last position of hand
			ArrayList<PlayedCard> tempCardList=new ArrayList<PlayedCard>();
			tempCardList.addAll(allCards.get((allCards.size()-1)).getCards());
			int mindi=allCards.get((allCards.size()-1)).getMindiCount();
			allCards.get((allCards.size()-1)).getNormalCount();
			
			ArrayList<PlayedCard>cardsR=new ArrayList<PlayedCard>();
			cardsR.addAll(tempCardList);
			allCards.remove(allCards.size()-1);
			
			if(allCards.size()==0)
				findViewById(ViewIds2.handHistoryPanel).setVisibility(View.GONE);
			
			handPager.getAdapter().notifyDataSetChanged();
			ArrayList<Integer> seatz=new ArrayList<Integer>();
			//stops at the bottom player's card
			for (int j = 0; j < cardsR.size() && cardsR.get(j).getSeat()!=bottomSeat; j++) {
				
				if (cardsR.get(j).getSeat()==southSeat) {
					
					// Four- and six-player tables use different angles for the same seat.
					if(GameUtils.playerCount==4)
						addCardView(cardsR.get(j).getCard().getCode(), badgeFive,90,false,southSeat);
					else
						addCardView(cardsR.get(j).getCard().getCode(), badgeFive,65,false,southSeat);
					seatz.add(southSeat);
				}
				else if (cardsR.get(j).getSeat()==SLOT_TOP_LEFT) {
					if(GameUtils.playerCount==4)
						addCardView(cardsR.get(j).getCard().getCode(), badgeThree,270,false,SLOT_TOP_LEFT);
					else
						addCardView(cardsR.get(j).getCard().getCode(), badgeThree,295,false,SLOT_TOP_LEFT);
					seatz.add(SLOT_TOP_LEFT);
				}
				else if (cardsR.get(j).getSeat()==topSeat) {
					addCardView(cardsR.get(j).getCard().getCode(), badgeSix,360,false,topSeat);
					seatz.add(topSeat);
				}
				else if (cardsR.get(j).getSeat()==leftSeat) {
					addCardView(cardsR.get(j).getCard().getCode(), badgeTwo,245,false,leftSeat);
					seatz.add(leftSeat);
				}
				else if (cardsR.get(j).getSeat()==SLOT_RIGHT) {
					addCardView(cardsR.get(j).getCard().getCode(), badgeFour,115,false,SLOT_RIGHT);
					seatz.add(SLOT_RIGHT);
				}
			}
			
			// Removes one entry for each seat placed back on the table, the first match per seat.
			// Only the bottom player's card and the cards after it remain in cardsR.
			for (int i = 0; i < seatz.size(); i++) {
				for (int j = 0; j < cardsR.size(); j++) {
					if (cardsR.get(j).getSeat()==seatz.get(i)) {	
						cardsR.remove(j);
						break;
					}
				}
			}
			
			// These remaining cards leave allPlayedCards and return to their owners.
			for (int i = 0; i < cardsR.size(); i++) {
				allPlayedCards.remove(cardsR.get(i));
				if (cardsR.get(i).getSeat()==bottomSeat) {
					addCardView(cardsR.get(i).getCard().getCode(), bottomImage,180,true,bottomSeat);
					Collections.sort(handCards2);
					dealCardsAnimated(225);
				}
				else if (cardsR.get(i).getSeat()==leftSeat) {
					eastHand.add(cardsR.get(i).getCard());
				}
				else if (cardsR.get(i).getSeat()==SLOT_TOP_LEFT) {
					leftCards.add(cardsR.get(i).getCard());
				}
				else if (cardsR.get(i).getSeat()==topSeat) {
					topCards.add(cardsR.get(i).getCard());
				}
				else if (cardsR.get(i).getSeat()==southSeat) {
					rightCards.add(cardsR.get(i).getCard());
				}
				else if (cardsR.get(i).getSeat()==SLOT_RIGHT) {
					bottomLeftViews.add(cardsR.get(i).getCard());
				}
			}
			Log.d("_discardedCards", ""+allPlayedCards.toString());
			// A hand with no mindi gives dealCount 3 with four players and 5 with six. Otherwise
			// dealCount is mindi-1; a hand with 2 mindi gives 1.
			if(GameUtils.playerCount==4){
				if(mindi==0)
					dealCount=3;
				else
					dealCount=mindi-1;
			}
			else{//if six player game
				if(mindi==0)
					dealCount=5;
				else
					dealCount=mindi-1;
			}
			
			// The turn always goes back to the user after an undo.
			currentTurn=bottomSeat;
			
			Log.d("a_9CurrentTurn", ""+currentTurn);
			sendTurnMessage();
		}
		else{
			Log.d("Left--User Cards", ""+leftCards.toString());
			Log.d("Right--User Cards", ""+rightCards.toString());
			Log.d("Bottom--User Cards", ""+handCards2.toString());
			Log.d("Top--User Cards", ""+topCards.toString());
		}
	}
	
	/**
	 * Takes the card code from the tag of the active seat's stack card. A stack card without a tag
	 * throws here.
	 */
	public void addCardToSeat() {
		
		Card tempCard = new Card(this);
		
		if(activeSeat==bottomSeat){//if current turn is with user
			String code=findViewById(ViewIds2.bottomStackCard).getTag().toString();//retrieving code of card from 3d stack
			lastCardCode=code;
			// The user's card is kept in currentCard and is not added to a hand list. Other seats
			// add the card to their list and sort it before it animates.
			currentCard=createCardAt((ImageView)findViewById(ViewIds2.bottomStackCard),code);
			animateItemToSlot(currentCard, code, (FrameLayout)findViewById(ViewIds2.bottomSlot),true);
		}
		else if(activeSeat==leftSeat){
			String code=findViewById(ViewIds2.leftStackCard).getTag().toString();//retrieving code of card from 3d stack
			lastCardCode=code;
			tempCard=createCardAt((ImageView)findViewById(ViewIds2.leftStackCard),code);
			
			eastHand.add(tempCard);
			Collections.sort(eastHand);
			animateItemToSlot(tempCard, code, (FrameLayout)findViewById(ViewIds2.leftSlot),false);
		}
		else if(activeSeat==SLOT_TOP_LEFT){//topLeftCards
			String code=findViewById(ViewIds2.topLeftStackCard).getTag().toString();
			lastCardCode=code;
			tempCard=createCardAt((ImageView)findViewById(ViewIds2.topLeftStackCard),code);
			
			leftCards.add(tempCard);
			
			Collections.sort(leftCards);
			animateItemToSlot(tempCard, code, (FrameLayout)findViewById(ViewIds2.topLeftSlot),false);

		}
		else if(activeSeat==topSeat){
			String code=findViewById(ViewIds2.topStackCard).getTag().toString();//retrieving code of card from 3d stack, topCards
			lastCardCode=code;
			tempCard=createCardAt((ImageView)findViewById(ViewIds2.topStackCard),code);
			
			topCards.add(tempCard);
			Collections.sort(topCards);
			animateItemToSlot(tempCard, code, (FrameLayout)findViewById(ViewIds2.topSlot),false);

		}
		else if(activeSeat==southSeat){
			String code=findViewById(ViewIds2.southStackCard).getTag().toString();//retrieving code of card from 3d stack, rightCards
			lastCardCode=code;
			tempCard=createCardAt((ImageView)findViewById(ViewIds2.southStackCard),code);
			
			rightCards.add(tempCard);
			Collections.sort(rightCards);
			animateItemToSlot(tempCard, code, (FrameLayout)findViewById(ViewIds2.southSlot),false);

		}
		else if(activeSeat==SLOT_RIGHT){
			String code=findViewById(ViewIds2.rightStackCard).getTag().toString();//retrieving code of card from 3d stack, bottomLeftViews
			lastCardCode=code;

			tempCard=createCardAt((ImageView)findViewById(ViewIds2.rightStackCard),code);
			
			bottomLeftViews.add(tempCard);
			Collections.sort(bottomLeftViews);
			animateItemToSlot(tempCard, code, (FrameLayout)findViewById(ViewIds2.rightSlot),false);
		}
		
		
	
	}
	
	/**
	 * Returns a new sorted list, so callers may change it without touching the hands.
	 */
	ArrayList<Card> getAllCards() {//every player's card at one place
		ArrayList<Card> cardsR=new ArrayList<Card>();
		cardsR.addAll(handCards2);
		cardsR.addAll(leftCards);
		cardsR.addAll(rightCards);
		cardsR.addAll(eastHand);
		cardsR.addAll(bottomLeftViews);
		cardsR.addAll(topCards);
		Collections.sort(cardsR);
		
		return cardsR;
	}


	/**
	 * Deals 13 cards to every seat from the front of deckViews. deckViews must hold at least
	 * playerCount*13 views, that is 52 or 78.
	 */
	public void dealCards() {
				new Handler().postDelayed(new Runnable(){
					public void run(){
				boardRenderer.playShuffleSound();	
					}

				}, 112);
			
		
			for (int i = 0; i < GameUtils.playerCount; i++) {
				for (int j=0;j<13;j++) {			
				
					final ImageView drewCard;
					
					drewCard = (ImageView)deckViews.remove(0);
					final int dueSeat=i;
					final int cardsCount=j;
				int[] coords=new int[2];
					// In a four-player game only these four seats have targets. A seat index
					// matching none of them leaves coords at 0,0.
					if(GameUtils.playerCount==4){//if only four player game
						if(i==bottomSeat){
							findViewById(ViewIds2.bottomDealTarget).getLocationInWindow(coords);
						}
						else if(i==SLOT_TOP_LEFT){
							findViewById(ViewIds2.topLeftDealTarget).getLocationInWindow(coords);
						}
						else if(i==topSeat){
							findViewById(ViewIds2.topDealTarget).getLocationInWindow(coords);
						}
						else if(i==southSeat){
							findViewById(ViewIds2.southDealTarget).getLocationInWindow(coords);
						}
						
					}
					else{//normal, six player game
						if(i==bottomSeat){
							findViewById(ViewIds2.bottomDealTarget).getLocationInWindow(coords);
						}
						else if(i==leftSeat){
							findViewById(ViewIds2.leftDealTarget).getLocationInWindow(coords);
						}
						else if(i==SLOT_TOP_LEFT){
							findViewById(ViewIds2.topLeftDealTarget).getLocationInWindow(coords);
						}
						else if(i==topSeat){
							findViewById(ViewIds2.topDealTarget).getLocationInWindow(coords);
						}
						else if(i==southSeat){
							findViewById(ViewIds2.southDealTarget).getLocationInWindow(coords);
						}
						else if(i==SLOT_RIGHT){
							findViewById(ViewIds2.rightDealTarget).getLocationInWindow(coords);
						}
					}
					
					ObjectAnimator p1 = ObjectAnimator.ofFloat(drewCard, View.ALPHA, 0.4f);
					ObjectAnimator p2 = ObjectAnimator.ofFloat(drewCard, View.ROTATION, 180f);
					ObjectAnimator p5 = ObjectAnimator.ofFloat(drewCard, View.ROTATION_X, 0f);
					
					ObjectAnimator pathX = ObjectAnimator.ofFloat(drewCard, View.X, coords[0]);
					ObjectAnimator pathY = ObjectAnimator.ofFloat(drewCard,  View.Y, coords[1]);
					
					final AnimatorSet set = new AnimatorSet();
					set.playTogether(p1,pathX, pathY,p2,p5);
					
				    set.setDuration(375);
				    // Card j of seat i starts after j*150 + i*112.5 ms. For example, seat 2, card
				    // 3 starts at 450 + 225 = 675 ms.
				    set.setStartDelay((long) (j*150f+i*112.5f));
				    set.setInterpolator(new LinearInterpolator());			    
				    set.addListener(new AnimatorListenerAdapter() {
						
						@Override
						public void onAnimationEnd(Animator arg0) {
							super.onAnimationEnd(arg0);
							drewCard.setVisibility(View.GONE);
							ViewGroup p = (ViewGroup) drewCard.getParent();
							if (p != null) {
								p.removeView(drewCard);
							}
							
							// The shuffle sound plays once for each card that lands on the bottom
							// seat.
							if(dueSeat==PlayingOffline.bottomSeat){	
								boardRenderer.playShuffleSound();
							}
							
							//last card of the last player has been dealt
							if(dueSeat==GameUtils.playerCount-1 && cardsCount==12){

								GameUtils.counter=GamePhase.dealt;
								
								Handler handler=delayHandler;
								// When delayHandler is null, the info panels stay hidden and
								// dealNewRound is never called.
								if(handler!=null)
								handler.postDelayed(new Runnable(){
									public void run(){
										findViewById(ViewIds2.userInfoPanel).setVisibility(View.VISIBLE);
										findViewById(ViewIds2.opponentInfoPanel).setVisibility(View.VISIBLE);
										findViewById(ViewIds2.gameMenu).setVisibility(View.VISIBLE);
										findViewById(ViewIds2.scoreBoard).setVisibility(View.VISIBLE);
										
										dealNewRound();
									}

								}, 300);
								
							}
						}

					});
				    set.start(); 
				}
			} 
	
				
			}
	
	/**Cards Sorter*/
	
	public ArrayList<Card> filterCardsBySuit(ArrayList<Card> handCardsE, ArrayList<String> kapat) {
		
		ArrayList<Card> tempCardList=new ArrayList<Card>();
		
		for (int i = 0; i < handCardsE.size(); i++) {
			Log.d("userCard", ""+handCardsE.get(i).getSuit());
			for (int j = 0; j < kapat.size(); j++) {
				Log.d("UserKapat", ""+kapat.get(j));
				if(handCardsE.get(i).getSuit().equals(kapat.get(j))){
					if(handCardsE.get(i).getRank()!=10){
						tempCardList.add(handCardsE.get(i));
						Log.d("UserKapat", ""+handCardsE.get(i));
					}
				}
			}
		}
			Log.d("tempCardList", ""+tempCardList);
		return tempCardList;
	}

	/**
	 * Returns true if the two lists share at least one string. Either list being empty gives
	 * false.
	 */
	public Boolean containsAny(ArrayList<String> kapatK, ArrayList<String> kapatE) {
		
		for (int i = 0; i < kapatK.size(); i++) {
			for (int j = 0; j < kapatE.size(); j++) {
				if(kapatK.get(i).equals(kapatE.get(j)))
					return true;
			}
		}
		return false;
	}


	/**
	 * Adds a face-down card, scaled by shortScale, near the anchor of the given seat. If an
	 * exception occurs, the view is returned and may not have been added to the board.
	 */
	public ImageView createCardView(int i, int position) {
		ImageView card=new ImageView(this);
		
		try{
		int scaledWidth=(int) (cardWidth2*CardFanLayout.shortScale);
		int scaledHeight=(int) (cardHeight*CardFanLayout.shortScale);
		FrameLayout.LayoutParams layoutParams= new FrameLayout.LayoutParams(scaledWidth, scaledHeight);
		
		int[] coords=new int[2];
		if(GameUtils.playerCount==6){//If six player game
			if(position==bottomSeat){
				findViewById(ViewIds2.bottomAnchor).getLocationInWindow(coords);
				
				int xPosition=coords[0]-DisplayUtils.scaleWidth(40);
				int yPosition=coords[1]-DisplayUtils.scaleWidth(40);
				
				card.setX(xPosition);
				// The y offset shrinks as i grows, roughly one scaled unit per 6.5 cards: i=0
				// gives 30, i=13 gives 28 and i=65 gives 20. Higher indexes therefore sit lower on
				// the screen.
				card.setY(yPosition-DisplayUtils.scaleWidth((int)(30-i/6.5f)));
				card.setRotation(30f);
			}
			else if(position==southSeat){
				findViewById(ViewIds2.southAnchor).getLocationInWindow(coords);
				
				int xPosition=coords[0]-DisplayUtils.scaleWidth(120);
				int yPosition=coords[1]+DisplayUtils.scaleWidth(40);
				
				card.setX(xPosition);
				card.setY(yPosition-DisplayUtils.scaleWidth((int)(30-i/6.5f)));
				card.setRotation(30f);
			}
			else if(position==SLOT_RIGHT){
				findViewById(ViewIds2.rightAnchor).getLocationInWindow(coords);
				
				int xPosition=coords[0]-DisplayUtils.scaleWidth(100);
				int yPosition=coords[1];
				
				card.setX(xPosition);
				card.setY(yPosition-DisplayUtils.scaleWidth((int)(30-i/6.5f)));
				card.setRotation(-40f);
			}
			else if(position==topSeat){
				findViewById(ViewIds2.topAnchor).getLocationInWindow(coords);
				
				int xPosition=coords[0]+DisplayUtils.scaleWidth(50);
				int yPosition=coords[1]+DisplayUtils.scaleWidth(100);
				
				card.setX(xPosition);
				card.setY(yPosition-DisplayUtils.scaleWidth((int)(30-i/6.5f)));
				card.setRotation(30f);
			}
			else if(position==SLOT_TOP_LEFT){
				findViewById(ViewIds2.topLeftAnchor).getLocationInWindow(coords);
				
				int xPosition=coords[0]+DisplayUtils.scaleWidth(120);
				int yPosition=coords[1]+DisplayUtils.scaleWidth(40);
				
				card.setX(xPosition);
				card.setY(yPosition-DisplayUtils.scaleWidth((int)(30-i/6.5f)));
				card.setRotation(-30f);
			}
			else if(position==leftSeat){
				findViewById(ViewIds2.leftAnchor).getLocationInWindow(coords);
				
				int xPosition=coords[0]+DisplayUtils.scaleWidth(100);
				int yPosition=coords[1];
				
				
				card.setX(xPosition);
				card.setY(yPosition-DisplayUtils.scaleWidth((int)(30-i/6.5f)));
				card.setRotation(40f);
			}
		}
		else{//Four player game
			// A position matching no seat still adds the card, but at its default position.
			if(position==bottomSeat){
				findViewById(ViewIds2.bottomAnchor).getLocationInWindow(coords);
				
				int xPosition=coords[0]-DisplayUtils.scaleWidth(40);
				int yPosition=coords[1]-DisplayUtils.scaleWidth(40);
				
				card.setX(xPosition);
				card.setY(yPosition-DisplayUtils.scaleWidth((int)(30-i/6.5f)));
				card.setRotation(30f);
			}
			else if(position==southSeat){
				findViewById(ViewIds2.southAnchor).getLocationInWindow(coords);
				
				int xPosition=coords[0]-DisplayUtils.scaleWidth(110);
				int yPosition=coords[1];
				
				card.setX(xPosition);
				card.setY(yPosition-DisplayUtils.scaleWidth((int)(30-i/6.5f)));
				card.setRotation(30f);
			}
			else if(position==topSeat){
				findViewById(ViewIds2.topAnchor).getLocationInWindow(coords);
				
				int xPosition=coords[0]+DisplayUtils.scaleWidth(50);
				int yPosition=coords[1]+DisplayUtils.scaleWidth(100);
				
				card.setX(xPosition);
				card.setY(yPosition-DisplayUtils.scaleWidth((int)(30-i/6.5f)));
				card.setRotation(30f);
			}
			else if(position==SLOT_TOP_LEFT){
				findViewById(ViewIds2.topLeftAnchor).getLocationInWindow(coords);
				
				int xPosition=coords[0]+DisplayUtils.scaleWidth(110);
				int yPosition=coords[1];
				
				card.setX(xPosition);
				card.setY(yPosition-DisplayUtils.scaleWidth((int)(30-i/6.5f)));
				card.setRotation(-30f);
			}
		}
		
		
		card.setRotationX(20f);
		
		int drawable=DrawableIds.cardBack;
		
		card.setLayoutParams(layoutParams);
		card.setImageResource(drawable);
		
		((FrameLayout)findViewById(ViewIds2.boardLayout)).addView(card,layoutParams);
		return card;
		}
		catch(Exception e){
			e.printStackTrace();
			return card;
		}
	}

	/**
	 * The code must have the form "suit-rank" with a numeric rank, or parsing throws. The code
	 * must also appear in Card.mainKeys, or indexOf returns -1 and the image lookup throws.
	 */
	public Card createCard(String code) {
		
		Card card=new Card(this);
		String[] tempArray=code.split("-");
		card.setSuit(tempArray[0]);
		card.setRank(Integer.valueOf(tempArray[1]));
		card.setImageResource(Card.mainImageIds[Arrays.asList(Card.mainKeys).indexOf(code)]);
		
		int[] coords=new int[2];
		findViewById(ViewIds2.exchangeStack).getLocationInWindow(coords);//ExchangeCard stack 
			
		card.setX(coords[0]);
		card.setY(coords[1]);
		// Uses full-size layout params scaled by shortScale, unlike createCardView, which shrinks
		// the layout params themselves.
		card.setScaleX(CardFanLayout.shortScale);
		card.setScaleY(CardFanLayout.shortScale);
		FrameLayout.LayoutParams fl=new FrameLayout.LayoutParams(cardWidth2 ,cardHeight);
		((FrameLayout)findViewById(ViewIds2.boardLayout)).addView(card,fl);
		card.setVisibility(View.VISIBLE);
		return card;
	}
	
}
