/*
 * Shows the action button group for selected devices inside an animated visibility scope and turns
 * each button press into a DeviceListAction. The group is visible when at least one device is
 * selected. The add-content state follows isAllowAddContent. Both are derived states read through
 * the uiState provider, so they change only when those booleans flip. Pressing add content while
 * it is disabled shows a snackbar message instead of navigating. Every other button forwards one
 * fixed action.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceList

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.samsung.android.ePaper.ui.feature.device.presets.navigation.PresetViewMode
import com.samsung.core_ui.widgets.snackbar.SnackbarController
import ui.devicelist.DeviceAction
import ui.devicelist.DeviceActionButtonGroup
import resources.R

class DeviceControlVisibilityContent(
    private val uiState: () -> DeviceUiState,
    private val onAction: (DeviceListAction) -> Unit,
    private val context: Context,
    private val snackbarController: SnackbarController,
) {
    @Composable
    fun AnimatedVisibilityScope.Content() {

        // remember has no keys, so the derived state and the uiState lambda it captures are built
        // once per composition. derivedStateOf recomputes only when state read inside uiState
        // changes.
        val visible =
            remember { derivedStateOf { hasDevices(uiState) } }

        val enabled =
            remember { derivedStateOf { isControlActive(uiState) } }


        // visible decides whether the group appears at all. The add-content flag is passed as
        // hasDevice.
        DeviceActionButtonGroup(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding(),
            visible = readVisibleState(visible),
            hasDevice = readEnabledState(enabled),
            onClick = { deviceControl ->
                handleDeviceControl(
                    onAction,
                    snackbarController,
                    context,
                    enabled,
                    deviceControl
                )
            }
        )
    }

    private fun hasDevices(uiState: () -> DeviceUiState): Boolean {
        return uiState().selectedDevices.isNotEmpty()
    }

    private fun readVisibleState(visible: State<Boolean>): Boolean {
        return visible.value
    }

    private fun isControlActive(uiState: () -> DeviceUiState): Boolean {
        return uiState().isAllowAddContent
    }

    private fun readEnabledState(enabled: State<Boolean>): Boolean {
        return enabled.value
    }

    private fun handleDeviceControl(
        onAction: (DeviceListAction) -> Unit,
        snackbarController: SnackbarController,
        context: Context,
        enabled: State<Boolean>,
        deviceControl: DeviceAction,
    ) {
        when (deviceControl) {
            is DeviceAction.AddContent -> {
                // The flag is read again at click time, so a press uses the latest
                // isAllowAddContent and not the value from the last composition.
                if (readEnabledState(enabled)) {
                    onAction(
                        DeviceListAction.NavigateToSelectContentScreen
                    )
                } else {
                    // Disabled add content stays clickable. The press shows the
                    // device_list_add_content_disabled text and sends no action.
                    snackbarController.showMessage(
                        context.getString(R.string.device_list_add_content_disabled)
                    )
                }
            }

            is DeviceAction.ApplyPreset -> {
                onAction(DeviceListAction.NavigateToPreset(PresetViewMode.ApplyForSelectedDevice))
            }

            is DeviceAction.DeleteDevice -> {
                onAction(DeviceListAction.DeleteSelectedDevice)
            }

            is DeviceAction.WakeUp -> {
                onAction(DeviceListAction.WakeUpSelectedDevice)
            }

            is DeviceAction.Sleep -> {
                onAction(DeviceListAction.SleepSelectedDevice)
            }

            is DeviceAction.Refresh -> {
                onAction(DeviceListAction.RefreshConnection)
            }
        }
    }
}
