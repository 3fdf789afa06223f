/*
 * Public static string, reassignable by any code, that names the ScanQRViewModel class.
 */
package com.samsung.android.ePaper.ui.feature.oobe.scanQR;

public abstract class ScanQrFragmentClassNameHolder {
    public static String className = "com.samsung.android.ePaper.ui.feature.oobe.scanQR.ScanQRViewModel";
}
