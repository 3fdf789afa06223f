/*
 * A stateless Marker singleton with a private constructor. Any StartScanDevice equals any other
 * and shares one fixed hash.
 */
package com.samsung.android.ePaper.ui.feature.oobe.ble;

import com.samsung.base.common.Marker;

public final class StartScanDevice implements Marker {
    public static final StartScanDevice instance = new StartScanDevice();

    private StartScanDevice() {
    }

    @Override
    public boolean equals(Object other) {
        // The identity check short-circuits, and instanceof rejects null and every other type.
        return this == other || (other instanceof StartScanDevice);
    }

    @Override
    public int hashCode() {
        return -457460039;
    }

    @Override
    public String toString() {
        return "StartScanDevice";
    }
}
