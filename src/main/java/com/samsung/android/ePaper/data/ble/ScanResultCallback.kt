package com.samsung.android.ePaper.data.ble

import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import com.samsung.android.ePaper.ui.feature.oobe.ble.EPDBluetoothDevice
import logging.AppLogger
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Scans for one target address and resumes a continuation with the matching device, or with null
 * if the scan fails. A scan failure stops the scan before resuming. A result counts only when its
 * manufacturer-specific data under id 117 has more than 5 bytes, its device address equals the
 * target, and byte 1 equals 0x22. A result that does not match is ignored, so the continuation
 * stays pending. On a match the scan stops, and isOOBEBefore is true when the low bit of byte 2 is
 * clear: 0x04 gives true and 0x05 gives false. A missing device name becomes empty.
 */
@Suppress("MissingPermission")
class ScanResultCallback(
    private val targetAddress: String,
    private val bleDataSource: BleDataSourceImpl,
    private val continuation: CancellableContinuation<EPDBluetoothDevice?>,
) : ScanCallback() {
    override fun onScanFailed(errorCode: Int) {
        bleDataSource.bleScanner.stopScan(this)
        AppLogger.logger.warn("Scan failed with error code: $errorCode")
        continuation.resume(null)
    }

    override fun onScanResult(callbackType: Int, result: ScanResult) {
        val data = result.scanRecord?.manufacturerSpecificData?.get(
            117
        )
        val address = targetAddress
        if (data != null && data.size > 5 && result.device.address == address) {
            val isIdAvailable = data[1] == 0x22.toByte()
            if (isIdAvailable) {
                AppLogger.logger.info("Found target device: ${result.device}")
                bleDataSource.bleScanner.stopScan(this)
                val isAvailable = (data[2].toInt() and 0x01) == 0x00
                continuation.resume(
                    EPDBluetoothDevice(
                        deviceName = result.device.name ?: "",
                        macAddress = result.device.address,
                        isOOBEBefore = isAvailable
                    )
                )
            }
        }
    }
}
