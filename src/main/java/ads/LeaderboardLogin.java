/*
 * Connects the game to leaderboards through the GamesClients sign-in and leaderboard clients: it
 * checks authentication, submits the stored high score and opens the leaderboard screen.
 * checkSignedIn drives the flow. It sets signedIn asynchronously, submits the score, and
 * optionally opens the leaderboard through startSignIn; when the player is not authenticated it
 * starts a sign-in instead. The constructor initializes GamesInit before any client is requested.
 */
package ads;

import playgames.GamesClients;
import playgames.GamesInit;
import playgames.SignInClient;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import app.res2.StringIds;
import com.welneto.mindi.GamePreferences;

public class LeaderboardLogin {

    private final Activity activity;
    /**
     * Holds the last result seen by checkSignedIn; it is false until that method's first check
     * completes.
     */
    private boolean signedIn;
    private final String logTag = "__LeaderBoardLogin__";

    public LeaderboardLogin(Activity activity) {
        GamesInit.initialize(activity);

        this.activity = activity;
        this.signedIn = false;
    }

    public boolean isSignedIn() {
        return signedIn;
    }

    public void onActivityResult(Intent data, int requestCode) {
    }

    /**
     * Opens the leaderboard screen rather than signing in: it fetches the leaderboard intent and
     * launches it with request code 9004. A null intent is only logged, and exceptions thrown
     * synchronously are printed and swallowed.
     */
    public void startSignIn() {
        try {

            GamesClients
                    .getLeaderboardsClient(activity)
                    .getLeaderboardIntent(activity.getString(StringIds.leaderboardId))
                    .addOnSuccessListener(new OnSuccessListener<Intent>() {
                        @Override
                        public void onSuccess(Intent startIntent) {
                            if (startIntent != null) {
                                activity.startActivityForResult(startIntent, 9004);
                            } else {
                                Log.e(logTag, "Leaderboard intent is null.");
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void checkSignedIn(boolean isSignIn) {
        SignInClient signInClient = GamesClients.getSignInClient(activity);
        Log.d(logTag, "isSignedIn: ");
        signInClient.isAuthenticated()
                .addOnCompleteListener(task -> {
                    // The short-circuit keeps getResult from being called on a failed task.
                    boolean isSignedIn = task.isSuccessful() && task.getResult().isAuthenticated();
                    Log.d(logTag, "isSignedIn: signInClient isAuthenticated " + isSignedIn);
                    if (isSignedIn) {
                        signedIn = true;
                        // The score is submitted before the leaderboard opens, when isSignIn is
                        // true.
                        submitScore();
                        if (isSignIn) {
                            startSignIn();
                        }
                    } else {
                        signedIn = false;
                        // Starts a sign-in; signedIn stays false until a later checkSignedIn call
                        // sees success.
                        signInClient.signIn();
                    }
                });
        // A second isAuthenticated call, used only to log failures; it returns a task separate
        // from the one handled above.
        signInClient.isAuthenticated().addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Log.d(logTag, "startSignInIntent: " + e.getMessage());
            }
        });
    }

    /**
     * Sends GamePreferences.getHighChipLead() to the leaderboard that startSignIn opens; errors
     * are printed, not rethrown.
     */
    public void submitScore() {
        try {
            GamesClients.getLeaderboardsClient(activity).submitScore(activity.getResources().getString(StringIds.leaderboardId), GamePreferences.getHighChipLead());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
