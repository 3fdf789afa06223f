package com.samsung.android.ePaper.ui.feature.device.deviceDetail

import result.ResultError.MdcError

// The error is ignored.
internal fun collectFetchSystemSettingEvent(event: MdcError) {
}
