/*
 * Holds the same fully qualified class name string as the matching Names class.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceDetail.appCertificate;

public abstract class AppCertificateRoutes {

    public static String className = "com.samsung.android.ePaper.ui.feature.device.deviceDetail.appCertificate.AppCertificateViewModel";
}
