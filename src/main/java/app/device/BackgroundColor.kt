package app.device

/**
 * The background colours a display offers. [value] is the colour's code in the display's
 * settings frames; [argb] is how the app paints it. Stored by name.
 */
enum class BackgroundColor(val value: Byte, val argb: Long) {
    White(0, 0xFFFFFFFF),
    Black(1, 0xFF000000),
    Red(2, 0xFFFF0000),
    Green(3, 0xFF00FF00),
    Blue(4, 0xFF0000FF),
    Yellow(5, 0xFFFFFF00),
}
