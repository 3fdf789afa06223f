package com.samsung.android.ePaper.ui.feature.device.deviceDetail

import result.ResultError.MdcError

// Ignores the UnableToGet result
suspend fun ProcessIntentStep32Noop(data: MdcError.UnableToGet) {
}
