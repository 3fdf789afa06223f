/*
 * Composable body that passes lambda1 from MainActivitySingletons into EPaperTheme, forming the
 * outer layer of the theme-then-app nesting. It is registered as lambda2 under key -873834556,
 * which matches its trace key.
 */
package com.samsung.android.ePaper.ui.common;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ui.theme.EPaperThemeKt;

final class MainActivityLambda2 implements Function2 {
    public static final MainActivityLambda2 INSTANCE = new MainActivityLambda2();

    public void renderContent(Composer composer, int changed) {
        // Only the low two bits of changed are tested, so changed 6 (low bits 2) can also skip.
        if (((changed & 3) == 2) && (composer.getSkipping())) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-873834556, changed, -1, "com.samsung.android.ePaper.ui.common.ComposableSingletons$MainActivityKt.lambda-2.<anonymous> (MainActivity.kt:68)");
            }

            // Reads lambda1 through the singleton at render time, after MainActivitySingletons has
            // built both lambdas in its static initialization.
            EPaperThemeKt.EPaperTheme(false, false, MainActivitySingletons.INSTANCE.getLambda1(), composer, 384, 3);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    MainActivityLambda2() {}

    @Override
    public Object invoke(Object composer, Object changed) {
        this.renderContent((Composer)composer, ((Number)changed).intValue());
        return Unit.INSTANCE;
    }
}
