/*
 * Shows the manual-setup step where the user picks a daily refresh time on a time picker, then
 * either confirms it or asks for the device-time step. DailyRefreshTimePage owns the
 * TimePickerState and passes that same instance to BottomLayoutDailyRefresh. The bottom layout's
 * two buttons call private helpers that turn clicks into GuideEvent values sent through
 * onEventOOBE. The page never changes OobeState itself. It reads isLoading to overlay a loading
 * page and stateIndicator to disable both buttons. The chosen hour and minute leave the screen
 * only when the confirm button is pressed.
 */
package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.manual

import appbar.topAppBarSimple
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.guide.GuideEvent
import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.guide.LoadState
import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.guide.OobeState
import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.SetupDataStep
import com.samsung.core_ui.picker.time.TimePicker
import com.samsung.core_ui.picker.time.TimePickerState
import com.samsung.core_ui.picker.time.timePickerConfig
import com.samsung.uiComponent.components.EPaperLoadingPage
import app.resources.ResourceIds
import theme.AppTheme
import buttons.ContainedButtonDefaults
import buttons.ContainedButton
import card.OneUiCard
import provider.LocalContainerColor as LocalBackgroundColor
import logging.AppLogger
import java.time.LocalTime

/**
 * The default arguments let the page compose with a fresh OobeState and an event handler that
 * ignores every event.
 */
@Composable
internal fun DailyRefreshTimePage(
    state: OobeState = OobeState(),
    onEventOOBE: (GuideEvent) -> Unit = {}
) {
    // remember keeps the user's selection across recompositions, so a new OobeState does not reset
    // the picker. The first value shown is LocalTime.of(1, 0), which is 01:00.
    val stateTimePicker = remember { TimePickerState(initial = LocalTime.of(1, 0)) }
    // The bottom bar receives the same picker state object as the body, so confirming reads
    // exactly the time the picker currently shows.
    Scaffold(
        topBar = { topAppBarSimple(title = { Text(stringResource(ResourceIds.manualSetupTitle)) }) },
        bottomBar = {
            BottomLayoutDailyRefresh(
                state = state,
                stateTimePicker = stateTimePicker,
                onEventOOBE = onEventOOBE
            )
        },
        containerColor = AppTheme.colors.scaffold
    ) { innerPadding ->

        Box(
            modifier = Modifier
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // Main content column
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(innerPadding)
                    .padding(horizontal = 10.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(30.dp))

                Text(
                    text = stringResource(ResourceIds.dailyRefreshTitle),
                    modifier = Modifier.padding(horizontal = 18.dp),
                    fontSize = 16.sp,
                    style = MaterialTheme.typography.titleMedium,
                )
                Spacer(modifier = Modifier.height(16.dp))

                OneUiCard(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(24.dp)),
                    content = {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth(),
                            contentAlignment = Alignment.Center
                        ) {
                            // The provided colour applies only inside this block, so the picker
                            // and its children see pageBackground as LocalBackgroundColor while
                            // the surrounding card is unaffected.
                            CompositionLocalProvider(LocalBackgroundColor provides AppTheme.colors.pageBackground) {
                                TimePicker(
                                    timePickerConfig = timePickerConfig(
                                        hourMinSeparatorStyle = MaterialTheme.typography.headlineMedium
                                    ),
                                    state = stateTimePicker
                                )
                            }
                        }
                    }
                )

                Spacer(modifier = Modifier.height(16.dp))

                // Text 뷰
                Text(
                    text = stringResource(ResourceIds.dailyRefreshDescription),
                    modifier = Modifier.padding(horizontal = 18.dp),
                    style = MaterialTheme.typography.labelMedium
                        .copy(color = Color.DarkGray, fontSize = 13.sp),
                )
            }

            // The loading page is declared after the column inside the same Box, so it is drawn on
            // top of the content while isLoading is true.
            if (state.isLoading) {
                EPaperLoadingPage()
            }
        }
    }
}

/**
 * Holds the two equal-width action buttons. Both are disabled while stateIndicator is LOADING. The
 * picker state is read only when confirm is pressed, not on every recomposition.
 */
@Composable
fun BottomLayoutDailyRefresh(
    state: OobeState,
    stateTimePicker: TimePickerState,
    onEventOOBE: (GuideEvent) -> Unit
) {
    // The bottom padding equals the navigation-bar inset, which keeps the 50dp-high row above the
    // system navigation bar.
    Row(
        modifier = Modifier
            .padding(bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding())
            .fillMaxWidth()
            .height(50.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Each button has weight 0.5f, so the two buttons split the row width evenly.
        ContainedButton(
            onClick = {
                requestDeviceTime(onEventOOBE)
            },
            modifier = Modifier
                .weight(0.5f),
            enabled = state.stateIndicator != LoadState.LOADING,
            colors = ContainedButtonDefaults.colors.copy(
                containerColor = Color.Transparent,
                contentColor = AppTheme.colors.dialog,
            )
        ) {
            // The label sets its own colour using the same LOADING test as enabled, so the text
            // greys out exactly when the button stops accepting clicks.
            Text(
                text = stringResource(ResourceIds.deviceTimeButton),
                color = if (state.stateIndicator != LoadState.LOADING) AppTheme.colors.dialog else AppTheme.colors.textDisable,
                style = LocalTextStyle.current
                    .copy(fontSize = 18.sp)
            )
        }

        ContainedButton(
            onClick = {
                submitDailyRefreshTime(stateTimePicker, onEventOOBE)
            },
            modifier = Modifier
                .weight(0.5f),
            enabled = state.stateIndicator != LoadState.LOADING,
            colors = ContainedButtonDefaults.colors.copy(
                containerColor = Color.Transparent,
                contentColor = AppTheme.colors.dialog,
            )
        ) {
            Text(
                text = stringResource(ResourceIds.dailyRefreshConfirmButton),
                color = if (state.stateIndicator != LoadState.LOADING) AppTheme.colors.dialog else AppTheme.colors.textDisable,
                style = LocalTextStyle.current
                    .copy(fontSize = 18.sp)
            )
        }
    }
}

/**
 * Only emits CurrentPage(DEVICE_TIME). Any page change happens in whatever handles the event, not
 * here.
 */
private fun requestDeviceTime(onEventOOBE: (GuideEvent) -> Unit) {
    onEventOOBE.invoke(GuideEvent.CurrentPage(SetupDataStep.DEVICE_TIME))
}

/**
 * Reads hour and minute from the picker at click time and sends them with isRefreshNow = false.
 * For example, leaving the picker at its initial 01:00 sends timeRefresh = Pair(1, 0).
 */
private fun submitDailyRefreshTime(stateTimePicker: TimePickerState, onEventOOBE: (GuideEvent) -> Unit) {
    AppLogger.tag("OOBERepositoryImpl").d("DailyRefreshTimePage hour : ${stateTimePicker.time.hour} minute: ${stateTimePicker.time.minute}")
    onEventOOBE.invoke(GuideEvent.SetDailyRefresh(isRefreshNow = false,timeRefresh =
        Pair(stateTimePicker.time.hour,stateTimePicker.time.minute)))
}
