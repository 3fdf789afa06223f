package com.samsung.android.ePaper.ui.feature.device.presets.detailPreset

import app.preset.PresetDetail

/**
 * The preset as stored, kept to tell whether the one on screen has unsaved changes.
 */
internal data class OriginalPreset(val presetDetail: PresetDetail = PresetDetail.empty())
