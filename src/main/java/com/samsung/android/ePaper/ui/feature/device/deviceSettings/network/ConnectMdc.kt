/*
 * Turns the result of a network connect command into NetworkViewModel state. A powered-off device
 * produces an error message. Any other status marks the network change as successful. The
 * event-based path throws instead of updating state.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceSettings.network

import app.device.DeviceStatus
import app.resources.ResourceIds
import app.request.Request
import result.ResultError

/**
 * File: ConnectMdc.kt
 * Purpose: Connect sequence handlers for Network settings.
 */

internal suspend fun NetworkViewModel.invokeWithCommand(deviceStatus: DeviceStatus, command: String) {
    // The power-off message takes three values: the device name twice, with a default name when
    // deviceInfo or its name is null, then a formatted MDC error 2004 that appears only when the
    // dev menu is on and is empty otherwise.
    if (deviceStatus == DeviceStatus.PowerOff) {
        updateState {
            copy(
                isLoading = false,
                isEnableBluetoothError = true,
                errorMessage = Request.CodeRequest(
                    code = ResourceIds.devicePowerOffMessage,
                    values = arrayOf(
                        stateValue.deviceInfo?.deviceName ?: ResourceIds.defaultDeviceName,
                        stateValue.deviceInfo?.deviceName ?: ResourceIds.defaultDeviceName,
                        if (devSettingManager.isDevMenuEnabled()) formatErrorState(ResultError.MdcError(errorCode = 2004)) else ""
                    )
                )
            )
        }
    } else {
        // Every status other than PowerOff counts as success here.
        updateState {
            copy(
                isLoading = false,
                isChangeNetworkSuccess = true
            )
        }
    }
}

/**
 * Ignores the error it is given and always throws, so a failure reported here reaches the caller
 * as an exception rather than as state.
 */
internal suspend fun NetworkViewModel.invokeWithEvent(error: ResultError.MdcError) {
    throw Exception("connectMDC fail")
}
