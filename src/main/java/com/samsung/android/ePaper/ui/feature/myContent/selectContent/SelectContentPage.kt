/*
 * Renders the content picker from SelectContentUiState. It shows a title chosen by the target
 * editor, then a loading page, a grid of contents or an empty message, and a bottom bar with
 * Cancel and Next. The selection lives in uiState.selectedContents, a map keyed by content id.
 * This composable only reads that map and sends ItemClickAction.Selected or UnSelected through
 * onIntent, so a card's check box changes only after the updated state comes back. Cancel and the
 * back arrow both call onNavigateUp.
 */
package com.samsung.android.ePaper.ui.feature.myContent.selectContent

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import app.resources.ResourceIds
import appbar.topAppBarSimple
import buttons.AppButton
import buttons.AppButtonDefaults
import com.samsung.android.ePaper.R
import com.samsung.android.ePaper.ui.feature.myContent.selectContent.addMoreContent.ItemClickAction
import com.samsung.android.ePaper.ui.feature.myContent.selectContent.model.ContentEditorScreen
import com.samsung.android.ePaper.ui.feature.myContent.selectContent.model.SelectedContent
import com.samsung.android.ePaper.ui.feature.myContent.uiComponent.myContentItem
import com.samsung.base.common.Marker
import com.samsung.uiComponent.components.EPaperLoadingPage
import theme.AppTheme

/**
 * Picks the starting contents of a new playlist or schedule: a three-column grid of the contents
 * the editor takes, each card toggling its selection through [onIntent]. Next hands the selection,
 * in the order it was picked, to [onConfirm] and is disabled while nothing is selected.
 */
@Composable
fun SelectContentPage(
    modifier: Modifier = Modifier,
    uiState: SelectContentUiState,
    onNavigateUp: () -> Unit = {},
    onConfirm: (List<SelectedContent>) -> Unit = {},
    onIntent: (Marker) -> Unit = {},
) {
    // The caller's modifier applies to the whole Scaffold, while the inner layouts use their own
    // fresh modifiers.
    Scaffold(
        modifier = modifier,
        topBar = {
            topAppBarSimple(
                title = {
                    Text(
                        text = stringResource(
                            when (uiState.editorScreen) {
                                // The when has no else branch, so every ContentEditorScreen value
                                // needs its own title here; a new value without one fails to
                                // compile.
                                ContentEditorScreen.SCREEN_PLAYLIST_EDITOR -> R.string.mycontent_select_for_playlist
                                ContentEditorScreen.SCREEN_SCHEDULE_EDITOR -> R.string.mycontent_select_for_schedule
                            }
                        )
                    )
                },
                navigationIcon = {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                        contentDescription = null
                    )
                },
                onNavigationClick = onNavigateUp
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
                // Cancel does the same as the back arrow: it leaves without calling onConfirm.
                AppButton(
                    onClick = onNavigateUp,
                    modifier = Modifier.weight(1f),
                    colors = AppButtonDefaults.colors.copy(borderColor = Color.Transparent)
                ) {
                    Text(text = stringResource(android.R.string.cancel))
                }
                // Next copies the map's values into a list in the map's iteration order. The
                // button is disabled while the map is empty, so this button never passes an empty
                // list.
                AppButton(
                    onClick = { onConfirm(uiState.selectedContents.values.toList()) },
                    modifier = Modifier.weight(1f),
                    enabled = uiState.selectedContents.isNotEmpty(),
                    colors = AppButtonDefaults.colors.copy(borderColor = Color.Transparent)
                ) {
                    // Next is enabled by selectedContents alone, so it can be pressed while the
                    // contents are still loading if a selection already exists.
                    Text(text = stringResource(R.string.mycontent_next))
                }
            }
        },
        containerColor = AppTheme.colors.background
    ) { paddingValues ->
        Box(modifier = Modifier.padding(paddingValues)) {
            // Loading takes precedence: while isLoading is true the grid is hidden even if
            // contents are present. Once loading ends, an empty contents list shows the empty
            // message.
            when {
                uiState.isLoading -> EPaperLoadingPage()
                // A fixed three columns regardless of screen width, with 10 dp gaps and extra
                // bottom padding below the last row.
                uiState.contents.isNotEmpty() -> LazyVerticalGrid(
                    columns = GridCells.Fixed(3),
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(start = 10.dp, top = 10.dp, end = 10.dp, bottom = 20.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    // Keyed by id, and selection is a lookup by the same id, so two contents
                    // sharing an id would share a selection state and break the grid's unique-key
                    // rule.
                    items(items = uiState.contents, key = { it.id }) { content ->
                        val isSelected = uiState.selectedContents.containsKey(content.id)
                        // The check box shows only on selected cards. A tap sends the opposite of
                        // the card's current state, UnSelected when it is checked and Selected
                        // when it is not.
                        myContentItem(
                            content = content,
                            isShowCheckBox = isSelected,
                            enableSelection = true,
                            onCardClick = {
                                onIntent(
                                    if (isSelected) ItemClickAction.UnSelected(content)
                                    else ItemClickAction.Selected(content)
                                )
                            }
                        )
                    }
                }
                else -> Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Shown only when loading has finished and there are no contents.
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
