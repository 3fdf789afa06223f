/*
 * Registers the canvas editor destination and connects its screen to a Hilt-provided
 * ComposeCanvasEditViewModel. The destination renders ComposeCanvasEditPage from the view model's
 * state flow and sends user actions to processIntent. One-off effects from effectFlow go to
 * canvasEditorEffect, together with the navigation callbacks, the photo picker launcher and the
 * saveable crop settings. Picking an image sends an OpenCropScreen event built from those
 * settings. A crop result later stored in this back stack entry's saved state is applied to the
 * view model on a background dispatcher.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.composeCanvasEditor.navigation

import android.graphics.Point
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.samsung.android.ePaper.ui.common.dialog.CropImageMode
import com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.composeCanvasEditor.ComposeCanvasEditViewModel
import com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.composeCanvasEditor.CanvasEditorAction
import com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.composeCanvasEditor.CanvasEditorEvent
import com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.composeCanvasEditor.uiComponent.ComposeCanvasEditPage
import com.samsung.android.ePaper.util.extension.LaunchedEffectAndCollect
import com.samsung.android.ePaper.util.extension.getCurrentActivity
import com.samsung.android.ePaper.util.extension.getSavedValue
import androidx.compose.runtime.rememberCoroutineScope
import com.samsung.android.ePaper.ui.feature.device.selectDevice.navigation.SelectDeviceRoute
import com.samsung.android.ePaper.ui.navigation.ItemClickHandler
import com.samsung.android.ePaper.ui.navigation.NavigationAction
import imagecrop.navigation.ImageCropRoute
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.AppLogger as Logger

fun NavGraphBuilder.canvasEditorScreen(
    onNavigateUp: NavigationAction,
    onReplaceToSelectDeviceScreen: ItemClickHandler<SelectDeviceRoute>,
    onNavigateToImageCropDialog: ItemClickHandler<ImageCropRoute>
) {
    composable<CanvasEditorRoute> {
        val viewModel: ComposeCanvasEditViewModel = hiltViewModel()
        // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so
        // the page keeps its last state while in the background.
        val stateFlowViewState by viewModel.stateFlowView.collectAsStateWithLifecycle()
        val context = LocalContext.current
        val coroutineScope = rememberCoroutineScope()
        getCurrentActivity()

        // rememberSaveable keeps both values across recreation. The same holders go to
        // canvasEditorEffect and are read by the picker callback, so the callback uses whatever
        // mode and ratio they hold when the picker returns.
        val cropImageMode = rememberSaveable { mutableStateOf(CropImageMode.CANVAS_ADD_MODE) }
        val selectedPoint = rememberSaveable { mutableStateOf<Point?>(null) }

        // This is read from this back stack entry under CROP_RESULT_KEY on every recomposition,
        // and is null when nothing is stored there.
        val cropResult = it.getSavedValue<CropResult>("CROP_RESULT_KEY")

        // Keyed on cropResult, so this reruns only when the result changes. The work is launched
        // in the remembered scope on Dispatchers.Default, which keeps it off the main thread. It
        // also lets the work go on if the effect restarts, until this destination leaves
        // composition.
        LaunchedEffect(cropResult) {
            if (cropResult != null) {
                coroutineScope.launch(Dispatchers.Default) {
                    applyCropResult(viewModel, cropResult, context, cropImageMode)
                }
            }
        }

        // Registers a photo picker activity launcher for a single media item.
        val pickMedia =
            rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
                // Callback is invoked after the user selects a media item or closes the
                // photo picker.
                if (uri != null) {
                    Logger.log("PhotoPicker: Number of items selected: $uri")
                    // The URI is passed as a string, and ratio stays null unless selectedPoint has
                    // been set.
                    viewModel.sendEvent(
                        CanvasEditorEvent.OpenCropScreen(
                            imageUri = uri.toString(),
                            cropMode = cropImageMode.value,
                            ratio = selectedPoint.value
                        )
                    )
                } else {
                    Logger.log("PhotoPicker: No media selected")
                }
            }

        BackHandler {
            // Back presses here do not navigate up; they ask the view model to show the exit
            // dialog.
            viewModel.processIntent(CanvasEditorAction.ShowExitDialog(show = true))
        }
        // Collects effectFlow while this destination is composed and hands each effect over with
        // every callback and state holder it may use.
        viewModel.effectFlow.LaunchedEffectAndCollect {
            canvasEditorEffect(
                effect = it,
                onReplaceToSelectDeviceScreen = onReplaceToSelectDeviceScreen,
                viewModel = viewModel,
                onNavigateUp = onNavigateUp,
                context = context,
                onNavigateToImageCropDialog = onNavigateToImageCropDialog,
                pickMedia = pickMedia,
                cropImageMode = cropImageMode,
                selectedPoint = selectedPoint
            )
        }
        ComposeCanvasEditPage(
            state = stateFlowViewState, onAction = viewModel::processIntent
        )
    }
}
