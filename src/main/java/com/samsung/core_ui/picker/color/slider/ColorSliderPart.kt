/*
 * Names the two parts of a color slider: thumb and track.
 */
package com.samsung.core_ui.picker.color.slider

internal enum class ColorSliderPart {
    THUMB,
    TRACK
}
