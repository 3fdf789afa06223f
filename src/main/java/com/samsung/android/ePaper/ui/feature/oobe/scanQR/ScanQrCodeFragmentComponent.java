/*
 * Declares the one inject method that Hilt_ScanQrCodeFragment reaches through its component cast.
 */
package com.samsung.android.ePaper.ui.feature.oobe.scanQR;

public interface ScanQrCodeFragmentComponent {
    void inject(ScanQrCodeFragment fragment);
}
