package velocity

/** Horizontal and vertical velocity components, both packed into a single [Long]. */
@JvmInline
value class Velocity(private val packedValue: Long) {
    /**
     * Returns the component of this vector along the horizontal axis of the
     * component range measured in pixels per second. The unit of the value
     * is illustrated below.
     *
     * ```
     *            x units
     *            (pixels
     *             /sec)
     *               /\
     *               ||
     *      -x <== origin ==> +x
     *               ||
     *               \/
     * ```
     */
    val x: Float
        get() = Float.fromBits((packedValue shr 32).toInt())

    /**
     * Returns the component of this vector along the vertical axis of the
     * component range measured in pixels per second. The unit of the value
     * is illustrated below:
     *
     * ```
     *             -y
     *              ^
     *              |
     *              | y units
     *              | (pixels
     *              |  /sec)
     *              |
     *       -x <= O => +x
     *              |
     *              |
     *              |
     *             +y
     * ```
     */
    val y: Float
        get() = Float.fromBits((packedValue and 0xFFFFFFFF).toInt())

    fun copy(x: Float = this.x, y: Float = this.y): Velocity = Velocity(packVelocity(x, y))

    /**
     * Each component is unpacked, combined separately and repacked, so x and y never carry into
     * each other.
     */
    operator fun plus(other: Velocity): Velocity {
        val resX = x + other.x
        val resY = y + other.y
        return Velocity(packVelocity(resX, resY))
    }

    operator fun minus(other: Velocity): Velocity {
        val resX = x - other.x
        val resY = y - other.y
        return Velocity(packVelocity(resX, resY))
    }

    /**
     * Scales both components by the same factor.
     */
    operator fun times(operand: Float): Velocity {
        val resX = x * operand
        val resY = y * operand
        return Velocity(packVelocity(resX, resY))
    }

    override fun toString() = "($x, $y) px/sec"

    /**
     * All-zero bits decode to +0.0f for both x and y.
     */
    companion object {
        /**
         * A [Velocity] with 0.0 px/sec horizontal and vertical component.
         */
        val Zero = Velocity(0)
    }
}

/**
 * Packs x into the high 32 bits and y into the low 32 bits. The mask stops y's sign extension from
 * overwriting x. For example, -1.0f has raw bits 0xBF800000, which widen to 0xFFFFFFFFBF800000
 * before masking.
 */
private inline fun packVelocity(x: Float, y: Float) =
    (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFF)
