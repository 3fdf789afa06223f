/*
 * Composable that shows the setSerialNumberLabel resource string through TextKt.c. It passes no
 * style, unlike the text in FinishOOBEPageLambda3.
 */
package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData;

import H6.p_2;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import app.resources.ResourceIds;

final class SetSerialNumberPageLambda3 implements p_2 {
    public static final SetSerialNumberPageLambda3 INSTANCE = new SetSerialNumberPageLambda3();

    @Override
    public Object invoke(Object p1, Object p2) {
        // Casts and unboxes the untyped arguments, then runs the typed invoke.
        invoke((Composer) p1, ((Number) p2).intValue());
        return Unit.a;
    }

    public final void invoke(Composer composer, int i) {
        // When i's low two bits equal 2 and composer.t() is true, composer.A() runs and the label
        // is skipped.
        if ((i & 3) == 2 && composer.t()) {
            composer.A();
            return;
        }
        if (ComposerKt.H()) {
            ComposerKt.Q(499417866, i, -1, "com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.ComposableSingletons$SetSerialNumberPageKt.lambda-3.<anonymous> (SetSerialNumberPage.kt:126)");
        }
        // The label is o0.g_2.a with ResourceIds.setSerialNumberLabel. Every optional argument,
        // including the style, is null, zero or false, and 131070 is the last int.
        TextKt.c(o0.g_2.a(ResourceIds.setSerialNumberLabel, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        if (ComposerKt.H()) {
            ComposerKt.P();
        }
    }
}
