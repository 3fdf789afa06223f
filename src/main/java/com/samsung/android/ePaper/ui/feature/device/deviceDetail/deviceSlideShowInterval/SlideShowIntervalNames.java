/*
 * Stores the fully qualified name of the slide show interval view model as a static string.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceDetail.deviceSlideShowInterval;

public abstract class SlideShowIntervalNames {

    public static String className = "com.samsung.android.ePaper.ui.feature.device.deviceDetail.deviceSlideShowInterval.DeviceSlideShowIntervalViewModel";
}
