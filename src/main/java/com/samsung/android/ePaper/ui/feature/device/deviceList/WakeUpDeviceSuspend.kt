/*
 * Wakes a device over Wake-on-LAN, waits up to 15000 ms for it, then records the outcome in the
 * view model state; only a successful wake passes the device to the MDC manager.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceList

import app.mapper.toDeviceInfo
import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfo
import com.samsung.base.utils.WakeOnLanService
import kotlinx.collections.immutable.toImmutableList
import logging.AppLogger

suspend fun DeviceViewModel.wakeUpDeviceSuspend(
    device: DeviceInfo
) {
    AppLogger.logger.log("wakeUpDevice wifiMacAddress: ${device.wifiMacAddress}")
    val isDeviceWakeup = WakeOnLanService().wakeAndWaitOnline(
        device.wifiMacAddress, device.ip, timeoutMs = 15000)
    AppLogger.logger.log("wakeUpDevice isDeviceWakeup: $isDeviceWakeup")
    // A failed wake skips the MDC call but still reaches the state update.
    if (isDeviceWakeup) {
        mdcManager.processResponse(connectionInfo = device.toDeviceInfo())
    }
    // Updates the current entry of the device's id. State updates even when the wake-up failed.
    updateState {
            // Matching entries get isAutoDateTime = false; isDeviceSleeping becomes true when the
            // wake failed.
            copy(
                connectedDevices = connectedDevices
                    .map { if (it.id == device.id) it.copy(isAutoDateTime = false) else it }
                    .toImmutableList(),
                isDeviceSleeping = !isDeviceWakeup
            )
    }
}
