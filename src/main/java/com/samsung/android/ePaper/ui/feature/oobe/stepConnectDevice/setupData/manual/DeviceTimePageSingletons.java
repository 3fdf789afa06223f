/*
 * Builds one ComposableLambdaKt.b wrapper for each of the three DeviceTimePage lambda classes when
 * the class initializes. Only the first two are exposed by getters.
 */
package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.manual;

import H6.p_2;

import androidx.compose.runtime.internal.ComposableLambdaKt;

// Cached composable lambdas of the device time page.
public final class DeviceTimePageSingletons {
    public static final DeviceTimePageSingletons INSTANCE;
    /**
     * Initialized in textual order before the static block assigns INSTANCE. Each key equals the
     * one its lambda passes to ComposerKt.Q.
     */
    private static p_2 lambda1 = ComposableLambdaKt.b(490312754, false, DeviceTimePageLambda1.INSTANCE);
    private static p_2 lambda2 = ComposableLambdaKt.b(-430850386, false, DeviceTimePageLambda2.INSTANCE);
    private static p_2 lambda3 = ComposableLambdaKt.b(1423066442, false, DeviceTimePageLambda3.INSTANCE);

    static {
        DeviceTimePageSingletons singletons = new DeviceTimePageSingletons();
        INSTANCE = singletons;
    }

    public final p_2 getLambda1() {
        return lambda1;
    }

    public final p_2 getLambda2() {
        return lambda2;
    }
}
