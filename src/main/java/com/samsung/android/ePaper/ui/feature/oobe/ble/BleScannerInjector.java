/*
 * Hilt_BleScannerFragment.inject casts its generated component to this type and calls inject.
 */
package com.samsung.android.ePaper.ui.feature.oobe.ble;

public interface BleScannerInjector {
    void inject(BleScannerFragment bleScannerFragment);
}
