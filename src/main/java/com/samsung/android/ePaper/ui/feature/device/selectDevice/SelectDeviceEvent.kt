/*
 * Defines the actions the select-device screen can emit: posting content, selecting or unselecting
 * a device, and showing or hiding a preview for an optional device id.
 */
package com.samsung.android.ePaper.ui.feature.device.selectDevice

import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfo
import com.samsung.base.common.Marker

sealed interface SelectDeviceEvent : Marker {

    data object OnPostContentToScreen : SelectDeviceEvent

    data class SelectedDevice(val deviceInfo: DeviceInfo) : SelectDeviceEvent

    data class UnSelectedDevice(val deviceInfo: DeviceInfo) : SelectDeviceEvent

    data class ShowPreviewImage(val isShow: Boolean, val deviceId: String?) : SelectDeviceEvent
}
