/*
 * Draws the daily refresh time page's simple top app bar. It hands the bar the wrapped title
 * lambda from DailyRefreshTimePageSingletons as the third argument. The bar and
 * DailyRefreshTimePageLambda1 together make the page header.
 */
package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.manual;

import H6.p_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.appbar.OneUiTopAppBarKt;

import kotlin.Unit;

final class DailyRefreshTimePageLambda2 implements p_2 {
    public static final DailyRefreshTimePageLambda2 INSTANCE;

    public final void render(Composer composer, int changed) {
        // Skip case: if changed's low two bits are 2 and composer.t() holds, the bar is not drawn
        // and composer.A() is called.
        if ((changed & 3) != 2 || !composer.t()) {
            if (ComposerKt.H()) {
                ComposerKt.Q(-379412242, changed, -1, "com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.manual.ComposableSingletons$DailyRefreshTimePageKt.lambda-2.<anonymous> (DailyRefreshTimePage.kt:60)");
            }

            // The getter is read on each pass that is not skipped. Accessing
            // DailyRefreshTimePageSingletons.INSTANCE makes the JVM initialize that class, so
            // lambda1 is ready.
            OneUiTopAppBarKt.topAppBarSimple(null, null, DailyRefreshTimePageSingletons.INSTANCE.getLambda1(), null, null, composer, 384, 27);
            if (ComposerKt.H()) {
                ComposerKt.P();
            }
        } else {
            composer.A();
        }
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        this.render(composer, ((Number)changedArg).intValue());
        return Unit.INSTANCE;
    }

    static {
        DailyRefreshTimePageLambda2 instance = new DailyRefreshTimePageLambda2();
        INSTANCE = instance;
    }
}
