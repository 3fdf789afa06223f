/*
 * Reads a StatusParcel by looping over field headers until the object's end. Field 1 supplies the
 * enabled flag and field 2 supplies the priority.
 */
package request;

import android.os.Parcel;
import android.os.Parcelable;

public final class StatusParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = safeparcel.SafeParcelReader.validateObjectHeader(parcel);
        // Missing fields keep false and 0, so an object with no fields yields StatusParcel(false,
        // 0).
        boolean z = false;
        int i = 0;
        while (parcel.dataPosition() < end) {
            int header = safeparcel.SafeParcelReader.readHeader(parcel);
            int fieldId = safeparcel.SafeParcelReader.getFieldId(header);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    // Unknown ids are skipped, not rejected.
                    safeparcel.SafeParcelReader.skipUnknownField(parcel, header);
                } else {
                    i = safeparcel.SafeParcelReader.readInt(parcel, header);
                }
            } else {
                z = safeparcel.SafeParcelReader.readBoolean(parcel, header);
            }
        }
        // Verifies that reading stopped exactly at the end recorded in the header.
        safeparcel.SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow the constructor's order: flag first, then priority.
        return new StatusParcel(z, i);
    }

    @Override
    public final Object[] newArray(int size) {
        return new StatusParcel[size];
    }
}
