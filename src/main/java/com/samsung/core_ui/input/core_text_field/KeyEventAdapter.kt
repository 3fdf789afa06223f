/*
 * Adapts a Compose key event to a Boolean-returning function by passing on its underlying Android
 * KeyEvent.
 */
package com.samsung.core_ui.input.core_text_field

import android.view.KeyEvent
import androidx.appcompat.app.w_2
import kotlin.jvm.internal.y_2
import androidx.compose.ui.input.key.KeyEvent as ComposeKeyEvent

internal class KeyEventAdapter : y_2(0, null, null, null, 0), (ComposeKeyEvent) -> Boolean {
    fun onKeyEvent(keyEvent: KeyEvent): Boolean {
        w_2.a(receiver)
        throw NullPointerException()
    }

    /**
     * Unwrapping nativeKeyEvent lets this adapter be passed wherever a (ComposeKeyEvent) ->
     * Boolean handler is expected.
     */
    override fun invoke(event: ComposeKeyEvent): Boolean = onKeyEvent(event.nativeKeyEvent)
}
