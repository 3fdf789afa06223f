/*
 * Reports whether this feature is on; isEnabled returns true unconditionally.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceDetail.appCertificate;

public abstract class AppCertificateFlags {
    public static boolean isEnabled() {
        return true;
    }
}
