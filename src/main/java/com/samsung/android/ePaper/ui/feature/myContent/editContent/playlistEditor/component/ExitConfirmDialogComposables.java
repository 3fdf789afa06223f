/*
 * Creates four composable lambdas once, at class load, each by calling ComposableLambdaKt.b with
 * one of the ExitConfirmDialogComposable1 to 4 singletons. The lambdas are kept in static fields
 * alongside the INSTANCE singleton, and the getters return the stored lambdas unchanged.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.playlistEditor.component;

import H6.p_2;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ExitConfirmDialogComposables {
    public static final ExitConfirmDialogComposables INSTANCE;
    private static p_2 composable1;
    private static p_2 composable2;
    private static p_2 composable3;
    private static p_2 composable4;

    static {
        ExitConfirmDialogComposables new_exit_dialog_composables = new ExitConfirmDialogComposables();
        INSTANCE = new_exit_dialog_composables;

        // Each key equals the one its singleton passes to ComposerKt.Q, for example -943908975 in
        // ExitConfirmDialogComposable1, so changing only one side breaks that match.
        composable1 = ComposableLambdaKt.b(-943908975, false, ExitConfirmDialogComposable1.INSTANCE);
        composable2 = ComposableLambdaKt.b(-350420304, false, ExitConfirmDialogComposable2.INSTANCE);
        composable3 = ComposableLambdaKt.b(243068367, false, ExitConfirmDialogComposable3.INSTANCE);
        composable4 = ComposableLambdaKt.b(2064333372, false, ExitConfirmDialogComposable4.INSTANCE);
    }


    public final p_2 getComposable1() {
        return composable1;
    }

    public final p_2 getComposable2() {
        return composable2;
    }

    public final p_2 getComposable3() {
        return composable3;
    }
}
