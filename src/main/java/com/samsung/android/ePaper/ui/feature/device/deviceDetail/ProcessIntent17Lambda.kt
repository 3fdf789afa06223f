/*
 * A suspending callback for MdcError values whose empty body returns Unit immediately without
 * suspending.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceDetail

import result.ResultError.MdcError

internal class ProcessIntent17Lambda : suspend (MdcError) -> Unit {

    override suspend fun invoke(error: MdcError) {
        // The error is ignored.
    }
}
