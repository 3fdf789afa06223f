package com.samsung.uiComponent.components;

import H6.p_2;

import androidx.compose.foundation.layout.m1_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.i_2;

import kotlin.Unit;

/**
 * Draws the loading circle from LoadingKt, sized by m1_2.t with x0.h_2.g(24), as the body that
 * DynamicAsyncImageSingletons wraps as its success lambda under key 1655282361. invoke turns its
 * Number argument into an int, calls render and returns Unit.INSTANCE.
 */
final class DynamicAsyncImageSuccessLambda implements p_2 {
        public static final DynamicAsyncImageSuccessLambda INSTANCE = new DynamicAsyncImageSuccessLambda();

        public final void render(Composer composer, int $changed) {
                // The same bit test as the other render bodies applies: a $changed of 2 or 6
                // together with a true composer.t() leads to composer.A() and no drawing.
                if (($changed & 3) == 2 && composer.t()) {
                        composer.A();
                } else {
                        if (ComposerKt.H()) {
                                ComposerKt.Q(1655282361, $changed, -1, "com.samsung.uiComponent.components.ComposableSingletons$DynamicAsyncImageKt.lambda-3.<anonymous> (DynamicAsyncImage.kt:145)");
                        }

                        // The arguments are identical to the placeholder and error calls, so once
                        // this body runs it shows the same loading circle rather than any loaded
                        // content.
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
