/*
 * Supplies the three entries of the editor's overflow menu. Each entry's handler first writes
 * false to the shared menu flag through setMenuVisible and then forwards exactly one intent, so
 * the menu closes whichever entry is chosen. Enabling is read from uiState on each recomposition.
 */
package ui.imageeditor.page

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.samsung.android.ePaper.ui.feature.myContent.editContent.imageEditor.PostContentAndExitAction
import com.samsung.base.common.Marker as ImageEditorIntent
import com.samsung.android.ePaper.ui.feature.myContent.editContent.imageEditor.ImageEditorUiState
import com.samsung.android.ePaper.ui.feature.myContent.editContent.imageEditor.ShowDeleteDialogAction
import com.samsung.android.ePaper.ui.feature.myContent.editContent.imageEditor.ShowRenameDialogAction
import app.appbar.menu.OneUiMenuItem
import strings.R

@Composable
internal fun ColumnScope.ImageEditorMenuItems(
    menuVisible: MutableState<Boolean>,
    uiState: ImageEditorUiState,
    onIntent: (ImageEditorIntent) -> Unit,
) {
    // Always enabled. It sends ShowRenameDialogAction(true), which ImageEditorPage turns into the
    // rename dialog through uiState.showRenameDialog.
    OneUiMenuItem(
        label = stringResource(R.string.rename),
        onClick = { onEditSelected(onIntent, menuVisible) }
    )

    // Enabled only when the image exists and is not empty. A null imageContent or null image
    // yields false through the == true check. Selecting it sends PostContentAndExitAction.
    OneUiMenuItem(
        label = stringResource(R.string.edit_content),
        enabled = uiState.content.imageContent?.image?.isNotEmpty() == true,
        onClick = { onDuplicateSelected(onIntent, menuVisible) }
    )

    // Enabled only in edit mode. It raises the delete confirmation with
    // ShowDeleteDialogAction(true) instead of deleting directly.
    OneUiMenuItem(
        label = stringResource(R.string.delete),
        enabled = uiState.isEditMode,
        onClick = { onShareSelected(onIntent, menuVisible) },
    )
}

private fun onEditSelected(onIntent: (ImageEditorIntent) -> Unit, menuVisible: MutableState<Boolean>) {
    setMenuVisible(menuVisible, false)
    onIntent(ShowRenameDialogAction(true))
}

private fun onDuplicateSelected(onIntent: (ImageEditorIntent) -> Unit, menuVisible: MutableState<Boolean>) {
    setMenuVisible(menuVisible, false)
    onIntent(PostContentAndExitAction.INSTANCE)
}

private fun onShareSelected(onIntent: (ImageEditorIntent) -> Unit, menuVisible: MutableState<Boolean>) {
    setMenuVisible(menuVisible, false)
    onIntent(ShowDeleteDialogAction(true))
}
