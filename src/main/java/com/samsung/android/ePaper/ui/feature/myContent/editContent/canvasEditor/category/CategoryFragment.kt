/*
 * Hosts the category screen as a Compose view inside a fragment. The page reads its state from the
 * activity-scoped TemplatesViewModel and sends intents back to it, so that state is shared with
 * other screens of the same activity. The fragment-scoped CategoryViewModel goes to the base class
 * only through createViewModel. Back navigation uses the injected navigator, and a category click
 * only writes a log line.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.TemplatesViewModel
import com.samsung.base.common.Payload
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import logging.AppLogger
import com.samsung.android.ePaper.ui.navigation.Navigator
import ui.theme.EPaperTheme

@AndroidEntryPoint
class CategoryFragment : Hilt_CategoryFragment<CategoryState, Payload, CategoryViewModel>() {

    companion object

    @Inject
    lateinit var navigator: Navigator

    private val categoryViewModel : CategoryViewModel by viewModels()

    /**
     * Scoped to the activity, so every fragment in it that asks for this model gets the same
     * instance and state.
     */
    private val sharedViewModel:  TemplatesViewModel by activityViewModels()

    private var categoryId = ""


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Dispose of the Composition when the view's LifecycleOwner is destroyed
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                EPaperTheme {

                    // Collection pauses while the lifecycle is below STARTED, so the page
                    // recomposes only while visible.
                    val state by sharedViewModel.stateFlowView.collectAsStateWithLifecycle()

                    CategoryPage(
                        state = state,
                        onIntent = sharedViewModel::processIntent,
                        onNavigateUp = { navigator.navigateBack() },
                        onCategoryClick = { nameFile ->
                            AppLogger.logger.log("navigateToEditTemplate: $nameFile")
                        }
                    )
                }
            }
        }
    }


    /**
     * Hands the base class the same fragment-scoped instance this fragment created.
     */
    override fun createViewModel(): CategoryViewModel {
        return categoryViewModel
    }

    override fun renderUiState(uiState: CategoryState) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stays an empty string when there are no arguments or no ID_CATEGORY entry.
        arguments?.getString("ID_CATEGORY")?.let {
            categoryId = it
        }

    }

}
