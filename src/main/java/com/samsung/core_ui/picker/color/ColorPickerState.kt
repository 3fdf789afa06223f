/*
 * Holds a color picker's live selection as Compose state: a base color that supplies hue and
 * saturation, plus separate value and alpha levels. The getters rebuild colors from these parts
 * with Color.hsv, so changing value or alpha never changes the stored base color.
 */
package com.samsung.core_ui.picker.color

import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

class ColorPickerState(
    private val initColor: Color,
    private val mode: ColorPickerMode
) {
    private val colorState = mutableStateOf(initColor)
    private val modeState = mutableStateOf(mode)
    private val alpha = mutableFloatStateOf(initColor.alpha)
    private val value = mutableFloatStateOf(initColor.toHsv()[2])

    companion object {
        // Saves only the combined toColor ARGB and the mode name. On restore, that color becomes
        // initColor, so value and alpha are reseeded from it rather than kept separately.
        fun listSaver(): Saver<ColorPickerState, *> = listSaver(
            restore = {
                ColorPickerState(
                    Color(it[0] as Int),
                    ColorPickerMode.valueOf(it[1].toString())
                )
            },
            save = {
                listOf(
                    it.toColor().toArgb(),
                    it.getMode().name
                )
            }
        )
    }

    fun getColor(): Color = colorState.value
    fun getAlpha(): Float = alpha.floatValue
    fun getMode(): ColorPickerMode = modeState.value

    /**
     * Example: a base color with hue 0 and saturation 1, with value 0.5 and alpha 1, gives an
     * opaque red at half brightness.
     */
    fun toColor() = Color.hsv(
        getColor().toHsv()[0],
        getColor().toHsv()[1],
        getValue(),
        getAlpha()
    )

    fun getOpaqueColor() = Color.hsv(
        getColor().toHsv()[0],
        getColor().toHsv()[1],
        getValue(),
        1.0f
    )

    fun getValue(): Float = value.floatValue

    fun getMaxValueColor() = Color.hsv(
        getColor().toHsv()[0],
        getColor().toHsv()[1],
        1.0f,
        1.0f
    )

    /**
     * A value of 0 makes Color.hsv return black for any hue, giving the dark end of a value range.
     */
    fun getDarkestColor() = Color.hsv(
        getColor().toHsv()[0],
        getColor().toHsv()[1],
        0.0f,
        1.0f
    )

    fun setColor(color: Color) {
        colorState.value = color
    }

    fun setAlpha(alpha: Float) {
        this.alpha.floatValue = alpha
    }

    fun setValue(value: Float) {
        this.value.floatValue = value
    }

    fun setMode(mode: ColorPickerMode) {
        modeState.value = mode
    }

    /**
     * Compares only the constructor arguments, so two states built alike stay equal after either
     * one's selection is edited.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ColorPickerState) return false

        if (initColor != other.initColor) return false
        if (mode != other.mode) return false

        return true
    }

    override fun hashCode(): Int {
        var result = initColor.hashCode()
        result = 31 * result + mode.hashCode()
        return result
    }

    override fun toString(): String {
        return "ColorPickerState(initColor=$initColor, mode=$mode)"
    }


}
