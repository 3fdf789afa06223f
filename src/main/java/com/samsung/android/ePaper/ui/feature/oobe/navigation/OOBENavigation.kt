/*
 * Builds the onboarding flow as a nested navigation graph that opens on the QR scan screen.
 * Callers add the screens through the nestedGraphs builder. Each screen gets its own Hilt view
 * model, collects that model's state in a lifecycle-aware way and passes it, with callbacks, to a
 * page composable. Moves between screens go through lambdas supplied by the caller. The main
 * onboarding screen leaves the flow by storing an IS_ADD_DEVICE flag and popping back to the
 * device list.
 */
package com.samsung.android.ePaper.ui.feature.oobe.navigation

import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation

import com.samsung.android.ePaper.ui.feature.device.deviceList.navigation.DeviceListRoute
import com.samsung.android.ePaper.ui.feature.oobe.ble.BleScanPage
import com.samsung.android.ePaper.ui.feature.oobe.ble.BleScannerViewModel
import com.samsung.android.ePaper.ui.feature.oobe.scanQR.ScanQRViewModel
import com.samsung.android.ePaper.ui.feature.oobe.scanQR.ScanQrPage
import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.guide.GoToHomeScreen
import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.guide.OOBEPage
import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.guide.OOBEViewModel
import com.samsung.android.ePaper.util.extension.LaunchedEffectAndCollect
import com.samsung.android.ePaper.util.extension.setSavedValue

import logging.AppLogger

fun NavGraphBuilder.mainOOBEScreen(navController: NavHostController, onNavigateToPresetSetting: (String) -> Unit) = composable<MainOOBERoute> {
    val oobeViewModel = hiltViewModel<OOBEViewModel>()
    val oobeViewState by oobeViewModel.stateFlowView.collectAsStateWithLifecycle()

    // Only GoToHomeScreen effects are handled here, and every other effect is ignored.
    oobeViewModel.effectFlow.LaunchedEffectAndCollect { effect ->
        when (effect) {
            is GoToHomeScreen -> {
                navController.setSavedValue("IS_ADD_DEVICE", effect.isAddDevice)
                // With inclusive set to false, the device list stays on the back stack and every
                // onboarding entry above it is removed. If the device list is not on the stack,
                // nothing is popped.
                navController.popBackStack(DeviceListRoute, inclusive = false)
            }

            else -> Unit
        }
    }

    OOBEPage(
        enabled = oobeViewModel.isBleAvailable(),
        state = oobeViewState,
        onNavigateToPresetSetting = onNavigateToPresetSetting,
        onFlagChanged = {isAddDevice ->
            AppLogger.logger.log("onExitOOBE")
            navController.setSavedValue("IS_ADD_DEVICE", isAddDevice)
            navController.popBackStack(DeviceListRoute, inclusive = false)
        },
        onEventOOBE = oobeViewModel::processIntent
    )
}

fun NavGraphBuilder.oobeGraph(
    nestedGraphs: NavGraphBuilder.() -> Unit
) {
    // Entering the graph shows ScanQrCodeRoute first, so nestedGraphs must register a destination
    // for it.
    navigation<OOBENavGraphRoute>(startDestination = ScanQrCodeRoute) {
        nestedGraphs()
    }
}

/**
 * A device click hands the caller a MainOOBERoute, which the caller uses to move to the main
 * onboarding screen.
 */
fun NavGraphBuilder.scanBLEScreen(navigateUp: () -> Unit, navigateToMainOOBEScreen: (MainOOBERoute) -> Unit) = composable<ScanBLERoute> {
    val bleViewModel = hiltViewModel<BleScannerViewModel>()
    val bleViewState by bleViewModel.stateFlowView.collectAsStateWithLifecycle()
    BleScanPage(
        bluetoothEnabled = bleViewModel.isBleAvailable,
        state = bleViewState,
        onBack = navigateUp,
        onDeviceClick = navigateToMainOOBEScreen,
        onEvent = bleViewModel::processIntent
    )
}

/**
 * From the QR scanner, the user can go on to the BLE scan or straight to the main onboarding
 * screen.
 */
fun NavGraphBuilder.scanQrCodeScreen(navigateUp: () -> Unit, navigateToBleScreen: (ScanBLERoute) -> Unit, navigateToMainOOBEScreen: (MainOOBERoute) -> Unit) = composable<ScanQrCodeRoute> {
    val scanQRViewModel = hiltViewModel<ScanQRViewModel>()
    val scanQRViewState by scanQRViewModel.stateFlowView.collectAsStateWithLifecycle()
    ScanQrPage(
        uiState = scanQRViewState,
        onAction = scanQRViewModel::processIntent,
        onBack = navigateUp,
        onNavigateBle = navigateToBleScreen,
        onNavigateMain = navigateToMainOOBEScreen
    )
}
