/*
 * Lists the actions the device detail screen sends, as a sealed type so that a when over it can be
 * checked for exhaustiveness. Because each action is a Marker, it can be passed wherever a Marker
 * is taken, as processIntentDialogAction does. Actions without arguments are data objects; the
 * others carry a setting, a command or a show flag.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceDetail

import app.settings.action.Command
import app.settings.action.DeviceSettingsSource
import com.samsung.base.common.Marker

sealed interface DeviceDetailIntent: Marker {
    data object WakeUpDevice : DeviceDetailIntent
    data object Reconnection : DeviceDetailIntent
    data object OnChangeAutoSleepTime : DeviceDetailIntent
    data object OnChangeInterval : DeviceDetailIntent
    data object OnDeviceEditContent : DeviceDetailIntent
    data object OnSaveDeviceSettingAsPreset: DeviceDetailIntent

    data object OnDeviceSetContent : DeviceDetailIntent
    data object OnNetworkInfoClick : DeviceDetailIntent
    data object OnDeviceInfoClick : DeviceDetailIntent
    data object OnSlideShowIntervalClick : DeviceDetailIntent
    data object OnDeviceSettingDetailClick : DeviceDetailIntent
    data class OnDeviceSettingUpdate(val setting : DeviceSettingsSource) : DeviceDetailIntent
    data class OnDeviceActionSettingClick(val setting : Command) : DeviceDetailIntent
    data class ShowCantWakeUpDeviceDialog(val isShow: Boolean) : DeviceDetailIntent
    data class UpdateStateDisplayPopupRetry(val isShow: Boolean) : DeviceDetailIntent

}
