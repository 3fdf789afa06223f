package com.samsung.android.ePaper.ui.feature.device.deviceSettings.component

import androidx.compose.ui.focus.FocusRequester

/**
 * This suspends, so call it from a coroutine. Focus is requested only after R6.e() returns.
 */
internal suspend fun NtpFocusRequestEffect(focusRequester: FocusRequester) {
    R6.e()
    focusRequester.requestFocus()
}
