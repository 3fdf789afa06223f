/*
 * Builds the orientation screen's top app bar by handing the shared title wrapper from
 * OrientationComposables to topAppBarSimple. The text itself is drawn by OrientationLambda1.
 */
package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.manual;

import functions.ComposableContentLambda;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.appbar.OneUiTopAppBarKt;

import kotlin.Unit;

final class OrientationLambda2 implements ComposableContentLambda {
    public static final OrientationLambda2 Instance = new OrientationLambda2();

    public final void compose(Composer composer, int changed) {
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(890915866, changed, -1, "com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.manual.ComposableSingletons$OrientationPageKt.lambda-2.<anonymous> (OrientationPage.kt:53)");
            }
            // Reading getLambda1 at compose time returns the single wrapper created when
            // OrientationComposables loaded, so recompositions keep passing an identical title
            // lambda. The remaining object arguments are null.
            OneUiTopAppBarKt.topAppBarSimple(null, null, OrientationComposables.Instance.getLambda1(), null, null, composer, 384, 27);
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
