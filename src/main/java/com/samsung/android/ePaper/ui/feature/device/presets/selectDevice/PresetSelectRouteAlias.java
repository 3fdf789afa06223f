/*
 * Holds the same string as PresetSelectRoute.route in its own field, so each must be edited
 * separately.
 */
package com.samsung.android.ePaper.ui.feature.device.presets.selectDevice;

public abstract class PresetSelectRouteAlias {
    public static String route = "com.samsung.android.ePaper.ui.feature.device.presets.selectDevice.PresetSelectDeviceViewModel";
}
