/*
 * Holds the same PresetSettingViewModel class name as PresetsLookup, in a reassignable field.
 */
package com.samsung.android.ePaper.ui.feature.device.presets;

public abstract class PresetsNames {
    public static String className = "com.samsung.android.ePaper.ui.feature.device.presets.PresetSettingViewModel";
}
