/*
 * Builds the nested navigation graph for the device diagnostic flow, which runs from an intro
 * screen through network check, device lookup and BLE connection to a result screen. Each
 * destination resolves a DiagnosticViewModel from the enclosing graph's back stack entry. That
 * lets one view model hold the device info, progress and effects for the whole flow, so a retry
 * reuses the same instance. The intro screen reads deviceID and deviceName from the graph route
 * and passes them to the view model. Later screens turn view-model effects into navigation, toasts
 * or progress resets.
 */
package com.samsung.android.ePaper.ui.feature.diagnostic

import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import app.checknetwork.CheckNetworkPage
import com.samsung.android.ePaper.ui.feature.device.deviceList.navigation.DeviceListRoute
import com.samsung.android.ePaper.ui.feature.diagnostic.DiagnosticRoute.CheckNetworkRoute
import com.samsung.android.ePaper.ui.feature.diagnostic.DiagnosticRoute.ConnectToBLE as ConnectToBleRoute
import com.samsung.android.ePaper.ui.feature.diagnostic.DiagnosticRoute.ConnectToWiFi as ConnectToWifiRoute
import com.samsung.android.ePaper.ui.feature.diagnostic.DiagnosticRoute.IntroduceDiagnosticRoute
import com.samsung.android.ePaper.ui.feature.diagnostic.DiagnosticRoute.LookingDeviceRoute
import com.samsung.android.ePaper.ui.feature.diagnostic.DiagnosticRoute.ResultRoute
import com.samsung.android.ePaper.ui.feature.diagnostic.connectBLE.ConnectBLEPage
import com.samsung.android.ePaper.ui.feature.diagnostic.lookingDevice.LookingDevicePage
import com.samsung.android.ePaper.ui.navigation.navigateTo
import com.samsung.core_ui.dialog.OneUiAlertDialogWithTitleAndButtons
import diagnostic.result.DiagnosticResultPage
import diagnostic.introduce.IntroduceDiagnosticPage
import resources.R

/**
 * Screens receive onNavigateUp as their back action, while navController handles moves between
 * steps and back stack entry lookups.
 */
fun NavGraphBuilder.diagnosticGraph(
    navController: NavHostController,
    onNavigateUp: () -> Unit
) {
    // The graph route carries deviceID and deviceName path placeholders typed by
    // DiagnosticGraph.navArguments; entering the graph always lands on the intro screen first.
    navigation(
        startDestination = IntroduceDiagnosticRoute.route,
        route = "diagnostic_graph/{deviceID}/{deviceName}",
        arguments = DiagnosticGraph.navArguments
    ) {
        composable(IntroduceDiagnosticRoute.route) { backStackEntry ->
            val graphEntry = remember(backStackEntry) {
                // The path arguments belong to the graph entry, not the intro destination, so they
                // are read from the graph's own entry; getBackStackEntry throws if no matching
                // entry is on the stack.
                navController.getBackStackEntry("diagnostic_graph/{deviceID}/{deviceName}")
            }
            // A missing argument falls back to an empty string before decoding; Uri.decode
            // reverses percent-encoding, so "Living%20Room" becomes "Living Room".
            val deviceID = Uri.decode(graphEntry.arguments?.getString("deviceID") ?: "")
            val deviceName = Uri.decode(graphEntry.arguments?.getString("deviceName") ?: "")
            // Scope the view model to the enclosing graph so every diagnostic step shares it
            val parentRoute = backStackEntry.destination.parent?.route
            // parentRoute is null only when the destination has no routed parent graph, in which
            // case the view model is scoped to this screen alone and not shared.
            val viewModel: DiagnosticViewModel = if (parentRoute == null) {
                hiltViewModel()
            } else {
                val parentEntry = remember(backStackEntry) { navController.getBackStackEntry(parentRoute) }
                hiltViewModel(parentEntry)
            }
            // Runs on first composition and again only when either value changes, so
            // recompositions do not re-initialise the device info.
            LaunchedEffect(deviceID, deviceName) {
                viewModel.initDeviceInfo(deviceID, deviceName)
            }
            // Lifecycle-aware collection pauses while the screen is below STARTED, so state is
            // only gathered while it can be shown.
            val state by viewModel.stateFlowView.collectAsStateWithLifecycle()

            IntroduceDiagnosticPage(
                uiState = state,
                onEvent = viewModel::processIntent,
                onBack = onNavigateUp,
                onNavigate = { destination ->
                    navController.navigate(destination)
                }
            )
        }

        composable<CheckNetworkRoute> { backStackEntry ->
            val parentRoute = backStackEntry.destination.parent?.route
            val viewModel: DiagnosticViewModel = if (parentRoute == null) {
                hiltViewModel()
            } else {
                val parentEntry = remember(backStackEntry) { navController.getBackStackEntry(parentRoute) }
                hiltViewModel(parentEntry)
            }
            val state by viewModel.stateFlowView.collectAsStateWithLifecycle()
            // Effects start as null, so the handler below does nothing until the view model emits;
            // because the effect is the LaunchedEffect key, an emission equal to the previous one
            // does not restart it.
            val effect by viewModel.effectFlow.collectAsStateWithLifecycle(initialValue = null)
            val context = LocalContext.current
            // handle effect
            LaunchedEffect(effect) {
                // On this screen NavigateBackEffect moves forward to ResultRoute rather than
                // popping, and ShowToastEffect shows a short toast; null matches no branch and is
                // ignored.
                when (val e = effect) {
                    is NavigateBackEffect -> navController.navigate(ResultRoute)
                    is ShowToastEffect -> Toast.makeText(context, e.message, Toast.LENGTH_SHORT).show()
                }
            }

            CheckNetworkPage(
                uiState = state,
                onEvent = viewModel::processIntent,
                onBack = onNavigateUp,
                navigateTo = { navController.navigate(it) },
                exitDiagnostic = {
                    navController.navigateTo(DeviceListRoute)
                },
            )
        }

        composable<LookingDeviceRoute> { backStackEntry ->
            val parentRoute = backStackEntry.destination.parent?.route
            val viewModel: DiagnosticViewModel = if (parentRoute == null) {
                hiltViewModel()
            } else {
                val parentEntry = remember(backStackEntry) { navController.getBackStackEntry(parentRoute) }
                hiltViewModel(parentEntry)
            }
            val uiState by viewModel.stateFlowView.collectAsStateWithLifecycle()
            val effect by viewModel.effectFlow.collectAsStateWithLifecycle(initialValue = null)
            LaunchedEffect(effect) {
                // Only the navigation effect is acted on here, so a toast effect emitted during
                // lookup is not shown.
                if (effect is NavigateBackEffect) {
                    navController.navigate(ResultRoute)
                }
            }
            // System back asks the shared view model to reset progress before leaving the graph
            // through onNavigateUp.
            BackHandler {
                viewModel.processIntent(DiagnosticEvent.ResetProgress)
                onNavigateUp()
            }
            LookingDevicePage(
                onEvent = viewModel::processIntent,
                uiState = uiState,
                navigateTo = { des -> navController.navigate(des) },
                onValue = { des -> navController.popBackStack(des, inclusive = true) },
            )
        }

        composable<ConnectToBleRoute> { backStackEntry ->
            val parentRoute = backStackEntry.destination.parent?.route
            val viewModel: DiagnosticViewModel = if (parentRoute == null) {
                hiltViewModel()
            } else {
                val parentEntry = remember(backStackEntry) { navController.getBackStackEntry(parentRoute) }
                hiltViewModel(parentEntry)
            }
            val state by viewModel.stateFlowView.collectAsStateWithLifecycle()

            ConnectBLEPage(
                uiState = state,
                uiEffect = viewModel.effectFlow,
                onEvent = viewModel::processIntent,
                navigateTo = { destination -> navController.navigate(destination) },
                exitDiagnostic = {
                    navController.navigateTo(DeviceListRoute)
                },
            )

            // The flag lives in plain remember, not saved state, so the dialog is hidden again
            // whenever this composition is recreated.
            var showOneUiAlertDialog by remember { mutableStateOf(false) }
            val dialogTitle = stringResource(R.string.diagnostic_exit_dialog_title)
            val positiveButtonText = stringResource(R.string.diagnostic_exit_dialog_confirm)
            val negativeButtonText = stringResource(R.string.diagnostic_exit_dialog_cancel)

            // Common dialog alert use all page
            OneUiAlertDialogWithTitleAndButtons(
                show = showOneUiAlertDialog,
                onDismissRequest = { },
                title = dialogTitle,
                positiveButtonText = positiveButtonText,
                onPositiveButtonClick = {
                    navController.navigateTo(DeviceListRoute)
                },
                negativeButtonText = negativeButtonText,
                onNegativeButtonClick = { showOneUiAlertDialog = false },
            )
            // Intercepts system back so that leaving the BLE step needs confirmation through the
            // dialog above.
            BackHandler {
                showOneUiAlertDialog = true
            }
        }

        composable<ConnectToWifiRoute> { backStackEntry ->
            val parentRoute = backStackEntry.destination.parent?.route
            val viewModel: DiagnosticViewModel = if (parentRoute == null) {
                hiltViewModel()
            } else {
                val parentEntry = remember(backStackEntry) { navController.getBackStackEntry(parentRoute) }
                hiltViewModel(parentEntry)
            }
            viewModel.stateFlowView.collectAsStateWithLifecycle()
        }

        composable<ResultRoute> { backStackEntry ->
            val parentRoute = backStackEntry.destination.parent?.route
            val viewModel: DiagnosticViewModel = if (parentRoute == null) {
                hiltViewModel()
            } else {
                val parentEntry = remember(backStackEntry) { navController.getBackStackEntry(parentRoute) }
                hiltViewModel(parentEntry)
            }
            val uiState by viewModel.stateFlowView.collectAsStateWithLifecycle()
            DiagnosticResultPage(
                onIntent = viewModel::processIntent,
                state = uiState,
                onTryAgainClick = {
                    navController.navigate(CheckNetworkRoute) {
                        popUpTo(CheckNetworkRoute) { inclusive = true }
                    }
                },
                onConsoleClick = { navController.popBackStack(DeviceListRoute, inclusive = false) },
            )
        }
    }
}
