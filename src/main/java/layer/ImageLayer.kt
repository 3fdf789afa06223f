package layer

import editor.MotionLayer

/** Placement of an image item on the canvas. */
open class ImageLayer : MotionLayer() {
    override fun copy(): MotionLayer = ImageLayer().also { it.setValues(this); it.iconSize = iconSize }
}
