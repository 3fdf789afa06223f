/*
 * Shows the device-connection error screen of the setup flow: a title with the device name, an
 * error animation in a white rounded card, a description, and a loading overlay while
 * `state.isLoading` is true. The bottom bar chooses its buttons from the type and code of
 * `state.errorState`. Bluetooth code 1001 and MDC code 2001 get Exit plus Retry, and every other
 * case gets Exit only. Exit sends `GuideEvent.ClearData` and then calls the exit callback with
 * false. Retry sends `ReconnectBLE` or `ReconnectMDC` to match the error type. All data comes from
 * the `OobeState` passed in, and the screen reports user actions only through its two callbacks.
 */
package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.guide

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.animations.R as AnimationR
import logging.AppLogger
import app.resources.R
import theme.AppTheme
import com.samsung.uiComponent.components.EPaperLoadingPage
import com.samsung.uiComponent.components.LottieCommon
import result.ResultError

/**
 * Bottom bar content for the error screen; its bottom padding equals the navigation-bar inset, so
 * the buttons sit above the system navigation bar.
 */
@Composable
fun BottomLayoutError(
    state: OobeState,
    onExitEvent: (GuideEvent) -> Unit = {},
    onExitOOBE: (Boolean) -> Unit = {},
) {
    Column(
        modifier = Modifier
            .padding(bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()),
    ) {
        // Binding the error to `it` smart-casts it, so each layout receives the concrete subtype.
        // A null error or any other subtype falls to the exit-only branch.
        when (val it = state.errorState) {
            is ResultError.BluetoothError -> {
                BluetoothErrorLayout(
                    error = it,
                    state = state,
                    onExitEvent = onExitEvent,
                    onExitOOBE = onExitOOBE
                )
            }

            is ResultError.MdcError -> {
                MDCErrorLayout(
                    error = it,
                    state = state,
                    onExitEvent = onExitEvent,
                    onExitOOBE = onExitOOBE
                )
            }

            else -> {
                ExitButtonLayout(onExitEvent, onExitOOBE)
            }
        }
    }
}

/**
 * Chooses the buttons for a Bluetooth error. The log call sits in the composable body, so it runs
 * on every recomposition, not once per error.
 */
@Composable
fun BluetoothErrorLayout(
    error: ResultError.BluetoothError,
    state: OobeState,
    onExitOOBE: (Boolean) -> Unit,
    onExitEvent: (GuideEvent) -> Unit = {}
) {
    AppLogger.log("BluetoothErrorLayout errorCode: ${error.errorCode}")
    // Only this error code offers a retry; every other code only allows exiting
    when (error.errorCode) {
        // Both of `RetryLayout`'s event paths go through `onExitEvent`. Retry and Exit therefore
        // reach the same handler and differ only in the `GuideEvent` they send.
        1001 -> RetryLayout(
            state = state,
            onRetryEvent = onExitEvent,
            onRetryToggle = onExitOOBE
        )

        else -> ExitButtonLayout(onExitEvent, onExitOOBE)
    }
}

/**
 * Chooses the buttons for an MDC error in the same way as the Bluetooth layout, keyed on a
 * different retryable code.
 */
@Composable
fun MDCErrorLayout(
    error: ResultError.MdcError,
    state: OobeState,
    onExitOOBE: (Boolean) -> Unit,
    onExitEvent: (GuideEvent) -> Unit = {}
) {
    AppLogger.log("MDCErrorLayout errorCode: ${error.errorCode}")
    // Only this error code offers a retry; every other code only allows exiting
    when (error.errorCode) {
        2001 -> RetryLayout(
            state = state,
            onRetryEvent = onExitEvent,
            onRetryToggle = onExitOOBE
        )

        else -> ExitButtonLayout(onExitEvent, onExitOOBE)
    }
}

/**
 * Full error screen; `state` defaults to an empty `OobeState()`, while `onExitOOBE` has no default
 * and must be supplied.
 */
@Composable
fun ErrorOOBEPage(
    state: OobeState = OobeState(),
    onExitEvent: (GuideEvent) -> Unit = {},
    onExitOOBE: (Boolean) -> Unit,
) {
    Scaffold(
        bottomBar = {
            BottomLayoutError(
                state = state,
                onExitEvent = onExitEvent,
                onExitOOBE = onExitOOBE
            )
        },
        containerColor = AppTheme.colors.background
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(AppTheme.colors.background),
            contentAlignment = Alignment.Center
        ) {

            // `innerPadding` from the Scaffold keeps the text and card clear of the bottom bar.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding)
            ) {
                Spacer(modifier = Modifier.height(24.dp))

                Text(
                    text = stringResource(R.string.error_oobe_title, state.deviceName),
                    modifier = Modifier.padding(horizontal = 18.dp, vertical = 0.dp),
                    fontWeight = FontWeight.Bold,
                )

                Spacer(modifier = Modifier.height(24.dp))

                // Clipping happens before `background`, so the white fill takes the 26dp rounded
                // corners. The aspect ratio sets height to width / 1.9; for example, a 380dp-wide
                // card is 200dp tall.
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(26.dp))
                        .fillMaxWidth()
                        .aspectRatio(1.9f)
                        .background(Color.White),
                    contentAlignment = Alignment.Center
                ) {
                    // The animation fills the card, inset by 16dp on every side.
                    LottieCommon(
                        Modifier.fillMaxSize().padding(16.dp),
                        AnimationR.raw.error_animation,
                        true,
                        Int.MAX_VALUE
                    )
                }

                Spacer(modifier = Modifier.height(24.dp))

                // The description always receives a third format argument, possibly an empty
                // string, so the resource's placeholders are always filled.
                Text(
                    text = stringResource(
                        R.string.error_oobe_description,
                        state.deviceName,
                        if (state.isEnableDevMode && state.errorState != null) {
                            // Only in dev mode with an error present is the diagnostic text added;
                            // for example, `BluetoothError` with code 1001 yields "[Bluetooth
                            // error: 1001]".
                            describeError(state.errorState)
                        } else ""
                    ),
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp),
                    style = MaterialTheme.typography.bodyLarge
                )
            }
            // Loading Animation
            if (state.isLoading) {
                // It is placed after the Column inside the same Box, so it draws on top of the
                // whole screen content.
                EPaperLoadingPage()
            }
        }
    }
}

/**
 * Exit/Retry pair for retryable errors; both buttons are disabled while `state.isLoading` is true.
 */
@Composable
fun RetryLayout(
    state: OobeState,
    onRetryEvent: (GuideEvent) -> Unit = {},
    onRetryToggle: (Boolean) -> Unit = {}
){

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(50.dp),
        horizontalArrangement = Arrangement.Center,
    ) {
        // Weights of 0.5 and 1 split the row 1:2. On a 360dp width, Exit gets 120dp and Retry gets
        // 240dp, with Retry pushed to the right end.
        Row(modifier = Modifier.weight(0.5f)) {
            // Exit clears the guide data first, then reports false to the toggle callback,
            // matching the order in `ExitButtonLayout`.
            Button(
                onClick = {
                    onRetryEvent(GuideEvent.ClearData)
                    onRetryToggle(false)
                },
                enabled = !state.isLoading,
                colors = ButtonDefaults.buttonColors().copy(
                    containerColor = Color.Transparent,
                    contentColor = AppTheme.colors.buttonText,
                    disabledContainerColor = Color.Transparent,
                    disabledContentColor = AppTheme.colors.disabledButtonText
                )
            ) {
                Text(stringResource(R.string.error_oobe_exit))
            }
        }

        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.End
        ) {
            // Retry sends the reconnect event matching the current error type. Any other state
            // only logs the click and sends nothing.
            Button(
                onClick = {
                    when (state.errorState) {
                        is ResultError.BluetoothError -> onRetryEvent(GuideEvent.ReconnectBLE)
                        is ResultError.MdcError -> onRetryEvent(GuideEvent.ReconnectMDC)
                        else -> AppLogger.log("Retry button click")
                    }
                },
                enabled = !state.isLoading,
                colors = ButtonDefaults.buttonColors().copy(
                    containerColor = Color.Transparent,
                    contentColor = AppTheme.colors.buttonText,
                    disabledContainerColor = Color.Transparent,
                    disabledContentColor = AppTheme.colors.disabledButtonText
                )
            ) {
                Text(stringResource(R.string.error_oobe_retry))
            }
        }
    }
}

@Composable
fun ExitButtonLayout(
    onExitEvent: (GuideEvent) -> Unit = {},
    onExitOOBE: (Boolean) -> Unit
){
    // Exit-only bar for non-retryable or unknown errors. Unlike `RetryLayout`, this button ignores
    // `isLoading` and stays enabled.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(50.dp),
        horizontalArrangement = Arrangement.Center
    ) {
        // `fillMaxWidth(0.5f)` gives the button half the row, and the row's centered arrangement
        // places it in the middle.
        Button(
            onClick = {
                onExitEvent(GuideEvent.ClearData)
                onExitOOBE(false)
            },
            modifier = Modifier.fillMaxWidth(0.5f),
            colors = ButtonDefaults.buttonColors().copy(
                containerColor = Color.Transparent,
                contentColor = AppTheme.colors.buttonText,
                disabledContainerColor = Color.Transparent,
                disabledContentColor = AppTheme.colors.disabledButtonText
            ),
        ) {
            Text(stringResource(R.string.error_oobe_exit))
        }
    }
}

/**
 * Builds the bracketed dev-mode suffix for the description. Subtypes other than Bluetooth and MDC
 * fall back to the error's own string form.
 */
fun describeError(errorState: ResultError): String {
    return when (errorState) {
        is ResultError.BluetoothError -> {
            "[Bluetooth error: ${errorState.errorCode}]"
        }
        is ResultError.MdcError -> {
            "[MDC error: ${errorState.errorCode}]"
        }
        else -> {
            "[Error: $errorState]"
        }
    }
}
