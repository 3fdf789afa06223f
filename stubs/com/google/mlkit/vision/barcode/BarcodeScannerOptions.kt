// Stand-in for ML Kit barcode scanning (com.google.mlkit, whose decoder is native and cannot run
// on the JVM): only the members the app calls, decoding QR codes with ZXing core.
package com.google.mlkit.vision.barcode

/**
 * The formats a scanner looks for (a bit set of Barcode.FORMAT_* values).
 */
class BarcodeScannerOptions private constructor(val barcodeFormats: Int) {
    class Builder {
        private var formats = 0

        fun setBarcodeFormats(format: Int, vararg moreFormats: Int): Builder {
            formats = moreFormats.fold(format) { all, next -> all or next }
            return this
        }

        fun build(): BarcodeScannerOptions = BarcodeScannerOptions(formats)
    }
}
