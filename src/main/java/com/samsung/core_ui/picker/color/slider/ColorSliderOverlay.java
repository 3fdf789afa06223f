/*
 * Holds the eleven arguments of a ColorValueSlider call for replay. invoke forwards the stored
 * values with the composer inserted just before the two stored ints, and always returns
 * Unit.INSTANCE.
 */
package com.samsung.core_ui.picker.color.slider;

import H6.a_2;
import H6.l_2;
import H6.p_2;

import L6.e_2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

public final class ColorSliderOverlay implements p_2 {
    public final float $trackHeight;
    public final l_2 $onValueChange;
    public final Modifier $modifier;
    public final boolean $enabled;
    public final e_2 $colors;
    public final a_2 $onValueChangeFinished;
    public final androidx.compose.foundation.interaction.l_2 $interactionSource;
    public final long $activeColor;
    public final long $inactiveColor;
    public final int $$changed;
    public final int $$default;

    /**
     * Its parameter list is identical to ColorSliderContent's, and only the slider called in
     * invoke differs, so keep both classes in mind when changing either one's arguments.
     */
    public ColorSliderOverlay(float trackHeight, l_2 onValueChange, Modifier modifier, boolean enabled, e_2 colors, a_2 onValueChangeFinished, androidx.compose.foundation.interaction.l_2 interactionSource, long activeColor, long inactiveColor, int changed, int defaults) {
        this.$trackHeight = trackHeight;
        this.$onValueChange = onValueChange;
        this.$modifier = modifier;
        this.$enabled = enabled;
        this.$colors = colors;
        this.$onValueChangeFinished = onValueChangeFinished;
        this.$interactionSource = interactionSource;
        this.$activeColor = activeColor;
        this.$inactiveColor = inactiveColor;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    /**
     * Recomposes the slider with the stored arguments; the restart's own changed argument is not
     * used, the stored flags are passed with bit 1 set.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        // With a stored $$changed of 0 the slider receives 1, and with 10 it receives 11;
        // $$default is passed exactly as stored.
        ColorValueSliderKt.ColorValueSlider(this.$trackHeight, this.$onValueChange, this.$modifier, this.$enabled, this.$colors, this.$onValueChangeFinished, this.$interactionSource, this.$activeColor, this.$inactiveColor, (Composer) composer, this.$$changed | 1, this.$$default);
        return Unit.INSTANCE;
    }
}
