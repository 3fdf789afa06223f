/*
 * Draws the scroll-to-top icon through A1_2.c. The image is loaded from
 * DefaultThumbnails.scrollToTopIcon via o0.c_2.c and given the fixed description "scroll to top".
 * invoke unboxes the int, delegates to render and returns Unit.INSTANCE.
 */
package com.samsung.uiComponent.components;

import H6.p_2;

import androidx.compose.material3.A1_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import thumbnails.DefaultThumbnails;

final class ScrollToTopIconLambda implements p_2 {
        public static final ScrollToTopIconLambda INSTANCE = new ScrollToTopIconLambda();

        public final void render(Composer composer, int $changed) {
                // If ($changed & 3) equals 2 and composer.t() is true, composer.A() runs and no
                // icon is drawn. For example, 6 meets the bit test and 5 does not.
                if (($changed & 3) == 2 && composer.t()) {
                        composer.A();
                } else {
                        if (ComposerKt.H()) {
                                ComposerKt.Q(973280109, $changed, -1, "com.samsung.uiComponent.components.ComposableSingletons$ScrollToTopButtonKt.lambda-1.<anonymous> (ScrollToTopButton.kt:109)");
                        }

                        // The description is a literal string rather than a resource lookup as in
                        // the snackbar icon. The fourth argument is the value of
                        // androidx.compose.ui.graphics.J_2.b.i(), and 3120 and 4 follow the
                        // Composer.
                        A1_2.c(o0.c_2.c(DefaultThumbnails.scrollToTopIcon, composer, 0), "scroll to top", null, androidx.compose.ui.graphics.J_2.b.i(), composer, 3120, 4);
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
