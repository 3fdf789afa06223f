/*
 * Builds one p_2 when the class loads, by passing the number 1299013007 and
 * TermAndPrivacyLambda1.INSTANCE to ComposableLambdaKt.b. The getter returns that same stored
 * object on every call.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceSettings.termAndPrivacy;

import H6.p_2;

import androidx.compose.runtime.internal.ComposableLambdaKt;

/* compiled from: TermAndPrivacyPage.kt */
public final class TermAndPrivacyComposables {
    public static final TermAndPrivacyComposables INSTANCE = new TermAndPrivacyComposables();
    private static p_2 lambda1 = ComposableLambdaKt.b(1299013007, false, TermAndPrivacyLambda1.INSTANCE);

    public final p_2 getLambda_1$app_ePaper() {
        return lambda1;
    }
}
