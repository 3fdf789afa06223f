/*
 * Draws ContactSupportDialog with sample contact data, the flag true and a NavigationAction that
 * does nothing, as the second body held by ContactSupportDialogSingletons under key 1362493403.
 * Content reads composer.g() between composer.U and composer.I and reuses that object. It builds a
 * new action and passes it to composer.J only when the read equals Composer.a.a(). The same skip
 * rule on i10 and composer.t() as the text lambdas decides whether any of this runs.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceSettings.component;

import functions.NavigationAction;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.samsung.android.ePaper.domain.repository.device.model.ContactInfo;

import kotlin.Unit;

final class ContactSupportDialogLambda2 implements functions.ComposableContentLambda {
    public static final ContactSupportDialogLambda2 INSTANCE = new ContactSupportDialogLambda2();

    ContactSupportDialogLambda2() {
    }

    /**
     * Body of the action handed to the dialog. It performs no work and only returns Unit.a, so
     * triggering it has no effect.
     */
    private static final Unit invoke$lambda$1$lambda$0() {
        return Unit.a;
    }

    public final void Content(Composer composer, int i10) {
        // Skip when the composer reports nothing changed
        if ((i10 & 3) != 2 || !composer.t()) {
            if (ComposerKt.H()) {
                ComposerKt.Q(1362493403, i10, -1, "com.samsung.android.ePaper.ui.feature.device.deviceSettings.component.ComposableSingletons$ContactSamsungDialogKt.lambda-2.<anonymous> (ContactSamsungDialog.kt:51)");
            }
            // The dialog's data comes from ContactInfo.INSTANCE.sample(), not from any argument,
            // so every run shows the same fixed contact values.
            ContactInfo sample = ContactInfo.INSTANCE.sample();
            composer.U(1129440154);
            Object value = composer.g();
            if (value == Composer.a.a()) {
                value = (NavigationAction) () -> invoke$lambda$1$lambda$0();
                composer.J(value);
            }
            // composer.I() runs on both paths, whether the value was reused or newly created, so
            // it always pairs with the composer.U(1129440154) call above.
            composer.I();
            ContactSupportDialogKt.ContactSupportDialog(sample, true, (NavigationAction) value, composer, 432);
            if (ComposerKt.H()) {
                ComposerKt.P();
                return;
            }
            return;
        }
        // Reached only when i10 & 3 equals 2 and composer.t() is true. For example, i10 = 2 skips
        // the dialog when composer.t() reports true.
        composer.A();
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Content((Composer) composer, ((Number) changed).intValue());
        return Unit.a;
    }
}
