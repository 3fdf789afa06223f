/*
 * Draws the OneUI text field as a column: an optional label, the editable row, an underline, then
 * an optional description. The caller owns the text. Each edit goes through a length check to the
 * chosen callback, and the field shows only what the caller passes back. Colours and text styles
 * come from AppTheme, with the error flag taking priority over the enabled state.
 */
package textfield

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import theme.AppTheme

/**
 * The OneUI text field: the text over an underline that turns to the error colour when [isError].
 * [text]/[onTextChange] are other names for [value]/[onValueChange]; input longer than [maxLength]
 * is not passed on. [label] (or [labelContent]) sits above the field, [descriptionText] under it,
 * [placeholder] shows while the text is empty.
 */
@Composable
fun oneUITextField(
    modifier: Modifier = Modifier,
    value: String = "",
    onValueChange: (String) -> Unit = {},
    text: String? = null,
    onTextChange: ((String) -> Unit)? = null,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    singleLine: Boolean = true,
    maxLength: Long? = null,
    isError: Boolean = false,
    textStyle: TextStyle = AppTheme.typography.inputText,
    placeholder: (@Composable () -> Unit)? = null,
    label: (@Composable () -> Unit)? = null,
    labelContent: (@Composable () -> Unit)? = null,
    descriptionText: (@Composable () -> Unit)? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
) {
    // A non-null text overrides value, so callers that use the text/onTextChange pair can ignore
    // value entirely.
    val current = text ?: value
    // The chosen callback receives every accepted edit. If neither callback is given, the default
    // onValueChange discards edits, so the field never changes.
    val onChange = onTextChange ?: onValueChange
    val colors = AppTheme.colors
    Column(modifier) {
        // label is used when both label slots are given, and labelContent is ignored.
        val top = label ?: labelContent
        if (top != null) {
            // Styles the label slot in the label typography with the theme's label colour, so
            // plain Text in it needs no styling of its own.
            ProvideTextStyle(AppTheme.typography.label.copy(color = colors.labelText)) { top() }
        }
        // An edit is passed on only if its whole length fits. For example, with maxLength 5 and
        // text "abcde", typing "f" gives 6 characters, so onChange is not called and the field
        // keeps "abcde". A longer paste is dropped whole, not cut to fit. A disabled field always
        // uses disabledText; an enabled one keeps the style's own colour if it sets one.
        BasicTextField(
            value = current,
            onValueChange = { if (maxLength == null || it.length <= maxLength) onChange(it) },
            modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
            enabled = enabled,
            readOnly = readOnly,
            textStyle = textStyle.copy(color = if (enabled) textStyle.color.takeOrElse { colors.inputText } else colors.disabledText),
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            visualTransformation = visualTransformation,
            cursorBrush = SolidColor(colors.cursorColor),
            decorationBox = { inner ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The leading icon and its 8dp gap appear only when an icon is given, so a
                    // field without one starts at the left edge.
                    if (leadingIcon != null) {
                        leadingIcon()
                        Spacer(Modifier.width(8.dp))
                    }
                    // The weight makes the text area take all the width the icons leave, which
                    // pushes the trailing icon to the right end.
                    Box(Modifier.weight(1f)) {
                        // The placeholder is checked against the caller's text, not the typed
                        // input, and is drawn in the same Box before the text so the cursor draws
                        // over it.
                        if (current.isEmpty() && placeholder != null) {
                            CompositionLocalProvider(LocalContentColor provides colors.supportingText) {
                                ProvideTextStyle(textStyle.copy(color = colors.supportingText)) { placeholder() }
                            }
                        }
                        // BasicTextField needs its decorationBox to call the inner text field
                        // exactly once; leaving it out would leave no editable text.
                        inner()
                    }
                    if (trailingIcon != null) {
                        Spacer(Modifier.width(8.dp))
                        trailingIcon()
                    }
                }
            },
        )
        // The underline is 2dp in the error colour when isError, otherwise 1dp. Its colour is
        // primary when enabled and disabled otherwise; error takes priority over the enabled
        // state.
        Box(
            Modifier
                .fillMaxWidth()
                .height(if (isError) 2.dp else 1.dp)
                .background(if (isError) colors.error else if (enabled) colors.primary else colors.disabled)
        )
        if (descriptionText != null) {
            // The description follows the error flag too, switching from the supporting colour to
            // the error colour while the rest of its caption style stays the same.
            ProvideTextStyle(AppTheme.typography.caption.copy(color = if (isError) colors.error else colors.supportingText)) {
                Box(Modifier.padding(top = 4.dp)) { descriptionText() }
            }
        }
    }
}
