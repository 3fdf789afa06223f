/*
 * Composes the PIN setup content with no caller data. It passes null for the three object
 * parameters of pinOobeContent along with fixed integer flags, inside the same skip and trace
 * guards as the other PinOobe lambdas.
 */
package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.manual;

import functions.ComposableContentLambda;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

final class PinOobeLambda5 implements ComposableContentLambda {
    public static final PinOobeLambda5 Instance = new PinOobeLambda5();

    public final void compose(Composer composer, int changed) {
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-817816092, changed, -1, "com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.manual.ComposableSingletons$PinOOBEPageKt.lambda-5.<anonymous> (PinOOBEPage.kt:299)");
            }
            PinOOBEPageKt.pinOobeContent(null, null, null, composer, 0, 7);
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
