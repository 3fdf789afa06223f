/*
 * Its static isEnabled ignores all state and always answers true.
 */
package com.samsung.android.ePaper.ui.feature.device.presets.setContent;

public abstract class PresetSetContentFlags {
    public static boolean isEnabled() {
        return true;
    }
}
