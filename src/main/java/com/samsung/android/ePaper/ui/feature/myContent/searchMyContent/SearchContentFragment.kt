/*
 * Hosts the search screen as a Hilt-injected fragment whose view is a ComposeView. The view model
 * supplies state through stateFlowView, which the composable collects with lifecycle awareness and
 * passes to SearchContentPage along with the injected navigator. User actions flow back through
 * the view model's handleIntent and onSearchTextChanged.
 */
package com.samsung.android.ePaper.ui.feature.myContent.searchMyContent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.samsung.android.ePaper.ui.navigation.Navigator
import com.samsung.base.common.Payload
import ui.theme.EPaperTheme
import com.samsung.base.common.Event
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class SearchContentFragment :
    Hilt_SearchContentFragment<SearchContentUiState, Payload, SearchContentViewModel>() {

    @Inject
    lateinit var navigator: Navigator

    private val viewModel: SearchContentViewModel by viewModels()

    override fun createViewModel(): SearchContentViewModel = viewModel

    override fun renderUiState(uiState: SearchContentUiState) {
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle owner is destroyed, so the
            // composition follows the fragment's view lifecycle rather than the fragment itself.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                EPaperTheme {
                    val vm = createViewModel()
                    val uiState by vm.stateFlowView.collectAsStateWithLifecycle()
                    // remember keyed on vm keeps the same function references across
                    // recompositions, so SearchContentPage gets stable callbacks and new ones are
                    // made only when vm changes.
                    val onProcessIntent = remember(vm) { vm::handleIntent }
                    val onSearchTextChanged = remember(vm) { vm::onSearchTextChanged }
                    SearchContentPage(
                        modifier = Modifier,
                        uiState = uiState,
                        onIntent = onProcessIntent,
                        navigator = navigator,
                        onQueryChanged = onSearchTextChanged,
                    )
                }
            }
        }
    }

    override fun onEvent(event: Event) {}
}
