/*
 * Route string naming SelectDeviceViewModel by its full package path, in a field that is not
 * final.
 */
package com.samsung.android.ePaper.ui.feature.device.selectDevice;

public abstract class DeviceSelectRoute {
    public static String route = "com.samsung.android.ePaper.ui.feature.device.selectDevice.SelectDeviceViewModel";
}
