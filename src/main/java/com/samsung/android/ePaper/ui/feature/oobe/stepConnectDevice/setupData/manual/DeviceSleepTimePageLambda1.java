/*
 * Draws a title item with the manualSetupTitle string, looked up through g_2.a.
 * DeviceSleepTimePageLambda2 reads it through DeviceSleepTimePageSingletons.getLambda1 and places
 * it as the title slot of the top app bar.
 */
package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.manual;

import H6.p_2;

import components.ItemType;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.resources.ResourceIds;

import o0.g_2;

import kotlin.Unit;

final class DeviceSleepTimePageLambda1 implements p_2 {
    public static final DeviceSleepTimePageLambda1 INSTANCE;

    public final void render(Composer composer, int changed) {
        // The body runs unless changed's low two bits equal 2 and composer.t() is true. In that
        // case only composer.A() is called.
        if ((changed & 3) != 2 || !composer.t()) {
            // Q opens a trace section under ComposerKt.H(), and P closes it under the same guard.
            // Keep them balanced.
            if (ComposerKt.H()) {
                ComposerKt.Q(-1478637954, changed, -1, "com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.manual.ComposableSingletons$DeviceSleepTimePageKt.lambda-1.<anonymous> (DeviceSleepTimePage.kt:60)");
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
     * Casting fails with ClassCastException for a non-Composer first argument or a non-Number
     * second one.
     */
    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        this.render(composer, ((Number)changedArg).intValue());
        return Unit.INSTANCE;
    }

    static {
        DeviceSleepTimePageLambda1 instance = new DeviceSleepTimePageLambda1();
        INSTANCE = instance;
    }
}
