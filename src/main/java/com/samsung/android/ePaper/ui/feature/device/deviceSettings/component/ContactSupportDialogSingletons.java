/*
 * Builds the contact support dialog's two content lambdas once, in static initializers. Each
 * Lambda singleton is wrapped with ComposableLambdaKt.b using the same key its Content passes to
 * ComposerKt.Q.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceSettings.component;

import androidx.compose.runtime.internal.ComposableLambdaKt;

// Holds the composable lambdas of ContactSamsungDialog.kt as shared singletons.
public final class ContactSupportDialogSingletons {

    public static final ContactSupportDialogSingletons INSTANCE = new ContactSupportDialogSingletons();

    private static functions.ComposableContentLambda lambda1 = ComposableLambdaKt.b(-1385558794, false, ContactSupportDialogLambda1.INSTANCE);

    private static functions.ComposableContentLambda lambda2 = ComposableLambdaKt.b(1362493403, false, ContactSupportDialogLambda2.INSTANCE);

    /**
     * Returns the static wrapper around ContactSupportDialogLambda1, the same object on every
     * call.
     */
    public final functions.ComposableContentLambda getLambda1() {
        return lambda1;
    }
}
