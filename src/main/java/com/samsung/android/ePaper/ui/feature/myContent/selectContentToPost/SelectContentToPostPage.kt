/*
 * Renders a screen where the user picks one piece of content and posts it to devices, turning
 * state into UI and every user action into a SelectContentAction sent through onIntent. State is
 * read through a lambda, so each part of the layout reads the latest value when it recomposes
 * instead of capturing one snapshot. The Scaffold holds a close bar, a two-button bottom row and a
 * body that switches between a loading view, a grouped three-column grid and an empty message. The
 * grid is filled by buildGrid, one header per group followed by that group's items.
 */
package com.samsung.android.ePaper.ui.feature.myContent.selectContentToPost

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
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
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import appbar.topAppBarSimple
import app.resources.ResourceIds
import theme.AppTheme

import buttons.ContainedButtonDefaults
import buttons.ContainedButton

import com.samsung.android.ePaper.ui.feature.myContent.uiComponent.ContentGroupHeader
import com.samsung.android.ePaper.ui.feature.myContent.uiComponent.FilterContentComponent
import com.samsung.android.ePaper.ui.feature.myContent.uiComponent.myContentItem

import com.samsung.uiComponent.components.EPaperLoadingPage

import logging.AppLogger

/**
 * Holds no state of its own: the selection, the filter and the loading flag all come from uiState,
 * and changes happen only when the receiver of onIntent updates that state.
 */
@Composable
fun SelectContentToPostPage(
    modifier: Modifier = Modifier,
    uiState: () -> SelectContentToPostUiState,
    onIntent: (SelectContentAction) -> Unit,
) {
    val colors = AppTheme.colors
    Scaffold(
        modifier,
        topBar = {
            topAppBarSimple(
                onCloseClicked = { onIntent(SelectContentAction.ExitSelectContent) },
                icon = SelectContentToPostComposables.buttonIconLambda,
            )
        },
        bottomBar = {
            Row(
                modifier =
                    Modifier
                        .padding(bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding())
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Cancel button, which sends the same exit action as the close icon in the top
                // bar.
                ContainedButton(
                    onClick = { onIntent(SelectContentAction.ExitSelectContent) },
                    modifier = Modifier.weight(1f),
                    colors = ContainedButtonDefaults.colors.copy(containerColor = Color.Unspecified),
                    content = SelectContentToPostComposables.containedButtonLambda,
                )
                // Post button. It is disabled while selectedContent is null, so
                // PostContentToDevice is only sent once something has been chosen.
                ContainedButton(
                    onClick = { onIntent(SelectContentAction.PostContentToDevice) },
                    modifier = Modifier.weight(1f),
                    enabled = uiState().selectedContent != null,
                    colors = ContainedButtonDefaults.colors.copy(containerColor = Color.Unspecified),
                    content = {
                        // Label depends on whether there is more than one target device
                        Text(
                            stringResource(
                                if (uiState().devices.size <= 1) {
                                    // Zero or one device uses the singular label. For example, two
                                    // devices give a size of 2 and pick the plural label.
                                    ResourceIds.postToDevice
                                } else {
                                    ResourceIds.postToDevices
                                },
                            ),
                        )
                    },
                )
            }
        },
        containerColor = colors.background,
    ) {
        // Applies only the top and bottom insets the Scaffold reports, so the body sits between
        // the app bar and the button row.
        Column(
            modifier =
                Modifier.padding(
                    top = it.calculateTopPadding(),
                    bottom = it.calculateBottomPadding(),
                ),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A filter change is only reported upward. The grid changes once the new state arrives
            // with different filteredContents.
            FilterContentComponent(uiState().currentFilter) {
                onIntent(SelectContentAction.ChangeFilter(it))
            }
            // Fades between the loading page and the content whenever isLoading flips.
            AnimatedContent(
                targetState = uiState().isLoading,
                transitionSpec = { fadeIn() togetherWith fadeOut() },
                label = "",
            ) {
                if (it) {
                    EPaperLoadingPage()
                } else {
                    // An empty filteredContents shows the no-content text instead of an empty
                    // grid.
                    if (uiState().filteredContents.isNotEmpty()) {
                        // Three fixed columns, with a 10dp gap between cells and extra bottom
                        // padding so the last row does not touch the buttons.
                        LazyVerticalGrid(
                            columns = GridCells.Fixed(3),
                            modifier = Modifier.fillMaxSize(),
                            contentPadding =
                                PaddingValues(
                                    start = 10.dp,
                                    top = 10.dp,
                                    end = 10.dp,
                                    bottom = 20.dp,
                                ),
                            horizontalArrangement = Arrangement.spacedBy(10.dp),
                            verticalArrangement = Arrangement.spacedBy(10.dp),
                        ) {
                            buildGrid(uiState, onIntent)
                        }
                    } else {
                        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                            Text(
                                text = stringResource(ResourceIds.noContent),
                                color = AppTheme.colors.secondaryText,
                                fontWeight = FontWeight.Normal,
                                style = MaterialTheme.typography.bodyLarge,
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Adds one header item and then the items for each entry of filteredContents, in its iteration
 * order. LazyVerticalGrid requires every key to be unique, so a group value must never equal a
 * content id, and no two contents may share an id.
 */
private fun LazyGridScope.buildGrid(
    uiState: () -> SelectContentToPostUiState,
    onIntent: (SelectContentAction) -> Unit,
) {
    // Each entry is split into its group and its list of items. The header shows the group and the
    // number of items in it.
    uiState().filteredContents.forEach { (group, assetData) ->
        item(key = group, span = { GridItemSpan(maxCurrentLineSpan) }) {
            ContentGroupHeader(Modifier.animateItem(), group, assetData.size)
        }
        // Keying items by id lets animateItem move cards smoothly when the filter changes. A null
        // contentType puts every card in the same reuse pool.
        items(
            count = assetData.size,
            key = { assetData[it].id },
            contentType = { null },
        ) {
            val content = assetData[it]
            // Whether this card shows its check box comes from the state's filterLambda, not from
            // a comparison made here.
            val isSelected = uiState().filterLambda(content)
            // Remembered per content and onIntent, so the card gets the same click lambda on each
            // recomposition until one of them changes.
            val onClick = remember(content, onIntent) {
                {
                    val contentName = content.contentName
                    // Logs the chosen content's name before the selection intent is sent.
                    AppLogger.log("SelectedContent: $contentName")
                    onIntent(SelectContentAction.SelectContent(content))
                }
            }

            // Selection is always enabled here. The check box only shows when filterLambda
            // returned true for this content.
            myContentItem(
                content = content,
                modifier = Modifier.animateItem(),
                isShowCheckBox = isSelected,
                enableSelection = true,
                onCardClick = onClick,
            )
        }
    }
}
