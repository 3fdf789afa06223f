/*
 * Takes an MDC error and returns without acting on it at all.
 */
package com.samsung.android.ePaper.ui.feature.device.helper

import result.ResultError

private suspend fun DeviceSettingNoOp8(it: ResultError.MdcError) {
}
