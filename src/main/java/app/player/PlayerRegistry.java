package app.player;

/**
 * Maps the seats of a LAN table (numbered by the host) to the places on this copy's screen:
 * place 0 is the local player, the others follow clockwise.
 */
public class PlayerRegistry {
    private static int localSeat;
    private static int seatCount = 1;

    public static void assignSeats(int mySeat, int count) {
        localSeat = mySeat;
        seatCount = Math.max(1, count);
    }

    /** The seat shown at the given place. */
    public static int getPlayerId(int place) {
        return (localSeat + place) % seatCount;
    }

    /** The place on this screen of the given seat. */
    public static int toLocalSeat(int seat) {
        return ((seat - localSeat) % seatCount + seatCount) % seatCount;
    }

    /** 0 for the local player's own seat, else its place. */
    public static int getSeatGroup(int seat) {
        return toLocalSeat(seat);
    }
}
