/*
 * Renders DeviceSleepTimePage with null for both leading arguments and the trailing ints 0 and 3.
 * DeviceSleepTimePageSingletons keeps this instance wrapped as lambda4, keyed the same as its
 * ComposerKt.Q call.
 */
package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.manual;

import H6.p_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

final class DeviceSleepTimePageLambda4 implements p_2 {
    public static final DeviceSleepTimePageLambda4 INSTANCE;

    public final void render(Composer composer, int changed) {
        // When the low two bits of changed equal 2 and composer.t() is true, the page call is
        // skipped and composer.A() runs instead.
        if ((changed & 3) != 2 || !composer.t()) {
            if (ComposerKt.H()) {
                ComposerKt.Q(1525955100, changed, -1, "com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.manual.ComposableSingletons$DeviceSleepTimePageKt.lambda-4.<anonymous> (DeviceSleepTimePage.kt:188)");
            }

            DeviceSleepTimePageKt.DeviceSleepTimePage(null, null, composer, 0, 3);
            if (ComposerKt.H()) {
                ComposerKt.P();
            }
        } else {
            composer.A();
        }
    }

    /**
     * Delegates to render and returns Unit.INSTANCE. Arguments of the wrong type fail in the
     * casts.
     */
    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        this.render(composer, ((Number)changedArg).intValue());
        return Unit.INSTANCE;
    }

    static {
        DeviceSleepTimePageLambda4 instance = new DeviceSleepTimePageLambda4();
        INSTANCE = instance;
    }
}
