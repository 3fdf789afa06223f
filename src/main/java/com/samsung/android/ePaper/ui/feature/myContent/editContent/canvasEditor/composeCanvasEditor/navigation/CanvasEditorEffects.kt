/*
 * Carries out the canvas editor view model's one-shot events where a context, the photo picker and
 * navigation are at hand. cropImageMode and selectedPoint are state shared with the screen.
 * canvasEditorEffect sets cropImageMode to add mode when image picking starts and to update mode
 * when an image is selected. applyCropResult later reads it to decide whether a cropped bitmap
 * becomes a new image or replaces the selected one. So the mode must be set before the crop result
 * arrives.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.composeCanvasEditor.navigation

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.MutableState
import app.device.Orientation
import com.samsung.android.ePaper.domain.repository.content.model.ContentType
import com.samsung.android.ePaper.ui.common.dialog.CropImageMode
import com.samsung.android.ePaper.ui.feature.device.selectDevice.navigation.SelectDeviceRoute
import com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.composeCanvasEditor.CanvasEditorEvent
import com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.composeCanvasEditor.ComposeCanvasEditViewModel
import com.samsung.android.ePaper.ui.feature.myContent.selectContent.model.SelectedContent
import com.samsung.android.ePaper.ui.navigation.ItemClickHandler
import com.samsung.android.ePaper.ui.navigation.NavigationAction
import com.samsung.base.ext.saveBitmapToCache
import imagecrop.navigation.ImageCropRoute
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

/** What the crop screen stores under "CROP_RESULT_KEY": the orientation and the cropped bitmap. */
typealias CropResult = Pair<Orientation, Bitmap?>

/**
 * Puts a cropped image on the canvas: as a new image in CANVAS_ADD_MODE, else in place of the
 * selected image. The bitmap is first written to the cache so the canvas keeps a file path.
 */
@OptIn(ExperimentalUuidApi::class)
fun applyCropResult(
    viewModel: ComposeCanvasEditViewModel,
    cropResult: CropResult,
    context: Context,
    cropImageMode: MutableState<CropImageMode>,
) {
    // A null bitmap leaves the canvas unchanged.
    val bitmap = cropResult.second ?: return
    // The random id names the cache file as "<canvas id>_<id>". In add mode the same id becomes
    // the new image's id, so the file and the item share it.
    val id = Uuid.random()
    // If the bitmap cannot be saved (null uri), nothing is added or replaced.
    val uri: Uri = bitmap.saveBitmapToCache(
        context,
        CanvasEditorRoute.getChildImagePath(viewModel.uiState.value.canvasContent.id + "_" + id)
    ) ?: return
    // The canvas size is read here and handed to addImageContent with the new image.
    val state = viewModel.uiState.value
    // Any mode other than CANVAS_UPDATE_MODE adds a new image.
    if (cropImageMode.value == CropImageMode.CANVAS_UPDATE_MODE) {
        viewModel.replaceImageContent(bitmap, uri)
    } else {
        viewModel.addImageContent(id, uri, state.width, state.height)
    }
}

/** Carries out one effect of the canvas editor's view model. */
fun canvasEditorEffect(
    effect: CanvasEditorEvent,
    onReplaceToSelectDeviceScreen: ItemClickHandler<SelectDeviceRoute>,
    viewModel: ComposeCanvasEditViewModel,
    onNavigateUp: NavigationAction,
    context: Context,
    onNavigateToImageCropDialog: ItemClickHandler<ImageCropRoute>,
    pickMedia: ManagedActivityResultLauncher<PickVisualMediaRequest, Uri?>,
    cropImageMode: MutableState<CropImageMode>,
    selectedPoint: MutableState<Point?>,
) {
    when (effect) {
        is CanvasEditorEvent.OpenImagePicker, is CanvasEditorEvent.AddImageContent -> {
            // Add mode is set and selectedPoint cleared before the picker opens, so the crop that
            // follows adds an image rather than replacing one.
            cropImageMode.value = CropImageMode.CANVAS_ADD_MODE
            selectedPoint.value = null
            pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        }

        is CanvasEditorEvent.ImageSelected, is CanvasEditorEvent.UpdateImageContent -> {
            // This only records update mode for a later crop result; no picker is opened here.
            cropImageMode.value = CropImageMode.CANVAS_UPDATE_MODE
        }

        is CanvasEditorEvent.OpenCropScreen -> {
            // The ratio Point becomes an (x, y) pair for the crop route, and stays null when the
            // effect carries none.
            onNavigateToImageCropDialog(
                ImageCropRoute(
                    path = effect.imageUri,
                    mode = effect.cropMode,
                    ratio = effect.ratio?.let { it.x to it.y }
                )
            )
        }

        is CanvasEditorEvent.SaveResult -> {
            // A toast appears only for a failed save with a non-empty message. A successful save
            // shows nothing here.
            if (!effect.isSuccess && !effect.errorMessage.isNullOrEmpty()) {
                Toast.makeText(context, effect.errorMessage, Toast.LENGTH_SHORT).show()
            }
        }

        is CanvasEditorEvent.OnReplaceToSelectDeviceScreen -> {
            // Replaces this screen with device selection, passing the canvas as content by its id
            // and the CanvasContent type.
            onReplaceToSelectDeviceScreen(
                SelectDeviceRoute(
                    content = SelectedContent(id = effect.contentId, contentType = ContentType.CanvasContent)
                )
            )
        }

        is CanvasEditorEvent.NavigateBack -> {
            // With clearCache set, the view model deletes its cache files before the screen is
            // left. OnExit below does the same.
            if (effect.clearCache) {
                viewModel.deleteCacheFiles()
            }
            onNavigateUp()
        }

        is CanvasEditorEvent.OnExit -> {
            if (effect.clearCache) {
                viewModel.deleteCacheFiles()
            }
            onNavigateUp()
        }

        is CanvasEditorEvent.CloseEditor, is CanvasEditorEvent.OnExitAfterSaved -> onNavigateUp()
    }
}
