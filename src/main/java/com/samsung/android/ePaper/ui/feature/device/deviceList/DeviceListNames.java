/*
 * Stores the device list view model's fully qualified class name as text.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceList;

public abstract class DeviceListNames {

    public static String className = "com.samsung.android.ePaper.ui.feature.device.deviceList.DeviceViewModel";
}
