/*
 * Supplies the pinOobeSecondaryLabel string to TextKt.c inside the usual skip and trace guards. It
 * differs from PinOobeLambda3 only in the resource id and the trace key.
 */
package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.manual;

import functions.ComposableContentLambda;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import resources.StringResolver;

import app.resources.ResourceIds;

import kotlin.Unit;

final class PinOobeLambda4 implements ComposableContentLambda {
    public static final PinOobeLambda4 Instance = new PinOobeLambda4();

    public final void compose(Composer composer, int changed) {
        // changed = 6 with skipping on gives 6 & 3 = 2, so both the lookup and the call are
        // skipped. changed = 1 gives 1 and runs them.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1788566053, changed, -1, "com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.manual.ComposableSingletons$PinOOBEPageKt.lambda-4.<anonymous> (PinOOBEPage.kt:283)");
            }
            // The string is resolved anew each time the body runs, not cached in this class. Every
            // other argument besides the composer is a constant.
            TextKt.c(StringResolver.resolve(ResourceIds.pinOobeSecondaryLabel, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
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
