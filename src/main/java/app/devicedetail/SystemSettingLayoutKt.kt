/*
 * Builds a device-detail settings screen in Compose: a power switch card sits above a lazy list of
 * setting cards, and each card turns user actions into DeviceDetailIntent values for a single
 * onEvent callback. SystemSettingLayout keeps two remembered flags: whether the factory-menu
 * password dialog is shown, and whether that password was passed. It threads both through
 * buildDeviceDetailList into the counter card at the end of the list, and the dialog at the top
 * reads and writes the same flags. Some clicks pass through the MultipleEventsCutter taken from
 * LocalMultipleEventsCutter before reaching onEvent, while others call onEvent directly. The last
 * card calls onValueChanged(value) only after enough taps and, unless confirmation is skipped, a
 * passed password dialog.
 */
package app.devicedetail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources.ResourceIds
import app.settings.action.SystemAction
import settings.PowerSetting
import theme.AppTheme
import com.samsung.android.ePaper.domain.repository.device.model.DeviceSetting
import com.samsung.android.ePaper.ui.feature.device.component.DeviceSecuritySettingCard
import com.samsung.android.ePaper.ui.feature.device.component.GeneralSettingCard
import com.samsung.android.ePaper.ui.feature.device.component.PictureSettingCard
import com.samsung.android.ePaper.ui.feature.device.component.PowerAndEnergySavingSettingCard
import com.samsung.android.ePaper.ui.feature.device.component.QuickSetupSettingCard
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.DeviceDetailIntent
import com.samsung.core_ui.widgets.switch_.MainOnOffSwitch
import com.samsung.uiComponent.ext.MultipleEventsCutter
import com.samsung.uiComponent.ext.LocalMultipleEventsCutter
import androidx.compose.foundation.background
import card.OneUiCard
import ui.list.ItemState
import ui.list.LocalItemState
import ui.list.OneUiListItem

@Composable
fun SystemSettingLayout(
    deviceSetting: DeviceSetting = DeviceSetting.createDefault(),
    onEvent: (DeviceDetailIntent) -> Unit,
    value: String = "",
    isChecked: Boolean = false,
    onValueChanged: (String) -> Unit = {},
    skipConfirmation: Boolean = false,
    isReadOnly: Boolean = false,
    isPowerSavingEnabled: Boolean = false
) {
    // The switch row, the general settings card and the reset card all receive this one dispatcher
    // instance, so their clicks all go through the same MultipleEventsCutter.
    val dispatcher = LocalMultipleEventsCutter.current
    // These flags are held here rather than in the counter card so that FactoryMenuPassDialog,
    // which is outside the list, and CounterCardContent share them. Both start as false on first
    // composition.
    val showFactoryMenuPassDialog = remember { mutableStateOf(false) }
    val isFactoryMenuConfirmed = remember { mutableStateOf(false) }

    // On a passed password the confirmed flag is set to true, so later taps on the counter card
    // skip the dialog and call onValueChanged(value) directly. Dismissing only hides the dialog
    // and leaves the confirmed flag as it was.
    FactoryMenuPassDialog(
        isVisible = showFactoryMenuPassDialog.value,
        onDismissRequest = { showFactoryMenuPassDialog.value = false },
        onPasswordPass = {
            isFactoryMenuConfirmed.value = true
            onValueChanged(value)
        }
    )

    Column {
        OneUiCard(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 10.dp),
            shape = CircleShape,
        ) {
            // Descendants of the switch row that read LocalItemState see EDITABLE here, whatever
            // value an outer provider set.
            CompositionLocalProvider(
                LocalItemState provides ItemState.EDITABLE
            ) {
                SwitchRowContent(
                    isReadOnly = isReadOnly,
                    isChecked = isChecked,
                    dispatcher = dispatcher,
                    onEvent = onEvent,
                )
            }
        }
        Spacer(modifier = Modifier.height(20.dp))
        // Fills the space left below the switch card and the fixed 20dp gap, with 13dp between
        // consecutive cards.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(start = 10.dp, end = 10.dp, bottom = 20.dp),
            verticalArrangement = Arrangement.spacedBy(13.dp)
        ) {
            buildDeviceDetailList(
                dispatcher,
                onEvent,
                deviceSetting,
                isPowerSavingEnabled,
                skipConfirmation,
                onValueChanged,
                value,
                showFactoryMenuPassDialog,
                isFactoryMenuConfirmed
            )
        }
    }
}

fun LazyListScope.buildDeviceDetailList(
    dispatcher: MultipleEventsCutter,
    onEvent: (DeviceDetailIntent) -> Unit,
    deviceSetting: DeviceSetting,
    isPowerSavingEnabled: Boolean,
    skipConfirmation: Boolean,
    onValueChanged: (String) -> Unit,
    value: String,
    showFactoryMenuPassDialog: MutableState<Boolean>,
    isFactoryMenuConfirmed: MutableState<Boolean>
) {
    // Items are added without keys, so the list tracks them by position. Inserting or reordering
    // an item shifts the identity of every item after it, including the remembered counter in the
    // last one.
    item {
        SettingsItemContent(dispatcher = dispatcher, onEvent = onEvent)
    }
    item {
        ListHeaderItem(onEvent = onEvent)
    }
    item {
        DeviceInfoItem(deviceSetting = deviceSetting, onEvent = onEvent)
    }
    item {
        ToggleGroupItem(
            deviceSetting = deviceSetting,
            isPowerSavingEnabled = isPowerSavingEnabled,
            onEvent = onEvent
        )
    }
    item {
        DeviceStatusItem(deviceSetting = deviceSetting, onEvent = onEvent)
    }
    item {
        CardItemContent(dispatcher, onEvent)
    }
    item {
        CounterItemContent(
            skipConfirmation = skipConfirmation,
            onValueChanged = onValueChanged,
            value = value,
            showFactoryMenuPassDialog = showFactoryMenuPassDialog,
            isFactoryMenuConfirmed = isFactoryMenuConfirmed
        )
    }
}

@Composable
private fun SwitchRowContent(
    isReadOnly: Boolean,
    isChecked: Boolean,
    dispatcher: MultipleEventsCutter,
    onEvent: (DeviceDetailIntent) -> Unit
) {
    // When isReadOnly is true the switch is disabled, so its onChangeChecked lambda is not
    // triggered by the user.
    val isEnabled = !isReadOnly
    MainOnOffSwitch(
        title = stringResource(ResourceIds.switchTitle),
        checked = isChecked,
        enabled = isEnabled,
        onChangeChecked = {
            dispatcher.dispatch {
                // `it` is the switch's new checked state, and the setting sent is its negation.
                // Turning the switch on (it = true) sends PowerOffSetting(false), and turning it
                // off sends PowerOffSetting(true).
                onEvent(DeviceDetailIntent.OnDeviceSettingUpdate(PowerSetting.PowerOffSetting(!it)))
            }
        }
    )
}

@Composable
fun SettingsItemContent(
    dispatcher: MultipleEventsCutter,
    onEvent: (DeviceDetailIntent) -> Unit
) = GeneralSettingCard(
    onEvent = { intent ->
        dispatcher.dispatch {
            // Each intent from the general card is wrapped in dispatcher.dispatch. The quick
            // setup, picture, power and security cards below instead receive onEvent unchanged.
            onEvent(intent)
        }
    }
)

@Composable
fun ListHeaderItem(onEvent: (DeviceDetailIntent) -> Unit) = QuickSetupSettingCard(
    onEvent = onEvent
)

@Composable
fun DeviceInfoItem(deviceSetting: DeviceSetting, onEvent: (DeviceDetailIntent) -> Unit) =
    PictureSettingCard(deviceSetting = deviceSetting, onEvent = onEvent)

@Composable
fun ToggleGroupItem(
    deviceSetting: DeviceSetting, isPowerSavingEnabled: Boolean,
    onEvent: (DeviceDetailIntent) -> Unit
) =
    PowerAndEnergySavingSettingCard(
        deviceSetting = deviceSetting,
        isActivate = isPowerSavingEnabled,
        onEvent = onEvent
    )

@Composable
fun DeviceStatusItem(deviceSetting: DeviceSetting, onEvent: (DeviceDetailIntent) -> Unit) =
    DeviceSecuritySettingCard(
        deviceSetting = deviceSetting,
        onEvent = onEvent
    )

@Composable
fun CardItemContent(
    dispatcher: MultipleEventsCutter,
    onEvent: (DeviceDetailIntent) -> Unit
) {
    OneUiCard(
        modifier = Modifier.fillMaxWidth(),
    ) {
        CardContent(dispatcher, onEvent)
    }
}

@Composable
fun CardContent(dispatcher: MultipleEventsCutter, onEvent: (DeviceDetailIntent) -> Unit) {
    // A single action value drives both the click intent and the label, so the text shown always
    // names the action that a click sends.
    val action = SystemAction.ResetSystem
    OneUiListItem(
        onClick = {
            dispatcher.dispatch {
                onEvent(DeviceDetailIntent.OnDeviceActionSettingClick(action))
            }
        },
        title = {
            CardListItemContent(action = action)
        }
    )
}

@Composable
fun CardListItemContent(action: SystemAction) {
    // Copies the ambient text style and overrides only its color, using the theme's primary color.
    Text(
        text = action.primary.asString(),
        style = LocalTextStyle.current.copy(color = AppTheme.colors.primary)
    )
}

@Composable
fun CounterItemContent(
    skipConfirmation: Boolean,
    onValueChanged: (String) -> Unit,
    value: String,
    showFactoryMenuPassDialog: MutableState<Boolean>,
    isFactoryMenuConfirmed: MutableState<Boolean>
) {
    // The counter starts at 0 and lives in this item's composition rather than in
    // SystemSettingLayout. It is passed down as a MutableIntState so CounterCardContent can change
    // it in place.
    val counter = remember { mutableIntStateOf(0) }
    OneUiCard(
        modifier = Modifier.fillMaxWidth()
            .background(AppTheme.colors.cardBackground),
    ) {
        CounterCardContent(
            skipConfirmation, onValueChanged, value, counter,
            showFactoryMenuPassDialog, isFactoryMenuConfirmed
        )
    }
}

@Composable
fun CounterCardContent(
    skipConfirmation: Boolean,
    onValueChanged: (String) -> Unit,
    value: String,
    counter: MutableIntState,
    showFactoryMenuPassDialog: MutableState<Boolean>,
    isFactoryMenuConfirmed: MutableState<Boolean>
) {
    OneUiListItem(
        onClick = {
            // From the tenth tap on, ask for confirmation unless it was already given or is skipped
            if (counter.intValue >= 9) {
                if (!isFactoryMenuConfirmed.value && !skipConfirmation) {
                    // This only sets the visibility flag. The dialog's onPasswordPass in
                    // SystemSettingLayout then calls onValueChanged after a correct password, so
                    // this branch never calls it itself.
                    showFactoryMenuPassDialog.value = true
                } else {
                    // Reached when the password was already passed in this screen's state or when
                    // skipConfirmation is true. It forwards the current value unchanged on each
                    // such tap.
                    onValueChanged(value)
                }
            } else {
                counter.intValue++
            }
        },
        title = {
            SystemSettingLayoutComposables.itemContentLambda(this)
        }
    )
}
