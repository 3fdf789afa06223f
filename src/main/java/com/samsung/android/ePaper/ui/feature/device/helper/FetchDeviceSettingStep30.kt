package com.samsung.android.ePaper.ui.feature.device.helper

import result.ResultError.MdcError

/**
 * Takes no shared device state, so a failed read leaves earlier values in place.
 */
class FetchDeviceSettingStep30 {
    // The error is ignored here.
    suspend fun invokeWithState(state: MdcError) {
    }
}
