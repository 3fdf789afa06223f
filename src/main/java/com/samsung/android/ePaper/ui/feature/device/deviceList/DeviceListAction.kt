/*
 * Defines every action the device list screen can raise as one sealed type, so a `when` over
 * `DeviceListAction` can be exhaustive without an else branch. Actions with no payload are data
 * objects, so each has a single instance. Actions that carry data are data classes, so two actions
 * with equal fields compare equal.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceList

import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfo
import com.samsung.android.ePaper.ui.feature.device.presets.navigation.PresetViewMode
import com.samsung.base.common.Marker
import snackbar.message.UserMessage

/**
 * Adding a subtype here means every exhaustive `when` over this interface must handle it before
 * the code compiles.
 */
sealed interface DeviceListAction : Marker {
    data class SelectedDevice(
        val deviceInfo: DeviceInfo,
    ) : DeviceListAction

    data class UnSelectedDevice(
        val deviceInfo: DeviceInfo,
    ) : DeviceListAction

    data class DeleteDevice(
        val deviceId: String,
    ) : DeviceListAction

    data object NavigateToSelectContentScreen : DeviceListAction

    data class SelectAllDevice(
        val isSelectAllDevice: Boolean,
    ) : DeviceListAction

    data object DeleteSelectedDevice : DeviceListAction

    data object OnActivateDeleteMode : DeviceListAction

    data object OnActivateSelectionMode : DeviceListAction

    data object OnLeaveSelectionMode : DeviceListAction

    data object OnLeaveDeleteMode : DeviceListAction

    data object SleepSelectedDevice : DeviceListAction

    data object WakeUpSelectedDevice : DeviceListAction

    data class NavigateToPreset(
        val viewMode: PresetViewMode,
    ) : DeviceListAction

    data object RefreshConnection : DeviceListAction

    /**
     * Holds the IP address, the Wi-Fi MAC address and an index as separate fields; two instances
     * are equal only when all three match.
     */
    data class WakeUpDevice(
        val ipDevice: String,
        val index: Int,
        val wifiMacAddress: String,
    ) : DeviceListAction

    data class OnNetworkStandbyOffWakeup(
        val index: Int,
    ) : DeviceListAction

    data class OnDevicePowerOffClick(
        val deviceInfo: DeviceInfo,
    ) : DeviceListAction

    data class ShowNetworkStandbyOffGuideDialog(
        val isShow: Boolean,
    ) : DeviceListAction

    data class ShowCantWakeUpDeviceDialog(
        val isShow: Boolean,
    ) : DeviceListAction

    data class DisplaySnackBar(
        val message: UserMessage,
    ) : DeviceListAction
}
