/*
 * Composes the whole network standby page with no caller-supplied data. It passes null for both
 * object parameters of networkStandbyPage and uses the same skip and trace guards as the other
 * NetworkStandby lambdas.
 */
package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.manual;

import functions.ComposableContentLambda;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

final class NetworkStandbyLambda3 implements ComposableContentLambda {
    public static final NetworkStandbyLambda3 Instance = new NetworkStandbyLambda3();

    public final void compose(Composer composer, int changed) {
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2137342518, changed, -1, "com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.manual.ComposableSingletons$NetworkStandbyPageKt.lambda-3.<anonymous> (NetworkStandbyPage.kt:186)");
            }
            NetworkStandbyPageKt.networkStandbyPage(null, null, composer, 0, 3);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // The casts throw ClassCastException if the first argument is not a Composer or the second
        // is not a Number. A null second argument throws NullPointerException at intValue.
        // Returning Unit.INSTANCE satisfies the two-argument function contract.
        compose((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
