/*
 * Composable body that draws nothing; FinishOOBEPageLambda2 passes it to OneUiTopAppBar through
 * getLambda1.
 */
package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData;

import H6.p_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

final class FinishOOBEPageLambda1 implements p_2 {
    public static final FinishOOBEPageLambda1 INSTANCE = new FinishOOBEPageLambda1();

    @Override
    public Object invoke(Object p1, Object p2) {
        // Unboxes the Number argument to an int and forwards both arguments to the typed invoke.
        invoke((Composer) p1, ((Number) p2).intValue());
        return Unit.a;
    }

    public final void invoke(Composer composer, int i) {
        // Example: i = 6 gives 6 & 3 = 2, so composer.t() decides whether composer.A() runs and
        // the body is skipped; i = 1 gives 1, and the body always runs.
        if ((i & 3) == 2 && composer.t()) {
            composer.A();
            return;
        }
        // The same ComposerKt.H() test wraps the Q call with key -835469862 and the closing P
        // call.
        if (ComposerKt.H()) {
            ComposerKt.Q(-835469862, i, -1, "com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.ComposableSingletons$FinishOOBEPageKt.lambda-1.<anonymous> (FinishOOBEPage.kt:59)");
        }
        if (ComposerKt.H()) {
            ComposerKt.P();
        }
    }
}
