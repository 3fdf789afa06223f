/*
 * Renders the snackbar icon through A1_2.d, taking its description from the string resource
 * ResourceIds.snackbarIconDescription. invoke unboxes the int argument, delegates to render and
 * always returns Unit.INSTANCE.
 */
package com.samsung.core_ui.widgets.snackbar;

import H6.p_2;

import U.b_2;

import androidx.compose.material3.A1_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import app.resources.ResourceIds;

final class SnackbarIconLambda implements p_2 {
        public static final SnackbarIconLambda INSTANCE = new SnackbarIconLambda();

        public final void render(Composer composer, int $changed) {
                // When the low two bits of $changed equal 2 and composer.t() is true, render calls
                // composer.A() and draws nothing. For example, 6 (binary 110) meets the bit test,
                // while 7 and 0 do not.
                if (($changed & 3) == 2 && composer.t()) {
                        composer.A();
                } else {
                        // The Q and P calls are each guarded by ComposerKt.H() and enclose the
                        // icon call. Q reuses key 332733184 from SnackbarComposableSingletons.
                        if (ComposerKt.H()) {
                                ComposerKt.Q(332733184, $changed, -1, "com.samsung.core_ui.widgets.snackbar.ComposableSingletons$SnackbarKt.lambda-1.<anonymous> (Snackbar.kt:263)");
                        }

                        A1_2.d(W.d_2.a(b_2.a_2.a), o0.g_2.a(ResourceIds.snackbarIconDescription, composer, 0), null, 0L, composer, 0, 12);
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
