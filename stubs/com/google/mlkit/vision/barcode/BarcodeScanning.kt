// Stand-in for ML Kit barcode scanning (com.google.mlkit, whose decoder is native and cannot run
// on the JVM): only the members the app calls, decoding QR codes with ZXing core.
package com.google.mlkit.vision.barcode

object BarcodeScanning {
    @JvmStatic
    fun getClient(options: BarcodeScannerOptions): BarcodeScanner = BarcodeScanner(options)
}
