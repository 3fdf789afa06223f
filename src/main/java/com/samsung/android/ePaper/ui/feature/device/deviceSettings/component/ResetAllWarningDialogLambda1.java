/*
 * Renders one text element from ResourceIds.resetAllWarningLabel, resolved with the current
 * composer. ResetAllWarningDialogSingletons wraps it as lambda1 under key 2033840501. invoke casts
 * the two generic arguments and forwards them to Content, which draws the text unless the skip
 * check sends it to composer.A().
 */
package com.samsung.android.ePaper.ui.feature.device.deviceSettings.component;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.resources.ResourceIds;

import kotlin.Unit;

import res.StringResolver;

final class ResetAllWarningDialogLambda1 implements functions.ComposableContentLambda {
    public static final ResetAllWarningDialogLambda1 INSTANCE = new ResetAllWarningDialogLambda1();

    ResetAllWarningDialogLambda1() {
    }

    public final void Content(Composer composer, int i10) {
        // Skip when the composer reports nothing changed
        if ((i10 & 3) != 2 || !composer.t()) {
            // The key matches the one given to ComposableLambdaKt.b in
            // ResetAllWarningDialogSingletons. Both this call and ComposerKt.P() below depend on
            // ComposerKt.H(), so they always occur together.
            if (ComposerKt.H()) {
                ComposerKt.Q(2033840501, i10, -1, "com.samsung.android.ePaper.ui.feature.device.deviceSettings.component.ComposableSingletons$ResetAllWarningDialogKt.lambda-1.<anonymous> (ResetAllWarningDialog.kt:24)");
            }
            // Only the string and composer differ from default-filled positions. Colour and
            // overflow stay at 0L and 0, unlike lambdas 2 and 3 of this dialog.
            TextKt.c(StringResolver.resolve(ResourceIds.resetAllWarningLabel, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            if (ComposerKt.H()) {
                ComposerKt.P();
                return;
            }
            return;
        }
        // Reached only when i10 & 3 equals 2 and composer.t() is true. For example, i10 = 6 (6 & 3
        // = 2) may land here, while i10 = 1 never does.
        composer.A();
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // A changed value that is not a Number throws ClassCastException here.
        Content((Composer) composer, ((Number) changed).intValue());
        return Unit.a;
    }
}
