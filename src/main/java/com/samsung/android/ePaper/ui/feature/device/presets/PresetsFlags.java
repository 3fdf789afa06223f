/*
 * Holds one static check that unconditionally returns true.
 */
package com.samsung.android.ePaper.ui.feature.device.presets;

public abstract class PresetsFlags {
    public static boolean isPresetsEnabled() {
        return true;
    }
}
