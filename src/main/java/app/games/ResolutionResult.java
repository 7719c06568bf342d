/*
 * Immutable pair of a success flag and a result Intent, created only through success or failure.
 */
package app.games;

import android.content.Intent;

public final class ResolutionResult {
    private final boolean success;
    private final Intent intent;

    public static final ResolutionResult success(final Intent intent) {
        return new ResolutionResult(true, intent);
    }

    public static final ResolutionResult failure(final Intent intent) {
        return new ResolutionResult(false, intent);
    }

    public final boolean isSuccess() {
        return this.success;
    }

    /**
     * TaskResultReceiver always passes a non-null Intent, so results built there never return null
     * here.
     */
    public final Intent getIntent() {
        return this.intent;
    }

    private ResolutionResult(final boolean success, final Intent intent) {
        this.success = success;
        this.intent = intent;
    }
}
