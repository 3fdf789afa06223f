package com.samsung.android.ePaper.ui.feature.device.deviceDetail.wifiCertificate

import com.samsung.base.common.Event
import snackbar.message.SnackbarMessage

/**
 * Represents the state of the Wi-Fi certificate management screen.
 */
data class WifiCertificateUiState(
    val snackbarMessage: SnackbarMessage? = null
) : Event
