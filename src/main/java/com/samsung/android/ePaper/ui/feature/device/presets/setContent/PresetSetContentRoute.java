/*
 * Keeps the add-content view model's qualified class name as a reassignable static route.
 */
package com.samsung.android.ePaper.ui.feature.device.presets.setContent;

public abstract class PresetSetContentRoute {
    public static String route = "com.samsung.android.ePaper.ui.feature.device.presets.setContent.PresetAddContentViewModel";
}
