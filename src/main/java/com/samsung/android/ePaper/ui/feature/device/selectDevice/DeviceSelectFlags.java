/*
 * Static isEnabled returns true for every caller and reads no configuration.
 */
package com.samsung.android.ePaper.ui.feature.device.selectDevice;

public abstract class DeviceSelectFlags {
    public static boolean isEnabled() {
        return true;
    }
}
