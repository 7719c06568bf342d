// Stand-in for Google Play Games v2's PlayGames (com.google.android.gms.games.PlayGames, not
// served by the Maven registry), under the name the code imports: it hands out the sign-in and
// leaderboards clients.
package playgames;

import android.app.Activity;

public final class GamesClients {
    public static SignInClient getSignInClient(Activity activity) {
        return new SignInClient();
    }

    public static LeaderboardsClient getLeaderboardsClient(Activity activity) {
        return new LeaderboardsClient();
    }
}
