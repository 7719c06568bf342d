/*
 * Read access to a profile's title, description, timestamp and three image URIs, carried as a
 * Parcelable.
 */
package app.pelrara;

import android.net.Uri;
import android.os.Parcelable;

public interface ProfileInfo extends Parcelable {

	Uri getBannerUri();

	String getDescription();

	Uri getHiResUri();

	Uri getIconUri();

	long getTimestamp();

	String getTitle();
}
