/*
 * Lays out a row with a bold text and an overflow icon button. Tapping the text dispatches
 * PostContentAndExit, and the button opens a dropdown of AppBarMenuItemsContent entries. The
 * menu's open flag is one MutableState created with rememberSaveable. Only the button sets it to
 * true. The dismiss callback and every item click set it back to false, the items doing so through
 * the companion's setMenuExpanded.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.composeCanvasEditor.uiComponent

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.dropUnlessResumed
import com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.composeCanvasEditor.CanvasEditorAction
import com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.composeCanvasEditor.CanvasEditorState
import buttons.OneUiIconButton
import buttons.iconButtonColors
import icon.IconSource
import app.appbar.menu.OneUiAppBarMenu
import strings.Strings
import theme.AppTheme

/**
 * These are the editor top bar's actions: a clickable post text and an overflow button with its menu.
 */
internal class BottomViewContent(
    private val state: CanvasEditorState,
    private val onAction: (CanvasEditorAction) -> Unit
) {

    @Composable
    fun BottomBarContent() {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Passing null interactionSource and indication gives the text no ripple or press
            // feedback. dropUnlessResumed runs the click only while the lifecycle owner is at
            // least RESUMED, so taps after the screen has paused are ignored.
            Text(
                text = stringResource(Strings.postContent),
                modifier = Modifier.clickable(
                    interactionSource = null,
                    indication = null,
                    onClick = dropUnlessResumed { onSettingsClick(onAction) }
                ),
                color = AppTheme.colors.foreground,
                style = MaterialTheme.typography.bodyLarge.copy(
                    color = AppTheme.colors.emphasis,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )
            )

            Box(contentAlignment = Alignment.TopEnd) {
                // rememberSaveable keeps the open flag across recompositions and across activity
                // recreation. An open menu therefore stays open after, for example, a rotation.
                val menuExpanded = rememberSaveable { createMenuExpandedState() }
                // While the editor loads or saves, the overflow button is disabled, so the menu
                // cannot be opened from it.
                val isEnabled = !state.loading
                val menuIconSource = IconSource.Vector(Icons.Default.MoreVert)

                OneUiIconButton(
                    onClick = { expandMenu(menuExpanded) },
                    icon = menuIconSource,
                    colors = iconButtonColors()
                        .copy(tint = AppTheme.colors.foreground),
                    enabled = isEnabled
                )

                // expanded is read from the state during composition. Any write to the flag, from
                // the button, the dismiss callback or an item, recomposes this box and shows or
                // hides the menu.
                OneUiAppBarMenu(
                    expanded = isMenuExpanded(menuExpanded),
                    onDismissRequest = { collapseMenu(menuExpanded) }
                ) {
                    // Hands the same MutableState to the items, which is how a click on any entry
                    // closes this menu.
                    AppBarMenuItemsContent(
                        state = state,
                        onAction = onAction,
                        menuExpanded = menuExpanded
                    ).MenuContent(this)
                }
            }
        }
    }

    companion object {
        /**
         * Public entry point for AppBarMenuItemsContent to write the shared flag. The private
         * helper does the assignment and also backs expandMenu and collapseMenu.
         */
        fun setMenuExpanded(menuExpanded: MutableState<Boolean>, value: Boolean) =
            setMenuExpandedValue(menuExpanded, value)

        private fun setMenuExpandedValue(menuExpanded: MutableState<Boolean>, value: Boolean) {
            menuExpanded.value = value
        }
    }

    private fun onSettingsClick(onAction: (CanvasEditorAction) -> Unit) {
        onAction.invoke(CanvasEditorAction.PostContentAndExit)
    }

    /**
     * Called only from the rememberSaveable initializer, so the false start value applies only
     * when nothing was remembered or restored.
     */
    private fun createMenuExpandedState(): MutableState<Boolean> = mutableStateOf(false)

    private fun isMenuExpanded(menuExpanded: MutableState<Boolean>): Boolean =
        menuExpanded.value

    private fun expandMenu(menuExpanded: MutableState<Boolean>) =
        setMenuExpandedValue(menuExpanded, true)

    private fun collapseMenu(menuExpanded: MutableState<Boolean>) =
        setMenuExpandedValue(menuExpanded, false)
}
