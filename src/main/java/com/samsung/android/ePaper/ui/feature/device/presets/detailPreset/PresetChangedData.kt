/*
 * Wraps one preset detail, which defaults to PresetDetail.empty() when omitted.
 */
package com.samsung.android.ePaper.ui.feature.device.presets.detailPreset

import app.preset.PresetDetail

internal data class PresetChangedData(
    val presetSettingDetail: PresetDetail = PresetDetail.empty(),
)
