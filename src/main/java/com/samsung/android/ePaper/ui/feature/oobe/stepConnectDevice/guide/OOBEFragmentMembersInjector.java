/*
 * Static helper that assigns the given Navigator to the OOBEFragment's navigator field, with no
 * null check.
 */
package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.guide;

import com.samsung.android.ePaper.ui.navigation.Navigator;

public abstract class OOBEFragmentMembersInjector {
    public static void injectViewModelFactory(OOBEFragment instance, Navigator viewModelFactory) {
        instance.navigator = viewModelFactory;
    }
}
