package com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.composeCanvasEditor.uiComponent

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.composeCanvasEditor.CanvasEditorState
import theme.AppTheme

/**
 * Shows the content title only under a condition read from the editor state.
 */
internal class ConditionalTextContent(
    private val state: CanvasEditorState
) {

    @Composable
    fun Content() {
        // The title is composed only when the canvas has a non-empty name. Otherwise nothing is
        // drawn here.
        if (state.canvasContent.name.isNotEmpty()) {
            Text(
                text = state.canvasContent.name,
                color = AppTheme.colors.foreground
            )
        }
    }
}
