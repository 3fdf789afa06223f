/*
 * Composable body that calls EPaperAppKt.EPaperApp. It skips when nothing changed and traces under
 * key -1045057799, the key MainActivitySingletons uses for lambda1. MainActivityLambda2 places
 * this body inside EPaperTheme.
 */
package com.samsung.android.ePaper.ui.common;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.samsung.android.ePaper.ui.EPaperAppKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class MainActivityLambda1 implements Function2 {
    public static final MainActivityLambda1 INSTANCE = new MainActivityLambda1();

    public void renderContent(Composer composer, int changed) {
        // For example, changed 2 with a skipping composer jumps to the group end, while changed 3
        // fails the mask test and renders.
        if (((changed & 3) == 2) && (composer.getSkipping())) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1045057799, changed, -1, "com.samsung.android.ePaper.ui.common.ComposableSingletons$MainActivityKt.lambda-1.<anonymous> (MainActivity.kt:69)");
            }

            EPaperAppKt.EPaperApp(null, composer, 0, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    MainActivityLambda1() {}

    @Override
    public Object invoke(Object composer, Object changed) {
        this.renderContent((Composer)composer, ((Number)changed).intValue());
        return Unit.INSTANCE;
    }
}
