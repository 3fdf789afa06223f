/*
 * Holds composable lambdas for the custom app IP address dialog: a title, a one-line address text,
 * and OK and Cancel labels, each created once as a value of a singleton object.
 */
package com.samsung.android.ePaper.ui.feature.device.component

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import com.samsung.base.ext.emptyText
import app.resources.ResourceIds

object ComposableSingletonsCustomAppIPAddressDialogKt {
    val lambda1: @Composable () -> Unit = {
        Text(
            text = stringResource(ResourceIds.customAppIpAddressDialogTitle)
        )
    }

    /**
     * The address text is a fixed string limited to one line; with no overflow set, a longer value
     * is clipped.
     */
    val lambda2: @Composable () -> Unit = {
        Text(
            text = "127.0.0.1",
            maxLines = 1
        )
    }

    /**
     * With maxLines 1 and an ellipsis, a long label is cut short with a trailing ellipsis instead
     * of wrapping.
     */
    val lambda3: @Composable () -> Unit = {
        Text(
            text = stringResource(ResourceIds.okButtonText),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }

    val lambda4: @Composable () -> Unit = {
        Text(
            text = stringResource(ResourceIds.cancelButtonText),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }

    // Dialog shown with an empty address and no-op callbacks.
    private val lambda5: @Composable () -> Unit = {
        CustomAppIPAddressDialog(
            true,
            String.emptyText(),
            {},
            {}
        )
    }
}
