/*
 * Reports whether this feature is on; isEnabled returns true unconditionally.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceSettings;

public abstract class DeviceSettingsFlags {
    public static boolean isEnabled() {
        return true;
    }
}
