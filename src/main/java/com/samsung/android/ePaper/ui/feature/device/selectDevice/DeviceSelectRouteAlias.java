/*
 * Duplicates DeviceSelectRoute.route in a separate static field that holds the same value.
 */
package com.samsung.android.ePaper.ui.feature.device.selectDevice;

public abstract class DeviceSelectRouteAlias {
    public static String route = "com.samsung.android.ePaper.ui.feature.device.selectDevice.SelectDeviceViewModel";
}
