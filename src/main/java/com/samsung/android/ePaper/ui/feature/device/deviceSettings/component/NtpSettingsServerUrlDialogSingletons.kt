/*
 * Keeps five composable lambdas as fields of one object, so each is created once and reused rather
 * than rebuilt. Four render a single Text: a dialog title, a fixed sample URL, and dismiss and
 * confirm labels, with the labels resolved from resources when composed. The fifth shows the NTP
 * server URL dialog open, with placeholder input.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceSettings.component

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import com.samsung.base.ext.emptyText
import app.resources.ResourceIds

internal object NtpSettingsServerUrlDialogSingletons {
    internal val `lambda-1` = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(
        322303668,
        false,
        @Composable { Text(
            stringResource(ResourceIds.ntpServerUrlDialogTitle),
        )
        }
    )

    /**
     * The URL is a literal rather than a resource, and maxLines = 1 keeps it on one line; with no
     * overflow given, Text's default clipping applies instead of an ellipsis.
     */
    internal val `lambda-2` = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(
        -1025967537,
        false,
        @Composable { Text(
            "customappurl.com",
            maxLines = 1,
        )
        }
    )

    /**
     * The dismiss and confirm labels share a one-line, ellipsis setup, so a long translation ends
     * in an ellipsis instead of wrapping inside its button.
     */
    internal val `lambda-3` = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(
        80551732,
        false,
        @Composable { Text(
            text = stringResource(ResourceIds.ntpServerUrlDialogDismissLabel),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        }
    )

    internal val `lambda-4` = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(
        210416310,
        false,
        @Composable { Text(
            text = stringResource(ResourceIds.ntpServerUrlDialogConfirmLabel),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        }
    )

    internal val `lambda-5` = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(
        628911452,
        false,
        @Composable {
            // The dialog opens with whatever String.emptyText() returns, not a saved server URL.
            val serverUrl = String.emptyText()
            // The dialog is forced visible and its callbacks do nothing, so cancelling or
            // confirming has no effect here.
            NTPSettingsServerUrlDialog(
                show = true,
                url = serverUrl,
                onCancel = {},
                onOk = {},
            )
        }
    )
}
