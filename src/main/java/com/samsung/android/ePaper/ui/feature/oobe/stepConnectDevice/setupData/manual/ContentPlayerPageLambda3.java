/*
 * Passes the contentPlayerLabel string resource, looked up through g_2.a, as the first argument of
 * d4_2.c. Every other data parameter is left at null, zero or false. ContentPlayerPageSingletons
 * wraps the single INSTANCE, and its key equals the one this class passes to ComposerKt.Q.
 */
package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.manual;

import H6.p_2;

import androidx.compose.material3.d4_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.resources.ResourceIds;

import o0.g_2;

import kotlin.Unit;

final class ContentPlayerPageLambda3 implements p_2 {
    public static final ContentPlayerPageLambda3 INSTANCE;

    public final void render(Composer composer, int changed) {
        // The body is skipped only when changed's low two bits equal 2 and composer.t() is true.
        // Otherwise the label is emitted again.
        if ((changed & 3) != 2 || !composer.t()) {
            if (ComposerKt.H()) {
                // The key here matches the one used for lambda3 in ContentPlayerPageSingletons.
                // Change both or neither.
                ComposerKt.Q(-666533553, changed, -1, "com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.manual.ComposableSingletons$ContentPlayerPageKt.lambda-3.<anonymous> (ContentPlayerPage.kt:89)");
            }

            d4_2.c(g_2.a(ResourceIds.contentPlayerLabel, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            if (ComposerKt.H()) {
                ComposerKt.P();
            }
        } else {
            composer.A();
        }
    }

    /**
     * Unboxes the Number into an int for render. A caller that passes another type gets a
     * ClassCastException, not a silent default.
     */
    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        this.render(composer, ((Number)changedArg).intValue());
        return Unit.INSTANCE;
    }

    static {
        ContentPlayerPageLambda3 instance = new ContentPlayerPageLambda3();
        INSTANCE = instance;
    }
}
