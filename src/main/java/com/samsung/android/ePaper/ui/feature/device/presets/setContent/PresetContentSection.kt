/*
 * Draws the body of the add-content screen from a state lambda: a loading page, a three-column
 * grid of grouped content, or a no-content message. renderContent picks which one to show. For the
 * grid, populateGrid turns each group of filteredContents into a full-width header followed by one
 * cell per item. Tapping a cell logs its name and sends SelectContent. The checkbox mark is
 * derived from the state's selectionMatcher, so selection lives only in the state the lambda
 * returns.
 */
package com.samsung.android.ePaper.ui.feature.device.presets.setContent

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.samsung.android.ePaper.ui.feature.myContent.uiComponent.ContentGroupHeader
import com.samsung.android.ePaper.ui.feature.myContent.uiComponent.MyContentItem
import com.samsung.uiComponent.components.EPaperLoadingPage
import logging.AppLogger
import app.resources.ResourceIds
import theme.AppTheme

internal class PresetContentSection(
    private val uiState : () -> PresetAddContentUiState,
    private val onIntent : (PresetAddContentAction) -> Unit
) {
    @Composable
    fun AnimatedContentScope.renderContent(isLoading: Boolean) {
        // Branches are checked in order, so loading takes priority over any contents still held.
        // Otherwise a non-empty filteredContents gives the grid, and an empty one gives the
        // centred noContent text.
        when {
            isLoading -> {
                EPaperLoadingPage()
            }

            uiState().filteredContents.isNotEmpty() -> {
                LazyVerticalGrid(
                    columns = GridCells.Fixed(3),
                    modifier = Modifier
                        .fillMaxSize(),
                    contentPadding = PaddingValues(
                        top = 10.dp,
                        start = 10.dp,
                        end = 10.dp,
                        bottom = 20.dp
                    ),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    content = {
                            populateGrid()
                    },
                )
            }

            uiState().filteredContents.isEmpty() -> {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = stringResource(ResourceIds.noContent),
                        style = MaterialTheme.typography.bodyMedium,
                        color = AppTheme.colors.textSecondary,
                        fontWeight = FontWeight.Medium
                    )
                }
            }


        }
    }


    /**
     * Worked case with GridCells.Fixed(3): a group of four items yields a header spanning all
     * three columns (maxLineSpan), then a row of three cells, then a row holding one.
     */
    private fun LazyGridScope.populateGrid(){
        // Header keys are the group keys and cell keys are content ids, all in one grid, so
        // together they must be unique. The lazy grid rejects a repeated key, for example the same
        // id appearing in two groups.
        uiState().filteredContents.forEach { (key, contents) ->
            item(
                span = {
                    GridItemSpan(maxLineSpan)
                },
                key = key
            ) {
                ContentGroupHeader(
                    modifier = Modifier.animateItem(),
                    title = key,
                    count = contents.size
                )
            }

            items(contents.size, key = { contents[it].id }) {
                val item = contents[it]
                // Comparing with true counts a null matcher result as not selected.
                val selected = uiState().selectionMatcher(item) == true
                MyContentItem(
                    content = item,
                    modifier = Modifier.animateItem(),
                    isChecked = selected,
                    showCheckbox = true,
                    contentClickAction = {
                        AppLogger.d("SelectedContent: ${item.contentName}")
                        onIntent(PresetAddContentAction.SelectContent(item))
                    }
                )
            }
        }

    }
}
