/*
 * Renders the emptyStorageActionLabel string as text coloured with the theme's accent colour and
 * with TextOverflow.a.b() set. EmptyStorageWarningDialogSingletons exposes it as lambda2 under key
 * 2046493134. Content follows the same skip check and ComposerKt.Q/ComposerKt.P pairing as the
 * other lambdas of this dialog.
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

final class EmptyStorageWarningDialogLambda2 implements functions.ComposableContentLambda {
    public static final EmptyStorageWarningDialogLambda2 INSTANCE = new EmptyStorageWarningDialogLambda2();

    EmptyStorageWarningDialogLambda2() {
    }

    public final void Content(Composer composer, int i10) {
        // Skip when the composer reports nothing changed
        if ((i10 & 3) != 2 || !composer.t()) {
            if (ComposerKt.H()) {
                ComposerKt.Q(2046493134, i10, -1, "com.samsung.android.ePaper.ui.feature.device.deviceSettings.component.ComposableSingletons$EmptyStorageWarningDialogKt.lambda-2.<anonymous> (EmptyStorageWarningDialog.kt:32)");
            }
            // The colour is looked up through AppTheme.current.colors on each run, so it follows
            // whatever theme the composer supplies. EmptyStorageWarningDialogLambda3 passes 0L in
            // the same position and a final argument of 120830 instead of 120826.
            TextKt.c(StringResolver.resolve(ResourceIds.emptyStorageActionLabel, composer, 0), null, AppTheme.current.colors(composer, AppTheme.index).accentColor(), 0L, null, null, null, 0L, null, null, 0L, TextOverflow.a.b(), false, 1, 0, null, null, composer, 0, 3120, 120826);
            if (ComposerKt.H()) {
                ComposerKt.P();
                return;
            }
            return;
        }
        // Reached only when i10 & 3 equals 2 and composer.t() is true. For example, i10 = 2 with
        // composer.t() true skips the text entirely.
        composer.A();
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // The cast to Number fails with ClassCastException for any other type.
        Content((Composer) composer, ((Number) changed).intValue());
        return Unit.a;
    }
}
