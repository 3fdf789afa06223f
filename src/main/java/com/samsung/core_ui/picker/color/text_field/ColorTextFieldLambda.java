/*
 * Stores the full argument list of ColorPickerTextFieldKt.ColorPickerTextField so that the same
 * call can be repeated later with a Composer supplied at that time. The constructor copies all
 * seventeen arguments into final fields. invoke passes them back in declaration order, followed by
 * the Composer and the Integer it receives. No field is written after construction, so every
 * invocation forwards identical arguments and returns whatever ColorPickerTextField returns.
 */
package com.samsung.core_ui.picker.color.text_field;

import H6.l_2;
import H6.p_2;

import androidx.compose.foundation.text.B_2;
import androidx.compose.foundation.text.C;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.a0_2;
import androidx.compose.ui.text.input.Q_2;
import androidx.compose.ui.text.input.c0_2;

public final class ColorTextFieldLambda implements p_2 {
    public final Q_2 state;
    public final l_2 onValueChange;
    public final androidx.compose.ui.i_2 modifier;
    public final boolean enabled;
    public final boolean readOnly;
    public final a0_2 textStyle;
    public final C keyboardActions;
    public final B_2 keyboardOptions;
    public final boolean singleLine;
    public final int maxLines;
    public final int minLines;
    public final c0_2 visualTransformation;
    public final androidx.compose.foundation.interaction.l_2 interactionSource;
    public final androidx.compose.ui.graphics.B_2 cursorBrush;
    /**
     * The three flag ints are not read here; they become the three int arguments that follow
     * cursorBrush in the forwarded call, in the same order.
     */
    public final int changedFlags;
    public final int changedFlags2;
    public final int changedFlags3;

    /**
     * Parameter order must match the order used in invoke. Five parameters are int (maxLines,
     * minLines and the three flags) and three are boolean, so a swapped pair would still compile
     * but would send values to the wrong slot.
     */
    public ColorTextFieldLambda(
            Q_2 state,
            l_2 onValueChange,
            androidx.compose.ui.i_2 modifier,
            boolean enabled,
            boolean readOnly,
            a0_2 textStyle,
            C keyboardActions,
            B_2 keyboardOptions,
            boolean singleLine,
            int maxLines,
            int minLines,
            c0_2 visualTransformation,
            androidx.compose.foundation.interaction.l_2 interactionSource,
            androidx.compose.ui.graphics.B_2 cursorBrush,
            int changedFlags,
            int changedFlags2,
            int changedFlags3
    ) {
        this.state = state;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.textStyle = textStyle;
        this.keyboardActions = keyboardActions;
        this.keyboardOptions = keyboardOptions;
        this.singleLine = singleLine;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.visualTransformation = visualTransformation;
        this.interactionSource = interactionSource;
        this.cursorBrush = cursorBrush;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.changedFlags3 = changedFlags3;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // Both untyped arguments are cast before the call: anything other than a Composer and an
        // Integer fails with ClassCastException, and ColorPickerTextField never runs.
        return ColorPickerTextFieldKt.ColorPickerTextField(
                state,
                onValueChange,
                modifier,
                enabled,
                readOnly,
                textStyle,
                keyboardActions,
                keyboardOptions,
                singleLine,
                maxLines,
                minLines,
                visualTransformation,
                interactionSource,
                cursorBrush,
                changedFlags,
                changedFlags2,
                changedFlags3,
                (Composer) object,
                (Integer) object2
        );
    }
}
