/*
 * Shows a manual-setup screen where the device clock is set either from the phone's current time
 * or from a date and a time the user picks. The composables keep no setup data themselves: the
 * switch, the date picker and the time picker each turn input into a GuideEvent for the caller,
 * and the new values come back through OobeState. The date is passed up as epoch milliseconds of
 * local midnight and the time as an hour and minute pair. The two are joined into one
 * LocalDateTime only when Next is pressed. Previous picks its target step from the setup type.
 */
package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.manual

import appbar.topAppBarSimple
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import buttons.ContainedButton
import buttons.ContainedButtonDefaults
import card.OneUiCard
import logging.AppLogger
import resources.R
import theme.AppTheme

import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.guide.LoadState
import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.guide.GuideEvent
import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.guide.OobeState
import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.SetupType
import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.SetupDataStep
import com.samsung.uiComponent.components.EPaperLoadingPage
import com.samsung.uiComponent.ext.formatMinutesAsTime
import com.samsung.base.ext.formatTimestamp
import com.samsung.core_ui.picker.date.DatePickerDialog
import com.samsung.core_ui.picker.time.TimePickerDialog
import com.samsung.core_ui.widgets.switch_.MainOnOffSwitch
import ui.list.OneUiListItemWithSubtitle

import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId

@Composable
fun DeviceTimePage(
    state: OobeState,
    onEvent: (GuideEvent) -> Unit = {}
) {
    // Runs on every recomposition, so it logs each state change that redraws the page.
    AppLogger.d("DeviceTimePage :${state.stateIndicator}")

    Scaffold (
        topBar = { topAppBarSimple(title = { Text(stringResource(R.string.manualSetupTitle)) }) },
        bottomBar = {
            BottomLayoutDeviceTime(
                state = state,
                onEventOOBE = onEvent,
            )
        },
        containerColor = AppTheme.colors.background,
    ) { innerPadding ->
        Box(modifier = Modifier.fillMaxSize()) {
            // innerPadding keeps the content clear of the top app bar and of the button row in the
            // bottom bar.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(innerPadding)
                    .padding(horizontal = 10.dp, vertical = 0.dp)
            ) {
                Spacer(modifier = Modifier.height(30.dp))
                Text(
                    text = stringResource(R.string.device_time_title),
                    modifier = Modifier.padding(horizontal = 18.dp),
                    fontSize = 17.sp,
                    style = MaterialTheme.typography.titleMedium
                )
                Spacer(modifier = Modifier.height(16.dp))
                DeviceTimeLayout(
                    state = state,
                    updateStatus = { onEvent.invoke(GuideEvent.TimeByNetwork(it)) },
                    updateDate = { onEvent.invoke(GuideEvent.UpdateDate(it)) },
                    updateTime = { onEvent.invoke(GuideEvent.UpdateTime(it)) },
                )
            }
            // Drawn after the Column inside the same Box, so the loading page is stacked over the
            // content. It follows isLoading, while the buttons follow stateIndicator.
            if (state.isLoading) {
                EPaperLoadingPage()
            }
        }
    }
}

@Composable
fun BottomLayoutDeviceTime(
    state: OobeState,
    onEventOOBE: (GuideEvent) -> Unit,
) {
    // The bottom inset keeps the buttons above the system navigation bar. Each button takes half
    // the width through weight 0.5.
    Row (
        modifier = Modifier
            .padding(bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding())
            .fillMaxWidth()
            .height(50.dp),
    ){
        // Disabled while stateIndicator is LOADING, and the label then switches to the disabled
        // text color to match.
        ContainedButton(
            onClick = { onStatusClick(state,onEventOOBE) },
            modifier = Modifier.weight(0.5f),
            enabled = state.stateIndicator != LoadState.LOADING,
            colors = ContainedButtonDefaults.colors().copy(
                contentColor = Color.Transparent,
                disabledContentColor = AppTheme.colors.primaryText
            ),
            content = {
                Text(
                    text = stringResource(R.string.button_previous),
                    color = if (state.stateIndicator != LoadState.LOADING)
                        AppTheme.colors.primaryText
                    else AppTheme.colors.disabledText,
                    style = LocalTextStyle.current
                        .copy(fontSize = 18.sp)
                )
            }
        )
        ContainedButton(
            onClick = { onDateOrTimeClick(state,onEventOOBE) },
            modifier = Modifier.weight(0.5f),
            enabled = state.stateIndicator != LoadState.LOADING,
            colors = ContainedButtonDefaults.colors().copy(
                contentColor = Color.Transparent,
                disabledContentColor = AppTheme.colors.primaryText
            ),
            content = {
                Text(
                    text = stringResource(R.string.button_next),
                    color = if (state.stateIndicator != LoadState.LOADING)
                        AppTheme.colors.primaryText else
                        AppTheme.colors.disabledText,
                    style = LocalTextStyle.current
                        .copy(fontSize = 18.sp)
                )
            }
        )
    }
}

/**
 * Goes back to the VXT step when the setup type is VXT, and to the network standby step for every
 * other type.
 */
private fun onStatusClick(state: OobeState,onEvent: (GuideEvent) -> Unit) {
    if(state.setupDataType == SetupType.VXT)
        onEvent.invoke(GuideEvent.CurrentPage(SetupDataStep.VXT))
     else onEvent.invoke(GuideEvent.CurrentPage(SetupDataStep.NETWORK_STANDBY))
}

// Sends the phone's current time, or the chosen date plus the chosen hour and minute.
private fun onDateOrTimeClick(state: OobeState,onEvent: (GuideEvent) -> Unit) {
    // The switch-on case reads the clock at the moment Next is pressed, not when the switch was
    // turned on.
    if (state.isGetCurrentTime){
            val timeMillis = LocalDateTime.now()
        onEvent.invoke(GuideEvent.SetDeviceTime(timeMillis))
    }else {
        // The stored date is turned back into a local date-time, and the picked hours and minutes
        // are added to it. When it holds local midnight, as onDateSelected gives, a picked (14,
        // 30) becomes 14:30 on that day. Any time of day already in the stored value would be
        // added on top.
        val timeMillis= LocalDateTime.ofInstant(
                    Instant.ofEpochMilli(state.currentDateByMillisecond),
                    ZoneId.systemDefault())
                    .plusHours(state.time.first.toLong())
                    .plusMinutes(state.time.second.toLong())


        onEvent.invoke(GuideEvent.SetDeviceTime(timeMillis))
    }
}

@Composable
fun DeviceTimeLayout(
    state: OobeState,
    updateStatus: (Boolean) -> Unit,
    updateDate: (Long) -> Unit,
    updateTime: (Pair<Int, Int>) -> Unit,
){
    // rememberSaveable keeps which dialog is open across recreation such as rotation. These flags
    // are the only state this composable owns.
    var isTimePickerVisible = rememberSaveable { mutableStateOf(false) }
    var isDatePickerVisible = rememberSaveable { mutableStateOf(false) }

    Column(
       modifier = Modifier.fillMaxSize()
    ) {
        // Turning the switch only sends TimeByNetwork. The rows below hide once the parent feeds
        // back isGetCurrentTime as true.
        MainOnOffSwitch(
            title = stringResource(R.string.current_time_switch_title),
            summary = stringResource(R.string.current_time_switch_summary),
            isOn = state.isGetCurrentTime,
            onToggle = { updateStatus.invoke(it) }
        )
        Spacer(modifier = Modifier.height(20.dp))
        // The rows appear only while manual time is chosen. They expand vertically when shown and
        // use the default exit animation when hidden.
        OneUiCard(
            modifier = Modifier.clip(RoundedCornerShape(24.dp)),
            content = {
                AnimatedVisibility(
                    visible = !state.isGetCurrentTime,
                    enter = expandVertically(),
                    content = {

                        Column(
                            modifier = Modifier
                        ) {
                            // Shows the stored epoch milliseconds as a day/month/year date.
                            // Tapping opens the date dialog below.
                            OneUiListItemWithSubtitle(
                                title = stringResource(R.string.date_label),
                                subtitle = formatTimestamp(state.currentDateByMillisecond, "dd/MM/yyyy", "ms"),
                                onClick = {
                                    isDatePickerVisible.value = true
                                }
                            )

                            // The hour and minute pair becomes a minute count for formatting, so
                            // (9, 5) gives 9 * 60 + 5 = 545.
                            OneUiListItemWithSubtitle(
                                title = stringResource(R.string.time_label),
                                subtitle = (state.time.first * 60 + state.time.second).formatMinutesAsTime(),
                                showDivider = true,
                                onClick = {
                                    isTimePickerVisible.value = true
                                }
                            )
                        }
                    }
                )
            }
        )
        // The dialogs sit outside AnimatedVisibility, so their open flags are not lost when the
        // rows hide. The time dialog always opens at the current clock time, whatever state.time
        // holds.
        TimePickerDialog(
            visible = isTimePickerVisible.value,
            onDismissRequest = { isTimePickerVisible.value = false },
            onTimeSelected = {
                onTimeSelected(updateTime, isTimePickerVisible, it)
            },
            initialTime = LocalTime.now(),
        )
        // Dismissing only clears the flag, and choosing a date passes it on through
        // onDateSelected.
        DatePickerDialog(
            visible = isDatePickerVisible.value,
            onDismissRequest = { dismissDatePicker(isDatePickerVisible) },
            onDateSelected = { onDateSelected(updateDate, it) },
            initialDate = LocalDate.now(),
        )
    }
}

/**
 * Sends the picked hour and minute first, then closes the dialog. Seconds and smaller parts of the
 * LocalTime are dropped.
 */
private fun onTimeSelected(
    updateTime: (Pair<Int, Int>) -> Unit,
    isTimePickerVisible: MutableState<Boolean>,
    localTime: LocalTime
) {
    // Hours are 0 to 23 and minutes 0 to 59, as LocalTime allows, so the sum on Next stays within
    // that day.
    updateTime.invoke(Pair(localTime.hour, localTime.minute))
    isTimePickerVisible.value = false
}

private fun dismissDatePicker(isDatePickerVisible: MutableState<Boolean>) {
    isDatePickerVisible.value = false
}

// Converts the chosen date to the epoch milliseconds of its local midnight.
private fun onDateSelected(updateDate: (Long) -> Unit, date: LocalDate) {
    // The offset is looked up for that date's own midnight, so daylight saving in force on that
    // day is used, not today's. In a zone at UTC+2 the result is 22:00 UTC on the day before.
    val timeStamp =
        date.atStartOfDay().toInstant(ZoneId.systemDefault().rules.getOffset(date.atStartOfDay()))
            .toEpochMilli()
    updateDate.invoke(timeStamp)
}
