/*
 * Builds a device's picture-settings card with four parts: a background colour picker, a picture
 * mode picker, four sliders shown only in Custom mode, and a row with reset and apply buttons.
 * Each tap or slider move edits only two local saveable states, one for the colour and one for the
 * picture settings, both seeded from the passed DeviceSetting. Nothing goes out until apply sends
 * two OnDeviceSettingUpdate events through onEvent. A second pair of saveable states holds the
 * device values last seen, and two LaunchedEffects use them to overwrite local edits only when the
 * device values really change. The child composables get the local MutableState and write into it
 * through copy, so each control leaves the other fields as they are.
 */
package com.samsung.android.ePaper.ui.feature.device.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.device.BackgroundColor
import com.samsung.android.ePaper.domain.repository.device.model.DevicePictureSettings
import com.samsung.android.ePaper.domain.repository.device.model.DeviceSetting
import com.samsung.android.ePaper.domain.repository.device.model.PictureMode
import com.samsung.uiComponent.ext.LocalMultipleEventsCutter
import com.samsung.uiComponent.ext.MultipleEventsCutter
import ui.list.LocalItemState
import ui.list.OneUiListItemCore
import app.settings.action.PictureAction.BackgroundColorSetting
import app.settings.action.PictureAction.PictureModeSetting
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.DeviceDetailIntent as DeviceEvent
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import app.device.ImageSetting
import app.resources.ResourceIds
import theme.AppTheme
import icons.R as IconR
import strings.R as StringR

// Saves picture settings as a list of the mode name and the numeric values
val PictureSettingsSaver =
    Saver<DevicePictureSettings, List<Any?>>(
        save = { settings ->
            listOf(
                settings.pictureMode.name,
                settings.brightness,
                settings.contrast,
                settings.gamma,
                settings.color,
                settings.brightnessSensor,
                settings.autoMotionDetection,
            )
        },
        restore = { value ->
            DevicePictureSettings(
                pictureMode = PictureMode.valueOf(value[0] as String),
                brightness = value[1] as Int,
                contrast = value[2] as Int,
                gamma = value[3] as Int,
                color = value[4] as Int,
                brightnessSensor = value[5] as Int,
                autoMotionDetection = value[6] as Int,
            )
        },
    )

/**
 * deviceSetting is read three ways: it seeds the local states, it drives the resync effects, and
 * it is the source the reset button copies back from.
 */
@Composable
fun PictureSettingCard(
    modifier: Modifier = Modifier,
    deviceSetting: DeviceSetting,
    onEvent: (DeviceEvent) -> Unit,
) {
    DeviceSettingCard(
        modifier = modifier,
        title = stringResource(StringR.string.picture_settings),
    ) {
        // Read once in the card's scope and passed down, so both action buttons dispatch through
        // the same cutter.
        val eventsCutter = LocalMultipleEventsCutter.current
        // Holds the local, unsent colour pick. The initializer runs only on first composition, so
        // later deviceSetting colours reach this state only through the effect below or the reset
        // button.
        val backgroundColorState: MutableState<BackgroundColor> =
            rememberSaveable {
                mutableStateOf(deviceSetting.backgroundColor)
            }
        // Saved through PictureSettingsSaver, which restores by list position (mode name at 0,
        // then brightness, contrast, gamma, color, brightnessSensor, autoMotionDetection). Any
        // change to that order must be made in save and restore together. A mode name that
        // PictureMode no longer has makes valueOf throw on restore.
        val devicePictureSettingsState: MutableState<DevicePictureSettings> =
            rememberSaveable(stateSaver = PictureSettingsSaver) {
                mutableStateOf(deviceSetting.devicePictureSettings)
            }
        // Holds the device colour last copied into the local state. Because it is saveable too, it
        // still holds that value after recreation, so the effect below can tell a real device
        // change from a restart.
        val syncedBackgroundColorState: MutableState<BackgroundColor> =
            rememberSaveable {
                mutableStateOf(deviceSetting.backgroundColor)
            }
        // Runs on first composition and whenever the device colour key changes. Example: synced
        // and local are both colour A, the user taps B, and the device then reports C. Synced
        // differs, so both states become C and the pick of B is dropped. If the device still
        // reports A after recreation, nothing is written and the restored pick of B stays.
        LaunchedEffect(deviceSetting.backgroundColor) {
            if (syncedBackgroundColorState.value != deviceSetting.backgroundColor) {
                syncedBackgroundColorState.value = deviceSetting.backgroundColor
                backgroundColorState.value = deviceSetting.backgroundColor
            }
        }
        // Plays the same role as the synced colour, but for the picture settings, and is restored
        // through the same saver.
        val syncedPictureSettingsState: MutableState<DevicePictureSettings> =
            rememberSaveable(stateSaver = PictureSettingsSaver) {
                mutableStateOf(deviceSetting.devicePictureSettings)
            }
        // Compares whole DevicePictureSettings values, so a change in any one field counts.
        // Example: synced brightness is 50, the user slides to 70, and the device reports 60. Both
        // states take the device's settings with 60, and every unapplied local field, the mode
        // included, is replaced.
        LaunchedEffect(deviceSetting.devicePictureSettings) {
            if (syncedPictureSettingsState.value != deviceSetting.devicePictureSettings) {
                syncedPictureSettingsState.value = deviceSetting.devicePictureSettings
                devicePictureSettingsState.value = deviceSetting.devicePictureSettings
            }
        }
        // The colour picker row comes first. The row has no click handler of its own, because taps
        // go to the colour buttons inside it.
        OneUiListItemCore(
            contentPadding =
                PaddingValues(
                    start = 18.dp,
                    top = 14.dp,
                    end = 18.dp,
                    bottom = 0.dp,
                ),
            onClick = null,
            content = { pictureSettingTitle(backgroundColorState) },
        )
        // PictureMode
        val pictureModeSetting = PictureModeSetting(devicePictureSettingsState.value)
        // pictureModeSetting is rebuilt from the local state on each recomposition. That way the
        // mode highlight and the slider visibility below follow local picks before they are
        // applied.
        OneUiListItemCore(
            contentPadding =
                PaddingValues(
                    start = 18.dp,
                    top = 16.dp,
                    end = 18.dp,
                    bottom = 0.dp,
                ),
            onClick = null,
            content = {
                OneUiTitleRow(
                    title = pictureModeSetting.title.asString(),
                    trailingContent = { pictureSettingItemTitle(pictureModeSetting, devicePictureSettingsState) },
                )
            },
        )

        // If Custom selected，show adjustments
        AnimatedVisibility(
            pictureModeSetting.devicePictureSettings.pictureMode ==
                PictureMode.PMODE_CUSTOM,
        ) {
            // Shown only while the local mode is PMODE_CUSTOM, so picking Custom reveals the
            // sliders at once. The slider values stay in the state while hidden and are still sent
            // with the next apply in any mode.
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The four slider rows share padding and differ only in which field they read and
                // write.
                OneUiListItemCore(
                            showDivider = false,
                    contentPadding =
                        PaddingValues(
                            start = 18.dp,
                            top = 16.dp,
                            end = 18.dp,
                            bottom = 0.dp,
                        ),
                    onClick = null,
                    content = { pictureSettingRowOne(pictureModeSetting, devicePictureSettingsState) },
                )
                OneUiListItemCore(
                            showDivider = false,
                    contentPadding =
                        PaddingValues(
                            start = 18.dp,
                            top = 16.dp,
                            end = 18.dp,
                            bottom = 0.dp,
                        ),
                    onClick = null,
                    content = { pictureSettingRowTwo(pictureModeSetting, devicePictureSettingsState) },
                )
                OneUiListItemCore(
                            showDivider = false,
                    contentPadding =
                        PaddingValues(
                            start = 18.dp,
                            top = 16.dp,
                            end = 18.dp,
                            bottom = 0.dp,
                        ),
                    onClick = null,
                    content = { pictureSettingRowThree(pictureModeSetting, devicePictureSettingsState) },
                )
                OneUiListItemCore(
                            showDivider = false,
                    contentPadding =
                        PaddingValues(
                            start = 18.dp,
                            top = 16.dp,
                            end = 18.dp,
                            bottom = 0.dp,
                        ),
                    onClick = null,
                    content = { pictureSettingRowFour(pictureModeSetting, devicePictureSettingsState) },
                )
            }
        }

        // reset preference
        AnimatedVisibility(LocalItemState.current.isEnabled) {
            // Visible only while LocalItemState reports the item enabled. The same flag disables
            // the colour and mode buttons.
            OneUiListItemCore(
                    contentPadding = PaddingValues(
                    start = 18.dp,
                    top = 27.dp,
                    end = 18.dp,
                    bottom = 17.dp,
                ),
                onClick = null,
                content = {
                    pictureSettingResetLabel(
                        eventsCutter,
                        onEvent,
                        deviceSetting,
                        devicePictureSettingsState,
                        backgroundColorState,
                    )
                },
            )
        }
    }
}

/** A title with content at its end, on one row. */
@Composable
private fun OneUiTitleRow(title: String, trailingContent: @Composable () -> Unit) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // The weighted title is measured after the trailing content, so the trailing content keeps
        // its width and the title takes what is left.
        Text(text = title, modifier = Modifier.weight(1f))
        trailingContent()
    }
}

/** The background colour row: one button per colour; a tap picks it locally (sent on apply). */
@Composable
private fun pictureSettingTitle(backgroundColorState: MutableState<BackgroundColor>) {
    // Rebuilt from the local colour on each recomposition; its bgColor decides which button shows
    // as selected.
    val setting = BackgroundColorSetting(backgroundColorState.value)
    Column {
        Text(text = setting.title.asString())
        Row(modifier = Modifier.fillMaxWidth().padding(top = 10.dp), horizontalArrangement = Arrangement.SpaceBetween) {
            // Gives one button per BackgroundColor entry, in declaration order. A tap only
            // replaces the local colour.
            BackgroundColor.entries.forEach { color ->
                ColorButton(
                    isSelected = setting.bgColor == color,
                    enabled = LocalItemState.current.isEnabled,
                    color = Color(color.argb),
                    onClick = { backgroundColorState.value = color },
                )
            }
        }
    }
}

/** The picture modes; a tap picks one locally (sent on apply). */
@Composable
private fun pictureSettingItemTitle(
    pictureModeSetting: PictureModeSetting,
    devicePictureSettingsState: MutableState<DevicePictureSettings>,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Only these three modes get a button, in this order. If the state holds any other mode,
        // no item shows as selected. A tap copies in just the mode, so the slider values carry
        // over.
        listOf(PictureMode.PMODE_CUSTOM, PictureMode.PMODE_VIVID, PictureMode.PMODE_TEXT).forEach { mode ->
            PictureModeItem(
                mode = mode,
                selected = pictureModeSetting.devicePictureSettings.pictureMode == mode,
                enabled = LocalItemState.current.isEnabled,
                onClick = { devicePictureSettingsState.value = devicePictureSettingsState.value.copy(pictureMode = mode) },
            )
        }
    }
}

/**
 * The brightness slider starts at the local brightness as a Float. It writes each change back
 * through copy, leaving the mode and the other values untouched. Its range and steps come from
 * ImageSetting.Brightness.
 */
@Composable
private fun pictureSettingRowOne(pictureModeSetting: PictureModeSetting, state: MutableState<DevicePictureSettings>) =
    PictureSettingItem(
        title = stringResource(ResourceIds.brightnessTitle),
        valueRange = ImageSetting.Brightness.range,
        steps = ImageSetting.Brightness.steps,
        initialValue = pictureModeSetting.devicePictureSettings.brightness.toFloat(),
        onValueChange = { state.value = state.value.copy(brightness = it) },
    )

/**
 * The contrast slider works the same way, reading and writing only contrast, with its bounds from
 * ImageSetting.Contrast.
 */
@Composable
private fun pictureSettingRowTwo(pictureModeSetting: PictureModeSetting, state: MutableState<DevicePictureSettings>) =
    PictureSettingItem(
        title = stringResource(ResourceIds.contrastTitle),
        valueRange = ImageSetting.Contrast.range,
        steps = ImageSetting.Contrast.steps,
        initialValue = pictureModeSetting.devicePictureSettings.contrast.toFloat(),
        onValueChange = { state.value = state.value.copy(contrast = it) },
    )

/**
 * The gamma slider works the same way, reading and writing only gamma, with its bounds from
 * ImageSetting.Gamma.
 */
@Composable
private fun pictureSettingRowThree(pictureModeSetting: PictureModeSetting, state: MutableState<DevicePictureSettings>) =
    PictureSettingItem(
        title = stringResource(ResourceIds.gammaTitle),
        valueRange = ImageSetting.Gamma.range,
        steps = ImageSetting.Gamma.steps,
        initialValue = pictureModeSetting.devicePictureSettings.gamma.toFloat(),
        onValueChange = { state.value = state.value.copy(gamma = it) },
    )

/**
 * The colour slider works the same way, reading and writing only color, with its bounds from
 * ImageSetting.Color.
 */
@Composable
private fun pictureSettingRowFour(pictureModeSetting: PictureModeSetting, state: MutableState<DevicePictureSettings>) =
    PictureSettingItem(
        title = stringResource(ResourceIds.colorTitle),
        valueRange = ImageSetting.Color.range,
        steps = ImageSetting.Color.steps,
        initialValue = pictureModeSetting.devicePictureSettings.color.toFloat(),
        onValueChange = { state.value = state.value.copy(color = it) },
    )

/**
 * The card's two actions: the secondary one puts the display's values back into the local
 * state, the primary one sends the picked picture settings and background colour.
 */
@Composable
private fun pictureSettingResetLabel(
    eventsCutter: MultipleEventsCutter,
    onEvent: (DeviceEvent) -> Unit,
    deviceSetting: DeviceSetting,
    devicePictureSettingsState: MutableState<DevicePictureSettings>,
    backgroundColorState: MutableState<BackgroundColor>,
) {
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
        // Reset puts the device's current values back into both local states and drops unapplied
        // picks. It sends nothing through onEvent.
        TextButton(onClick = {
            eventsCutter.dispatch {
                // Also resets the mode, so a local pick of Custom reverts and the sliders hide
                // again if the device mode differs.
                devicePictureSettingsState.value = deviceSetting.devicePictureSettings
                backgroundColorState.value = deviceSetting.backgroundColor
            }
        }, content = PictureSettingCardComposables.lambda2)
        Spacer(modifier = Modifier.width(8.dp))
        // Apply sends both settings from local state, even when they match the device values. It
        // leaves the local states as they are, so they keep the applied values until a device
        // change triggers the effects above.
        TextButton(onClick = {
            eventsCutter.dispatch {
                // PictureModeSetting carries the whole DevicePictureSettings, so the mode and all
                // four slider values go out in this one event.
                onEvent(DeviceEvent.OnDeviceSettingUpdate(PictureModeSetting(devicePictureSettingsState.value)))
                // The colour goes out second, inside the same dispatch block as the picture
                // settings.
                onEvent(DeviceEvent.OnDeviceSettingUpdate(BackgroundColorSetting(backgroundColorState.value)))
            }
        }, content = PictureSettingCardComposables.lambda1)
    }
}
