/*
 * Stores the fully qualified name of the auto sleep time edit view model as a static string.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceDetail.deviceAutoSleepTime;

public abstract class AutoSleepTimeNames {

    public static String className = "com.samsung.android.ePaper.ui.feature.device.deviceDetail.deviceAutoSleepTime.EditAutoSleepTimeViewModel";
}
