/*
 * Renders a preset's picture settings card as a stateless view of one DeviceSetting, with
 * background color swatches, three picture mode choices and, in custom mode only, four sliders for
 * color, contrast, gamma and brightness. Nothing is stored locally. Each tap or slider change
 * copies the current setting wrapper with a single field altered and sends it through onEvent as
 * OnPresetSettingUpdate, so the card only changes once the caller passes a new deviceSetting back
 * in. Every control reads its enabled flag from LocalItemState at the point where it is composed.
 */
package app.preset.display

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.samsung.android.ePaper.domain.repository.device.model.DeviceSetting
import com.samsung.android.ePaper.domain.repository.device.model.PictureMode
import com.samsung.android.ePaper.ui.feature.device.component.ColorButton
import com.samsung.android.ePaper.ui.feature.device.component.DeviceSettingCard
import com.samsung.android.ePaper.ui.feature.device.component.PictureModeItem
import com.samsung.android.ePaper.ui.feature.device.component.PictureSettingItem
import com.samsung.android.ePaper.ui.feature.device.presets.detailPreset.PresetDetailEvent
import app.device.BackgroundColor
import app.device.ImageSetting
import app.resources.ResourceIds
import app.settings.action.PictureAction.BackgroundColorSetting
import app.settings.action.PictureAction.PictureModeSetting
import ui.list.LocalItemState
import ui.list.OneUiListItemCore
import ui.list.OneUiListItemLayoutStrings

/**
 * Draws the card from deviceSetting, which is the only source of values, and reports every user
 * change through onEvent instead of changing anything itself. Callers must feed the updated
 * DeviceSetting back in, or the selection and the sliders will keep showing the old values.
 */
@Composable
fun PresetPictureSettingCard(
    deviceSetting: DeviceSetting,
    onEvent: (PresetDetailEvent) -> Unit,
) {
    // The card lays out three sections in a fixed order: background color, picture mode, then the
    // custom sliders. The top and bottom paddings of the rows below are chosen together so the
    // spacing stays even when the sliders appear or disappear.
    DeviceSettingCard(
        title = stringResource(ResourceIds.pictureSettingsTitle)
    ) {
        OneUiListItemCore(
            // No onClick: the row itself takes no taps (empty implementation).
            contentPadding = PaddingValues(start = 18.dp, top = 14.dp, end = 18.dp, bottom = 0.dp)
        ) {
            // The wrapper is rebuilt from deviceSetting on every recomposition, so each click copy
            // starts from the latest background color and not from a stale one.
            val setting = BackgroundColorSetting(deviceSetting.backgroundColor)
            OneUiListItemLayoutStrings(
                title = setting.title.asString(),
                footer = {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 10.dp), // Spacing below the title
                        horizontalArrangement = Arrangement.SpaceBetween,
                    ) {
                        // One button is drawn per BackgroundColor entry, in declaration order, and
                        // SpaceBetween spreads them across the full width. A button is selected by
                        // equality with the stored bgColor, so only the matching entry is
                        // highlighted. Tapping the color that is already selected still sends an
                        // update event, because nothing here guards against it.
                        BackgroundColor.entries.forEach { color ->
                            ColorButton(
                                isSelected = setting.bgColor == color,
                                enabled = !LocalItemState.current.isDisabled,
                                color = Color(color.argb),
                                onClick = {
                                    onEvent.invoke(
                                        PresetDetailEvent.OnPresetSettingUpdate(
                                            setting = setting.copy(bgColor = color),
                                        ),
                                    )
                                },
                            )
                        }
                    }
                },
            )
        }
        // This wrapper is built outside the row because three things read it: the row's bottom
        // padding, the mode buttons and the AnimatedVisibility block further down.
        val pictureModeSetting = PictureModeSetting(deviceSetting.devicePictureSettings)
        // The bottom padding depends on the mode. In custom mode it is 0 because the first slider
        // row follows directly and adds its own 16 top. In vivid or text mode the row is the last
        // one shown, so it adds 14 to close the card, the same as the final slider row.
        OneUiListItemCore(
            // No onClick: the row itself takes no taps (empty implementation).
            contentPadding = PaddingValues(start = 18.dp, top = 16.dp, end = 18.dp, bottom = if (pictureModeSetting.devicePictureSettings.pictureMode == PictureMode.PMODE_CUSTOM) 0.dp else 14.dp)
        ) {
            OneUiListItemLayoutStrings(
                title = pictureModeSetting.title.asString(),
                footer = {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceEvenly,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Each of the three mode items gets weight 1f, so each takes an equal
                        // third of the row. Choosing custom changes only pictureMode. The stored
                        // color, contrast, gamma and brightness are kept, so the sliders come back
                        // showing the earlier values.
                        PictureModeItem(
                            modifier = Modifier.weight(1f),
                            mode = PictureMode.PMODE_CUSTOM,
                            selected = PictureMode.PMODE_CUSTOM == pictureModeSetting.devicePictureSettings.pictureMode,
                            enabled = !LocalItemState.current.isDisabled,
                            onClick = {
                                onEvent.invoke(
                                    PresetDetailEvent.OnPresetSettingUpdate(
                                        setting = pictureModeSetting.copy(
                                            devicePictureSettings = pictureModeSetting.devicePictureSettings.copy(
                                                pictureMode = PictureMode.PMODE_CUSTOM,
                                            )
                                        ),
                                    ),
                                )
                            },
                        )
                        // Choosing vivid copies the current picture settings with only pictureMode
                        // replaced. The custom slider values stay stored but are hidden, because
                        // the sliders show only in custom mode.
                        PictureModeItem(
                            modifier = Modifier.weight(1f),
                            mode = PictureMode.PMODE_VIVID,
                            selected = PictureMode.PMODE_VIVID == pictureModeSetting.devicePictureSettings.pictureMode,
                            enabled = !LocalItemState.current.isDisabled,
                            onClick = {
                                onEvent.invoke(
                                    PresetDetailEvent.OnPresetSettingUpdate(
                                        setting = pictureModeSetting.copy(
                                            devicePictureSettings = pictureModeSetting.devicePictureSettings.copy(
                                                pictureMode = PictureMode.PMODE_VIVID,
                                            )
                                        ),
                                    ),
                                )
                            },
                        )
                        // Text mode works the same way as vivid. Only pictureMode changes, and the
                        // visibility check below then hides the sliders.
                        PictureModeItem(
                            modifier = Modifier.weight(1f),
                            mode = PictureMode.PMODE_TEXT,
                            selected = PictureMode.PMODE_TEXT == pictureModeSetting.devicePictureSettings.pictureMode,
                            enabled = !LocalItemState.current.isDisabled,
                            onClick = {
                                onEvent.invoke(
                                    PresetDetailEvent.OnPresetSettingUpdate(
                                        setting = pictureModeSetting.copy(
                                            devicePictureSettings = pictureModeSetting.devicePictureSettings.copy(
                                                pictureMode = PictureMode.PMODE_TEXT,
                                            )
                                        ),
                                    ),
                                )
                            },
                        )
                    }
                },
            )
        }
        // The sliders are only shown for the custom picture mode
        AnimatedVisibility(visible = pictureModeSetting.devicePictureSettings.pictureMode == PictureMode.PMODE_CUSTOM) {
            // A single Column holds all four slider rows, so they slide in and out together as one
            // block and not one by one.
            Column {
                OneUiListItemCore(
                    // No onClick: the row itself takes no taps (empty implementation).
                    contentPadding = PaddingValues(start = 18.dp, top = 16.dp, end = 18.dp)
                ) {
                    // The range and step count come from ImageSetting.Color. The stored value is
                    // shown through toFloat(). Each change sends a copy in which only color is
                    // replaced by the slider's value, and every other picture field is taken from
                    // the current pictureModeSetting.
                    PictureSettingItem(
                        title = stringResource(ResourceIds.colorTitle),
                        valueRange = ImageSetting.Color.range,
                        steps = ImageSetting.Color.steps,
                        initialValue = pictureModeSetting.devicePictureSettings.color.toFloat(),
                        enabled = !LocalItemState.current.isDisabled,
                        onValueChange = {
                            onEvent.invoke(
                                PresetDetailEvent.OnPresetSettingUpdate(
                                    setting = pictureModeSetting.copy(
                                        devicePictureSettings = pictureModeSetting.devicePictureSettings.copy(
                                            color = it
                                        )
                                    )
                                )
                            )
                        },
                    )
                }
                OneUiListItemCore(
                    // No onClick: the row itself takes no taps (empty implementation).
                    contentPadding = PaddingValues(start = 18.dp, top = 16.dp, end = 18.dp)
                ) {
                    // Contrast follows the same pattern as the color slider. Its range and steps
                    // come from ImageSetting.Contrast, and only the contrast field is replaced in
                    // the copied settings.
                    PictureSettingItem(
                        title = stringResource(ResourceIds.contrastTitle),
                        valueRange = ImageSetting.Contrast.range,
                        steps = ImageSetting.Contrast.steps,
                        initialValue = pictureModeSetting.devicePictureSettings.contrast.toFloat(),
                        enabled = !LocalItemState.current.isDisabled,
                        onValueChange = {
                            onEvent.invoke(
                                PresetDetailEvent.OnPresetSettingUpdate(
                                    setting = pictureModeSetting.copy(
                                        devicePictureSettings = pictureModeSetting.devicePictureSettings.copy(
                                            contrast = it
                                        )
                                    )
                                )
                            )
                        },
                    )
                }
                OneUiListItemCore(
                    // No onClick: the row itself takes no taps (empty implementation).
                    contentPadding = PaddingValues(start = 18.dp, top = 16.dp, end = 18.dp)
                ) {
                    // Gamma takes its range and steps from ImageSetting.Gamma. Each change copies
                    // the settings with only gamma replaced, so any earlier slider changes that
                    // the caller has already applied are kept.
                    PictureSettingItem(
                        title = stringResource(ResourceIds.gammaTitle),
                        valueRange = ImageSetting.Gamma.range,
                        steps = ImageSetting.Gamma.steps,
                        initialValue = pictureModeSetting.devicePictureSettings.gamma.toFloat(),
                        enabled = !LocalItemState.current.isDisabled,
                        onValueChange = {
                            onEvent.invoke(
                                PresetDetailEvent.OnPresetSettingUpdate(
                                    setting = pictureModeSetting.copy(
                                        devicePictureSettings = pictureModeSetting.devicePictureSettings.copy(
                                            gamma = it
                                        )
                                    )
                                )
                            )
                        }
                    )
                }
                // This is the last row in custom mode, so only this slider row sets a bottom
                // padding. Its 14 closes the card, matching the 14 the mode row uses when the
                // sliders are hidden.
                OneUiListItemCore(
                    // No onClick: the row itself takes no taps (empty implementation).
                    contentPadding = PaddingValues(start = 18.dp, top = 16.dp, end = 18.dp, bottom = 14.dp)
                ) {
                    // Brightness takes its range and steps from ImageSetting.Brightness. Like the
                    // other sliders, it builds its update from the current pictureModeSetting. If
                    // two changes were sent before a new deviceSetting arrived, the second copy
                    // would not contain the first change.
                    PictureSettingItem(
                        title = stringResource(ResourceIds.brightnessTitle),
                        valueRange = ImageSetting.Brightness.range,
                        steps = ImageSetting.Brightness.steps,
                        initialValue = pictureModeSetting.devicePictureSettings.brightness.toFloat(),
                        enabled = !LocalItemState.current.isDisabled,
                        onValueChange = {
                            onEvent.invoke(
                                PresetDetailEvent.OnPresetSettingUpdate(
                                    setting = pictureModeSetting.copy(
                                        devicePictureSettings = pictureModeSetting.devicePictureSettings.copy(
                                            brightness = it
                                        )
                                    )
                                )
                            )
                        }
                    )
                }
            }
        }
    }
}
