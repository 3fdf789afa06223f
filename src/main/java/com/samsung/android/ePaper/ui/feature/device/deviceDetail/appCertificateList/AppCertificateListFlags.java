/*
 * Reports whether this feature is on; isEnabled returns true unconditionally.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceDetail.appCertificateList;

public abstract class AppCertificateListFlags {
    public static boolean isEnabled() {
        return true;
    }
}
