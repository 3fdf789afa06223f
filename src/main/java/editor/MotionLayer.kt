package editor

/**
 * Placement of one canvas item, relative to the view: top-left as fractions of the view width and
 * height, a scale on top of the item's base fit scale, a rotation in degrees and a mirror flag.
 * base holds the placement a reset returns to.
 */
open class MotionLayer(
    var relativeX: Float = 0f,
    var relativeY: Float = 0f,
    var scale: Float = 1f,
    var rotation: Float = 0f,
    var flipped: Boolean = false,
    var iconSize: Float = 1f,
) {
    open val base: MotionLayer
        get() = MotionLayer(relativeX = relativeX, relativeY = relativeY)

    fun translate(dx: Float, dy: Float) {
        relativeX += dx
        relativeY += dy
    }

    /** Copies the placement of [other]; iconSize is kept. */
    fun setValues(other: MotionLayer) {
        relativeX = other.relativeX
        relativeY = other.relativeY
        scale = other.scale
        rotation = other.rotation
        flipped = other.flipped
    }

    /** Sets the scale; items scale around their center, so fromCenter only documents that. */
    @Suppress("UNUSED_PARAMETER")
    fun setScale(newScale: Float, fromCenter: Boolean) {
        scale = newScale
    }

    fun rotate(delta: Float) {
        rotation = (rotation + delta) % 360f
    }

    fun resetRotation() {
        rotation = 0f
    }

    open fun copy(): MotionLayer =
        MotionLayer(relativeX, relativeY, scale, rotation, flipped, iconSize)
}
