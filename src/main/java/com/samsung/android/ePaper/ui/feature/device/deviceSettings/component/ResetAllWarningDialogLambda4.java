/*
 * Draws ResetAllWarningDialog with the flag true and three NavigationActions that do nothing, as
 * lambda4 of ResetAllWarningDialogSingletons under key -245491651. Each action is read via
 * composer.g() inside its own composer.U/composer.I pair and reused unless it equals
 * Composer.a.a(). Only then is a new action created and passed to composer.J. The three slots are
 * visited in a fixed order before the dialog is called, mirroring
 * EmptyStorageWarningDialogLambda4.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceSettings.component;

import functions.NavigationAction;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

final class ResetAllWarningDialogLambda4 implements functions.ComposableContentLambda {
    public static final ResetAllWarningDialogLambda4 INSTANCE = new ResetAllWarningDialogLambda4();

    ResetAllWarningDialogLambda4() {
    }

    /**
     * Each helper only returns Unit.a. In declaration order they become the dialog's second, third
     * and fourth arguments.
     */
    private static final Unit invoke$lambda$2$lambda$0() {
        return Unit.a;
    }

    private static final Unit invoke$lambda$4$lambda$3() {
        return Unit.a;
    }

    private static final Unit invoke$lambda$6$lambda$5() {
        return Unit.a;
    }

    public final void Content(Composer composer, int i10) {
        // Skip when the composer reports nothing changed
        if ((i10 & 3) != 2 || !composer.t()) {
            if (ComposerKt.H()) {
                ComposerKt.Q(-245491651, i10, -1, "com.samsung.android.ePaper.ui.feature.device.deviceSettings.component.ComposableSingletons$ResetAllWarningDialogKt.lambda-4.<anonymous> (ResetAllWarningDialog.kt:63)");
            }
            // The three slots use the keys 1290620184, 1290621016 and 1290621880, one per
            // composer.U/composer.I pair, and are read in that order every run.
            composer.U(1290620184);
            Object value = composer.g();
            // companion is read once and its a() result is compared against each of the three
            // stored values.
            Composer.Companion companion = Composer.a;
            if (value == companion.a()) {
                value = (NavigationAction) () -> invoke$lambda$2$lambda$0();
                composer.J(value);
            }
            NavigationAction navigationAction = (NavigationAction) value;
            // composer.I() runs on both the reuse and the create path, so each composer.U is
            // closed before the next slot opens.
            composer.I();
            composer.U(1290621016);
            Object value2 = composer.g();
            if (value2 == companion.a()) {
                value2 = (NavigationAction) () -> invoke$lambda$4$lambda$3();
                composer.J(value2);
            }
            NavigationAction navigationAction2 = (NavigationAction) value2;
            composer.I();
            composer.U(1290621880);
            Object value3 = composer.g();
            if (value3 == companion.a()) {
                value3 = (NavigationAction) () -> invoke$lambda$6$lambda$5();
                composer.J(value3);
            }
            composer.I();
            // The first action built goes to the second parameter, the second to the third and the
            // third to the fourth. The leading argument is fixed at true.
            ResetAllWarningDialogKt.ResetAllWarningDialog(true, navigationAction, navigationAction2, (NavigationAction) value3, composer, 3510);
            if (ComposerKt.H()) {
                ComposerKt.P();
                return;
            }
            return;
        }
        // Reached only when i10 & 3 equals 2 and composer.t() is true. For example, i10 = 6 with
        // composer.t() true renders nothing.
        composer.A();
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Content((Composer) composer, ((Number) changed).intValue());
        return Unit.a;
    }
}
