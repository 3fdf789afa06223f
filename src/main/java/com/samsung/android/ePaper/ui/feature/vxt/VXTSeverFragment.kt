/*
 * Hosts the VXT server screen as a Compose page inside a Hilt-injected fragment. newInstance
 * stores an optional OOBE flag in the arguments. onPreCreate reads it back and dispatches it to
 * VXTSeverViewModel, which copies it into the UI state. The composable collects that state with
 * lifecycle awareness and renders VxtServerPage. A click on the page closes the screen through the
 * injected Navigator, unless the state marks an OOBE flow.
 */
package com.samsung.android.ePaper.ui.feature.vxt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.samsung.base.common.BaseFragment
import com.samsung.base.common.Payload
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import logging.AppLogger
import com.samsung.android.ePaper.ui.navigation.Navigator
import ui.theme.EPaperTheme
import app.vxt.ui.VXTServerPage as VxtServerPage
import app.vxt.ui.VXTServerUiState as VxtServerUiState

@AndroidEntryPoint
class VXTSeverFragment :
    Hilt_VXTSeverFragment<VxtServerUiState, Payload, VXTSeverViewModel>() {
    @Inject
    lateinit var navigator: Navigator
    private val viewModel by viewModels<VXTSeverViewModel>()

    companion object {
        private const val OOBE_FLOW = "OOBE_FLOW"

        // A null flag leaves the key out of the bundle, so onPreCreate later reads the default
        // false; the bundle is attached even when it is empty.
        fun newInstance(isOOBEFlow: Boolean?): VXTSeverFragment {
            val vxtServerFragment =
                VXTSeverFragment()

            val bundle = Bundle()
            AppLogger.tag(vxtServerFragment.logTag).log("isOOBEFlow $isOOBEFlow")
            isOOBEFlow?.let {
                bundle.putBoolean(OOBE_FLOW, isOOBEFlow)
            }
            vxtServerFragment.arguments = bundle
            return vxtServerFragment
        }
    }

    override fun onPreCreate() {
        super.onPreCreate()
        // With no arguments at all nothing is dispatched, and the state keeps whatever
        // VxtServerUiState() starts with.
        arguments?.let { bundle ->
            val isOOBEFlow = bundle.getBoolean(OOBE_FLOW, false)
            AppLogger.tag(logTag).log("OOBE_FLOW $isOOBEFlow")
            viewModel.dispatch(VXTSeverIntent.OOBEFlow(isOOBEFlow))
        }
    }

    override fun createViewModel(): VXTSeverViewModel = viewModel
    /**
     * The Compose content below draws from the collected state, so this hook has nothing to do.
     */
    override fun renderUiState(uiState: VxtServerUiState) = Unit
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the fragment's view lifecycle is destroyed, so it
            // does not outlive the view across back-stack transitions.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                EPaperTheme {
                    val uiState = viewModel.stateFlowView.collectAsStateWithLifecycle()
                    // Keyed on the fragment, so the same lambda is kept across recompositions; it
                    // reads stateFlowView.value when clicked, so it sees the current flag rather
                    // than a value captured earlier.
                    val closeCallback = remember(this@VXTSeverFragment) {
                        {
                            // Closing is not allowed during the OOBE flow
                            if(viewModel.stateFlowView.value.isOOBEFlow.not()) {
                                navigator.close()
                            }
                        }
                    }
                    VxtServerPage(
                            state = uiState.value,
                            onClick = closeCallback
                    )
                }
            }
        }
    }
}
