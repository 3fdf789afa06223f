/*
 * Writes the given Navigator into a BleScannerFragment's navigator field. A null is stored
 * unchanged.
 */
package com.samsung.android.ePaper.ui.feature.oobe.ble;

import com.samsung.android.ePaper.ui.navigation.Navigator;

public abstract class BleScannerFragmentFieldInjector {
    public static void injectField(BleScannerFragment instance, Navigator navigator) {
        instance.navigator = navigator;
    }
}
