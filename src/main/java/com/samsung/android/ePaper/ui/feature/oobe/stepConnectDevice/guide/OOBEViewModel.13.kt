package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.guide

import com.samsung.base.common.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import app.device.DeviceStatus
import app.device.PowerSource
import javax.inject.Inject
import kotlinx.coroutines.Job
import logging.AppLogger
import repository.DeviceRepository

/**
 * Implements DeviceRepository by delegating every member to the injected repository.
 */
@HiltViewModel
class OOBEViewModel @Inject constructor(
    private val deviceRepository: DeviceRepository,
) : BaseViewModel(), DeviceRepository by deviceRepository {

    private var bleReconnectJob: Job? = null

    /**
     * Forwards to the same repository that delegation would use.
     */
    override suspend fun updateDeviceBattery(deviceId: String, battery: Int, powerSource: PowerSource): Result<Boolean?> =
        deviceRepository.updateDeviceBattery(deviceId, battery, powerSource)

    override suspend fun updateDeviceStatus(deviceId: String, deviceStatus: DeviceStatus): Result<Unit?> =
        deviceRepository.updateDeviceStatus(deviceId, deviceStatus)

    private fun clearData() {
        bleReconnectJob?.cancel()
        bleReconnectJob = null
    }

    /**
     * Cancels any pending BLE reconnect before the base class clears, so no reconnect outlives
     * this view model.
     */
    override fun onCleared() {
        AppLogger.logger.log("onCleared entry")
        clearData()
        super.onCleared()
    }
}
