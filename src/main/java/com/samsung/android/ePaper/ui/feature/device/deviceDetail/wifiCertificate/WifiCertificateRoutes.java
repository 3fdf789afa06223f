/*
 * Holds the same fully qualified class name string as the matching WifiCertificateNames class.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceDetail.wifiCertificate;

public abstract class WifiCertificateRoutes {

    public static String className = "com.samsung.android.ePaper.ui.feature.device.deviceDetail.wifiCertificate.WifiCertificateViewModel";
}
