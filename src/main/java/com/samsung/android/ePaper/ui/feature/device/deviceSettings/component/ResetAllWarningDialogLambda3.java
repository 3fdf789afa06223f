/*
 * Renders the shared commonActionLabel string as text with TextOverflow.a.b() and the value 1 set,
 * but no explicit colour. ResetAllWarningDialogSingletons exposes it as lambda3 under key
 * -87038636. Content runs only when the skip check on i10 and composer.t() allows it.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceSettings.component;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.style.TextOverflow;

import app.resources.ResourceIds;

import kotlin.Unit;

import res.StringResolver;

final class ResetAllWarningDialogLambda3 implements functions.ComposableContentLambda {
    public static final ResetAllWarningDialogLambda3 INSTANCE = new ResetAllWarningDialogLambda3();

    ResetAllWarningDialogLambda3() {
    }

    public final void Content(Composer composer, int i10) {
        // Skip when the composer reports nothing changed
        if ((i10 & 3) != 2 || !composer.t()) {
            if (ComposerKt.H()) {
                ComposerKt.Q(-87038636, i10, -1, "com.samsung.android.ePaper.ui.feature.device.deviceSettings.component.ComposableSingletons$ResetAllWarningDialogKt.lambda-3.<anonymous> (ResetAllWarningDialog.kt:47)");
            }
            // Identical to the call in EmptyStorageWarningDialogLambda3, so both dialogs show the
            // same commonActionLabel text in the same way.
            TextKt.c(StringResolver.resolve(ResourceIds.commonActionLabel, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, TextOverflow.a.b(), false, 1, 0, null, null, composer, 0, 3120, 120830);
            if (ComposerKt.H()) {
                ComposerKt.P();
                return;
            }
            return;
        }
        // Reached only when i10 & 3 equals 2 and composer.t() is true. For example, i10 = 3 (3 & 3
        // = 3) always draws.
        composer.A();
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // A changed value that is not a Number throws ClassCastException here.
        Content((Composer) composer, ((Number) changed).intValue());
        return Unit.a;
    }
}
