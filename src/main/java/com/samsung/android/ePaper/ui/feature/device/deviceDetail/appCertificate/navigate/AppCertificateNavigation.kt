/*
 * Registers the navigation destination for AppCertificateRoute, which gets a Hilt view model and
 * draws the page from that model's state. It also sends the model's one-time effects to the
 * caller's navigation callback. User events go to processIntent, while back navigation and
 * snackbar dismissal are passed straight through.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceDetail.appCertificate.navigate

import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.appCertificate.AppCertificatePage
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.appCertificate.AppCertificateUiEffect
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.appCertificate.AppCertificateViewModel
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.appCertificateList.navigation.AppCertificateListRoute
import com.samsung.android.ePaper.util.extension.LaunchedEffectAndCollect

fun NavGraphBuilder.appCertificateScreen(
    onNavigateUp: () -> Unit,
    onNavigateToAppCertificateList: (AppCertificateListRoute) -> Unit,
) = composable<AppCertificateRoute> {
    val viewModel: AppCertificateViewModel = hiltViewModel()
    // The state is collected only while the lifecycle is at least started, so the page redraws
    // from the latest value when it becomes visible again.
    val uiState by viewModel.stateFlowView.collectAsStateWithLifecycle()

    viewModel.effectFlow.LaunchedEffectAndCollect { uiEffect ->
        when (uiEffect) {
            is AppCertificateUiEffect.NavigateToAppCertificateList -> {
                // The deviceId from the effect becomes the list route's argument, and the caller
                // performs the actual navigation.
                onNavigateToAppCertificateList(
                    AppCertificateListRoute(deviceId = uiEffect.deviceId)
                )
            }
        }
    }

    AppCertificatePage(
        uiState = uiState,
        onEvent = viewModel::processIntent,
        onNavigateUp = onNavigateUp,
        onDismissSnackBar = viewModel::dismissSnackbar,
    )
}
