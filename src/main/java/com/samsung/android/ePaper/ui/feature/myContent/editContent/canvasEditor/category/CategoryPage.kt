/*
 * Renders the template list of one category as a screen with a back-arrow top bar and a
 * three-column grid of thumbnails built from state.templateCategory. While state.loading is true,
 * EPaperLoadingPage replaces the grid. Each cell loads its thumbnail URL, logs how many times it
 * has been composed, and passes the template's name to onCategoryClick when tapped.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.category

import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import appbar.topAppBarSimple
import imageview.ImageItem
import com.samsung.android.ePaper.R
import com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.TemplatesIntent
import com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.TemplatesUiState
import com.samsung.uiComponent.components.EPaperLoadingPage
import com.samsung.uiComponent.ext.CompositionCounter
import com.samsung.uiComponent.ext.TrackListState
import app.device.Orientation
import thumbnail.DynamicImage

/**
 * The state and the intent and category callbacks have defaults, so a caller only has to pass
 * onNavigateUp.
 */
@Composable
fun CategoryPage(
    state: TemplatesUiState = TemplatesUiState(),
    onIntent: (TemplatesIntent) -> Unit = {},
    onNavigateUp: () -> Unit,
    onCategoryClick: (String) -> Unit = {}
) {
    // The grid state is remembered here, outside the loading branch, so the scroll position is
    // kept while loading switches between the grid and the loading page.
    val gridState = rememberLazyGridState()

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            topAppBarSimple(
                contentText = { Text(text = stringResource(R.string.category)) },
                onArrowClick = onNavigateUp
            )
        },
        content = { innerPadding ->
            if (!state.loading) {
                TrackListState(gridState, "category:list")
                // Fixed(3) splits the width into three equal columns. With 16.dp side padding and
                // two 8.dp gaps, each column is (width − 32.dp − 16.dp) / 3. For example, a
                // 408.dp-wide grid gives 120.dp columns.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(3),
                    state = gridState,
                    modifier = Modifier.fillMaxSize().padding(innerPadding),
                    contentPadding = PaddingValues(horizontal = 16.dp, vertical = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // A null templateCategory gives an empty grid. Cells are keyed by thumbnail
                    // URL, and a lazy grid rejects duplicate keys, so thumbnails must be unique
                    // within the list. A null contentType puts every cell in one reuse pool.
                    items(
                        items = state.templateCategory?.templates.orEmpty(),
                        key = { item -> item.thumbnail },
                        contentType = { null }
                    ) { item ->
                        if(state.currentFilter == Orientation.Landscape){
                            // Counts and logs recompositions of this cell.
                            val compositionCounter = remember { CompositionCounter(0) }
                            // SideEffect runs after each committed composition, so the log line
                            // below shows the count from earlier passes: 0 on the first
                            // composition and 1 on the second.
                            SideEffect { compositionCounter.count++ }
                            Log.d("RecompositionLog", "Compositions: ${item.thumbnail} ${compositionCounter.count}")
                            // A tap passes the template's name, not its thumbnail URL, to
                            // onCategoryClick.
                            ImageItem(
                                source = DynamicImage.ImageUrl(item.thumbnail),
                                modifier = Modifier,
                                contentDescription = "",
                                shape = RoundedCornerShape(0.dp),
                                onClick = { onCategoryClick(item.name) }
                            )
                        } else {
                            // Counts and logs recompositions of this cell.
                            val compositionCounter = remember { CompositionCounter(0) }
                            SideEffect { compositionCounter.count++ }
                            Log.d("RecompositionLog", "Compositions: ${item.thumbnail} ${compositionCounter.count}")
                            ImageItem(
                                modifier = Modifier,
                                source = DynamicImage.ImageUrl(item.thumbnail),
                                contentDescription = "",
                                shape = RoundedCornerShape(0.dp),
                                onClick = { onCategoryClick(item.name) }
                            )
                        }
                    }
                }
            } else {
                // Takes the place of the grid whenever state.loading is true, while the top bar
                // stays visible.
                EPaperLoadingPage()
            }
        }
    )
}
