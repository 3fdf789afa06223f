package com.samsung.android.ePaper.ui.feature.device.deviceDetail

import result.ResultError.MdcError

/**
 * Error callback of DeviceDetailViewModel.fetchSystemSetting; the error is ignored.
 */
suspend fun MdcError.fetchSystemSetting3Lambda() {
}
