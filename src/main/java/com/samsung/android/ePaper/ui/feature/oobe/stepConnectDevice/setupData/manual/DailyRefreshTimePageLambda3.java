/*
 * Renders DailyRefreshTimePage with null for both leading arguments and the trailing ints 0 and 3.
 * DailyRefreshTimePageSingletons wraps this instance as lambda3, using the same key this class
 * passes to ComposerKt.Q.
 */
package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.manual;

import H6.p_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

final class DailyRefreshTimePageLambda3 implements p_2 {
    public static final DailyRefreshTimePageLambda3 INSTANCE;

    public final void render(Composer composer, int changed) {
        // When changed's low two bits equal 2 and composer.t() returns true, the page is not
        // rendered and composer.A() runs.
        if ((changed & 3) != 2 || !composer.t()) {
            if (ComposerKt.H()) {
                ComposerKt.Q(-1129847478, changed, -1, "com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.manual.ComposableSingletons$DailyRefreshTimePageKt.lambda-3.<anonymous> (DailyRefreshTimePage.kt:196)");
            }

            DailyRefreshTimePageKt.DailyRefreshTimePage(null, null, composer, 0, 3);
            if (ComposerKt.H()) {
                ComposerKt.P();
            }
        } else {
            composer.A();
        }
    }

    /**
     * Unboxes the change flags and returns Unit.INSTANCE. Wrong argument types fail in the casts.
     */
    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        this.render(composer, ((Number)changedArg).intValue());
        return Unit.INSTANCE;
    }

    static {
        DailyRefreshTimePageLambda3 instance = new DailyRefreshTimePageLambda3();
        INSTANCE = instance;
    }
}
