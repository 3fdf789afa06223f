/*
 * Hands each filter call's text, together with the fixed prefix, to createPrefixTransformation and
 * returns its TransformedText as is.
 */
package com.samsung.core_ui.picker.color.text_field

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

internal class PrefixVisualTransformation(private val prefix: String) : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        return createPrefixTransformation(text, prefix)
    }
}
