/*
 * Stateless composable body that shows the text resolved from ResourceIds.templatesPageText.
 * TemplatesPageSingletons wraps its INSTANCE under key -75025875, the same key this body traces
 * with.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor;

import functions.ComposableContentLambda;

import androidx.compose.material3.d4_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.resources.ResourceIds;

import kotlin.Unit;

import strings.StringResolver;

final class IconLambda implements ComposableContentLambda {
    public static final IconLambda INSTANCE = new IconLambda();

    public final void render(Composer composer, int i) {
        // Skip rendering when the composer reports nothing changed.
        if ((i & 3) != 2 || !composer.t()) {
            // Reached when i & 3 is not 2 (for example i = 0 or 3), or when i & 3 is 2 and
            // composer.t() returns false.
            if (ComposerKt.H()) {
                ComposerKt.traceEventStart(-75025875, i, -1, "com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.ComposableSingletons$TemplatesPageKt.lambda-1.<anonymous> (TemplatesPage.kt:90)");
            }
            // The string is resolved through the composer on each run and passed first to d4_2.c,
            // and every other argument is a fixed constant.
            d4_2.c(StringResolver.resolve(ResourceIds.templatesPageText, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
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
        // Throws ClassCastException unless obj is a Composer and obj2 is a Number. Always returns
        // Unit.INSTANCE.
        render((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
