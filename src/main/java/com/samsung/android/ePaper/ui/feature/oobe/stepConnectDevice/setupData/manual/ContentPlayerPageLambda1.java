/*
 * Draws a title item whose text is the manualSetupTitle string resource, looked up through g_2.a
 * with the current composer. ContentPlayerPageLambda2 does not use this class directly: it gets it
 * through ContentPlayerPageSingletons.getLambda1 and passes it to the top app bar.
 */
package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.manual;

import H6.p_2;

import components.ItemType;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.resources.ResourceIds;

import o0.g_2;

import kotlin.Unit;

final class ContentPlayerPageLambda1 implements p_2 {
    public static final ContentPlayerPageLambda1 INSTANCE;

    public final void render(Composer composer, int changed) {
        // The body runs unless the low two bits of changed equal 2 and composer.t() returns true.
        // In that case the only call is composer.A().
        if ((changed & 3) != 2 || !composer.t()) {
            // ComposerKt.Q and ComposerKt.P are both guarded by ComposerKt.H(), so they run as a
            // pair. An early return between them would leave Q without its P.
            if (ComposerKt.H()) {
                ComposerKt.Q(-550067546, changed, -1, "com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.manual.ComposableSingletons$ContentPlayerPageKt.lambda-1.<anonymous> (ContentPlayerPage.kt:66)");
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
     * The casts mean a first argument that is not a Composer, or a second that is not a Number,
     * throws ClassCastException.
     */
    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        this.render(composer, ((Number)changedArg).intValue());
        return Unit.INSTANCE;
    }

    static {
        ContentPlayerPageLambda1 instance = new ContentPlayerPageLambda1();
        INSTANCE = instance;
    }
}
