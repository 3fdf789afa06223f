/*
 * Composable that calls SerialNumOOBEPage with null for its three leading arguments and the ints 0
 * and 7 after the composer.
 */
package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData;

import H6.p_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

final class SetSerialNumberPageLambda4 implements p_2 {
    public static final SetSerialNumberPageLambda4 INSTANCE = new SetSerialNumberPageLambda4();

    @Override
    public Object invoke(Object p1, Object p2) {
        // Unboxes the Number argument to an int and delegates to the typed invoke.
        invoke((Composer) p1, ((Number) p2).intValue());
        return Unit.a;
    }

    public final void invoke(Composer composer, int i) {
        // The page call is skipped when the low two bits of i equal 2 and composer.t() holds.
        if ((i & 3) == 2 && composer.t()) {
            composer.A();
            return;
        }
        if (ComposerKt.H()) {
            ComposerKt.Q(2067690605, i, -1, "com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.ComposableSingletons$SetSerialNumberPageKt.lambda-4.<anonymous> (SetSerialNumberPage.kt:225)");
        }
        // The Q call above uses the key 2067690605, which matches lambda4's key in
        // SetSerialNumberPageComposableSingletons.
        SetSerialNumberPageKt.SerialNumOOBEPage(null, null, null, composer, 0, 7);
        if (ComposerKt.H()) {
            ComposerKt.P();
        }
    }
}
