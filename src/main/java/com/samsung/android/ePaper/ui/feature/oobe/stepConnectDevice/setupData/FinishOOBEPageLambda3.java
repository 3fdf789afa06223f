/*
 * Composable that shows the finishPageMessage resource string through TextKt.c. Its style is built
 * from a value read from MaterialTheme.
 */
package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData;

import H6.p_2;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;

import app.resources.ResourceIds;

import velocity.w_2;

final class FinishOOBEPageLambda3 implements p_2 {
    public static final FinishOOBEPageLambda3 INSTANCE = new FinishOOBEPageLambda3();

    @Override
    public Object invoke(Object p1, Object p2) {
        // Unboxes the Number argument to an int and delegates to the typed invoke below.
        invoke((Composer) p1, ((Number) p2).intValue());
        return Unit.a;
    }

    public final void invoke(Composer composer, int i) {
        // If the low two bits of i equal 2 and composer.t() holds, composer.A() runs and nothing
        // is drawn.
        if ((i & 3) == 2 && composer.t()) {
            composer.A();
            return;
        }
        if (ComposerKt.H()) {
            ComposerKt.Q(-522193751, i, -1, "com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.ComposableSingletons$FinishOOBEPageKt.lambda-3.<anonymous> (FinishOOBEPage.kt:117)");
        }
        // The text is o0.g_2.a applied to ResourceIds.finishPageMessage. The style is TextStyle.c
        // applied to a MaterialTheme value, with w_2.f(17) as its third argument. Every other
        // optional argument is passed as null, zero or false.
        TextKt.c(o0.g_2.a(ResourceIds.finishPageMessage, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyle.c(MaterialTheme.a.c(composer, MaterialTheme.b).c(), 0L, w_2.f(17), null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777213, null), composer, 0, 0, 65534);
        if (ComposerKt.H()) {
            ComposerKt.P();
        }
    }
}
