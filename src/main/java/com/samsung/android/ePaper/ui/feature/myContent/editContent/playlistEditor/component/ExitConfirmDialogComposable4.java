/*
 * Singleton p_2 whose content calls ExitConfirmDialog with true, the fixed message "Do you want to
 * save playlist?", a false flag and three callbacks that do nothing. content obtains each callback
 * from the composer and builds a new one only when the composer hands back Composer.Companion.a().
 * ExitConfirmDialogComposables wraps INSTANCE under key 2064333372, matching the key passed to
 * ComposerKt.Q.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.playlistEditor.component;

import H6.a_2;
import H6.p_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

final class ExitConfirmDialogComposable4 implements p_2 {
    public static final ExitConfirmDialogComposable4 INSTANCE;

    static {
        ExitConfirmDialogComposable4 new_exit_confirm_dialog4 = new ExitConfirmDialogComposable4();
        INSTANCE = new_exit_confirm_dialog4;
    }

    /**
     * Each noOpAction only returns Unit, so the three callbacks given to the dialog have no
     * effect.
     */
    private static final Unit noOpAction1() {
        return Unit.INSTANCE;
    }

    private static final Unit noOpAction2() {
        return Unit.INSTANCE;
    }

    private static final Unit noOpAction3() {
        return Unit.INSTANCE;
    }

    public final void content(Composer $composer, int changed) {
        // Only when the low two bits of changed equal 2 (for example 6 & 3 = 2) and $composer.t()
        // is true does it call A and return without building the dialog.
        if ((changed & 3) == 2 && $composer.t()) {
            $composer.A();
            return;
        }
        if (ComposerKt.H()) {
            ComposerKt.Q(2064333372, changed, -1, "com.samsung.android.ePaper.ui.feature.myContent.editContent.playlistEditor.component.ComposableSingletons$ExitConfirmDialogKt.lambda-4.<anonymous> (ExitConfirmDialog.kt:79)");
        }

        $composer.U(-1826954556);
        Object obj = $composer.g();

        Composer.Companion composer_companion = Composer.Companion;
        // The value from g is compared with Composer.Companion.a(). Only on a match is a new
        // lambda built and passed to J; otherwise the object g returned is used as is. The same
        // steps repeat under keys -1826954428 and -1826954300 for the other two callbacks.
        if (obj == composer_companion.a()) {
            obj = (a_2) () -> noOpAction1();
            $composer.J(obj);
        }
        a_2 onPositiveButtonClicked = (a_2) obj;
        $composer.I();
        $composer.U(-1826954428);
        Object obj2 = $composer.g();
        if (obj2 == composer_companion.a()) {
            obj2 = (a_2) () -> noOpAction2();
            $composer.J(obj2);
        }
        a_2 onDismissButtonClicked = (a_2) obj2;
        $composer.I();
        $composer.U(-1826954300);
        Object obj3 = $composer.g();
        if (obj3 == composer_companion.a()) {
            obj3 = (a_2) () -> noOpAction3();
            $composer.J(obj3);
        }
        a_2 onNegativeButtonClicked = (a_2) obj3;
        $composer.I();
        ExitConfirmDialogKt.ExitConfirmDialog(true, "Do you want to save playlist?", onPositiveButtonClicked, onDismissButtonClicked, onNegativeButtonClicked, false, $composer, 28086, 32);
        if (ComposerKt.H()) {
            ComposerKt.P();
        }
    }

    /**
     * Casts the generic arguments to a Composer and an int for content, then returns Unit as the
     * p_2 contract expects.
     */
    public Object invoke(Object obj, Object obj2) {
        content((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
