package com.samsung.android.ePaper.ui.feature.device.deviceSettings.network

import result.ResultError

/**
 * File: SendSettingForwarder.kt
 * Purpose: Wrapper helpers for sendSettingToDevice result handlers.
 */

internal suspend inline fun invokeWithValue(
    forward: suspend (Any?) -> Unit,
    value: Any?,
) {
    // Passes the value through unchanged; being inline, the lambda call adds no extra frame.
    forward(value)
}

internal suspend inline fun invokeWithResult(
    forward: suspend (ResultError.MdcError) -> Unit,
    error: ResultError.MdcError,
) {
    forward(error)
}
