/*
 * Adds the image render destination to a navigation graph. It collects the view model's state,
 * draws the page, and sends a picked image URI to the crop dialog route. When the crop dialog
 * leaves a result pair on this back stack entry, the cropped bitmap is written as a PNG into a
 * cache subfolder on the IO dispatcher. The new file's URI is then handed to the view model as the
 * original path.
 */
package com.samsung.android.ePaper.ui.feature.dorvaTro.mobileDevMenu.imageRender.navigation

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.core.net.toUri
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.samsung.android.ePaper.ui.common.dialog.CropImageMode
import com.samsung.android.ePaper.ui.feature.dorvaTro.mobileDevMenu.imageRender.ImageRenderIntent
import com.samsung.android.ePaper.ui.feature.dorvaTro.mobileDevMenu.imageRender.ImageRenderViewModel
import com.samsung.android.ePaper.ui.feature.dorvaTro.mobileDevMenu.imageRender.imageRenderPage
import com.samsung.android.ePaper.ui.feature.myContent.editContent.imageEditor.navigation.ImageEditorRoute
import com.samsung.android.ePaper.util.extension.getCurrentActivity
import com.samsung.android.ePaper.util.extension.getSavedValue
import com.samsung.uiComponent.ext.rememberUiCoroutineScope
import imagecrop.navigation.ImageCropRoute
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.device.Orientation

fun NavGraphBuilder.imageRenderScreen(
    onNavigateUp: () -> Unit,
    onNavigateToImageCropDialog: (ImageCropRoute) -> Unit,
) {
    // The destination is matched by the ImageRenderRoute type, so the route carries no arguments.
    composable<ImageRenderRoute> { backStackEntry: NavBackStackEntry ->
        val viewModel: ImageRenderViewModel = hiltViewModel()
        val uiState by viewModel.stateFlowView.collectAsStateWithLifecycle()

        val scope = rememberUiCoroutineScope()
        val context: Context  = LocalContext.current
        getCurrentActivity()

        // when image cropping is done
        val crop: Pair<Orientation, Bitmap?>? = backStackEntry.getSavedValue<Pair<Orientation, Bitmap?>>("CROP_RESULT_KEY")
        // Keyed on the saved crop value, so the effect runs again whenever a new result arrives; a
        // null value does nothing.
        LaunchedEffect(crop) {
            crop?.let { result ->
                scope.launch(Dispatchers.IO) {

                    (result.second as Bitmap?).let { bitmap ->
                        val savedBitmapUri = bitmap?.let { loadedBitmap ->
                            saveBitmapUri(
                                name = ImageEditorRoute.generateFileName(),
                                bitmap = loadedBitmap,
                                context = context
                            )
                        }
                        // If the bitmap is null or saving returns null, no intent is sent and the
                        // state keeps its previous path.
                        savedBitmapUri?.let { viewModel.handleIntent(ImageRenderIntent.SetOriginalPath(it.toString())) }
                    }
                }
            }
        }

        // Picking an image goes to the crop dialog in IMAGE_MODE; its result comes back through
        // CROP_RESULT_KEY above.
        imageRenderPage(
            uiState = uiState,
            onNavigateUp = onNavigateUp,
            onImageUriSelected = { uri ->
                onNavigateToImageCropDialog(ImageCropRoute(path = uri.toString(), mode = CropImageMode.IMAGE_MODE))
            },
            onIntent = viewModel::handleIntent,
        )
    }
}

fun saveBitmapUri(bitmap: Bitmap, name: String, context: Context): Uri? {
    return writeBitmapToCache(bitmap, name, context)
}

private fun writeBitmapToCache(bitmap: Bitmap, name: String, context: Context): Uri? {
    var output: FileOutputStream? = null
    // With a cacheDir of "/data/app/cache", a name of "a.png" gives the file
    // "/data/app/cache/dev_image_render/a.png".
    val cacheDirPath: String = context.cacheDir.path + "/dev_image_render"
    val resultFile = File(cacheDirPath, name)
    // The result of mkdirs is ignored; if the folder cannot be made, opening the stream throws and
    // the catch below handles it.
    resultFile.parentFile?.mkdirs()

    try {
        output = FileOutputStream(resultFile)
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output)
        output.flush()
        output.close()
        return resultFile.toUri()
    } catch (e: Exception)
    {
        e.printStackTrace()
        // The close is wrapped so that an error while closing cannot escape, and the function then
        // returns null.
        runCatching { output?.close() }
    }

    return null
}
