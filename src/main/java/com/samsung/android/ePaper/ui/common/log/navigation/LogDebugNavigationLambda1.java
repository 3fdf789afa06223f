/*
 * Composable body for the log debug navigation that passes the string "Debug log" to d4_2.c along
 * with the composer. It skips when inputs are unchanged and traces under key 679089041.
 * LogDebugNavigationSingletons wraps INSTANCE under that same key.
 */
package com.samsung.android.ePaper.ui.common.log.navigation;

import androidx.compose.material3.d4_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class LogDebugNavigationLambda1 implements Function2 {
    public static final LogDebugNavigationLambda1 INSTANCE = new LogDebugNavigationLambda1();

    public void renderContent(Composer composer, int changed) {
        // For example, changed 2 with a skipping composer skips to the group end, while a low-bit
        // value such as 0 or 1 renders.
        if (((changed & 3) == 2 ) && (composer.getSkipping())) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(679089041, changed, -1, "com.samsung.android.ePaper.ui.common.log.navigation.ComposableSingletons$LogDebugNavigationKt.lambda-1.<anonymous> (LogDebugNavigation.kt:81)");
            }

            d4_2.c("Debug log", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Casts the untyped arguments; the second must be a Number carrying the change flags.
        this.renderContent((Composer)composer, ((Number)changed).intValue());
        return Unit.INSTANCE;
    }

    LogDebugNavigationLambda1() {}
}
