/*
 * Wraps a TimePicker in a confirm/cancel alert dialog; the picker edits a TimePickerState held
 * here, and confirming is the only path that passes its time to onTimeSelected.
 */
package com.samsung.core_ui.picker.time

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.samsung.core_ui.dialog.OneUiAlertDialogWithTextButtons
import resources.R
import java.time.LocalTime

@Composable
fun TimePickerDialog(
    modifier: Modifier = Modifier,
    visible: Boolean,
    onDismissRequest: () -> Unit,
    onTimeSelected: (LocalTime) -> Unit,
    initialTime: LocalTime,
    config: TimePickerConfig = timePickerConfig(),
    title: String = stringResource(R.string.time_picker_title)
) {
    // Keyed on initialTime, so a different initial time starts a fresh state, while the same one
    // keeps the user's edits across recompositions and visibility changes.
    val timePickerState = remember(initialTime) { TimePickerState(initialTime) }

    val confirmButton = stringResource(R.string.dialog_confirm)
    val dismissButton = stringResource(R.string.dialog_cancel)

    // Both dismiss paths call only onDismissRequest; confirming first reports timePickerState.time
    // and then also calls onDismissRequest.
    OneUiAlertDialogWithTextButtons(
        modifier = modifier,
        visible = visible,
        title = {
            Text(title)
        },
        confirmButton = confirmButton,
        dismissButton = dismissButton,
        onConfirm = {
            onTimeSelected(timePickerState.time)
            onDismissRequest()
        },
        onDismiss = onDismissRequest,
        onDismissRequest = onDismissRequest,
        content = {
            TimePicker(
                state = timePickerState,
                timePickerConfig = config,
            )
        }
    )
}
