package com.samsung.android.ePaper.ui.feature.myContent.uiComponent

import androidx.compose.runtime.Composable

internal object RenameDialogSample {
    @Composable
    fun render() {
        // Fixed inputs and no-op callbacks, so closing or renaming here changes nothing.
        RenameDialog(
            isVisible = true,
            currentTitle = "Sample content name",
            onCloseDialog = {},
            onChanged = {},
        )
    }
}
