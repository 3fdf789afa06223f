/*
 * Reports whether this feature is on; isEnabled returns true unconditionally.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceDetail.deviceAutoSleepTime;

public abstract class AutoSleepTimeFlags {
    public static boolean isEnabled() {
        return true;
    }
}
