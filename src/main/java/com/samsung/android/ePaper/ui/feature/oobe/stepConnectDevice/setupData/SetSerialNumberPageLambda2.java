/*
 * Composable that renders OneUiTopAppBar, passing as its third argument the wrapper around
 * SetSerialNumberPageLambda1, so the title header sits inside the bar.
 */
package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData;

import H6.p_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.appbar.OneUiTopAppBarKt;

import kotlin.Unit;

final class SetSerialNumberPageLambda2 implements p_2 {
    public static final SetSerialNumberPageLambda2 INSTANCE = new SetSerialNumberPageLambda2();

    @Override
    public Object invoke(Object p1, Object p2) {
        // Unboxes the second argument to an int, delegates to the typed invoke, and returns
        // Unit.a.
        invoke((Composer) p1, ((Number) p2).intValue());
        return Unit.a;
    }

    public final void invoke(Composer composer, int i) {
        // Low two bits equal to 2 with composer.t() true call composer.A() and return before the
        // bar is built.
        if ((i & 3) == 2 && composer.t()) {
            composer.A();
            return;
        }
        if (ComposerKt.H()) {
            ComposerKt.Q(-470198763, i, -1, "com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.ComposableSingletons$SetSerialNumberPageKt.lambda-2.<anonymous> (SetSerialNumberPage.kt:66)");
        }
        // getLambda1 returns the same static wrapper on every call, so each recomposition receives
        // the identical object.
        OneUiTopAppBarKt.OneUiTopAppBar(null, null, SetSerialNumberPageComposableSingletons.INSTANCE.getLambda1(), null, null, composer, 384, 27);
        if (ComposerKt.H()) {
            ComposerKt.P();
        }
    }
}
