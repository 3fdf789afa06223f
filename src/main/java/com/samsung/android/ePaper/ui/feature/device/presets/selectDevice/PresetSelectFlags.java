/*
 * Offers isEnabled, a static check that returns true unconditionally.
 */
package com.samsung.android.ePaper.ui.feature.device.presets.selectDevice;

public abstract class PresetSelectFlags {
    public static boolean isEnabled() {
        return true;
    }
}
