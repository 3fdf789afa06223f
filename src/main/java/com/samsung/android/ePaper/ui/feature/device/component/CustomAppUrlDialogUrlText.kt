/*
 * Shows a fixed URL literal on one line; longer text is clipped, since no overflow mode is set.
 */
package com.samsung.android.ePaper.ui.feature.device.component

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object CustomAppUrlDialogUrlText {
    @Composable
    fun renderContent() {
        Text(text = "http://customappurl.com", maxLines = 1)
    }
}
