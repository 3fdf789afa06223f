/*
 * Draws the simple top app bar of the content player page. Its third argument is the wrapped title
 * lambda cached in ContentPlayerPageSingletons. With ContentPlayerPageLambda1, this class makes
 * the page header: this class supplies the bar and the cached lambda supplies the title inside it.
 */
package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.manual;

import H6.p_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.appbar.OneUiTopAppBarKt;

import kotlin.Unit;

final class ContentPlayerPageLambda2 implements p_2 {
    public static final ContentPlayerPageLambda2 INSTANCE;

    public final void render(Composer composer, int changed) {
        // Skip case: when changed's low two bits are 2 and composer.t() is true, nothing is drawn
        // and composer.A() is called instead.
        if ((changed & 3) != 2 || !composer.t()) {
            if (ComposerKt.H()) {
                ComposerKt.Q(-611581918, changed, -1, "com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.manual.ComposableSingletons$ContentPlayerPageKt.lambda-2.<anonymous> (ContentPlayerPage.kt:64)");
            }

            // getLambda1 is read on every pass that is not skipped. Reading
            // ContentPlayerPageSingletons.INSTANCE makes the JVM initialize that class first, so
            // the wrapper already exists.
            OneUiTopAppBarKt.topAppBarSimple(null, null, ContentPlayerPageSingletons.INSTANCE.getLambda1(), null, null, composer, 384, 27);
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
        ContentPlayerPageLambda2 instance = new ContentPlayerPageLambda2();
        INSTANCE = instance;
    }
}
