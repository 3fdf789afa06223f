/*
 * Builds the manual setup's content player page from OobeState and sends each user action out as a
 * GuideEvent; the page holds no state of its own. ContentPlayerPage filters the players, lays out
 * two headings and a radio card in a Scaffold, and overlays the loading page.
 * BottomLayoutContentPlayer supplies the Previous and Next buttons. A radio tap only fires
 * UpdateContentPlayer; the SetContentPlayer event is fired only by Next, followed by
 * CurrentPage(PIN).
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.device.InputSource
import app.device.label
import app.resources.ResourceIds
import buttons.AppButton
import buttons.AppButtonDefaults
import card.OneUiCard
import com.samsung.android.ePaper.R
import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.guide.GuideEvent
import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.guide.LoadState
import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.guide.OobeState
import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.SetupDataStep
import com.samsung.uiComponent.components.EPaperLoadingPage
import theme.AppTheme as Theme
import ui.list.OneUiRadioListItem

/**
 * Manual setup page for the display's content player: one radio row per player the display can be
 * set up with here (VXT has a setup flow of its own; the custom app player only when it is
 * enabled). A choice is kept in the state; Next takes it into the setup and goes on to the PIN page,
 * Previous goes back to the daily refresh page. Default arguments let the page be built without a
 * state holder.
 */
@Composable
fun ContentPlayerPage(
    state: OobeState = OobeState(),
    onEventOOBE: (GuideEvent) -> Unit = {},
) {
    // Keeps the order of InputSource.entries. With isEnableCustomAppPlayer false, both VXT and
    // CustomApp are dropped; with it true, only VXT is. If state.contentPlayer is a dropped player
    // (for example VXT), no row shows as selected.
    val players = InputSource.entries.filter {
        it != InputSource.VXT && (it != InputSource.CustomApp || state.isEnableCustomAppPlayer)
    }

    // The bottom bar sits outside innerPadding, and the Column applies innerPadding, so the card
    // is not drawn under either bar.
    Scaffold(
        topBar = { topAppBarSimple(title = { Text(stringResource(ResourceIds.manualSetupTitle)) }) },
        bottomBar = {
            BottomLayoutContentPlayer(state, onEventOOBE)
        },
        containerColor = Theme.colors.background,
        content = { innerPadding ->
            Box(modifier = Modifier.fillMaxSize()) {
                // The headings add 18 dp of their own to this 10 dp, so their text starts 28 dp
                // from the screen edge while the card's edge sits at 10 dp.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(innerPadding)
                        .padding(horizontal = 10.dp),
                ) {
                    Spacer(modifier = Modifier.height(30.dp))
                    Text(
                        text = stringResource(ResourceIds.contentPlayerLabel),
                        modifier = Modifier.padding(horizontal = 18.dp),
                        style = MaterialTheme.typography.titleMedium.copy(
                            fontSize = 17.sp,
                        ),
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    Text(
                        text = stringResource(ResourceIds.contentPlayerSecondLabel),
                        modifier = Modifier.padding(horizontal = 18.dp),
                        style = MaterialTheme.typography.labelLarge.copy(
                            color = Color.DarkGray,
                            fontSize = 13.sp,
                        ),
                    )
                    Spacer(modifier = Modifier.height(16.dp))

                    OneUiCard(modifier = Modifier.fillMaxWidth()) {
                        // Selection is read from state only, so the radio tick moves only after
                        // the state holder applies UpdateContentPlayer and recomposes the page.
                        players.forEach { player ->
                            OneUiRadioListItem(
                                selected = state.contentPlayer == player,
                                onClick = {
                                    onEventOOBE(GuideEvent.UpdateContentPlayer(player))
                                },
                                title = stringResource(player.label),
                            )
                        }
                    }
                }

                // Drawn after the Column inside the same Box, so it covers the page. It follows
                // state.isLoading, while the buttons below follow stateIndicator, which is a
                // separate field.
                if (state.isLoading) {
                    EPaperLoadingPage()
                }
            }
        },
    )
}

/**
 * Two equal half-width buttons in a 50 dp row, lifted above the navigation bar inset because the
 * Scaffold's bottomBar slot does not pad for it here.
 */
@Composable
fun BottomLayoutContentPlayer(
    state: OobeState,
    onEventOOBE: (GuideEvent) -> Unit
) {
    // While the state is LOADING, both buttons are disabled, keep a transparent container and draw
    // their text in the disabled colour.
    val isLoading = state.stateIndicator == LoadState.LOADING
    Row(
        modifier = Modifier
            .padding(bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding())
            .fillMaxWidth()
            .height(50.dp),
    ) {
        // Fires only a page change, with no send, so a radio choice made on this page is not taken
        // into the setup when going back.
        AppButton(
            onClick = {
                onEventOOBE(GuideEvent.CurrentPage(currentPage = SetupDataStep.DAILY_REFRESH))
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
        // The player chosen in the state goes with the setup; the PIN page comes next.
        AppButton(
            onClick = {
                onEventOOBE(GuideEvent.SetContentPlayer(state.contentPlayer))
                onEventOOBE(GuideEvent.CurrentPage(currentPage = SetupDataStep.PIN))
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
