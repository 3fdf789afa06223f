/*
 * Builds the manual setup's network standby page from OobeState and turns user actions into
 * GuideEvents; its only state of its own is whether the wake-up guide is open. networkStandbyPage
 * lays out a heading, the guide dialog and the switch card inside a Scaffold with a loading
 * overlay. BottomLayoutNetworkStandby supplies Previous and Next. Each switch change is reported
 * as SwitchChanged(NETWORK_STANDBY, value), and SetNetworkStandby is fired only by Next, carrying
 * state.isNetworkStandby; Next fires no page change itself.
 */
package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.manual

import appbar.topAppBarSimple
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
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources.ResourceIds
import buttons.AppButton
import buttons.AppButtonDefaults
import card.OneUiCard
import com.samsung.android.ePaper.R
import com.samsung.android.ePaper.ui.feature.device.component.NetworkStandbyOffWakeUpGuideDialog
import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.guide.GuideEvent
import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.guide.LoadState
import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.guide.OobeState
import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.SetupDataStep
import com.samsung.uiComponent.components.EPaperLoadingPage
import theme.AppTheme as Theme
import ui.list.OneUiSwitchListItem

/**
 * Manual setup page for network standby (whether the display stays reachable over the network
 * while it sleeps). The switch keeps the choice in the state; Next sends it to the display and goes
 * on to the device time page, Previous goes back to the sleep time page. Turning standby off shows
 * the wake-up guide. Default arguments let the page be built without a state holder.
 */
@Composable
fun networkStandbyPage(
    state: OobeState = OobeState(),
    onEventOOBE: (GuideEvent) -> Unit = {},
) {
    // Saveable, so an open guide stays open after a configuration change.
    var showGuide by rememberSaveable { mutableStateOf(false) }

    // The bottom bar sits outside innerPadding, and the Column applies innerPadding, so the switch
    // card is not drawn under either bar.
    Scaffold(
        topBar = { topAppBarSimple(title = { Text(stringResource(ResourceIds.setupTitle)) }) },
        bottomBar = {
            BottomLayoutNetworkStandby(state, onEventOOBE)
        },
        containerColor = Theme.colors.background,
        content = { innerPadding ->
            Box(modifier = Modifier.fillMaxSize()) {
                // Horizontal padding of 10 dp for the card, plus 18 dp on the heading, places the
                // heading text 28 dp from the edge.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(innerPadding)
                        .padding(horizontal = 10.dp),
                ) {
                    Spacer(modifier = Modifier.height(30.dp))
                    Text(
                        text = stringResource(ResourceIds.setupTitle),
                        modifier = Modifier.padding(horizontal = 18.dp),
                        style = MaterialTheme.typography.titleMedium.copy(
                            fontSize = 17.sp,
                        ),
                    )
                    Spacer(modifier = Modifier.height(16.dp))

                    // Visibility depends only on showGuide. Dismissing the dialog only clears that
                    // flag and sends no event, so the standby value in the state is left as the
                    // switch set it.
                    NetworkStandbyOffWakeUpGuideDialog(
                        visible = showGuide,
                        onDismissRequest = { showGuide = false },
                    )

                    OneUiCard(modifier = Modifier.fillMaxWidth()) {
                        // checked is read from state, so the switch flips only after the state
                        // holder applies SwitchChanged. A tap while the state has not changed
                        // redraws the old position.
                        OneUiSwitchListItem(
                            checked = state.isNetworkStandby,
                            onCheckedChange = { enable ->
                                onEventOOBE(GuideEvent.SwitchChanged(SetupDataStep.NETWORK_STANDBY, enable))
                                // The guide only informs: the switch stays off.
                                if (!enable) {
                                    // Set only when the switch is turned off. Turning it on leaves
                                    // showGuide as it was, so the dialog is closed only by its
                                    // dismiss request.
                                    showGuide = true
                                }
                            },
                            title = stringResource(R.string.networkStandby),
                            subtitle = stringResource(R.string.networkStandbySecondary),
                        )
                    }
                }

                // Follows state.isLoading, while the buttons follow stateIndicator. The overlay is
                // drawn last in the Box, so it covers the switch and the heading.
                if (state.isLoading) {
                    EPaperLoadingPage()
                }
            }
        },
    )
}

/**
 * Two equal half-width buttons in a 50 dp row, padded above the navigation bar inset, which the
 * bottomBar slot does not add here.
 */
@Composable
fun BottomLayoutNetworkStandby(
    state: OobeState,
    onEventOOBE: (GuideEvent) -> Unit
) {
    // While stateIndicator is LOADING, both buttons are disabled and show transparent containers
    // with disabled-colour text, so no second send or page change can start.
    val isLoading = state.stateIndicator == LoadState.LOADING
    Row(
        modifier = Modifier
            .padding(bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding())
            .fillMaxWidth()
            .height(50.dp),
    ) {
        // Fires only a page change back to the sleep time page. A switch change made here stays in
        // the state but is not sent to the display.
        AppButton(
            onClick = {
                onEventOOBE(GuideEvent.CurrentPage(currentPage = SetupDataStep.SLEEP_TIME))
            },
            modifier = Modifier.weight(0.5f),
            enabled = !isLoading,
            colors = AppButtonDefaults.colors.copy(
                disabledContainerColor = Color.Transparent,
                ripple = Theme.colors.onSurface,
            ),
        ) {
            Text(
                text = stringResource(R.string.previous),
                color = if (!isLoading) Theme.colors.onSurface else Theme.colors.disabled,
                style = LocalTextStyle.current.copy(fontSize = 18.sp),
            )
        }
        // Sends the value the switch left in the state; the flow then moves on to the device time
        // page.
        AppButton(
            onClick = {
                onEventOOBE(GuideEvent.SetNetworkStandby(state.isNetworkStandby))
            },
            modifier = Modifier.weight(0.5f),
            enabled = !isLoading,
            colors = AppButtonDefaults.colors.copy(
                disabledContainerColor = Color.Transparent,
                ripple = Theme.colors.onSurface,
            ),
        ) {
            Text(
                text = stringResource(R.string.next),
                color = if (!isLoading) Theme.colors.onSurface else Theme.colors.disabled,
                style = LocalTextStyle.current.copy(fontSize = 18.sp),
            )
        }
    }
}
