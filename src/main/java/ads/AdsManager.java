package ads;

import android.app.Activity;
import android.content.Context;

/**
 * The ad facade every screen shows its ads through.
 */
public class AdsManager {

    public AdsManager(Activity activity, Context context, Object listener) {
    }
}
