/*
 * Registers the image editor destination in the navigation graph and connects it to its Hilt view
 * model. Crop results and a cancel flag come back as saved values on the back stack entry. A
 * cropped bitmap is written to the cache and handed to the view model as an added image, while a
 * cancel with no image yet leaves the screen. One-shot effects from the view model drive
 * navigation, toasts, the system photo picker and the crop dialog. A picked photo is turned back
 * into a crop effect, so control loops picker, crop, editor.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.imageEditor.navigation

import android.graphics.Bitmap
import android.widget.Toast

import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

import app.device.Orientation
import com.samsung.android.ePaper.domain.repository.content.model.ContentType
import com.samsung.android.ePaper.ui.common.dialog.CropImageMode
import com.samsung.android.ePaper.ui.feature.device.selectDevice.navigation.SelectDeviceRoute
import com.samsung.android.ePaper.ui.feature.myContent.editContent.imageEditor.AddImage
import com.samsung.android.ePaper.ui.feature.myContent.editContent.imageEditor.ImageEditorEvent
import com.samsung.android.ePaper.ui.feature.myContent.editContent.imageEditor.ImageEditorViewModel
import com.samsung.android.ePaper.ui.feature.myContent.editContent.imageEditor.ShowConfirmToSaveDialogAction
import com.samsung.android.ePaper.ui.feature.myContent.selectContent.model.SelectedContent
import ui.imageeditor.page.ImageEditorPage
import imagecrop.navigation.ImageCropRoute
import com.samsung.android.ePaper.ui.navigation.ItemClickHandler
import com.samsung.android.ePaper.ui.navigation.NavigationAction
import com.samsung.android.ePaper.util.extension.LaunchedEffectAndCollect
import com.samsung.android.ePaper.util.extension.getCurrentActivity
import com.samsung.android.ePaper.util.extension.getSavedValue
import logging.AppLogger
import com.samsung.base.ext.saveBitmapToCache
import androidx.compose.runtime.rememberCoroutineScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The three callbacks leave navigation itself to the caller; this function only decides when each
 * one fires.
 */
fun NavGraphBuilder.imageEditorScreen(
    onNavigateUp: NavigationAction,
    onReplaceToSelectDeviceScreen: ItemClickHandler<SelectDeviceRoute>,
    onNavigateToImageCropDialog: ItemClickHandler<ImageCropRoute>
) {
    composable<ImageEditorRoute> { navBackStackEntry ->
        val viewModel: ImageEditorViewModel = hiltViewModel()
        val stateFlowView by viewModel.stateFlowView.collectAsStateWithLifecycle()
        val context = LocalContext.current
        val coroutineScope = rememberCoroutineScope()
        getCurrentActivity()

        // Stays null until a pair of orientation and optional bitmap is stored under this key; the
        // bitmap half can be null even when a result exists.
        val cropResult = navBackStackEntry.getSavedValue<Pair<Orientation, Bitmap?>>("CROP_RESULT_KEY")
        val isCancel = navBackStackEntry.getSavedValue<Boolean>("CANCEL_ACTION_KEY")
        // Leave the editor when cropping was cancelled and no image is set yet
        LaunchedEffect(isCancel) {
            // The `== true` check means a null image content or null image never triggers
            // navigation; only an image that is present but empty does.
            if (viewModel.stateFlowView.value.content.imageContent?.image?.isEmpty() == true && isCancel == true) {
                onNavigateUp()
            }
        }
        LaunchedEffect(cropResult) {
            cropResult?.let {
                // Launched in the remembered composition scope on Dispatchers.Default, so the
                // bitmap is written to the cache off the main thread, and a new cropResult does
                // not cancel a save that is already running.
                coroutineScope.launch(Dispatchers.Default) {
                    viewModel.setLoadingVisible(true)
                    // Tracks whether AddImage was sent, so the loading indicator switched on above
                    // can be turned off when there is no bitmap or the cache save returns null.
                    var added = false
                    cropResult.second?.let { bitmap ->
                        bitmap.saveBitmapToCache(context, ImageEditorRoute.generateFileName())?.let { uri ->
                            viewModel.processIntent(
                                AddImage(
                                    orientation = cropResult.first,
                                    image = uri.toString()
                                )
                            )
                            added = true
                        }
                    }
                    // After a successful AddImage this block leaves the loading indicator on.
                    if (!added) viewModel.setLoadingVisible(false)
                }
            }
        }

        // Back presses never navigate directly here; they ask the view model to show the
        // confirm-to-save dialog.
        BackHandler {
            viewModel.processIntent(
                ShowConfirmToSaveDialogAction(
                    true
                )
            )
        }

        val pickMedia = rememberLauncherForActivityResult(
            ActivityResultContracts.PickVisualMedia()
        ) { uri ->
            if (uri != null) {
                // The logged value is the picked URI itself, not a count.
                AppLogger.log("PhotoPicker: Number of items selected: $uri")
                // A picked image is not added directly; it is first sent through the crop screen
                // by emitting the same effect the view model uses.
                viewModel.setEffect(
                    ImageEditorEvent.OpenCropScreen(
                        imageUri = uri.toString()
                    )
                )
            } else {
                AppLogger.log("PhotoPicker: No media selected")
                // Dismissing the picker while the editor holds an empty image leaves the screen
                // instead of showing a blank editor.
                if (viewModel.stateFlowView.value.content.imageContent?.image?.isEmpty() == true) {
                    onNavigateUp()
                }
            }
        }

        // Each one-shot effect is handled exactly once by this collector, unlike the state flow,
        // which is read as a whole on every recomposition.
        viewModel.effectFlow.LaunchedEffectAndCollect { effect ->
            when (effect) {
                is ImageEditorEvent.BackToPreviewScreen -> {
                    onNavigateUp()
                }

                is ImageEditorEvent.ErrorMessage -> {
                    Toast.makeText(context, effect.message, Toast.LENGTH_SHORT).show()
                }

                is ImageEditorEvent.PostContent -> {
                    // Goes to device selection with the saved content's id, always typed as image
                    // content.
                    onReplaceToSelectDeviceScreen(
                        SelectDeviceRoute(
                            content = SelectedContent(
                                id = effect.contentId,
                                contentType = ContentType.ImageContent
                            )
                        )
                    )
                }

                is ImageEditorEvent.OpenSinglePhotoPicker -> pickMedia.launch(
                    PickVisualMediaRequest(
                        ActivityResultContracts.PickVisualMedia.ImageOnly
                    )
                )

                is ImageEditorEvent.OpenCropScreen -> {
                    // The crop dialog gets the picked URI in image mode, and its outcome returns
                    // through the saved keys read above.
                    onNavigateToImageCropDialog(
                        ImageCropRoute(
                            path = effect.imageUri,
                            mode = CropImageMode.IMAGE_MODE
                        )
                    )
                }
            }
        }
        // The page only renders state and forwards intents; every side effect stays in this
        // composable.
        ImageEditorPage(
            uiState = stateFlowView,
            onIntent = viewModel::processIntent
        )
    }
}
