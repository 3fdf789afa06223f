/*
 * Builds wrapped composable lambdas once, at class initialization, from singleton bodies. The
 * delete dialog's text and button lambdas are exposed through getters on INSTANCE.
 */
package com.samsung.android.ePaper.ui.feature.myContent.contentDetail.uiComponent;

import functions.ComposableContentLambda;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class DeleteContentDialogComposables {
    public static final DeleteContentDialogComposables INSTANCE = new DeleteContentDialogComposables();
    /**
     * Each integer key here equals the key its body passes to ComposerKt.Q, so the wrapper and its
     * body use the same number.
     */
    private static ComposableContentLambda deleteContentTextLambda = ComposableLambdaKt.b(-1267885753, false, DeleteContentTextComposable.INSTANCE);
    private static ComposableContentLambda deleteContentButtonLambda = ComposableLambdaKt.b(946497865, false, DeleteContentButtonComposable.INSTANCE);
    private static ComposableContentLambda saveDialogLambda = ComposableLambdaKt.b(2092999996, false, SavePlaylistDialogComposable.INSTANCE);

    public final ComposableContentLambda getDeleteContentTextLambda() {
        return deleteContentTextLambda;
    }

    public final ComposableContentLambda getDeleteContentButtonLambda() {
        return deleteContentButtonLambda;
    }
}
