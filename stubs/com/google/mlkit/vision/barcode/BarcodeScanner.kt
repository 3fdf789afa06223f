// Stand-in for ML Kit barcode scanning (com.google.mlkit, whose decoder is native and cannot run
// on the JVM): only the members the app calls, decoding QR codes with ZXing core.
package com.google.mlkit.vision.barcode

import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.NotFoundException
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader

/**
 * Decodes the QR code of a frame with ZXing. A frame without a code gives an empty list, as ML
 * Kit does; only QR codes are looked for (the only format the app asks for).
 */
class BarcodeScanner internal constructor(private val options: BarcodeScannerOptions) {

    fun process(image: InputImage): Task<MutableList<Barcode>> {
        if (options.barcodeFormats and Barcode.FORMAT_QR_CODE == 0) {
            return Task.forResult(mutableListOf())
        }
        return try {
            val source = PlanarYUVLuminanceSource(
                image.luminance, image.width, image.height, 0, 0, image.width, image.height, false
            )
            val result = QRCodeReader().decode(
                BinaryBitmap(HybridBinarizer(source)),
                mapOf(DecodeHintType.POSSIBLE_FORMATS to listOf(BarcodeFormat.QR_CODE))
            )
            Task.forResult(mutableListOf(Barcode(result.text, Barcode.FORMAT_QR_CODE)))
        } catch (e: NotFoundException) {
            Task.forResult(mutableListOf())
        } catch (e: Exception) {
            Task.forException(e)
        }
    }

    fun close() {}
}
