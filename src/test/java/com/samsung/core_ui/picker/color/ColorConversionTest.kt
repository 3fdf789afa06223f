package com.samsung.core_ui.picker.color

import androidx.compose.runtime.saveable.Saver
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ui.util.toHexString
import ui.util.toIntList

/** The colour picker's conversions: RGB to HSV, the state that recombines them, ARGB lists and hex. */
@RunWith(RobolectricTestRunner::class)
class ColorConversionTest {
    private fun hsv(c: Color) = c.toHsv()

    @Test
    fun primariesGreysAndBlackToHsv() {
        assertArrayEquals(floatArrayOf(0f, 1f, 1f, 1f), hsv(Color.Red), 1e-3f)
        assertArrayEquals(floatArrayOf(120f, 1f, 1f, 1f), hsv(Color.Green), 1e-3f)
        assertArrayEquals(floatArrayOf(240f, 1f, 1f, 1f), hsv(Color.Blue), 1e-3f)
        // A negative raw hue (green below blue) is brought into 0..360.
        assertEquals(330f, hsv(Color(1f, 0f, 0.5f))[0], 0.5f)
        // Greys have no hue and no saturation; black has value 0 and no division by zero.
        assertArrayEquals(floatArrayOf(0f, 0f, 0.5f, 1f), hsv(Color(0.5f, 0.5f, 0.5f)), 1e-2f)
        assertArrayEquals(floatArrayOf(0f, 0f, 0f, 0.25f), hsv(Color(0f, 0f, 0f, 0.25f)), 1e-2f)
    }

    @Suppress("UNCHECKED_CAST")
    private fun restore(color: Color, mode: ColorPickerMode): ColorPickerState =
        (ColorPickerState.listSaver() as Saver<ColorPickerState, Any>).restore(listOf(color.toArgb(), mode.name))!!

    @Test
    fun stateKeepsValueAndAlphaApartFromTheChosenHue() {
        val state = restore(Color(0x80FF0000.toInt()), ColorPickerMode.Spectrum)
        assertEquals(ColorPickerMode.Spectrum, state.getMode())
        assertEquals(1f, state.getValue(), 1e-3f)
        assertEquals(0.5f, state.getAlpha(), 0.01f)
        // A new colour changes hue and saturation only: value and alpha stay.
        state.setColor(Color.Blue)
        state.setValue(0.5f)
        val out = state.toColor()
        assertArrayEquals(floatArrayOf(240f, 1f, 0.5f), hsv(out).copyOf(3), 1e-2f)
        assertEquals(0.5f, out.alpha, 0.01f)
        assertEquals(1f, state.getOpaqueColor().alpha, 0f)
        assertEquals(Color.Blue, state.getMaxValueColor())
        assertEquals(Color.Black, state.getDarkestColor())
    }

    @Test
    fun argbListAndHex() {
        assertEquals(listOf(255, 255, 0, 0), toIntList(Color.Red))
        assertEquals(listOf(0x80, 0x12, 0x34, 0x56), toIntList(Color(0x80123456.toInt())))
        assertEquals("FFFFFF", toHexString(Color.White))
        // Alpha is dropped.
        assertEquals("123456", toHexString(Color(0x10123456)))
    }
}
