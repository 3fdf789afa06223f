/*
 * Renders the resetAllActionLabel string as text in the theme's accent colour with
 * TextOverflow.a.b() set. ResetAllWarningDialogSingletons exposes it as lambda2 under key
 * 1908264086. Content follows the same skip check and ComposerKt.Q/ComposerKt.P pairing as the
 * other reset dialog lambdas.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceSettings.component;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.style.TextOverflow;

import app.resources.ResourceIds;
import theme.AppTheme;

import kotlin.Unit;

import res.StringResolver;

final class ResetAllWarningDialogLambda2 implements functions.ComposableContentLambda {
    public static final ResetAllWarningDialogLambda2 INSTANCE = new ResetAllWarningDialogLambda2();

    ResetAllWarningDialogLambda2() {
    }

    public final void Content(Composer composer, int i10) {
        // Skip when the composer reports nothing changed
        if ((i10 & 3) != 2 || !composer.t()) {
            if (ComposerKt.H()) {
                ComposerKt.Q(1908264086, i10, -1, "com.samsung.android.ePaper.ui.feature.device.deviceSettings.component.ComposableSingletons$ResetAllWarningDialogKt.lambda-2.<anonymous> (ResetAllWarningDialog.kt:32)");
            }
            // The colour comes from AppTheme.current.colors on each run.
            // ResetAllWarningDialogLambda3 passes 0L in that position and ends with 120830 instead
            // of 120826. The call shape matches EmptyStorageWarningDialogLambda2.
            TextKt.c(StringResolver.resolve(ResourceIds.resetAllActionLabel, composer, 0), null, AppTheme.current.colors(composer, AppTheme.index).accentColor(), 0L, null, null, null, 0L, null, null, 0L, TextOverflow.a.b(), false, 1, 0, null, null, composer, 0, 3120, 120826);
            if (ComposerKt.H()) {
                ComposerKt.P();
                return;
            }
            return;
        }
        // Reached only when i10 & 3 equals 2 and composer.t() is true. For example, i10 = 2 with
        // composer.t() true skips the text.
        composer.A();
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // The cast throws ClassCastException for a non-Number changed value.
        Content((Composer) composer, ((Number) changed).intValue());
        return Unit.a;
    }
}
