/*
 * Draws the whole image editor screen from an ImageEditorUiState and turns user actions into
 * intents passed to onIntent. Three dialogs sit above a Scaffold and are shown or hidden only by
 * the rename, confirm and delete flags in the state, so closing one means sending the matching
 * action with false. The top bar combines the title, a back button and the menu host, and the
 * bottom bar holds the image picker button. The body shows the image or a text hint, with a
 * loading overlay on top. The private helpers at the end group the intent sequences the dialogs
 * send.
 */
package ui.imageeditor.page

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import buttons.OneUiIconButton
import buttons.iconButtonColors
import coil3.compose.AsyncImage
import com.samsung.android.ePaper.ui.feature.myContent.contentDetail.uiComponent.DeleteContentDialog
import com.samsung.android.ePaper.ui.feature.myContent.editContent.imageEditor.DeleteImageContent
import com.samsung.android.ePaper.ui.feature.myContent.editContent.imageEditor.SaveContentAndExitAction
import com.samsung.android.ePaper.ui.feature.myContent.editContent.imageEditor.ExitWithoutSaveAction
import com.samsung.base.common.Marker as ImageEditorIntent
import com.samsung.android.ePaper.ui.feature.myContent.editContent.imageEditor.ImageEditorUiState
import com.samsung.android.ePaper.ui.feature.myContent.editContent.imageEditor.UpdateTitle
import com.samsung.android.ePaper.ui.feature.myContent.editContent.imageEditor.OpenPhotoPickerAction
import com.samsung.android.ePaper.ui.feature.myContent.editContent.imageEditor.ShowConfirmToSaveDialogAction
import com.samsung.android.ePaper.ui.feature.myContent.editContent.imageEditor.ShowDeleteDialogAction
import com.samsung.android.ePaper.ui.feature.myContent.editContent.imageEditor.ShowRenameDialogAction
import com.samsung.android.ePaper.ui.feature.myContent.editContent.playlistEditor.component.ExitConfirmDialog
import com.samsung.android.ePaper.ui.feature.myContent.uiComponent.RenameDialog
import com.samsung.uiComponent.components.EPaperLoadingPage
import icon.IconSource
import strings.R
import theme.AppTheme
import appbar.topAppBarSimple
import designsystem.R as DesignSystemR
import images.R as ImagesR

@Composable
fun ImageEditorPage(
    uiState: ImageEditorUiState,
    onIntent: (ImageEditorIntent) -> Unit,
) {
    // The first lambda only hides the dialog. The second forwards the entered name as UpdateTitle
    // and sends no hide action of its own.
    RenameDialog(
        uiState.showRenameDialog,
        uiState.content.contentName,
        { onCropRequested(onIntent) },
        { newName -> onIntent(UpdateTitle(newName)) },
    )

    // This dialog appears after the back button sends ShowConfirmToSaveDialogAction(true). Its
    // three callbacks, in order, just close it, close and exit without saving, and close then save
    // and exit.
    ExitConfirmDialog(
        uiState.showConfirmDialog,
        stringResource(R.string.exit_confirm_title),
        { onFilterRequested(onIntent) },
        { onDeleteRequested(onIntent) },
        { onResizeRequested(onIntent) },
    )

    // The first callback only hides the dialog. The second sends DeleteImageContent alone, and no
    // hide action is sent from here.
    DeleteContentDialog(
        uiState.showDeleteDialog,
        stringResource(R.string.delete_content_title),
        { onRotateRequested(onIntent) },
        { onFlipRequested(onIntent) },
    )

    // The top bar places ImageEditorTitle as the title, ImageEditorPreview (the back button) as
    // the navigation icon and ImageEditorMenuHost as the actions.
    Scaffold(
        modifier = Modifier,
        topBar = {
            topAppBarSimple(
                title = { ImageEditorTitle(uiState) },
                navigationIcon = { ImageEditorPreview(onIntent) },
                actions = { ImageEditorMenuHost(uiState, onIntent) },
            )
        },
        bottomBar = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 120.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Opens the photo picker. Like the overflow button and the done action, it is
                // disabled while loading.
                OneUiIconButton(
                    colors = iconButtonColors(
                        tint = AppTheme.colors.contentPrimary,
                    ),
                    enabled = !uiState.isLoading,
                    onClick = { onIntent(OpenPhotoPickerAction.INSTANCE) },
                    icon = IconSource.Resource(DesignSystemR.drawable.ic_select_image),
                )
                Spacer(modifier = Modifier.height(3.dp))
                Text(
                    text = stringResource(R.string.select_image),
                    style = MaterialTheme.typography.labelMedium.copy(
                        color = AppTheme.colors.contentPrimary,
                        fontSize = 11.sp,
                    ),
                )
            }
        },
        containerColor = AppTheme.colors.pageBackground,
    ) { paddingValues ->
        // Shows the image, or a hint when the content has no thumbnail yet
        if (uiState.content.imageContent != null) {
            // Shown whenever imageContent exists, even if its image is empty; the placeholder
            // painter appears while the model loads. FillHeight scales the picture to the
            // available height while keeping its aspect ratio, and the extra 8.dp sits inside the
            // scaffold padding.
            AsyncImage(
                model = uiState.content.imageContent.image,
                contentDescription = "",
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .padding(8.dp),
                placeholder = painterResource(ImagesR.drawable.img_placeholder),
                alignment = Alignment.Center,
                contentScale = ContentScale.FillHeight,
            )
        } else {
            // Reached only when imageContent is null.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = stringResource(R.string.no_image),
                    textAlign = TextAlign.Center,
                )
            }
        }
        // Emitted after the image or hint, so it is drawn over them while loading instead of
        // replacing them.
        if (uiState.isLoading) {
            EPaperLoadingPage()
        }
    }
}

/**
 * Hides the exit dialog and then exits without saving; both intents go out in this order on one
 * click.
 */
private fun onDeleteRequested(onIntent: (ImageEditorIntent) -> Unit) {
    onIntent(ShowConfirmToSaveDialogAction(false))
    onIntent(ExitWithoutSaveAction.INSTANCE)
}

/**
 * Same order as the helper above, but ends with SaveContentAndExitAction, the same intent the done
 * action in ImageEditorMenuHost sends.
 */
private fun onResizeRequested(onIntent: (ImageEditorIntent) -> Unit) {
    onIntent(ShowConfirmToSaveDialogAction(false))
    onIntent(SaveContentAndExitAction.INSTANCE)
}

/**
 * Only hides the exit dialog, leaving the editor open.
 */
private fun onFilterRequested(onIntent: (ImageEditorIntent) -> Unit) {
    onIntent(ShowConfirmToSaveDialogAction(false))
}

/**
 * Only hides the delete dialog.
 */
private fun onRotateRequested(onIntent: (ImageEditorIntent) -> Unit) {
    onIntent(ShowDeleteDialogAction(false))
}

/**
 * Sends the delete intent alone; the delete dialog flag is not cleared here.
 */
private fun onFlipRequested(onIntent: (ImageEditorIntent) -> Unit) {
    onIntent(DeleteImageContent.INSTANCE)
}

/**
 * Only hides the rename dialog.
 */
private fun onCropRequested(onIntent: (ImageEditorIntent) -> Unit) {
    onIntent(ShowRenameDialogAction(false))
}
