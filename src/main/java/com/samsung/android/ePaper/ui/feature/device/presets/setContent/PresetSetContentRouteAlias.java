/*
 * Mirrors PresetSetContentRoute.route with an identical static string that can be assigned
 * independently.
 */
package com.samsung.android.ePaper.ui.feature.device.presets.setContent;

public abstract class PresetSetContentRouteAlias {
    public static String route = "com.samsung.android.ePaper.ui.feature.device.presets.setContent.PresetAddContentViewModel";
}
