/*
 * Reports whether this feature is on; isEnabled returns true unconditionally.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceDetail.wifiCertificate;

public abstract class WifiCertificateFlags {
    public static boolean isEnabled() {
        return true;
    }
}
