package com.samsung.android.ePaper.data.ble

import logging.AppLogger

/**
 * Logs the given BLEResponse under the data source's tag, then emits it on responseFlow,
 * suspending the caller for the emit.
 */
internal suspend fun sendBleResponseAltCoroutine(
    bleDataSource: BleDataSourceImpl,
    bleResponse: BLEResponse
) {
    AppLogger.logger.tagged(bleDataSource.tag).info("convertDataToBLEResponse send ble response $bleResponse")
    bleDataSource.responseFlow.emit(bleResponse)
}
