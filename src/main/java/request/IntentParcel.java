/*
 * Wraps a PendingIntent so that it can cross a Parcel in SafeParcel form. The intent is written as
 * field 1, and IntentParcelCreator reads it back.
 */
package request;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

public class IntentParcel extends safeparcel.AbstractSafeParcelable {
    public static final Parcelable.Creator<IntentParcel> CREATOR = new IntentParcelCreator();
    private final PendingIntent pendingIntent;

    public IntentParcel(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }

    public PendingIntent getPendingIntent() {
        return this.pendingIntent;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The header reserves room for the object's size, and finishObjectHeader fills that in
        // after the fields are written; readers use it to find the end.
        int header = safeparcel.SafeParcelWriter.beginObjectHeader(parcel);
        // Field id 1 must match the id that IntentParcelCreator checks for.
        safeparcel.SafeParcelWriter.writeParcelable(parcel, 1, this.getPendingIntent(), flags, false);
        safeparcel.SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
