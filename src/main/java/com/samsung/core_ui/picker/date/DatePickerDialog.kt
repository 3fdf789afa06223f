/*
 * Shows DatePickerContent inside an alert dialog with confirm and dismiss text buttons, sharing
 * one remembered DatePickerState between them. Confirming reads the state's selectedDate, reports
 * it through onDateSelected, then calls onDismissRequest. Dismissing only calls onDismissRequest,
 * so no date is reported.
 */
package com.samsung.core_ui.picker.date

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.samsung.core_ui.dialog.OneUiAlertDialogWithTextButtons
import java.time.LocalDate
import app.resources.ResourceIds

// Reports the currently picked date, then closes the dialog.
private fun confirmSelection(
    onDateSelected: (LocalDate) -> Unit,
    state: DatePickerState,
    onDismissRequest: () -> Unit
) {
    // The date is reported before the dismiss call, so the caller already has it when it hides the
    // dialog.
    onDateSelected(state.selectedDate)
    onDismissRequest()
}

@Composable
fun DatePickerDialog(
    modifier: Modifier = Modifier,
    visible: Boolean,
    onDismissRequest: () -> Unit,
    onDateSelected: (LocalDate) -> Unit,
    initialDate: LocalDate = LocalDate.now(),
    minDate: LocalDate = DatePickerDefaults.minDate,
    maxDate: LocalDate = DatePickerDefaults.maxDate,
    colors: DatePickerColors = datePickerColors()
) {
    // Keyed on initialDate, so a different initialDate discards the picked date. The
    // LocalDate.now() default is read on each composition and changes the key once the day
    // changes.
    val state = rememberDatePickerState(initialDate)

    // stringResource is composable, so both labels are read here rather than inside the button
    // callbacks.
    val dismissText = stringResource(ResourceIds.dismissLabel)
    val confirmText = stringResource(ResourceIds.confirmLabel)

    OneUiAlertDialogWithTextButtons(
        modifier = modifier,
        visible = visible,
        onDismissRequest = onDismissRequest,
        content = {
            DatePickerContent(
                colors = colors,
                minDate = minDate,
                maxDate = maxDate,
                state = state
            )
        },
        confirmText = confirmText,
        onConfirm = { confirmSelection(onDateSelected, state, onDismissRequest) },
        dismissText = dismissText,
        onDismiss = onDismissRequest
    )
}
