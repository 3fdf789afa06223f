/*
 * Keeps one ComposableLambdaKt.b wrapper for each of the five ContentPlayerPage lambda classes.
 * All are built once during class initialization and shared by every render. Getters expose the
 * first four; the app bar lambda reads getLambda1 to get its title slot.
 */
package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.manual;

import H6.p_2;

import androidx.compose.runtime.internal.ComposableLambdaKt;

// Cached composable lambdas of the content player page.
public final class ContentPlayerPageSingletons {
    public static final ContentPlayerPageSingletons INSTANCE;
    /**
     * Static initializers run in textual order, so all five wrappers exist before the static block
     * assigns INSTANCE. Each key equals the key its lambda passes to ComposerKt.Q.
     */
    private static p_2 lambda1 = ComposableLambdaKt.b(-550067546, false, ContentPlayerPageLambda1.INSTANCE);
    private static p_2 lambda2 = ComposableLambdaKt.b(-611581918, false, ContentPlayerPageLambda2.INSTANCE);
    private static p_2 lambda3 = ComposableLambdaKt.b(-666533553, false, ContentPlayerPageLambda3.INSTANCE);
    private static p_2 lambda4 = ComposableLambdaKt.b(1905587595, false, ContentPlayerPageLambda4.INSTANCE);
    private static p_2 lambda5 = ComposableLambdaKt.b(-1036754300, false, ContentPlayerPageLambda5.INSTANCE);

    static {
        ContentPlayerPageSingletons contentPlayerPageSingletons = new ContentPlayerPageSingletons();
        INSTANCE = contentPlayerPageSingletons;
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

    public final p_2 getLambda4() {
        return lambda4;
    }
}
