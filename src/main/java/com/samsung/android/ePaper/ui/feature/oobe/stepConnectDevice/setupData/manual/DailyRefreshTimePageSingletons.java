/*
 * Builds and keeps one ComposableLambdaKt.b wrapper for each of the three DailyRefreshTimePage
 * lambda classes. Only the first two have getters.
 */
package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.manual;

import H6.p_2;

import androidx.compose.runtime.internal.ComposableLambdaKt;

// Cached composable lambdas of the daily refresh time page.
public final class DailyRefreshTimePageSingletons {
    public static final DailyRefreshTimePageSingletons INSTANCE;
    /**
     * These run before the static block, so INSTANCE is assigned after every wrapper exists. Each
     * key equals the one its lambda traces with.
     */
    private static p_2 lambda1 = ComposableLambdaKt.b(-37597070, false, DailyRefreshTimePageLambda1.INSTANCE);
    private static p_2 lambda2 = ComposableLambdaKt.b(-379412242, false, DailyRefreshTimePageLambda2.INSTANCE);
    private static p_2 lambda3 = ComposableLambdaKt.b(-1129847478, false, DailyRefreshTimePageLambda3.INSTANCE);

    static {
        DailyRefreshTimePageSingletons singletons = new DailyRefreshTimePageSingletons();
        INSTANCE = singletons;
    }

    public final p_2 getLambda1() {
        return lambda1;
    }

    public final p_2 getLambda2() {
        return lambda2;
    }
}
