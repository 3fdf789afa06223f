/*
 * Declares a single swatch kind, ColorSwatch, for internal use.
 */
package com.samsung.core_ui.picker.color

internal enum class ColorSwatchKind {
    ColorSwatch
}
