/*
 * Creates two composable lambdas once in its static initializer, each wrapping a preview singleton
 * under a fixed key.
 */
package com.samsung.core_ui.picker.color.slider;

import H6.p_2;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ColorSliderComposables {

    private static p_2 sliderLambda1;
    private static p_2 sliderLambda2;

    public static final ColorSliderComposables INSTANCE = new ColorSliderComposables();

    static {
        // The key 68326496 is the same number ColorSliderPreview1 passes to ComposerKt.Q.
        sliderLambda1 = ComposableLambdaKt.b(68326496, false, ColorSliderPreview1.INSTANCE);

        sliderLambda2 = ComposableLambdaKt.b(1912987822, false,
                ColorSliderPreview2.INSTANCE);
    }

    public final p_2 getSliderLambda1() {
        return sliderLambda1;
    }

}
