/*
 * Passes the deviceSleepTimeLabel string resource, looked up through g_2.a, as the text argument
 * of d4_2.c. The remaining data parameters are null, zero or false. DeviceSleepTimePageSingletons
 * wraps the single INSTANCE under the same key this class passes to ComposerKt.Q.
 */
package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.manual;

import H6.p_2;

import androidx.compose.material3.d4_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.resources.ResourceIds;

import o0.g_2;

import kotlin.Unit;

final class DeviceSleepTimePageLambda3 implements p_2 {
    public static final DeviceSleepTimePageLambda3 INSTANCE;

    public final void render(Composer composer, int changed) {
        // The text is emitted unless changed's low two bits equal 2 and composer.t() returns true.
        // That case only calls composer.A().
        if ((changed & 3) != 2 || !composer.t()) {
            if (ComposerKt.H()) {
                // This key must stay equal to the key of lambda3 in DeviceSleepTimePageSingletons.
                ComposerKt.Q(-1415894873, changed, -1, "com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.manual.ComposableSingletons$DeviceSleepTimePageKt.lambda-3.<anonymous> (DeviceSleepTimePage.kt:102)");
            }

            d4_2.c(g_2.a(ResourceIds.deviceSleepTimeLabel, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            if (ComposerKt.H()) {
                ComposerKt.P();
            }
        } else {
            composer.A();
        }
    }

    /**
     * The Number argument is unboxed to an int. Any other type throws ClassCastException before
     * render runs.
     */
    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        this.render(composer, ((Number)changedArg).intValue());
        return Unit.INSTANCE;
    }

    static {
        DeviceSleepTimePageLambda3 instance = new DeviceSleepTimePageLambda3();
        INSTANCE = instance;
    }
}
