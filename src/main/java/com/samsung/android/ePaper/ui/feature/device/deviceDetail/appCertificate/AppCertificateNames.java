/*
 * Stores the fully qualified name of the certificate view model class as a static string.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceDetail.appCertificate;

public abstract class AppCertificateNames {

    public static String className = "com.samsung.android.ePaper.ui.feature.device.deviceDetail.appCertificate.AppCertificateViewModel";
}
