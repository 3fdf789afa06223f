/*
 * Draws ContentPlayerPage with null for its first two arguments and the trailing ints 0 and 3.
 * ContentPlayerPageSingletons stores this instance as its wrapped lambda5, under the same key this
 * class gives ComposerKt.Q.
 */
package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.manual;

import H6.p_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

final class ContentPlayerPageLambda5 implements p_2 {
    public static final ContentPlayerPageLambda5 INSTANCE;

    public final void render(Composer composer, int changed) {
        // When changed's low two bits equal 2 and composer.t() returns true, the page call is
        // skipped and composer.A() runs instead.
        if ((changed & 3) != 2 || !composer.t()) {
            if (ComposerKt.H()) {
                ComposerKt.Q(-1036754300, changed, -1, "com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.manual.ComposableSingletons$ContentPlayerPageKt.lambda-5.<anonymous> (ContentPlayerPage.kt:220)");
            }

            // No state is passed in, so each pass that is not skipped renders the page from
            // whatever the call does with null arguments.
            ContentPlayerPageKt.ContentPlayerPage(null, null, composer, 0, 3);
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
        ContentPlayerPageLambda5 instance = new ContentPlayerPageLambda5();
        INSTANCE = instance;
    }
}
