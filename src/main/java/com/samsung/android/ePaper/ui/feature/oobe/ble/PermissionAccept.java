/*
 * An immutable Marker carrying an accept flag. Two instances are equal exactly when their flags
 * match, and the hash follows the flag.
 */
package com.samsung.android.ePaper.ui.feature.oobe.ble;

import com.samsung.base.common.Marker;

public final class PermissionAccept implements Marker {
    private final boolean isAccept;

    public PermissionAccept(boolean isAccept) {
        this.isAccept = isAccept;
    }

    public final boolean isAccept() {
        return this.isAccept;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || ((other instanceof PermissionAccept) && this.isAccept == ((PermissionAccept) other).isAccept);
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so equal instances hash alike.
        return Boolean.hashCode(this.isAccept);
    }

    @Override
    public String toString() {
        return "PermissionAccept(isAccept=" + this.isAccept + ")";
    }
}
