/*
 * Takes an MdcError and returns without logging or changing any state.
 */
package com.samsung.android.ePaper.ui.feature.device.helper

import result.MdcError

internal suspend fun serialNumberInfoCompletion(input: MdcError) {}
