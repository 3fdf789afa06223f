/*
 * Error handler that takes an MDC error and does nothing with it.
 */
package com.samsung.android.ePaper.ui.feature.device.presets.helper

import result.ResultError

internal suspend fun ApplyPresetEventNoOpCoroutine(it: ResultError.MdcError) {}
