package com.samsung.android.ePaper.ui.feature.device.deviceDetail.appCertificate

import com.samsung.base.common.Marker
import model.FileInfo

/**
 * What the app certificate page sends its view model.
 */
sealed interface AppCertificate : Marker {
    /** The installed certificates item was tapped: open their list. */
    data object Clicked : AppCertificate

    /** A certificate file was picked and read; it is to be installed on the display. */
    data class CertFileLoaded(val device: FileInfo) : AppCertificate
}

/**
 * What the app certificate view model asks its screen to do.
 */
sealed interface AppCertificateUiEffect {
    data class NavigateToAppCertificateList(val deviceId: String) : AppCertificateUiEffect
}
