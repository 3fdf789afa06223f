/*
 * Renders a simple top app bar whose content slot is the title lambda that DeleteDialogLambdas
 * hands out, packaged as a two-argument composable content lambda. DeleteDialogLambdas wraps
 * INSTANCE under the same key this method traces with.
 */
package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.preset;

import functions.ComposableContentLambda;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.appbar.OneUiTopAppBarKt;

import kotlin.Unit;

final class ContainedButtonLabelOne implements ComposableContentLambda {
    public static final ContainedButtonLabelOne INSTANCE = new ContainedButtonLabelOne();

    public final void render(Composer composer, int changed) {
        // Only a value of 2 in the low two bits can lead to the branch that skips the app bar; for
        // example changed = 6 gives 6 & 3 = 2, while changed = 1 always renders.
        if ((changed & 3) == 2 && composer.t()) {
            composer.A();
        } else {
            if (ComposerKt.H()) {
                ComposerKt.traceEventStart(-36664802, changed, -1, "com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.preset.ComposableSingletons$SettingPresetOOBEPageKt.lambda-2.<anonymous> (SettingPresetOOBEPage.kt:64)");
            }
            OneUiTopAppBarKt.topAppBarSimple(null, null, DeleteDialogLambdas.INSTANCE.getSelectContentTextSlotLambda(), null, null, composer, 384, 27);
            if (ComposerKt.H()) {
                ComposerKt.P();
            }
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Unboxes the untyped arguments so the lambda can be called as a plain two-argument
        // function, and always returns Unit.INSTANCE.
        render((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
