/*
 * Holds the fully qualified TermAndPrivacyViewModel class name in a public, non-final static
 * string.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceSettings.termAndPrivacy;

public abstract class TermAndPrivacyLookup {
    public static String className = "com.samsung.android.ePaper.ui.feature.device.deviceSettings.termAndPrivacy.TermAndPrivacyViewModel";
}
