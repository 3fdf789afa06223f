/*
 * Saves a new screen refresh time to the device settings unless the action asks for an immediate
 * refresh.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceDetail

import app.settings.action.DeviceSettingsSource
import app.settings.action.DisplayAction

class PollingIntervalHandler(
    private val source: DeviceSettingsSource,
    private val viewModel: DeviceDetailViewModel
) {
    // data holds hours and minutes; the stored refresh time is in minutes.
    suspend operator fun invoke(data: Pair<Int, Int>) {
        // The source must be a ScreenRefresh action, or this cast throws.
        if (!(source as DisplayAction.ScreenRefresh).isRefreshNow) {
            val settingInfo = viewModel.reduceDeviceSettings {
                // For example, 1 hour 30 minutes is stored as 90.
                copy(screenRefreshTime = data.first * 60 + data.second)
            }
            viewModel.deviceRepository.updateDeviceSetting(settingInfo)
        }
    }
}
