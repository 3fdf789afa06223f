/*
 * Renders a ColorPickerValueSliderTrack with null and zero arguments, under the key 68326496 that
 * ColorSliderComposables also passes with this singleton to ComposableLambdaKt.b.
 */
package com.samsung.core_ui.picker.color.slider;

import H6.p_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

final class ColorSliderPreview1 implements p_2 {
    public static final ColorSliderPreview1 INSTANCE = new ColorSliderPreview1();

    ColorSliderPreview1() {
    }

    public final void render(Composer composer, int changed) {
        // The track call is made unless changed & 3 equals 2 and composer.t() returns true; in
        // that case composer.A() runs instead. For example, changed 6 gives 2, but 7 gives 3 and
        // always renders.
        if ((changed & 3) != 2 || !composer.t()) {
            if (ComposerKt.H()) {
                ComposerKt.Q(68326496, changed, -1, "com.samsung.core_ui.picker.color.slider.ComposableSingletons$ColorPickerSliderKt.lambda-1.<anonymous> (ColorPickerSlider.kt:71)");
            }
            ColorPickerValueSliderTrackKt.ColorPickerValueSliderTrack(null, 0L, 0L, composer, 0, 7);
            if (ComposerKt.H()) {
                ComposerKt.P();
            }
        } else {
            composer.A();
        }
    }


    @Override
    public Object invoke(Object composer, Object changed) {
        // A null changed argument throws NullPointerException at intValue().
        render((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
