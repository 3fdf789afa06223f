/*
 * Holds the change-PIN screen's composable lambdas as properties of one object, so each lambda is
 * created once and callers reuse the same instance. The text lambdas read their strings from
 * resources each time they are composed.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceDetail.changePin

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.samsung.core_ui.widgets.snackbar.OneUiSnackbar
import resources.R

object ChangePinComposableSingletons {

    val lambda1: @Composable () -> Unit = { Text(text = stringResource(R.string.change_pin_title)) }

    val lambda2: @Composable (SnackbarData) -> Unit = { OneUiSnackbar(it) }

    val lambda3: @Composable () -> Unit = { Text(text = stringResource(R.string.change_pin_subtitle)) }

    val lambda4: @Composable () -> Unit = {
        Text(text = stringResource(R.string.change_pin_notice), textAlign = TextAlign.Center)
    }

    val lambda5: @Composable () -> Unit = {
        Text(text = stringResource(R.string.change_pin_description), textAlign = TextAlign.Center)
    }

    /**
     * The RowScope receiver lets this label and the next one fill a row-scoped content slot, such
     * as a button's.
     */
    val lambda6: @Composable RowScope.() -> Unit = { Text(text = stringResource(R.string.change_pin_confirm)) }

    val lambda7: @Composable RowScope.() -> Unit = { Text(text = stringResource(R.string.change_pin_done)) }

    /**
     * Draws the confirm button with its enable check fixed to false and a click handler that does
     * nothing.
     */
    val lambda8: @Composable () -> Unit = {
        ConfirmPinButton(isEnableProvider = { false }, onConfirmClick = {})
    }

    /**
     * Draws the whole page from a fixed state with pinConfirmed true, every other field at its
     * default, and callbacks that do nothing.
     */
    val lambda9: @Composable () -> Unit = {
        ChangePinPage(
            uiStateProvider = {
                ChangePinUiState(
                    pinConfirmed = true
                )
            },
            onNavigateUp = {},
            onEvent = {},
            onDismissSnackBar = {}
        )
    }
}
