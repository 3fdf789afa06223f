/*
 * Builds the PIN setup screen's top app bar, passing the shared title wrapper from
 * PinOobeComposables to topAppBarSimple so the title text is drawn by PinOobeLambda1.
 */
package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.manual;

import functions.ComposableContentLambda;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.appbar.OneUiTopAppBarKt;

import kotlin.Unit;

final class PinOobeLambda2 implements ComposableContentLambda {
    public static final PinOobeLambda2 Instance = new PinOobeLambda2();

    public final void compose(Composer composer, int changed) {
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1770262597, changed, -1, "com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.manual.ComposableSingletons$PinOOBEPageKt.lambda-2.<anonymous> (PinOOBEPage.kt:99)");
            }
            // Only the third slot carries content and the trailing integers are fixed. The wrapper
            // is read from the PinOobeComposables singleton on each composition and is not stored
            // in this class.
            OneUiTopAppBarKt.topAppBarSimple(null, null, PinOobeComposables.Instance.getLambda1(), null, null, composer, 384, 27);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        compose((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
