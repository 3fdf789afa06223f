package enums

/**
 * Horizontal alignment of a canvas text; stored by name.
 */
enum class TextAlignment {
    LEFT,
    CENTER,
    RIGHT
}
