/*
 * Stores the fully qualified name of the Wi-Fi certificate view model as a static string.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceDetail.wifiCertificate;

public abstract class WifiCertificateNames {

    public static String className = "com.samsung.android.ePaper.ui.feature.device.deviceDetail.wifiCertificate.WifiCertificateViewModel";
}
