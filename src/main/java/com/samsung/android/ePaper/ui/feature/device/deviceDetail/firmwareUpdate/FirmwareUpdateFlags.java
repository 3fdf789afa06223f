/*
 * Reports whether this feature is on; isEnabled returns true unconditionally.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceDetail.firmwareUpdate;

public abstract class FirmwareUpdateFlags {
    public static boolean isEnabled() {
        return true;
    }
}
