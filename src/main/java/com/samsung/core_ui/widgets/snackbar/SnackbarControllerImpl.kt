/*
 * Shows snackbars through a shared SnackbarHostState, launching one coroutine in the given scope
 * per request so callers return at once. Each coroutine may first dismiss the visible snackbar,
 * then suspends in showSnackbar until it ends and passes the result to the callback.
 */
package com.samsung.core_ui.widgets.snackbar

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.SnackbarVisuals
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SnackbarControllerImpl(
    private val snackbarHostState: SnackbarHostState,
    private val coroutineScope: CoroutineScope
) : SnackbarController {

    override fun showMessage(
        message: String,
        actionLabel: String?,
        withDismissAction: Boolean,
        dismissCurrent: Boolean,
        duration: SnackbarDuration,
        onSnackbarResult: (SnackbarResult) -> Unit
    ) {
        coroutineScope.launch {
            if (dismissCurrent) {
                // Dismissing lets the new message show straight away, since showSnackbar otherwise
                // waits for the current one to finish.
                snackbarHostState.currentSnackbarData?.dismiss()
            }

            val result = snackbarHostState.showSnackbar(message, actionLabel, withDismissAction, duration)
            // If the scope is cancelled before the snackbar ends, this callback does not run.
            onSnackbarResult(result)
        }
    }

    /**
     * Same flow as above, but takes a ready-made SnackbarVisuals.
     */
    fun showMessage(
        visuals: SnackbarVisuals,
        dismissCurrent: Boolean,
        onSnackbarResult: (SnackbarResult) -> Unit
    ) {
        coroutineScope.launch {
            if (dismissCurrent) {
                snackbarHostState.currentSnackbarData?.dismiss()
            }

            val result = snackbarHostState.showSnackbar(visuals)
            onSnackbarResult(result)
        }
    }
}
