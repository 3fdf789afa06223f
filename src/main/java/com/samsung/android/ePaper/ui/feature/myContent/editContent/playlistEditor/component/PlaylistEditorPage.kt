/*
 * Renders the playlist editor from a PlaylistEditorUiState and turns every tap into a
 * PlaylistEditorIntent sent through onIntent. Apart from the rename field's text and the snackbar
 * host, the composable keeps no state of its own. The rename, exit-confirm and delete dialogs open
 * and close only when the view model flips their flags in the state in answer to the Show intents.
 * A snackbar text in the state is shown once and then reported through onDismissSnackbar.
 * Navigating up goes straight to onNavigateUp only when there are no pending changes.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.playlistEditor.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
import com.samsung.android.ePaper.ui.feature.myContent.editContent.playlistEditor.PlaylistEditorIntent
import com.samsung.android.ePaper.ui.feature.myContent.editContent.playlistEditor.PlaylistEditorUiState
import com.samsung.core_ui.dialog.OneUiAlertDialog
import com.samsung.core_ui.widgets.snackbar.OneUiSnackbar
import snackbar.message.SnackbarMessage
import snackbar.message.asString
import theme.AppTheme

/**
 * The playlist editor: the playlist's items in play order (select one, move it up or down,
 * remove it), the playlist's name (tap to rename) and interval (tap to change), and the actions
 * add content, save, post and delete.
 */
@Composable
fun PlaylistEditorPage(
    uiState: PlaylistEditorUiState,
    onIntent: (PlaylistEditorIntent) -> Unit,
    onNavigateUp: () -> Unit,
    onDismissSnackbar: () -> Unit,
) {
    // Remembered so the host and the snackbar it is showing survive recomposition.
    val snackbarHostState = remember { SnackbarHostState() }
    // Only the SnackbarText kind of message yields a string; any other kind, or no message, gives
    // null and nothing is shown.
    val snackbarText = (uiState.snackbarMessage as? SnackbarMessage.SnackbarText)?.userMessage?.asString()
    // Keyed on the text, so the effect restarts only when the text changes. showSnackbar suspends
    // until the snackbar is dismissed or times out, so onDismissSnackbar runs after the snackbar
    // is gone.
    LaunchedEffect(snackbarText) {
        if (snackbarText != null) {
            snackbarHostState.showSnackbar(snackbarText)
            // Once the caller clears the message, the key becomes null, so a later message with
            // the same text is a new key and is shown again.
            onDismissSnackbar()
        }
    }
    // Keyed on the dialog flag, so the field is reset to the current name each time the dialog
    // opens or closes; text typed before a cancel is dropped.
    var newName by remember(uiState.isShowRenameDialog) { mutableStateOf(uiState.contentInfo.contentName) }

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            topAppBarSimple(
                title = {
                    Text(
                        text = uiState.contentInfo.contentName,
                        modifier = Modifier.clickable { onIntent(PlaylistEditorIntent.ShowRenameDialog(true)) }
                    )
                },
                onNavigateUp = {
                    // Unsaved changes are confirmed first, as the system back does.
                    if (uiState.isModify || uiState.isCreateMode) {
                        // Opens the exit dialog instead of leaving; that dialog's discard and OK
                        // choices send Back or Done.
                        onIntent(PlaylistEditorIntent.ShowConfirmDialog(true))
                    } else {
                        // Not modified and not in create mode, so there is nothing to lose and the
                        // screen is left directly.
                        onNavigateUp()
                    }
                },
                actions = {
                    TextButton(onClick = { onIntent(PlaylistEditorIntent.ConfirmSelection) }) {
                        // ConfirmSelection asks to add more contents to the playlist.
                        Text(stringResource(R.string.editors_add_content))
                    }
                    TextButton(
                        enabled = uiState.childContentInfos.isNotEmpty(),
                        onClick = { onIntent(PlaylistEditorIntent.Done) }
                    ) {
                        // Save and Post are both disabled for an empty playlist. The labels and
                        // the intents differ: Save sends Done, which saves and leaves, while Post
                        // sends Save, which saves and then goes on to post.
                        Text(stringResource(R.string.save))
                    }
                    TextButton(
                        enabled = uiState.childContentInfos.isNotEmpty(),
                        onClick = { onIntent(PlaylistEditorIntent.Save) }
                    ) {
                        Text(stringResource(R.string.post))
                    }
                    if (!uiState.isCreateMode) {
                        // Delete is hidden in create mode.
                        TextButton(onClick = { onIntent(PlaylistEditorIntent.ShowDeleteDialog(true)) }) {
                            Text(stringResource(R.string.delete))
                        }
                    }
                }
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) { OneUiSnackbar(it) } },
        containerColor = AppTheme.colors.background
    ) { paddingValues ->
        LazyColumn(modifier = Modifier.padding(paddingValues).fillMaxSize()) {
            // The interval row sits above the items as the list's first entry, so item indexes
            // below are not the LazyColumn's positions. Tapping the row sends IntervalClicked.
            item {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onIntent(PlaylistEditorIntent.IntervalClicked) }
                        .padding(horizontal = 24.dp, vertical = 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(stringResource(R.string.playlist_interval_title), modifier = Modifier.weight(1f))
                    // When the content has no playlist part, the row shows an empty string.
                    Text(uiState.contentInfo.playlistContent?.formatInterval().orEmpty())
                }
            }
            // The id keys keep each row's state with its item across moves. LazyColumn throws on
            // duplicate keys, so ids in childContentInfos must be unique. The index captured by
            // the intents is the row's position in this composition.
            itemsIndexed(uiState.childContentInfos, key = { _, item -> item.id }) { index, item ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // A row is highlighted only when its index equals currentIndex, so an index of
                    // -1 or past the end highlights none. isActive is the same for every row.
                    PlaylistContentItem(
                        modifier = Modifier
                            .weight(1f)
                            .clickable { onIntent(PlaylistEditorIntent.SelectIndex(index)) },
                        isEnabled = true,
                        isSelected = index == uiState.currentIndex,
                        isActive = uiState.hasMultipleChildren,
                        content = item,
                        onRemove = { onIntent(PlaylistEditorIntent.RemoveChild(index)) },
                    )
                    // Up is disabled on the first row, so from never becomes -1. Row 2 sends
                    // MoveChild(2, 1).
                    TextButton(
                        enabled = index > 0,
                        onClick = { onIntent(PlaylistEditorIntent.MoveChild(index, index - 1)) }
                    ) { Text("\u2191") }
                    // Down is disabled on the last row, so to never passes lastIndex. With three
                    // items, row 1 sends MoveChild(1, 2) and row 2 has no down move.
                    TextButton(
                        enabled = index < uiState.childContentInfos.lastIndex,
                        onClick = { onIntent(PlaylistEditorIntent.MoveChild(index, index + 1)) }
                    ) { Text("\u2193") }
                }
            }
        }
    }

    if (uiState.isShowRenameDialog) {
        // A blank name, empty or only spaces, just closes the dialog. A non-blank name is sent as
        // ChangeName, and this composable does not close the dialog itself.
        OneUiAlertDialog(
            cancelable = true,
            onDismissRequest = { onIntent(PlaylistEditorIntent.ShowRenameDialog(false)) },
            titleContent = { Text(stringResource(R.string.rename)) },
            messageContent = {
                OutlinedTextField(value = newName, onValueChange = { newName = it }, singleLine = true)
            },
            confirmText = stringResource(R.string.done),
            onConfirm = {
                if (newName.isNotBlank()) {
                    onIntent(PlaylistEditorIntent.ChangeName(newName))
                } else {
                    onIntent(PlaylistEditorIntent.ShowRenameDialog(false))
                }
            },
            cancelText = stringResource(R.string.cancel),
            onCancel = { onIntent(PlaylistEditorIntent.ShowRenameDialog(false)) }
        )
    }

    // Always composed and shown through its visible flag. Discard sends Back, which leaves without
    // saving; OK sends Done, which saves and leaves.
    ExitConfirmDialog(
        visible = uiState.isShowConfirmDialog,
        title = stringResource(R.string.exit_confirm_title),
        onCancel = { onIntent(PlaylistEditorIntent.ShowConfirmDialog(false)) },
        onDiscard = { onIntent(PlaylistEditorIntent.Back) },
        onOk = { onIntent(PlaylistEditorIntent.Done) },
    )

    if (uiState.isShowDeleteDialog) {
        // Confirm sends DeleteContent, and the dialog stays up until the view model clears
        // isShowDeleteDialog.
        OneUiAlertDialog(
            cancelable = true,
            onDismissRequest = { onIntent(PlaylistEditorIntent.ShowDeleteDialog(false)) },
            title = stringResource(R.string.delete_content_title),
            message = stringResource(R.string.deleteContentDialogMessage),
            confirmText = stringResource(R.string.delete),
            onConfirm = { onIntent(PlaylistEditorIntent.DeleteContent) },
            cancelText = stringResource(R.string.cancel),
            onCancel = { onIntent(PlaylistEditorIntent.ShowDeleteDialog(false)) }
        )
    }
}
