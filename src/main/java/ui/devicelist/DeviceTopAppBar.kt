/*
 * Builds the device list's top app bar: a clickable title followed by refresh, add-device and
 * overflow-menu actions. While isLoading is true, a looping loading animation replaces the refresh
 * button. Refresh reaches the caller as DeviceListAction.RefreshConnection through onEvent, while
 * add-device and preset use their own callbacks. Every action tap goes through the one debouncer
 * read from LocalMultipleEventsCutter. The menu's open flag is state held inside the bar itself.
 */
package ui.devicelist

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import appbar.topAppBarSimple
import buttons.IconButton
import com.samsung.android.ePaper.ui.feature.device.deviceList.DeviceListAction
import com.samsung.uiComponent.components.EPaperLoadingCircleSamsungLottie
import com.samsung.uiComponent.ext.LocalMultipleEventsCutter
import icon.IconSource
import app.appbar.menu.OneUiAppBarMenu
import resources.R
import ui.util.clickableWithoutRipple

@Composable
fun DeviceTopAppBar(
    isLoading: Boolean = false,
    showMenu: Boolean = false,
    onTitleClick: () -> Unit = {},
    onPresetClick: () -> Unit,
    onAddDeviceClick: () -> Unit,
    onEvent: (DeviceListAction) -> Unit
){
    topAppBarSimple(
        title = {
            Text(
                text = stringResource(R.string.device_list_title),
                modifier = Modifier.clickableWithoutRipple(onClick = onTitleClick)
            )
        },
        actions = {
            // Guards the action buttons against repeated taps
            val debouncer = LocalMultipleEventsCutter.current
            if (isLoading) {
                // Keeps a fixed 48dp slot with the 24dp animation centred in it.
                Box(modifier = Modifier.size(48.dp), contentAlignment = Alignment.Center) {
                    // Int.MAX_VALUE iterations keeps the animation looping for as long as
                    // isLoading stays true.
                    EPaperLoadingCircleSamsungLottie(modifier = Modifier.size(24.dp), isPlaying = true, iterations = Int.MAX_VALUE)
                }
            } else {
                IconButton(
                    onClick = { debouncer.process { onEvent(DeviceListAction.RefreshConnection) } },
                    icon = IconSource.Resource(R.drawable.ic_refresh)
                )
            }
            IconButton(
                onClick = { debouncer.process { onAddDeviceClick() } },
                icon = IconSource.Resource(R.drawable.ic_add)
            )
            Box {
                // rememberSaveable keeps the open or closed state across configuration changes
                // such as rotation.
                var menuOpen by rememberSaveable { mutableStateOf(false) }
                IconButton(
                    onClick = { debouncer.process { menuOpen = true } },
                    icon = IconSource.Resource(R.drawable.ic_more)
                )

                // Expansion follows menuOpen alone, and dismissing the menu resets it to false.
                OneUiAppBarMenu(
                    expanded = menuOpen,
                    onDismissRequest = { menuOpen = false }
                ) {
                    // With showMenu false, the more button still opens the menu, but the menu
                    // holds no items.
                    if (showMenu) {
                        // The menu is closed before and outside debouncer.process, so it closes
                        // whether or not the preset callback goes through.
                        DropdownMenuItem(
                            text = { Text(text = stringResource(R.string.preset)) },
                            onClick = {
                                menuOpen = false
                                debouncer.process { onPresetClick() }
                            }
                        )
                    }
                }
            }
        }
    )
}
