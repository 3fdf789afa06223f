/*
 * Composable body for the delete dialog's message. It resolves ResourceIds.deleteContentText and
 * draws it with TextKt.c in the theme's content color. invoke adapts the untyped two-argument call
 * to Content.
 */
package com.samsung.android.ePaper.ui.feature.myContent.contentDetail.uiComponent;

import functions.ComposableContentLambda;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.style.TextOverflow;

import app.resources.ResourceIds;

import theme.AppTheme;

import kotlin.Unit;

import strings.StringResolver;

final class DeleteContentTextComposable implements ComposableContentLambda {
    public static final DeleteContentTextComposable INSTANCE = new DeleteContentTextComposable();

    DeleteContentTextComposable() {
    }

    public final void Content(Composer composer, int i10) {
        // Runs the body unless i10 & 3 equals 2 and composer.t() returns true; in that case only
        // composer.A() is called.
        if ((i10 & 3) != 2 || !composer.t()) {
            if (ComposerKt.H()) {
                ComposerKt.Q(-1267885753, i10, -1, "com.samsung.android.ePaper.ui.feature.myContent.contentDetail.uiComponent.ComposableSingletons$DeleteContentDialogKt.lambda-1.<anonymous> (DeleteContentDialog.kt:31)");
            }
            // The color comes from AppTheme at CONTENT_INDEX and is read through the composer each
            // time the body runs.
            TextKt.c(StringResolver.resolve(ResourceIds.deleteContentText, composer, 0), null, AppTheme.INSTANCE.getColors(composer, AppTheme.CONTENT_INDEX).getContentColor(), 0L, null, null, null, 0L, null, null, 0L, TextOverflow.Companion.b(), false, 1, 0, null, null, composer, 0, 3120, 120826);
            if (ComposerKt.H()) {
                ComposerKt.P();
                return;
            }
            return;
        }
        composer.A();
    }

    @Override // functions.ComposableContentLambda
    public Object invoke(Object composer, Object changed) {
        // A changed value that is not a Number throws ClassCastException.
        Content((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
