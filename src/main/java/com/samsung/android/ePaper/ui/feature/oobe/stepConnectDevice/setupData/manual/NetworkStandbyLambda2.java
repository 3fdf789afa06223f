/*
 * Builds the network standby top app bar. compose passes the shared title wrapper from
 * NetworkStandbyComposables to topAppBarSimple, so the title text comes from NetworkStandbyLambda1
 * and is not drawn here.
 */
package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.manual;

import functions.ComposableContentLambda;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.appbar.OneUiTopAppBarKt;

import kotlin.Unit;

final class NetworkStandbyLambda2 implements ComposableContentLambda {
    public static final NetworkStandbyLambda2 Instance = new NetworkStandbyLambda2();

    public final void compose(Composer composer, int changed) {
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1093470894, changed, -1, "com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.manual.ComposableSingletons$NetworkStandbyPageKt.lambda-2.<anonymous> (NetworkStandbyPage.kt:46)");
            }
            // The title is read through NetworkStandbyComposables.Instance at compose time, so
            // each recomposition passes the same wrapper instance. The other object arguments are
            // null and the trailing integers are fixed.
            OneUiTopAppBarKt.topAppBarSimple(null, null, NetworkStandbyComposables.Instance.getLambda1(), null, null, composer, 384, 27);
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
