/*
 * One-shot effect asking the screen to save the given log text to a file.
 */
package com.samsung.android.ePaper.ui.common.log

import com.samsung.base.common.Payload

sealed class LogAction: Payload {
    data class SaveLogToFile(val text: String): LogAction()
}
