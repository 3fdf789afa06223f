/*
 * Lists the two ways the color picker can present its choices.
 */
package com.samsung.core_ui.picker.color

enum class ColorPickerMode {
    Swatched,
    Spectrum
}
