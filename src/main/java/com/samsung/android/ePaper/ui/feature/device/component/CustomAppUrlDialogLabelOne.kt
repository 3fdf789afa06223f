/*
 * Shows the customAppUrlSecondButtonLabel string on a single line, ending it with an ellipsis when
 * it is too long instead of wrapping.
 */
package com.samsung.android.ePaper.ui.feature.device.component

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import app.resources.ResourceIds

internal object CustomAppUrlDialogLabelOne {
    @Composable
    fun renderContent() {
        Text(text = stringResource(ResourceIds.customAppUrlSecondButtonLabel), overflow = TextOverflow.Ellipsis, maxLines = 1)
    }
}
