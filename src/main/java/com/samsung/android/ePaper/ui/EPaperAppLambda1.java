/*
 * Renders one composable body for EPaperApp. Unless recomposition can be skipped, it calls A1_2.c
 * with a resource taken from Icons.iconRes, inside optional trace events. EPaperAppSingletons
 * registers INSTANCE under the same key, 30794296, that is used in the trace.
 */
package com.samsung.android.ePaper.ui;

import resources.Icons;

import androidx.compose.material3.A1_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.J_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class EPaperAppLambda1 implements Function2 {
    public static final EPaperAppLambda1 INSTANCE = new EPaperAppLambda1();

    public void renderContent(Composer composer, int changed) {
        if (((changed & 3) == 2) && (composer.getSkipping())) { // 변경이 없으면 재구성을 건너뜀
            composer.skipToGroupEnd();
        } else {
            // Trace start and end are each gated by isTraceInProgress, so they pair up when
            // tracing stays on for the whole call.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(30794296, changed, -1, "com.samsung.android.ePaper.ui.ComposableSingletons$EPaperAppKt.lambda-1.<anonymous> (EPaperApp.kt:192)");
            }
            A1_2.c(o0.c_2.c(Icons.iconRes, composer, 0), null, null, J_2.b.a(), composer, 3120, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    EPaperAppLambda1(){}

    @Override
    public Object invoke(Object composer, Object changed) {
        // Unboxes the untyped Function2 arguments; a first argument that is not a Composer, or a
        // second that is not a Number, throws ClassCastException.
        this.renderContent((Composer)composer, ((Number)changed).intValue());
        return Unit.INSTANCE;
    }
}
