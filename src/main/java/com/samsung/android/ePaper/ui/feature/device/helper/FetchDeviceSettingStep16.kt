/*
 * Receives an MdcError from a settings-fetch step and returns without acting on it.
 */
package com.samsung.android.ePaper.ui.feature.device.helper

import result.ResultError

class FetchDeviceSettingStep16 {
    suspend operator fun invoke(result: ResultError.MdcError) {
        // Errors are ignored.
    }
}
