/*
 * Drives a developer image preview. Intents update the settings or the source path in the UI
 * state. Rendering evicts the old preview from Coil's caches, runs the helper on the default
 * dispatcher, then stores the new path or raises the error dialog. Preview files sit in a helper
 * folder that is deleted when the view model is cleared.
 */
package com.samsung.android.ePaper.ui.feature.dorvaTro.mobileDevMenu.imageRender

import android.content.Context
import androidx.lifecycle.viewModelScope
import coil3.SingletonImageLoader
import coil3.memory.MemoryCache
import com.samsung.android.ePaper.domain.repository.device.model.DevicePictureSettings
import com.samsung.android.ePaper.ui.common.helper.ImageRenderHelperImpl
import com.samsung.base.common.BaseViewModel
import com.samsung.base.common.Marker
import com.samsung.base.common.Payload
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger

class ImageRenderViewModel(
    private val ioDispatcher: CoroutineDispatcher,
    private val defaultDispatcher: CoroutineDispatcher,
    private val applicationContext: Context
) : BaseViewModel<ImageRenderUiState, Marker, Payload>() {

    /**
     * Renders into its own named folder, which clearPreview deletes.
     */
    private val imageRenderHelper = ImageRenderHelperImpl(applicationContext, "dev_image_render")

    override fun createInitialState(): ImageRenderUiState {
        return ImageRenderUiState()
    }

    override fun onViewClicked(viewId: Int) {
        // no-op
    }

    /**
     * SetPictureSettings only stores the settings and does not re-render, so a RenderPreview
     * intent is needed to see them. Markers that match no branch are ignored.
     */
    fun handleIntent(intent: Marker) {
        when (intent) {
            is ImageRenderIntent.SetPictureSettings -> updateUiState { copy(devicePictureSettings = intent.settings) }
            is ImageRenderIntent.RenderPreview -> renderPreviewImage()
            is ImageRenderIntent.SetOriginalPath -> {
                AppLogger.log("image uri: ${intent.path}")
                updateUiState { copy(originalPath = intent.path) }
                renderPreviewImage()
            }

            is ImageRenderIntent.Reset -> updateUiState { copy(showErrorDialog = false) }
        }
    }

    private fun renderPreviewImage() {
        viewModelScope.launch(ioDispatcher) {
            // Without a source path there is nothing to render, so the loading flag is never set.
            if (stateFlowView.value.originalPath.isEmpty()) return@launch
            updateUiState { copy(loading = true) }
            // Evicts the previous preview path from Coil's disk and memory caches, so an image
            // loaded at that path is not served stale.
            SingletonImageLoader.get(applicationContext).diskCache
                ?.remove(stateFlowView.value.bmpPreviewPath)
            SingletonImageLoader.get(applicationContext).memoryCache
                ?.remove(MemoryCache.Key(stateFlowView.value.bmpPreviewPath))

            // Rendering runs on the default dispatcher, while cache eviction stays on the IO one;
            // the elapsed time is logged.
            withContext(defaultDispatcher) {
                val startTime = System.currentTimeMillis()
                AppLogger.log("render image path: ${stateFlowView.value.originalPath}")
                val renderedImagePath = renderImage(
                    inputImagePath = stateFlowView.value.originalPath,
                    devicePictureSettings = stateFlowView.value.devicePictureSettings
                )
                AppLogger.log("render image result: $renderedImagePath")
                // On failure the previous preview path is kept, and only the error flag is set;
                // Reset clears it.
                if (renderedImagePath.isSuccess) {
                    updateUiState { copy(bmpPreviewPath = renderedImagePath.getOrThrow()) }
                } else {
                    updateUiState { copy(showErrorDialog = true) }
                }
                AppLogger.log("render image take: ${System.currentTimeMillis() - startTime} ms")
            }
            // Runs after either outcome, so loading ends false.
            updateUiState { copy(loading = false) }
        }
    }

    suspend fun renderImage(
        inputImagePath: String,
        devicePictureSettings: DevicePictureSettings
    ): Result<String> {
        return imageRenderHelper.renderPreview(
            inputImagePath = inputImagePath,
            devicePictureSettings = devicePictureSettings
        )
    }

    fun clearPreview() {
        imageRenderHelper.deletePreviewFolder()
    }

    /**
     * Deletes the preview folder when the view model is destroyed, so rendered files do not
     * remain.
     */
    override fun onCleared() {
        super.onCleared()
        clearPreview()
    }
}
