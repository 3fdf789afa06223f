/*
 * Renders the data-setup step of the out-of-box flow. While OobeState has no setup type, it shows
 * a chooser whose three buttons each emit two GuideEvents, first the type and then the first page.
 * Once a type is set, one of four flow composables picks a page from currentPage. Every page reads
 * the same OobeState and sends its events back through onEventOOBE unchanged. A page that a flow's
 * when does not list renders nothing. BottomLayoutSetup supplies the chooser's footer.
 */
package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import buttons.ContainedBodyButton
import buttons.ContainedButtonDefaults as ContainedBodyButtonDefaults
import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.guide.GuideEvent
import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.guide.OobeState
import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.manual.ContentPlayerPage
import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.manual.DailyRefreshTimePage
import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.manual.DeviceSleepTimePage
import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.manual.DeviceTimePage
import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.manual.OrientationPage
import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.manual.PinOOBEPage
import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.manual.networkStandbyPage
import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.preset.SettingPresetOOBEPage
import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.vxt.VXTServeOOBEPage
import com.samsung.uiComponent.components.ConnectLayout
import com.samsung.uiComponent.components.EPaperLoadingCircleSamsungLottie as LoadingAnimation
import res.R
import theme.EPaperTheme

/**
 * Chooses between the chooser screen and a flow only from uiState.setupDataType. The page itself
 * holds no state, so switching screens depends on the event handler writing the new type and page
 * into the state passed in. onNavigateToPresetSettingWithManual defaults to a no-op and is handed
 * only to the VXT and skip flows as their exit callback.
 */
@Composable
fun SetupDataPage(
    uiState: OobeState,
    onNavigateToPresetSetting: (String) -> Unit,
    onNavigateToPresetSettingWithManual: (Boolean) -> Unit = { _: Boolean -> },
    onEventOOBE: (GuideEvent) -> Unit
) {
    // A null type means no path has been picked yet. After a button's events are handled and the
    // state is updated, the next composition takes the else branch instead.
    if (uiState.setupDataType == null) {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = SetupDataPageLambdas.setupDataLambda2,
            bottomBar = { BottomLayoutSetup() },
            containerColor = EPaperTheme.colors.backgroundColor
        ) {
            // The Scaffold's inner padding comes first, so content clears the top and bottom bars.
            // The 10dp horizontal margin is applied inside that padding.
            Column(
                modifier = Modifier
                    .padding(it)
                    .padding(horizontal = 10.dp, vertical = 0.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                ConnectLayout(
                    modifier = Modifier
                        .clip(RoundedCornerShape(26.dp))
                        .background(Color.Transparent)
                )
                Spacer(
                    modifier = Modifier.height(20.dp)
                )

                Text(
                    text = stringResource(R.string.data_setup),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 28.dp, vertical = 0.dp),
                    style = MaterialTheme.typography.bodyLarge.copy(fontSize = 17.sp)
                )
                Spacer(
                    modifier = Modifier.height(34.dp)
                )
                // Sends the type event before the page event, so the state ends up with both
                // fields set. Example: MANUAL_SETUP plus ORIENTATION makes the else branch call
                // ManualSetupFlow, which renders OrientationPage.
                ContainedBodyButton(
                    onClick = {
                        onEventOOBE(GuideEvent.TypeDataGet(SetupType.MANUAL_SETUP))
                        onEventOOBE(GuideEvent.CurrentPage(SetupDataStep.ORIENTATION))
                    },
                    colors = ContainedBodyButtonDefaults.colors.copy(
                        contentColor = EPaperTheme.colors.buttonTextColor
                    )
                ) {
                    Text(text = stringResource(R.string.manual_setup))
                }

                Spacer(
                    modifier = Modifier.height(16.dp)
                )
                // PRESET plus SELECT_PRESET leads SettingPresetFlow to show SettingPresetOOBEPage.
                // That is the only page wired to onNavigateToPresetSetting.
                ContainedBodyButton(
                    onClick = {
                        onEventOOBE(GuideEvent.TypeDataGet(SetupType.PRESET))
                        onEventOOBE(GuideEvent.CurrentPage(SetupDataStep.SELECT_PRESET))
                    },
                    colors = ContainedBodyButtonDefaults.colors.copy(
                        contentColor = EPaperTheme.colors.buttonTextColor
                    )
                ) {
                    Text(text = stringResource(R.string.setting_presets))
                }

                Spacer(
                    modifier = Modifier.height(16.dp)
                )
                // VXT plus the VXT step leads VXTFlow to show VXTServeOOBEPage.
                ContainedBodyButton(
                    onClick = {
                        onEventOOBE(GuideEvent.TypeDataGet(SetupType.VXT))
                        onEventOOBE(GuideEvent.CurrentPage(SetupDataStep.VXT))
                    },
                    colors = ContainedBodyButtonDefaults.colors.copy(
                        contentColor = EPaperTheme.colors.buttonTextColor
                    )
                ) {
                    Text(text = stringResource(R.string.vxt_connect))
                }

            }
        }
    } else {
        // No button on the chooser sets SKIP. That type only arrives through state produced by
        // other event handlers.
        when (uiState.setupDataType) {
            SetupType.MANUAL_SETUP -> {
                // Each branch passes currentPage as registerPage along with the full state. Its
                // lambda forwards child events to onEventOOBE unchanged.
                val currentPage = uiState.currentPage
                ManualSetupFlow(
                    registerPage = currentPage,
                    state = uiState,
                    onEvent = {
                        onEventOOBE(it)
                    }
                )
            }

            SetupType.PRESET -> {
                val currentPage = uiState.currentPage
                SettingPresetFlow(
                    registerPage = currentPage,
                    state = uiState,
                    onNavigateToPresetSetting = onNavigateToPresetSetting,
                    onEvent = {
                        onEventOOBE(it)
                    }
                )
            }

            SetupType.VXT -> {
                val currentPage = uiState.currentPage
                VXTFlow(
                    registerPage = currentPage,
                    state = uiState,
                    onExitOOBE = onNavigateToPresetSettingWithManual,
                    onEvent = {
                        onEventOOBE(it)
                    }
                )
            }

            SetupType.SKIP -> {
                val currentPage = uiState.currentPage
                SkipFlow(
                    registerPage = currentPage,
                    state = uiState,
                    onExitOOBE = onNavigateToPresetSettingWithManual,
                    onEvent = {
                        onEventOOBE(it)
                    }
                )
            }
        }
    }

}

/**
 * Footer for the chooser: two static dots and a looping loading animation, centred in a row. A
 * 50dp gap sits below them.
 */
@Composable
@Preview
fun BottomLayoutSetup() {
    Column(
        modifier = Modifier
            .padding(
                bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
            )
    ) {
        Row(
            modifier = Modifier
                .height(IntrinsicSize.Max)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .padding(8.dp)
                    .background(
                        color = MaterialTheme.colorScheme.surfaceVariant,
                        shape = CircleShape
                    )
                    .size(8.dp)
            )
            Box(
                modifier = Modifier
                    .padding(8.dp)
                    .background(
                        color = MaterialTheme.colorScheme.surfaceVariant,
                        shape = CircleShape
                    )
                    .size(8.dp)
            )
            Box(
                modifier = Modifier
                    .padding(8.dp)
                    .size(24.dp)
            ) {
                // Int.MAX_VALUE iterations keeps the animation repeating for as long as the
                // chooser is shown.
                LoadingAnimation(iterations = Int.MAX_VALUE)
            }
        }
        Spacer(
            modifier = Modifier.height(50.dp)
        )
    }
}

/**
 * Maps a SetupDataStep to a manual-setup page. The order of the branches does not drive
 * navigation; moving between steps comes only from events the pages emit and from the state update
 * that follows.
 */
@Composable
fun ManualSetupFlow(
    registerPage: SetupDataStep,
    state: OobeState,
    onEvent: (GuideEvent) -> Unit,
) {
    when (registerPage) {
        SetupDataStep.ORIENTATION -> {

            // Orientation is the only page here that also gets the terms-and-conditions flag as
            // its own argument.
            OrientationPage(state, state.isTermAndConditionAccepted, onEvent)
        }

        SetupDataStep.SLEEP_TIME -> {
            DeviceSleepTimePage(state, onEvent)

        }

        SetupDataStep.NETWORK_STANDBY -> {
            networkStandbyPage(state, onEvent)

        }

        SetupDataStep.DAILY_REFRESH -> {
            DailyRefreshTimePage(state, onEvent)
        }

        SetupDataStep.CONTENT_PLAYER -> {
            ContentPlayerPage(state, onEvent)
        }

        SetupDataStep.DEVICE_TIME -> {
            DeviceTimePage(state, onEvent)
        }

        SetupDataStep.PIN -> {
            PinOOBEPage(
                state = state,
                onEvent = onEvent
            )
        }

        SetupDataStep.APPLY -> {
            ApplyDataPage(
                state,
                onEvent = onEvent
            )
        }

        SetupDataStep.FINISH -> {
            FinishOOBEPage(
                state,
                onEventOOBE = onEvent
            )
        }

        else -> {

        }
    }

}

/**
 * Preset path: choose a preset, then PIN, apply and finish. Tapping a preset's info passes its
 * String id straight to onNavigateToPresetSetting.
 */
@Composable
fun SettingPresetFlow(
    registerPage: SetupDataStep,
    state: OobeState,
    onNavigateToPresetSetting: (String) -> Unit,
    onEvent: (GuideEvent) -> Unit,
) {
    when (registerPage) {
        SetupDataStep.SELECT_PRESET -> {
            SettingPresetOOBEPage(
                state,
                onPresetInfo = { id: String ->
                    onNavigateToPresetSetting(id)
                },
                onEvent = onEvent
            )
        }

        SetupDataStep.APPLY -> {
            // Called without an exit callback, unlike in the VXT and skip flows, so ApplyDataPage
            // uses whatever default it declares for that argument.
            ApplyDataPage(
                state,
                onEvent = onEvent
            )
        }

        SetupDataStep.FINISH -> {
            FinishOOBEPage(
                state,
                onEventOOBE = onEvent
            )
        }

        SetupDataStep.PIN -> {
            PinOOBEPage(
                state = state,
                onEvent = onEvent
            )
        }

        else -> {

        }
    }
}

/**
 * VXT path: the VXT page, device time, apply and finish. It reuses DeviceTimePage from the manual
 * pages.
 */
@Composable
fun VXTFlow(
    registerPage: SetupDataStep,
    state: OobeState,
    onExitOOBE: (Boolean) -> Unit,
    onEvent: (GuideEvent) -> Unit,
) {
    when (registerPage) {
        SetupDataStep.VXT -> {
            VXTServeOOBEPage(
                state,
                onEventOOBE = onEvent
            )
        }

        SetupDataStep.DEVICE_TIME -> {
            DeviceTimePage(state, onEvent)
        }

        SetupDataStep.APPLY -> {
            ApplyDataPage(
                state,
                onExitOOBE,
                onEvent = onEvent
            )
        }

        SetupDataStep.FINISH -> {
            FinishOOBEPage(
                state,
                onEventOOBE = onEvent
            )
        }

        else -> {

        }
    }
}

/**
 * Skip path has only apply and finish. Any other currentPage paired with SKIP leaves the screen
 * blank.
 */
@Composable
fun SkipFlow(
    registerPage: SetupDataStep,
    state: OobeState,
    onExitOOBE: (Boolean) -> Unit,
    onEvent: (GuideEvent) -> Unit,
) {
    when (registerPage) {
        SetupDataStep.APPLY -> {
            // Passes the same exit callback as the VXT flow, so applying after a skip can also
            // leave the setup.
            ApplyDataPage(
                state,
                onExitOOBE,
                onEvent = onEvent
            )
        }

        SetupDataStep.FINISH -> {
            FinishOOBEPage(
                state,
                onEventOOBE = onEvent
            )
        }

        else -> {

        }
    }
}
