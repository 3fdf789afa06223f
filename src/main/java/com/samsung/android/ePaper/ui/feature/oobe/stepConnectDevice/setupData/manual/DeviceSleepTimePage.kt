/*
 * Shows the manual-setup step where the user picks the device's auto sleep time, and reports every
 * action as a GuideEvent through onEventOOBE. The page keeps no sleep-time value of its own: a
 * pick in EditSleepTime is sent as UpdateSleepTime, and the selection shown is read back from
 * state.sleepTime. Only the dialog's visibility is held locally. The bottom bar either goes back
 * to the orientation step or sends SetSleepTime with state.sleepTime. Both buttons are disabled
 * while stateIndicator is LOADING, and a loading page covers the content while state.isLoading is
 * true.
 */
package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.manual

import appbar.topAppBarSimple
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.samsung.android.ePaper.R
import com.samsung.android.ePaper.domain.repository.device.model.SleepTime
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.deviceAutoSleepTime.component.EditSleepTime
import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.guide.GuideEvent
import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.guide.LoadState
import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.guide.OobeState
import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.SetupDataStep
import com.samsung.core_ui.dialog.OneUiAlertDialogWithTextButtons
import androidx.compose.material3.LocalContentColor as LocalContentTint
import theme.AppTheme as Theme
import card.OneUiCard
import buttons.AppButton
import buttons.AppButtonDefaults
import com.samsung.uiComponent.components.EPaperLoadingPage

/**
 * Both parameters have defaults, so the page can be called with no arguments; it then shows an
 * empty OobeState and ignores every event.
 */
@Composable
fun DeviceSleepTimePage(
    state: OobeState = OobeState(),
    onEventOOBE: (GuideEvent) -> Unit = {},
) {
    // rememberSaveable keeps the dialog's open flag across activity recreation, such as rotation,
    // so a dialog that was showing stays open.
    var showDialog by rememberSaveable { mutableStateOf(false) }
    val oneUiSurface = Theme.colors.background

    // The Scaffold's innerPadding is applied to the column below, so the content is not drawn
    // under the top bar or the bottom button row.
    Scaffold(
        topBar = { topAppBarSimple(title = { Text(stringResource(R.string.manualSetupTitle)) }) },
        bottomBar = {
            BottomLayoutSleepTime(state, onEventOOBE)
        },
        containerColor = oneUiSurface,
        content = { innerPadding ->
            Box(modifier = Modifier.fillMaxSize()) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(innerPadding)
                        .padding(horizontal = 10.dp),
                ) {
                    Spacer(modifier = Modifier.height(30.dp))

                    Text(
                        text = stringResource(R.string.sleep_time_title),
                        modifier = Modifier.padding(horizontal = 18.dp),
                        style = MaterialTheme.typography.titleMedium.copy(
                            fontSize = 17.sp,
                        ),
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    Text(
                        text = stringResource(R.string.sleep_time_description),
                        modifier = Modifier.padding(horizontal = 18.dp),
                        style = MaterialTheme.typography.labelLarge.copy(
                            color = Color.DarkGray,
                            fontSize = 13.sp,
                        ),
                    )
                    Spacer(modifier = Modifier.height(16.dp))

                    // The dialog is declared inside the column but appears only while isShow is
                    // true. Dismissing and confirming both just clear the flag, so closing the
                    // dialog never changes the chosen sleep time.
                    OneUiAlertDialogWithTextButtons(
                        isShow = showDialog,
                        text = stringResource(R.string.sleep_time_dialog_text),
                        onDismissRequest = { showDialog = false },
                        title = {},
                        onConfirm = { showDialog = false },
                    )

                    OneUiCard(modifier = Modifier.fillMaxWidth()) {
                        CompositionLocalProvider(LocalContentTint provides Theme.colors.primary) {
                            // The update event is sent before the value is checked, so the choice
                            // is reported whether or not the dialog opens. For example, picking
                            // AutoSleepTime60 sends UpdateSleepTime(AutoSleepTime60) and then sets
                            // showDialog to true; any other value only sends the event.
                            EditSleepTime(
                                selectedSleepTime = state.sleepTime,
                                contentPadding = PaddingValues(horizontal = 18.dp, vertical = 14.dp),
                                onSleepTimeChanged = { sleepTime ->
                                    onEventOOBE(GuideEvent.UpdateSleepTime(sleepTime))
                                    // These sleep times open the dialog.
                                    if (sleepTime == SleepTime.AutoSleepTime30 ||
                                        sleepTime == SleepTime.AutoSleepTime60 ||
                                        sleepTime == SleepTime.AutoSleepTimeOff
                                    ) {
                                        showDialog = true
                                    }
                                },
                            )
                        }
                    }
                }

                // Box draws later children on top, so the loading page covers the column. This
                // check reads state.isLoading, while the bottom buttons check stateIndicator.
                if (state.isLoading) {
                    EPaperLoadingPage()
                }
            }
        },
    )
}

/**
 * Renders two equal-width buttons that move the flow back or forward. They are enabled and
 * coloured from stateIndicator alone.
 */
@Composable
fun BottomLayoutSleepTime(
    state: OobeState,
    onEventOOBE: (GuideEvent) -> Unit
) {
    val isLoading = state.stateIndicator == LoadState.LOADING
    // The bottom padding equals the navigation-bar inset, which keeps the 50dp row above the
    // system navigation bar.
    Row(
        modifier = Modifier
            .padding(bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding())
            .fillMaxWidth()
            .height(50.dp),
    ) {
        // Previous only asks for the ORIENTATION step and sends nothing about the sleep time. The
        // value already sent through UpdateSleepTime stays in whatever state the handler keeps.
        AppButton(
            onClick = {
                onEventOOBE(GuideEvent.CurrentPage(currentPage = SetupDataStep.ORIENTATION))
            },
            modifier = Modifier.weight(0.5f),
            enabled = !isLoading,
            colors = AppButtonDefaults.colors.copy(
                disabledContainerColor = Color.Transparent,
                ripple = Theme.colors.onSurface,
            ),
        ) {
            // The label colour is switched by hand to match the enabled flag. The disabled
            // container is transparent, so only this colour marks the button as disabled.
            Text(
                text = stringResource(R.string.previous),
                color = if (state.stateIndicator != LoadState.LOADING) Theme.colors.onSurface else Theme.colors.disabled,
                style = LocalTextStyle.current.copy(fontSize = 18.sp),
            )
        }
        // Next sends state.sleepTime as it is at click time, so it commits the selection that
        // state currently holds rather than a copy kept by this page.
        AppButton(
            onClick = {
                onEventOOBE(GuideEvent.SetSleepTime(state.sleepTime))
            },
            modifier = Modifier.weight(0.5f),
            enabled = (state.stateIndicator != LoadState.LOADING),
            colors = AppButtonDefaults.colors.copy(
                disabledContainerColor = Color.Transparent,
                ripple = Theme.colors.onSurface,
            ),
        ) {
            // Uses the same LOADING check as the enabled flag above, so the label turns the
            // disabled colour exactly when the click is blocked.
            Text(
                text = stringResource(R.string.next),
                color = if (state.stateIndicator != LoadState.LOADING) Theme.colors.onSurface else Theme.colors.disabled,
                style = LocalTextStyle.current.copy(fontSize = 18.sp),
            )
        }
    }
}
