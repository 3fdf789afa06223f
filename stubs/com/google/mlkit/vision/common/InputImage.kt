// Stand-in for ML Kit barcode scanning (com.google.mlkit, whose decoder is native and cannot run
// on the JVM): only the members the app calls, decoding QR codes with ZXing core.
package com.google.mlkit.vision.common

import android.media.Image

/**
 * A camera frame for the scanner: the luminance (Y) plane of a YUV_420_888 image, read when the
 * image is handed in, with the frame's rotation.
 */
class InputImage private constructor(
    val width: Int,
    val height: Int,
    val luminance: ByteArray,
    val rotationDegrees: Int,
) {
    companion object {
        @JvmStatic
        fun fromMediaImage(image: Image, rotationDegrees: Int): InputImage {
            val plane = image.planes[0]
            val buffer = plane.buffer.duplicate()
            val width = image.width
            val height = image.height
            val rowStride = plane.rowStride
            val pixelStride = plane.pixelStride
            val luminance = ByteArray(width * height)
            for (y in 0 until height) {
                for (x in 0 until width) {
                    luminance[y * width + x] = buffer.get(y * rowStride + x * pixelStride)
                }
            }
            return InputImage(width, height, luminance, rotationDegrees)
        }
    }
}
