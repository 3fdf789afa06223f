/*
 * Draws the loading circle from LoadingKt, sized by m1_2.t with x0.h_2.g(24). This is the render
 * body that DynamicAsyncImageSingletons wraps as its placeholder lambda under key 482886488.
 * invoke converts the Number argument to an int, calls render and returns Unit.INSTANCE.
 */
package com.samsung.uiComponent.components;

import H6.p_2;

import androidx.compose.foundation.layout.m1_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.i_2;

import kotlin.Unit;

final class DynamicAsyncImagePlaceholderLambda implements p_2 {
        public static final DynamicAsyncImagePlaceholderLambda INSTANCE = new DynamicAsyncImagePlaceholderLambda();

        public final void render(Composer composer, int $changed) {
                // Drawing is skipped through composer.A() only when ($changed & 3) equals 2 and
                // composer.t() is true. For example, $changed 10 gives 2, while 9 gives 1 and
                // draws.
                if (($changed & 3) == 2 && composer.t()) {
                        composer.A();
                } else {
                        if (ComposerKt.H()) {
                                ComposerKt.Q(482886488, $changed, -1, "com.samsung.uiComponent.components.ComposableSingletons$DynamicAsyncImageKt.lambda-1.<anonymous> (DynamicAsyncImage.kt:63)");
                        }

                        // This call matches the error and success bodies argument for argument
                        // (false, Integer.MAX_VALUE, then 390 and 2 after the Composer), so the
                        // placeholder looks the same as those two states.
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
