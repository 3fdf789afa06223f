/*
 * Composable body that shows the delete dialog's button label. It resolves
 * ResourceIds.deleteContentButtonText and passes the string to TextKt.c. invoke lets it run as a
 * two-argument lambda.
 */
package com.samsung.android.ePaper.ui.feature.myContent.contentDetail.uiComponent;

import functions.ComposableContentLambda;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.style.TextOverflow;

import app.resources.ResourceIds;

import kotlin.Unit;

import strings.StringResolver;

final class DeleteContentButtonComposable implements ComposableContentLambda {
    public static final DeleteContentButtonComposable INSTANCE = new DeleteContentButtonComposable();

    DeleteContentButtonComposable() {
    }

    public final void Content(Composer composer, int i10) {
        // The body is skipped only when the low two bits of i10 equal 2 and composer.t() is true.
        // For example, i10 = 6 gives 2 and depends on t(), while i10 = 1 gives 1 and always runs.
        if ((i10 & 3) != 2 || !composer.t()) {
            if (ComposerKt.H()) {
                // Key 946497865 matches the one DeleteContentDialogComposables uses to wrap this
                // body.
                ComposerKt.Q(946497865, i10, -1, "com.samsung.android.ePaper.ui.feature.myContent.contentDetail.uiComponent.ComposableSingletons$DeleteContentDialogKt.lambda-2.<anonymous> (DeleteContentDialog.kt:46)");
            }
            TextKt.c(StringResolver.resolve(ResourceIds.deleteContentButtonText, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, TextOverflow.Companion.b(), false, 1, 0, null, null, composer, 0, 3120, 120830);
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
        // Unboxes changed, which must be a Number, then returns Unit.
        Content((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
