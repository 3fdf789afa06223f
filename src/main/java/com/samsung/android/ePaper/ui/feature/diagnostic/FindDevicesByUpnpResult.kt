package com.samsung.android.ePaper.ui.feature.diagnostic

import logging.AppLogger

internal suspend fun DiagnosticViewModel.findDevicesByUpnpResult() {

    // The display is looked for by its serial number; a null deviceInfo passes a null one.
    val connectedResult =
        diagnosticManager.getNewIP(
            stateFlowView.value.deviceInfo?.serialNumber
        )
    connectedResult
        .onSuccess { connected ->

            AppLogger.logger.debug("findDevice: $connected")

            connectToDevice(connected)

        }.onFailure {

            AppLogger.logger.error("findDevice: failed - ${it.message}")

            // On failure, progress jumps straight to 100 so the bar completes.
            updateUiState {
                copy(progress = 100f)
            }
        }
}
