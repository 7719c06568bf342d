package app.pelrara;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;
import parcel.ParcelWriter;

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
		// Every field write must sit between beginObjectHeader and finishObjectHeader. The ids 1
		// to 6 must match the cases in createFromParcel.
		int beginObjectHeader = ParcelWriter.beginObjectHeader(dest);
		ParcelWriter.writeString(dest, 1, target.getTitle(), false);
		ParcelWriter.writeString(dest, 2, target.getDescription(), false);
		ParcelWriter.writeLong(dest, 3, target.getTimestamp());
		ParcelWriter.writeParcelable(dest, 4, target.getIconUri(), flags, false);
		ParcelWriter.writeParcelable(dest, 5, target.getHiResUri(), flags, false);
		ParcelWriter.writeParcelable(dest, 6, target.getBannerUri(), flags, false);
		ParcelWriter.finishObjectHeader(dest, beginObjectHeader);
	}

	@Override
	public ProfileInfoData createFromParcel(Parcel parcel) {
		// size is the parcel position where this object ends, and the loop reads fields until it
		// gets there.
		int size = ParcelReader.validateObjectHeader(parcel);
		// A field missing from the parcel keeps its default here: null for the strings and URIs, 0
		// for the timestamp.
		String title = null;
		String desc = null;
		long timestamp = 0L;
		Uri uri1 = null;
		Uri uri2 = null;
		Uri uri3 = null;
		while (parcel.dataPosition() < size) {
			int fieldId = ParcelReader.readHeader(parcel);
			switch (ParcelReader.getFieldId(fieldId)) {
				case 1:
					title = ParcelReader.createString(parcel, fieldId);
					break;
				case 2:
					desc = ParcelReader.createString(parcel, fieldId);
					break;
				case 3:
					timestamp = ParcelReader.readLong(parcel, fieldId);
					break;
				case 4:
					uri1 = ParcelReader.createParcelable(parcel, fieldId, Uri.CREATOR);
					break;
				case 5:
					uri2 = ParcelReader.createParcelable(parcel, fieldId, Uri.CREATOR);
					break;
				case 6:
					uri3 = ParcelReader.createParcelable(parcel, fieldId, Uri.CREATOR);
					break;
				default:
					// Unknown ids are skipped, so a parcel carrying extra fields still decodes.
					ParcelReader.skipUnknownField(parcel, fieldId);
			}
		}
		ParcelReader.ensureAtEnd(parcel, size);
		return new ProfileInfoData(title, desc, timestamp, uri1, uri2, uri3);
	}

	@Override
	public ProfileInfoData[] newArray(int size) {
		return new ProfileInfoData[size];
	}
}
