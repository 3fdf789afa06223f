package layer

/** Font of a canvas text: ARGB colour, size in sp and the font name FontCache loads. */
class FontStyle {
    var color: Int = 0xFF000000.toInt()
    var size: Float = 25f
    var font: String = "Montserrat"

    fun copy(): FontStyle = FontStyle().also {
        it.color = color
        it.size = size
        it.font = font
    }

    override fun toString(): String = "FontStyle(color=$color, size=$size, font=$font)"
}
