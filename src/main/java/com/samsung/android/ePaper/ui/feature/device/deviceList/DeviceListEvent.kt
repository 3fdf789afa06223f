/*
 * Navigation events that the device list emits as payloads; each one carries the devices chosen on
 * the list to the next screen.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceList

import com.samsung.android.ePaper.ui.feature.device.presets.navigation.PresetViewMode
import com.samsung.android.ePaper.data.local.device.DeviceEntity
import com.samsung.base.common.Payload

/**
 * Sealed, so a when over these events must handle both cases.
 */
sealed interface DeviceListEvent : Payload {
    // Navigation
    data class NavigateToSelectContentScreen(
        val selectedDevices: List<DeviceEntity>,
    ) : DeviceListEvent

    data class NavigateToPreset(
        val viewMode: PresetViewMode,
        val selectedDevices: List<DeviceEntity>,
    ) : DeviceListEvent
}
