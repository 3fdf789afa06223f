/*
 * Hosts the setup guide screen in a Compose view and feeds its launch arguments into the view
 * model. newInstance packs the setup options into the argument bundle under string keys.
 * onPreCreate reads those keys back and sends an update event through processIntent for each one
 * it finds. Effects from the view model arrive in handleUiEffect, where the VXT effect navigates
 * through the injected navigator. The keys written in newInstance and read in onPreCreate must
 * match, or a value is dropped with no error.
 */
package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.guide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.samsung.android.ePaper.ui.feature.oobe.navigation.MainOOBERoute
import com.samsung.android.ePaper.ui.feature.vxt.VXTSeverFragment
import com.samsung.base.common.Payload
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import logging.AppLogger
import com.samsung.android.ePaper.ui.navigation.Navigator
import ui.theme.EPaperTheme

@AndroidEntryPoint
class OOBEFragment : Hilt_OOBEFragment<OobeState, Payload, OOBEViewModel>() {

    /**
     * Scoped to this fragment by viewModels(). createViewModel returns this same instance, so the
     * base class and this class share it.
     */
    private val viewModel: OOBEViewModel by viewModels()

    /**
     * Set by Hilt injection when the fragment attaches, so it is not set before that. It is used
     * here to open the VXT screen.
     */
    @Inject
    lateinit var navigator: Navigator

    companion object {
        fun newInstance(
            isQrCodeStep: Boolean = false,
            needLogPreSetup: Boolean = false,
            pin: String? = null,
            macAddress: String? = null,
            deviceName: String? = null
        ): OOBEFragment = OOBEFragment().apply {
            // Both flags are always written, so a missing flag reads back as false. The strings
            // are written only when non-null.
            arguments = Bundle().apply {
                putBoolean("QR_CODE_STEP", isQrCodeStep)
                putBoolean("OOBE_BEFORE", needLogPreSetup)
                if (pin != null) {
                    putString("PIN_ADDRESS", pin)
                }
                if (macAddress != null) {
                    putString("MAC_ADDRESS", macAddress)
                }
                if (deviceName != null) {
                    putString("DEVICE_NAME", deviceName)
                }
            }
        }

        /** The setup with the arguments of a route of the navigation graph (the QR and BLE scanners). */
        fun newInstance(route: MainOOBERoute): OOBEFragment = newInstance(
            isQrCodeStep = route.isQrCodeFlow,
            needLogPreSetup = route.isOOBEBefore,
            pin = route.pinCode,
            macAddress = route.macAddress,
            deviceName = route.deviceName,
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the view lifecycle rather than the fragment's
            // own lifecycle, so it is disposed when the view is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                EPaperTheme {
                    // Collects the view state only while the lifecycle is at least STARTED.
                    viewModel.stateFlowView.collectAsStateWithLifecycle()
                }
            }
        }
    }

    override fun renderUiState(uiState: OobeState) {
    }

    override fun handleUiEffect(effect: Payload) {
        // The base class sees each effect before the cases below.
        super.handleUiEffect(effect)
        when (effect) {
            is GoToHomeScreen -> {
                AppLogger.logger.log("GoToHomeScreen")
            }

            GoToVXTScreen -> {
                AppLogger.logger.log("GoToVXTScreen")
                navigator.navigate(destination = VXTSeverFragment.newInstance(true))
            }
        }
    }

    override fun createViewModel() = viewModel

    override fun onPreCreate() {
        super.onPreCreate()

        // With no arguments, no events are sent and the view model keeps its own defaults.
        arguments?.let { bundle ->
            val isQrCodeFlow = bundle.getBoolean("QR_CODE_STEP")
            AppLogger.logger.log("OOBEFragment isQrCodeFlow: $isQrCodeFlow")
            viewModel.processIntent(GuideEvent.UpdateIsQrCodeFlow(isQrCodeFlow))

            val isOOBEBefore = bundle.getBoolean("OOBE_BEFORE")
            AppLogger.logger.log("OOBEFragment isOOBEBefore: $isOOBEBefore")
            viewModel.processIntent(GuideEvent.UpdateIsOOBEBefore(isOOBEBefore))

            val deviceName = bundle.getString("DEVICE_NAME")
            if (deviceName != null) {
                AppLogger.logger.log("OOBEFragment device name: $deviceName")
                viewModel.processIntent(GuideEvent.UpdateDeviceName(deviceName))
            }

            val pinCode = bundle.getString("PIN_ADDRESS")
            if (pinCode != null) {
                // The pin itself is kept out of the log
                AppLogger.logger.log("OOBEFragment pin code: ***")
                viewModel.processIntent(GuideEvent.UpdatePinCodeBLE(pinCode))
            }

            // When a device id is present, the setup flow is started after the name and pin events
            // and before the MAC address event. The id itself is only logged.
            val idDevice = bundle.getString("ID_DEVICE")
            if (idDevice != null) {
                AppLogger.logger.log("OOBEFragment device id: $idDevice")
                viewModel.processIntent(GuideEvent.StartSetupFlow)
            }

            val macAddress = bundle.getString("MAC_ADDRESS")
            if (macAddress != null) {
                AppLogger.logger.log("OOBEFragment mac address: $macAddress")
                viewModel.processIntent(GuideEvent.UpdateMacAddress(macAddress))
            }
        }
    }
}
