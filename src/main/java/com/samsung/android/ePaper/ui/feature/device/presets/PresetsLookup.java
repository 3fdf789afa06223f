/*
 * Holds the PresetSettingViewModel class name in a public, non-final static string.
 */
package com.samsung.android.ePaper.ui.feature.device.presets;

public abstract class PresetsLookup {
    public static String className = "com.samsung.android.ePaper.ui.feature.device.presets.PresetSettingViewModel";
}
