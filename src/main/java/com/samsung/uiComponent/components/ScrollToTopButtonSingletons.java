/*
 * Creates two shared wrappers at class initialisation, around ScrollToTopIconLambda and
 * ScrollToTopActionLambda, with keys 973280109 and -899219160. These match the keys each render
 * body reports. lambda_1 is returned by the getter, and both objects are created only once per
 * class load.
 */
package com.samsung.uiComponent.components;

import H6.p_2;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ScrollToTopButtonSingletons {
        public static final ScrollToTopButtonSingletons INSTANCE;
        private static p_2 lambda_1;
        private static p_2 lambda_2;

        static {
                INSTANCE = new ScrollToTopButtonSingletons();
                lambda_1 = ComposableLambdaKt.b(973280109, false, ScrollToTopIconLambda.INSTANCE);
                lambda_2 = ComposableLambdaKt.b(-899219160, false, ScrollToTopActionLambda.INSTANCE);
        }

        public final p_2 getLambda_1$xen_foundation_release() {
                return lambda_1;
        }
}
