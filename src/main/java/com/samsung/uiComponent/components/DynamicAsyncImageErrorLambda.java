/*
 * Draws the loading circle from LoadingKt at a size set by m1_2.t with x0.h_2.g(24). This is the
 * render body that DynamicAsyncImageSingletons wraps as its error lambda under key 289667480.
 * invoke unboxes the int, delegates to render and returns Unit.INSTANCE.
 */
package com.samsung.uiComponent.components;

import H6.p_2;

import androidx.compose.foundation.layout.m1_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.i_2;

import kotlin.Unit;

final class DynamicAsyncImageErrorLambda implements p_2 {
        public static final DynamicAsyncImageErrorLambda INSTANCE = new DynamicAsyncImageErrorLambda();

        public final void render(Composer composer, int $changed) {
                // If the low two bits of $changed are 2 and composer.t() is true, composer.A()
                // runs instead of drawing. A $changed of 2 or 6 meets the bit test.
                if (($changed & 3) == 2 && composer.t()) {
                        composer.A();
                } else {
                        if (ComposerKt.H()) {
                                ComposerKt.Q(289667480, $changed, -1, "com.samsung.uiComponent.components.ComposableSingletons$DynamicAsyncImageKt.lambda-2.<anonymous> (DynamicAsyncImage.kt:112)");
                        }

                        // false and Integer.MAX_VALUE precede the Composer, and 390 and 2 follow
                        // it. The placeholder and success bodies make the identical call, so the
                        // error state shows the same animation as the other two.
                        LoadingKt.EPaperLoadingCircleSamsungLottie(m1_2.t(i_2.g, x0.h_2.g(24)), false, Integer.MAX_VALUE, composer, 390, 2);
                        if (ComposerKt.H()) {
                                ComposerKt.P();
                        }
                }

        }

        @Override
        public Object invoke(Object object, Object object2) {
                this.render((Composer) object, ((Number) object2).intValue());
                return Unit.INSTANCE;
        }
}
