/*
 * Draws the title text for the network standby top app bar. compose resolves
 * ResourceIds.setupTitle through the composer and hands the result to TextComposables.text, while
 * invoke adapts the untyped two-argument call into compose.
 */
package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.manual;

import functions.ComposableContentLambda;

import components.TextComposables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import resources.StringResolver;

import app.resources.ResourceIds;

final class NetworkStandbyLambda1 implements ComposableContentLambda {
    public static final NetworkStandbyLambda1 Instance = new NetworkStandbyLambda1();

    public final void compose(Composer composer, int changed) {
        // The body is skipped only when the low two bits of changed equal 2 and the composer
        // allows skipping. For example, changed = 6 gives 6 & 3 = 2 and may skip, while changed =
        // 0 or 1 gives 0 or 1 and always runs the body.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(79240242, changed, -1, "com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.manual.ComposableSingletons$NetworkStandbyPageKt.lambda-1.<anonymous> (NetworkStandbyPage.kt:48)");
            }
            TextComposables.text(StringResolver.resolve(ResourceIds.setupTitle, composer, 0), composer, 0, 0);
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
