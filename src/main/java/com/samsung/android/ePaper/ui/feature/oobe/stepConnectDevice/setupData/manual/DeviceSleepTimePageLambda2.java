/*
 * Draws the device sleep time page's simple top app bar. The wrapped title lambda from
 * DeviceSleepTimePageSingletons is passed as the third argument. Together with
 * DeviceSleepTimePageLambda1, this class forms the page header.
 */
package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.manual;

import H6.p_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.appbar.OneUiTopAppBarKt;

import kotlin.Unit;

final class DeviceSleepTimePageLambda2 implements p_2 {
    public static final DeviceSleepTimePageLambda2 INSTANCE;

    public final void render(Composer composer, int changed) {
        // If the low two bits of changed are 2 and composer.t() holds, drawing is skipped through
        // composer.A().
        if ((changed & 3) != 2 || !composer.t()) {
            if (ComposerKt.H()) {
                ComposerKt.Q(-1760557574, changed, -1, "com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.manual.ComposableSingletons$DeviceSleepTimePageKt.lambda-2.<anonymous> (DeviceSleepTimePage.kt:58)");
            }

            // Touching DeviceSleepTimePageSingletons.INSTANCE makes the JVM initialize that class
            // before getLambda1 is read, so the wrapper is never read before it is built.
            OneUiTopAppBarKt.topAppBarSimple(null, null, DeviceSleepTimePageSingletons.INSTANCE.getLambda1(), null, null, composer, 384, 27);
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
        DeviceSleepTimePageLambda2 instance = new DeviceSleepTimePageLambda2();
        INSTANCE = instance;
    }
}
