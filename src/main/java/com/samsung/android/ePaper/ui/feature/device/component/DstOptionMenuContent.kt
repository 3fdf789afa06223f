/*
 * Shows one selectable menu row for each UtcOffset entry and checks the row whose entry equals the
 * offset held in timeOffsetState. A click posts, through eventsCutter, a DateTimeChangedEvent
 * built from timeOffsetState.withOffset(option) to onEvent, then clears
 * isDropdownMenuOpenPicUpdate, the flag the caller also uses as the menu's expanded value.
 */
package com.samsung.android.ePaper.ui.feature.device.component

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.samsung.android.ePaper.ui.feature.device.deviceSettings.dateAndTime.DateAndTimeEvents
import com.samsung.uiComponent.ext.MultipleEventsCutter
import app.device.UtcOffset
import app.device.label
import app.appbar.menu.OneUiSelectableMenuItem
import datetime.FactoryMenuData.TimeOffsetState

internal class DstOptionMenuContent(
    private val timeOffsetState: TimeOffsetState,
    private val eventsCutter: MultipleEventsCutter,
    private val onEvent: (DateAndTimeEvents) -> Unit,
    private val isDropdownMenuOpenPicUpdate: MutableState<Boolean>
) {

    @Composable
    fun ColumnScope.renderOptions() {
        // Rows follow the declaration order of UtcOffset.entries.
        for (option in UtcOffset.entries) {
            val isChecked = timeOffsetState.offset() == option
            // Because option is one of the keys, each row keeps its own click lambda, and a change
            // to any key rebuilds that lambda.
            val handleClick = remember(
                eventsCutter,
                onEvent,
                timeOffsetState,
                option,
                isDropdownMenuOpenPicUpdate
            ) {
                {
                    eventsCutter.post {
                        onEvent(DateAndTimeEvents.DateTimeChangedEvent(timeOffsetState.withOffset(option)))
                        // Clearing the shared flag closes the menu once the event has been sent.
                        isDropdownMenuOpenPicUpdate.value = false
                    }
                }
            }
            val title = option.label
            OneUiSelectableMenuItem(onClick = handleClick, label = title, checked = isChecked,)
        }
    }
}
