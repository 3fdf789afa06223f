/*
 * Holds reusable composable lambdas: a single-line, ellipsized text entry for list items, and a
 * private one that shows a TimePicker configured by timePickerConfig().
 */
package com.samsung.core_ui.picker.time

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.text.style.TextOverflow
import java.time.LocalTime

object TimePickerComposables {
    // Single-line entry shown by a ListSelector
    val lambda1: @Composable LazyItemScope.(String, Boolean) -> Unit = { value, _ ->
        Text(
            text = value,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
        )
    }

    /**
     * remember keeps the state across recompositions, so LocalTime.now() is read only on first
     * composition.
     */
    private val lambda2: @Composable () -> Unit = {
        val timePickerState = remember { TimePickerState(LocalTime.now()) }
        TimePicker(
            timePickerConfig = timePickerConfig(),
            state = timePickerState,
        )
    }
}
