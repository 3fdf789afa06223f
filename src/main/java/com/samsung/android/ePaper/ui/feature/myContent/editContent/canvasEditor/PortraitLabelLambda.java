/*
 * Stateless composable body that passes the fixed string "Portrait" to d4_2.c.
 * TemplatesPageSingletons registers its INSTANCE under key 176976974, which matches the key this
 * body traces with.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor;

import functions.ComposableContentLambda;

import androidx.compose.material3.d4_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

final class PortraitLabelLambda implements ComposableContentLambda {
    public static final PortraitLabelLambda INSTANCE = new PortraitLabelLambda();

    public final void render(Composer composer, int i) {
        // Example: i = 2 gives i & 3 == 2, so drawing depends on composer.t() returning false. i =
        // 1 gives 1, so the body always draws.
        if ((i & 3) != 2 || !composer.t()) {
            if (ComposerKt.H()) {
                ComposerKt.traceEventStart(176976974, i, -1, "com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.ComposableSingletons$TemplatesPageKt.lambda-2.<anonymous> (TemplatesPage.kt:142)");
            }
            d4_2.c("Portrait", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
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
        // Unboxes the int from any Number and returns Unit.INSTANCE. Arguments of other types
        // throw ClassCastException.
        render((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
