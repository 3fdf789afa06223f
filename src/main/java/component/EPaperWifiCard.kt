/*
 * Renders a card for choosing how the device reaches the network: the current Wi-Fi network, the
 * mobile hotspot, or a wired link whose row stays hidden. Each row's click goes through a small
 * private handler that reports a NetworkType to the caller's onSelected callback. No state is kept
 * here. Wi-Fi selection requires a non-empty ssid, and the hotspot row also links to the system
 * tethering screen.
 */
package component

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons as MaterialIcons
import androidx.compose.material.icons.filled.SettingsEthernet
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui2.OneUiHorizontalDivider
import buttons.OneUiIconButton
import card.OneUiCard
import com.samsung.uiComponent.ext.dimmed
import icons.Icons
import icon.IconSource
import app.network.NetworkType
import strings.Strings
import ui.list.OneUiActionListItem

/**
 * An empty ssid counts as no Wi-Fi connection, so the user gets a toast and onSelected is not
 * called; the caller never receives WIFI without a network name.
 */
private fun onWifiClick(ssid: String, context: Context, onSelected: (NetworkType) -> Unit) {
    if (ssid.isEmpty()) {
        Toast.makeText(context, context.getString(Strings.wifiRequired), 1).show()
    } else {
        onSelected(NetworkType.WIFI)
    }
}

private fun onHotspotClick(onSelected: (NetworkType) -> Unit) {
    onSelected(NetworkType.HOTSPOT)
}

private fun onWiredClick(onSelected: (NetworkType) -> Unit) {
    onSelected(NetworkType.WIRED)
}

/**
 * Builds an explicit launcher-style intent for the TetherSettings activity in the
 * com.android.settings package, so the hotspot row's gear button opens the platform tethering
 * screen directly.
 */
private fun launchTetherSettings(context: Context) {
    val intent = Intent("android.intent.action.MAIN", null)
    intent.addCategory("android.intent.category.LAUNCHER")
    intent.setComponent(ComponentName("com.android.settings", "com.android.settings.TetherSettings"))
    intent.flags = 268435456
    context.startActivity(intent)
}

/**
 * A true enabled dims the card and passes enabled = false to every row and button, so the default
 * false leaves everything clickable. Both the Wi-Fi row's title and its icon depend on ssid.
 */
@Composable
fun EPaperWifiCard(
    ssid: String = "",
    enabled: Boolean = false,
    selected: Boolean = false,
    onSelected: (NetworkType) -> Unit = {},
) {
    // The click lambdas run outside composition, so the context is read here to let them show
    // toasts and start activities.
    val context = LocalContext.current

    OneUiCard(
        modifier = Modifier.dimmed(enabled),
        enabled = !enabled,
    ) {
        // With ssid "" this row shows the wifiNotConnected string and the networkMissing icon;
        // with "HomeNet" it shows "HomeNet" and the network icon.
        OneUiActionListItem(
            modifier = Modifier.fillMaxWidth(),
            enabled = !enabled,
            onClick = { onWifiClick(ssid, context, onSelected) },
            title = if (ssid.isEmpty()) stringResource(Strings.wifiNotConnected) else ssid,
            subtitle = stringResource(Strings.wifiDescription),
            leading = {
                Image(
                    painterResource(if (ssid.isEmpty()) Icons.networkMissing else Icons.network),
                    contentDescription = "",
                    modifier = Modifier.size(24.dp),
                )
            },
        )

        OneUiHorizontalDivider()
        // Clicking the row selects HOTSPOT with no ssid check, while the trailing gear button only
        // opens tethering settings and never calls onSelected.
        OneUiActionListItem(
            modifier = Modifier.fillMaxWidth(),
            enabled = !enabled,
            onClick = { onHotspotClick(onSelected) },
            title = stringResource(Strings.mobileHotspot),
            leading = {
                Image(
                    painterResource(Icons.network),
                    contentDescription = "",
                    modifier = Modifier.size(24.dp),
                )
            },
            trailing = {
                OneUiIconButton(
                    modifier = Modifier.size(24.dp),
                    enabled = !enabled,
                    onClick = { launchTetherSettings(context) },
                    icon = IconSource.Resource(Icons.settings),
                )
            },
        )

        // The wired option is never shown: visibility is fixed to false
        AnimatedVisibility(
            visible = false,
            enter = fadeIn(tween(300)),
            exit = fadeOut(tween(300)),
        ) {
            // Clicking this row reports WIRED through onWiredClick.
            OneUiActionListItem(
                modifier = Modifier.fillMaxWidth(),
                enabled = !enabled,
                onClick = { onWiredClick(onSelected) },
                title = stringResource(Strings.wiredConnection),
                leading = {
                    OneUiIconButton(
                        modifier = Modifier.size(24.dp),
                        onClick = {},
                        icon = IconSource.Vector(MaterialIcons.Default.SettingsEthernet),
                    )
                },
                contentPadding = PaddingValues(horizontal = 18.dp, vertical = 16.5.dp),
            )
        }
    }
}
