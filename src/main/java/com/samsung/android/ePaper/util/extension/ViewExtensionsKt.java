/*
 * Finds the Activity behind the current composition's Context and returns null when the context is
 * not an Activity.
 */
package com.samsung.android.ePaper.util.extension;

import android.app.Activity;
import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import components.ComponentContext;

public abstract class ViewExtensionsKt {
    public static final Activity getCurrentActivity(Composer composer, int i) {
        composer.U(-335667422);
        if (ComposerKt.H()) {
            ComposerKt.traceEventStart(-335667422, i, -1, "com.samsung.android.ePaper.util.extension.getCurrentActivity (ViewExtensions.kt:40)");
        }
        Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.g());
        // A ComponentContext is unwrapped by one level only; if its base context is another
        // wrapper rather than an Activity, the result is null.
        if (context instanceof ComponentContext) {
            context = ((ComponentContext) context).getBaseContext();
        }
        Activity activity = context instanceof Activity ? (Activity) context : null;
        if (ComposerKt.H()) {
            ComposerKt.P();
        }
        composer.I();
        return activity;
    }
}
