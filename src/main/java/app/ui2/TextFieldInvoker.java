/*
 * Captures all 22 arguments of OneUITextFieldKt.oneUITextField as final fields, so the call can
 * travel as a ComposableContentLambda. invoke(p1, p2) supplies the two remaining pieces, casting
 * p1 to Composer and unboxing p2 to the trailing int argument, and forwards every field in
 * declaration order.
 */
package app.ui2;

import functions.ComposableContentLambda;
import functions.ItemClickHandler;
import functions.NavigationAction;

import androidx.compose.foundation.text.B_2;
import androidx.compose.foundation.text.C;
import androidx.compose.material3.Z3_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.a0_2;
import androidx.compose.ui.text.input.c0_2;

public final class TextFieldInvoker implements ComposableContentLambda {
    @Override
    public final Object invoke(Object p1, Object p2) {
        return OneUITextFieldKt.oneUITextField(modifier, value, onValueChange, textStyle, keyboardActions, enabled, readOnly, singleLine, isError, placeholderText, maxLength, textStyleOverride, label, leadingIcon, trailingIcon, supportingText, keyboardOptions, colors, shape, minLines, maxLines, maxHeight, (Composer)p1, ((Integer)p2).intValue());
    }

    /**
     * All fields are public and final and are set once in the constructor, so calling with
     * different arguments needs a new invoker.
     */
    public final androidx.compose.ui.i_2 modifier;
    public final String value;
    public final ItemClickHandler onValueChange;
    public final C textStyle;
    public final B_2 keyboardActions;
    public final boolean enabled;
    public final boolean readOnly;
    public final boolean singleLine;
    public final boolean isError;
    public final String placeholderText;
    /**
     * maxLength is boxed and can hold null, unlike the primitive minLines, maxLines and maxHeight.
     */
    public final Long maxLength;
    public final a0_2 textStyleOverride;
    public final ComposableContentLambda label;
    public final ComposableContentLambda leadingIcon;
    public final ComposableContentLambda trailingIcon;
    public final ComposableContentLambda supportingText;
    public final c0_2 keyboardOptions;
    public final Z3_2 colors;
    public final NavigationAction shape;
    public final int minLines;
    public final int maxLines;
    public final int maxHeight;
    /**
     * Stores each argument reference as given, with no checks. The parameter order mirrors the
     * order in which invoke passes the fields to oneUITextField, so the two must change together.
     */
    public TextFieldInvoker(androidx.compose.ui.i_2 modifier, String value, ItemClickHandler onValueChange, C textStyle, B_2 keyboardActions, boolean enabled, boolean readOnly, boolean singleLine, boolean isError, String placeholderText, Long maxLength, a0_2 textStyleOverride, ComposableContentLambda label, ComposableContentLambda leadingIcon, ComposableContentLambda trailingIcon, ComposableContentLambda supportingText, c0_2 keyboardOptions, Z3_2 colors, NavigationAction shape, int minLines, int maxLines, int maxHeight) {

        this.modifier = modifier;

        this.value = value;

        this.onValueChange = onValueChange;

        this.textStyle = textStyle;

        this.keyboardActions = keyboardActions;

        this.enabled = enabled;

        this.readOnly = readOnly;

        this.singleLine = singleLine;

        this.isError = isError;

        this.placeholderText = placeholderText;

        this.maxLength = maxLength;

        this.textStyleOverride = textStyleOverride;

        this.label = label;

        this.leadingIcon = leadingIcon;

        this.trailingIcon = trailingIcon;

        this.supportingText = supportingText;

        this.keyboardOptions = keyboardOptions;

        this.colors = colors;

        this.shape = shape;

        this.minLines = minLines;

        this.maxLines = maxLines;

        this.maxHeight = maxHeight;
    }

}
