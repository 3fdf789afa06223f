/*
 * Renders RenameDialog already shown, with a fixed content name and no-op callbacks, so neither
 * button does anything.
 */
package com.samsung.android.ePaper.ui.feature.myContent.uiComponent

import androidx.compose.runtime.Composable

internal object RenameDialogSample {
    @Composable
    fun render() {
        RenameDialog(
            show = true,
            contentName = "Sample content name",
            onCancel = {},
            onOk = {},
        )
    }
}
