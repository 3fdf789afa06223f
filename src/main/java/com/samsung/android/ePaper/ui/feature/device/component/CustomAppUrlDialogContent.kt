/*
 * Renders CustomAppUrlDialog with fixed positional arguments: true, an empty text and two no-op
 * callbacks.
 */
package com.samsung.android.ePaper.ui.feature.device.component

import androidx.compose.runtime.Composable
import com.samsung.base.ext.emptyText

internal object CustomAppUrlDialogContent {
    @Composable
    fun renderContent() {
        CustomAppUrlDialog(
            true,
            String.emptyText(),
            {},
            {},
        )
    }
}
