/*
 * EPaperAppState wraps the app's NavHostController and reads the current back-stack entry as
 * Compose state. From it, the state decides whether the bottom bar belongs on screen, which of the
 * two top-level routes is selected, and whether the log debug screen is showing. Routes are
 * matched against the Java class names of the route types. Top-level navigation keeps the start
 * destination and saves and restores tab state. A separate flag, changed only through
 * updateBottomBarVisible, records whether the bar should currently be visible.
 */
package com.samsung.android.ePaper.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.navOptions
import androidx.tracing.Trace
import com.samsung.android.ePaper.ui.common.log.navigation.LogDebugRoute
import com.samsung.android.ePaper.ui.feature.device.deviceList.navigation.DeviceListRoute
import com.samsung.android.ePaper.ui.feature.myContent.navigation.MyContentRoute
import logging.AppLogger

class EPaperAppState(
    val navController: NavHostController
) {
    /**
     * Backed by Compose state, so composables reading it recompose when updateBottomBarVisible
     * changes it.
     */
    var isBottomBarVisible by mutableStateOf(true)
        private set

    val currentDestination: NavDestination?
        @Composable get() {
            return navController
                .currentBackStackEntryAsState().value?.destination
        }

    val shouldShowBottomBar: Boolean
        @Composable
        get() = currentDestination?.route?.let { route ->
            AppLogger.d("shouldShowBottomBar $route")
        }
            .run {
                // The logging block above only returns Unit, so the route is read again here to
                // compute the result.
                val route = currentDestination?.route
                route == DeviceListRoute::class.java.name ||
                        route == MyContentRoute::class.java.name
            }

    val isLogDebugScreenShown: Boolean
        @Composable
        get() = currentDestination?.route == LogDebugRoute::class.java.name

    val currentTopLevelDestination: Any?
        @Composable
        get() {
            // Any route other than the two top-level ones maps to null, for example the log debug
            // screen.
            return when (currentDestination?.route) {
                DeviceListRoute::class.java.name -> {
                    DeviceListRoute
                }

                MyContentRoute::class.java.name -> {
                    MyContentRoute
                }

                else -> null
            }
        }

    fun navigateToTopLevelDestination(topLevelDestination: Any) {
        // The finally block ends the trace section even if navigate throws, keeping begin and end
        // paired.
        Trace.beginSection("Navigation: $topLevelDestination")
        try {
            val topLevelNavOptions = navOptions {
                // Pops up to the start destination, keeping it, so only it and the chosen
                // top-level route remain on the back stack.
                popUpTo(navController.graph.findStartDestination().id) {
                    inclusive = false
                    // Saved for restoreState below: the device list (its view model holding the displays' MDC channels) lives on.
                    saveState = true
                }
                // Reselecting the tab already on top reuses that entry instead of pushing a second
                // copy.
                launchSingleTop = true
                restoreState = true
            }
            // Values other than the two route objects match no branch and navigate nowhere.
            when (topLevelDestination) {
                DeviceListRoute -> navController.navigate(DeviceListRoute, topLevelNavOptions)
                MyContentRoute -> navController.navigate(MyContentRoute, topLevelNavOptions)
            }
        } finally {
            Trace.endSection()
        }
    }

    fun updateBottomBarVisible(show: Boolean) {
        isBottomBarVisible = show
    }

}
