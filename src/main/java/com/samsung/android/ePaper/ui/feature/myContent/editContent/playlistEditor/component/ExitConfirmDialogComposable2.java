/*
 * Singleton p_2 whose content calls material3 TextKt.c with the string g_2.a returns for
 * b5.a_2.h1, passing TextOverflow.Companion.b() and 1 among its arguments. invoke casts its two
 * arguments to a Composer and an int, calls content and returns Unit. ExitConfirmDialogComposables
 * wraps INSTANCE under key -350420304, the same key passed to ComposerKt.Q here.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.playlistEditor.component;

import H6.p_2;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.style.TextOverflow;

import kotlin.Unit;

import o0.g_2;

final class ExitConfirmDialogComposable2 implements p_2 {
    public static final ExitConfirmDialogComposable2 INSTANCE;

    static {
        ExitConfirmDialogComposable2 new_exit_confirm_dialog2 = new ExitConfirmDialogComposable2();
        INSTANCE = new_exit_confirm_dialog2;
    }

    public final void content(Composer $composer, int changed) {
        // Only when the low two bits of changed equal 2 (for example changed = 2, since 2 & 3 = 2)
        // and $composer.t() is true does it call A and return without emitting text.
        if ((changed & 3) == 2 && $composer.t()) {
            $composer.A();
            return;
        }
        if (ComposerKt.H()) {
            ComposerKt.Q(-350420304, changed, -1, "com.samsung.android.ePaper.ui.feature.myContent.editContent.playlistEditor.component.ComposableSingletons$ExitConfirmDialogKt.lambda-2.<anonymous> (ExitConfirmDialog.kt:47)");
        }
        TextKt.c(g_2.a(b5.a_2.h1, $composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, TextOverflow.Companion.b(), false, 1, 0, null, null, $composer, 0, 3120, 120830);
        if (ComposerKt.H()) {
            ComposerKt.P();
        }
    }

    public Object invoke(Object obj, Object obj2) {
        content((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
