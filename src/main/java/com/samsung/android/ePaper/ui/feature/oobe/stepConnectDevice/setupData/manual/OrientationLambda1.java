/*
 * Draws the orientation screen's top app bar title. compose resolves ResourceIds.setupTitle
 * through the composer and passes it to TextComposables.text, and invoke unwraps the generic
 * arguments into compose.
 */
package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.manual;

import functions.ComposableContentLambda;

import components.TextComposables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import resources.StringResolver;

import app.resources.ResourceIds;

final class OrientationLambda1 implements ComposableContentLambda {
    public static final OrientationLambda1 Instance = new OrientationLambda1();

    public final void compose(Composer composer, int changed) {
        // When changed & 3 is 2 and the composer is skipping, both the body and tracing are
        // bypassed. With changed = 3 the test gives 3, so the title is resolved and drawn.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1172835486, changed, -1, "com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.manual.ComposableSingletons$OrientationPageKt.lambda-1.<anonymous> (OrientationPage.kt:55)");
            }
            TextComposables.text(StringResolver.resolve(ResourceIds.setupTitle, composer, 0), composer, 0, 0);
            // traceEventEnd sits behind the same isTraceInProgress check as traceEventStart, so an
            // event is closed under the same condition it was opened.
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
