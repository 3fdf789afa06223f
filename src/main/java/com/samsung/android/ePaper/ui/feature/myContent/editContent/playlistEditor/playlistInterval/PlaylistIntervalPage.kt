/*
 * Draws the screen for choosing a playlist interval: a scaffold with a back-arrow top bar titled
 * by PlaylistIntervalComposables.iconContent, and a card holding EditIntervalTime. The current
 * interval is pulled from uiStateProvider during composition. Each choice the user makes is
 * logged, passed to onIntervalChanged and then sent to onEvent as an OnIntervalChanged intent, so
 * both callers get the same value in that order.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.playlistEditor.playlistInterval

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import appbar.topAppBarSimple
import card.OneUiCard
import provider.LocalContainerColor
import logging.AppLogger
import theme.AppTheme
import com.samsung.android.ePaper.ui.feature.myContent.editContent.playlistEditor.component.EditIntervalTime
import com.samsung.android.ePaper.ui.feature.myContent.editContent.playlistEditor.component.PlaylistInterval

@Composable
fun PlaylistIntervalPage(
    modifier: Modifier = Modifier,
    uiStateProvider: () -> PlaylistIntervalUiState,
    onNavigateUp: () -> Unit,
    onEvent: (PlaylistIntervalIntent) -> Unit,
    onIntervalChanged:(PlaylistInterval)->Unit
) {
    // Scaffold padding is applied before the 10 dp horizontal inset so the card never sits under
    // the top bar.
    Scaffold(
        modifier = modifier,
        topBar = {
            topAppBarSimple(
                icon = PlaylistIntervalComposables.iconContent,
                onClickNavBack = {
                    onNavigateUp()
                }
            )
        },
        containerColor = AppTheme.colors.background
    ) { paddingValues ->
        OneUiCard(modifier = Modifier.padding(paddingValues).fillMaxWidth().padding(horizontal = 10.dp)) {
            // Children of the card that read LocalContainerColor get the surface color instead of
            // whatever an outer provider set.
            CompositionLocalProvider(LocalContainerColor provides AppTheme.colors.surface) {
                EditIntervalTime(
                    selectedInterval = uiStateProvider().interval,
                    contentPadding = PaddingValues(horizontal = 18.dp, vertical = 14.dp)
                ) { interval ->
                    AppLogger.log("onIntervalChanged: $interval")
                    onIntervalChanged(interval)
                    onEvent(PlaylistIntervalIntent.OnIntervalChanged(interval))
                }
            }
        }
    }
}
