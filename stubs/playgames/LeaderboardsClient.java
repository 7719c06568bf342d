// Stand-in for Google Play Games v2's LeaderboardsClient (com.google.android.gms.games, not served
// by the Maven registry): no score is sent and the leaderboard is never opened.
package playgames;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class LeaderboardsClient {
    public Task<Intent> getLeaderboardIntent(String leaderboardId) {
        return Tasks.forException(new IllegalStateException("Google Play Games is not available"));
    }

    public void submitScore(String leaderboardId, long score) {
    }
}
