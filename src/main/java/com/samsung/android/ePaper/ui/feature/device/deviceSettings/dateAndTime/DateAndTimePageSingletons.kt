/*
 * Keeps two composable lambdas in one object for reuse: one shows the date-and-time title from
 * resources, the other renders DateAndTimePage with inert handlers.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceSettings.dateAndTime

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.resources.ResourceIds

internal object DateAndTimePageSingletons {
    internal val `lambda-1` = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(
        2024694450,
        false,
        @Composable { Text(
            text = stringResource(ResourceIds.dateAndTimeTitle),
        )
        }
    )

    internal val `lambda-2` = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(
        376248534,
        false,
        @Composable {
            // uiState is a lambda, so a fresh default DateAndTimeUiState is built on each call,
            // and onEvent drops every event.
            DateAndTimePage(
                onNavigateUp = {},
                onEvent = {},
                uiState = { DateAndTimeUiState() },
            )
        }
    )
}
