/*
 * Holds the same fully qualified class name string as the matching AppCertificateListNames class.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceDetail.appCertificateList;

public abstract class AppCertificateListRoutes {

    public static String className = "com.samsung.android.ePaper.ui.feature.device.deviceDetail.appCertificateList.AppCertificateListViewModel";
}
