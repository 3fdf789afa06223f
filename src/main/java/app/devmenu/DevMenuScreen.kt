/*
 * Renders a developer menu as a stateless Compose screen that reads everything it shows from
 * DevMenuUiState and reports user actions as DevMenuIntent values through onIntent. The back
 * button and the image-rendering entry are the exceptions: they call their own callbacks instead.
 * The top bar holds the title row and the save button. Below it, one scrolling column shows the
 * category tabs, then a connection card and rendering entry for the common category only, then the
 * settings that belong to the selected category. Tab selection and switch states change only when
 * the caller passes a new uiState.
 */
package app.devmenu

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import appbar.topAppBarSimple
import theme.AppTheme
import app.ui2.OneUiHorizontalDivider
import buttons.ContainedButton
import card.OneUiCard
import com.samsung.android.ePaper.R
import com.samsung.android.ePaper.ui.feature.dorvaTro.mobileDevMenu.DevCategory
import com.samsung.android.ePaper.ui.feature.dorvaTro.mobileDevMenu.DevMenuIntent
import com.samsung.android.ePaper.ui.feature.dorvaTro.mobileDevMenu.DevMenuUiState
import com.samsung.android.ePaper.ui.feature.dorvaTro.mobileDevMenu.DevTextSetting
import com.samsung.android.ePaper.ui.feature.dorvaTro.mobileDevMenu.DevToggleSetting
import com.samsung.base.ext.getWifiSsidAndIp
import ui.list.OneUiActionListItem
import ui.list.OneUiListItem
import ui.list.OneUiSwitchListItem
import subtab.SubTabItem
import subtab.SubTabRow

/**
 * Mobile dev menu screen: category tabs, connection info and the settings
 * of the selected category.
 */
@Composable
fun DevMenuScreen(
    modifier: Modifier = Modifier,
    uiState: DevMenuUiState = DevMenuUiState(),
    onIntent: (DevMenuIntent) -> Unit,
    onBack: () -> Unit = {},
    onImageRenderingClick: () -> Unit = {},
) {
    // Previews have no real Wi-Fi, so fixed values are shown there.
    val (wifiSsid, wifiIp) = if (!LocalInspectionMode.current) {
        // Destructured into SSID and IP, and read again on every recomposition outside inspection
        // mode.
        LocalContext.current.getWifiSsidAndIp()
    } else {
        "Mock Wifi" to "127.0.0.1"
    }
    // Scaffold hands the body a paddingValues that covers the height of the two-part top bar, so
    // the body starts below it.
    Scaffold(
        modifier = modifier,
        topBar = {
            Column {
                // With SpaceBetween and a full-width row, the title text sits at the start and the
                // back button is pushed to the far end.
                topAppBarSimple(
                    title = {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Text("Mobile Dev Menu")
                            IconButton(onClick = onBack) {
                                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                            }
                        }
                    },
                )
                // Apply button stays above the scrolling content
                ContainedButton(
                    onClick = { onIntent(DevMenuIntent.OnApplyChanges) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 4.dp)
                        .padding(horizontal = 12.dp),
                ) { Text(stringResource(R.string.save_restart)) }
            }
        },
        containerColor = AppTheme.colors.background,
    ) { paddingValues ->
        // Settings
        Box(modifier = Modifier.padding(paddingValues)) {
            // The scroll is applied to the whole column, so the tabs scroll away together with the
            // settings instead of staying pinned.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 12.dp)
                    .verticalScroll(rememberScrollState())
            ) {
                // Adds one tab per DevCategory entry, in the enum's declaration order.
                SubTabRow(Modifier.fillMaxWidth()) {
                    DevCategory.entries.forEach { category ->
                        val isSelected = uiState.currentCategory == category
                        // The selected state comes only from uiState. A click just sends
                        // ChangeCategory, so the highlight moves only when the caller returns a
                        // state with the new currentCategory.
                        SubTabItem(
                            selected = isSelected,
                            onClick = { onIntent(DevMenuIntent.ChangeCategory(category)) },
                            text = { Text(category.title) },
                        )
                    }
                }
                // The connection card and the rendering entry appear only on the common tab.
                if (uiState.currentCategory == DevCategory.DEV_CAT_COMMON) {
                    OneUiCard(Modifier.fillMaxWidth()) {
                        // The device names are printed with the list's default toString. Two
                        // devices A and B give "[A, B]", and no connected devices gives "[]".
                        Text(
                            text = "Connected to: " +
                                    "${uiState.connectedDevices.map { it.deviceName }}\n" +
                                    "WIFI status: " +
                                    "\n - SSID: $wifiSsid;" +
                                    "\n - IP: $wifiIp",
                            modifier = Modifier.padding(12.dp),
                        )
                    }
                    // This row calls onImageRenderingClick directly instead of sending an intent,
                    // so it is handled outside the intent flow.
                    OneUiListItem(
                        modifier = Modifier
                            .padding(vertical = 12.dp)
                            .background(AppTheme.colors.surface, RoundedCornerShape(12.dp)),
                        onClick = onImageRenderingClick,
                        title = { Text("Image Rendering Algorithm") },
                        trailing = {
                            Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null)
                        },
                    )
                }

                // The divider is drawn for every category, even when no settings follow it.
                OneUiHorizontalDivider(Modifier.padding(vertical = 8.dp))
                // The filter keeps the order of devSettings. A category with no matching settings
                // leaves nothing below the divider. Settings that are neither toggle nor text
                // settings reach the else branch and draw no row.
                uiState.devSettings.filter { setting ->
                    setting.settingSpecs.category == uiState.currentCategory
                }.forEach { setting ->
                    when (setting) {
                        is DevToggleSetting -> OneUiSwitchListItem(
                            title = setting.settingSpecs.title,
                            checked = setting.value,
                            onCheckedChange = {
                                onIntent(DevMenuIntent.SetToggleSetting(setting, it))
                            },
                        )
                        is DevTextSetting -> OneUiActionListItem(
                            title = setting.settingSpecs.title,
                            trailing = {
                                Row(
                                    modifier = Modifier.fillMaxHeight(),
                                    verticalAlignment = Alignment.CenterVertically,
                                ) {
                                    Spacer(Modifier.width(12.dp))
                                }
                            },
                        )
                        else -> {}
                    }
                }
            }
        }
    }
}
