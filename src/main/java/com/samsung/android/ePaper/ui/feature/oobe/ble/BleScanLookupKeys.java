package com.samsung.android.ePaper.ui.feature.oobe.ble;

/** Fully qualified class name used as a lookup key. */
public abstract class BleScanLookupKeys {
    /**
     * Public and not final; the compiler never checks this string against a class.
     */
    public static String className = "com.samsung.android.ePaper.ui.feature.oobe.ble.BleScannerViewModel";
}
