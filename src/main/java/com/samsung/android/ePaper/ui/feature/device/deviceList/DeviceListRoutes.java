/*
 * Holds the same class name string as the matching Names class.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceList;

public abstract class DeviceListRoutes {

    public static String className = "com.samsung.android.ePaper.ui.feature.device.deviceList.DeviceViewModel";
}
