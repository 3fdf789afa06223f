package com.samsung.android.ePaper.data.ble

import logging.AppLogger

/**
 * Runs when a scan's continuation is cancelled or times out, whether or not a cause is given: it
 * logs, then stops the data source's BLE scan for the given callback.
 */
@Suppress("MissingPermission")
class ScanCancelHandler(
    private val bleDataSource: BleDataSourceImpl,
    private val scanCallback: ScanResultCallback
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        AppLogger.logger.debug("Scan cancelled or timeout")
        bleDataSource.bleScanner.stopScan(scanCallback)
    }
}
