/*
 * Draws Material 3 snackbars in OneUi theme colours and sends snackbar requests from composition
 * to a shared controller. A SnackbarHostState and CoroutineScope are wrapped into a
 * SnackbarController and published through a composition local. SnackbarMessageHandler reads that
 * local by default, shows a SnackbarMessage from a LaunchedEffect, and then calls the caller's
 * dismiss callback. Content that reads LocalSnackbarController.current must sit inside
 * ProvideSnackbarController, or the read throws. OneUiSnackbar renders one SnackbarData, and its
 * buttons report back to that data.
 */
package com.samsung.core_ui.widgets.snackbar

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarDefaults
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.samsung.core_ui.R
import kotlinx.coroutines.CoroutineScope
import snackbar.message.SnackbarMessage
import snackbar.message.asString
import theme.OneUiTheme

/**
 * The default factory throws, so a missing provider fails when the local is first read and never
 * falls back to a controller.
 */
val LocalSnackbarController = compositionLocalOf<SnackbarController> {
    throw IllegalStateException("No SnackbarController provided.")
}

/**
 * The close button is shown only when visuals.withDismissAction is true; showDismiss does not add
 * it and is passed on only as actionOnNewLine.
 */
@Composable
fun OneUiSnackbar(
    snackbarData: SnackbarData,
    modifier: Modifier = Modifier,
    showDismiss: Boolean = false,
    shape: Shape = RoundedCornerShape(22.dp),
    containerColor: Color = OneUiTheme.colors.snackbarContainer,
    contentColor: Color = OneUiTheme.colors.snackbarContent,
    actionColor: Color = OneUiTheme.colors.snackbarAction,
    actionContentColor: Color = SnackbarDefaults.actionContentColor,
    dismissActionContentColor: Color = SnackbarDefaults.dismissActionContentColor,
) {
    Snackbar(
        modifier = modifier.padding(12.dp),
        action = snackbarData.visuals.actionLabel?.let { actionLabel ->
            {
                TextButton(
                    onClick = { snackbarData.performAction() },
                    colors = ButtonDefaults.textButtonColors(
                        contentColor = actionColor,
                    ),
                    content = {
                        Text(
                            text = actionLabel,
                            style = MaterialTheme.typography.bodyLarge.copy(
                                fontSize = 18.sp,
                                fontWeight = FontWeight.Medium,
                            ),
                        )
                    },
                )
            }
        },
        dismissAction = if (snackbarData.visuals.withDismissAction) {
            {
                // Tapping it resolves the snackbar through dismiss, which is distinct from
                // performAction on the action button.
                IconButton(
                    onClick = { snackbarData.dismiss() },
                    content = {
                        Icon(
                            imageVector = Icons.Default.Close,
                            contentDescription = stringResource(id = R.string.alt_snack_dismiss),
                        )
                    },
                )
            }
        } else {
            null
        },
        actionOnNewLine = showDismiss,
        shape = shape,
        containerColor = containerColor,
        contentColor = contentColor,
        actionContentColor = actionContentColor,
        dismissActionContentColor = dismissActionContentColor,
        content = {
            Text(
                text = snackbarData.visuals.message,
                style = MaterialTheme.typography.bodyLarge,
            )
        }
    )
}

/**
 * A controller is built from the given host state and scope each time this runs, and only content
 * inside this provider sees it.
 */
@Composable
fun ProvideSnackbarController(
    snackbarHostState: SnackbarHostState,
    coroutineScope: CoroutineScope,
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(
        LocalSnackbarController provides snackbarController(
            snackbarHostState = snackbarHostState,
            coroutineScope = coroutineScope,
        ),
        content = content,
    )
}

fun snackbarController(
    snackbarHostState: SnackbarHostState,
    coroutineScope: CoroutineScope,
): SnackbarController =
    SnackbarControllerImpl(
        snackbarHostState = snackbarHostState,
        coroutineScope = coroutineScope,
    )

@Composable
fun SnackbarMessageHandler(
    message: SnackbarMessage?,
    onDismissSnackbar: () -> Unit,
    snackbarController: SnackbarController = LocalSnackbarController.current,
) {
    // A null message shows nothing and starts no effect.
    when (message) {
        null -> {}
        is SnackbarMessage.SnackbarText -> {
            // Both strings are resolved before the effect starts, so the effect block captures
            // plain strings.
            val snackbarText = message.userMessage.asString()
            val actionLabelMessage = message.actionLabelMessage?.asString()
            // The effect restarts whenever message or onDismissSnackbar changes. onDismissSnackbar
            // runs only after showMessage returns; if the effect is cancelled first, it is
            // skipped.
            LaunchedEffect(
                key1 = message,
                key2 = onDismissSnackbar,
                block = {
                    snackbarController.showMessage(
                        message = snackbarText,
                        actionLabel = actionLabelMessage,
                        withDismissAction = message.withDismissAction,
                        dismissCurrent = message.dismissPreviousMessage,
                        duration = message.duration,
                        onSnackbarResult = message.onSnackbarResult,
                    )
                    onDismissSnackbar()
                }
            )
        }
    }
}
