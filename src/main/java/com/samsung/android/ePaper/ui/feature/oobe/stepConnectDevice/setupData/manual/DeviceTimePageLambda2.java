/*
 * Draws the device time page's simple top app bar. The cached title lambda from
 * DeviceTimePageSingletons is passed as the bar's third argument. Together with
 * DeviceTimePageLambda1, this class forms the page header.
 */
package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.manual;

import H6.p_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.appbar.OneUiTopAppBarKt;

import kotlin.Unit;

final class DeviceTimePageLambda2 implements p_2 {
    public static final DeviceTimePageLambda2 INSTANCE;

    public final void render(Composer composer, int changed) {
        // Skip case: when the low two bits of changed equal 2 and composer.t() holds, nothing is
        // drawn and composer.A() is called.
        if ((changed & 3) != 2 || !composer.t()) {
            if (ComposerKt.H()) {
                ComposerKt.Q(-430850386, changed, -1, "com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.manual.ComposableSingletons$DeviceTimePageKt.lambda-2.<anonymous> (DeviceTimePage.kt:65)");
            }

            // Reading DeviceTimePageSingletons.INSTANCE makes the JVM initialize that class, so
            // lambda1 is built before getLambda1 returns it.
            OneUiTopAppBarKt.topAppBarSimple(null, null, DeviceTimePageSingletons.INSTANCE.getLambda1(), null, null, composer, 384, 27);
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
        DeviceTimePageLambda2 instance = new DeviceTimePageLambda2();
        INSTANCE = instance;
    }
}
