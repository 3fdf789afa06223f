/*
 * Reads a LevelParcel by scanning field headers up to the object's end. Field 1 supplies the
 * level, field 2 supplies the flag, and any other id is passed over.
 */
package request;

import android.os.Parcel;
import android.os.Parcelable;

public final class LevelParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = safeparcel.SafeParcelReader.validateObjectHeader(parcel);
        // These defaults remain when a field is absent. For example, a parcel holding only field 1
        // with value 5 yields LevelParcel(5, false).
        int i = 0;
        boolean z = false;
        while (parcel.dataPosition() < end) {
            int header = safeparcel.SafeParcelReader.readHeader(parcel);
            int fieldId = safeparcel.SafeParcelReader.getFieldId(header);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    // Skipping rather than failing lets parcels with extra fields still be read.
                    safeparcel.SafeParcelReader.skipUnknownField(parcel, header);
                } else {
                    z = safeparcel.SafeParcelReader.readBoolean(parcel, header);
                }
            } else {
                i = safeparcel.SafeParcelReader.readInt(parcel, header);
            }
        }
        // Throws if the read position does not land exactly on the end given by the header.
        safeparcel.SafeParcelReader.ensureAtEnd(parcel, end);
        return new LevelParcel(i, z);
    }

    @Override
    public final Object[] newArray(int size) {
        return new LevelParcel[size];
    }
}
