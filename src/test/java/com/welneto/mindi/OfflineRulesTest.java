/*
 * Tests of PlayingOffline's trick rules on a four-player KATTE table that is built but never
 * dealt. The setup method sets the static game settings, builds the activity and takes its private
 * static playedCards list by reflection. Each test fills that trick with hand-made cards and calls
 * a private method by reflection, such as determineWinner, chooseCardToPlay, chooseFollowCard,
 * sweepTrickToPile or adjustBalance. Other tests play the user's side through playTouchListener
 * and hand turns to DealHelper.playingHandler, then read the trump and turn the table keeps.
 */
package com.welneto.mindi;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import app.game.Card;
import app.game.GameUtils;
import app.game.PlayedCard;
import app.res.ViewIds2;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The table's rules on cards dealt by hand: who takes a trick, where its tens go, what a robot plays. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class OfflineRulesTest {
    /**
     * Rebuilt for every test by the setup method.
     */
    PlayingOffline table;
    /**
     * The table's own static list, so cards added here are the ones the reflected methods read.
     */
    ArrayList<PlayedCard> trick;

    @Before
    @SuppressWarnings("unchecked")
    public void fourPlayerTable() throws Exception {
        // Set before the table is built so that it opens with these settings.
        GameUtils.playerCount = 4;
        GameUtils.deckType = 1;
        GameUtils.offlineMode = "KATTE";
        GameUtils.bootValue = 100;
        // the table as it opens, before its deal (the looper is not idled)
        table = Robolectric.buildActivity(PlayingOffline.class, new Intent()).setup().get();
        // Trump l holds for every test that does not set its own.
        table.trumpSuit = "l";
        Field f = PlayingOffline.class.getDeclaredField("playedCards");
        f.setAccessible(true);
        trick = (ArrayList<PlayedCard>) f.get(null);
        // Cleared because the list is static and keeps cards from an earlier test.
        trick.clear();
    }

    Card card(String code) {
        // The code is suit, dash, rank, e.g. k-13 gives suit k and rank 13; the card is bound to
        // the table.
        Card card = new Card(table);
        card.setCardImage(code);
        return card;
    }

    void play(int seat, String code) {
        Card card = card(code);
        // The rank and suit are read back from the card, so the entry always matches its code.
        trick.add(new PlayedCard(card, seat, card.getRank(), card.getSuit()));
    }

    void determineWinner() throws Exception {
        // determineWinner takes no arguments and works on the static trick alone.
        Method m = PlayingOffline.class.getDeclaredMethod("determineWinner");
        m.setAccessible(true);
        m.invoke(table);
    }

    @Test
    public void highestOfTheLeadSuitTakesTheTrickAndItsTen() throws Exception {
        // k is led; k-13 is the highest k, and f-14 is neither k nor the trump l, so the top-left
        // seat takes the trick.
        play(PlayingOffline.bottomSeat, "k-9");
        play(table.SLOT_TOP_LEFT, "k-13");
        play(table.topSeat, "k-10");
        play(table.southSeat, "f-14");
        determineWinner();

        // Whoever takes the trick leads the next one.
        assertEquals(table.SLOT_TOP_LEFT, table.currentTurn);
        // the opponents' hand and ten (of spades, k)
        assertEquals(1, PlayingOffline.coinTotal);
        assertEquals(1, PlayingOffline.levelNumber);
        assertEquals(1, PlayingOffline.cardsPerHand);
        assertEquals(0, PlayingOffline.bonusCount2);
    }

    @Test
    public void trumpBeatsTheLeadSuit() throws Exception {
        // c is led, but l is trump, so l-3 at the top seat beats c-14 and also takes c-10.
        play(PlayingOffline.bottomSeat, "c-2");
        play(table.SLOT_TOP_LEFT, "c-14");
        play(table.topSeat, "l-3");
        play(table.southSeat, "c-10");
        determineWinner();

        assertEquals(table.topSeat, table.currentTurn);
        // the user's team (bottom and top) takes the hand and the ten of diamonds (c)
        assertEquals(1, PlayingOffline.phaseIdle);
        assertEquals(1, PlayingOffline.bonusCount2);
        assertEquals(1, PlayingOffline.charkatSeen);
        assertEquals(0, PlayingOffline.coinTotal);
    }

    @Test
    public void robotFollowsTheLeadSuitWhenItCan() throws Exception {
        // The user has led k-9; the robot holds two k cards among its four.
        play(PlayingOffline.bottomSeat, "k-9");
        ArrayList<Card> hand = new ArrayList<>(Arrays.asList(card("f-5"), card("k-3"), card("l-7"), card("k-12")));
        Method m = PlayingOffline.class.getDeclaredMethod("chooseCardToPlay", ArrayList.class, int.class);
        m.setAccessible(true);
        // Whichever k card the top-left robot picks, it must follow the k led.
        Card chosen = (Card) m.invoke(table, hand, table.SLOT_TOP_LEFT);
        assertEquals("k", chosen.getSuit());
    }

    @Test
    public void robotCountsTheTensOfThreeDecksInASixPlayerGame() throws Exception {
        // Three decks hold three tens of each suit.
        GameUtils.deckType = 3; // Dashboard's 6-player table
        // One k ten is already played, so two remain out.
        table.allPlayedCards.add(card("k-10"));
        play(PlayingOffline.bottomSeat, "k-9");
        ArrayList<Card> hand = new ArrayList<>(Arrays.asList(card("k-13"), card("k-9")));
        Method m = PlayingOffline.class.getDeclaredMethod("chooseFollowCard", ArrayList.class, int.class, ArrayList.class);
        m.setAccessible(true);
        // two tens of spades are still out, so the robot goes high rather than throwing its lowest
        assertEquals(13, ((Card) m.invoke(table, hand, table.SLOT_TOP_LEFT, hand)).getRank());
    }

    @Test
    public void robotsTrickSweepsToItsSeat() throws Exception {
        // The pile is moved by translation, so the card must land on its moved window position and
        // not on its layout position.
        android.view.View pile = table.findViewById(app.res.ViewIds2.viewIdL2);
        pile.setTranslationX(123);
        pile.setTranslationY(45);
        int[] at = new int[2];
        pile.getLocationInWindow(at);
        Card card = card("k-9");
        // A one-card trick taken by the south seat.
        trick.add(new PlayedCard(card, table.southSeat, 9, "k"));
        Method m = PlayingOffline.class.getDeclaredMethod("sweepTrickToPile", Integer.class);
        m.setAccessible(true);
        // sweepTrickToPile is declared with a boxed Integer, so Integer.class must be named to
        // find it.
        m.invoke(table, table.southSeat);
        // 400 ms lets the sweep animation finish.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        // A 0.5 px tolerance allows for float rounding of the animated position.
        assertEquals(at[0], card.getX(), 0.5f);
        assertEquals(at[1], card.getY(), 0.5f);
    }

    String text(int id) {
        return ((android.widget.TextView) table.findViewById(id)).getText().toString();
    }

    @Test
    public void eachSeatsCoinsShowAndMoveUnderItsName() throws Exception {
        // Before any change, the top seat's coins and the user's chips already show in their text
        // views.
        assertEquals(GameUtils.formatScore(PlayingOffline.topPlayer.getCoins()), text(ViewIds2.viewIdr7));
        assertEquals(GameUtils.formatScore(GamePreferences.getChips()), text(ViewIds2.viewIdZ8));
        // adjustBalance takes a seat, an amount and a flag; both calls pass 100 and true for the
        // two side seats.
        Method m = PlayingOffline.class.getDeclaredMethod("adjustBalance", int.class, long.class, boolean.class);
        m.setAccessible(true);
        m.invoke(table, table.SLOT_TOP_LEFT, 100L, true);
        m.invoke(table, table.southSeat, 100L, true);
        // After the change, each side seat's text equals its player's coins in the same format.
        assertEquals(GameUtils.formatScore(PlayingOffline.leftPlayer.getCoins()), text(ViewIds2.viewIdQ8));
        assertEquals(GameUtils.formatScore(PlayingOffline.rightPlayer.getCoins()), text(ViewIds2.viewIdY8));
    }

    @Test
    public void theUsersPanelShowsTheBootUnderTheName() {
        assertEquals(GamePreferences.getUserName(), text(ViewIds2.viewIdI6));
        // 100 is the boot from the setup method, shown in place of the chips.
        assertEquals(GameUtils.formatScore(100), text(ViewIds2.viewIdR8));
    }

    void playMine(String code) {
        Card mine = card(code);
        table.handCards2.add(mine);
        // The table's own listener is called directly with an ACTION_DOWN at time 0, as a tap on
        // the card.
        table.playTouchListener.onTouch(mine, android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
    }

    @Test
    public void aRobotLeadsAfterTheUserWasHeldToTrumps() throws Exception {
        table.canPick = true; // HIDE: the user could not follow the suit led
        play(table.SLOT_TOP_LEFT, "k-9");
        playMine("l-5");
        trick.clear(); // the trick is swept; a robot with a trump leads the next
        Method m = PlayingOffline.class.getDeclaredMethod("chooseCardToPlay", ArrayList.class, int.class);
        m.setAccessible(true);
        // No assert: the test passes when choosing a lead for the top seat throws nothing, since a
        // thrown error reaches JUnit through invoke.
        m.invoke(table, new ArrayList<>(Arrays.asList(card("l-3"), card("l-7"))), table.topSeat);
    }

    @Test
    public void aUserWhoCannotFollowInKatteChoosesTheTrumpWithTheCard() {
        // No trump is chosen yet.
        table.trumpSuit = "";
        play(table.SLOT_TOP_LEFT, "c-3");
        table.handCards2.add(card("k-4")); // no diamonds (c) to follow
        // The message is handled at once, without the looper, and gives the turn to the user's
        // seat through its si field.
        deal.DealHelper.playingHandler.handleMessage(android.os.Message.obtain(null, 1, "{\"si\":" + PlayingOffline.bottomSeat + "}"));
        playMine("k-9");
        // Playing k-9 when unable to follow c made k the trump.
        assertEquals("k", table.trumpSuit);
        // the next seat that cannot follow plays to that trump, and chooses none of its own
        table.topCards.addAll(Arrays.asList(card("l-3"), card("f-5")));
        deal.DealHelper.playingHandler.handleMessage(android.os.Message.obtain(null, 1, "{\"si\":" + table.topSeat + "}"));
        // 1000 ms lets the top seat's play run through the looper.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals("k", table.trumpSuit);
    }

    @Test
    public void theTrumpARobotChoseStaysAfterTheUsersCard() {
        table.allowOffSuit = true; // KATTE: a robot has chosen the trump, l
        playMine("k-9");
        table.topCards.addAll(Arrays.asList(card("c-3"), card("f-5"))); // no spades (k) to follow
        deal.DealHelper.playingHandler.handleMessage(android.os.Message.obtain(null, 1, "{\"si\":" + table.topSeat + "}"));
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        // After the user's k and a top seat unable to follow it, the trump is still l.
        assertEquals("l", table.trumpSuit);
    }
}
