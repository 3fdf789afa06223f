/*
 * A serializable route for preset settings; selectDevices defaults to empty, so it may be omitted.
 */
package com.samsung.android.ePaper.ui.feature.device.presets.navigation

import com.samsung.android.ePaper.ui.navigation.BaseRoute
import kotlinx.serialization.Serializable

@Serializable
data class PresetSettingRoute(
    val viewMode: PresetViewMode,
    val selectDevices: List<String> = emptyList(),

    ) : BaseRoute()
