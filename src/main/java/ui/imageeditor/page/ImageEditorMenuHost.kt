/*
 * Builds the action area of the image editor's top bar. It holds a text action that sends
 * SaveContentAndExitAction and an overflow button that opens a menu filled by
 * ImageEditorMenuItems. The menu's open flag is a Boolean MutableState created here and passed
 * down to the items. Every path that opens or closes the menu writes it through setMenuVisible,
 * including the item handlers in the other file. Intents are not handled here; they are only
 * forwarded through onIntent.
 */
package ui.imageeditor.page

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
import buttons.OneUiIconButton
import buttons.iconButtonColors
import com.samsung.base.common.Marker as ImageEditorIntent
import com.samsung.android.ePaper.ui.feature.myContent.editContent.imageEditor.ImageEditorUiState
import com.samsung.android.ePaper.ui.feature.myContent.editContent.imageEditor.SaveContentAndExitAction
import com.samsung.uiComponent.ext.dimmed
import icon.IconSource
import app.appbar.menu.OneUiAppBarMenu
import strings.R
import theme.AppTheme

@Composable
internal fun ImageEditorMenuHost(
    uiState: ImageEditorUiState,
    onIntent: (ImageEditorIntent) -> Unit,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The text action is enabled only when an image is shown and nothing is loading
        val hasImageData = !uiState.isLoading && uiState.content.imageContent?.image?.isNotEmpty() == true
        // The label is made clickable with no ripple and no interaction source. dropUnlessResumed
        // ignores any tap that arrives while the lifecycle is not at least resumed, such as during
        // a screen transition.
        Text(
            text = stringResource(R.string.done),
            modifier = Modifier
                .clickable(
                    interactionSource = null,
                    indication = null,
                    enabled = hasImageData,
                    onClick = dropUnlessResumed { onIntent(SaveContentAndExitAction.INSTANCE) },
                )
                .dimmed(!hasImageData),
            color = AppTheme.colors.contentPrimary,
            style = MaterialTheme.typography.bodyMedium.copy(
                color = AppTheme.colors.actionText,
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
            ),
        )

        Box {
            // rememberSaveable keeps the open flag across configuration changes and saved-state
            // restoration, so an open menu stays open after recreation; it starts closed.
            val menuVisible = rememberSaveable { createMenuVisibleState() }
            // The overflow button is disabled only by loading. Whether each entry is usable is
            // decided separately in ImageEditorMenuItems.
            OneUiIconButton(
                colors = iconButtonColors(
                    tint = AppTheme.colors.contentPrimary,
                ),
                enabled = !uiState.isLoading,
                onClick = { showMenu(menuVisible) },
                icon = IconSource.Vector(Icons.Default.MoreVert),
            )
            // Reading the flag here makes the menu recompose whenever it changes. The second
            // argument is a callback that resets the flag to false.
            OneUiAppBarMenu(isMenuVisible(menuVisible), { hideMenu(menuVisible) }) {
                // The same state object is handed to the items so each selection can close the
                // menu itself.
                ImageEditorMenuItems(menuVisible, uiState, onIntent)
            }
        }
    }
}

private fun createMenuVisibleState() = mutableStateOf(false)

private fun isMenuVisible(menuVisible: MutableState<Boolean>): Boolean = menuVisible.value

/**
 * This is internal rather than private because ImageEditorMenuItems writes the flag from its own
 * file.
 */
internal fun setMenuVisible(menuVisible: MutableState<Boolean>, value: Boolean) {
    menuVisible.value = value
}

private fun showMenu(menuVisible: MutableState<Boolean>) = setMenuVisible(menuVisible, true)

private fun hideMenu(menuVisible: MutableState<Boolean>) = setMenuVisible(menuVisible, false)
