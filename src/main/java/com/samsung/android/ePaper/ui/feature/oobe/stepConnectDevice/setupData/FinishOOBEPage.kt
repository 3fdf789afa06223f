/*
 * Shows the last onboarding screen, where the user can edit the device name and then finish setup.
 * `FinishOOBEPage` keeps the edited name in its own saveable state and hands it to
 * `BottomLayoutFinish`. The Finish button there sends `GuideEvent.CompleteOOBE` carrying that name
 * through `onEventOOBE`. `OobeState` flags decide what is enabled: the button is disabled only
 * while `isLoading` is set, and the name field also locks while Bluetooth is connecting or setup
 * has started. While loading, a full-screen loading page covers the content.
 */
package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData

import icons.Icons
import app.resources.ResourceIds
import textfield.oneUITextField
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import buttons.ContainedButton
import buttons.ContainedButtonDefaults
import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.guide.GuideEvent
import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.guide.OobeState
import com.samsung.uiComponent.components.EPaperLoadingPage
import logging.AppLogger
import card.OneUiCard
import theme.AppTheme

@Composable
fun BottomLayoutFinish(
    state: OobeState,
    deviceName: String,
    onEventOOBE: (GuideEvent) -> Unit
) {
    // The navigation bar's bottom inset is applied as padding so the Finish button sits above the
    // system navigation or gesture area instead of under it.
    val bottomPadding = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 0.dp,
                top = 0.dp,
                end = 0.dp,
                bottom = bottomPadding
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The click sends whatever name is in the field at that moment, not `state.deviceName`.
        // The button is disabled while `state.isLoading`, so repeated taps during loading cannot
        // send more `CompleteOOBE` events.
        ContainedButton(
            onClick = { onEventOOBE(GuideEvent.CompleteOOBE(deviceName = deviceName)) },
            enabled = !state.isLoading,
            colors = ContainedButtonDefaults.colors().copy(
                containerColor = Color.Transparent,
                contentColor = AppTheme.colors.textPrimary
            )
        ) {
            // The text colour is switched by hand to match the enabled state, because the custom
            // button colours make the container transparent and set a fixed content colour.
            Text(
                text = stringResource(ResourceIds.finish),
                style = MaterialTheme.typography.bodySmall.copy(fontSize = 17.sp, fontWeight = FontWeight.Bold),
                color = if (state.isLoading)
                    AppTheme.colors.textDisabled else AppTheme.colors.textPrimary,
            )
        }
        Spacer(modifier = Modifier.height(50.dp))
    }
}


@Composable
internal fun FinishOOBEPage(
    state: OobeState = OobeState(),
    onEventOOBE: (GuideEvent) -> Unit = {}
) {
    // The state seeds the field only on first composition, and the value survives configuration
    // changes. Later changes to `state.deviceName` do not overwrite what the user has typed.
    var deviceName by rememberSaveable { mutableStateOf(state.deviceName) }
    // This runs on every recomposition, so the three flags are logged each time the page redraws.
    AppLogger.log("FinishOOBEPage  ${state.isLoading} ${state.isConnectingBluetooth} ${state.isStartSetup}")

    // The bottom bar reads the local `deviceName` rather than the state, so the event carries the
    // name as edited.
    Scaffold(
        topBar = { PaddingTopBarEditText() },
        bottomBar = { BottomLayoutFinish(state, deviceName, onEventOOBE) }, containerColor = AppTheme.colors.background
    ) { innerPadding ->
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // `innerPadding` from the Scaffold keeps this content clear of the top and bottom
            // bars. The horizontal 10dp padding is added on top of that.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding)
                    .padding(horizontal = 10.dp, vertical = 0.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // `weight(1f)` gives this column all the height the outer column has left.
                Column(
                    modifier = Modifier.weight(1f),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(modifier = Modifier.height(24.dp))
                    Text(
                        text = stringResource(ResourceIds.finishTitle),
                        style = MaterialTheme.typography.bodyLarge.copy(fontSize = 27.sp),
                        fontWeight = FontWeight.Bold
                    )
                    Spacer(modifier = Modifier.height(35.dp))
                    // The clip comes before the background, so the light grey fill is drawn as a
                    // 60dp circle around the 40dp icon.
                    Box(
                        contentAlignment = Alignment.Center,
                        modifier = Modifier
                            .clip(CircleShape)
                            .size(60.dp)
                            .background(Color.LightGray)
                    ) {
                        Image(
                            painter = painterResource(Icons.finishIcon),
                            contentDescription = "",
                            modifier = Modifier.size(40.dp)
                        )
                    }
                    Spacer(modifier = Modifier.height(20.dp))

                    // The card's fixed 90dp height has to hold 14dp + label + 4dp + text field +
                    // 14dp. Taller fonts or a taller field would be cut off by the clip.
                    OneUiCard(
                        modifier = Modifier
                            .height(90.dp)
                            .clip(RoundedCornerShape(24.dp)),
                        border = null
                    ) {
                        Spacer(modifier = Modifier.height(14.dp))
                        Text(
                            text = stringResource(ResourceIds.deviceNameLabel),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 18.dp, vertical = 0.dp),
                            textAlign = TextAlign.Start,
                            style = MaterialTheme.typography.bodySmall.copy(fontSize = 13.sp),
                        )
                        Spacer(modifier = Modifier.height(4.dp))
                        // The field is editable only when loading, Bluetooth connecting and setup
                        // start are all false. This is stricter than the Finish button, which
                        // checks only `isLoading`.
                        oneUITextField(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp, vertical = 0.dp),
                            value = deviceName,
                            onValueChange = { newDeviceName -> deviceName = newDeviceName },
                            enabled = !state.isLoading && !state.isConnectingBluetooth && !state.isStartSetup,
                            trailingIcon = {},
                        )
                        Spacer(modifier = Modifier.height(14.dp))
                    }
                }
            }
            // The loading page is the last child of the Box, so it is drawn over the centred
            // content while `isLoading` is true.
            if (state.isLoading) {
                EPaperLoadingPage()
            }
        }
    }

}
