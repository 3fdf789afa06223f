@file:JvmName("ColorCopies")

package app.ui.theme

import androidx.compose.ui.graphics.Color

/** Color.copy(alpha) for the Java palettes, which hold colours as their packed long values. */
fun copyAlpha(color: Long, alpha: Float): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()

/** Color.Black as a packed long value. */
fun black(): Long = Color.Black.value.toLong()
