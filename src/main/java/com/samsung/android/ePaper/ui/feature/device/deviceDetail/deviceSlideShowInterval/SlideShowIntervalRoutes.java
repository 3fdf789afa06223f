/*
 * Holds the same fully qualified class name string as the matching SlideShowIntervalNames class.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceDetail.deviceSlideShowInterval;

public abstract class SlideShowIntervalRoutes {

    public static String className = "com.samsung.android.ePaper.ui.feature.device.deviceDetail.deviceSlideShowInterval.DeviceSlideShowIntervalViewModel";
}
