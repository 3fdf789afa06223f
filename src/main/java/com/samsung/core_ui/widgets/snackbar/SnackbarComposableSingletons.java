/*
 * Creates one shared wrapper around SnackbarIconLambda.INSTANCE when the class is initialised,
 * using ComposableLambdaKt.b with key 332733184, the same key that the icon's render body reports,
 * and returns that same object to every caller of the getter.
 */
package com.samsung.core_ui.widgets.snackbar;

import H6.p_2;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class SnackbarComposableSingletons {
        public static final SnackbarComposableSingletons INSTANCE;
        private static p_2 lambda_1;

        static {
                INSTANCE = new SnackbarComposableSingletons();
                lambda_1 = ComposableLambdaKt.b(332733184, false, SnackbarIconLambda.INSTANCE);
        }

        public final p_2 getLambda_1$xen_foundation_release() {
                return lambda_1;
        }
}
