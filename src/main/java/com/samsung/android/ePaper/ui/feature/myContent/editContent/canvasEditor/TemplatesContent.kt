/*
 * Collects the view model's state with lifecycle awareness and passes it to TemplatesPage, wiring
 * the page's callbacks to the view model and navigator. Page events go to processIntent, and the
 * default action navigates back. The empty-templates callback reads stateFlowView.value when it
 * fires, not the collected uiState, and opens a category screen for that category's type. Search
 * text changes are only logged.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.core.os.bundleOf
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.category.CategoryFragment
import com.samsung.android.ePaper.ui.navigation.Navigator
import logging.AppLogger

@Composable
internal fun TemplatesContent(viewModel: TemplatesViewModel, navigator: Navigator) {
    val uiState by viewModel.stateFlowView.collectAsStateWithLifecycle()
    TemplatesPage(
        state = uiState,
        onTemplatesEvent = viewModel::processIntent,
        onTemplatesEmpty = { navigateToCategory(navigator, viewModel.stateFlowView.value.templateCategory?.type) },
        onSearchTextChange = ::navigateToEditTemplate,
        onDefaultAction = navigator::navigateBack
    )
}

private fun navigateToCategory(navigator: Navigator, type: String?) {
    // The type may be null and is passed under the "ID_CATEGORY" key, so the category screen
    // receives a null argument when no category is selected.
    navigator.navigate(CategoryFragment().apply { arguments = bundleOf("ID_CATEGORY" to type) })
}

private fun navigateToEditTemplate(nameFile: String) {
    AppLogger.logger.log("navigateToEditTemplate: $nameFile")
}
