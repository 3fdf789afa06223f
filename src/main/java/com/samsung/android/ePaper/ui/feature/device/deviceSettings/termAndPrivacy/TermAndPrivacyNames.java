/*
 * Holds the same TermAndPrivacyViewModel class name as TermAndPrivacyLookup, in a reassignable
 * static field.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceSettings.termAndPrivacy;

public abstract class TermAndPrivacyNames {
    public static String className = "com.samsung.android.ePaper.ui.feature.device.deviceSettings.termAndPrivacy.TermAndPrivacyViewModel";
}
