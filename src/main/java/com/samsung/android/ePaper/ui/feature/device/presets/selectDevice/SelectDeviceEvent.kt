package com.samsung.android.ePaper.ui.feature.device.presets.selectDevice

import com.samsung.base.common.Marker

/**
 * What the preset's select-device page sends: a display picked or unpicked by id, and the done
 * button (apply the preset to the picked displays).
 */
sealed interface SelectDeviceEvent : Marker {
    data class Add(val deviceId: String) : SelectDeviceEvent

    data class Remove(val deviceId: String) : SelectDeviceEvent

    data object Apply : SelectDeviceEvent
}
