/*
 * Shows an editable list of image items with a button for adding more, switching between an
 * empty-state message and a scrolling list. LayoutImageEdit owns the scroll state and renders one
 * ImageContentItem per item, keyed by uuid. Tapping a row reports a selection, tapping its
 * thumbnail reports an item action, and the add button reports a general action. The selected uuid
 * comes from the caller, so highlighting and auto-scrolling follow whatever the caller passes back
 * after a selection.
 */
@file:OptIn(ExperimentalUuidApi::class)

package com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.composeCanvasEditor.uiComponent

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import buttons.ContainedButton
import buttons.ContainedButtonDefaults
import com.samsung.uiComponent.components.DynamicAsyncImage
import thumbnail.DynamicImage
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import motion.ImageItem
import app.resources.ResourceIds
import com.samsung.uiComponent.resources.DefaultThumbnails

/**
 * Stateless apart from the scroll position: the list, the selection and all three callbacks are
 * owned by the caller. onAction fires from the add button in both branches, and onSelect and
 * onItemAction are handed down to each row.
 */
@Composable
fun LayoutImageEdit(
    items: ImmutableList<ImageItem> = persistentListOf(),
    selectedUuid: Uuid? = null,
    onAction: () -> Unit = {},
    onSelect: (Int, ImageItem) -> Unit = { _, _ -> },
    onItemAction: (Int, ImageItem) -> Unit = { _, _ -> }
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // With no items, neither the list nor the scroll effect is composed, so there is nothing
        // to scroll to.
        if (items.isEmpty()) {
            Text(
                stringResource(ResourceIds.noImages),
                modifier = Modifier.padding(top = 16.dp),
                style = MaterialTheme.typography.bodyLarge.copy(color = Color.White)
            )
            ContainedButton(
                onClick = { onAction() },
                modifier = Modifier.padding(top = 16.dp),
                colors = ContainedButtonDefaults.colors().copy(
                    containerColor = Color(0xFF2D2D30),
                    contentColor = Color.White
                ),
                content = { Icon(Icons.Filled.Add, contentDescription = null) }
            )
        } else {
            ContainedButton(
                onClick = { onAction() },
                modifier = Modifier.padding(top = 16.dp),
                colors = ContainedButtonDefaults.colors().copy(
                    containerColor = Color(0xFF2D2D30),
                    contentColor = Color.White
                ),
                content = { Icon(Icons.Filled.Add, contentDescription = null) }
            )
            Spacer(modifier = Modifier.height(16.dp))
            // The list state exists only inside the non-empty branch. If the list empties and
            // refills, it is created anew and the previous scroll position is lost.
            val listState = rememberLazyListState()
            // Bring the selected item into view whenever the selection changes
            LaunchedEffect(selectedUuid) {
                // When no item matches, the index is -1 and the list stays where it is. The effect
                // restarts only when selectedUuid changes, not when items change. For example,
                // selecting the third item gives index 2, and scrollToItem(2) brings that row to
                // the top.
                val index = items.indexOfFirst { it.uuid == selectedUuid }
                if (index != -1) {
                    listState.scrollToItem(index)
                }
            }
            // weight(1f) gives the list the height left below the button and spacer, so the list
            // scrolls inside that space instead of growing the column.
            LazyColumn(
                modifier = Modifier.fillMaxWidth().weight(1f),
                state = listState,
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Keys must be distinct, so uuids must be unique within items. Keying by uuid
                // keeps each row's state with its item when the list is reordered.
                itemsIndexed(
                    items = items,
                    key = { _, item -> item.uuid }
                ) { index, item ->
                    ImageContentItem(
                        selectedUuid,
                        item,
                        onSelect,
                        index,
                        items,
                        onItemAction
                    )
                }
            }
        }
    }
}

/**
 * Callbacks receive items[index] rather than the item parameter, so callers must pass an index
 * that points at this same item in items.
 */
@Composable
fun ImageContentItem(
    selectedUuid: Uuid? = null,
    item: ImageItem? = null,
    onSelect: (Int, ImageItem) -> Unit = { _, _ -> },
    index: Int = -1,
    items: ImmutableList<ImageItem> = persistentListOf(),
    onAction: (Int, ImageItem) -> Unit = { _, _ -> }
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                onSelect(index, items[index])
            }
            // Highlight the row of the selected item
            .background(if (selectedUuid == item?.uuid) Color(0xFF3A3A3D) else Color(0x00000000L)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Card(
            modifier = Modifier.padding(vertical = 11.dp).padding(10.dp),
            shape = RoundedCornerShape(12.dp),
            border = null
        ) {
            // A missing bitmap, or one with zero width or height such as 0×0, falls back to the
            // placeholder thumbnail.
            val resource = if (item?.bitmap != null && item.bitmap.width != 0 && item.bitmap.height != 0) {
                DynamicImage.ImageBitmap(item.bitmap)
            } else {
                DynamicImage.ImageResource(DefaultThumbnails.imagePlaceholder)
            }
            // The thumbnail's own clickable takes taps on the image, which fire onAction rather
            // than the row's onSelect. The image is a square one fifth of the card's width.
            DynamicAsyncImage(
                dynamicImage = resource,
                contentDescription = "",
                modifier = Modifier.fillMaxWidth(0.2f).aspectRatio(1f).clickable {
                    onAction(index, items[index])
                },
                contentScale = ContentScale.Crop
            )
        }
        // The string resource receives the zero-based index, so the first item passes 0.
        Text(
            stringResource(ResourceIds.imageIndex, index),
            modifier = Modifier.padding(start = 24.dp),
            style = MaterialTheme.typography.labelMedium.copy(color = Color(0xFFFAFAFF))
        )
    }
}
