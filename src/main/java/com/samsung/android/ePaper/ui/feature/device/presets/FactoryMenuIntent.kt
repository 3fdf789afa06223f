package com.samsung.android.ePaper.ui.feature.device.presets

import com.samsung.base.common.Marker

/**
 * What the preset list sends its view model: a row picked, or the footer button (apply the
 * selected preset).
 */
sealed interface FactoryMenuIntent : Marker {
    data class SelectPreset(val presetId: String) : FactoryMenuIntent

    data object ApplyPreset : FactoryMenuIntent
}
