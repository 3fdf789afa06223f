/*
 * Composable body that shows DeleteContentDialog with a fixed save-playlist prompt and two
 * actions. Each action lambda is stored in the composer on the first run and read back afterwards,
 * so later runs pass the same objects.
 */
package com.samsung.android.ePaper.ui.feature.myContent.contentDetail.uiComponent;

import functions.ComposableContentLambda;
import functions.NavigationAction;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

final class SavePlaylistDialogComposable implements ComposableContentLambda {
    public static final SavePlaylistDialogComposable INSTANCE = new SavePlaylistDialogComposable();

    SavePlaylistDialogComposable() {
    }

    public final void Content(Composer composer, int i10) {
        if ((i10 & 3) != 2 || !composer.t()) {
            if (ComposerKt.H()) {
                ComposerKt.Q(2092999996, i10, -1, "com.samsung.android.ePaper.ui.feature.myContent.contentDetail.uiComponent.ComposableSingletons$DeleteContentDialogKt.lambda-3.<anonymous> (DeleteContentDialog.kt:64)");
            }
            // Reads the slot with composer.g(). Only when it equals Composer.Companion.a() is a
            // new lambda made and stored with composer.J, so later runs reuse the stored one.
            composer.U(1175174967);
            Object confirmSlot = composer.g();
            Composer.Companion companion = Composer.Companion;
            if (confirmSlot == companion.a()) {
                confirmSlot = (NavigationAction) () -> {
                    return onConfirm();
                };
                composer.J(confirmSlot);
            }
            composer.I();
            // Same pattern for the dismiss action, under its own number passed to composer.U.
            composer.U(1175175095);
            Object dismissSlot = composer.g();
            if (dismissSlot == companion.a()) {
                dismissSlot = (NavigationAction) () -> {
                    return onDismiss();
                };
                composer.J(dismissSlot);
            }
            composer.I();
            // The first argument is the literal true, and the prompt is a fixed string rather than
            // a resource.
            DeleteContentDialogKt.DeleteContentDialog(true, "Do you want to save playlist?", (NavigationAction) confirmSlot, (NavigationAction) dismissSlot, composer, 3510, 0);
            if (ComposerKt.H()) {
                ComposerKt.P();
                return;
            }
            return;
        }
        composer.A();
    }

    @Override // functions.ComposableContentLambda
    public Object invoke(Object composer, Object changed) {
        Content((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    /**
     * Confirm action body, returning Unit.INSTANCE as the lambda's result.
     */
    private static final Unit onConfirm() {
        return Unit.INSTANCE;
    }

    private static final Unit onDismiss() {
        return Unit.INSTANCE;
    }
}
