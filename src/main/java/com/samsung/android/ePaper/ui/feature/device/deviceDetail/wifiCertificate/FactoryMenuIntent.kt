package com.samsung.android.ePaper.ui.feature.device.deviceDetail.wifiCertificate

import com.samsung.base.common.Marker
import model.FileInfo

/**
 * What the Wi-Fi certificate page sends its view model.
 */
sealed interface FactoryMenuIntent : Marker {
    /** A certificate file was picked and read; it is to be installed on the display. */
    data class CertFileLoaded(val certificate: FileInfo) : FactoryMenuIntent
}
