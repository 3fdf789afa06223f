/*
 * Chooses what the page's content area shows and builds the date-grouped grid. renderContent takes
 * one of three branches: a loading page when its flag is true, a three-column lazy grid when
 * uiState.filteredContents has entries, or an empty page for the current filter. Tapping the empty
 * page runs through runner.run into handleEmptyAction. populateGrid walks each date group, adding
 * a header that fills the line and then one cell per ContentInfo, each drawn by GridItemRenderer.
 * Every tap reaches the caller only as a MyContentAction through onIntent.
 */
package com.samsung.android.ePaper.ui.feature.myContent.uiComponent

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.samsung.android.ePaper.domain.repository.content.model.ContentType
import com.samsung.android.ePaper.ui.feature.myContent.MyContentAction
import com.samsung.android.ePaper.ui.feature.myContent.MyContentUiState
import com.samsung.android.ePaper.ui.feature.myContent.selectContent.model.ContentEditorScreen
import com.samsung.uiComponent.components.EPaperLoadingPage
import com.samsung.uiComponent.ext.MultipleEventsCutter
import app.content.model.ContentInfo

internal class ContentGridSection(
    private val uiState: MyContentUiState,
    private val runner: MultipleEventsCutter,
    private val onIntent: (MyContentAction) -> Unit,
) {
    /**
     * Built once per instance from the constructor values, so it always reads the uiState this
     * section was created with.
     */
    private val onEmptyAction: () -> Unit = { onEmptyActionClick(runner, uiState, onIntent) }

    @Composable
    fun AnimatedContentScope.renderContent(isEmpty: Boolean) {
        // The flag is checked before the list, so a true flag shows the loading page even when
        // filteredContents already has entries.
        when {
            isEmpty -> EPaperLoadingPage()
            uiState.filteredContents.isNotEmpty() -> {
                LazyVerticalGrid(
                    columns = GridCells.Fixed(count = 3),
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(start = 10.dp, top = 10.dp, end = 10.dp, bottom = 20.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                ) { populateGrid(uiState, runner, onIntent, this) }
            }
            else -> EmptyContentPage(contentType = uiState.currentFilter, onClick = onEmptyAction)
        }
    }

    private fun onEmptyActionClick(
        runner: MultipleEventsCutter,
        state: MyContentUiState,
        onIntent: (MyContentAction) -> Unit,
    ) {
        runner.run { handleEmptyAction(state, onIntent) }
    }

    private fun handleEmptyAction(
        state: MyContentUiState,
        onIntent: (MyContentAction) -> Unit,
    ) {
        // Each filter goes to the same target as creating that type from the add menu. Canvas asks
        // for an orientation first, image opens the editor with no id, and playlist and schedule
        // open the selection screen for their editor. Any other filter sends nothing.
        when (state.currentFilter) {
            ContentType.CanvasContent -> onIntent(MyContentAction.ShowSelectOrientationDialog(true))
            ContentType.ImageContent -> onIntent(MyContentAction.GoToImageEditorScreen())
            ContentType.PlaylistContent -> onIntent(MyContentAction.GoToSelectContentScreen(ContentEditorScreen.SCREEN_PLAYLIST_EDITOR))
            ContentType.ScheduleContent -> onIntent(MyContentAction.GoToSelectContentScreen(ContentEditorScreen.SCREEN_SCHEDULE_EDITOR))
            else -> {}
        }
    }

    private fun populateGrid(
        state: MyContentUiState,
        runner: MultipleEventsCutter,
        onIntent: (MyContentAction) -> Unit,
        scope: androidx.compose.foundation.lazy.grid.LazyGridScope,
    ) {
        // Each group adds one header and then contents.size cells, so a group of 5 takes 6 grid
        // items. Compose requires keys to be unique across the whole grid, so header keys (dates)
        // and cell keys (content ids) must not repeat or coincide.
        state.filteredContents.forEach { (date: String, contents: List<ContentInfo>) ->
            scope.item(key = date, span = createFullLineSpan()) {
                with(GridGroupHeaderItem(date, contents.size)) { renderGroupHeader() }
            }
            scope.items(
                count = contents.size,
                key = { getItemId(contents[it]) },
                span = null,
                itemContent = {
                    with(GridItemRenderer(contents, runner, onIntent)) { renderGridItem(it) }
                },
            )
        }
    }

    /**
     * Takes every cell still free on the current line, which is all 3 columns when the line is
     * empty.
     */
    private fun createFullLineSpan(): (LazyGridItemSpanScope) -> GridItemSpan = { span: LazyGridItemSpanScope -> GridItemSpan(span.maxCurrentLineSpan) }

    private fun getItemId(content: ContentInfo): Any = content.id
}
