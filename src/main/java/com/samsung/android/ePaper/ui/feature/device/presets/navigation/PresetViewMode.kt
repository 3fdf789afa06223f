/*
 * A closed, serializable set of preset view modes; SelectForDevice optionally holds a preset id,
 * null by default.
 */
package com.samsung.android.ePaper.ui.feature.device.presets.navigation

import kotlinx.serialization.Serializable

@Serializable
sealed interface PresetViewMode {
    @Serializable
    data object ApplyForSelectedDevice : PresetViewMode

    @Serializable
    data class SelectForDevice(val selectPresetId: String? = null) : PresetViewMode
}
