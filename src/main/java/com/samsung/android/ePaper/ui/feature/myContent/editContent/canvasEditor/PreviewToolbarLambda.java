/*
 * Stateless composable body that renders TemplatesPageKt.TemplatesPage with all five leading
 * arguments null, passing the composer through. TemplatesPageSingletons registers it under key
 * 1023935146.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor;

import functions.ComposableContentLambda;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

final class PreviewToolbarLambda implements ComposableContentLambda {
    public static final PreviewToolbarLambda INSTANCE = new PreviewToolbarLambda();

    public final void render(Composer composer, int i) {
        // Draws when i & 3 differs from 2 (i = 0, for example), or when i & 3 is 2 and
        // composer.t() is false. Otherwise composer.A() runs.
        if ((i & 3) != 2 || !composer.t()) {
            if (ComposerKt.H()) {
                ComposerKt.traceEventStart(1023935146, i, -1, "com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.ComposableSingletons$TemplatesPageKt.lambda-4.<anonymous> (TemplatesPage.kt:231)");
            }
            // All arguments left to their defaults (mask 31).
            TemplatesPageKt.TemplatesPage(null, null, null, null, null, composer, 0, 31);
            if (ComposerKt.H()) {
                ComposerKt.P();
                return;
            }
            return;
        }
        composer.A();
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Casts obj to Composer and obj2 to Number, unboxes the int, and always returns
        // Unit.INSTANCE.
        render((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
