/*
 * Reports the BLE feature as on: isEnabled always returns true.
 */
package com.samsung.android.ePaper.ui.feature.oobe.ble;

public abstract class BleEnabledFlag {
    public static boolean isEnabled() { return true; }
}
