/*
 * Composable that renders OneUiTopAppBar, passing the singletons' lambda1 as its third argument.
 * lambda1's body draws nothing.
 */
package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData;

import H6.p_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.appbar.OneUiTopAppBarKt;

import kotlin.Unit;

final class FinishOOBEPageLambda2 implements p_2 {
    public static final FinishOOBEPageLambda2 INSTANCE = new FinishOOBEPageLambda2();

    @Override
    public Object invoke(Object p1, Object p2) {
        // Unboxes the int from the untyped call, forwards to the typed invoke, and returns Unit.a.
        invoke((Composer) p1, ((Number) p2).intValue());
        return Unit.a;
    }

    public final void invoke(Composer composer, int i) {
        // Same early exit as the other lambdas: low two bits equal to 2 and composer.t() true skip
        // all the work.
        if ((i & 3) == 2 && composer.t()) {
            composer.A();
            return;
        }
        if (ComposerKt.H()) {
            ComposerKt.Q(1502095070, i, -1, "com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.ComposableSingletons$FinishOOBEPageKt.lambda-2.<anonymous> (FinishOOBEPage.kt:59)");
        }
        // The getter is read on every call but always returns the same static wrapper, created
        // when the singletons class was initialised.
        OneUiTopAppBarKt.OneUiTopAppBar(null, null, FinishOOBEPageComposableSingletons.INSTANCE.getLambda1(), null, null, composer, 384, 27);
        if (ComposerKt.H()) {
            ComposerKt.P();
        }
    }
}
