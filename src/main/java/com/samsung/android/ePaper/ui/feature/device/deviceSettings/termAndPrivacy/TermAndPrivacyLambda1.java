/*
 * Draws the terms-and-privacy text. The two-argument invoke casts its arguments and forwards them
 * to the typed invoke, which either renders TextKt.c with the ResourceIds.termAndPrivacyText
 * string or calls composer.A().
 */
package com.samsung.android.ePaper.ui.feature.device.deviceSettings.termAndPrivacy;

import H6.p_2;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import o0.g_2;

import app.resources.ResourceIds;

final class TermAndPrivacyLambda1 implements p_2 {
    public static final TermAndPrivacyLambda1 INSTANCE = new TermAndPrivacyLambda1();

    TermAndPrivacyLambda1() {
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // Takes the else branch only when the low two bits of i equal 2 and composer.t() returns
        // true. For example, i = 2 with t() true leads to composer.A().
        if ((i & 3) != 2 || !composer.t()) {
            if (ComposerKt.H()) {
                ComposerKt.Q(1299013007, i, -1, "com.samsung.android.ePaper.ui.feature.device.deviceSettings.termAndPrivacy.ComposableSingletons$TermAndPrivacyPageKt.lambda-1.<anonymous> (TermAndPrivacyPage.kt:35)");
            }
            // 131070 has bits 1 through 16 set, one for each argument here passed as null, 0 or
            // false.
            TextKt.c(g_2.a(ResourceIds.termAndPrivacyText, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            if (ComposerKt.H()) {
                ComposerKt.P();
                return;
            }
            return;
        }
        composer.A();
    }
}
