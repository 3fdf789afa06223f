/*
 * Defines the closed set of device detail actions, each a Payload, where all but StartEditContent
 * request navigation and carry only what the destination needs. Because the interface is sealed, a
 * when over these actions can be exhaustive without an else branch.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceDetail

import com.samsung.android.ePaper.domain.repository.content.model.ContentType
import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfoDetail
import com.samsung.android.ePaper.ui.feature.device.presets.navigation.PresetViewMode
import com.samsung.base.common.Payload

sealed interface DeviceDetailAction : Payload {
    data class NavigateToInterval(val initInterval: Long) : DeviceDetailAction
    data class NavigateToSelectContent(val device: DeviceInfoDetail) : DeviceDetailAction
    /**
     * Carries a list of devices rather than a single one, together with the view mode to open the
     * preset screen in.
     */
    data class NavigateToPreset(
        val viewMode: PresetViewMode, val devices: List<DeviceInfoDetail>
    ) : DeviceDetailAction

    data class NavigateToOOBE(val idDevice: String) : DeviceDetailAction
    data class NavigateToEditAutoSleepTime(val initSleepTime: Long, val deviceId: String) :
        DeviceDetailAction
    data class NavigateToChangePin(val deviceId: String) : DeviceDetailAction
    data class NavigateToDeviceSettings(val deviceId: String) : DeviceDetailAction
    data class NavigateToNetworkInfo(val name: String, val address: String) : DeviceDetailAction
    data class NavigateToDeviceInfo(val device: DeviceInfoDetail) : DeviceDetailAction
    data class StartEditContent(
        val contentType: ContentType, val contentId: String
    ) : DeviceDetailAction
}
