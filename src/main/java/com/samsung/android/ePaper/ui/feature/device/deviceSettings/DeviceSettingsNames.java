/*
 * Stores the fully qualified view model class name as a mutable static string.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceSettings;

public abstract class DeviceSettingsNames {

    public static String className = "com.samsung.android.ePaper.ui.feature.device.deviceSettings.DeviceSettingsViewModel";
}
