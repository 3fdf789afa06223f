package com.samsung.android.ePaper.ui.feature.device.deviceDetail

import result.ResultError

// Accepts the error result without any further handling.
class FetchSystemSettingHandler() {
    suspend operator fun invoke(result: ResultError.MdcError) = Unit
}
