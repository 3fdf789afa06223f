/*
 * Supplies the pinOobeLabel string. compose resolves ResourceIds.pinOobeLabel through the composer
 * and passes it, together with the composer, to TextKt.c, while invoke unpacks the generic
 * arguments.
 */
package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.manual;

import functions.ComposableContentLambda;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import resources.StringResolver;

import app.resources.ResourceIds;

import kotlin.Unit;

final class PinOobeLambda3 implements ComposableContentLambda {
    public static final PinOobeLambda3 Instance = new PinOobeLambda3();

    public final void compose(Composer composer, int changed) {
        // Uses the same skip test as the other lambdas: changed = 2 with skipping on bypasses the
        // resource lookup entirely.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-685266574, changed, -1, "com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.manual.ComposableSingletons$PinOOBEPageKt.lambda-3.<anonymous> (PinOOBEPage.kt:260)");
            }
            // Apart from the resolved string and the composer, every argument is null, zero, false
            // or a fixed integer. As a result, the resource lookup is the only value computed
            // here.
            TextKt.c(StringResolver.resolve(ResourceIds.pinOobeLabel, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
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
