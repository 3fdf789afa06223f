/*
 * Holds five shared composable-lambda wrappers for the PIN setup screen, each wrapping one
 * PinOobeLambda singleton. They are created once when the class loads, and the getters return
 * those same instances, which is how PinOobeLambda2 obtains its title wrapper.
 */
package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.manual;

import functions.ComposableContentLambda;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class PinOobeComposables {
    public static final PinOobeComposables Instance = new PinOobeComposables();
    /**
     * Each key matches the one the wrapped lambda passes to traceEventStart, for example
     * -699655103 for PinOobeLambda1 and -817816092 for PinOobeLambda5.
     */
    private static ComposableContentLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-699655103, false, PinOobeLambda1.Instance);
    private static ComposableContentLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(1770262597, false, PinOobeLambda2.Instance);
    private static ComposableContentLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(-685266574, false, PinOobeLambda3.Instance);
    private static ComposableContentLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(-1788566053, false, PinOobeLambda4.Instance);
    private static ComposableContentLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(-817816092, false, PinOobeLambda5.Instance);

    public final ComposableContentLambda getLambda1() {
        return lambda1;
    }

    public final ComposableContentLambda getLambda2() {
        return lambda2;
    }

    public final ComposableContentLambda getLambda3() {
        return lambda3;
    }

    public final ComposableContentLambda getLambda4() {
        return lambda4;
    }
}
