/*
 * isEnabled takes no input and always returns true.
 */
package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.guide;

public abstract class OOBEFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
