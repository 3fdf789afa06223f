/*
 * Holds composable lambdas for WifiCertificatePage: a large-title text, a snackbar renderer, and a
 * private preview of the page with empty callbacks.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceDetail.wifiCertificate

import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.samsung.core_ui.widgets.snackbar.OneUiSnackbar
import app.resources.ResourceIds

/**
 * Composable slots used by [WifiCertificatePage].
 */
object DeleteDialogLambdas {

    /**
     * Reads the title from ResourceIds each time it composes, so it follows the current locale.
     */
    val selectContentTextSlot: @Composable () -> Unit = {
        Text(text = stringResource(ResourceIds.wifiCertificatePageTitle))
    }

    // The page with no-op callbacks.
    private val containedButtonLabelTwo: @Composable () -> Unit = {
        WifiCertificatePage(
            onNavigateUp = {},
            onEvent = {},
            onDismissSnackBar = {}
        )
    }

    /**
     * Gives every snackbar shown by the page's SnackbarHost the OneUiSnackbar look.
     */
    val containedButtonLabelOne: @Composable (SnackbarData) -> Unit = {
        OneUiSnackbar(it)
    }
}
