package app.savedstate;

import com.welneto.mindi.R;

public abstract class ResourceIds {
    /**
     * Holds R.id.main_container; the field is not final, so it can be reassigned.
     */
    public static int containerId = R.id.main_container;
}
