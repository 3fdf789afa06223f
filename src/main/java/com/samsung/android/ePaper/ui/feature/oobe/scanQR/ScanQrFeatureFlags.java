/*
 * isEnabled has no condition and always returns true.
 */
package com.samsung.android.ePaper.ui.feature.oobe.scanQR;

public abstract class ScanQrFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
