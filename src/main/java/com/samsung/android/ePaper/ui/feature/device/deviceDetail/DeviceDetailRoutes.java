/*
 * Holds the same class name string as the matching Names class, separately.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceDetail;

public abstract class DeviceDetailRoutes {

    public static String className = "com.samsung.android.ePaper.ui.feature.device.deviceDetail.DeviceDetailViewModel";
}
