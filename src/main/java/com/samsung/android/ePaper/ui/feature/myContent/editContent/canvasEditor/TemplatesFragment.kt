/*
 * Hosts the templates screen as a ComposeView inside a Hilt-injected fragment, giving the
 * composable an injected navigator and the view model.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import com.samsung.android.ePaper.ui.navigation.Navigator
import ui.theme.EPaperTheme
import com.samsung.base.common.Payload
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class TemplatesFragment : Hilt_TemplatesFragment<TemplatesUiState, Payload, TemplatesViewModel>() {

    @Inject
    lateinit var navigator: Navigator

    /**
     * Scoped to the activity, so the same instance and its state are shared with other fragments
     * of that activity and outlive this fragment's view.
     */
    val viewModel: TemplatesViewModel by activityViewModels()

    /**
     * Hands the base class the same activity-scoped instance instead of creating a new one.
     */
    override fun createViewModel(): TemplatesViewModel = viewModel

    /**
     * Left empty because the composable collects and renders the state itself.
     */
    override fun renderUiState(uiState: TemplatesUiState) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Ties the composition to the fragment's view lifecycle, so it is disposed when the
            // view is destroyed even though the fragment may remain.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { EPaperTheme { TemplatesContent(viewModel = viewModel, navigator = navigator) } }
        }
    }
}
