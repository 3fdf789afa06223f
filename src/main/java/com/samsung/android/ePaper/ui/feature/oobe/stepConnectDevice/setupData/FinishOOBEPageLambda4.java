/*
 * Composable that calls FinishOOBEPage with null for both leading arguments and the ints 0 and 3
 * after the composer.
 */
package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData;

import H6.p_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

final class FinishOOBEPageLambda4 implements p_2 {
    public static final FinishOOBEPageLambda4 INSTANCE = new FinishOOBEPageLambda4();

    @Override
    public Object invoke(Object p1, Object p2) {
        // Casts the first argument to Composer, unboxes the second to an int, and returns Unit.a
        // after the typed call.
        invoke((Composer) p1, ((Number) p2).intValue());
        return Unit.a;
    }

    public final void invoke(Composer composer, int i) {
        // Skips the page call when the low two bits of i equal 2 and composer.t() is true.
        if ((i & 3) == 2 && composer.t()) {
            composer.A();
            return;
        }
        if (ComposerKt.H()) {
            ComposerKt.Q(-423002801, i, -1, "com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.ComposableSingletons$FinishOOBEPageKt.lambda-4.<anonymous> (FinishOOBEPage.kt:172)");
        }
        // The key -423002801 in the Q call above matches the key the singletons class registers
        // this lambda under.
        FinishOOBEPageKt.FinishOOBEPage(null, null, composer, 0, 3);
        if (ComposerKt.H()) {
            ComposerKt.P();
        }
    }
}
