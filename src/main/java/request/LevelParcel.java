/*
 * Carries an int level and a boolean flag across a Parcel in SafeParcel form, as fields 1 and 2.
 * LevelParcelCreator reads them back in the same way.
 */
package request;

import android.os.Parcel;
import android.os.Parcelable;

public class LevelParcel extends safeparcel.AbstractSafeParcelable {
    public static final Parcelable.Creator<LevelParcel> CREATOR = new LevelParcelCreator();
    private final int level;
    private final boolean enabled;

    /**
     * The one-argument form sets the flag to false, which is also what the creator uses when field
     * 2 is missing.
     */
    public LevelParcel(int level) {
        this(level, false);
    }

    public LevelParcel(int level, boolean enabled) {
        this.level = level;
        this.enabled = enabled;
    }

    public int getLevel() {
        return this.level;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = safeparcel.SafeParcelWriter.beginObjectHeader(parcel);
        // These ids must match the ones that LevelParcelCreator branches on. If either side
        // changes, a value written on one side is no longer read on the other.
        safeparcel.SafeParcelWriter.writeInt(parcel, 1, this.getLevel());
        safeparcel.SafeParcelWriter.writeBoolean(parcel, 2, this.enabled);
        safeparcel.SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
