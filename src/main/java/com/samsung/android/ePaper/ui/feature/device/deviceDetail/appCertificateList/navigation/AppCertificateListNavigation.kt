/*
 * Registers the certificate list destination in a navigation graph; its screen gets a Hilt view
 * model, observes that model's state and sends page events to it, while back navigation goes to
 * the caller's callback.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceDetail.appCertificateList.navigation

import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.appCertificateList.AppCertificateListViewModel
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.appCertificateList.AppCertificatePage

fun NavGraphBuilder.appCertificateListScreen(
    onNavigateUp: () -> Unit,
) {
    composable<AppCertificateListRoute> {
        val viewModel =
            hiltViewModel<AppCertificateListViewModel>()

        // Collection pauses when the lifecycle drops below started, so state updates are not drawn
        // while off screen.
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()
        AppCertificatePage(
            uiState = uiState,
            onNavigateUp = onNavigateUp,
            onEvent = viewModel::processIntent
        )
    }
}
