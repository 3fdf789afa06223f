package com.samsung.android.ePaper.ui.navigation

import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import timber.log.Timber

fun NavController.navigateTo(
    destination: Any,
    popUpTo: Any? = null,
    inclusive: Boolean = true
) {
    var popUpToInclusive = inclusive
    // By default the current destination is popped, so with inclusive true the new screen replaces
    // it.
    val destId: Any = popUpTo ?: this.currentDestination?.id ?: run {
        // No current destination: pop up to the graph's start destination but keep it on the stack
        popUpToInclusive = false
        this.graph.findStartDestination().id
    }

    try {
        this.navigate(destination) {
            // Int selects the destination-id overload; other values use the typed route overload.
            if (destId is Int) {
                this.popUpTo(destId) { this.inclusive = popUpToInclusive }
            } else {
                this.popUpTo(destId) { this.inclusive = popUpToInclusive }
            }
        }
    } catch (e: IllegalArgumentException) {
        Timber.tag("NavigationError").e(e.toString())
    }

}

/**
 * Opens [destination] on top of the current screen, which stays below it (back and navigateUp
 * return there, and a page can hand its result to it). With [popUpTo], the stack is first popped
 * back to that route, which is kept unless [inclusive].
 */
fun NavController.navigateWithPopUpTo(
    destination: Any,
    popUpTo: Any? = null,
    inclusive: Boolean = false
) {
    this.navigate(destination) {
        if (popUpTo != null) {
            this.popUpTo(popUpTo) { this.inclusive = inclusive }
        }
    }
}
