package com.samsung.android.ePaper.ui.feature.myContent.editContent.playlistEditor.component

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.samsung.android.ePaper.R
import com.samsung.core_ui.dialog.OneUiButton as DialogButton
import com.samsung.core_ui.dialog.OneUiAlertDialog

/**
 * Three-way exit prompt. Only the OK button honours `enabled`; Discard and Cancel stay clickable,
 * so the user can always leave or stay.
 */
@Composable
fun ExitConfirmDialog(
    visible: Boolean,
    title: String,
    onCancel: () -> Unit,
    onDiscard: () -> Unit,
    onOk: () -> Unit,
    enabled: Boolean = true
) {
    // Dismissing the dialog runs onCancel, the same as the Cancel button. Each button takes weight
    // 1f, so they share the space equally.
    OneUiAlertDialog(
        onDismiss = onCancel,
        visible = visible,
        text = { Text(text = title) },
        confirmButton1 = {
            DialogButton(
                modifier = Modifier.weight(1f),
                onClick = onOk,
                text = { Text(text = stringResource(R.string.selector_ok)) },
                enabled = enabled
            )
        },
        confirmButton2 = {
            DialogButton(
                modifier = Modifier.weight(1f),
                onClick = onDiscard,
                text = { Text(text = stringResource(R.string.playlist_editor_discard_btn_txt)) },
                isSecondary = true
            )
        },
        dismissButton = {
            DialogButton(
                modifier = Modifier.weight(1f),
                onClick = onCancel,
                text = { Text(text = stringResource(R.string.cancel)) },
                isSecondary = true
            )
        }
    )
}
