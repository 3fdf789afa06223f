/*
 * Lists the text items of the canvas editor, each as a read-only card with a label, its text and
 * an icon, and offers a "+" button for adding one. With no items it shows a message and a lone "+"
 * button; otherwise a LazyColumn holds the "+" button as its first entry and then one card per
 * item. The caller owns the items and the selection, and every change goes out through the
 * callbacks. Two effects scroll through the shared list state: one when the selected id changes,
 * and one when the item count changes after a "+" press, which is signalled by a remembered flag
 * that is set before onPlusClick runs.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.composeCanvasEditor.uiComponent

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import buttons.AppButtonDefaults
import buttons.ContainedButton
import drawables.DrawableIds
import app.ui2.DividerColors
import inputs.InputDivider
import inputs.InputTextField
import inputs.inputTextFieldColors
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import logging.AppLogger
import motion.BaseItem
import motion.MotionItem
import app.resources.ResourceIds
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

/**
 * Holds no item data of its own: texts and selectedItemId come in from the caller, and taps are
 * passed back as onTextClick, onPlusClick or onItemIconClick.
 */
@OptIn(ExperimentalUuidApi::class)
@Composable
fun LayoutTextEdit(
    texts: ImmutableList<MotionItem> = persistentListOf(),
    selectedItemId: Uuid? = null,
    onTextClick: (BaseItem) -> Unit = {},
    onPlusClick: () -> Unit = {},
    onItemIconClick: (MotionItem) -> Unit = {}
) {
    // Created here rather than inside the LazyColumn so that both effects below can call m on the
    // same state that the LazyColumn uses.
    val lazyListState = rememberLazyListState()
    // Records that the next change in texts.size follows a "+" press, so that only growth caused
    // by the user leads to a scroll. It is kept across recompositions by remember.
    val isAddItemAction = remember { mutableStateOf(false) }

    // Keyed on selectedItemId alone, so this runs on first composition and whenever the selection
    // changes, but not when only the list changes. An id that is absent from texts gives -1, and
    // then no call is made.
    LaunchedEffect(selectedItemId) {
        val index = texts.indexOfFirst { it.id == selectedItemId }

        if (index != -1) {
            lazyListState.m(index)
        }
    }

    // Keyed on the count, so it also runs on first composition and after deletions, but it calls m
    // only while the flag is set. For example, with 3 items a "+" press sets the flag, the size
    // becomes 4, m(3) is called and the flag is cleared. If the count never changes, the flag
    // stays true until the next size change.
    LaunchedEffect(texts.size) {
        AppLogger.d("LayoutTextEdit texts.isNotEmpty(): ${texts.isNotEmpty()} isAddItemAction: ${isAddItemAction.value}")
        if (texts.isNotEmpty() && isAddItemAction.value) lazyListState.m(
            texts.lastIndex
        )
        isAddItemAction.value = false
    }

    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.g()
    ) {
        // buildTextList emits its "+" entry only when the LazyColumn is shown, so the empty state
        // needs its own button.
        if (texts.isEmpty()) {
            Text(
                text = stringResource(ResourceIds.emptyTextItems),
                modifier = Modifier.padding(top = 16.dp),
                style = MaterialTheme.typography.j().copy(color = Color.j())
            )
            // The flag is set before onPlusClick is called, so it is already true when the new
            // size recomposes and starts the effect above.
            ContainedButton(
                onClick = {
                    isAddItemAction.value = true
                    onPlusClick()
                },
                modifier = Modifier.padding(12.dp),
                colors = AppButtonDefaults.colors.copy(
                    backgroundColor = Color(0xFF2D2D30),
                    contentColor = Color.j()
                )
            ) {
                Text(text = "+")
            }

        } else {
            // weight(1f) lets the list take the height that is left in the Column.
            LazyColumn(
                modifier = Modifier.fillMaxWidth().weight(1f),
                state = lazyListState,
                horizontalAlignment = Alignment.g()
            ) {

                buildTextList(
                    texts = texts,
                    onPlusClick = {
                        isAddItemAction.value = true
                        onPlusClick()
                    },
                    selectedItemId = selectedItemId,
                    onTextClick = onTextClick,
                    onItemIconClick = onItemIconClick
                )
            }
        }
    }
}

/**
 * Emits the "+" button at lazy position 0, then texts.size cards, so item i of texts sits at lazy
 * position i + 1.
 */
@OptIn(ExperimentalUuidApi::class)
private fun LazyListScope.buildTextList(
    texts: ImmutableList<MotionItem>,
    onPlusClick: () -> Unit,
    selectedItemId: Uuid?,
    onTextClick: (BaseItem) -> Unit,
    onItemIconClick: (MotionItem) -> Unit
) {
    item {
        ContainedButton(
            onClick = { onPlusClick() },
            modifier = Modifier.padding(12.dp),
            colors = AppButtonDefaults.colors.copy(
                backgroundColor = Color(0xFF2D2D30),
                contentColor = Color.j()
            )
        ) {
            Text(text = "+")
        }
    }

    items(texts.size) { index ->

        val text = texts[index]
        // The zero-based index is passed as the format argument, so the first item receives 0.
        val label = stringResource(ResourceIds.textItemLabel, index)
        val value = text.textInfo.text
        // Every item whose id equals selectedItemId is drawn as selected; with a null selection,
        // an item is selected only if its id equals null.
        val isSelected = texts[index].id == selectedItemId

        TextEditTemplate(
            modifier = Modifier.fillMaxWidth(),
            label = label,
            value = value,
            isSelected = isSelected,
            onClick = { onTextClick(texts[index]) },
            onIconClick = {
                AppLogger.i("Clicked MotionAlign " + text.textInfo.motionAlign)
                onItemIconClick(text)
            }
        )
    }
}

/**
 * A card that shows a label and a disabled text field next to a clickable icon, with a divider
 * below. onValueChange is forwarded to the field, but the field is created with enabled = false.
 */
@Composable
fun TextEditTemplate(
    modifier: Modifier = Modifier,
    label: String = "",
    value: String = "",
    isSelected: Boolean = false,
    onValueChange: (String) -> Unit = {},
    onClick: () -> Unit = {},
    onIconClick: () -> Unit = {}
) {
    // When isSelected is true, both the background and the container use 0xFF3A3A3D; otherwise
    // both use Color(0L).
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .border(BorderStroke(0.dp, Color.h()))
            .background(Color(if (isSelected) 0xFF3A3A3D else 0L)),
        colors = CardDefaults.cardColors().copy(
            containerColor = Color(if (isSelected) 0xFF3A3A3D else 0L)
        )
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 18.dp, vertical = 14.dp)
        ) {
            Text(
                text = label,
                modifier = Modifier,
                color = MaterialTheme.colorScheme.h0(),
                style = MaterialTheme.typography.c()
            )
            Row(
                verticalAlignment = Alignment.i()
            ) {
                // The field is disabled, so it cannot be typed into. Tapping it calls onClick
                // (in buildTextList, selects the item), while tapping the icon calls onIconClick.
                InputTextField(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                        .clickable { onClick() },
                    value = value,
                    onValueChange = { text -> onValueChange(text) },
                    enabled = false,
                    textStyle = MaterialTheme.typography.b().copy(color = Color.j()),
                    placeholder = {},
                    colors = inputTextFieldColors().copy(
                        focusedTextColor = Color(0xFFFAFAFF),
                        focusedContainerColor = Color.h(),
                        unfocusedContainerColor = Color.h(),
                        disabledContainerColor = Color.h(),
                        errorContainerColor = Color.h()
                    )
                )
                // The contentDescription is empty, and only this icon reports onIconClick.
                Icon(
                    painter = painterResource(DrawableIds.itemIcon),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(8.dp)
                        .clip(RoundedCornerShape(24.dp))
                        .clickable { onIconClick() },
                    tint = Color.g()
                )
            }
        }
        // Placed inside the Card after the Column, so the divider is drawn under each item's
        // content.
        InputDivider(
            thickness = 1.dp,
            colors = DividerColors(Color.d())
        )
    }
}
