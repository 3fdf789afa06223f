/*
 * Holds the fully qualified ScanQRViewModel class name in a public static field that is not final.
 */
package com.samsung.android.ePaper.ui.feature.oobe.scanQR;

public abstract class ScanQrFragmentClassNameAltHolder {
    public static String className = "com.samsung.android.ePaper.ui.feature.oobe.scanQR.ScanQRViewModel";
}
