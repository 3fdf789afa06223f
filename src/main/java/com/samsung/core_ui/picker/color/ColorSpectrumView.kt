/*
 * Draws a hue/saturation spectrum in Compose with a ring cursor and reports the color under the
 * cursor. Taps and drags move selectorOffset. The first effect turns that position into an HSV
 * color, stores it in cursorColor and lastColor, and calls onColorChanged. The second effect runs
 * the other way: when lastColor differs from cursorColor, as with initialColor, it moves the
 * cursor to that color's position. Both effects wait for spectrumSize, which only the draw pass
 * sets, so nothing is placed or reported before the first frame.
 */
package com.samsung.core_ui.picker.color

import android.util.Log

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp

@Composable
fun ColorSpectrumView(
    modifier: Modifier = Modifier,
    initialColor: Color = Color.Cyan,
    onColorChanged: (Color) -> Unit
) {
    // Drawn right to left, so red (hue 0) sits at the left edge and magenta (hue 300) at the
    // right, matching the 0..300 mapping below.
    val availableColors = remember {
        listOf(
            Color(android.graphics.Color.MAGENTA),
            Color(android.graphics.Color.BLUE),
            Color(android.graphics.Color.CYAN),
            Color(android.graphics.Color.GREEN),
            Color(android.graphics.Color.YELLOW),
            Color(android.graphics.Color.RED)
        )
    }
    var spectrumSize by remember { mutableStateOf(Size.Zero) }
    var selectorOffset by remember { mutableStateOf(Offset.Unspecified) }
    var cursorColor by remember { mutableStateOf(Color.Blue) }
    // Keyed on initialColor, so passing a new initial color resets lastColor and lets the second
    // effect move the cursor to it.
    var lastColor by remember(initialColor) { mutableStateOf(initialColor) }

    // Hue spans 0..300 degrees across the width, saturation follows the vertical position
    LaunchedEffect(selectorOffset, spectrumSize) {
        if (selectorOffset != Offset.Unspecified && spectrumSize != Size.Zero) {
            val offset = selectorOffset
            // Example: a tap at x = 60 on a 100-wide spectrum gives hue 180 (cyan); y / height
            // gives saturation, so the white top edge is saturation 0.
            val hue = offset.x / spectrumSize.width * 300f
            val hsv = floatArrayOf(
                if (hue >= 0f) hue else 0f,
                offset.y / spectrumSize.height,
                1f
            )
            // Value is always 1, so brightness cannot be picked here.
            cursorColor = Color.hsv(hsv[0], hsv[1], hsv[2], 1f)
            // Keeping lastColor equal to cursorColor stops the second effect from moving the
            // cursor back after a user pick.
            lastColor = cursorColor
            onColorChanged(cursorColor)
        }
    }

    LaunchedEffect(spectrumSize, cursorColor, lastColor) {
        val lastColorHsv = lastColor.toHsv()
        val cursorColorHsv = cursorColor.toHsv()
        Log.d("ColorSpectrumView", "lastColorHsv: ${lastColorHsv.toList()}, cursorColorHsv: ${cursorColorHsv.toList()}")
        // FloatArray equality compares references, so the arrays are turned into lists to compare
        // their contents.
        if (spectrumSize != Size.Zero && lastColorHsv.toList() != cursorColorHsv.toList()) {
            Log.d("ColorSpectrumView", "change")
            // Example: for cyan, toHsv gives hue 180 and saturation 1, so the cursor goes to 0.6
            // of the width and to the bottom edge.
            selectorOffset = Offset(
                x = (spectrumSize.width * lastColorHsv[0] / 300f).coerceIn(0f, spectrumSize.width),
                y = (spectrumSize.height * lastColorHsv[1]).coerceIn(0f, spectrumSize.height)
            )
            // This changes selectorOffset, so the first effect runs next and reports the color
            // rebuilt from the new position.
            cursorColor = Color.hsv(lastColorHsv[0], lastColorHsv[1], 1f, 1f)
        }
    }

    Spacer(
        modifier = modifier
            .pointerInput(spectrumSize) {
                detectTapGestures(
                    onPress = { offset ->
                        selectorOffset = Offset(
                            x = offset.x.coerceIn(0f, spectrumSize.width),
                            y = offset.y.coerceIn(0f, spectrumSize.height)
                        )
                    }
                )
            }
            .pointerInput(spectrumSize) {
                detectDragGestures { _, dragAmount ->
                    val current = selectorOffset
                    // Drags add their delta to the current cursor position rather than using the
                    // finger position, and the result is clamped to the spectrum bounds.
                    selectorOffset = Offset(
                        x = (current.x + dragAmount.x).coerceIn(0f, spectrumSize.width),
                        y = (current.y + dragAmount.y).coerceIn(0f, spectrumSize.height)
                    )
                }
            }
            .drawWithCache {
                onDrawBehind {
                    // The size is only known during drawing, so it is written to state here. This
                    // is what lets both effects start working.
                    spectrumSize = size
                    val cornerRadius = 4.dp.toPx()
                    val horizontalGradient = Brush.linearGradient(
                        colors = availableColors,
                        start = Offset(size.width, 0f),
                        end = Offset(0f, 0f)
                    )
                    drawRoundRect(
                        brush = horizontalGradient,
                        topLeft = Offset.Zero,
                        cornerRadius = CornerRadius(cornerRadius)
                    )
                    // White fading to transparent from top to bottom lightens the hue strip toward
                    // the top, matching saturation 0 at y = 0.
                    val verticalGradient = Brush.linearGradient(
                        colors = listOf(
                            Color.White,
                            Color.Transparent
                        ),
                        start = Offset(size.width, 0f),
                        end = Offset(size.width, size.height)
                    )
                    drawRoundRect(
                        brush = verticalGradient,
                        topLeft = Offset.Zero,
                        cornerRadius = CornerRadius(cornerRadius)
                    )
                    val outline = Path()
                    outline.moveTo(0f, 0f)
                    outline.lineTo(0f, size.height)
                    outline.lineTo(size.width, size.height)
                    outline.lineTo(size.width, 0f)
                    outline.close()
                    drawPath(
                        path = outline,
                        color = Color(0xFFD6D6D6),
                        style = Stroke(
                            width = 0.25.dp.toPx(),
                            pathEffect = PathEffect.cornerPathEffect(4.dp.toPx())
                        )
                    )
                    val center = selectorOffset
                    val pickerRadius = 14
                    drawCircle(
                        color = cursorColor,
                        radius = pickerRadius.dp.toPx(),
                        center = center
                    )
                    drawCircle(
                        color = Color.White,
                        radius = 15.dp.toPx(),
                        center = center,
                        style = Stroke(width = 2.dp.toPx())
                    )
                }
            }
    )
}

// Helper functions
fun Color.toHsv(): FloatArray {
    val r = this.red
    val g = this.green
    val b = this.blue
    val a = this.alpha
    val max = maxOf(r, g, b)
    val min = minOf(r, g, b)
    val delta = max - min

    // A black color (max 0) gets saturation 0 instead of dividing by zero.
    val s = if (max == 0f) 0f else delta / max
    val v = max

    // Grays have no dominant channel, so their hue is 0.
    val h = if (max == min) {
        0f
    } else when (max) {
        // Adding 360 before the modulo keeps the hue positive. Example: magenta (r = 1, g = 0, b =
        // 1) gives (−60 + 360) % 360 = 300.
        r -> (60 * ((g - b) / delta) + 360) % 360
        g -> (60 * ((b - r) / delta) + 120) % 360
        else -> (60 * ((r - g) / delta) + 240) % 360
    }

    // Alpha is returned as a fourth element, after hue, saturation and value.
    return floatArrayOf(h, s, v, a)
}
