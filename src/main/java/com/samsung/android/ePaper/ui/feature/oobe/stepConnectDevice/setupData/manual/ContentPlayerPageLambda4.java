/*
 * Emits the contentPlayerSecondLabel string through d4_2.c, in the same way
 * ContentPlayerPageLambda3 emits the first label. Only the text argument differs between the two;
 * the other parameters are null, zero or false.
 */
package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.manual;

import H6.p_2;

import androidx.compose.material3.d4_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.resources.ResourceIds;

import o0.g_2;

import kotlin.Unit;

final class ContentPlayerPageLambda4 implements p_2 {
    public static final ContentPlayerPageLambda4 INSTANCE;

    public final void render(Composer composer, int changed) {
        // Unless the low two bits of changed are 2 and composer.t() holds, the text is emitted.
        // The skip branch only calls composer.A().
        if ((changed & 3) != 2 || !composer.t()) {
            if (ComposerKt.H()) {
                // This key equals the key of lambda4 in ContentPlayerPageSingletons. The
                // ComposerKt.P call below closes this trace section under the same H() guard.
                ComposerKt.Q(1905587595, changed, -1, "com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.manual.ComposableSingletons$ContentPlayerPageKt.lambda-4.<anonymous> (ContentPlayerPage.kt:133)");
            }

            d4_2.c(g_2.a(ResourceIds.contentPlayerSecondLabel, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            if (ComposerKt.H()) {
                ComposerKt.P();
            }
        } else {
            composer.A();
        }
    }

    /**
     * Returns Unit.INSTANCE after delegating. A wrong argument type fails in the casts before
     * render runs.
     */
    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        this.render(composer, ((Number)changedArg).intValue());
        return Unit.INSTANCE;
    }

    static {
        ContentPlayerPageLambda4 instance = new ContentPlayerPageLambda4();
        INSTANCE = instance;
    }
}
