/*
 * Reports whether this feature is on; isEnabled returns true unconditionally.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceDetail.changePin;

public abstract class ChangePinFlags {
    public static boolean isEnabled() {
        return true;
    }
}
