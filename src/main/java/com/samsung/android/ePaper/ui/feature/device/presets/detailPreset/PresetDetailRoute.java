/*
 * Holds one reassignable static route: the detail view model's fully qualified class name.
 */
package com.samsung.android.ePaper.ui.feature.device.presets.detailPreset;

public abstract class PresetDetailRoute {
    public static String route = "com.samsung.android.ePaper.ui.feature.device.presets.detailPreset.PresetSettingDetailViewModel";
}
