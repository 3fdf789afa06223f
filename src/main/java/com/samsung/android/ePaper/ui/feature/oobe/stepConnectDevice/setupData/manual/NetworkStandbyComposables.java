/*
 * Holds shared composable-lambda wrappers for the network standby screen. Each static field wraps
 * one NetworkStandbyLambda singleton through composableLambdaInstance. The wrapper is built once
 * when the class loads and is reused on every composition.
 */
package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.manual;

import functions.ComposableContentLambda;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class NetworkStandbyComposables {
    public static final NetworkStandbyComposables Instance = new NetworkStandbyComposables();
    /**
     * Each wrapper's integer key equals the key its lambda passes to traceEventStart, for example
     * 79240242 for NetworkStandbyLambda1.
     */
    private static ComposableContentLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(79240242, false, NetworkStandbyLambda1.Instance);
    private static ComposableContentLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(1093470894, false, NetworkStandbyLambda2.Instance);
    private static ComposableContentLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(-2137342518, false, NetworkStandbyLambda3.Instance);

    public final ComposableContentLambda getLambda1() {
        return lambda1;
    }

    public final ComposableContentLambda getLambda2() {
        return lambda2;
    }
}
