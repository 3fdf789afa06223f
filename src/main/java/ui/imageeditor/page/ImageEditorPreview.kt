package ui.imageeditor.page

import androidx.compose.runtime.Composable
import button.AppIconButton
import button.appIconButtonColors
import com.samsung.android.ePaper.ui.feature.myContent.editContent.imageEditor.ImageEditorIntent
import com.samsung.android.ePaper.ui.feature.myContent.editContent.imageEditor.ShowConfirmToSaveDialogAction
import icon.ButtonIcon
import icons.R
import theme.AppTheme

@Composable
internal fun ImageEditorPreview(onIntent: (ImageEditorIntent) -> Unit) {
    AppIconButton(
        colors = appIconButtonColors().copy(
            contentColor = AppTheme.colors.contentPrimary,
        ),
        onClick = { onPreviewClicked(onIntent) },
        icon = ButtonIcon.Resource(R.drawable.ic_back),
    )
}

/**
 * The back icon does not leave the editor directly. It opens the exit confirm dialog, and that
 * dialog's callbacks in ImageEditorPage decide whether to exit.
 */
private fun onPreviewClicked(onIntent: (ImageEditorIntent) -> Unit) {
    onIntent(ShowConfirmToSaveDialogAction(true))
}
