/*
 * Holds the same fully qualified class name string as the matching AutoSleepTimeNames class.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceDetail.deviceAutoSleepTime;

public abstract class AutoSleepTimeRoutes {

    public static String className = "com.samsung.android.ePaper.ui.feature.device.deviceDetail.deviceAutoSleepTime.EditAutoSleepTimeViewModel";
}
