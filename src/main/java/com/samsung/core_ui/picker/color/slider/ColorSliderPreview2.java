/*
 * Renders FactoryMenuState.ColorSlider at 0.5 with a callback that discards every value. The
 * callback comes from composer.g() and is built only when that call returns Composer.a.a().
 */
package com.samsung.core_ui.picker.color.slider;

import H6.l_2;
import H6.p_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

final class ColorSliderPreview2 implements p_2 {
    public static final ColorSliderPreview2 INSTANCE = new ColorSliderPreview2();

    ColorSliderPreview2() {
    }

    public final void render(Composer composer, int changed) {
        // Same branch rule as ColorSliderPreview1: the else branch calling composer.A() runs only
        // when changed & 3 equals 2 and composer.t() is true.
        if ((changed & 3) != 2 || !composer.t()) {
            if (ComposerKt.H()) {
                ComposerKt.Q(1912987822, changed, -1, "com.samsung.core_ui.picker.color.slider.ComposableSingletons$ColorPickerSliderKt.lambda-2.<anonymous> (ColorPickerSlider.kt:378)");
            }
            composer.U(-1742736334);
            Object obj = composer.g();
            // A newly built lambda is handed to composer.J, and any other object returned by
            // composer.g() is used as the callback unchanged. Both steps sit between composer.U
            // and composer.I.
            if (obj == Composer.a.a()) {
                obj = (l_2) value -> ignoreValueChange((Float) value);
                composer.J(obj);
            }
            final l_2 onValueChange = (l_2) obj;
            composer.I();

            FactoryMenuState.ColorSlider(0.5f, onValueChange, null, false, null, null, null, null, null, composer, 54, 508);
            if (ComposerKt.H()) {
                ComposerKt.P();
            }
        } else {
            composer.A();
        }
    }

    private static final Unit ignoreValueChange(float value) {
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        render((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
