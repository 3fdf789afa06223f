/*
 * rememberEPaperAppState builds one EPaperAppState per NavHostController and keeps it across
 * recompositions. NavigationTrackingSideEffect registers a destination listener while the
 * composable is active. The listener writes each new route into the jank-tracking metrics state.
 */
package com.samsung.android.ePaper.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.samsung.uiComponent.ext.TrackDisposableJank

@Composable
fun rememberEPaperAppState(
    navController: NavHostController = rememberNavController(),
): EPaperAppState {
    NavigationTrackingSideEffect(navController)
    // Keyed on the controller, so a different controller gets a new EPaperAppState.
    return remember(navController) {
        EPaperAppState(navController)
    }
}

@Composable
private fun NavigationTrackingSideEffect(navController: NavHostController) {
    TrackDisposableJank(navController) { metricsHolder ->
        // Records the current route in the performance metrics state
        val listener = NavController.OnDestinationChangedListener { _, destination, _ ->
            metricsHolder.state?.putState(
                "Navigation",
                destination.route.toString(),
            )
        }

        navController.addOnDestinationChangedListener(listener)
        // Removing the listener on dispose stops a disposed composition from still receiving
        // callbacks and prevents duplicate listeners when the key changes.
        onDispose {
            navController.removeOnDestinationChangedListener(listener)
        }
    }
}
