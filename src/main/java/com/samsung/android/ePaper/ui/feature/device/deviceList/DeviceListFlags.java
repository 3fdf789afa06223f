/*
 * Reports whether this feature is on; isEnabled returns true unconditionally.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceList;

public abstract class DeviceListFlags {
    public static boolean isEnabled() {
        return true;
    }
}
