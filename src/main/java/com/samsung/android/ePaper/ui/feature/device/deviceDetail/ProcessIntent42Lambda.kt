package com.samsung.android.ePaper.ui.feature.device.deviceDetail

import result.ResultError.MdcError

/**
 * Error callback of DeviceDetailViewModel.processIntent; the error is ignored.
 */
suspend fun MdcError.processIntent42Lambda() {
}
