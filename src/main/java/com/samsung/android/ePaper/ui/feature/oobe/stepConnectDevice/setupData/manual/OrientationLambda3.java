/*
 * Composes the full orientation page without caller data. It passes null for both object
 * parameters, false for the boolean and fixed integer flags, wrapped in the same skip and trace
 * guards as the other lambdas.
 */
package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.manual;

import functions.ComposableContentLambda;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

final class OrientationLambda3 implements ComposableContentLambda {
    public static final OrientationLambda3 Instance = new OrientationLambda3();

    public final void compose(Composer composer, int changed) {
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1915093233, changed, -1, "com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.manual.ComposableSingletons$OrientationPageKt.lambda-3.<anonymous> (OrientationPage.kt:196)");
            }
            OrientationPageKt.OrientationPage(null, false, null, composer, 0, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // The casts fail with ClassCastException on a non-Composer first argument or a non-Number
        // second argument. A null second argument throws NullPointerException at intValue.
        compose((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
