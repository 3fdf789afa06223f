/*
 * A stateless Marker singleton whose constructor is private. Any two ClearData values are equal
 * and share one fixed hash and name.
 */
package com.samsung.android.ePaper.ui.feature.oobe.ble;

import com.samsung.base.common.Marker;

public final class ClearData implements Marker {
    public static final ClearData instance = new ClearData();

    private ClearData() {
    }

    @Override
    public boolean equals(Object other) {
        // instanceof is false for null, so equals(null) returns false.
        return this == other || (other instanceof ClearData);
    }

    @Override
    public int hashCode() {
        return -230029285;
    }

    @Override
    public String toString() {
        return "ClearData";
    }
}
