/*
 * Reports whether this feature is on; isEnabled returns true unconditionally.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceDetail.deviceSlideShowInterval;

public abstract class SlideShowIntervalFlags {
    public static boolean isEnabled() {
        return true;
    }
}
