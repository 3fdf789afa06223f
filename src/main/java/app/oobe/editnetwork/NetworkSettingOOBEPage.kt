/*
 * Draws the setup flow's network-type page as a stateless composable: it only reads OobeState and
 * reports everything through onEventOOBE or onNetworkSetupDone. When the page first enters
 * composition, it starts watching the phone's Wi-Fi SSID and forwards each value as
 * SetConnectedWifiSSID; that value comes back as state.ssidWifiConnected and is shown under the
 * Wi-Fi row. Tapping a type sends two events in order, the selection and then the page change, so
 * the edit page opens with the type already chosen. While isLoading is true, the rows and the
 * button are disabled and the loading page covers everything.
 */
package app.oobe.editnetwork

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.network.NetworkType
import app.network.SetupStep
import app.resources.R
import buttons.ContainedBodyButton
import card.OneUiCard
import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.guide.GuideEvent
import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.guide.OobeState
import com.samsung.android.ePaper.util.extension.observeWifiSsid
import com.samsung.uiComponent.components.EPaperLoadingPage
import theme.AppTheme
import ui.list.OneUiActionListItem

/**
 * The setup flow's network page (SetupStep.NETWORK_SETTING): the ways the display can join the
 * network (Wi-Fi, with the phone's Wi-Fi SSID; its hotspot; wired, when the display offers
 * it). A choice is kept in the state and opens the edit page (SetupStep.EDIT_NETWORK) for it. The
 * button at the bottom ends the setup here through [onNetworkSetupDone]. The loading page lies over
 * the page while a request runs.
 */
@Composable
fun NetworkSettingOOBEPage(
    state: OobeState = OobeState(),
    onNetworkSetupDone: () -> Unit = {},
    onEventOOBE: (GuideEvent) -> Unit = {},
) {
    // Both locals are read here, outside the effect, because CompositionLocal values can only be
    // read in composable scope, not inside the suspend block.
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // The Wi-Fi option offers (and sends) the network the phone is on.
    LaunchedEffect(Unit) {
        // The effect is keyed on Unit, so the observer is registered once each time the page
        // enters composition, not on every recomposition.
        context.observeWifiSsid(lifecycleOwner) { onEventOOBE(GuideEvent.SetConnectedWifiSSID(it)) }
    }
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        containerColor = AppTheme.colors.background,
        topBar = NetworkSettingComposables.lambda2,
        bottomBar = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .navigationBarsPadding(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The button is disabled while a request runs, in the same way as the network
                // rows.
                ContainedBodyButton(
                    onClick = onNetworkSetupDone,
                    modifier = Modifier.padding(vertical = 24.dp),
                    enabled = !state.isLoading,
                    content = NetworkSettingComposables.contentButtonLambda,
                )
            }
        },
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize()
        ) {
            Column(modifier = Modifier.padding(horizontal = 10.dp)) {
                Text(
                    text = stringResource(R.string.networkSettingChooseType),
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                )
                Spacer(Modifier.height(8.dp))
                OneUiCard(modifier = Modifier.fillMaxWidth()) {
                    // Rows follow the enum's declaration order. WIRED is dropped unless
                    // isShowEthernetOption is true, while WIFI and HOTSPOT always appear; with the
                    // flag false, the card has two rows. Only the Wi-Fi row gets a subtitle, and
                    // only once the SSID is non-empty; otherwise takeIf gives null and no subtitle
                    // line is shown.
                    NetworkType.entries
                        .filter { it != NetworkType.WIRED || state.isShowEthernetOption }
                        .forEach { type ->
                            OneUiActionListItem(
                                enabled = !state.isLoading,
                                onClick = {
                                    onEventOOBE(GuideEvent.SelectedNetworkType(type))
                                    onEventOOBE(GuideEvent.UpdateNetworkPage(SetupStep.EDIT_NETWORK))
                                },
                                title = when (type) {
                                    // This when is an expression over an enum, so it must be
                                    // exhaustive: a new NetworkType entry will not compile here
                                    // until it gets a title.
                                    NetworkType.WIFI -> stringResource(R.string.networkSettingWifiTitle)
                                    NetworkType.HOTSPOT -> stringResource(R.string.mobile_hotspot)
                                    NetworkType.WIRED -> stringResource(R.string.wired_network)
                                },
                                subtitle = state.ssidWifiConnected
                                    .takeIf { type == NetworkType.WIFI && it.isNotEmpty() },
                            )
                        }
                }
            }
            // The loading page is drawn last inside the Box, so it lies on top of the column and
            // covers it.
            if (state.isLoading) {
                EPaperLoadingPage()
            }
        }
    }
}
