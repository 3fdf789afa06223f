/*
 * Holds composable lambdas for DeviceVXTPlayer: a localized button label and the player stretched
 * to full width.
 */
package com.samsung.android.ePaper.ui.feature.device.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import app.resources.ResourceIds
import theme.AppTheme

// Shared composable lambdas of DeviceVXTPlayer.
internal object DeviceVXTPlayerComposables {
    /**
     * Copies the theme's body style and overrides only the font size to 15 sp, so the other body
     * text attributes stay as the theme defines them.
     */
    val lambda1: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(ResourceIds.vxtPlayerButtonLabel),
            style = AppTheme.typography.body.copy(fontSize = 15.sp),
        )
    }

    private val lambda2: @Composable () -> Unit = {
        DeviceVXTPlayer(
            Modifier.fillMaxWidth(),
        )
    }
}
