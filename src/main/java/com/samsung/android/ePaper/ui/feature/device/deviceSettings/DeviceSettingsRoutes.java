/*
 * Holds the same class name string as the matching Names class, separately.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceSettings;

public abstract class DeviceSettingsRoutes {

    public static String className = "com.samsung.android.ePaper.ui.feature.device.deviceSettings.DeviceSettingsViewModel";
}
