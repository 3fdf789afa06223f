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
import com.samsung.uiComponent.ext.LocalPictureSettingsTween
import ui.list.LocalItemState
import ui.list.OneUiListItem
import listitem.OneUiTitleRow
import setting.PictureSetting.PictureModeSetting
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
            )
        },
        restore = { value ->
            DevicePictureSettings(
                pictureMode = PictureMode.valueOf(value[0] as String),
                brightness = value[1] as Int,
                contrast = value[2] as Int,
                gamma = value[3] as Int,
                color = value[4] as Int,
            )
        },
    )

/**
 * Lets the user pick a picture mode and background color. The custom adjustment rows show only in
 * PMODE_CUSTOM. Local state mirrors deviceSetting until the device value changes.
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
        // Read here, outside the AnimatedVisibility scopes, and handed to the reset label.
        val pictureSettingsTween = LocalPictureSettingsTween.current
        // No saver is given, so BackgroundColor must be storable in a Bundle. Otherwise saving
        // instance state throws.
        val backgroundColorState: MutableState<BackgroundColor> =
            rememberSaveable {
                mutableStateOf(deviceSetting.backgroundColor)
            }
        // Saved through PictureSettingsSaver, which restores by list position (mode name at 0,
        // then brightness, contrast, gamma, color). Any change to that order must be made in save
        // and restore together. A mode name that PictureMode no longer has makes valueOf throw on
        // restore.
        val devicePictureSettingsState: MutableState<DevicePictureSettings> =
            rememberSaveable(stateSaver = PictureSettingsSaver) {
                mutableStateOf(deviceSetting.devicePictureSettings)
            }
        // Keyed on the incoming device value. When that value changes, the local copy is
        // overwritten, so any unsaved local edit is dropped. Without this, the remembered value
        // would keep its first or restored value and never follow the device.
        LaunchedEffect(deviceSetting.backgroundColor) {
            backgroundColorState.value = deviceSetting.backgroundColor
        }
        // Same as above: a new device value replaces the local picture settings, including any
        // custom adjustments.
        LaunchedEffect(deviceSetting.devicePictureSettings) {
            devicePictureSettingsState.value = deviceSetting.devicePictureSettings
        }
        OneUiListItem(
            isClickable = false,
            contentPadding =
                PaddingValues(
                    start = 18.dp,
                    top = 14.dp,
                    end = 18.dp,
                    bottom = 0.dp,
                ),
            onItemClick = { },
            headlineContent = { pictureSettingTitle(backgroundColorState) },
        )
        // PictureMode
        val pictureModeSetting = PictureModeSetting(devicePictureSettingsState.value)
        // pictureModeSetting is rebuilt from the current state on every recomposition, so the
        // title row and the custom rows always read the latest values.
        OneUiListItem(
            isClickable = false,
            contentPadding =
                PaddingValues(
                    start = 18.dp,
                    top = 16.dp,
                    end = 18.dp,
                    bottom = 0.dp,
                ),
            onItemClick = { },
            headlineContent = {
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
            // All four rows edit the same devicePictureSettingsState, so a change in one row is
            // seen by the others.
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                OneUiListItem(
                    isClickable = false,
                    showDivider = false,
                    contentPadding =
                        PaddingValues(
                            start = 18.dp,
                            top = 16.dp,
                            end = 18.dp,
                            bottom = 0.dp,
                        ),
                    onItemClick = { },
                    headlineContent = { pictureSettingRowOne(pictureModeSetting, devicePictureSettingsState) },
                )
                OneUiListItem(
                    isClickable = false,
                    showDivider = false,
                    contentPadding =
                        PaddingValues(
                            start = 18.dp,
                            top = 16.dp,
                            end = 18.dp,
                            bottom = 0.dp,
                        ),
                    onItemClick = { },
                    headlineContent = { pictureSettingRowTwo(pictureModeSetting, devicePictureSettingsState) },
                )
                OneUiListItem(
                    isClickable = false,
                    showDivider = false,
                    contentPadding =
                        PaddingValues(
                            start = 18.dp,
                            top = 16.dp,
                            end = 18.dp,
                            bottom = 0.dp,
                        ),
                    onItemClick = { },
                    headlineContent = { pictureSettingRowThree(pictureModeSetting, devicePictureSettingsState) },
                )
                OneUiListItem(
                    isClickable = false,
                    showDivider = false,
                    contentPadding =
                        PaddingValues(
                            start = 18.dp,
                            top = 16.dp,
                            end = 18.dp,
                            bottom = 0.dp,
                        ),
                    onItemClick = { },
                    headlineContent = { pictureSettingRowFour(pictureModeSetting, devicePictureSettingsState) },
                )
            }
        }

        // reset preference
        AnimatedVisibility(!LocalItemState.current.isEnabled) {
            // Shown only while LocalItemState reports the item as not enabled. It gets both local
            // states and the device setting, so a reset can replace the local values.
            OneUiListItem(
                isClickable = false,
                contentPadding = PaddingValues(
                    start = 18.dp,
                    top = 27.dp,
                    end = 18.dp,
                    bottom = 17.dp,
                ),
                onItemClick = { },
                headlineContent = {
                    pictureSettingResetLabel(
                        pictureSettingsTween,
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
