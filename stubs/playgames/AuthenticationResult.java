// Stand-in for Google Play Games v2's AuthenticationResult (com.google.android.gms.games, not
// served by the Maven registry), the result SignInClient's tasks carry.
package playgames;

public final class AuthenticationResult {
    private final boolean authenticated;

    AuthenticationResult(boolean authenticated) {
        this.authenticated = authenticated;
    }

    public boolean isAuthenticated() {
        return authenticated;
    }
}
