/*
 * Renders a title item whose text is the settingPresetTitle string, resolved through the composer
 * and packaged as a composable content lambda. DeleteDialogLambdas wraps INSTANCE under key
 * 145822626, and ContainedButtonLabelOne passes that wrapper to topAppBarSimple, so this title
 * becomes the app bar's content.
 */
package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.preset;

import functions.ComposableContentLambda;

import widgets.ItemType;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.resources.ResourceIds;

import kotlin.Unit;

import strings.StringResolver;

final class SelectContentTextSlot implements ComposableContentLambda {
    public static final SelectContentTextSlot INSTANCE = new SelectContentTextSlot();

    public final void render(Composer composer, int changed) {
        // Skipping is possible only when the low two bits of changed are exactly 2; otherwise the
        // title is emitted.
        if ((changed & 3) == 2 && composer.t()) {
            composer.A();
        } else {
            if (ComposerKt.H()) {
                ComposerKt.traceEventStart(145822626, changed, -1, "com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.preset.ComposableSingletons$SettingPresetOOBEPageKt.lambda-1.<anonymous> (SettingPresetOOBEPage.kt:64)");
            }
            // The text is looked up during composition rather than stored, so each render reads
            // the resource again.
            ItemType.title(StringResolver.resolve(ResourceIds.settingPresetTitle, composer, 0), composer, 0, 0);
            if (ComposerKt.H()) {
                ComposerKt.P();
            }
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        render((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
