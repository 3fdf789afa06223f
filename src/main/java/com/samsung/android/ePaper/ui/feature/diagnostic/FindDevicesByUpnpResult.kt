package com.samsung.android.ePaper.ui.feature.diagnostic

import logging.AppLogger

internal suspend fun DiagnosticViewModel.findDevicesByUpnpResult() {

    // A null deviceInfo passes a null Wi-Fi name to findDevice.
    val connectedResult =
        diagnosticManager.findDevice(
            stateFlowView.value.deviceInfo?.wiFiName
        )
    connectedResult
        .onSuccess { connected ->

            AppLogger.logger.debug("findDevice: $connected")

            connectToDevice(connected)

        }.onFailure {

            AppLogger.logger.error("findDevice: failed - ${it.message}")

            // On failure, progress jumps straight to 100 so the bar completes.
            applyUiUpdate {
                copy(progress = 100f)
            }
        }
}
