/*
 * Renders one text element whose string comes from ResourceIds.contactSupportLabel, resolved
 * through StringResolver with the current composer. ContactSupportDialogSingletons wraps this
 * stateless singleton under the key -1385558794. invoke unpacks the generic arguments and hands
 * them to Content, which either draws the text or calls only composer.A().
 */
package com.samsung.android.ePaper.ui.feature.device.deviceSettings.component;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.resources.ResourceIds;

import kotlin.Unit;

import res.StringResolver;

final class ContactSupportDialogLambda1 implements functions.ComposableContentLambda {
    public static final ContactSupportDialogLambda1 INSTANCE = new ContactSupportDialogLambda1();

    ContactSupportDialogLambda1() {
    }

    public final void Content(Composer composer, int i10) {
        // Skip when the composer reports nothing changed
        if ((i10 & 3) != 2 || !composer.t()) {
            // The key passed to ComposerKt.Q matches the one ContactSupportDialogSingletons gives
            // ComposableLambdaKt.b for this lambda. The ComposerKt.H() test guards both this call
            // and the later ComposerKt.P(), so they run together or not at all.
            if (ComposerKt.H()) {
                ComposerKt.Q(-1385558794, i10, -1, "com.samsung.android.ePaper.ui.feature.device.deviceSettings.component.ComposableSingletons$ContactSamsungDialogKt.lambda-1.<anonymous> (ContactSamsungDialog.kt:23)");
            }
            TextKt.c(StringResolver.resolve(ResourceIds.contactSupportLabel, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            if (ComposerKt.H()) {
                ComposerKt.P();
                return;
            }
            return;
        }
        // Reached only when i10 & 3 equals 2 and composer.t() is true. For example, i10 = 6 gives
        // 6 & 3 = 2, while i10 = 1 or 3 always takes the drawing branch.
        composer.A();
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // A changed argument that is not a Number throws ClassCastException on this cast.
        Content((Composer) composer, ((Number) changed).intValue());
        return Unit.a;
    }
}
