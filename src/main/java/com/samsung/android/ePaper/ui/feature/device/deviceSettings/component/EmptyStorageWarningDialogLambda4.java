/*
 * Draws EmptyStorageWarningDialog with the flag true and three NavigationActions that do nothing,
 * as lambda4 of EmptyStorageWarningDialogSingletons under key 764482365. Each action is read with
 * composer.g() inside its own composer.U/composer.I pair and reused unless it equals
 * Composer.a.a(). Only in that case is a new action created and handed to composer.J. The three
 * reads run in a fixed order before the dialog call, so each slot meets the same key sequence on
 * every run.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceSettings.component;

import functions.NavigationAction;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

final class EmptyStorageWarningDialogLambda4 implements functions.ComposableContentLambda {
    public static final EmptyStorageWarningDialogLambda4 INSTANCE = new EmptyStorageWarningDialogLambda4();

    EmptyStorageWarningDialogLambda4() {
    }

    /**
     * All three helpers only return Unit.a. In declaration order they become the dialog's second,
     * third and fourth arguments.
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
                ComposerKt.Q(764482365, i10, -1, "com.samsung.android.ePaper.ui.feature.device.deviceSettings.component.ComposableSingletons$EmptyStorageWarningDialogKt.lambda-4.<anonymous> (EmptyStorageWarningDialog.kt:63)");
            }
            // Each of the three actions uses its own key: -1530419628, -1530418764, then
            // -1530417900. The distinct keys keep the three composer.U/composer.I pairs separate,
            // and the order must match the order of the reads below.
            composer.U(-1530419628);
            Object value = composer.g();
            // companion is read once and its a() result is compared against all three stored
            // values.
            Composer.Companion companion = Composer.a;
            if (value == companion.a()) {
                value = (NavigationAction) () -> invoke$lambda$2$lambda$0();
                composer.J(value);
            }
            NavigationAction navigationAction = (NavigationAction) value;
            // composer.I() runs whether or not a new action was built, so every composer.U has a
            // matching close before the next slot starts.
            composer.I();
            composer.U(-1530418764);
            Object value2 = composer.g();
            if (value2 == companion.a()) {
                value2 = (NavigationAction) () -> invoke$lambda$4$lambda$3();
                composer.J(value2);
            }
            NavigationAction navigationAction2 = (NavigationAction) value2;
            composer.I();
            composer.U(-1530417900);
            Object value3 = composer.g();
            if (value3 == companion.a()) {
                value3 = (NavigationAction) () -> invoke$lambda$6$lambda$5();
                composer.J(value3);
            }
            composer.I();
            // The first action built (invoke$lambda$2$lambda$0) goes to the second parameter, the
            // next to the third and the last to the fourth. The first argument is fixed at true.
            EmptyStorageWarningDialogKt.EmptyStorageWarningDialog(true, navigationAction, navigationAction2, (NavigationAction) value3, composer, 3510);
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
