/*
 * Stores the fully qualified name of the certificate list view model class as a static string.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceDetail.appCertificateList;

public abstract class AppCertificateListNames {

    public static String className = "com.samsung.android.ePaper.ui.feature.device.deviceDetail.appCertificateList.AppCertificateListViewModel";
}
