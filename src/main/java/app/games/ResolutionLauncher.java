/*
 * Starts the games resolution activity for a PendingIntent. It returns a Task that completes with
 * a ResolutionResult once that activity reports back through the TaskResultReceiver placed in the
 * intent extras.
 */
package app.games;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;

import com.google.android.gms.games.internal.v2.resolution.GamesResolutionActivity;
import com.google.android.gms.tasks.Task;

public final class ResolutionLauncher {

    public static ResolutionLauncher create() {
        return new ResolutionLauncher();
    }

    ResolutionLauncher() {
    }

    public static final Task launch(final Activity activity, final PendingIntent pendingIntent) {
        final TaskResultReceiver taskResultReceiver = new TaskResultReceiver();
        final Intent intent = new Intent(activity, GamesResolutionActivity.class);
        intent.putExtra("pendingIntent", pendingIntent);
        intent.putExtra("resultReceiver", taskResultReceiver);
        activity.startActivity(intent);
        // Returns right after starting the activity; the task stays incomplete until the receiver
        // gets a result.
        return taskResultReceiver.getTask();
    }
}
