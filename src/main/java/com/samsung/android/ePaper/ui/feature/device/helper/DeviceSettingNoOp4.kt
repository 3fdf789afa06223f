/*
 * Receives an MDC error and does nothing with it before returning.
 */
package com.samsung.android.ePaper.ui.feature.device.helper

import result.ResultError

private suspend fun DeviceSettingNoOp4(it: ResultError.MdcError) {
}
