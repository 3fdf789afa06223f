/*
 * Holds the serializable arguments for the preset detail screen: a required preset id and a view
 * mode that defaults to PREVIEW.
 */
package com.samsung.android.ePaper.ui.feature.device.presets.detailPreset.navigation

import com.samsung.android.ePaper.ui.navigation.BaseRoute
import kotlinx.serialization.Serializable

@Serializable
data class PresetSettingDetailRoute(
    val viewMode: PresetDetailViewMode = PresetDetailViewMode.PREVIEW,
    val presetId: String,
) : BaseRoute()
