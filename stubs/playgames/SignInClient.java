// Stand-in for Google Play Games v2's GamesSignInClient (com.google.android.gms.games, not served
// by the Maven registry), under the name the code imports: the user is not signed in, and signing
// in fails.
package playgames;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class SignInClient {
    public Task<AuthenticationResult> isAuthenticated() {
        return Tasks.forResult(new AuthenticationResult(false));
    }

    public Task<AuthenticationResult> signIn() {
        return Tasks.forException(new IllegalStateException("Google Play Games is not available"));
    }
}
