/*
 * Carries an enabled flag and an int priority across a Parcel in SafeParcel form. The flag is
 * field 1 and the priority is field 2, which is the reverse of LevelParcel's layout.
 */
package request;

import android.os.Parcel;
import android.os.Parcelable;

public class StatusParcel extends safeparcel.AbstractSafeParcelable {
    public static final Parcelable.Creator<StatusParcel> CREATOR = new StatusParcelCreator();
    private final boolean enabled;
    private final int priority;

    /**
     * Both values are stored as given, with no range check on priority.
     */
    public StatusParcel(boolean enabled, int priority) {
        this.enabled = enabled;
        this.priority = priority;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public int getPriority() {
        return this.priority;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = safeparcel.SafeParcelWriter.beginObjectHeader(parcel);
        // These ids must stay in step with StatusParcelCreator; if they differ, each value is
        // handed to the wrong reader.
        safeparcel.SafeParcelWriter.writeBoolean(parcel, 1, this.isEnabled());
        safeparcel.SafeParcelWriter.writeInt(parcel, 2, this.getPriority());
        safeparcel.SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
