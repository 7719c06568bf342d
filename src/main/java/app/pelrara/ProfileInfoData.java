/*
 * Holds a profile's title, description, timestamp and three image Uris in final fields, so an
 * instance never changes. A Parcel carries it through the Parcelable machinery: CREATOR is a
 * ProfileInfoCreator that rebuilds an instance, and writeToParcel hands the fields to that same
 * class, so the parcel layout lives in one place for both directions.
 */
package app.pelrara;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/**
 * Profile fields read from or written to a Parcel by ProfileInfoCreator.
 */
public final class ProfileInfoData extends AbstractSafeParcelable implements ProfileInfo {
    /**
     * Android's Parcelable contract finds the reader through this static field named CREATOR.
     */
    public static final Parcelable.Creator<ProfileInfoData> CREATOR = new ProfileInfoCreator();

    private final String title;
    private final String description;
    private final long timestamp;
    private final Uri iconUri;
    private final Uri hiResUri;
    private final Uri bannerUri;

    public ProfileInfoData(String title, String description, long timestamp, Uri iconUri, Uri hiResUri, Uri bannerUri) {
        this.title = title;
        this.description = description;
        this.timestamp = timestamp;
        this.iconUri = iconUri;
        this.hiResUri = hiResUri;
        this.bannerUri = bannerUri;
    }

    public Uri getBannerUri() {
        return bannerUri;
    }

    public String getDescription() {
        return description;
    }

    public Uri getHiResUri() {
        return hiResUri;
    }

    public Uri getIconUri() {
        return iconUri;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ProfileInfoCreator.writeProfileInfo(this, dest, flags);
    }
}
