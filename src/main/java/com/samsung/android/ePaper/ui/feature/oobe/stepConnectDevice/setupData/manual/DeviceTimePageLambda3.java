/*
 * Renders DeviceTimePage with an OobeState built entirely from literal values: nulls, false,
 * zeros, -1 and Integer.MAX_VALUE. The other arguments are null and the trailing ints 0 and 2,
 * unlike the 3 the other pages' entry lambdas pass. DeviceTimePageSingletons wraps this instance
 * as lambda3 under the same key this class passes to ComposerKt.Q.
 */
package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.manual;

import H6.p_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.guide.OobeState;

import kotlin.Unit;

final class DeviceTimePageLambda3 implements p_2 {
    public static final DeviceTimePageLambda3 INSTANCE;

    public final void render(Composer composer, int changed) {
        // Each pass that is not skipped constructs a new OobeState and does not reuse one. The
        // pass is skipped only when changed's low two bits equal 2 and composer.t() is true, and
        // then composer.A() runs instead.
        if ((changed & 3) != 2 || !composer.t()) {
            if (ComposerKt.H()) {
                ComposerKt.Q(1423066442, changed, -1, "com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.manual.ComposableSingletons$DeviceTimePageKt.lambda-3.<anonymous> (DeviceTimePage.kt:245)");
            }

            // Shows the page with an all-default state
            DeviceTimePageKt.DeviceTimePage(new OobeState(null, false, false, false, false, null, null, false, null, null, null, 0, false, false, false, null, null, false, null, false, null, null, null, null, null, null, null, null, false, null, null, 0, null, false, null, false, null, null, null, null, null, null, null, false, null, false, 0L, null, null, null, 0, null, null, null, null, null, false, false, false, false, false, false, false, -1, Integer.MAX_VALUE, null), null, composer, 0, 2);
            // P closes the trace section opened by Q above. Both sit under the ComposerKt.H()
            // guard, so an exception from the OobeState construction or the page call would leave
            // the section open.
            if (ComposerKt.H()) {
                ComposerKt.P();
            }
        } else {
            composer.A();
        }
    }

    /**
     * Unboxes the flags and returns Unit.INSTANCE. Wrong argument types throw ClassCastException
     * in the casts.
     */
    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        this.render(composer, ((Number)changedArg).intValue());
        return Unit.INSTANCE;
    }

    static {
        DeviceTimePageLambda3 instance = new DeviceTimePageLambda3();
        INSTANCE = instance;
    }
}
