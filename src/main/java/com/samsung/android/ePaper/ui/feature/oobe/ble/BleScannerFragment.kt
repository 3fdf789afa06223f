/*
 * Hosts the BLE scan page in a fragment whose view is a ComposeView. Its content collects the view
 * model's state flow and hands it, with the view model's BLE availability, to BleScanPage. Page
 * events go straight back to the view model through processIntent. Back and device taps go through
 * the injected navigator, and a device tap pushes an OOBEFragment built from the tapped route.
 */
package com.samsung.android.ePaper.ui.feature.oobe.ble

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.samsung.android.ePaper.ui.feature.oobe.navigation.MainOOBERoute
import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.guide.OOBEFragment
import com.samsung.android.ePaper.ui.navigation.Navigator
import com.samsung.base.common.Payload
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ui.theme.EPaperTheme

/**
 * The legacy host of the BLE scan page: the displays found nearby are listed, and a tap opens the
 * setup flow (OOBEFragment) for the chosen one.
 */
@AndroidEntryPoint
class BleScannerFragment : Hilt_BleScannerFragment<BleScannerUiState, Payload, BleScannerViewModel>() {

    /**
     * Created lazily on first access and scoped to this fragment. createViewModel returns this
     * same instance, so the base class and the composition share one view model.
     */
    private val viewModel: BleScannerViewModel by viewModels()

    // Written by BleScannerFragmentFieldInjector, so it must not be private.
    @Inject
    lateinit var navigator: Navigator

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        ComposeView(requireContext()).apply {
            // The composition is disposed when the fragment's view lifecycle is destroyed, not
            // when the view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                EPaperTheme {
                    // Collects only while the view lifecycle is at least STARTED, so a stopped
                    // fragment does not recompose on new scan states.
                    val uiState by viewModel.stateFlowView.collectAsStateWithLifecycle()
                    BleScanPage(
                        bluetoothEnabled = viewModel.isBleAvailable,
                        state = uiState,
                        onBack = { navigator.navigateBack() },
                        onDeviceClick = ::navigateToOOBE,
                        onEvent = viewModel::processIntent,
                    )
                }
            }
        }

    override fun createViewModel(): BleScannerViewModel = viewModel

    /**
     * Called with the route BleScanPage built for the tapped device; the OOBE fragment gets that
     * route as its argument.
     */
    private fun navigateToOOBE(route: MainOOBERoute) {
        navigator.navigate(OOBEFragment.newInstance(route))
    }
}
