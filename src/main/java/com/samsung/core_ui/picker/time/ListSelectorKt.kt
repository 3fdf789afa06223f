/*
 * Renders a wheel-style picker: a LazyColumn of fixed-height rows tall enough for an odd number of
 * rows, with a divider overlay drawn on top. The selection is derived from the scroll position.
 * When scrolling stops, getCenterIndex finds the top row, adding the side padding gives the middle
 * row, and that row is mapped back into values, stored in saveable state and reported through
 * onValueChange. isScrolling copies the list's scroll flag into composition state, which dims the
 * text and divider while the list moves. Circular lists use a huge item count with modulo
 * indexing, while non-circular lists pad both ends with empty rows.
 */
package com.samsung.core_ui.picker.time

import android.util.Log
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.material3.LocalContentColor
import theme.AppTheme
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlin.math.max
import kotlin.math.min

@Composable
internal fun ListSelector(
    modifier: Modifier = Modifier,
    value: Any,
    values: List<Any>,
    colors: ListSelectorColors = listSelectorColors(),
    textStyle: TextStyle = AppTheme.typography.pickerText,
    height: Dp = TimePickerDimens.instance.size,
    visibleCount: Int = 1,
    circular: Boolean = false,
    enabled: Boolean = true,
    listState: LazyListState? = null,
    onValueChange: (Any) -> Unit,
    content: @Composable LazyItemScope.(item: Any, selected: Boolean) -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()

    var selectIndex = remember(value, values) {
        // indexOf gives -1 for a value not in the list, so that case falls back to the first item.
        mutableIntStateOf(values.indexOf(value).coerceAtLeast(0))
    }

    // Gives the non-circular row count including the blank rows: 12 values with visibleCount 1
    // give 14 rows.
    val maxValue = remember(values.size) { if (circular) values.size else visibleCount * 2 + values.size }
    // Clamps the padding to 1..4 rows per side, so visibleCount 0 gives 1 and visibleCount 6 gives
    // 4.
    val sidePaddingSize = remember(visibleCount) { max(1, min(visibleCount, 4)) }
    // An odd count leaves exactly one middle row; a padding of 2 gives 5 visible rows.
    val boxCounts = remember(sidePaddingSize) { sidePaddingSize * 2 + 1 }

    // A circular list starts far from index 0 so it can be scrolled in both directions
    val lazyListStateValue = remember(values.size, selectIndex.intValue) {
        if (circular) {
            // With selectIndex 3, 12 values and visibleCount 1, the start is 3 + 12000 - 1 =
            // 12002, so the middle row is 12003, and 12003 % 12 = 3.
            selectIndex.intValue + values.size * 1000 - visibleCount
        } else {
            selectIndex.intValue
        }
    }

    // A caller-supplied state wins, and then the computed start index is not applied here.
    val finalListState = listState ?: rememberLazyListState(
        initialFirstVisibleItemIndex = lazyListStateValue
    )

    val listHeight = height * boxCounts
    val isScrolling = finalListState.isScrollInProgress

    // Holds the index into values of the centered row and survives configuration changes.
    val intState = rememberSaveable {
        mutableIntStateOf(lazyListStateValue)
    }
    // Reruns only when values changes: it scrolls to the computed start and refreshes the
    // selection without calling onValueChange.
    LaunchedEffect(values) {
        coroutineScope.launch {
            finalListState.animateScrollToItem(lazyListStateValue)
            // Non-circular example: a top row of 0 with padding 1 and visibleCount 1 gives (0 + 1)
            // % 14 - 1 = 0, which is values[0].
            intState.intValue = getCenterIndex(finalListState).let {
                if (circular) (it + sidePaddingSize) % values.size
                else (it + sidePaddingSize) % maxValue - visibleCount
            }
        }
    }

    val isScrollingKey = isScrolling(finalListState)

    // Keyed on the copied flag, so this runs each time scrolling starts or stops, and also once on
    // first composition, when the flag is false, so onValueChange fires then too.
    LaunchedEffect(isScrollingKey) {
        Log.d("ListSelector2", "isScrollInProgress: $isScrolling")
        if (!isScrolling) {
            intState.intValue = getCenterIndex(finalListState).let {
                if (circular) (it + sidePaddingSize) % values.size
                else (it + sidePaddingSize) % maxValue - visibleCount
            }
            onValueChange(values[intState.intValue])
        }
    }

    val textColor = if (isScrolling(finalListState)) colors.textScrolling else colors.text
    val textStyleShow = textStyle.copy(color = textColor)

    Box {
        LazyColumn(
            modifier = modifier
                .height(listHeight)
                .fillMaxWidth(),
            state = finalListState,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            flingBehavior = rememberSnapFlingBehavior(lazyListState = finalListState),
            userScrollEnabled = enabled
        ) {
            // Uses the index as the key, so each row position keeps its identity; the
            // Int.MAX_VALUE count leaves room on both sides of the circular start offset.
            items(count = if (circular) Int.MAX_VALUE else maxValue, key = { it }) { index ->
                Box(
                    modifier = Modifier
                        .height(height)
                        .fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    if (circular) {
                        val newIndex = index % values.size
                        val value = values[newIndex]
                        // A row is bold only while the list is at rest and its value index matches
                        // the stored selection.
                        val selected = newIndex == intState.intValue && !isScrolling
                        val style = textStyleShow.copy(fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal)
                        ProvideTextStyle(value = style) { content(value, selected) }
                    } else {
                        // Rows outside this range stay empty, so the first and last values can
                        // still reach the middle row.
                        if (index in sidePaddingSize..<values.size + sidePaddingSize) {
                            val newIndex = (index - sidePaddingSize) % values.size
                            val value = values[newIndex]
                            val selected = newIndex == intState.intValue && !isScrolling
                            val style = textStyleShow.copy(fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal)
                            ProvideTextStyle(value = style) { content(value, selected) }
                        }
                    }
                }
            }
        }

        // Makes the divider more see-through while the list is moving.
        val alpha = if (isScrolling(finalListState)) 0.6f else 0.9f
        val deviderColor = LocalContentColor.current.copy(alpha = alpha)

        // Drawn after the list inside the same Box, so it sits on top of the rows; it gets the row
        // height as well.
        SpacerGridDevider(
            modifier = Modifier
                .fillMaxWidth()
                .height(listHeight),
            color = deviderColor,
            height = height
        )

    }
}


// The next item counts as centered once the first visible item is scrolled out by more than 30% of its height
private fun getCenterIndex(listState: LazyListState): Int {
    val firstVisibleItem = listState.layoutInfo.visibleItemsInfo.firstOrNull()
    val offset = firstVisibleItem?.offset ?: 0
    val index = firstVisibleItem?.index ?: 0
    // With an item height of 100, an offset of -31 passes the -30 limit and selects index + 1,
    // while -20 keeps index.
    return if (offset != 0 && firstVisibleItem?.offset!! <= -firstVisibleItem.size.times(3).div(10)) {
        index + 1
    } else {
        index
    }
}


@Composable
internal fun isScrolling(listState: LazyListState): Boolean {
    // The effect collects with collectLatest and writes each change of the scroll flag here; it
    // restarts only when a different list state is passed.
    var isScrolling by remember { mutableStateOf(false) }
    LaunchedEffect(listState) {
        snapshotFlow { listState.isScrollInProgress }.collectLatest {
            isScrolling = it
        }
    }
    return isScrolling
}

/**
 * Defaults come from the app theme; either color can be overridden per call.
 */
@Composable
internal fun listSelectorColors(
    textScrolling: Color = AppTheme.colors.pickerTextScrolling,
    text: Color = AppTheme.colors.pickerText,
): ListSelectorColors = ListSelectorColors(
    textScrolling = textScrolling,
    text = text
)
