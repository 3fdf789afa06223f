/*
 * Static holder that wraps each SetSerialNumberPageLambda instance with ComposableLambdaKt.b, each
 * under its own fixed int key.
 */
package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData;

import H6.p_2;

import androidx.compose.runtime.internal.ComposableLambdaKt;

// Cached composable lambdas used by SetSerialNumberPage.
public final class SetSerialNumberPageComposableSingletons {

    /**
     * The getters are instance methods, so callers read the static wrappers through this INSTANCE.
     */
    public static final SetSerialNumberPageComposableSingletons INSTANCE = new SetSerialNumberPageComposableSingletons();

    /**
     * Each key here equals the one its lambda passes to ComposerKt.Q. The fields are set in order
     * when the class loads.
     */
    private static p_2 lambda1 = ComposableLambdaKt.b(-320625135, false, SetSerialNumberPageLambda1.INSTANCE);

    private static p_2 lambda2 = ComposableLambdaKt.b(-470198763, false, SetSerialNumberPageLambda2.INSTANCE);

    private static p_2 lambda3 = ComposableLambdaKt.b(499417866, false, SetSerialNumberPageLambda3.INSTANCE);

    private static p_2 lambda4 = ComposableLambdaKt.b(2067690605, false, SetSerialNumberPageLambda4.INSTANCE);

    /**
     * SetSerialNumberPageLambda2 reads this getter to fill its top app bar.
     */
    public final p_2 getLambda1() {
        return lambda1;
    }

    public final p_2 getLambda2() {
        return lambda2;
    }

    public final p_2 getLambda3() {
        return lambda3;
    }
}
