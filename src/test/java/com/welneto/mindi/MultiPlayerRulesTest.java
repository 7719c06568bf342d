package com.welneto.mindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.game.Card;
import app.game.PlayedCard;
import app.image.ConnectionManager;
import deal.DealHelper;
import model.ConnectedUser;
import model.GameState;
import model.PlayerSeat;

/**
 * The rules the LAN table rests on, on cards set by hand: which of the user's cards may be played,
 * who wins a trick, and that a robot's card is a legal one. Four seats: this device is seat 0, its
 * partner seat 2, the opponents seats 1 and 3; trump is "k".
 */
@RunWith(RobolectricTestRunner.class)
public class MultiPlayerRulesTest {
    private PlayingActivityMultiPlayer table;

    @Before
    public void setUp() {
        table = Robolectric.buildActivity(PlayingActivityMultiPlayer.class).get();
        GameState.getInstance().reset();
        GameState.getInstance().playerCount = 4;
        GameState.getInstance().trumpSuit = "k";
        GameState.getInstance().meldSuit = "k";
        GameState.getInstance().keepPlaying = true;
        ConnectionManager.clientSeat = 0;
        ConnectionManager.tableSeat = 1;
        ConnectionManager.userIndexCount = 2;
        ConnectionManager.serverSeat = 3;
        PlayingActivityMultiPlayer.players = new ArrayList<>();
        for (int seat = 0; seat < 4; seat++) {
            PlayingActivityMultiPlayer.players.add(new PlayerSeat(table,
                    new ConnectedUser(seat, seat, "p" + seat, 1000, "", seat != 0)));
        }
        PlayingActivityMultiPlayer.seatList.clear();
    }

    private Card card(String code) {
        Card card = new Card(table);
        card.setCardImage(code);
        return card;
    }

    private void hand(int seat, String... codes) {
        for (String code : codes) {
            PlayingActivityMultiPlayer.players.get(seat).getCards().add(card(code));
        }
    }

    private void onTable(int seat, String code) {
        Card card = card(code);
        PlayingActivityMultiPlayer.seatList.add(new PlayedCard(card, seat, card.getRank(), card.getSuit()));
    }

    private Object call(String name, Object... args) throws Exception {
        for (Method m : PlayingActivityMultiPlayer.class.getDeclaredMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                m.setAccessible(true);
                return m.invoke(table, args);
            }
        }
        throw new NoSuchMethodException(name);
    }

    private String playable() {
        StringBuilder codes = new StringBuilder();
        for (Card c : PlayingActivityMultiPlayer.players.get(0).getCards()) {
            if (c.hasOnClickListeners()) {
                codes.append(codes.length() > 0 ? " " : "").append(c.getCode());
            }
        }
        return codes.toString();
    }

    @Test
    public void aRoundEndsOnceItsResultIsSettledAndTheTeamWithMoreTensWins() throws Exception {
        GameState state = GameState.getInstance();
        state.mode = 1;
        hand(0, "c-4");
        // Two tens each and six hands each: the hands still to play decide.
        state.myTenCount = 2;
        state.oppTenCount = 2;
        state.myTrickCount = 6;
        state.oppTrickCount = 6;
        assertFalse((Boolean) call("canDeclareWin"));
        // Three tens against one: no later trick changes the winner.
        state.myTenCount = 3;
        state.oppTenCount = 1;
        assertTrue((Boolean) call("canDeclareWin"));
        call("updateLayoutFlags");
        assertEquals(DealHelper.standardDeal, DealHelper.turnDirection);
        assertFalse(DealHelper.meldRoundEnabled);
        // Tied tens: the hands decide. All four tens to one team is a mendicot.
        state.myTenCount = 2;
        state.oppTenCount = 2;
        state.myTrickCount = 5;
        state.oppTrickCount = 8;
        call("updateLayoutFlags");
        assertEquals(DealHelper.dealModeTeams, DealHelper.turnDirection);
        state.myTenCount = 0;
        state.oppTenCount = 4;
        call("updateLayoutFlags");
        assertTrue(DealHelper.meldRoundEnabled);
    }

    @Test
    public void theDealMovesOnWhenTheDealersTeamWinsTheRound() throws Exception {
        // The other team (seats 1 and 3) won: its dealer at seat 1 hands the deal on to seat 2,
        // who deals again after another round the other team won.
        DealHelper.turnDirection = DealHelper.dealModeTeams;
        GameState.getInstance().dealerIndex = 1;
        call("rotateDealer");
        assertEquals(2, GameState.getInstance().dealerIndex);
        call("rotateDealer");
        assertEquals(2, GameState.getInstance().dealerIndex);
    }

    @Test
    public void theUserMustFollowTheLeadSuitWhenHeHoldsIt() throws Exception {
        hand(0, "l-9", "k-3", "l-14", "c-10");
        onTable(3, "l-12");
        call("enableValidCards");
        assertEquals("l-14 l-9", playable());
    }

    @Test
    public void aVoidUserMayPlayAnyCardAndALeaderAnyCard() throws Exception {
        hand(0, "k-3", "c-10", "f-8");
        onTable(3, "l-12");
        call("enableValidCards");
        assertEquals("k-3 c-10 f-8", playable());

        PlayingActivityMultiPlayer.seatList.clear();
        call("enableValidCards");
        assertEquals("k-3 c-10 f-8", playable());
    }

    @Test
    public void aVoidUserMustTrumpOnceTheTrumpIsCalledFor() throws Exception {
        // SELECT_TRUMP_IN_HIDE's timeToChooseTrump, kept until the user throws.
        table.isCardDragging = true;
        hand(0, "k-3", "c-10", "f-8");
        onTable(3, "l-12");
        call("enableValidCards");
        assertEquals("k-3", playable());
    }

    @Test
    public void theHighestCardOfTheLeadSuitWinsAndOtherSuitsNeverDo() throws Exception {
        onTable(1, "l-9");
        onTable(2, "c-14");
        onTable(3, "l-11");
        onTable(0, "f-13");
        assertEquals(3, call("findWinningCardIndex"));
    }

    @Test
    public void anyTrumpBeatsTheLeadSuitAndAHigherTrumpBeatsIt() throws Exception {
        onTable(0, "l-10");
        onTable(1, "l-12");
        onTable(2, "k-2");
        onTable(3, "l-14");
        assertEquals(2, call("findWinningCardIndex"));

        onTable(0, "k-9");
        assertEquals(0, call("findWinningCardIndex"));
    }

    @Test
    public void withTwoDecksTheLaterOfTwoEqualCardsWins() throws Exception {
        onTable(1, "l-13");
        onTable(2, "l-13");
        assertEquals(2, call("findWinningCardIndex"));
    }

    @Test
    public void aRobotFollowsTheLeadSuitInEveryPosition() throws Exception {
        hand(1, "l-9", "l-13", "k-14", "c-10", "f-2");
        String[] trick = {"l-12", "l-10", "l-14"};
        for (int cards = 1; cards <= 3; cards++) {
            PlayingActivityMultiPlayer.seatList.clear();
            for (int i = 0; i < cards; i++) {
                onTable((2 + i) % 4, trick[i]);
            }
            Card chosen = (Card) call("pickCardToPlay", 1);
            assertEquals("l", chosen.getSuit());
            assertTrue(PlayingActivityMultiPlayer.players.get(1).getCards().contains(chosen));
        }
    }

    @Test
    public void aVoidRobotTrumpsHighWhileATenOfTheLeadSuitIsOut() throws Exception {
        // Seat 1 plays second, void in "l": the one deck's l-10 is still out, so it trumps high.
        GameState.getInstance().mode = 1;
        GameState.getInstance().trumpSelected = true;
        hand(1, "k-9", "k-3", "c-4");
        onTable(0, "l-12");
        assertEquals("k-9", ((Card) call("pickCardToPlay", 1)).getCode());
    }

    @Test
    public void aVoidRobotTrumpsTheOpponentsWinningTrick() throws Exception {
        // Trump known, seat 1 plays last: an opponent wins a trick holding a ten, so seat 1 takes it
        // with its lowest trump rather than discarding or throwing away its own ten.
        GameState.getInstance().trumpSelected = true;
        hand(1, "k-9", "k-3", "c-10", "f-2");
        onTable(2, "l-10");
        onTable(3, "l-9");
        onTable(0, "l-14");
        Card chosen = (Card) call("pickCardToPlay", 1);
        assertEquals("k-3", chosen.getCode());
    }
}
