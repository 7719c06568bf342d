/*
 * Serialises ProfileInfoData into the SafeParcel format and rebuilds it. writeProfileInfo stores
 * each getter's value under a numbered field id, and createFromParcel reads fields back by those
 * ids in any order. Ids 1 to 6 are the contract between the two sides, so changing an id on one
 * side alone sends data to the wrong field.
 */
package app.pelrara;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Parcel creator for {@link ProfileInfoData}.
 */
public final class ProfileInfoCreator implements Parcelable.Creator<ProfileInfoData> {

	/**
	 * @param target The object to write.
	 * @param dest   The Parcel in which the object should be written.
	 * @param flags  Additional flags about how the object should be written. May be 0 or {@link
	 *               Parcelable#PARCELABLE_WRITE_RETURN_VALUE}.
	 */
	static void writeProfileInfo(ProfileInfoData target, Parcel dest, int flags) {
		// The header marks where the object starts, so finishObjectHeader can fill in its total
		// length afterwards. With writeNull false, null strings and URIs are left out rather than
		// written.
		int beginObjectHeader = SafeParcelWriter.beginObjectHeader(dest);
		SafeParcelWriter.writeString(dest, 1, target.getTitle(), false);
		SafeParcelWriter.writeString(dest, 2, target.getDescription(), false);
		SafeParcelWriter.writeLong(dest, 3, target.getTimestamp());
		SafeParcelWriter.writeParcelable(dest, 4, target.getIconUri(), flags, false);
		SafeParcelWriter.writeParcelable(dest, 5, target.getHiResUri(), flags, false);
		SafeParcelWriter.writeParcelable(dest, 6, target.getBannerUri(), flags, false);
		SafeParcelWriter.finishObjectHeader(dest, beginObjectHeader);
	}

	@Override
	public ProfileInfoData createFromParcel(Parcel parcel) {
		// Returns the end position of this object. Fields absent from the parcel keep the defaults
		// below, null or 0.
		int size = SafeParcelReader.validateObjectHeader(parcel);
		String title = null;
		String desc = null;
		long timestamp = 0L;
		Uri uri1 = null;
		Uri uri2 = null;
		Uri uri3 = null;
		while (parcel.dataPosition() < size) {
			int fieldId = SafeParcelReader.readHeader(parcel);
			switch (SafeParcelReader.getFieldId(fieldId)) {
				case 1:
					title = SafeParcelReader.createString(parcel, fieldId);
					break;
				case 2:
					desc = SafeParcelReader.createString(parcel, fieldId);
					break;
				case 3:
					timestamp = SafeParcelReader.readLong(parcel, fieldId);
					break;
				case 4:
					uri1 = SafeParcelReader.createParcelable(parcel, fieldId, Uri.CREATOR);
					break;
				case 5:
					uri2 = SafeParcelReader.createParcelable(parcel, fieldId, Uri.CREATOR);
					break;
				case 6:
					uri3 = SafeParcelReader.createParcelable(parcel, fieldId, Uri.CREATOR);
					break;
				default:
					// Unrecognised ids are skipped by their recorded length, so parcels with extra
					// fields still decode.
					SafeParcelReader.skipUnknownField(parcel, fieldId);
			}
		}
		// Throws if reading did not stop exactly at the object's end, which catches a corrupt
		// length.
		SafeParcelReader.ensureAtEnd(parcel, size);
		return new ProfileInfoData(title, desc, timestamp, uri1, uri2, uri3);
	}

	@Override
	public ProfileInfoData[] newArray(int size) {
		return new ProfileInfoData[size];
	}
}
