/*
 * Holds composable lambdas as values in a single object, so the connect page reuses the same
 * title, top bar and button-text instances. topBar passes topBarTitle into the simple app bar.
 * previewContent renders the page in its loading state with no-op callbacks.
 */
package com.samsung.android.ePaper.ui.feature.diagnostic.connectBLE

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import appbar.topAppBarSimple
import app.resources.ResourceIds
import com.samsung.android.ePaper.ui.feature.diagnostic.DiagnosticUiState

internal object ComposableSingletonsConnectBLEPageKt {
    val topBarTitle: @Composable () -> Unit = {
        Text(stringResource(ResourceIds.connectBleTitle))
    }

    val topBar: @Composable () -> Unit = {
        topAppBarSimple(title = topBarTitle)
    }

    /**
     * The RowScope receiver matches the content slot of Material3 buttons, which place their
     * children in a row.
     */
    val buttonContent: @Composable RowScope.() -> Unit = {
        Text(stringResource(ResourceIds.actionButtonText))
    }

    // Preview content for the connect page
    private val previewContent: @Composable () -> Unit = {
        ConnectBLEPage(
            DiagnosticUiState(isLoading = true),
            onEvent = {},
            onBack = {},
            navigateTo = {},
            exitDiagnostic = {}
        )
    }
}
