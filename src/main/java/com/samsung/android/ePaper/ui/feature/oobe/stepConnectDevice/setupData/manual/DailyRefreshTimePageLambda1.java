/*
 * Draws a title item showing the manualSetupTitle string, looked up through g_2.a.
 * DailyRefreshTimePageLambda2 reaches it through DailyRefreshTimePageSingletons.getLambda1 and
 * uses it as the title slot of its app bar.
 */
package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.manual;

import H6.p_2;

import components.ItemType;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.resources.ResourceIds;

import o0.g_2;

import kotlin.Unit;

final class DailyRefreshTimePageLambda1 implements p_2 {
    public static final DailyRefreshTimePageLambda1 INSTANCE;

    public final void render(Composer composer, int changed) {
        // The body is skipped only when the low two bits of changed equal 2 and composer.t() is
        // true. That path calls composer.A() alone.
        if ((changed & 3) != 2 || !composer.t()) {
            // ComposerKt.Q and ComposerKt.P share the ComposerKt.H() guard and must stay paired.
            if (ComposerKt.H()) {
                ComposerKt.Q(-37597070, changed, -1, "com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.manual.ComposableSingletons$DailyRefreshTimePageKt.lambda-1.<anonymous> (DailyRefreshTimePage.kt:62)");
            }

            ItemType.title(g_2.a(ResourceIds.manualSetupTitle, composer, 0), composer, 0, 0);
            if (ComposerKt.H()) {
                ComposerKt.P();
            }
        } else {
            composer.A();
        }
    }

    /**
     * A first argument that is not a Composer, or a second that is not a Number, throws
     * ClassCastException.
     */
    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        this.render(composer, ((Number)changedArg).intValue());
        return Unit.INSTANCE;
    }

    static {
        DailyRefreshTimePageLambda1 instance = new DailyRefreshTimePageLambda1();
        INSTANCE = instance;
    }
}
