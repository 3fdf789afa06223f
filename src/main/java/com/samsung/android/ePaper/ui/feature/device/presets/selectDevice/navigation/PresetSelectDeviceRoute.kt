/*
 * Serializable, type-safe navigation route whose only argument is a preset id string.
 */
package com.samsung.android.ePaper.ui.feature.device.presets.selectDevice.navigation

import com.samsung.android.ePaper.ui.navigation.BaseRoute
import kotlinx.serialization.Serializable

@Serializable
data class PresetSelectDeviceRoute(val presetId: String) : BaseRoute()
