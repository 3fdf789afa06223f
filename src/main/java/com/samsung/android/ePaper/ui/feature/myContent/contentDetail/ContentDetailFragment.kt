/*
 * Shows one content item's details on a Compose screen and turns the view model's effects into
 * navigation. newInstance stores the item's id and type in the fragment arguments. onPreCreate
 * reads them back and asks the view model to load the item. The Compose tree draws the view
 * model's state flow and sends user intents to processIntent. Effects come back through
 * handleUiEffect, which shows a toast or moves the navigator.
 */
package com.samsung.android.ePaper.ui.feature.myContent.contentDetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.samsung.android.ePaper.domain.repository.content.model.ContentType
import com.samsung.android.ePaper.ui.feature.myContent.contentDetail.uiComponent.ContentDetailPage
import com.samsung.base.common.UiEffect
import com.samsung.base.ext.showToast
import com.samsung.base.common.Event
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.content.model.ContentInfo
import com.samsung.android.ePaper.ui.navigation.Navigator
import strings.Strings
import ui.theme.EPaperTheme

@AndroidEntryPoint
class ContentDetailFragment :
    Hilt_ContentDetailFragment<ContentDetailUiState, ContentDetailEffect,
        ContentDetailViewModel>() {
    /**
     * Scoped to this fragment by viewModels(). createViewModel returns this same instance, and the
     * Compose content reads from it directly.
     */
    private val viewModel: ContentDetailViewModel by viewModels()

    @Inject
    lateinit var navigator: Navigator

    override fun createViewModel(): ContentDetailViewModel {
        return viewModel
    }

    override fun onPreCreate() {
        super.onPreCreate()
        // When arguments is null, both lookups give null and initDetailData is skipped below. When
        // only the key is missing, the empty-string default is used, so loading still runs with an
        // empty id.
        val contentId = arguments?.getString("ARG_CONTENT_ID", "")
        val contentType = ContentType.fromString(arguments?.getString("ARG_CONTENT_TYPE", ""))
        showToast("$contentId$contentType")
        contentId?.let {
            createViewModel().initDetailData(it, contentType)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, not when
            // the ComposeView detaches, so it follows the view's lifetime rather than the
            // fragment's.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
            )
            setContent {
                EPaperTheme {
                    // Collects only while the view lifecycle is at least STARTED, so the screen
                    // gets no state updates while it is stopped.
                    val uiState by viewModel.stateFlowView.collectAsStateWithLifecycle()
                    ContentDetailPage(
                        uiState = uiState,
                        onIntent = viewModel::processIntent,
                        onBackClick = { navigator.popBack() },
                        onEditClick = {
                            when (uiState.content.contentType) {
                                ContentType.ImageContent -> {}
                                else -> {}
                            }
                        },
                        onPreviewClick = { },
                    )
                }
            }
        }

    /**
     * The base handler runs first. Effects other than these two are not handled here.
     */
    override fun handleUiEffect(effect: UiEffect) {
        super.handleUiEffect(effect)
        when (effect) {
            is ContentDetailEffect.BackToPreviewScreen -> {
                showToast(getString(Strings.backToPreviewMessage))
                navigator.backToPreview()
            }
            is ContentDetailEffect.PostContentToScreen -> {
                // The postContent payload is not read; this effect only pops the back stack.
                navigator.popBack()
            }
        }
    }

    override fun renderUiState(uiState: ContentDetailUiState) {
    }

    override fun onEvent(event: Event) {}

    companion object {
        fun newInstance(content: ContentInfo): ContentDetailFragment {
            return ContentDetailFragment().apply {
                // These keys, and the type's toString form, must match what onPreCreate reads and
                // what ContentType.fromString parses, or the values read back will differ.
                arguments =
                    Bundle().apply {
                        putString(
                            "ARG_CONTENT_ID",
                            content.id,
                        )
                        putString("ARG_CONTENT_TYPE", content.contentType.toString())
                    }
            }
        }
    }
}
