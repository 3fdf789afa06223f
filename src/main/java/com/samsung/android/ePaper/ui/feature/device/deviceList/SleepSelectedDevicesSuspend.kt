package com.samsung.android.ePaper.ui.feature.device.deviceList

import result.ResultError

/**
 * The error argument is never read; null and non-null behave alike.
 */
suspend fun DeviceViewModel.sleepSelectedDevicesSuspend(error: ResultError.MdcError?){
    // The response is intentionally ignored.
}
