/*
 * Builds the three entries of the editor's overflow menu: rename, save-and-exit and delete. Each
 * handler first closes the menu by writing false into the MutableState that BottomViewContent
 * owns. It then dispatches exactly one CanvasEditorAction to the caller's handler. Save depends on
 * the state's intent and delete on edit mode, while rename passes no enabled flag.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.composeCanvasEditor.uiComponent

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.composeCanvasEditor.CanvasEditorAction
import com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.composeCanvasEditor.CanvasEditorState
import app.appbar.menu.OneUiMenuItem
import strings.Strings

internal class AppBarMenuItemsContent(
    private val state: CanvasEditorState,
    private val onAction: (CanvasEditorAction) -> Unit,
    private val menuExpanded: MutableState<Boolean>
) {

    @Composable
    fun MenuContent(scope: ColumnScope) {
        val renameText = stringResource(Strings.rename)

        OneUiMenuItem(
            onClick = { onRenameSelected(onAction, menuExpanded) },
            label = renameText
        )

        // Save and exit stays disabled until there is an unsaved change. A disabled item ignores
        // clicks, so its handler never runs.
        val saveEnabled = state.intent != null
        val saveText = stringResource(Strings.save)

        OneUiMenuItem(
            onClick = { onSaveSelected(onAction, menuExpanded) },
            enabled = saveEnabled,
            label = saveText
        )

        // Delete is enabled only once the canvas is stored.
        val deleteEnabled = state.isEditMode
        val deleteText = stringResource(Strings.delete)

        OneUiMenuItem(
            onClick = { onDeleteSelected(onAction, menuExpanded) },
            enabled = deleteEnabled,
            label = deleteText
        )
    }

    /**
     * The menu is collapsed before the action is dispatched, so it is already closed when the
     * rename dialog appears. The save and delete handlers below keep the same two-step order.
     */
    private fun onRenameSelected(
        onAction: (CanvasEditorAction) -> Unit,
        menuExpanded: MutableState<Boolean>
    ) {
        BottomViewContent.setMenuExpanded(menuExpanded, false)
        onAction.invoke(CanvasEditorAction.ShowRenameDialog(true))
    }

    /**
     * Closes the menu and then asks the handler to save and leave in one action. No confirmation
     * dialog is requested from here.
     */
    private fun onSaveSelected(
        onAction: (CanvasEditorAction) -> Unit,
        menuExpanded: MutableState<Boolean>
    ) {
        BottomViewContent.setMenuExpanded(menuExpanded, false)
        onAction.invoke(CanvasEditorAction.SaveContentAndExit)
    }

    /**
     * Only asks for the delete confirmation dialog to be shown. No deletion is dispatched directly
     * from this handler.
     */
    private fun onDeleteSelected(
        onAction: (CanvasEditorAction) -> Unit,
        menuExpanded: MutableState<Boolean>
    ) {
        BottomViewContent.setMenuExpanded(menuExpanded, false)
        onAction.invoke(CanvasEditorAction.ShowDeleteDialog(true))
    }
}
