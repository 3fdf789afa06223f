/*
 * Renders an onboarding error screen for a failed device network connection: a looping error
 * animation, a message with the device name and, unless the selected network is wired, the current
 * Wi-Fi name plus a button that opens the system Wi-Fi settings. State arrives read-only in
 * OobeState and user actions leave only through onEvent as GuideEvent values, so the screen
 * changes nothing itself. The bottom bar comes from BottomLayoutErrorNetwork, which reuses the
 * same state and callback.
 */
package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.guide

import android.content.Intent
import android.provider.Settings
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import animation.AnimationResources
import buttons.ContainedBodyButton
import buttons.ContainedButton
import buttons.ContainedButtonDefaults
import com.samsung.uiComponent.components.EPaperLoadingSamsungLottie
import com.samsung.uiComponent.components.LottieCommon
import com.samsung.uiComponent.components.EPaperWaitingLottie
import com.samsung.uiComponent.ext.loadingEffect
import app.network.NetworkType
import app.resources.ResourceIds
import theme.AppTheme

/**
 * Both parameters have defaults, so the page can be composed with no arguments; the default
 * onEvent discards every event.
 */
@Composable
fun ErrorOOBENetworkPage (
    state: OobeState = OobeState(),
    onEvent: (GuideEvent) -> Unit = {},
) {

    // The context is read here during composition because the Wi-Fi button's onClick lambda runs
    // outside composition and cannot read LocalContext itself.
    val context = LocalContext.current

    // The top bar is empty, so innerPadding reflects mostly the bottom bar's height; the Column
    // below applies it so the bottom bar never covers the content.
    Scaffold(
        topBar = { },
        bottomBar = {
            BottomLayoutErrorNetwork(state, onEvent)
        },
        containerColor = AppTheme.colors.background,
        content = { innerPadding ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(AppTheme.colors.background),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(innerPadding),
                ) {

                    // The aspect ratio of 1.9 fixes the card's height from its width, so a
                    // 380dp-wide screen gives a card 200dp tall.
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(26.dp))
                            .fillMaxWidth()
                            .aspectRatio(1.9f)
                            .background(Color.White),
                        contentAlignment = Alignment.Center
                    ) {
                        LottieCommon(
                            Modifier
                                .fillMaxSize()
                                .padding(16.dp),
                            AnimationResources.networkError,
                            true,
                            Int.MAX_VALUE
                        )
                    }

                    Spacer(modifier = Modifier.height(24.dp))

                    // The device name is substituted into the formatted string resource, so the
                    // message changes whenever state.deviceName changes.
                    Text(
                        text = stringResource(
                            ResourceIds.networkErrorMessage,
                            state.deviceName,
                        ),
                        modifier = Modifier.padding(horizontal = 18.dp, vertical = 0.dp),
                    )


                    // Any network type other than WIRED, including a null value if the type allows
                    // one, shows the Wi-Fi name and the settings shortcut.
                    if (state.selectedNetworkType != NetworkType.WIRED){
                        Spacer(modifier = Modifier.height(12.dp))

                        Text(
                            text = stringResource(ResourceIds.wifiNameMessage, state.ssidWifiConnected),
                            modifier = Modifier.padding(horizontal = 18.dp, vertical = 0.dp),
                        )

                        Spacer(modifier = Modifier.height(24.dp))

                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Absolute.Center,
                        ) {
                            // This button only launches the system Wi-Fi settings activity and
                            // sends no event. It is disabled and shows the loading effect only
                            // while stateIndicator is LOADING, not while isLoading is set.
                            ContainedBodyButton(
                                onClick = { context.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS)) },
                                modifier = Modifier.loadingEffect(state.stateIndicator == LoadState.LOADING),
                                enabled = !(state.stateIndicator == LoadState.LOADING)
                            ) {
                                Text(
                                    text = stringResource(ResourceIds.reconnectButtonText),
                                )
                            }
                        }
                    }

                }
            }

        }

    )
}

/**
 * The bottom bar has a status row on top and a row of back and reconnect buttons beneath it. Both
 * buttons are disabled while either stateIndicator is LOADING or isLoading is true.
 */
@Composable
fun BottomLayoutErrorNetwork(
    state: OobeState,
    onEvent: (GuideEvent) -> Unit = {},
) {


    Column {
        Row(
            modifier = Modifier
                .height(IntrinsicSize.Max)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {


            // The 22dp box keeps its size even when no animation is drawn, so the two grey dots
            // beside it stay in place as the indicator changes.
            Box(
                modifier = Modifier
                    .padding(6.dp)
                    .size(22.dp),
            ) {

                // This when is a statement, so it is not exhaustive: any state other than LOADING
                // or WAITING leaves the box empty.
                when(state.stateIndicator){

                    LoadState.LOADING -> {
                        EPaperLoadingSamsungLottie(
                            Modifier.size(22.dp),
                            iterations = Int.MAX_VALUE
                        )
                    }

                    LoadState.WAITING -> {
                        EPaperWaitingLottie(
                            Modifier.size(22.dp),
                            iterations = Int.MAX_VALUE
                        )
                    }

                }

            }

            // This dot and the next are identical static 11dp grey circles. Together with the 22dp
            // box they make up the three-slot status row.
            Box(
                modifier = Modifier
                    .padding(6.dp)
                    .background(Color.LightGray, CircleShape)
                    .size(11.dp)
            )

            Box(
                modifier = Modifier
                    .padding(6.dp)
                    .background(Color.LightGray, CircleShape)
                    .size(11.dp)
            )

        }


        // The bottom padding equals the navigation bar inset, which lifts the buttons above the
        // system bar. Each button has weight 0.5, so they split the row equally.
        Row(
            modifier = Modifier
                .padding(bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding())
                .fillMaxWidth()
                .height(50.dp),
        ) {
            // back button
            ContainedButton(
                onClick = {
                    onEvent(GuideEvent.UpdateErrorState(null))
                    onEvent(GuideEvent.CurrentStep(1))
                          },
                modifier = Modifier
                    .weight(0.5f)
                    .loadingEffect(state.stateIndicator == LoadState.LOADING),
                enabled = !(state.stateIndicator == LoadState.LOADING) && !state.isLoading,
                colors = ContainedButtonDefaults.colors.copy(
                    containerColor = Color.Transparent,
                    contentColor = AppTheme.colors.primary),
            ) {
                // Both the text colour and the enabled flag depend on LOADING, so the label is
                // greyed out exactly when the button is disabled for that reason.
                Text(
                    text = stringResource(
                        ResourceIds.backButtonText
                    ),
                    color = if (state.stateIndicator != LoadState.LOADING) {
                        // The button's contentColor is also primary, but the explicit Text colour
                        // is what lets the label switch to the disabled colour during loading.
                        AppTheme.colors.primary
                    } else {
                        AppTheme.colors.disabledContent
                    },
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = LocalTextStyle.current.copy(fontSize = 18.sp),
                )
            }


            // reconnect
            ContainedButton(
                onClick = {
                    onEvent(GuideEvent.ReconnectMDC)
                          },
                modifier = Modifier
                    .weight(0.5f)
                    .loadingEffect(state.stateIndicator == LoadState.LOADING),
                enabled = !(state.stateIndicator == LoadState.LOADING) && !state.isLoading,
                colors = ContainedButtonDefaults.colors.copy(
                    containerColor = Color.Transparent,
                    contentColor = AppTheme.colors.primary),
            ) {
                // Unlike the back label, this label has no maxLines or overflow limit, so a long
                // translated string can wrap inside the 50dp-high row.
                Text(
                    text = stringResource(
                        ResourceIds.reconnectButtonText
                    ),
                    color = if (state.stateIndicator != LoadState.LOADING) {
                        AppTheme.colors.primary
                    } else {
                        AppTheme.colors.disabledContent
                    },
                    style = LocalTextStyle.current.copy(fontSize = 18.sp),
                )
            }



        }



    }
}
