/*
 * Registers the Wi-Fi certificate screen in a navigation graph, wiring the page's state to its
 * view model's state flow, page events to processIntent, snackbar dismissal to dismissSnackbar,
 * and back navigation to the caller.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceDetail.wifiCertificate.navigation

import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.wifiCertificate.WifiCertificatePage
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.wifiCertificate.WifiCertificateViewModel

fun NavGraphBuilder.wifiCertificateScreen(
    onNavigateUp: () -> Unit
) {
    composable<WifiCertificateRoute> {
        val viewModel: WifiCertificateViewModel = hiltViewModel()
        // Collects only while the lifecycle is at least STARTED, and recomposes the page on each
        // new state.
        val uiState by viewModel.stateFlowView.collectAsStateWithLifecycle()
        WifiCertificatePage(
            state = uiState,
            onNavigateUp = onNavigateUp,
            onEvent = viewModel::processIntent,
            onDismissSnackBar = viewModel::dismissSnackbar
        )
    }
}
