/*
 * Exposes one static switch, isEnabled, which returns the constant true.
 */
package com.samsung.android.ePaper.ui.feature.device.presets.detailPreset;

public abstract class PresetDetailFlags {
    public static boolean isEnabled() {
        return true;
    }
}
