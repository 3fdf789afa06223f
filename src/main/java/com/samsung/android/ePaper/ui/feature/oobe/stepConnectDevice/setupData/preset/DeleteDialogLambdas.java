/*
 * Holds this package's three content singletons, each wrapped once at class load into a composable
 * lambda instance. Each wrapper uses the same key that its render method traces with. The getters
 * return these shared instances, so a caller such as ContainedButtonLabelOne reuses one object
 * instead of building a new lambda on each composition.
 */
package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.preset;

import functions.ComposableContentLambda;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class DeleteDialogLambdas {
    public static final DeleteDialogLambdas INSTANCE = new DeleteDialogLambdas();
    private static ComposableContentLambda selectContentTextSlotLambda = ComposableLambdaKt.composableLambdaInstance(145822626, false, SelectContentTextSlot.INSTANCE);
    private static ComposableContentLambda containedButtonLabelOneLambda = ComposableLambdaKt.composableLambdaInstance(-36664802, false, ContainedButtonLabelOne.INSTANCE);
    private static ComposableContentLambda containedButtonLabelTwoLambda = ComposableLambdaKt.composableLambdaInstance(-742971923, false, ContainedButtonLabelTwo.INSTANCE);

    public final ComposableContentLambda getSelectContentTextSlotLambda() {
        return selectContentTextSlotLambda;
    }

    public final ComposableContentLambda getContainedButtonLabelOneLambda() {
        return containedButtonLabelOneLambda;
    }
}
