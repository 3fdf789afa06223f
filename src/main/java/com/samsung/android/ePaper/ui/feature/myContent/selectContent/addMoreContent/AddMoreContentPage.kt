/*
 * Shows a picker of content items in a three-column grid and lets the user choose some of them to
 * add. Everything shown comes from the passed-in uiState, and every user action goes back out
 * through a callback, so the page keeps no state of its own. A tap on a card reports a Selected or
 * UnSelected action, and the caller is expected to update selectedContents. That new state drives
 * the checkboxes and the OK button on the next recomposition. OK hands the selected items to
 * onAddContents, while Cancel and the back arrow both call onBackClick.
 */
package com.samsung.android.ePaper.ui.feature.myContent.selectContent.addMoreContent

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import appbar.topAppBarSimple
import buttons.AppButton
import buttons.AppButtonDefaults
import com.samsung.android.ePaper.ui.feature.myContent.uiComponent.myContentItem
import app.content.model.ContentInfo
import com.samsung.android.ePaper.ui.feature.myContent.selectContent.model.SelectedContent
import app.resources.ResourceIds
import theme.AppTheme

/**
 * The page reads three things from uiState: contents, excludeContentIds, and selectedContents,
 * which is a map keyed by content id. The callbacks default to no-ops, so a preview or test can
 * call the page with only uiState.
 */
@Composable
fun AddMoreContentPage(
    modifier: Modifier = Modifier,
    uiState: AddMoreContentUiState,
    onBackClick: () -> Unit = {},
    onAddContents: (List<SelectedContent>) -> Unit = {},
    onItemClick: (ItemClickAction) -> Unit = {}
) {
    // The theme background colour becomes the Scaffold container colour, so the empty-state area
    // and the grid share one backdrop.
    val colorScheme = AppTheme.colors.background

    Scaffold(
        modifier = modifier,
        topBar = {
            topAppBarSimple(
                navigationIcon = {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                        contentDescription = null
                    )
                },
                onNavigationClick = onBackClick
            )
        },
        bottomBar = {
            Row(
                modifier = Modifier
                    .padding(bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding())
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
                horizontalArrangement = Arrangement.SpaceAround
            ) {
                // Cancel reuses onBackClick, so leaving by this button and leaving by the top-bar
                // arrow do the same thing, and neither adds anything.
                AppButton(
                    onClick = onBackClick,
                    modifier = Modifier.weight(1f),
                    colors = AppButtonDefaults.colors.copy(borderColor = Color.Transparent)
                ) {
                    Text(text = stringResource(android.R.string.cancel))
                }
                // OK stays disabled while the map is empty, so onAddContents never receives an
                // empty list from this button. The list order is the map's iteration order of its
                // values.
                AppButton(
                    // The selection is read when the button is clicked
                    onClick = { onAddContents(uiState.selectedContents.values.toList()) },
                    modifier = Modifier.weight(1f),
                    enabled = uiState.selectedContents.isNotEmpty(),
                    colors = AppButtonDefaults.colors.copy(borderColor = Color.Transparent)
                ) {
                    Text(text = stringResource(android.R.string.ok))
                }
            }
        },
        containerColor = colorScheme
    ) { paddingValues ->
        Column(
            modifier = Modifier.padding(paddingValues)
        ) {
            // Emptiness is checked after excluded ids are left out, so the empty message shows
            // when nothing remains to add.
            if (uiState.contents.any { it.id !in uiState.excludeContentIds }) {
                // With three fixed columns, five contents with two excluded leave three items,
                // which fill exactly one row.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(3),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    contentPadding = PaddingValues(
                        start = 10.dp,
                        end = 10.dp,
                        bottom = 20.dp
                    ),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    // This filter uses the same id test as the emptiness check above. So when this
                    // branch runs, the grid always has at least one item.
                    items(
                        items = uiState.contents.filterNot { it.id in uiState.excludeContentIds },
                    ) {
                        // Selection is matched by id, not by object identity. A ContentInfo
                        // rebuilt with the same id still shows as selected.
                        val isSelected = uiState.selectedContents.containsKey(it.id)

                        // The checkbox is shown only for selected items, because isShowCheckBox is
                        // passed isSelected.
                        myContentItem(
                            content = it,
                            isShowCheckBox = isSelected,
                            enableSelection = true,
                            onCardClick = {
                                if (isSelected) {
                                    // isSelected was captured when this item was composed. A tap
                                    // on a card that is already selected asks the caller to remove
                                    // it, and any other tap asks to add it, so repeated taps
                                    // toggle once the caller's state has updated.
                                    onItemClick(ItemClickAction.UnSelected(it))
                                } else {
                                    onItemClick(ItemClickAction.Selected(it))
                                }
                            }
                        )
                    }
                }
            } else {
                // This branch also covers a contents list with items whose ids are all in
                // excludeContentIds. A fully excluded list shows the same centred message as a
                // truly empty one.
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = stringResource(ResourceIds.emptyContentMessage),
                        color = AppTheme.colors.onBackground,
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.titleMedium
                    )
                }
            }
        }
    }
}
