package layer

import editor.MotionLayer
import enums.TextAlignment

/** Placement, text, font and alignment of a canvas text item. */
class TextLayer : MotionLayer() {
    var text: String = ""
    var font: FontStyle = FontStyle()
    var align: TextAlignment = TextAlignment.CENTER

    override fun copy(): MotionLayer = TextLayer().also {
        it.setValues(this)
        it.iconSize = iconSize
        it.text = text
        it.font = font.copy()
        it.align = align
    }
}
