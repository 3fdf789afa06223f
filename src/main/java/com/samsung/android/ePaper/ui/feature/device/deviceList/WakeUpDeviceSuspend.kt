package com.samsung.android.ePaper.ui.feature.device.deviceList

import app.mapper.toDeviceInfo
import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfo
import com.samsung.base.utils.WakeOnLanService
import kotlinx.collections.immutable.toPersistentList
import logging.AppLogger

suspend fun DeviceViewModel.wakeUpDeviceSuspend(
    device: DeviceInfo,
    position: Int
) {
    AppLogger.logger.log("wakeUpDevice wifiMacAddress: ${device.wifiMacAddress}")
    // Suspends until the device is online or 15000 ms (15 s) pass.
    val isDeviceWakeup = WakeOnLanService().wakeAndWaitOnline(
        device.wifiMacAddress, device.ip, timeoutMs = 15000)
    AppLogger.logger.log("wakeUpDevice isDeviceWakeup: $isDeviceWakeup")
    if (isDeviceWakeup) {
        mdcManager.processResponse(connectionInfo = device.toDeviceInfo())
    }
    // Replaces the entry at position, so position must index connectedDevices. State updates even
    // when the wake-up failed.
    updateState {
            copy(
                connectedDevices = connectedDevices
                    .toPersistentList()
                    .removeAt(position)
                    .add(position, device.copy(
                        isAutoDateTime = false)
                    ),
                isDeviceSleeping = !isDeviceWakeup
            )
    }
}
