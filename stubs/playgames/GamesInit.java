// Stand-in for Google Play Games v2's PlayGamesSdk (com.google.android.gms.games.PlayGamesSdk,
// not served by the Maven registry), under the name the code imports: initialising does nothing.
package playgames;

import android.content.Context;

public final class GamesInit {
    public static void initialize(Context context) {
    }
}
