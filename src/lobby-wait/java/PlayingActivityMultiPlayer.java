package com.welneto.mindi;

/**
 * Placeholder, only until the merged PlayingActivityMultiPlayer (being put together from its
 * pieces by the multiplayer developer) lands on main: it holds just the members the lobby's files
 * name, so that the lobby compiles and runs. Delete src/lobby-wait (and its line in the pom) then.
 */
public class PlayingActivityMultiPlayer extends MyBaseClassActivity {
    public static PlayingActivityMultiPlayer getInstance() {
        return null;
    }

    public void userLeftGame(int seat) {
    }
}
