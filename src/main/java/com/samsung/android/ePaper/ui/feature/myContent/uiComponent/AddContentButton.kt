/*
 * Renders the top-bar add icon. A click passes a block to eventsCutter.run, and that block
 * dispatches ShowAddContentDialog(true) to onIntent to ask the page state to open the add-content
 * menu. The class keeps no state beyond its two constructor values, so building a new instance on
 * each composition behaves the same.
 */
package com.samsung.android.ePaper.ui.feature.myContent.uiComponent

import androidx.compose.runtime.Composable
import com.samsung.android.ePaper.ui.feature.myContent.MyContentAction
import com.samsung.uiComponent.ext.MultipleEventsCutter
import drawables.EPaperIcons
import buttons.IconButton as EPaperIconButton
import icon.IconSource

internal class AddContentButton(
    private val eventsCutter: MultipleEventsCutter,
    private val onIntent: (MyContentAction) -> Unit,
) {
    private fun onAddButtonAction(onIntent: (MyContentAction) -> Unit) {
        onIntent(MyContentAction.ShowAddContentDialog(true))
    }

    private fun onAddButtonClick(
        runner: MultipleEventsCutter,
        onIntent: (MyContentAction) -> Unit,
    ) {
        runner.run { onAddButtonAction(onIntent) }
    }

    @Composable
    fun renderAddButton() {
        EPaperIconButton(
            onClick = { onAddButtonClick(eventsCutter, onIntent) },
            icon = IconSource.Resource(EPaperIcons.add),
        )
    }
}
