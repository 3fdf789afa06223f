/*
 * Draws a title item with the manualSetupTitle string, looked up through g_2.a.
 * DeviceTimePageLambda2 reads this through DeviceTimePageSingletons.getLambda1 and uses it as the
 * title slot of its top app bar.
 */
package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.manual;

import H6.p_2;

import components.ItemType;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.resources.ResourceIds;

import o0.g_2;

import kotlin.Unit;

final class DeviceTimePageLambda1 implements p_2 {
    public static final DeviceTimePageLambda1 INSTANCE;

    public final void render(Composer composer, int changed) {
        // The title is drawn unless changed's low two bits are 2 and composer.t() returns true.
        // That path only calls composer.A().
        if ((changed & 3) != 2 || !composer.t()) {
            // ComposerKt.Q and the later ComposerKt.P are guarded by the same ComposerKt.H() check
            // and must stay paired.
            if (ComposerKt.H()) {
                ComposerKt.Q(490312754, changed, -1, "com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.manual.ComposableSingletons$DeviceTimePageKt.lambda-1.<anonymous> (DeviceTimePage.kt:67)");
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
     * A non-Composer first argument or a non-Number second argument throws ClassCastException.
     */
    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        this.render(composer, ((Number)changedArg).intValue());
        return Unit.INSTANCE;
    }

    static {
        DeviceTimePageLambda1 instance = new DeviceTimePageLambda1();
        INSTANCE = instance;
    }
}
