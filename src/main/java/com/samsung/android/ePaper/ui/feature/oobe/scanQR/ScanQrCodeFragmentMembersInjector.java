/*
 * Static helper that stores the given Navigator in the fragment's navigator field, with no null
 * check.
 */
package com.samsung.android.ePaper.ui.feature.oobe.scanQR;

import com.samsung.android.ePaper.ui.navigation.Navigator;

public abstract class ScanQrCodeFragmentMembersInjector {
    public static void injectViewModelFactory(ScanQrCodeFragment instance, Navigator viewModelFactory) {
        instance.navigator = viewModelFactory;
    }
}
