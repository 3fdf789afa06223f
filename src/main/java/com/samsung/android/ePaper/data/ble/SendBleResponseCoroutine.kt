package com.samsung.android.ePaper.data.ble

import logging.AppLogger

/**
 * The caller stays suspended for as long as emit on responseFlow suspends.
 */
private suspend fun sendBleResponseCoroutine(
    bleDataSource: BleDataSourceImpl,
    bleResponse: BleResponse
) {
    AppLogger.logger.tagged(bleDataSource.tag).info("convertDataToBLEResponse send ble response $bleResponse")
    bleDataSource.responseFlow.emit(bleResponse)
}
