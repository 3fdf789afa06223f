/*
 * Feeds CameraX analysis frames to an ML Kit scanner limited to QR codes and passes each decoded
 * raw string to the callback. analyze starts an asynchronous scan per frame. The success listener
 * forwards the results, and the failure listener only logs. The completion listener closes the
 * frame afterwards in both cases, and CameraX delivers no further frames to an analyzer until it
 * closes the current one.
 */
package com.samsung.android.ePaper.ui.feature.oobe.scanQR

import android.media.Image
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import logging.AppLogger

class ScanQrCodeAnalyzer(private val callback: (String) -> Unit) : ImageAnalysis.Analyzer {

    private val scanner = BarcodeScanning.getClient(
        BarcodeScannerOptions.Builder()
            .setBarcodeFormats(Barcode.FORMAT_QR_CODE)
            .build(),
    )

    /**
     * Frames whose proxy holds no media image are skipped without scanning.
     */
    override fun analyze(imageProxy: ImageProxy) {
        val mediaImage = imageProxy.image
        if (mediaImage != null) {
            val image: InputImage = InputImage.fromMediaImage(
                mediaImage,
                imageProxy.imageInfo.rotationDegrees,
            )
            scanner
                .process(image)
                .addOnSuccessListener { barcodes -> analyzeResults(barcodes) }
                .addOnFailureListener { it -> logAnalysisError(it) }
                .addOnCompleteListener { closeImageAndProxy(mediaImage, imageProxy) }
        }
    }

    /**
     * One frame can hold several codes, so the callback may fire more than once per frame, and
     * once for every frame that shows the same code.
     */
    private fun analyzeResults(barcodes: MutableList<Barcode>) {
        if (barcodes.isNotEmpty()) {
            barcodes.forEach { barcode ->
                val rawValue = barcode.rawValue
                // Logs only whether a value exists, never the value itself.
                AppLogger.debug("analyze rawValue present: ${rawValue != null}")
                if (rawValue != null) {
                    callback.invoke(rawValue)
                }
            }
        }
    }

    private fun logAnalysisError(it: Exception) {
        AppLogger.error("analyze: ${it.message}")
    }

    private fun closeImageAndProxy(image: Image, imageProxy: ImageProxy) {
        image.close()
        imageProxy.close()
    }
}
