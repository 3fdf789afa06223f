/*
 * Builds the app's root screen: a Scaffold whose body is the navigation host and whose bottom bar
 * switches between the first two top-level routes, over a background chosen by the current
 * top-level destination. The highlighted tab is worked out from the current navigation destination
 * by matching each top-level route against that destination's hierarchy. A main view model
 * supplies the UI state. While its save-log flag is on, every logged entry is passed to the view
 * model, and a draggable button that opens the debug log screen floats above the content, kept
 * inside the layout bounds.
 */
package com.samsung.android.ePaper.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Build
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy

import bottombar.EPaperBottomBar

import com.samsung.android.ePaper.ui.common.DebugLogClearEffect
import com.samsung.android.ePaper.ui.common.MainViewModel
import com.samsung.android.ePaper.ui.common.ProcessIntentEffect
import com.samsung.android.ePaper.ui.common.log.navigation.LogDebugRoute
import com.samsung.android.ePaper.ui.feature.device.deviceList.navigation.DeviceListRoute
import com.samsung.android.ePaper.ui.navigation.EPaperNavHost
import com.samsung.android.ePaper.ui.navigation.TopLevelRoutes
import com.samsung.uiComponent.ext.gradientBackground

import kotlin.math.roundToInt
import logging.AppLogger

import theme.AppTheme

/**
 * A getter rather than a stored value, so getTopLevelRoutes is called again on every access.
 */
private val topLevelRoutes get() = TopLevelRoutes.getTopLevelRoutes()

@Composable
fun EPaperApp(appState: EPaperAppState = rememberEPaperAppState()) {
    val viewModel: MainViewModel = hiltViewModel()
    val uiState by viewModel.stateFlowView.collectAsStateWithLifecycle()
    // rememberSaveable keeps the tab index across configuration changes; it starts on the first
    // tab.
    var selectedRouteIndex by rememberSaveable { mutableIntStateOf(0) }
    val currentDestination = appState.currentDestination

    // Keep the selected tab in sync with the top-level route of the current destination
    LaunchedEffect(currentDestination) {
        if (currentDestination != null) {
            // indexOfFirst gives -1 when no top-level route is in the destination's hierarchy, and
            // coerceIn turns that into 0. For example, with two routes and no match, -1 becomes 0,
            // so the first tab stays highlighted.
            val index = topLevelRoutes.indexOfFirst { topLevelRoute ->
                currentDestination.isRouteInHierarchy(topLevelRoute)
            }.coerceIn(0, topLevelRoutes.size - 1)
            selectedRouteIndex = index
        }
    }

    // Keyed on Unit, so this runs once when EPaperApp enters the composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        DebugLogClearEffect(viewModel)
    }

    // While log saving is on, each line the app logs is kept in the debug log.
    LaunchedEffect(uiState.isEnableSaveLog) {
        // The effect restarts whenever the flag changes. Turning the flag off cancels the running
        // coroutine, which stops the collect; collect otherwise suspends for as long as entries
        // keep coming.
        if (uiState.isEnableSaveLog) AppLogger.entries.collect { ProcessIntentEffect(viewModel, it) }
    }

    BoxWithConstraints(
        modifier = Modifier.then(
            if (appState.currentTopLevelDestination is DeviceListRoute) {
                Modifier.gradientBackground(
                    listOf(Color(0xFFE9F1F2), Color(0xFFD2D2DD)),
                    -35f
                )
            } else {
                Modifier.background(AppTheme.colors.background)
            }
        )
    ) {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            bottomBar = {
                AnimatedVisibility(
                    visible = appState.shouldShowBottomBar && appState.isBottomBarVisible,
                    enter = slideInVertically(initialOffsetY = { it }) + fadeIn(),
                    exit = shrinkVertically() + fadeOut(animationSpec = tween(0)),
                ) {
                    EPaperBottomBar(
                        Modifier.semantics { isTraversalGroup = true },
                        selectedRouteIndex,
                    ) { index ->
                        when (index) {
                            0 -> appState.navigateToTopLevelDestination(topLevelRoutes[0])
                            1 -> appState.navigateToTopLevelDestination(topLevelRoutes[1])
                        }
                    }
                }
            },
            containerColor = Color.Transparent,
            contentWindowInsets = WindowInsets(0, 0, 0, 0),
        ) { padding ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding)
                    .consumeWindowInsets(padding)
                    .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal))
            ) {
                EPaperNavHost(appState = appState)
            }
        }

        // These are pixel bounds from BoxWithConstraints, used to clamp the button while it is
        // dragged.
        val maxWidthPx = constraints.maxWidth
        val maxHeightPx = constraints.maxHeight
        val bottomBarWidth = 50.dp
        val density = LocalDensity.current
        val buttonSizePx = with(density) { bottomBarWidth.toPx() }
        // The start position puts the button 10dp in from the right edge and 68dp above the bottom
        // edge. For example, a 400dp wide box gives x = 400 − 50 − 10 = 340dp, converted to
        // pixels.
        val initialX = with(density) { (maxWidth - bottomBarWidth - 10.dp).toPx() }
        val initialY = with(density) { (maxHeight - bottomBarWidth - 68.dp).toPx() }
        // remember has no keys, so the start offset is worked out once and later size changes
        // don't move the button. It is not saved, so recreating the activity puts the button back
        // at its start position.
        var itemOffsetList by remember { mutableStateOf(Offset(initialX, initialY)) }
        val shouldShowLogButton = uiState.isEnableSaveLog && !appState.isLogDebugScreenShown
        if (shouldShowLogButton) {
            // Draggable shortcut to the debug log screen
            Box(
                modifier = Modifier
                    .offset {
                        IntOffset(itemOffsetList.x.roundToInt(), itemOffsetList.y.roundToInt())
                    }
                    .pointerInput(Unit) {
                        // Consuming each change stops parent handlers from also reacting to the
                        // drag.
                        detectDragGestures { change, dragAmount ->
                            change.consume()
                            // Each axis is clamped so the whole button stays visible. For example,
                            // with maxWidthPx 1080 and buttonSizePx 150, x stays in [0, 930].
                            // coerceAtLeast(0f) keeps the upper bound from going negative when the
                            // box is narrower than the button.
                            itemOffsetList = Offset(
                                (itemOffsetList.x + dragAmount.x)
                                    .coerceIn(0f, (maxWidthPx - buttonSizePx).coerceAtLeast(0f)),
                                (itemOffsetList.y + dragAmount.y)
                                    .coerceIn(0f, (maxHeightPx - buttonSizePx).coerceAtLeast(0f)),
                            )
                        }
                    }
            ) {
                // The button is hidden while the log debug screen is shown, so this navigation
                // starts only from other screens.
                IconButton(
                    onClick = { appState.navController.navigate(LogDebugRoute) },
                    modifier = Modifier.size(bottomBarWidth),
                    colors = IconButtonDefaults.iconButtonColors(
                        containerColor = AppTheme.colors.buttonContainer
                    ),
                ) {
                    Icon(imageVector = Icons.Default.Build, contentDescription = null)
                }
            }
        }
    }
}

/**
 * A match is a case-insensitive substring test of route.toString() against each route string in
 * the destination's hierarchy. A null destination, a null route string or no match gives false.
 */
private fun NavDestination?.isRouteInHierarchy(route: Any): Boolean =
    this?.hierarchy?.any {
        it.route?.contains(route.toString(), true) ?: false
    } ?: false
