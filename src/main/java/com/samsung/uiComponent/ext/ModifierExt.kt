package com.samsung.uiComponent.ext

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

/** Alpha of dimmed (disabled-looking) content. */
const val DIMMED_ALPHA = 0.4f

/** Draws the content at 40% alpha while [dimmed]. */
fun Modifier.dimmed(dimmed: Boolean): Modifier = if (dimmed) alpha(DIMMED_ALPHA) else this

/** Same as [dimmed]. */
fun Modifier.dimmedIf(dimmed: Boolean): Modifier = dimmed(dimmed)

/** Dims the content while [inactive] (an unselected tab...). */
fun Modifier.inactive(inactive: Boolean): Modifier = dimmed(inactive)

/** Hides the content while [invisible], keeping its place in the layout. */
fun Modifier.invisible(invisible: Boolean): Modifier = if (invisible) alpha(0f) else this

/** Takes every touch inside the content away from it while [disabled]. */
fun Modifier.disableInteraction(disabled: Boolean): Modifier =
    if (!disabled) this else pointerInput(Unit) {
        awaitEachGesture {
            awaitFirstDown(pass = PointerEventPass.Initial).consume()
            do {
                val event = awaitPointerEvent(PointerEventPass.Initial)
                event.changes.forEach { it.consume() }
            } while (event.changes.any { it.pressed })
        }
    }

/** While [loading], dims the content and takes its touches. */
fun Modifier.loadingDisabled(loading: Boolean): Modifier = dimmed(loading).disableInteraction(loading)

/** Same as [loadingDisabled]. */
fun Modifier.loadingEffect(loading: Boolean): Modifier = loadingDisabled(loading)

/**
 * Fills the background with a linear gradient of [colors] running at [angleDegrees] (0 = left to
 * right, positive turns clockwise) across the whole size.
 */
fun Modifier.gradientBackground(colors: List<Color>, angleDegrees: Float): Modifier = drawBehind {
    val radians = angleDegrees * PI.toFloat() / 180f
    val dx = cos(radians)
    val dy = sin(radians)
    // Half the length of the gradient line that spans the box at this angle.
    val half = (abs(size.width * dx) + abs(size.height * dy)) / 2f
    val center = Offset(size.width / 2f, size.height / 2f)
    drawRect(
        brush = Brush.linearGradient(
            colors = colors,
            start = center - Offset(dx * half, dy * half),
            end = center + Offset(dx * half, dy * half),
        ),
    )
}
