/*
 * Static holder that wraps each FinishOOBEPageLambda instance with ComposableLambdaKt.b under a
 * fixed int key.
 */
package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData;

import H6.p_2;

import androidx.compose.runtime.internal.ComposableLambdaKt;

// Cached composable lambdas used by FinishOOBEPage.
public final class FinishOOBEPageComposableSingletons {

    /**
     * Getters are instance methods, so callers reach the static lambdas through this INSTANCE.
     */
    public static final FinishOOBEPageComposableSingletons INSTANCE = new FinishOOBEPageComposableSingletons();

    /**
     * The key passed here matches the one each lambda passes to ComposerKt.Q. Static fields
     * initialise in order when the class loads, before any getter can run.
     */
    private static p_2 lambda1 = ComposableLambdaKt.b(-835469862, false, FinishOOBEPageLambda1.INSTANCE);

    private static p_2 lambda2 = ComposableLambdaKt.b(1502095070, false, FinishOOBEPageLambda2.INSTANCE);

    private static p_2 lambda3 = ComposableLambdaKt.b(-522193751, false, FinishOOBEPageLambda3.INSTANCE);

    private static p_2 lambda4 = ComposableLambdaKt.b(-423002801, false, FinishOOBEPageLambda4.INSTANCE);

    /**
     * Returned by FinishOOBEPageLambda2 as the content of its top app bar.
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
