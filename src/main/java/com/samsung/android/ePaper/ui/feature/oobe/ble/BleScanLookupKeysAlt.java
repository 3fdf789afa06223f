package com.samsung.android.ePaper.ui.feature.oobe.ble;

/** Fully qualified class name used as a lookup key. */
public abstract class BleScanLookupKeysAlt {
    /**
     * Same string as BleScanLookupKeys.className; edit both together.
     */
    public static String className = "com.samsung.android.ePaper.ui.feature.oobe.ble.BleScannerViewModel";
}
