/*
 * Hosts a Compose QR-scanning screen inside a fragment and moves the user on through setup once a
 * scan is complete. onCreateView builds a ComposeView whose content gets the view model, collects
 * its state flow with lifecycle awareness and passes the state and callbacks to ScanQrPage.
 * renderUiState waits for a full scan result with PIN, MAC address and device name all non-empty,
 * clears the view model data, then opens OOBEFragment with those values. All navigation goes
 * through the injected Navigator.
 */
package com.samsung.android.ePaper.ui.feature.oobe.scanQR

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.samsung.android.ePaper.ui.feature.oobe.ble.BleScannerFragment
import com.samsung.android.ePaper.ui.feature.oobe.navigation.MainOOBERoute
import com.samsung.android.ePaper.ui.feature.oobe.navigation.ScanBLERoute
import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.guide.OOBEFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import logging.AppLogger
import com.samsung.android.ePaper.ui.navigation.Navigator
import com.samsung.base.common.Payload
import ui.theme.EPaperTheme

@AndroidEntryPoint
class ScanQrCodeFragment : Hilt_ScanQrCodeFragment<ScanQrUiState, Payload, ScanQRViewModel>() {
    @Inject
    lateinit var navigator: Navigator

    /**
     * Created lazily and scoped to this fragment's viewModelStore, so every createViewModel call
     * returns the same instance, shared by the Compose content and renderUiState.
     */
    private val viewModelDelegate: Lazy<ScanQRViewModel> =
        createViewModelLazy(
            viewModelClass = ScanQRViewModel::class,
            storeProducer = { viewModelStore },
            extrasProducer = { defaultViewModelCreationExtras },
            factoryProducer = { defaultViewModelProviderFactory },
        )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        ComposeView(requireContext()).apply {
            // Ties disposal to the fragment's view lifecycle rather than the fragment's, so the
            // composition is released when the view is destroyed even while the fragment stays on
            // the back stack.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                EPaperTheme {
                    val viewModel = createViewModel()
                    val uiState by viewModel.stateFlowView.collectAsStateWithLifecycle()
                    ScanQrPage(uiState, viewModel::processIntent, this@ScanQrCodeFragment::navigateBack, this@ScanQrCodeFragment::navigateToBleScanner, this@ScanQrCodeFragment::navigateToOOBE)
                }
            }
        }

    override fun createViewModel(): ScanQRViewModel = viewModelDelegate.value

    override fun renderUiState(uiState: ScanQrUiState) {
        AppLogger.logger.log("macAddressQrCode: ${uiState.macAddressQrCode}")
        // A partial result does not navigate, for example a MAC address with an empty PIN.
        if (uiState.pinCodeQrCode.isNotEmpty() &&
            uiState.macAddressQrCode.isNotEmpty() &&
            uiState.deviceNameQrCode.isNotEmpty()
        ) {
            // ClearData is sent before navigating, so once the fields are emptied a later render
            // of the state no longer passes the check above.
            createViewModel().processIntent(ScanQrAction.ClearData)
            navigator.navigate(
                OOBEFragment.newInstance(
                    isQrCodeStep = true,
                    pin = uiState.pinCodeQrCode,
                    macAddress = uiState.macAddressQrCode,
                    deviceName = uiState.deviceNameQrCode
                )
            )
        }
    }

    private fun navigateBack() {
        navigator.navigateBack()
    }

    /** A scanned code goes on to the setup with the display's name, PIN and MAC address it gave. */
    private fun navigateToOOBE(route: MainOOBERoute) {
        navigator.navigate(OOBEFragment.newInstance(route))
    }

    private fun navigateToBleScanner(route: ScanBLERoute) {
        navigator.navigate(BleScannerFragment())
    }
}
