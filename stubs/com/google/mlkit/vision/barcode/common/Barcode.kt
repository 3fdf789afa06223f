// Stand-in for ML Kit barcode scanning (com.google.mlkit, whose decoder is native and cannot run
// on the JVM): only the members the app calls, decoding QR codes with ZXing core.
package com.google.mlkit.vision.barcode.common

/**
 * One decoded code: its text as the scanner read it, and its format.
 */
class Barcode(val rawValue: String?, val format: Int) {
    companion object {
        const val FORMAT_QR_CODE = 256
    }
}
