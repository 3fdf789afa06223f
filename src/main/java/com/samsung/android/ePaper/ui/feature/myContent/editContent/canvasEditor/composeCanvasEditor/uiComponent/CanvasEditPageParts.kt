/*
 * Small composables the canvas editor page is built from: top bar, loading overlay, bottom tab
 * item, the pager of tab pages and the text editor dialog. They read CanvasEditorState and report
 * user actions as CanvasEditorAction through onAction; none of them changes the state itself. The
 * pager pages follow EditTab's page numbers and cannot be swiped, so only code driving the
 * PagerState moves between them. The text editor keeps its edits local until Done, then hands back
 * a TextLayer built from copies.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.composeCanvasEditor.uiComponent

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import com.samsung.android.ePaper.R
import com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.composeCanvasEditor.CanvasEditorAction
import com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.composeCanvasEditor.CanvasEditorState
import app.appbar.OneUiTopAppBar
import layer.TextLayer

/** The editor's top bar: the shared app bar with a close button and action buttons. */
@Composable
internal fun EditTopAppBar(
    title: @Composable () -> Unit,
    navigationIcon: @Composable () -> Unit,
    actions: @Composable () -> Unit,
) {
    OneUiTopAppBar(title = title, navigationIcon = navigationIcon, actions = actions)
}

/** Covers the canvas with [color] and a spinner while the editor loads or saves. */
@Composable
internal fun CanvasOverlay(state: CanvasEditorState, color: Color, paddingValues: PaddingValues) {
    // Only state.loading decides whether the overlay shows. The box fills its parent with the
    // given colour and centres a spinner on it.
    if (state.loading) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator()
        }
    }
}

/** One tab of the bottom bar: icon over label, highlighted when selected. */
@Composable
internal fun BottomTabItem(modifier: Modifier, icon: ImageVector, label: String, selected: Boolean) {
    // White marks the selected tab and gray the others. The same tint is used for both icon and
    // label.
    val tint = if (selected) Color.White else Color.Gray
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Icon(imageVector = icon, contentDescription = label, tint = tint, modifier = modifier)
        Text(text = label, color = tint)
    }
}

/** The pages of the bottom tabs: background colours, images, texts. */
@Composable
internal fun EditTabPager(pagerState: PagerState, state: CanvasEditorState, onAction: (CanvasEditorAction) -> Unit) {
    // With userScrollEnabled false, pages change only through pagerState. THEME and IMAGE are
    // matched by their page numbers, and every other page number shows the text page.
    HorizontalPager(state = pagerState, userScrollEnabled = false, modifier = Modifier.fillMaxSize()) { page ->
        when (page) {
            EditTab.THEME.page -> {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    horizontalArrangement = Arrangement.SpaceEvenly
                ) {
                    // Six fixed background colours, each a 36 dp circle. A tap sends
                    // ChangeBackground with that colour.
                    listOf(Color.White, Color.Black, Color.Red, Color.Yellow, Color.Green, Color.Blue).forEach { color ->
                        Box(
                            modifier = Modifier
                                .size(36.dp)
                                .background(color, CircleShape)
                                .clickable { onAction(CanvasEditorAction.ChangeBackground(color)) }
                        )
                    }
                }
            }
            EditTab.IMAGE.page -> {
                Column(modifier = Modifier.padding(16.dp)) {
                    TextButton(onClick = { onAction(CanvasEditorAction.AddImage) }) {
                        Text(stringResource(R.string.canvas_add_image))
                    }
                    // Each image is listed by its tag, or by its position counted from 1 when the
                    // tag is null (e.g. "#3" for the third untagged image). The one whose uuid
                    // equals selectedImageId is drawn white.
                    state.images.forEachIndexed { index, image ->
                        Text(
                            text = image.tag ?: "#${index + 1}",
                            color = if (image.uuid == state.selectedImageId) Color.White else Color.Gray,
                            modifier = Modifier.clickable { onAction(CanvasEditorAction.SelectImage(image)) }
                        )
                    }
                }
            }
            else -> {
                Column(modifier = Modifier.padding(16.dp)) {
                    // The new text starts empty and selected, so the text editor opens on it.
                    TextButton(onClick = {
                        onAction(CanvasEditorAction.AddText)
                        onAction(CanvasEditorAction.ShowTextEditor(true))
                    }) {
                        Text(stringResource(R.string.canvas_add_text))
                    }
                    // Texts are listed by their content, with "#n" for empty ones. A tap sends
                    // OnContentSelected with the text item.
                    state.texts.forEachIndexed { index, text ->
                        Text(
                            text = text.getTextLayer().text.ifEmpty { "#${index + 1}" },
                            color = if (text.uuid == state.selectedTextId) Color.White else Color.Gray,
                            modifier = Modifier.clickable { onAction(CanvasEditorAction.OnContentSelected(text)) }
                        )
                    }
                }
            }
        }
    }
}

/** Edits the text of [textLayerValue]; Done hands back a copy with the new text. */
@Composable
internal fun TextEditorScreen(
    textLayerValue: TextLayer,
    fontFamilyList: List<String>,
    onDismiss: () -> Unit,
    onDoneClicked: (TextLayer) -> Unit,
) {
    // Both values are keyed on textLayerValue. A different layer resets the edits to its own text
    // and font, while recompositions for the same layer keep what was typed.
    var text by remember(textLayerValue) { mutableStateOf(textLayerValue.text) }
    var font by remember(textLayerValue) { mutableStateOf(textLayerValue.font.font) }
    // The dialog does not use the platform default width, so its width follows its content. Done
    // sets the text and font on the objects returned by copy(), not on textLayerValue itself, and
    // passes that layer to onDoneClicked.
    AlertDialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false),
        confirmButton = {
            TextButton(onClick = {
                val layer = textLayerValue.copy() as TextLayer
                layer.text = text
                layer.font = layer.font.copy().also { it.font = font }
                onDoneClicked(layer)
            }) { Text(stringResource(R.string.canvas_done)) }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.canvas_cancel)) }
        },
        text = {
            Column {
                // Typing changes only the local text until Done is pressed.
                OutlinedTextField(value = text, onValueChange = { text = it })
                Row(modifier = Modifier.padding(top = 8.dp)) {
                    // Only the first four font families are offered. The chosen one is drawn in
                    // the default colour and the rest in gray, so a font outside those four
                    // highlights none.
                    fontFamilyList.take(4).forEach { name ->
                        TextButton(onClick = { font = name }) {
                            Text(name, color = if (name == font) Color.Unspecified else Color.Gray)
                        }
                    }
                }
            }
        }
    )
}
