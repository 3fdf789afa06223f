/*
 * Shows a search screen for the user's content: a text field in the top bar, a row of filter chips
 * and a two-column grid of matching items, or a message when nothing matches. Typed text goes up
 * through onQueryChanged and chip toggles go up as SearchIntent.SetFilter through onIntent, so the
 * page never changes the state itself. The list it shows comes from uiState.getSearchResult(),
 * kept in local state and refreshed by an effect whenever the contents, filter or text filter in
 * uiState change.
 */
package com.samsung.android.ePaper.ui.feature.myContent.searchMyContent

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import appbar.topAppBarSimple
import com.samsung.android.ePaper.ui.navigation.Navigator
import textfield.oneUITextField
import app.resources.ResourceIds
import theme.AppTheme
import com.samsung.android.ePaper.ui.feature.myContent.contentDetail.ContentDetailFragment
import com.samsung.android.ePaper.ui.feature.myContent.uiComponent.myContentItem

/**
 * Draws one chip per entry of the filter map, each keeping its place in the map's order; a tap
 * reports the opposite of the chip's current state, so a selected chip sends false and an
 * unselected one sends true.
 */
@Composable
private fun FilterComponent(uiState : SearchContentUiState, onFilterChange : (SearchFilterType, Boolean) -> Unit){
    // Centred horizontally, so a short set of chips sits in the middle rather than at the start.
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        content = {
            items(uiState.filter.filterMap.toList()) { (filter, isSelected) ->
                FilterChip(
                    selected = isSelected,
                    onClick = { onFilterChange(filter, !isSelected) },
                    label = { Text(text = stringResource(filter.filterName)) },
                    modifier = Modifier.padding(horizontal = 4.dp)
                )
            } } ,
    )
}

/**
 * Navigator is optional: when it is null, the back arrow and item taps do nothing because every
 * call goes through a safe call.
 */
@Composable
fun SearchContentPage(modifier: Modifier = Modifier, uiState: SearchContentUiState, onIntent: (event:SearchIntent) ->Unit, navigator: Navigator? = null, onQueryChanged: (String) -> Unit = {}) {
    // Starts as the raw uiState.contents and has no key, so later recompositions do not reset it;
    // only the effect below replaces it.
    val contents = remember { mutableStateOf(uiState.contents) }
    // Runs on first composition and again whenever any of the three keys stops being equal to its
    // last value, so until that first run the grid briefly holds the unfiltered contents.
    LaunchedEffect(uiState.contents, uiState.filter, uiState.textFilter) {
        contents.value = uiState.getSearchResult()
    }
    // The query text is held in saveable local state inside the title, so it survives
    // configuration changes but is not read back from uiState.
    Scaffold(
        modifier = modifier,
        topBar = {
            topAppBarSimple(
                title = {
                    val textState = rememberSaveable { mutableStateOf("") }
                    oneUITextField(
                        modifier = Modifier.padding(start = 12.dp),
                        value = textState.value, onValueChange = {
                            onQueryChanged(it)
                            textState.value = it
                        }, keyboardOptions = KeyboardOptions(
                            imeAction = ImeAction.Done
                        ),
                        leadingIcon = {
                            Icon(imageVector = Icons.Default.Search, contentDescription = null)
                        }
                    )},
                onNavigationClick = {
                    navigator?.navigateBack()
                })
        },
        containerColor = AppTheme.colors.background,
        content = { innerPadding ->
            Column(modifier = Modifier.padding(
                top = innerPadding.calculateTopPadding(),
                bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()),
                verticalArrangement = Arrangement.Top) {
                // Each chip tap becomes a SetFilter intent; the chips change only once the caller
                // sends back a new uiState.
                FilterComponent(uiState, { filter, isSelected ->
                    onIntent(SearchIntent.SetFilter(filter, isSelected))
                })
                // Keyed on the whole result list, so any change to it, including moving between
                // empty and non-empty, plays the content transition.
                AnimatedContent(
                    targetState = contents.value,
                    label = "ContentPage",
                    content = { contentList ->
                        if (!contentList.isEmpty()) {
                            // Fixed at two columns, so for example five results fill three rows
                            // with a single item in the last row.
                            LazyVerticalGrid(
                                columns = GridCells.Fixed(2),
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(16.dp),
                                verticalArrangement = Arrangement.spacedBy(16.dp),
                                horizontalArrangement = Arrangement.spacedBy(16.dp)
                            ) {
                                items(contentList) { content ->
                                    myContentItem(content) {
                                        // The detail screen is built from the tapped item itself,
                                        // not from an index, so it stays correct when filtering
                                        // reorders the list.
                                        navigator?.navigate(ContentDetailFragment.newInstance(content))
                                    }
                                }
                            }
                            }
                        else {
                            // Fills the space left under the chips and centres the message in both
                            // directions.
                            Column(
                                modifier = Modifier.fillMaxSize(),
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                Text(
                                    text = stringResource (ResourceIds.emptySearchResult)
                                )
                            }
                        }
                    }
                )
            }
        }

    )
}
