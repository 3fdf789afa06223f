/*
 * Captures every argument of a button dialog call so the call can be repeated later with the same
 * values. The constructor stores each argument in a public final field. invoke casts its two
 * Object arguments to Composer and Integer and passes them, after all fifteen stored values, to
 * createButtonDialog, returning that call's result.
 */
package com.samsung.core_ui.dialog;

import H6.a_2;
import H6.p_2;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class DialogContentFunction implements p_2 {
    public final Modifier $modifier;
    public final boolean $enabled;
    public final a_2 $onDismiss;
    public final PaddingValues $padding;
    public final p_2 $titleContent;
    public final p_2 $textContent;
    public final String $titleText;
    public final a_2 $onConfirm;
    public final String $confirmText;
    public final a_2 $onCancel;
    public final String $cancelText;
    public final a_2 $onNeutral;
    public final int $$changed;
    public final int $$default;
    public final int $$changed1;

    /**
     * Parameter order matches the field order and the order invoke passes them on, so adding an
     * argument means updating the constructor, a field and the forwarded call together.
     */
    public DialogContentFunction(Modifier modifier, boolean enabled, a_2 onDismiss, PaddingValues padding, p_2 titleContent, p_2 textContent, String titleText, a_2 onConfirm, String confirmText, a_2 onCancel, String cancelText, a_2 onNeutral, int changed, int defaults, int changed1) {
        this.$modifier = modifier;
        this.$enabled = enabled;
        this.$onDismiss = onDismiss;
        this.$padding = padding;
        this.$titleContent = titleContent;
        this.$textContent = textContent;
        this.$titleText = titleText;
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
        // A first argument that is not a Composer fails here with ClassCastException before the
        // dialog code runs.
        return OneUiAlertDialogKt.createButtonDialog(this.$modifier, this.$enabled, this.$onDismiss, this.$padding, this.$titleContent, this.$textContent, this.$titleText, this.$onConfirm, this.$confirmText, this.$onCancel, this.$cancelText, this.$onNeutral, this.$$changed, this.$$default, this.$$changed1, (Composer) o, (Integer) o2);
    }
}
