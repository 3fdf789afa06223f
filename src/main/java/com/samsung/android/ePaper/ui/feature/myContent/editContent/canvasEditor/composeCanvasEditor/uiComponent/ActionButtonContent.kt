/*
 * Shows a cancel icon button tinted with the theme foreground colour. Clicking it either asks for
 * an exit confirmation or exits at once, depending on whether the editor state holds an intent.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.composeCanvasEditor.uiComponent

import androidx.compose.runtime.Composable
import com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.composeCanvasEditor.CanvasEditorAction
import com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.composeCanvasEditor.CanvasEditorState
import icons.AppIcons
import icon.IconSource
import buttons.OneUiIconButton
import buttons.iconButtonColors
import theme.AppTheme

internal class ActionButtonContent(
    private val state: CanvasEditorState,
    private val onAction: (CanvasEditorAction) -> Unit
) {

    @Composable
    fun Content() {
        val cancelIconSource = IconSource.Resource(AppIcons.cancel)
        val buttonColors = iconButtonColors()
            .copy(tint = AppTheme.colors.foreground)

        OneUiIconButton(
            onClick = { handleClick(state, onAction) },
            icon = cancelIconSource,
            colors = buttonColors
        )
    }

    private fun handleClick(state: CanvasEditorState, onAction: (CanvasEditorAction) -> Unit) {
        // A non-null intent sends the user through the ShowExitDialog path. A null intent
        // dispatches Exit directly, with no prompt.
        if (state.intent != null) {
            onAction.invoke(CanvasEditorAction.ShowExitDialog(true))
        } else {
            onAction.invoke(CanvasEditorAction.Exit)
        }
    }
}
