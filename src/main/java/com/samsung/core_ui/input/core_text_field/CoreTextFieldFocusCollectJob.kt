/*
 * Watches a Boolean focus state as a snapshot flow and hands each value to a private collector
 * that reacts to losing focus. Whether collection ends by cancellation or by an exception, the
 * finally block calls TextFieldStateUtils.onStateChanged with null.
 */
package com.samsung.core_ui.input.core_text_field

import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TextInputSession
import kotlinx.coroutines.flow.FlowCollector

internal class CoreTextFieldFocusCollectJob(
    private val focusState: androidx.compose.runtime.State<Boolean>,
    private val textInputSession: TextInputSession,
    private val textFieldState: TextFieldValue,
    private val imeOptions: ImeOptions
) {

    suspend fun invokeSuspend() {
        try {
            // snapshotFlow emits the current focus value first, then only when a read produces a
            // different value, so repeated equal values are not delivered.
            snapshotFlow { focusState.value }
                .collect(FocusStateCollector(textInputSession, textFieldState, imeOptions))
        } finally {
            // Runs on cancellation as well, so the null call happens however collection stops.
            TextFieldStateUtils.onStateChanged(null)
        }
    }

    private class FocusStateCollector(
        private val textInputSession: TextInputSession,
        private val textFieldState: TextFieldValue,
        private val imeOptions: ImeOptions
    ) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            if (value) {
                throw NullPointerException()
            }
            // Reached for false values, meaning the field is not focused.
            TextFieldStateUtils.onStateChanged(null)
        }
    }
}
