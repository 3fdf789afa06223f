/*
 * Accepts an MDC error and returns at once, changing nothing.
 */
package com.samsung.android.ePaper.ui.feature.device.presets.helper

import result.ResultError

private suspend fun applyPresetForDevice31(error: ResultError.MdcError) {
    return
}
