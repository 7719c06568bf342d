package com.welneto.mindi;

/**
 * Placeholder, only until ScoreCardOnline (the multiplayer developer's) is in the build on main:
 * SendReceiveThread only asks whether the current screen is one. Delete src/lobby-wait (and its
 * line in the pom) then.
 */
public class ScoreCardOnline extends MyBaseClassActivity {
}
