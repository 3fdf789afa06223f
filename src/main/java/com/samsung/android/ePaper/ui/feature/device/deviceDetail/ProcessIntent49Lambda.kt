package com.samsung.android.ePaper.ui.feature.device.deviceDetail

import app.device.InputSource
import app.device.options.OnOff
import app.device.options.Timeout
import com.samsung.base.ext.emptyText

/**
 * Sets the content player, resets the custom app player options and saves the result.
 */
suspend fun InputSource.processIntent49Lambda(viewModel: DeviceDetailViewModel) {
    // A null customAppPlayer stays null; otherwise url and deviceId become empty, timeout
    // TimeOut60, developer mode Off, not installed.
    val detail = viewModel.reducePlayerState { copy(contentPlayer = this@processIntent49Lambda, customAppPlayer = customAppPlayer?.copy(url = String.emptyText(), timeout = Timeout.TimeOut60, developerMode = OnOff.Off, isInstalled = false)) }
    viewModel.deviceRepository.updateContentPlayerDetail(detail)
}
