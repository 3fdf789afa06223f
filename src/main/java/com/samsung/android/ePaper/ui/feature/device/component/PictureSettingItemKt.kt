/*
 * Shows a titled slider with its current position, rounded to a whole number, centered under the
 * title. The position lives in local saveable state, seeded from initialValue and reset each time
 * initialValue changes. Every drag updates only that local state. The caller's onValueChange
 * receives the rounded value only through the second callback passed to OneUiSlider. When there
 * are more than 20 steps, transparent tick colors replace the default ones.
 */
package com.samsung.android.ePaper.ui.feature.device.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.samsung.core_ui.widgets.slider.OneUiSlider
import com.samsung.core_ui.widgets.slider.oneUiSliderColor
import com.samsung.uiComponent.ext.dimmedIf
import ui.list.LocalItemState
import theme.AppTheme
import kotlin.math.roundToInt

@Composable
fun PictureSettingItem(
    modifier: Modifier = Modifier,
    title: String = "Brightness",
    valueRange: ClosedFloatingPointRange<Float> = 0f..1f,
    initialValue: Float = 0f,
    steps: Int = 0,
    enabled: Boolean = LocalItemState.current.enabled,
    dimmed: Boolean = LocalItemState.current.dimmed,
    onValueChange: (Int) -> Unit = {}
) {
    // rememberSaveable keeps the position across recompositions and configuration changes, so
    // initialValue alone would only set it on first composition.
    var sliderPosition by rememberSaveable { mutableFloatStateOf(initialValue) }
    // Keyed on initialValue, so a new value from the caller overwrites a position that was dragged
    // or restored. An unchanged value leaves the position alone.
    LaunchedEffect(initialValue) {
        sliderPosition = initialValue
    }
    Column(modifier = modifier.fillMaxWidth()) {
        // Only the title and the value text are dimmed here. The slider gets the dimmed flag as
        // its own argument.
        Column(modifier = Modifier.dimmedIf(dimmed).fillMaxWidth()) {
            Text(
                text = title,
                color = AppTheme.colors.textPrimary,
                style = MaterialTheme.typography.bodyLarge.copy(
                    color = AppTheme.colors.textPrimary,
                    fontSize = 17.sp
                )
            )
            Spacer(modifier = Modifier.height(4.dp))
            // roundToInt rounds ties toward positive infinity, so a position of 42.5 shows as 43.
            Text(
                text = sliderPosition.roundToInt().toString(),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                style = MaterialTheme.typography.bodySmall.copy(
                    color = AppTheme.colors.textSecondary,
                    fontSize = 13.sp
                )
            )
        }
        // Hide tick marks when there are too many steps
        val sliderColors = if (steps > 20) {
            // This is a copy of the shared colors with every tick color set to transparent, for
            // both the enabled and disabled states. The threshold is strict: 20 steps keeps the
            // ticks and 21 hides them.
            oneUiSliderColor.copy(
                activeTickColor = Color.Transparent,
                inactiveTickColor = Color.Transparent,
                disabledActiveTickColor = Color.Transparent,
                disabledInactiveTickColor = Color.Transparent
            )
        } else {
            oneUiSliderColor
        }
        OneUiSlider(
            sliderPosition,
            {
                // Only the local position changes here, which redraws the number above but tells
                // the caller nothing.
                sliderPosition = it
            },
            Modifier.fillMaxWidth(),
            enabled,
            dimmed,
            valueRange,
            steps,
            {
                // Reports the position rounded to an Int. With the default 0f..1f range, 0.6 is
                // reported as 1, so the caller can only ever receive 0 or 1.
                onValueChange(sliderPosition.roundToInt())
            },
            sliderColors
        )
    }
}
