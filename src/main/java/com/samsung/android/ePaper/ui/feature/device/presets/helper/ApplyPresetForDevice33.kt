/*
 * Accepts an MDC error and returns at once with no effect.
 */
package com.samsung.android.ePaper.ui.feature.device.presets.helper

import result.ResultError

private suspend fun applyPresetForDevice33(error: ResultError.MdcError) {
    return
}
