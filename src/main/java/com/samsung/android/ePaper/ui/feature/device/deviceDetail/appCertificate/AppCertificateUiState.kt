/*
 * Holds the page's pending snackbar message and sleep flag; the flag disables its list items.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceDetail.appCertificate

import com.samsung.base.common.Event
import snackbar.message.SnackbarMessage

data class AppCertificateUiState(
    val snackbarMessage: SnackbarMessage? = null,
    val isSleep: Boolean = false
) : Event
