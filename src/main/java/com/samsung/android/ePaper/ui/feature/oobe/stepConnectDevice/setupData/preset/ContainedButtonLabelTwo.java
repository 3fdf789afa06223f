/*
 * Renders SettingPresetOOBEPage with its three leading arguments null and the trailing int 7,
 * packaged as a composable content lambda. DeleteDialogLambdas wraps INSTANCE under the key
 * -742971923, the same key this method traces with.
 */
package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.preset;

import functions.ComposableContentLambda;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

final class ContainedButtonLabelTwo implements ComposableContentLambda {
    public static final ContainedButtonLabelTwo INSTANCE = new ContainedButtonLabelTwo();

    public final void render(Composer composer, int changed) {
        // The page is skipped only when the low two bits of changed equal 2 and composer.t()
        // returns true; any other bit pattern renders it.
        if ((changed & 3) == 2 && composer.t()) {
            composer.A();
        } else {
            if (ComposerKt.H()) {
                ComposerKt.traceEventStart(-742971923, changed, -1, "com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.preset.ComposableSingletons$SettingPresetOOBEPageKt.lambda-3.<anonymous> (SettingPresetOOBEPage.kt:190)");
            }
            SettingPresetOOBEPageKt.SettingPresetOOBEPage(null, null, null, composer, 0, 7);
            if (ComposerKt.H()) {
                ComposerKt.P();
            }
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Casts the generic arguments back to Composer and int before delegating to render.
        render((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
