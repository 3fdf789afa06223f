/*
 * Creates one ComposableLambdaKt.b wrapper for each of the four DeviceSleepTimePage lambda
 * classes, once at class initialization. Getters exist for the first three. The app bar lambda
 * reads getLambda1 to get its title.
 */
package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.manual;

import H6.p_2;

import androidx.compose.runtime.internal.ComposableLambdaKt;

// Cached composable lambdas of the device sleep time page.
public final class DeviceSleepTimePageSingletons {
    public static final DeviceSleepTimePageSingletons INSTANCE;
    /**
     * Field initializers run before the static block, so every wrapper is set before INSTANCE.
     * Each key matches the one its lambda passes to ComposerKt.Q.
     */
    private static p_2 lambda1 = ComposableLambdaKt.b(-1478637954, false, DeviceSleepTimePageLambda1.INSTANCE);
    private static p_2 lambda2 = ComposableLambdaKt.b(-1760557574, false, DeviceSleepTimePageLambda2.INSTANCE);
    private static p_2 lambda3 = ComposableLambdaKt.b(-1415894873, false, DeviceSleepTimePageLambda3.INSTANCE);
    private static p_2 lambda4 = ComposableLambdaKt.b(1525955100, false, DeviceSleepTimePageLambda4.INSTANCE);

    static {
        DeviceSleepTimePageSingletons singletons = new DeviceSleepTimePageSingletons();
        INSTANCE = singletons;
    }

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
