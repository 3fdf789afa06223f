/*
 * Declares a way to request a snackbar message and learn how it ended.
 */
package com.samsung.core_ui.widgets.snackbar

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarResult

interface SnackbarController {

	/**
	 * Defaults give a short snackbar with no action, leaving any snackbar already shown in place.
	 */
	fun showMessage(
        message: String,
        actionLabel: String? = null,
        withDismissAction: Boolean = false,
        dismissCurrent: Boolean = false,
        duration: SnackbarDuration = SnackbarDuration.Short,
        onSnackbarResult: (SnackbarResult) -> Unit = {}
	)

}
