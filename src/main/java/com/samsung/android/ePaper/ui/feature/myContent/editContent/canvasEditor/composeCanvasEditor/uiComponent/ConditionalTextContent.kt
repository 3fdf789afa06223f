package com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.composeCanvasEditor.uiComponent

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.composeCanvasEditor.CanvasEditorState
import content.contentDetails
import theme.AppTheme

/**
 * Shows the content title only under a condition read from the editor state.
 */
internal class ConditionalTextContent(
    private val state: CanvasEditorState
) {

    @Composable
    fun Content() {
        // The title is composed only when the content details have a non-empty name. Otherwise
        // nothing is drawn here.
        if (contentDetails(state.contentInfo()).name.isNotEmpty()) {
            Text(
                text = state.contentInfo().title,
                color = AppTheme.colors.foreground
            )
        }
    }
}
