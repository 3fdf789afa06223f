/*
 * Produces a preview of an image as a device would show it. renderPreviewImage first raises the
 * loading flag and waits for the device's settings from the repository on the IO dispatcher. It
 * then stores the original path and background colour in the UI state. Next it renders the preview
 * through the render helper on the default dispatcher and stores the resulting path. The helper's
 * preview folder is deleted by release, which onCleared calls when the view model is discarded.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.imagePreview

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.samsung.android.ePaper.domain.repository.device.model.DevicePictureSettings
import com.samsung.android.ePaper.domain.repository.device.model.DeviceSetting
import com.samsung.android.ePaper.ui.common.helper.ImageRenderHelperImpl
import com.samsung.base.common.BaseViewModel
import com.samsung.base.common.Marker
import com.samsung.base.common.Payload
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger
import repository.DeviceRepository
import result.UiState

class ImagePreviewViewModel(
    private val deviceRepository: DeviceRepository,
    private val ioDispatcher: CoroutineDispatcher,
    private val defaultDispatcher: CoroutineDispatcher,
    private val applicationContext: Context
) : BaseViewModel<ImagePreviewUiState, Marker, Payload>() {

    /**
     * Built from the application context and shared by renderImage and release, so rendering and
     * cleanup act on the same helper.
     */
    private val imageRenderHelper = ImageRenderHelperImpl(applicationContext)
    override fun onViewClicked(viewId: Int) {}

    override fun createInitialState(): ImagePreviewUiState {
        return ImagePreviewUiState()
    }

    fun release() {
        imageRenderHelper.deletePreviewFolder()
    }

    /**
     * Passes the request straight to the helper and returns its Result unchanged;
     * renderPreviewImage stores the success value as the preview image path.
     */
    suspend fun renderImage(
        inputImagePath: String,
        devicePictureSettings: DevicePictureSettings
    ): Result<String> {
        return imageRenderHelper.renderPreview(
            inputImagePath = inputImagePath,
            devicePictureSettings = devicePictureSettings
        )
    }

    fun renderPreviewImage(deviceId: String, imagePath: String) {
        viewModelScope.launch(ioDispatcher) {
            updateState {
                it.copy(loading = true)
            }
            // Wait for the first settled (success or error) device setting result
            val deviceState = deviceRepository.getDeviceSettingByDeviceId(deviceId)
                .first { it is UiState.SuccessState || it is UiState.ErrorState }
            // An ErrorState goes to the else branch, so the stored image paths and colour stay as
            // before and only loading is reset.
            if (deviceState is UiState.SuccessState) {
                val deviceSetting = deviceState.data as DeviceSetting
                AppLogger.log("images: $imagePath")
                // Original path and background colour are published before rendering starts, so
                // the UI can show them while the preview is still being produced.
                updateState {
                    it.copy(
                        imagePreviewState = it.imagePreviewState.copy(
                            originalImagePath = imagePath,
                            backgroundColor = deviceSetting.backgroundColor.argb
                        )
                    )
                }
                // Rendering switches to the default dispatcher; the block measures its own
                // duration in milliseconds for the log.
                withContext(defaultDispatcher) {
                    val startTime = System.currentTimeMillis()
                    val renderResult = renderImage(
                        imagePath,
                        deviceSetting.devicePictureSettings
                    )
                    // On a failed render previewImagePath keeps its previous value.
                    if (renderResult.isSuccess) {
                        updateState {
                            it.copy(
                                imagePreviewState = it.imagePreviewState.copy(previewImagePath = renderResult.getOrNull()!!)
                            )
                        }
                    }
                    val time = System.currentTimeMillis() - startTime
                    AppLogger.log("render image take: $time ms")
                    time
                }
            } else {
                AppLogger.log("device not found")
            }
            // Reached after both branches, so loading goes back to false whether or not the device
            // settings arrived.
            updateState {
                it.copy(loading = false)
            }
        }
    }

    /**
     * Calling release here removes the preview folder together with this view model.
     */
    override fun onCleared() {
        super.onCleared()
        this.release()
    }
}
