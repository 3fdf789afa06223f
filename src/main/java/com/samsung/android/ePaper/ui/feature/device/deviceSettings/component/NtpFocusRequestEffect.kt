package com.samsung.android.ePaper.ui.feature.device.deviceSettings.component

import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.focus.FocusRequester

/**
 * This suspends, so call it from a coroutine. Focus is requested only after the next frame.
 */
internal suspend fun NtpFocusRequestEffect(focusRequester: FocusRequester) {
    withFrameNanos { }
    focusRequester.requestFocus()
}
