/*
 * Suspending callback that accepts an MdcError and returns without logging, rethrowing or touching
 * state.
 */
package com.samsung.android.ePaper.ui.feature.device.presets.helper

import result.ResultError

/**
 * Ignores the MdcError result.
 */
private class NoOpResultContinuation5() {
    suspend operator fun invoke(@Suppress("UNUSED_PARAMETER") error: ResultError.MdcError) {
    }
}
