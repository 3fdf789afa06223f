/*
 * Builds three shared wrappers when the class is initialised, one each around the placeholder,
 * error and success render objects, through ComposableLambdaKt.b. Each key matches the key that
 * its render body reports. The three getters only return these stored objects, and nothing outside
 * the static block assigns them.
 */
package com.samsung.uiComponent.components;

import H6.p_2;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class DynamicAsyncImageSingletons {
    public static final DynamicAsyncImageSingletons instance;
    private static p_2 placeholderLambda;
    private static p_2 errorLambda;
    private static p_2 successLambda;

    static {
        instance = new DynamicAsyncImageSingletons();
        placeholderLambda = ComposableLambdaKt.b(482886488, false, DynamicAsyncImagePlaceholderLambda.INSTANCE);
        errorLambda = ComposableLambdaKt.b(289667480, false, DynamicAsyncImageErrorLambda.INSTANCE);
        successLambda = ComposableLambdaKt.b(1655282361, false, DynamicAsyncImageSuccessLambda.INSTANCE);
    }

    public final p_2 getPlaceholderLambda() {
        return placeholderLambda;
    }

    public final p_2 getErrorLambda() {
        return errorLambda;
    }

    public final p_2 getSuccessLambda() {
        return successLambda;
    }
}
