/*
 * Splits a Compose color into 0–255 ARGB channel values, or into a six-digit RGB hex string that
 * drops alpha.
 */
package ui.util

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

fun toIntList(color: Color): List<Int> {
    val argb = color.toArgb()
    return listOf(
        (argb shr 24) and 0xFF, // Alpha
        (argb shr 16) and 0xFF, // Red
        (argb shr 8) and 0xFF, // Green
        argb and 0xFF, // Blue
    )
}

/**
 * Each channel is truncated, so 0.5 becomes 7F.
 */
fun toHexString(color: Color): String = "%02X%02X%02X".format(
    (color.red * 255).toInt(),
    (color.green * 255).toInt(),
    (color.blue * 255).toInt(),
)
