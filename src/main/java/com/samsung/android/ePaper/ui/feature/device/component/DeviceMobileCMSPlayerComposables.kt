/*
 * Holds composable lambdas for DeviceMobileCMSPlayer: a localized button label, and the player
 * drawn with its default arguments or forced to landscape orientation.
 */
package com.samsung.android.ePaper.ui.feature.device.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.device.Orientation
import app.resources.ResourceIds

// Shared composable lambdas of DeviceMobileCMSPlayer.
internal object DeviceMobileCMSPlayerComposables {
    /**
     * The RowScope receiver lets it fill a row-scoped slot, such as a Material button's content.
     */
    val lambda1: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(ResourceIds.mobileCmsPlayerButtonLabel))
    }

    private val lambda2: @Composable () -> Unit = {
        DeviceMobileCMSPlayer()
    }

    private val lambda3: @Composable () -> Unit = {
        DeviceMobileCMSPlayer(
            orientation = Orientation.Landscape,
        )
    }
}
