package com.samsung.android.ePaper.ui.feature.oobe.scanQR

import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.runtime.DisposableEffectResult

/**
 * Unbinds every use case on the provider, including any bound elsewhere.
 */
class CameraBindingEffect(private val cameraProvider: ProcessCameraProvider) :
    DisposableEffectResult {
    override fun dispose() {
        cameraProvider.unbindAll() // Clean-up function for when the Composable leaves the screen
    }
}
