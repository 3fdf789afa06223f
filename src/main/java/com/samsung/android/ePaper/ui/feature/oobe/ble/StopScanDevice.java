package com.samsung.android.ePaper.ui.feature.oobe.ble;

import com.samsung.base.common.Marker;

/**
 * Asks the BLE scan page's view model to stop a running scan (the counterpart of StartScanDevice).
 */
public final class StopScanDevice implements Marker {
    public static final StopScanDevice instance = new StopScanDevice();

    private StopScanDevice() {
    }

    @Override
    public String toString() {
        return "StopScanDevice";
    }
}
