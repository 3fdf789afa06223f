/*
 * Renders a scrollable column of schedule content items followed by a row with an add button. The
 * composable owns the list state and, after every composition, re-requests scrolling to its
 * current first visible item and offset. A click on an item sends SetSelectionMode(true) and then
 * ItemSelected(index) through onEvent, in that order. Delete and add actions go straight to the
 * caller's callbacks.
 */
package app.schedule

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import buttons.ContainedBodyButton
import com.samsung.android.ePaper.ui.feature.myContent.editContent.schedule.ScheduleEvent
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import model.ScheduleContent

@Composable
fun ScheduleDetailContent(
    modifier: Modifier = Modifier,
    contents: ImmutableList<ScheduleContent> = persistentListOf(),
    onEvent: (ScheduleEvent) -> Unit,
    onAddNewContent: () -> Unit,
    onDeleteContent: (ScheduleContent, Boolean) -> Unit,
) {
    // Remembered so the scroll position survives recomposition; the SideEffect below reads and
    // writes this same state.
    val state = rememberLazyListState()
    // Keep the current scroll position across recompositions
    SideEffect {
        // Runs after each committed composition, feeding the current index and offset back so the
        // next layout uses these values.
        state.requestScrollToItem(state.firstVisibleItemIndex, state.firstVisibleItemScrollOffset)
    }
    LazyColumn(
        modifier = modifier,
        state = state,
        contentPadding = PaddingValues(
            start = 10.dp,
            end = 10.dp,
            bottom = 20.dp
        ),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {

        addContentItems(
            contents = contents,
            onDeleteContent = onDeleteContent,
            onItemEvent = { index ->
                onEvent(ScheduleEvent.SetSelectionMode(true))
                onEvent(ScheduleEvent.ItemSelected(index))
            },
            onAddNewContent = onAddNewContent
        )
    }
}


private fun LazyListScope.addContentItems(
    contents: ImmutableList<ScheduleContent>,
    onDeleteContent: (ScheduleContent, Boolean) -> Unit,
    onItemEvent: (Int) -> Unit,
    onAddNewContent: () -> Unit,
) {
    itemsIndexed(
        items = contents,
        key = { _, scheduleContentItemInfo ->
            scheduleContentItemInfo.id // Use stable IDs
        }
    ) { index, item ->
        ScheduleContentItem(
            modifier = Modifier.animateItem(),
            showDragHandle = contents.size > 1,
            scheduleContent = item,
            onDelete = { onDeleteContent(item, contents.size > 1) },
            onItemClick = { onItemEvent(index) }
        )
    }
    // This unkeyed item always comes last and is shown even when contents is empty.
    item {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // The button's inner content comes from a shared lambda on ScheduleDetailComposables.
            ContainedBodyButton(
                onClick = onAddNewContent,
                content = ScheduleDetailComposables.containedBodyButtonLambda
            )
        }
    }
}
