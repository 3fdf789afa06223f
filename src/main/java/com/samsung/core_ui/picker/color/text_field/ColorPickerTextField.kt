/*
 * Provides two Compose text inputs for colour editing: one for a six-digit hex code and one for a
 * single 0–255 channel number. Both are built on a shared BasicTextField wrapper. Each input keeps
 * two TextFieldValue states: a field state that lasts for the whole composition and drives what is
 * shown, and an input state that is recreated whenever the caller's value changes. A
 * LaunchedEffect keyed on the input state copies outside values into the field, while edit
 * callbacks check the text with the regex helpers before writing both states and reporting upward.
 * The MutableState extensions at the end are plain getters and setters of the state's value.
 */
package com.samsung.core_ui.picker.color.text_field

import android.util.Log
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import theme.AppTheme

// A colour channel value from 0 to 255 without leading zeros.
private val numberPattern: Regex by lazy {
    createNumberPattern()
}

/**
 * Each alternative covers one range (0, 1–99, 100–199, 200–249 and 250–255), so "255" matches
 * while "256", "007" and the empty string do not.
 */
private fun createNumberPattern(): Regex {
    return "^(?:0|[1-9][0-9]?|1[0-9][0-9]|2[0-4][0-9]|25[0-5])\$".toRegex()
}

private val hexPattern: Regex by lazy {
    createHexPattern()
}

/**
 * Allows zero to six hex digits of either case, so the empty string and partial codes such as
 * "ff0" pass, letting the user delete and retype digits one at a time.
 */
private fun createHexPattern(): Regex {
    return "^[0-9a-fA-F]{0,6}\$".toRegex()
}

private fun isValidHex(string: String): Boolean {
    return hexPattern.matches(string)
}

internal fun isValidNumber(string: String): Boolean {
    return numberPattern.matches(string)
}

/**
 * Puts prefix before the number's text and shifts cursor offsets by the prefix length. With prefix
 * "#" and text "ff", original offset 2 maps to 3, and transformed offset 3 maps back to 2.
 */
fun createPrefixTransformation(
    number: AnnotatedString,
    prefix: String,
): TransformedText {
    val out = "$prefix${number.text}"

    val length = prefix.length

    val transform = object : OffsetMapping {
        override fun originalToTransformed(offset: Int): Int {
            return offset + length
        }

        override fun transformedToOriginal(offset: Int): Int {
            // Offsets inside the prefix map to 0, so the cursor can never land before the first
            // digit in the original text.
            return if (offset < length) 0
            else offset - length
        }
    }

    return TransformedText(AnnotatedString(out), transform)
}

@Composable
fun ColorHexTextField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    textStyle: TextStyle = TextStyle.Default,
) {
    // Remembered without a key, so it survives changes to value and keeps the user's cursor and
    // partial text; outside updates reach it only through the effect below.
    val hexFieldValue = remember {
        mutableStateOf(TextFieldValue(value))
    }

    // Recreated with the caller's text each time value changes, which gives the effect a new key
    // to react to.
    val hexInputValue = remember(value) {
        mutableStateOf(TextFieldValue(value))
    }

    // Compares whole TextFieldValues, so text, selection and composition all count. After a user
    // edit both states hold the same value and nothing is copied. When a new value arrives, only
    // the text is replaced and the cursor moves to its end.
    LaunchedEffect(hexInputValue.readHexInput()) {
        if (hexInputValue.readHexInput() != hexFieldValue.readHexField()) {
            hexFieldValue.writeHexField(
                hexFieldValue.readHexField().copy(
                    text = hexInputValue.readHexInput().text,
                    selection = TextRange(hexInputValue.readHexInput().text.length),
                ),
            )
        }
    }

    ColorPickerTextField(
        value = hexFieldValue.readHexField(),
        onValueChange = {
            Log.d("ColorHexTextField", "onValueChange: $it, ${isValidHex(it.text)}")
            if (isValidHex(it.text)) {
                // Invalid characters or a seventh digit skip both writes, so the field keeps its
                // previous text. The caller hears only of complete codes that differ from the
                // input state: typing the last digit of "ff00aa" after "ff00a" reports "ff00aa",
                // while shorter text is stored but not reported.
                if (it.text.length == 6 && hexInputValue.readHexInput().text != it.text) {
                    onValueChange(it.text)
                }
                // Writing the same value to both states keeps the effect's comparison equal, so it
                // does not move the user's cursor.
                hexFieldValue.writeHexField(it)
                hexInputValue.writeHexField(it)
            }
        },
        modifier = modifier,
        textStyle = textStyle,
        keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Next),
        visualTransformation = PrefixVisualTransformation("#"),
    )
}

@Composable
fun ColorNumberTextField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (Int) -> Unit,
    textStyle: TextStyle = TextStyle.Default,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Next),
) {
    val numberFieldValue = remember {
        mutableStateOf(TextFieldValue(value))
    }

    val numberInputValue = remember(value) {
        mutableStateOf(TextFieldValue(value))
    }

    LaunchedEffect(numberInputValue.readNumberInput()) {
        if (numberInputValue.readNumberInput() != numberFieldValue.readNumberField()) {
            numberFieldValue.writeNumberField(
                numberFieldValue.readNumberField().copy(
                    text = numberInputValue.readNumberInput().text,
                    selection = TextRange(numberInputValue.readNumberInput().text.length),
                ),
            )
        }
    }

    // The keyboard type is forced to Number, replacing any type passed in keyboardOptions.
    ColorPickerTextField(
        value = numberFieldValue.readNumberField(),
        onValueChange = {
            val integer = it.text.toIntOrNull()
            Log.d("ColorNumberTextField", "onValueChange: $it, $integer, ${isValidNumber(it.text)}")
            if (integer == null) {
                // toIntOrNull gives null for an empty field, for non-digit text and for numbers
                // too large for Int. Each such edit becomes "0" with the cursor after it, and 0 is
                // reported every time.
                numberFieldValue.writeNumberFieldValue(
                    it.copy(
                        text = "0",
                        selection = TextRange(1),
                    ),
                )
                numberInputValue.writeNumberFieldValue(
                    it.copy(
                        text = "0",
                        selection = TextRange(1),
                    ),
                )
                onValueChange(0)
            } else if (isValidNumber(it.text)) {
                // Reports only when the text differs from the input state, so reapplying the same
                // number does not call back again.
                if (numberInputValue.readNumberInput().text != it.text) {
                    onValueChange(integer)
                }
                numberFieldValue.writeNumberFieldValue(
                    it.copy(
                        text = integer.toString(),
                    ),
                )
                numberInputValue.writeNumberFieldValue(
                    it.copy(
                        text = integer.toString(),
                    ),
                )
            } else if (integer in 0..255) {
                // Reached by text that parses into 0..255 but fails the pattern, such as "007".
                // That text is stored as "7" using the previous field selection rather than the
                // incoming one. Numbers above 255 or below 0 reach no branch, so the edit is
                // dropped.
                if (numberInputValue.readNumberInput().text != it.text) {
                    onValueChange(integer)
                }
                numberFieldValue.writeNumberField(
                    numberFieldValue.readNumberField().copy(
                        text = integer.toString(),
                    ),
                )
                // Copies from the field state just written, so both states end up with equal
                // values.
                numberInputValue.writeNumberField(
                    numberFieldValue.readNumberField().copy(
                        text = integer.toString(),
                    ),
                )
            }
        },
        modifier = modifier,
        textStyle = textStyle,
        keyboardOptions = keyboardOptions.copy(keyboardType = KeyboardType.Number),
    )
}

/**
 * Passes every argument straight to BasicTextField. It is single-line by default, which makes
 * maxLines 1, and the cursor is drawn with the theme's cursor colour.
 */
@Composable
private fun ColorPickerTextField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle = TextStyle.Default,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = true,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    interactionSource: MutableInteractionSource? = null,
    cursorBrush: Brush = SolidColor(AppTheme.colors.cursorColor),
) {
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        readOnly = readOnly,
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        minLines = minLines,
        visualTransformation = visualTransformation,
        interactionSource = interactionSource,
        cursorBrush = cursorBrush,
    )
}

/**
 * These accessors only read or assign value. The hex and number names do not differ in behaviour,
 * so any of them works on either state.
 */
private fun MutableState<TextFieldValue>.getHexFieldValue(): TextFieldValue {
    return this.value
}

private fun MutableState<TextFieldValue>.setHexFieldValue(value: TextFieldValue) {
    this.value = value
}

private fun MutableState<TextFieldValue>.getHexInputValue(): TextFieldValue {
    return this.value
}

private fun MutableState<TextFieldValue>.getNumberFieldValue(): TextFieldValue {
    return this.value
}

private fun MutableState<TextFieldValue>.setNumberFieldValue(value: TextFieldValue) {
    this.value = value
}

private fun MutableState<TextFieldValue>.getNumberInputValue(): TextFieldValue {
    return this.value
}

/**
 * The read and write helpers just delegate to the accessors above.
 */
private fun MutableState<TextFieldValue>.readHexField(): TextFieldValue {
    return this.getHexFieldValue()
}

private fun MutableState<TextFieldValue>.writeHexField(value: TextFieldValue) {
    this.setHexFieldValue(value)
}

private fun MutableState<TextFieldValue>.readHexInput(): TextFieldValue {
    return this.getHexInputValue()
}

private fun MutableState<TextFieldValue>.readNumberField(): TextFieldValue {
    return this.getNumberFieldValue()
}

private fun MutableState<TextFieldValue>.writeNumberField(value: TextFieldValue) {
    this.setNumberFieldValue(value)
}

private fun MutableState<TextFieldValue>.readNumberInput(): TextFieldValue {
    return this.getNumberInputValue()
}

/**
 * Has the same effect as writeNumberField; the number field uses both names in its branches.
 */
private fun MutableState<TextFieldValue>.writeNumberFieldValue(value: TextFieldValue) {
    this.setNumberFieldValue(value)
}
