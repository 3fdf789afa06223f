/*
 * Takes an MDC error and returns without acting on it.
 */
package com.samsung.android.ePaper.ui.feature.device.helper

import result.ResultError

private suspend fun FetchCustomAppPlayerDataNoOp(it: ResultError.MdcError) {
}
