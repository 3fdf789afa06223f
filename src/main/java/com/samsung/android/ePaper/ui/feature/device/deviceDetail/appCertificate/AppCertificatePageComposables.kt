/*
 * Holds ready-made composable lambdas for the app certificate screen. One shows the localized
 * certificate title in the top bar, and one wraps each SnackbarData in OneUiSnackbar. A private
 * one renders AppCertificatePage.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceDetail.appCertificate

import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.samsung.core_ui.widgets.snackbar.OneUiSnackbar
import app.resources.ResourceIds

object AppCertificatePageComposables {

    val topBarIconLambda: @Composable () -> Unit = {
        Text(text = stringResource(ResourceIds.app_certificate_title))
    }

    val snackbarLambda: @Composable (SnackbarData) -> Unit = {
        OneUiSnackbar(it)
    }

    /**
     * Every callback here is empty, so navigation, events and snackbar dismissal raised by the
     * page have no effect.
     */
    private val actionsLambda: @Composable () -> Unit = {
        AppCertificatePage(
            onNavigateUp = {},
            onEvent = {},
            onDismissSnackBar = {}
        )
    }


}
