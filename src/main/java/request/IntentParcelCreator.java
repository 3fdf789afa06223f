/*
 * Rebuilds an IntentParcel from a Parcel by walking the field headers up to the end recorded in
 * the object header. Field 1 becomes the PendingIntent, and any other field id is skipped.
 */
package request;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

public final class IntentParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = safeparcel.SafeParcelReader.validateObjectHeader(parcel);
        PendingIntent pendingIntent = null;
        // Unknown ids are skipped rather than rejected, so a parcel with extra fields still reads.
        // If field 1 never appears, the intent stays null.
        while (parcel.dataPosition() < end) {
            int header = safeparcel.SafeParcelReader.readHeader(parcel);
            if (safeparcel.SafeParcelReader.getFieldId(header) != 1) {
                safeparcel.SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                pendingIntent = (PendingIntent) safeparcel.SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
            }
        }
        // Checks that reading stopped exactly at end, so a field that ran past the object is
        // caught.
        safeparcel.SafeParcelReader.ensureAtEnd(parcel, end);
        return new IntentParcel(pendingIntent);
    }

    @Override
    public final Object[] newArray(int size) {
        // Used by the Parcelable framework when it reads arrays of this type.
        return new IntentParcel[size];
    }
}
