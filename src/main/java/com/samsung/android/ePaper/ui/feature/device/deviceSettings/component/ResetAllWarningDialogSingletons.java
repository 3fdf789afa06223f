/*
 * Creates the reset-all warning dialog's four content lambdas once, in static initializers. Each
 * ResetAllWarningDialogLambda singleton is wrapped with ComposableLambdaKt.b using the same key
 * its Content passes to ComposerKt.Q.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceSettings.component;

import androidx.compose.runtime.internal.ComposableLambdaKt;

// Holds the composable lambdas of ResetAllWarningDialog.kt as shared singletons.
public final class ResetAllWarningDialogSingletons {

    public static final ResetAllWarningDialogSingletons INSTANCE = new ResetAllWarningDialogSingletons();

    private static functions.ComposableContentLambda lambda1 = ComposableLambdaKt.b(2033840501, false, ResetAllWarningDialogLambda1.INSTANCE);

    private static functions.ComposableContentLambda lambda2 = ComposableLambdaKt.b(1908264086, false, ResetAllWarningDialogLambda2.INSTANCE);

    private static functions.ComposableContentLambda lambda3 = ComposableLambdaKt.b(-87038636, false, ResetAllWarningDialogLambda3.INSTANCE);

    private static functions.ComposableContentLambda lambda4 = ComposableLambdaKt.b(-245491651, false, ResetAllWarningDialogLambda4.INSTANCE);

    /**
     * Getters return the same static wrapper on every call. lambda1 shows the warning label,
     * lambda2 the accent-coloured resetAllActionLabel, and lambda3 the commonActionLabel.
     */
    public final functions.ComposableContentLambda getLambda1() {
        return lambda1;
    }

    public final functions.ComposableContentLambda getLambda2() {
        return lambda2;
    }

    public final functions.ComposableContentLambda getLambda3() {
        return lambda3;
    }
}
