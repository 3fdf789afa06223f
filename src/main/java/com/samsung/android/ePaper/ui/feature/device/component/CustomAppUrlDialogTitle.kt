/*
 * Shows the customAppUrlTitle string resource as plain text, with no line limit or overflow
 * setting, unlike the label objects.
 */
package com.samsung.android.ePaper.ui.feature.device.component

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.resources.ResourceIds

internal object CustomAppUrlDialogTitle {
    @Composable
    fun renderContent() {
        Text(text = stringResource(ResourceIds.customAppUrlTitle))
    }
}
