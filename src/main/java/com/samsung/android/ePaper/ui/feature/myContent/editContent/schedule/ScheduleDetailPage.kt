/*
 * Draws the schedule editor from the state returned by uiStateProvider and sends each user action
 * to processIntent as a ScheduleDetailIntent. The rename, exit-confirm, delete and error dialogs
 * are driven by flags in the state, while the time picker's visibility and the rename field's text
 * are local remembered values. Editing a slot's time takes two steps in order: SetModifyIndex
 * names the slot, then ChangeChildTime carries the picked time for that slot. Times are held as
 * minutes since midnight.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.schedule

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import appbar.topAppBarSimple
import com.samsung.android.ePaper.R
import com.samsung.core_ui.dialog.OneUiAlertDialog
import com.samsung.core_ui.picker.time.TimePickerDialog
import theme.AppTheme

/**
 * The schedule editor: the schedule's slots in time order (start time and content), the
 * schedule's name (tap to rename), and the actions add content, save, post and delete. A slot's
 * time is changed with the time picker; a time another slot has is refused by the view model,
 * which then shows the duplicate-time message.
 */
@Composable
fun ScheduleDetailPage(
    uiStateProvider: () -> ScheduleDetailUiState,
    onNavigateUp: () -> Unit = {},
    processIntent: (ScheduleDetailIntent) -> Unit = {},
) {
    // The provider is read once each time this function recomposes, and every lambda below
    // captures that snapshot of the state.
    val uiState = uiStateProvider()
    // A local flag: the picker opens from a slot tap and closes on dismiss or selection without a
    // round trip through the view model.
    var showTimePicker by remember { mutableStateOf(false) }
    // Reset to the current name whenever showRenameDialog changes, so each opening starts from the
    // stored name.
    var newName by remember(uiState.showRenameDialog) { mutableStateOf(uiState.contentInfo.contentName) }

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            topAppBarSimple(
                title = {
                    Text(
                        text = uiState.contentInfo.contentName,
                        modifier = Modifier.clickable { processIntent(ScheduleDetailIntent.SetRenameDialog(true)) }
                    )
                },
                onNavigateUp = {
                    // Unsaved changes are confirmed first, as the system back does.
                    if (uiState.isScheduleModified) {
                        // Unsaved changes open the confirm dialog; its Save, Discard and Cancel
                        // choices are handled at the end of this function.
                        processIntent(ScheduleDetailIntent.SetConfirmDialog(true))
                    } else {
                        // Not modified, so the screen is left without asking.
                        onNavigateUp()
                    }
                },
                actions = {
                    TextButton(onClick = { processIntent(ScheduleDetailIntent.LoadChildIds) }) {
                        // LoadChildIds asks for the ids already in the schedule, for the add-more
                        // screen.
                        Text(stringResource(R.string.editors_add_content))
                    }
                    TextButton(
                        enabled = uiState.childContentInfos.isNotEmpty() && uiState.isAllowForPost,
                        onClick = { processIntent(ScheduleDetailIntent.Save) }
                    ) {
                        // Save and Post both need at least one slot and isAllowForPost. Post sends
                        // SaveIfModified, which writes only when something changed before asking
                        // to post.
                        Text(stringResource(R.string.save))
                    }
                    TextButton(
                        enabled = uiState.childContentInfos.isNotEmpty() && uiState.isAllowForPost,
                        onClick = { processIntent(ScheduleDetailIntent.SaveIfModified) }
                    ) {
                        Text(stringResource(R.string.post))
                    }
                    if (!uiState.isInCreateNewScheduleMode) {
                        // Delete is hidden while a new schedule is being created.
                        TextButton(onClick = { processIntent(ScheduleDetailIntent.ShowDeleteDialog(true)) }) {
                            Text(stringResource(R.string.delete))
                        }
                    }
                }
            )
        },
        containerColor = AppTheme.colors.background
    ) { paddingValues ->
        LazyColumn(modifier = Modifier.padding(paddingValues).fillMaxSize()) {
            // Slots are keyed by id, so ids must be unique or LazyColumn throws.
            itemsIndexed(uiState.childContentInfos, key = { _, item -> item.id }) { index, item ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp, vertical = 12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // A slot without a time yet (negative start) shows a placeholder.
                    val time = item.schedulePlayTime
                    // Minutes since midnight are shown as hours and minutes. For example 545 gives
                    // 545 / 60 = 9 and 545 % 60 = 5, shown as "09:05".
                    Text(
                        text = if (time < 0) stringResource(R.string.editors_no_time) else "%02d:%02d".format(time / 60, time % 60),
                        modifier = Modifier.clickable {
                            // The index is sent before the picker opens, so the slot is known when
                            // ChangeChildTime arrives, and currentModifyScheduleTime can serve as
                            // the picker's start time.
                            processIntent(ScheduleDetailIntent.SetModifyIndex(index))
                            showTimePicker = true
                        }
                    )
                    // The name takes the free width, which pushes the delete button to the row's
                    // end.
                    Text(text = item.contentName, modifier = Modifier.weight(1f))
                    // Removal sends the ScheduleItem itself, not its index.
                    TextButton(onClick = { processIntent(ScheduleDetailIntent.DeleteChildContent(item)) }) {
                        Text(stringResource(R.string.delete))
                    }
                }
            }
        }
    }

    // The picker shows only while the flag is set and the modify index is a valid position, so it
    // stays hidden if the list shrinks past that index. The picked time goes back to minutes:
    // 14:30 gives 14 * 60 + 30 = 870.
    TimePickerDialog(
        visible = showTimePicker && uiState.currentModifyScheduleItemIndex in uiState.childContentInfos.indices,
        onDismissRequest = { showTimePicker = false },
        onTimeSelected = { localTime ->
            showTimePicker = false
            processIntent(ScheduleDetailIntent.ChangeChildTime(localTime.hour * 60 + localTime.minute))
        },
        initialTime = uiState.currentModifyScheduleTime
    )

    if (uiState.showRenameDialog) {
        // Confirm always closes the dialog first and then sends ChangeName only for a non-blank
        // name, so a blank name is dropped without a message.
        OneUiAlertDialog(
            cancelable = true,
            onDismissRequest = { processIntent(ScheduleDetailIntent.SetRenameDialog(false)) },
            titleContent = { Text(stringResource(R.string.rename)) },
            messageContent = {
                OutlinedTextField(value = newName, onValueChange = { newName = it }, singleLine = true)
            },
            confirmText = stringResource(R.string.done),
            onConfirm = {
                processIntent(ScheduleDetailIntent.SetRenameDialog(false))
                if (newName.isNotBlank()) processIntent(ScheduleDetailIntent.ChangeName(newName))
            },
            cancelText = stringResource(R.string.cancel),
            onCancel = { processIntent(ScheduleDetailIntent.SetRenameDialog(false)) }
        )
    }

    if (uiState.showConfirmDialog) {
        // Save sends Save, the extra discard button sends CloseScreen, and Cancel or an outside
        // tap only hides the dialog.
        OneUiAlertDialog(
            cancelable = true,
            onDismissRequest = { processIntent(ScheduleDetailIntent.SetConfirmDialog(false)) },
            title = stringResource(R.string.exit_confirm_title),
            confirmText = stringResource(R.string.save),
            onConfirm = { processIntent(ScheduleDetailIntent.Save) },
            cancelText = stringResource(R.string.cancel),
            onCancel = { processIntent(ScheduleDetailIntent.SetConfirmDialog(false)) },
            extraText = stringResource(R.string.playlist_editor_discard_btn_txt),
            extraAction = { processIntent(ScheduleDetailIntent.CloseScreen) }
        )
    }

    if (uiState.isShowDeleteScheduleDialog) {
        // Confirm sends DeleteContent; the dialog stays up until the view model clears
        // isShowDeleteScheduleDialog.
        OneUiAlertDialog(
            cancelable = true,
            onDismissRequest = { processIntent(ScheduleDetailIntent.ShowDeleteDialog(false)) },
            title = stringResource(R.string.delete_content_title),
            message = stringResource(R.string.deleteContentDialogMessage),
            confirmText = stringResource(R.string.delete),
            onConfirm = { processIntent(ScheduleDetailIntent.DeleteContent) },
            cancelText = stringResource(R.string.cancel),
            onCancel = { processIntent(ScheduleDetailIntent.ShowDeleteDialog(false)) }
        )
    }

    // The duplicate-time message of the view model.
    val errorMessage = uiState.errorMessage
    // Shown only when the flag is set and a message is present. Both dismiss and Done send
    // ClearLoading, which is the only way this dialog closes from here.
    if (uiState.showErrorMessage && errorMessage != null) {
        OneUiAlertDialog(
            cancelable = true,
            onDismissRequest = { processIntent(ScheduleDetailIntent.ClearLoading) },
            message = errorMessage.asString(),
            confirmText = stringResource(R.string.done),
            onConfirm = { processIntent(ScheduleDetailIntent.ClearLoading) }
        )
    }
}
