/*
 * Holds the screen state for choosing which devices a preset is applied to: the device list, the
 * selected device ids, the loaded preset detail and a loading flag.
 */
package com.samsung.android.ePaper.ui.feature.device.presets.selectDevice

import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfo

import com.samsung.base.common.Event

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentSetOf

import app.preset.PresetDetail

data class PresetSelectDeviceUiState(
    val isLoading: Boolean = false,
    val devices: ImmutableList<DeviceInfo> = persistentListOf(),
    val selectedDevices: ImmutableSet<String> = persistentSetOf(),
    val presetSettingDetail: PresetDetail? = null,
) : Event {
    /**
     * Computed when each instance is built, so every copy() recomputes it from the new set. It is
     * outside the constructor, so equals and toString ignore it.
     */
    val hasSelectedDevices = selectedDevices.isNotEmpty()
}
