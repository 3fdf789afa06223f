/*
 * Builds one Compose lambda wrapper per composable body, once, in the static initializer. Each
 * getter therefore returns the same wrapper object on every call.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor;

import functions.ComposableContentLambda;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class TemplatesPageSingletons {
    public static final TemplatesPageSingletons INSTANCE = new TemplatesPageSingletons();

    private static ComposableContentLambda lambda1;

    private static ComposableContentLambda lambda2;

    private static ComposableContentLambda lambda3;

    private static ComposableContentLambda lambda4;

    static {
        ComposableContentLambda lambdaInstance1;
        ComposableContentLambda lambdaInstance2;
        ComposableContentLambda lambdaInstance3;
        ComposableContentLambda lambdaInstance4;
        // Each key given to composableLambdaInstance equals the traceEventStart key inside the
        // wrapped body, for example -75025875 for IconLambda. The false argument is the tracked
        // flag.
        lambdaInstance1 = ComposableLambdaKt.composableLambdaInstance(-75025875, false, IconLambda.INSTANCE);
        lambda1 = lambdaInstance1;
        lambdaInstance2 = ComposableLambdaKt.composableLambdaInstance(176976974, false, PortraitLabelLambda.INSTANCE);
        lambda2 = lambdaInstance2;
        lambdaInstance3 = ComposableLambdaKt.composableLambdaInstance(1015151223, false, LandscapeLabelLambda.INSTANCE);
        lambda3 = lambdaInstance3;
        lambdaInstance4 = ComposableLambdaKt.composableLambdaInstance(1023935146, false, PreviewToolbarLambda.INSTANCE);
        lambda4 = lambdaInstance4;
    }

    /**
     * getLambda1, getLambda2 and getLambda3 return the IconLambda, PortraitLabelLambda and
     * LandscapeLabelLambda wrappers in that order. The fields are only assigned during class
     * initialization.
     */
    public final ComposableContentLambda getLambda1() {
        return lambda1;
    }

    public final ComposableContentLambda getLambda2() {
        return lambda2;
    }

    public final ComposableContentLambda getLambda3() {
        return lambda3;
    }
}
