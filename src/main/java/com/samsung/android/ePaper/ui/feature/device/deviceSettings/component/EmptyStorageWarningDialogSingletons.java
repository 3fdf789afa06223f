/*
 * Creates the empty storage warning dialog's four content lambdas once, in static initializers.
 * Each EmptyStorageWarningDialogLambda singleton is wrapped with ComposableLambdaKt.b using the
 * key its Content passes to ComposerKt.Q.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceSettings.component;

import androidx.compose.runtime.internal.ComposableLambdaKt;

// Holds the composable lambdas of EmptyStorageWarningDialog.kt as shared singletons.
public final class EmptyStorageWarningDialogSingletons {

    public static final EmptyStorageWarningDialogSingletons INSTANCE = new EmptyStorageWarningDialogSingletons();

    private static functions.ComposableContentLambda lambda1 = ComposableLambdaKt.b(212850605, false, EmptyStorageWarningDialogLambda1.INSTANCE);

    private static functions.ComposableContentLambda lambda2 = ComposableLambdaKt.b(2046493134, false, EmptyStorageWarningDialogLambda2.INSTANCE);

    private static functions.ComposableContentLambda lambda3 = ComposableLambdaKt.b(1178565772, false, EmptyStorageWarningDialogLambda3.INSTANCE);

    private static functions.ComposableContentLambda lambda4 = ComposableLambdaKt.b(764482365, false, EmptyStorageWarningDialogLambda4.INSTANCE);

    /**
     * Getters return the same static wrapper each time. lambda1 shows the warning label, lambda2
     * the accent-coloured emptyStorageActionLabel, and lambda3 the commonActionLabel.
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
