/*
 * Renders a colour chooser with two modes: a swatch grid, or a spectrum view with a brightness
 * slider. Both modes share an opacity slider, a hex and RGB entry row, and six recent-colour
 * slots. Every control reads from and writes to one ColorPickerState. A user change goes through a
 * callback into the state's setters, and recomposition then reads getMode, getValue, getAlpha and
 * toColor again. A LaunchedEffect watches mode, brightness and alpha, and hides the soft keyboard
 * when they change while it is shown. ColorInfo turns typed hex or RGB text into colours and
 * passes them back up through one onColorChange callback.
 */
package com.samsung.core_ui.picker.color

import android.util.Log
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import buttons.ContainedButton
import buttons.ContainedButtonDefaults
import com.samsung.core_ui.picker.color.slider.ColorOpacitySlider
import com.samsung.core_ui.picker.color.slider.ColorValueSlider
import com.samsung.core_ui.picker.color.text_field.ColorHexTextField
import com.samsung.core_ui.picker.color.text_field.ColorNumberTextField
import app.ui2.OneUiVerticalDivider
import app.ui2.dividerColors
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChangedBy
import resources.R
import theme.AppTheme
import ui.util.measureTextWidth
import ui.util.toIntList
import ui.util.toHexString

/**
 * The state is saved through ColorPickerState.listSaver(), so the colour and mode survive recreation.
 * The initial arguments are used only when nothing was saved.
 */
@Composable
fun rememberColorPickerState(
    initialColor: Color = Color(0xFF335FFF),
    initialMode: ColorPickerMode = ColorPickerMode.Swatched,
): ColorPickerState = rememberSaveable(saver = ColorPickerState.listSaver()) {
    ColorPickerState(initialColor, initialMode)
}

/**
 * colors holds ARGB ints. The first entry is shown as the previous colour in ColorInfo, and the
 * first six fill the recent slots. Fewer entries leave transparent, inert slots, and an empty list
 * makes the previous colour match the current one.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ColorPicker(
    modifier: Modifier = Modifier,
    state: ColorPickerState = rememberColorPickerState(),
    colors: List<Int>,
) {
    // The controller can be null, so every hide call goes through ?. and is skipped when no
    // keyboard controller is present.
    val focusManager = LocalSoftwareKeyboardController.current
    // rememberUpdatedState lets the snapshotFlow and the colour callbacks read the current IME
    // visibility without restarting the LaunchedEffect.
    val isVisible by rememberUpdatedState(WindowInsets.isImeVisible)
    // Hides the keyboard whenever the picker values change while it is shown
    LaunchedEffect(Unit) {
        // Visibility is paired with mode, brightness and alpha, but only a change in mode,
        // brightness or alpha lets a value through distinctUntilChangedBy.
        combine(
            snapshotFlow { isVisible },
            snapshotFlow { state.getMode() },
            snapshotFlow { state.getValue() },
            snapshotFlow { state.getAlpha() },
        ) { isVisible, mode, brightness, alpha ->
            isVisible to Triple(mode, brightness, alpha)
        }.distinctUntilChangedBy { it.second }.collectLatest {
            // it.first is the keyboard visibility paired with the latest changed triple. The first
            // combined value always passes, so a keyboard open at launch is hidden too. Opening
            // the keyboard alone does not hide it, because the triple is unchanged.
            if (it.first) {
                focusManager?.hide()
            }
        }
    }

    // Children stack top to bottom: mode tabs, the picker for the current mode, sliders, colour
    // info, then the recent-colour header and slots.
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        // Mode Select View
        // --------------------------------------------------
        Row(modifier = Modifier.fillMaxWidth()) {
            // Each tab compares state.getMode() with its own mode. The selected one gets
            // selectedTabBackground and the other stays transparent, so exactly one tab looks
            // active.
            ContainedButton(
                modifier = Modifier.weight(1f),
                colors = ContainedButtonDefaults.colors().copy(
                    containerColor = if (state.getMode() == ColorPickerMode.Swatched) {
                        AppTheme.colors.selectedTabBackground
                    } else {
                        Color.Transparent
                    }
                ),
                onClick = { state.setMode(ColorPickerMode.Swatched) },
            ) {
                // Text colour and weight follow the same mode check as the container, so label and
                // background switch together.
                Text(
                    text = stringResource(R.string.swatched),
                    style = LocalTextStyle.current.copy(
                        color = if (state.getMode() == ColorPickerMode.Swatched) {
                            AppTheme.colors.selectedTabText
                        } else {
                            AppTheme.colors.unselectedTabText
                        },
                        fontWeight = if (state.getMode() == ColorPickerMode.Swatched) FontWeight.SemiBold else FontWeight.Normal,
                    ),
                )
            }
            ContainedButton(
                modifier = Modifier.weight(1f),
                colors = ContainedButtonDefaults.colors().copy(
                    containerColor = if (state.getMode() == ColorPickerMode.Spectrum) {
                        AppTheme.colors.selectedTabBackground
                    } else {
                        Color.Transparent
                    }
                ),
                onClick = { state.setMode(ColorPickerMode.Spectrum) },
            ) {
                Text(
                    text = stringResource(R.string.spectrum),
                    style = LocalTextStyle.current.copy(
                        color = if (state.getMode() == ColorPickerMode.Spectrum) {
                            AppTheme.colors.selectedTabText
                        } else {
                            AppTheme.colors.unselectedTabText
                        },
                        fontWeight = if (state.getMode() == ColorPickerMode.Spectrum) FontWeight.SemiBold else FontWeight.Normal,
                    ),
                )
            }
        }
        Spacer(Modifier.height(24.dp))
        // Color Picker View
        // --------------------------------------------------
        when (state.getMode()) {
            // The swatch view gets the full colour from toColor(). Its callback keeps the alpha
            // already in state.getColor() and stores the picked colour's HSV value (index 2) as
            // brightness. The brightness slider then matches when the user switches to Spectrum.
            // For example, a swatch with value 0.5 gives setValue(0.5).
            ColorPickerMode.Swatched -> ColorSwatchView(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(277.dp)
                    .clip(RoundedCornerShape(4.dp)),
                color = state.toColor(),
                onColorChanged = { updatedColor: Color ->
                    if (isVisible) {
                        focusManager?.hide()
                    }
                    val newColor = updatedColor.copy(alpha = state.getColor().alpha)
                    val brightness = updatedColor.toHsv()[2]
                    state.setColor(newColor)
                    state.setValue(brightness)
                },
            )

            // The spectrum view starts from getColor() rather than toColor(). Its callback stores
            // the returned colour as is and leaves brightness and alpha to their own sliders.
            ColorPickerMode.Spectrum -> ColorSpectrumView(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(248.dp),
                initialColor = state.getColor(),
                onColorChanged = { updatedColor: Color ->
                    if (isVisible) {
                        focusManager?.hide()
                    }
                    state.setColor(updatedColor)
                },
            )
        }
        // The brightness slider appears only in Spectrum mode. Its track runs from
        // getDarkestColor() at the active end to getMaxValueColor() at the inactive end.
        if (state.getMode() == ColorPickerMode.Spectrum) {
            Spacer(Modifier.height(26.dp))
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                ColorValueSlider(
                    value = state.getValue(),
                    onValueChange = { state.setValue(it) },
                    modifier = Modifier.weight(1f),
                    activeColor = state.getDarkestColor(),
                    inactiveColor = state.getMaxValueColor(),
                )
                Spacer(Modifier.width(12.dp))
                // Brightness shows as a rounded percent, so 0.456 becomes 46%. The width is fixed
                // to the measured width of "100%" in the same style, so the slider does not shift
                // as the digit count changes.
                Text(
                    text = "${(state.getValue() * 100).roundToInt()}%",
                    modifier = Modifier.width(
                        measureTextWidth(
                            "100%",
                            LocalTextStyle.current.copy(
                                color = AppTheme.colors.valueText,
                                fontSize = 14.sp,
                                textAlign = TextAlign.End,
                            ),
                        )
                    ),
                    style = LocalTextStyle.current.copy(
                        color = AppTheme.colors.valueText,
                        fontSize = 14.sp,
                        textAlign = TextAlign.End,
                    ),
                )
            }
        }
        // Spacing depends on the mode, because Swatched has no brightness row above and needs a
        // larger gap.
        Spacer(Modifier.height(
            when (state.getMode()) {
                ColorPickerMode.Swatched -> 35.dp
                ColorPickerMode.Spectrum -> 28.dp
            }
        ))
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // The opacity track runs from a fully transparent copy of the opaque colour to the
            // opaque colour itself, so the gradient previews the alpha.
            ColorOpacitySlider(
                value = state.getAlpha(),
                onValueChange = { state.setAlpha(it) },
                modifier = Modifier.weight(1f),
                activeColor = state.getOpaqueColor().copy(alpha = 0f),
                inactiveColor = state.getOpaqueColor(),
            )
            Spacer(Modifier.width(12.dp))
            val percentStyle = LocalTextStyle.current.copy(
                color = AppTheme.colors.valueText,
                fontSize = 14.sp,
                textAlign = TextAlign.End,
            )
            // percentStyle is built once and used both to measure "100%" and to draw the label.
            // This keeps the measured width and the drawn text consistent.
            Text(
                text = "${(state.getAlpha() * 100).roundToInt()}%",
                modifier = Modifier.width(measureTextWidth("100%", percentStyle)),
                style = percentStyle,
            )
        }
        // In the ColorInfo call below, any hex or RGB edit stores the colour, sets brightness from
        // its HSV value and resets opacity to 1f. That order keeps the brightness slider in step
        // with typed values.
        Spacer(Modifier.height(22.dp))
        // Color Info View
        // --------------------------------------------------
        ColorInfo(
            color = state.toColor(),
            previousColor = colors.firstOrNull()?.let { Color(it) } ?: state.toColor(),
            onColorChange = { updatedColor ->
                Log.d("ColorHexTextField", "ColorInfo onValueChange: ${toHexString(updatedColor)}")
                state.setColor(updatedColor)
                state.setValue(updatedColor.toHsv()[2])
                state.setAlpha(1f)
            },
        )
        // The vertical gaps around the recent-colour header differ by mode, like the spacer above
        // the opacity slider.
        Spacer(Modifier.height(if (state.getMode() == ColorPickerMode.Swatched) 10.dp else 12.dp))
        // Recent Color View
        // --------------------------------------------------
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.recent_colors),
                style = LocalTextStyle.current.copy(
                    color = AppTheme.colors.labelText,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.SemiBold,
                ),
            )
            Spacer(Modifier.width(16.dp))
            // The theme colour is read here, in composition, and captured as a plain value for the
            // Canvas draw lambda.
            val lineColor = AppTheme.colors.dashedLine
            Canvas(modifier = Modifier.weight(1f).height(1.dp)) {
                // Zero-length dashes with round caps draw a dotted line
                val pathEffect = PathEffect.dashPathEffect(floatArrayOf(0f, 10f), 0f)
                // The line runs along y = 0 across the full Canvas width, with a stroke of 1.5dp
                // converted to pixels. The 0f-on, 10f-off dash pattern with round caps produces
                // dots 10 px apart.
                drawLine(
                    color = lineColor,
                    start = Offset(0f, 0f),
                    end = Offset(size.width, 0f),
                    strokeWidth = 1.5.dp.toPx(),
                    cap = StrokeCap.Round,
                    pathEffect = pathEffect,
                )
            }
        }
        Spacer(Modifier.height(if (state.getMode() == ColorPickerMode.Swatched) 23.dp else 10.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Exactly six slots are always laid out, so SpaceBetween spacing stays fixed. For
            // example, with two colours, slots 2 to 5 are transparent and their clicks do nothing.
            for (index in 0 until 6) {
                val recentColor = colors.getOrNull(index)?.let { Color(it) }
                RecentColorItem(
                    color = recentColor ?: Color.Transparent,
                    onClick = {
                        if (recentColor != null) {
                            // Brightness is set from the recent colour's HSV value before the
                            // colour itself is stored. The colour is stored whole, including its
                            // own alpha.
                            state.setValue(recentColor.toHsv()[2])
                            state.setColor(recentColor)
                        }
                    },
                )
            }
        }
    }
}

/**
 * Shows the previous and current colours side by side, then a hex field and red, green and blue
 * fields. Every edit becomes a new Color passed to onColorChange. The weights 0.189 : 0.270 :
 * 0.162 × 3 are in the ratio 7 : 10 : 6 : 6 : 6. They split the width left after the four 4dp
 * spacers.
 */
@Composable
private fun ColorInfo(
    modifier: Modifier = Modifier,
    color: Color,
    previousColor: Color,
    onColorChange: (Color) -> Unit = {},
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Selected Color Box
        Box(modifier = Modifier.weight(0.1891892f), contentAlignment = Alignment.Center) {
            // A 56×36dp box splits into two equal halves. The grey border and divider are drawn
            // only in light theme, and the clip rounds the coloured halves to the same 10dp
            // corners.
            Row(
                modifier = Modifier
                    .size(56.dp, 36.dp)
                    .then(
                        if (!isSystemInDarkTheme()) {
                            Modifier.border(BorderStroke(1.dp, Color(0xFFD4D4D4)), RoundedCornerShape(10.dp))
                        } else {
                            Modifier
                        }
                    )
                    .clip(RoundedCornerShape(10.dp))
            ) {
                // The left half shows previousColor and the right half the current colour, giving
                // a before and after preview.
                Box(modifier = Modifier.fillMaxHeight().weight(1f).background(previousColor))
                if (!isSystemInDarkTheme()) {
                    OneUiVerticalDivider(colors = dividerColors().copy(color = Color(0xFFD4D4D4)))
                }
                Box(modifier = Modifier.fillMaxHeight().weight(1f).background(color))
            }
        }
        // The hex callback parses the text base 16 into a Long and builds the colour with
        // Color(Long). The parsed colour then goes to onColorChange.
        Spacer(Modifier.width(4.dp))
        // ColorHex Item
        ColorHexItem(
            modifier = Modifier.weight(0.27027026f),
            label = stringResource(R.string.hex),
            value = toHexString(color),
            onValueChange = { hex ->
                Log.d("ColorHexTextField", "ColorInfoItem onValueChange: $hex, ${toHexString(Color(hex.toLong(16)))}")
                onColorChange(Color(hex.toLong(16)))
            },
        )
        Spacer(Modifier.width(4.dp))
        // RGB Color Box
        val argb = remember(color) { toIntList(color) }
        // Each channel field replaces one channel as value / 255f and keeps the rest, including
        // alpha. For example, typing 128 for red gives red 0.502.
        ColorIntItem(
            modifier = Modifier.weight(0.16216215f),
            label = stringResource(R.string.red),
            value = argb[1].toString(),
            onValueChange = { value ->
                onColorChange(color.copy(red = value / 255f))
            },
        )
        Spacer(Modifier.width(4.dp))
        ColorIntItem(
            modifier = Modifier.weight(0.16216215f),
            label = stringResource(R.string.green),
            value = argb[2].toString(),
            onValueChange = { value ->
                onColorChange(color.copy(green = value / 255f))
            },
        )
        Spacer(Modifier.width(4.dp))
        // Blue is the last field, so its IME action is Done. Red and green use the default Next,
        // which moves focus through the fields in order.
        ColorIntItem(
            modifier = Modifier.weight(0.16216215f),
            label = stringResource(R.string.blue),
            value = argb[3].toString(),
            keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Done),
            onValueChange = { value ->
                onColorChange(color.copy(blue = value / 255f))
            },
        )
    }
}

/**
 * A 40dp filled, bordered circle. clip comes before clickable, so the touch area and ripple stay
 * inside the circle.
 */
@Composable
fun RecentColorItem(
    modifier: Modifier = Modifier,
    color: Color,
    onClick: () -> Unit,
) {
    Box(
        modifier = modifier
            .size(40.dp)
            .background(color, CircleShape)
            .border(1.dp, AppTheme.colors.itemBorder, CircleShape)
            .clip(CircleShape)
            .clickable(onClick = onClick)
    )
}

/**
 * Puts a label above a ColorNumberTextField, which reports whole numbers through onValueChange.
 * The IME action defaults to Next unless the caller overrides it.
 */
@Composable
private fun ColorIntItem(
    modifier: Modifier = Modifier,
    label: String,
    value: String,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Next),
    onValueChange: (Int) -> Unit = {},
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = label,
            style = LocalTextStyle.current.copy(
                color = AppTheme.colors.labelText,
                fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold,
            ),
        )
        Spacer(Modifier.height(3.dp))
        ColorNumberTextField(
            value = value,
            onValueChange = onValueChange,
            textStyle = LocalTextStyle.current.copy(
                color = AppTheme.colors.inputText,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
            ),
            keyboardOptions = keyboardOptions,
        )
    }
}

/**
 * Same label-over-field layout as ColorIntItem, but the hex field passes its raw string on for
 * ColorInfo to parse.
 */
@Composable
private fun ColorHexItem(
    modifier: Modifier = Modifier,
    label: String,
    value: String,
    onValueChange: (String) -> Unit = {},
) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            text = label,
            style = LocalTextStyle.current.copy(
                color = AppTheme.colors.labelText,
                fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold,
            ),
        )
        Spacer(Modifier.height(3.dp))
        ColorHexTextField(
            value = value,
            onValueChange = onValueChange,
            textStyle = LocalTextStyle.current.copy(
                color = AppTheme.colors.inputText,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
            ),
        )
    }
}
