/*
 * Renders an optional three-choice alert dialog whose OK, discard and cancel buttons each forward
 * to a caller-supplied callback; the dialog keeps no state of its own.
 */
@file:JvmName("ExitConfirmDialogKt")

package com.samsung.android.ePaper.ui.feature.myContent.editContent.playlistEditor.component

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.samsung.android.ePaper.R
import com.samsung.core_ui.dialog.OneUiButton as DialogButton
import com.samsung.core_ui.dialog.OneUiAlertDialog

/**
 * The enabled flag reaches only the OK button, so discard and cancel stay clickable; an outside
 * tap or back press goes to onCancel, the same path as the cancel button.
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
    // Nothing is composed while visible is false, and no button clears it, so callers must hide
    // the dialog from their callbacks; all three buttons get equal weight.
    if (visible) OneUiAlertDialog(
        onDismissRequest = onCancel,
        cancelable = true,
        titleContent = { Text(text = title) },
        confirmContent = {
            DialogButton(
                modifier = Modifier.weight(1f),
                onClick = onOk,
                text = stringResource(R.string.selector_ok),
                enabled = enabled
            )
        },
        extraContent = {
            DialogButton(
                modifier = Modifier.weight(1f),
                onClick = onDiscard,
                text = stringResource(R.string.playlist_editor_discard_btn_txt),
                isSecondary = true
            )
        },
        cancelContent = {
            DialogButton(
                modifier = Modifier.weight(1f),
                onClick = onCancel,
                text = stringResource(R.string.cancel),
                isSecondary = true
            )
        }
    )
}
