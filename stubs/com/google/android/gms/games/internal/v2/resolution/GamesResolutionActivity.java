package com.google.android.gms.games.internal.v2.resolution;

import android.app.Activity;

/**
 * Stand-in for Google Play Games v2's resolution activity (not served by any registry), which
 * app.games.ResolutionLauncher starts. Play Games is not on these machines: it is not declared in
 * the manifest, so starting it fails as it would without Play Games.
 */
public class GamesResolutionActivity extends Activity {
}
