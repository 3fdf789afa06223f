/*
 * Composable that draws a HeaderText from the setSerialNumberTitle resource string;
 * SetSerialNumberPageLambda2 places it in a top app bar.
 */
package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData;

import H6.p_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import components.HeaderText;

import kotlin.Unit;

import app.resources.ResourceIds;

final class SetSerialNumberPageLambda1 implements p_2 {
    public static final SetSerialNumberPageLambda1 INSTANCE = new SetSerialNumberPageLambda1();

    @Override
    public Object invoke(Object p1, Object p2) {
        // Unboxes the Number argument to an int and forwards both arguments to the typed invoke.
        invoke((Composer) p1, ((Number) p2).intValue());
        return Unit.a;
    }

    public final void invoke(Composer composer, int i) {
        // Example: i = 2 gives 2 & 3 = 2, and composer.t() then decides the early exit; i = 0
        // always draws the header.
        if ((i & 3) == 2 && composer.t()) {
            composer.A();
            return;
        }
        if (ComposerKt.H()) {
            ComposerKt.Q(-320625135, i, -1, "com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.ComposableSingletons$SetSerialNumberPageKt.lambda-1.<anonymous> (SetSerialNumberPage.kt:66)");
        }
        // The string comes from o0.g_2.a with ResourceIds.setSerialNumberTitle, and is handed to
        // HeaderText.show with two zero ints.
        HeaderText.show(o0.g_2.a(ResourceIds.setSerialNumberTitle, composer, 0), composer, 0, 0);
        if (ComposerKt.H()) {
            ComposerKt.P();
        }
    }
}
