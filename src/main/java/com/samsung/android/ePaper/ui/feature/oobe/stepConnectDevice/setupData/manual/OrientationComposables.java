/*
 * Holds shared composable-lambda wrappers for the orientation screen, one per OrientationLambda
 * singleton. Each is built once at class load and returned unchanged by its getter, so every
 * composition sees the same instance.
 */
package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.manual;

import functions.ComposableContentLambda;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class OrientationComposables {
    public static final OrientationComposables Instance = new OrientationComposables();
    /**
     * The key here equals the one OrientationLambda1 passes to traceEventStart.
     */
    private static ComposableContentLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(1172835486, false, OrientationLambda1.Instance);
    private static ComposableContentLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(890915866, false, OrientationLambda2.Instance);
    private static ComposableContentLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(-1915093233, false, OrientationLambda3.Instance);

    public final ComposableContentLambda getLambda1() {
        return lambda1;
    }

    public final ComposableContentLambda getLambda2() {
        return lambda2;
    }
}
