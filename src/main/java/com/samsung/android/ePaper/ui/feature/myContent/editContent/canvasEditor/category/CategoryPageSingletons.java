/*
 * Wraps CategoryLambda1 once, at class load, under key -2100743866, the same key that body traces
 * with. getLambda1 returns that one wrapper on every call.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.category;

import functions.ComposableContentLambda;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class CategoryPageSingletons {
    public static final CategoryPageSingletons INSTANCE = new CategoryPageSingletons();

    private static ComposableContentLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-2100743866, false, CategoryLambda1.INSTANCE);

    public final ComposableContentLambda getLambda1() {
        return lambda1;
    }
}
