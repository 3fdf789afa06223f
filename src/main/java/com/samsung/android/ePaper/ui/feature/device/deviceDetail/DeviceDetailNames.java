/*
 * Stores the fully qualified view model class name as a mutable static string.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceDetail;

public abstract class DeviceDetailNames {

    public static String className = "com.samsung.android.ePaper.ui.feature.device.deviceDetail.DeviceDetailViewModel";
}
