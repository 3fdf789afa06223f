/*
 * Repeats PresetDetailRoute's string in a separate static field, so changing one leaves the other
 * unchanged.
 */
package com.samsung.android.ePaper.ui.feature.device.presets.detailPreset;

public abstract class PresetDetailRouteAlias {
    public static String route = "com.samsung.android.ePaper.ui.feature.device.presets.detailPreset.PresetSettingDetailViewModel";
}
