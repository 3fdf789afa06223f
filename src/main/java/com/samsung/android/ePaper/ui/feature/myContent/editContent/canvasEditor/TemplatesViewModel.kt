/*
 * Keeps the templates screen state and changes it only through pure apply functions passed to
 * updateState, each returning a copy. UpdateData stores the categories and derives an
 * orientation-filtered copy. ChangeOrientation records the new orientation, then refilters every
 * category on background coroutines. GetDataByType picks a category from the filtered list, so a
 * lookup made before refiltering finishes still sees the previous orientation's templates.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor

import androidx.lifecycle.viewModelScope
import app.device.Orientation
import com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.category.TemplateCategory
import logging.AppLogger
import com.samsung.base.common.BaseIntent
import com.samsung.base.common.BaseViewModel
import com.samsung.base.common.Payload
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

class TemplatesViewModel : BaseViewModel<TemplatesUiState, BaseIntent, Payload>() {

    override fun createInitialState(): TemplatesUiState = TemplatesUiState()

    /**
     * Only ChangeOrientation launches a coroutine; the other branches call updateState directly.
     */
    override fun processIntent(intent: BaseIntent) {
        when (intent) {
            is TemplatesIntent.Loading -> updateState { applyLoading(intent, it) }

            is TemplatesIntent.ChangeOrientation -> viewModelScope.launch(Dispatchers.Default) {
                // The filter is recorded before filtering starts, so an UpdateData arriving
                // meanwhile already builds its filtered list with the new orientation.
                updateState { applyOrientation(intent, it) }
                AppLogger.logger.log("TemplatePageViewModel start ${System.currentTimeMillis()}")
                // Filter every category by the new orientation in parallel.
                val sourceTemplates = stateFlowView.value.templates
                // Each category is filtered in its own async child; awaitAll returns results in
                // input order and rethrows the first failure.
                val templateList = sourceTemplates.map {
                    async(Dispatchers.Default) {
                        filterCategory(it, intent.orientation)
                    }
                }.awaitAll()
                AppLogger.logger.log("TemplatePageViewModel end ${System.currentTimeMillis()}")
                updateState {
                    // Stale results are dropped. If the orientation switches to A and then B, and
                    // A's filtering finishes last, currentFilter is B and A's list is discarded.
                    // Replacing templates also discards the result.
                    if (it.templates === sourceTemplates && it.currentFilter == intent.orientation) {
                        applyTemplateList(templateList, it)
                    } else {
                        it
                    }
                }
            }

            is TemplatesIntent.UpdateData -> setTemplates(intent.templates)
            is TemplatesIntent.GetDataByType -> onTypeSelected(intent.type)
        }
    }

    private fun onTypeSelected(type: String) {
        updateState { applyFilterType(type, it) }
    }

    private fun setTemplates(templates: ImmutableList<TemplateCategory>) {
        updateState { applyTemplates(templates, it) }
    }

    /**
     * Filters by the currentFilter read from stateFlowView at call time rather than by a
     * parameter.
     */
    private fun buildCategoryTemplates(templates: ImmutableList<TemplateCategory>): List<TemplateCategory> {
        return templates.map {
            it.copy(templates = it.templates.filter { template ->
                template.orientation == stateFlowView.value.currentFilter
            }.toImmutableList())
        }
    }

    /**
     * Depends only on its arguments, so the parallel calls share no state.
     */
    private fun filterCategory(
        category: TemplateCategory,
        orientation: Orientation
    ): TemplateCategory {
        return category.copy(templates = category.templates.filter { template ->
            template.orientation == orientation
        }.toImmutableList())
    }

    private fun applyLoading(
        intent: TemplatesIntent.Loading,
        state: TemplatesUiState
    ): TemplatesUiState {
        return state.copy(loading = intent.isLoading)
    }

    private fun applyOrientation(
        intent: TemplatesIntent.ChangeOrientation,
        state: TemplatesUiState
    ): TemplatesUiState {
        return state.copy(currentFilter = intent.orientation)
    }

    private fun applyTemplateList(
        templateList: List<TemplateCategory>,
        state: TemplatesUiState
    ): TemplatesUiState {
        return state.copy(templatesFilter = templateList.toImmutableList())
    }

    /**
     * Replacing the data also clears loading and rebuilds templatesFilter, while leaving the
     * previously selected templateCategory unchanged.
     */
    private fun applyTemplates(
        templates: ImmutableList<TemplateCategory>,
        state: TemplatesUiState
    ): TemplatesUiState {
        return state.copy(
            loading = false,
            templates = templates,
            templatesFilter = buildCategoryTemplates(templates).toImmutableList()
        )
    }

    private fun applyFilterType(
        type: String,
        state: TemplatesUiState
    ): TemplatesUiState {
        // Searches the filtered list, so the chosen category holds only templates of the current
        // orientation; with duplicate types, the first one wins.
        val templateByType = state.templatesFilter.firstOrNull { it.type == type }
        AppLogger.logger.log("type: $type templateByType: ${templateByType != null}")
        // With no match, an empty TemplateCategory() is stored instead of null, so
        // templateCategory is never null after a lookup.
        return state.copy(
            loading = false,
            templateCategory = templateByType ?: TemplateCategory()
        )
    }

    override fun onViewClicked(viewId: Int) {}
}
