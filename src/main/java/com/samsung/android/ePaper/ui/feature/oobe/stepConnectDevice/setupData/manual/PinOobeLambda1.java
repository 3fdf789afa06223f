/*
 * Draws the PIN setup screen's app bar title by resolving ResourceIds.setupTitle with the composer
 * and passing it to TextComposables.text. invoke adapts the generic function call to compose.
 */
package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.manual;

import functions.ComposableContentLambda;

import components.TextComposables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import resources.StringResolver;

import app.resources.ResourceIds;

final class PinOobeLambda1 implements ComposableContentLambda {
    public static final PinOobeLambda1 Instance = new PinOobeLambda1();

    public final void compose(Composer composer, int changed) {
        // The body runs unless changed & 3 equals 2 and the composer is skipping. For example,
        // changed = 2 with skipping on bypasses the string lookup and the text call, while changed
        // = 0 runs both.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-699655103, changed, -1, "com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.manual.ComposableSingletons$PinOOBEPageKt.lambda-1.<anonymous> (PinOOBEPage.kt:99)");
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
