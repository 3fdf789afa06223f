/*
 * Keeps the ten arguments of a slider body so it can be recomposed with them. invoke casts its
 * arguments to Composer and Integer, passes them after the stored values to
 * FactoryMenuState.recomposeSliderBody, and returns that result.
 */
package com.samsung.core_ui.picker.color.slider;

import H6.a_2;
import H6.p_2;

import L6.e_2;

import androidx.compose.foundation.interaction.l_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class ColorSliderBody implements p_2 {
    public final Modifier $modifier;
    public final boolean $enabled;
    public final l_2 $interactionSource;
    public final H6.l_2 $onValueChange;
    public final a_2 $onValueChangeFinished;
    public final float $value;
    public final e_2 $colors;
    public final p_2 $thumbContent;
    public final p_2 $trackContent;
    public final int $steps;

    /**
     * Unlike ColorSliderContent and ColorSliderOverlay, no changed or default ints are stored;
     * only the call's own arguments are kept.
     */
    public ColorSliderBody(Modifier modifier, boolean enabled, l_2 interactionSource, H6.l_2 onValueChange, a_2 onValueChangeFinished, float value, e_2 colors, p_2 thumbContent, p_2 trackContent, int steps) {
        this.$modifier = modifier;
        this.$enabled = enabled;
        this.$interactionSource = interactionSource;
        this.$onValueChange = onValueChange;
        this.$onValueChangeFinished = onValueChangeFinished;
        this.$value = value;
        this.$colors = colors;
        this.$thumbContent = thumbContent;
        this.$trackContent = trackContent;
        this.$steps = steps;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The changed argument is cast to Integer, so a null passes through as null, while any
        // other non-Integer type throws ClassCastException.
        return FactoryMenuState.recomposeSliderBody(this.$modifier, this.$enabled, this.$interactionSource, this.$onValueChange, this.$onValueChangeFinished, this.$value, this.$colors, this.$thumbContent, this.$trackContent, this.$steps, (Composer) composer, (Integer) changed);
    }
}
