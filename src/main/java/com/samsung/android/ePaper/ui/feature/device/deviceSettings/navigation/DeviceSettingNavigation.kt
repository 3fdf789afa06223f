/*
 * Registers the device settings destination in a navigation graph and wires a Hilt-provided view
 * model to the settings page. The page sends user actions to the view model as intents. The view
 * model exposes its UI state as a flow, which is collected here with lifecycle awareness, and it
 * emits one-off effects that carry a device id. Each effect's id is wrapped in the matching route
 * and handed to a callback from the caller, so this code only turns effects into route objects and
 * leaves the navigation itself to the caller.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceSettings.navigation

import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.appCertificate.navigate.AppCertificateRoute
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.firmwareUpdate.navigation.FirmwareUpdateRoute
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.wifiCertificate.navigation.WifiCertificateRoute
import com.samsung.android.ePaper.ui.feature.device.deviceSettings.DeviceSettingPage
import com.samsung.android.ePaper.ui.feature.device.deviceSettings.DeviceSettingsEffect
import com.samsung.android.ePaper.ui.feature.device.deviceSettings.DeviceSettingsViewModel
import com.samsung.android.ePaper.ui.feature.device.deviceSettings.dateAndTime.navigate.DateAndTimeRoute
import com.samsung.android.ePaper.ui.feature.device.deviceSettings.network.navigation.ChangeNetworkRoute
import com.samsung.android.ePaper.ui.feature.device.deviceSettings.termAndPrivacy.navigation.TermAndPrivacyRoute
import com.samsung.android.ePaper.util.extension.LaunchedEffectAndCollect

/**
 * Each navigation callback receives a route that is already built; onNavigateUp is passed straight
 * to the page instead of being triggered by an effect.
 */
fun NavGraphBuilder.deviceSettingScreen(
    onNavigateUp: () -> Unit,
    onNavigateToDateAndTime: (DateAndTimeRoute) -> Unit,
    onNavigateToFirmwareUpdate: (FirmwareUpdateRoute) -> Unit,
    onNavigateToTermAndPrivacy: (TermAndPrivacyRoute) -> Unit,
    onNavigateToAppCertificate: (AppCertificateRoute) -> Unit,
    onNavigateToWifiCertificate: (WifiCertificateRoute) -> Unit,
    onNavigateToChangeNetwork: (ChangeNetworkRoute) -> Unit
) {
    composable<DeviceSettingRoute> {
        // The view model is scoped to this back stack entry, so returning from a sub-screen reuses
        // the same instance and its state.
        val viewModel = hiltViewModel<DeviceSettingsViewModel>()
        // Collection pauses while the lifecycle is below STARTED, so state changes made in the
        // background are picked up on return.
        val state by viewModel.stateFlowView.collectAsStateWithLifecycle()
        // Effects are consumed here rather than kept in state; each branch shown takes the
        // effect's deviceId, for example builds DateAndTimeRoute(deviceId) for a DateAndTime
        // effect, and calls the matching callback.
        LaunchedEffectAndCollect(viewModel.effectFlow) { event ->
            when (event) {
                is DeviceSettingsEffect.DateAndTime -> {
                    onNavigateToDateAndTime(
                        DateAndTimeRoute(event.deviceId)
                    )
                }

                is DeviceSettingsEffect.ChangeNetwork -> {
                    onNavigateToChangeNetwork(
                        ChangeNetworkRoute(event.deviceId)
                    )
                }

                is DeviceSettingsEffect.FirmwareUpdate -> {
                    onNavigateToFirmwareUpdate(
                        FirmwareUpdateRoute(event.deviceId)
                    )
                }

                is DeviceSettingsEffect.TermAndPrivacy -> {
                    onNavigateToTermAndPrivacy(
                        TermAndPrivacyRoute(event.deviceId)
                    )
                }

                is DeviceSettingsEffect.AppCertificate -> {
                    onNavigateToAppCertificate(
                        AppCertificateRoute(event.deviceId)
                    )
                }

                is DeviceSettingsEffect.WifiCertificate -> {
                    onNavigateToWifiCertificate(
                        WifiCertificateRoute(event.deviceId)
                    )
                }
            }
        }
        // uiState is passed as a lambda so the state is read inside the page, and only the parts
        // of the page that read it recompose when it changes.
        DeviceSettingPage(
            uiState = { state },
            onNavigateUp = onNavigateUp,
            onEvent = {
                viewModel.processIntent(it)
            }
        )
    }
}
