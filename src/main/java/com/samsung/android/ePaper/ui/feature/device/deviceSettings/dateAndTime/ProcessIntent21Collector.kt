/*
 * Accepts an MDC error and returns without using it or changing state.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceSettings.dateAndTime

import result.ResultError.MdcError

class ProcessIntent21Collector {
    suspend operator fun invoke(command: MdcError) {
    }
}
