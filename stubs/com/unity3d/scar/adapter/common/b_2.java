// Stand-in for an internal class of the Unity Ads SCAR adapter (not served by the Maven registry):
// an ad error for a placement of a game, as k_2 reports it.
package com.unity3d.scar.adapter.common;

public class b_2 {
    private final String placementId;
    private final String gameId;
    private final String message;

    private b_2(String placementId, String gameId, String message) {
        this.placementId = placementId;
        this.gameId = gameId;
        this.message = message;
    }

    /** The error for an ad that could not be found for a placement. */
    public static b_2 f(String placementId, String gameId, String message) {
        return new b_2(placementId, gameId, message);
    }

    @Override
    public String toString() {
        return message + " (game " + gameId + ", placement " + placementId + ")";
    }
}
