/*
 * Stores the arguments of a titled dialog call, including separate title, message and subtitle
 * strings, so the call can be replayed. invoke casts its first argument to Composer and its second
 * to Integer. It then calls createTitledDialog with the fifteen stored values first and those two
 * last, and returns whatever that call returns.
 */
package com.samsung.core_ui.dialog;

import H6.a_2;
import H6.p_2;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class DialogTextContentFunction implements p_2 {
    public final Modifier $modifier;

    public final boolean $enabled;

    public final a_2 $onDismiss;

    public final PaddingValues $padding;

    public final String $titleText;

    public final String $messageText;

    public final String $subtitleText;

    public final a_2 $onConfirm;

    public final String $confirmText;

    public final a_2 $onCancel;

    public final String $cancelText;

    public final a_2 $onNeutral;

    public final int $$changed;

    public final int $$default;

    public final int $$changed1;

    /**
     * Takes three text strings where DialogContentFunction takes two content slots and one title
     * string. The last three ints are kept only to be handed on unchanged by invoke.
     */
    public DialogTextContentFunction(Modifier modifier, boolean enabled,
                                     a_2 onDismiss, PaddingValues padding, String titleText, String messageText, String subtitleText,
                                     a_2 onConfirm, String confirmText,
                                     a_2 onCancel, String cancelText,
                                     a_2 onNeutral, int changed, int defaults, int changed1) {
        this.$modifier = modifier;
        this.$enabled = enabled;
        this.$onDismiss = onDismiss;
        this.$padding = padding;
        this.$titleText = titleText;
        this.$messageText = messageText;
        this.$subtitleText = subtitleText;
        this.$onConfirm = onConfirm;
        this.$confirmText = confirmText;
        this.$onCancel = onCancel;
        this.$cancelText = cancelText;
        this.$onNeutral = onNeutral;
        this.$$changed = changed;
        this.$$default = defaults;
        this.$$changed1 = changed1;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        // Fields are passed in constructor order. Swapping two String arguments such as titleText
        // and messageText would still compile, because both are String, so their order must be
        // checked by eye.
        return OneUiAlertDialogKt.createTitledDialog(this.$modifier, this.$enabled, this.$onDismiss, this.$padding, this.$titleText, this.$messageText, this.$subtitleText, this.$onConfirm, this.$confirmText, this.$onCancel, this.$cancelText, this.$onNeutral, this.$$changed, this.$$default, this.$$changed1, (Composer) o, (Integer) o2);
    }
}
