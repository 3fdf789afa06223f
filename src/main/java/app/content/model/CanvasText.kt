/*
 * Holds the text, styling and geometry of one canvas text element as an immutable value. Alignment
 * is kept as a raw string, which getTextAlign maps to a TextAlignment entry by name. createDefault
 * builds a blank instance where only the font name and the size of 25 carry non-empty values, and
 * every other string, number and flag starts empty, zero or false.
 */
package app.content.model

import enums.TextAlignment

data class CanvasText(
    val name: String,
    val text: String,
    val textCaption: String,
    val fillColor: String,
    val positionX: Float,
    val fillOpacity: Int,
    val positionY: Float,
    val opacity: Int,
    val rotation: Int,
    val width: Float,
    val height: Float,
    val textWordWrap: Boolean,
    val textAlign: String,
    val textFontName: String,
    val textColor: String,
    val textFontSize: Int,
    val textItalic: Boolean,
    val textBold: Boolean,
    val textUnderLine: Boolean
) {

    // Falls back to CENTER when the stored name matches no alignment.
    fun getTextAlign(): TextAlignment {
        // The match compares enum constant names exactly and is case-sensitive, so the empty
        // textAlign from createDefault resolves to CENTER.
        return TextAlignment.entries.find {
            it.name == textAlign
        } ?: TextAlignment.CENTER
    }

    companion object {
        fun createDefault(): CanvasText {
            return CanvasText(
                name = "",
                text = "",
                textCaption = "",
                fillColor = "",
                positionX = 0.0f,
                fillOpacity = 0,
                positionY = 0.0f,
                opacity = 0,
                rotation = 0,
                width = 0.0f,
                height = 0.0f,
                textWordWrap = false,
                textAlign = "",
                textFontName = "Montserrat",
                textColor = "",
                textFontSize = 25,
                textItalic = false,
                textBold = false,
                textUnderLine = false
            )
        }
    }
}
