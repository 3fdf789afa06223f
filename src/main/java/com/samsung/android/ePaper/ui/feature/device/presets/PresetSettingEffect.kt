package com.samsung.android.ePaper.ui.feature.device.presets

/**
 * One-shot effects of the preset list: go on to pick the displays for the chosen preset.
 */
sealed interface PresetSettingEffect {
    data class NavigateToSelectDevice(val presetId: String) : PresetSettingEffect
}
