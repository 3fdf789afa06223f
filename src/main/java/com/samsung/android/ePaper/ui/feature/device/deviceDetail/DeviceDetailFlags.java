/*
 * Reports whether this feature is on; isEnabled returns true unconditionally.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceDetail;

public abstract class DeviceDetailFlags {
    public static boolean isEnabled() {
        return true;
    }
}
