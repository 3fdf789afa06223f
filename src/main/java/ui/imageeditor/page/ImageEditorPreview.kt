/*
 * Draws the top bar's back button. Tapping it does not exit directly; it asks for the exit
 * confirmation dialog that ImageEditorPage shows.
 */
package ui.imageeditor.page

import androidx.compose.runtime.Composable
import buttons.OneUiIconButton
import buttons.iconButtonColors
import com.samsung.base.common.Marker as ImageEditorIntent
import com.samsung.android.ePaper.ui.feature.myContent.editContent.imageEditor.ShowConfirmToSaveDialogAction
import icon.IconSource
import icons.R
import theme.AppTheme

@Composable
internal fun ImageEditorPreview(onIntent: (ImageEditorIntent) -> Unit) {
    OneUiIconButton(
        colors = iconButtonColors(
            tint = AppTheme.colors.contentPrimary,
        ),
        onClick = { onPreviewClicked(onIntent) },
        icon = IconSource.Resource(R.drawable.ic_back),
    )
}

/**
 * Setting the confirm flag to true is what makes ExitConfirmDialog appear.
 */
private fun onPreviewClicked(onIntent: (ImageEditorIntent) -> Unit) {
    onIntent(ShowConfirmToSaveDialogAction(true))
}
