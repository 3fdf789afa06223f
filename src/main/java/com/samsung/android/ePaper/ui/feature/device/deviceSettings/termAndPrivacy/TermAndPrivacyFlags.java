/*
 * Holds one static check that unconditionally returns true.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceSettings.termAndPrivacy;

public abstract class TermAndPrivacyFlags {
    public static boolean isTermAndPrivacyEnabled() {
        return true;
    }
}
