/*
 * Stores the select-device view model's qualified class name as route, in a non-final static
 * field.
 */
package com.samsung.android.ePaper.ui.feature.device.presets.selectDevice;

public abstract class PresetSelectRoute {
    public static String route = "com.samsung.android.ePaper.ui.feature.device.presets.selectDevice.PresetSelectDeviceViewModel";
}
