/*
 * Shows a rename setting's title, taken from its command's title text, at 13 sp on top of the
 * current text style.
 */
package com.samsung.android.ePaper.ui.feature.device.component

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import action.BasicCommand as SettingAction

internal class ListItemTitleContent(
    private val action: SettingAction.Rename
) {
    /**
     * The class accepts only a Rename command, so this title serves the rename item, and the title
     * string is resolved on each composition.
     */
    @Composable
    fun renderTitle(item: ColumnScope) = Text(
        text = action.title.asString(),
        style = LocalTextStyle.current.copy(
            fontSize = 13.sp
        )
    )
}
