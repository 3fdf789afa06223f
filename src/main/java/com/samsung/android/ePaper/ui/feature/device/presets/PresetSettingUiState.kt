/*
 * Immutable snapshot of the preset setting screen: the preset list, a loading flag, the view mode,
 * the selected devices and the selected preset string. With the defaults it is empty, not loading,
 * and in SelectForDevice mode; it implements Event.
 */
package com.samsung.android.ePaper.ui.feature.device.presets

import collections.ArrayUtils
import collections.CertificateLists
import app.preset.PresetInfo
import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfoDetail
import com.samsung.android.ePaper.ui.feature.device.presets.navigation.PresetViewMode
import com.samsung.base.common.Event
import com.samsung.base.ext.emptyText

data class PresetSettingUiState(
    val presets: CertificateLists<PresetInfo> = ArrayUtils.emptyCertificateLists(),
    val isLoading: Boolean = false,
    val viewMode: PresetViewMode = PresetViewMode.SelectForDevice(),
    val selectedDevices: CertificateLists<DeviceInfoDetail> = ArrayUtils.emptyCertificateLists(),
    val selectedPreset: String = String.emptyText(),
) : Event
