/*
 * Builds the body of the DST card as three rows: start date, end date and time offset. Each date
 * row has its own DatePickerDialog, which is shown while a saveable flag is set. A picked
 * LocalDate is turned into the start of that day and sent to onEvent as a DateTimeChangedEvent
 * built from that row's state object. The offset row anchors a dropdown filled by
 * DstOptionMenuContent, which shares the dropdown's open flag so that a choice closes the menu.
 * All three rows are enabled only while dstSettings.isActivate is true. Shown values change only
 * when the caller passes new dstSettings, since the body never changes them itself.
 */
package com.samsung.android.ePaper.ui.feature.device.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import com.samsung.android.ePaper.domain.repository.device.model.DeviceDSTSettings
import com.samsung.android.ePaper.ui.feature.device.deviceSettings.dateAndTime.DateAndTimeEvents
import com.samsung.core_ui.picker.date.DatePickerDialog
import com.samsung.uiComponent.ext.MultipleEventsCutter
import app.device.label
import app.appbar.menu.OneUiAppBarMenu
import ui.list.OneUiListItemStrings
import java.time.LocalDate
import datetime.FactoryMenuData.EndDateState
import datetime.FactoryMenuData.StartDateState
import datetime.FactoryMenuData.TimeOffsetState

internal class DstSettingCardBody(
    private val dstSettings: DeviceDSTSettings, private val onEvent: (DateAndTimeEvents) -> Unit,
    private val eventsCutter: MultipleEventsCutter
) {
    @Composable
    fun ColumnScope.renderCardContent() {
        Column {
            // rememberSaveable keeps the dialog's open state when the activity is recreated, for
            // example on rotation.
            val isStartDateOpenPicUpdate = rememberSaveable {
                mutableStateOf(false)
            }
            // The state object is rebuilt from dstSettings on every recomposition. Because it is a
            // key of the remember below, the selection handler is rebuilt whenever the new
            // instance is not equal to the previous one.
            val startDateState = StartDateState(dstSettings.startDate)
            // Only the date part is passed to the picker, so the dialog opens on the stored day
            // and any time of day is dropped.
            val onScreenStartDate = startDateState.dateTime().toLocalDate()
            val handleDismissRequest = remember(isStartDateOpenPicUpdate) {
                { isStartDateOpenPicUpdate.value = false }
            }
            // atStartOfDay sets the time to 00:00. Picking a day therefore stores that day at
            // midnight, whatever time the old value had.
            val handleOnDateSelected = remember(onEvent, startDateState) {
                { localDate: LocalDate ->
                    onEvent(DateAndTimeEvents.DateTimeChangedEvent(startDateState.withDateTime(localDate.atStartOfDay())))
                }
            }
            // The dialog stays in composition, and the flag decides whether it is visible. The
            // dismiss handler only clears the flag.
            DatePickerDialog(
                visible = isStartDateOpenPicUpdate.value,
                onDismissRequest = handleDismissRequest,
                onDateSelected = handleOnDateSelected,
                initialDate = onScreenStartDate
            )
            // Opening goes through eventsCutter.post rather than setting the flag directly.
            val handleStartDateClick = remember(eventsCutter, isStartDateOpenPicUpdate) {
                { eventsCutter.post { isStartDateOpenPicUpdate.value = true } }
            }
            // The subtitle is the toString() of dateTime(), so the shown format is whatever that
            // type prints.
            OneUiListItemStrings(
                enabled = dstSettings.isActivate, onClick = handleStartDateClick,
                title = startDateState.titleRes().asString(),
                subtitle = startDateState.dateTime().toString()
            )
            // The end-date dialog uses a separate flag, so the two dialogs open and close
            // independently.
            val isEndDateOpenPicUpdate = rememberSaveable {
                mutableStateOf(false)
            }
            val endDateState = EndDateState(dstSettings.endDate)
            val onScreenEndDate = endDateState.dateTime().toLocalDate()
            val handleDismissRequest1 = remember(isEndDateOpenPicUpdate) {
                { isEndDateOpenPicUpdate.value = false }
            }
            val handleOnDateSelected1 = remember(onEvent, endDateState) {
                { localDate: LocalDate ->
                    onEvent(DateAndTimeEvents.DateTimeChangedEvent(endDateState.withDateTime(localDate.atStartOfDay())))
                }
            }
            DatePickerDialog(
                visible = isEndDateOpenPicUpdate.value,
                onDismissRequest = handleDismissRequest1,
                onDateSelected = handleOnDateSelected1,
                initialDate = onScreenEndDate
            )
            val handleEndDateClick = remember(eventsCutter, isEndDateOpenPicUpdate) {
                { eventsCutter.post { isEndDateOpenPicUpdate.value = true } }
            }
            OneUiListItemStrings(
                enabled = dstSettings.isActivate, showDivider = true, onClick = handleEndDateClick,
                title = endDateState.titleRes().asString(),
                subtitle = endDateState.dateTime().toString()
            )
            // This flag is passed into DstOptionMenuContent, so selecting an option clears the
            // same state that expands the menu.
            val isDropdownMenuOpenPicUpdate = rememberSaveable {
                mutableStateOf(false)
            }
            val timeOffsetState = TimeOffsetState(dstSettings.timeOffSet)
            // The dropdown menu is anchored to the time offset item
            Box {
                // Opening the dropdown is posted through eventsCutter, in the same way as the date
                // rows.
                val handleClick2 = remember(eventsCutter, isDropdownMenuOpenPicUpdate) {
                    { eventsCutter.post { isDropdownMenuOpenPicUpdate.value = true } }
                }
                OneUiListItemStrings(
                    enabled = dstSettings.isActivate, showDivider = true, onClick = handleClick2,
                    title = timeOffsetState.titleRes().asString(),
                    subtitle = timeOffsetState.offset().label
                )

                val handleOnDismissRequest = remember(isDropdownMenuOpenPicUpdate) {
                    { isDropdownMenuOpenPicUpdate.value = false }
                }
                // expanded reads the shared flag. A dismiss without a selection clears the flag
                // through handleOnDismissRequest.
                OneUiAppBarMenu(
                    expanded = isDropdownMenuOpenPicUpdate.value, onDismissRequest = handleOnDismissRequest,
                ) {
                    // A new DstOptionMenuContent is built on each recomposition from the current
                    // timeOffsetState, so the checked row matches the latest settings.
                    with(
                        DstOptionMenuContent(
                            timeOffsetState,
                            eventsCutter,
                            onEvent,
                            isDropdownMenuOpenPicUpdate
                        )
                    ) { renderOptions() }
                }
            }
        }
    }
}
