/*
 * Holds composable lambdas as object-level values, so each is created once and reused; one shows
 * the certificate list's label text from a string resource.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceDetail.appCertificateList

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import kotlinx.collections.immutable.persistentListOf
import app.resources.ResourceIds

internal object AppCertificateListSingletons {
    val iconContentLambda: @Composable () -> Unit = {
        Text(text = stringResource(ResourceIds.appCertificateListText))
    }

    /**
     * Draws the page with two fixed sample certificates; back navigation and events are ignored.
     */
    private val previewLambda: @Composable () -> Unit = {
        AppCertificatePage(
            uiState = AppCertListUiState(
                persistentListOf(
                    Certificate("Cert 1", "Cert 1 desc"),
                    Certificate("Cert 2", "Cert 2 desc")
                )
            ),
            onNavigateUp = {},
            onEvent = {}
        )
    }
}
