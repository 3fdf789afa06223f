package com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.composeCanvasEditor.uiComponent

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.composeCanvasEditor.CanvasEditorAction
import com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.composeCanvasEditor.CanvasEditorState
import menu.OneUiAppBarMenuItem
import strings.Strings

/**
 * These are the overflow menu entries for the editor app bar. They share the menu's expanded
 * state, so each handler can close the menu before it dispatches its action.
 */
internal class AppBarMenuItemsContent(
    private val state: CanvasEditorState,
    private val onAction: (CanvasEditorAction) -> Unit,
    private val menuExpanded: MutableState<Boolean>
) {

    @Composable
    fun MenuContent(scope: ColumnScope) {
        val renameText = stringResource(Strings.rename)

        OneUiAppBarMenuItem(
            onClick = { onRenameSelected(onAction, menuExpanded) },
            text = renameText
        )

        // Delete stays disabled until saved content exists. A disabled item ignores clicks, so its
        // handler never runs.
        val deleteEnabled = state.savedContent() != null
        val deleteText = stringResource(Strings.delete)

        OneUiAppBarMenuItem(
            onClick = { onDeleteSelected(onAction, menuExpanded) },
            enabled = deleteEnabled,
            text = deleteText
        )

        // Duplicate is enabled only when the state reports that duplication is possible.
        val duplicateEnabled = state.canDuplicate()
        val duplicateText = stringResource(Strings.duplicate)

        OneUiAppBarMenuItem(
            onClick = { onDuplicateSelected(onAction, menuExpanded) },
            enabled = duplicateEnabled,
            text = duplicateText
        )
    }

    private fun onRenameSelected(
        onAction: (CanvasEditorAction) -> Unit,
        menuExpanded: MutableState<Boolean>
    ) {
        // The menu is collapsed before the action is sent, so the popup does not stay open behind
        // the dialog that follows.
        BottomViewContent.setMenuExpanded(menuExpanded, false)
        onAction.invoke(CanvasEditorAction.ShowRenameDialog(true))
    }

    private fun onDeleteSelected(
        onAction: (CanvasEditorAction) -> Unit,
        menuExpanded: MutableState<Boolean>
    ) {
        BottomViewContent.setMenuExpanded(menuExpanded, false)
        onAction.invoke(CanvasEditorAction.SaveContentAndExit)
    }

    private fun onDuplicateSelected(
        onAction: (CanvasEditorAction) -> Unit,
        menuExpanded: MutableState<Boolean>
    ) {
        BottomViewContent.setMenuExpanded(menuExpanded, false)
        onAction.invoke(CanvasEditorAction.ShowDeleteDialog(true))
    }
}
