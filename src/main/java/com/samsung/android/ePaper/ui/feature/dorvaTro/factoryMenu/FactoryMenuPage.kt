/*
 * Draws the factory menu screen: a top bar with a back button, an optional refresh action and two
 * chips that pick between the FACTORY and MDC pages, above a body that animates between the
 * matching content for state.currentPage. The screen only reads FactoryMenuUiState and sends every
 * user action out as a FactoryMenuIntent through onIntent. Tapping a chip changes nothing locally;
 * the chip highlight and the body switch only once the state holder returns a state with a new
 * currentPage.
 */
package com.samsung.android.ePaper.ui.feature.dorvaTro.factoryMenu

import icons.Icons
import appbar.topAppBarSimple
import app.dorvatro.dialogs.FactoryMenuContent
import app.dorvatro.dialogs.MdcScreen
import theme.AppTheme
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import buttons.IconButton
import icon.IconSource

/**
 * Factory Menu page with page selection chips and content display
 *
 * @param modifier Modifier
 * @param state UI state from ViewModel
 * @param onIntent Intent handler callback
 * @param onBack Back navigation callback
 */
@Composable
fun FactoryMenuPage(
    modifier: Modifier = Modifier,
    state: FactoryMenuUiState = FactoryMenuUiState(),
    onIntent: (FactoryMenuIntent) -> Unit,
    onBack: () -> Unit = { },
) {
    // The Scaffold's paddingValues, sized by the top bar column holding both the app bar and the
    // chip row, are passed to whichever page is shown so its content starts below that bar.
    Scaffold(
        modifier = modifier,
        topBar = {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                topAppBarSimple(
                    title = {
                        Text(
                            text = "Factory Menu",
                            style = AppTheme.typography.bodyLarge,
                            color = AppTheme.colors.onSurface
                        )
                    },
                    actions = {
                        if (state.listItem.isEmpty()) {
                            // This outer empty-list check is repeated inside Refresh, which also
                            // hides the button while state.isLoading is true, so nothing shows
                            // during a load.
                            Refresh(state,onIntent)
                        }
                    }, onBack = onBack
                )

                // The chips are a hand-built single choice: each compares currentPage with its own
                // page, so exactly one is selected for any currentPage that is FACTORY or MDC.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // The selected chip's container is filled with onSurface and its label
                    // switches to the background colour, inverting the pair so the text stays
                    // readable; unselected labels keep onSurface.
                    FilterChip(
                        selected = state.currentPage == FactoryPage.FACTORY,
                        onClick = { onIntent(FactoryMenuIntent.ChangePage(FactoryPage.FACTORY)) },
                        label = {
                            Text(
                                text = FactoryPage.FACTORY.pageTitle,
                                style = AppTheme.typography.titleSmall,
                                color = if (state.currentPage == FactoryPage.FACTORY) AppTheme.colors.background else AppTheme.colors.onSurface
                            )
                        },
                        colors = FilterChipDefaults.filterChipColors().copy(
                            selectedContainerColor = AppTheme.colors.onSurface
                        )
                    )
                    // Same setup as the FACTORY chip; a new page would need its own chip here and
                    // its own branch in the when below.
                    FilterChip(
                        selected = state.currentPage == FactoryPage.MDC,
                        onClick = { onIntent(FactoryMenuIntent.ChangePage(FactoryPage.MDC)) },
                        label = {
                            Text(
                                text = FactoryPage.MDC.pageTitle,
                                style = AppTheme.typography.titleSmall,
                                color = if (state.currentPage == FactoryPage.MDC) AppTheme.colors.background else AppTheme.colors.onSurface
                            )
                        },
                        colors = FilterChipDefaults.filterChipColors().copy(
                            selectedContainerColor = AppTheme.colors.onSurface
                        )
                    )
                }
            }
        },
        containerColor = AppTheme.colors.background
    ) { paddingValues ->
        // Content area with animation
        AnimatedContent(
            targetState = state.currentPage,
            label = state.currentPage.pageTitle
        ) { targetPage ->
            when (targetPage) {
                // Both branches receive the same paddingValues, state and onIntent, so either page
                // reads the shared state and reports actions through the same handler.
                FactoryPage.FACTORY -> {
                    // Factory Menu content
                    FactoryMenuContent(paddingValues = paddingValues, state, onIntent)
                }

                // Reached when currentPage is MDC, shown by the MdcScreen composable.
                FactoryPage.MDC -> {
                    // MDC content
                    MdcScreen(paddingValues = paddingValues, state, onIntent)
                }
            }
        }
    }
}

/**
 * Refresh button component for the top app bar
 *
 * @param state Current UI state
 * @param onIntent Intent handler callback
 */
@Composable
fun Refresh(
    state: FactoryMenuUiState = FactoryMenuUiState(),
    onIntent: (FactoryMenuIntent) -> Unit
) {
    // Show refresh button only when list is empty and not loading
    if (state.listItem.isEmpty() && !state.isLoading) {
        // The click only emits FactoryMenuIntent.Refresh; reloading the list and setting isLoading
        // are left to whoever handles the intent.
        IconButton(
            onClick = {
                onIntent(FactoryMenuIntent.Refresh)
            },
            icon = IconSource.Resource(Icons.refresh)
        )

        // The 16 dp gap sits inside the same condition, so it appears and disappears together with
        // the button.
        Spacer(modifier = Modifier.width(16.dp))
    }
}
