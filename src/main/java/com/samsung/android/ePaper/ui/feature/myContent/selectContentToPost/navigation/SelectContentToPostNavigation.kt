/*
 * Registers the select-content-to-post destination in a navigation graph. A Hilt-provided view
 * model supplies UI state, collected with lifecycle awareness, to the page, and the page sends
 * user intents back through processIntent. One-off effects from the view model are collected
 * separately to show short toasts, or, on exit, an optional toast followed by navigating up.
 */
package com.samsung.android.ePaper.ui.feature.myContent.selectContentToPost.navigation

import android.widget.Toast
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.samsung.android.ePaper.ui.feature.myContent.selectContentToPost.SelectContentEffect
import com.samsung.android.ePaper.ui.feature.myContent.selectContentToPost.SelectContentToPostPage
import com.samsung.android.ePaper.ui.feature.myContent.selectContentToPost.SelectContentToPostViewModel
import com.samsung.android.ePaper.util.extension.LaunchedEffectAndCollect

fun NavGraphBuilder.selectContentToPostScreen(
    onNavigateUp: () -> Unit,
) {
    composable<SelectContentToPostRoute> {
        val viewModel: SelectContentToPostViewModel = hiltViewModel()
        val uiState by viewModel.stateFlowView.collectAsStateWithLifecycle()
        val context = LocalContext.current

        // Effects are one-shot events kept apart from the state, so a toast or exit fires once per
        // emission rather than on every recomposition.
        LaunchedEffectAndCollect(viewModel.effectFlow) { effect ->
            when (effect) {
                is SelectContentEffect.ExitSelectContent -> {
                    // The exit message is nullable; when it is null the screen navigates up
                    // without a toast.
                    effect.message?.let {
                        Toast.makeText(context, it.resolve(context), Toast.LENGTH_SHORT).show()
                    }
                    onNavigateUp()
                }
                is SelectContentEffect.ShowToast -> {
                    Toast.makeText(context, effect.message.resolve(context), Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }

        // State is passed as a lambda, so the page reads the current value only when it invokes
        // it.
        SelectContentToPostPage(
            modifier = Modifier,
            uiState = { uiState },
            onIntent = viewModel::processIntent,
        )
    }
}
