/*
 * Maps font sizes between sp and dp using two tables of equal length, and goes in either direction
 * by swapping which table is searched. Both directions share interpolate. It binary-searches the
 * magnitude of the input and reads an exact match directly. Otherwise it blends between the two
 * table entries on either side, and past the last entry it scales linearly. The sign of the input
 * is restored afterwards. Equality, hashing and the text form all go by table contents.
 */
package fontscale

import androidx.compose.ui.unit.fontscaling.FontScaleConverter as FontScale
import kotlin.math.abs
import kotlin.math.sign

/**
 * Converts between sp and dp by linear interpolation over paired lookup tables.
 * Values past the last table entry are scaled by the ratio of the last pair.
 */
class FontScaleConverter(
    private val fromSpValues: FloatArray,
    private val toDpValues: FloatArray,
) : FontScale {

    init {
        require(fromSpValues.size == toDpValues.size && fromSpValues.size != 0) {
            "Array lengths must match and be nonzero"
        }
    }

    override fun convertSpToDp(fontSizeSp: Float): Float {
        return interpolate(fontSizeSp, fromSpValues, toDpValues)
    }

    override fun convertDpToSp(dp: Float): Float {
        return interpolate(dp, toDpValues, fromSpValues)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        if (other !is FontScaleConverter) return false
        if (!fromSpValues.contentEquals(other.fromSpValues) ||
            !toDpValues.contentEquals(other.toDpValues)
        ) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return java.util.Arrays.hashCode(fromSpValues) * 31 +
            java.util.Arrays.hashCode(toDpValues)
    }

    override fun toString(): String {
        val from = java.util.Arrays.toString(fromSpValues)
        val to = java.util.Arrays.toString(toDpValues)
        return "FontScaleConverter{fromSpValues=$from, toDpValues=$to}"
    }

    companion object {
        private fun interpolate(input: Float, xValues: FloatArray, yValues: FloatArray): Float {
            val magnitude = abs(input)
            val sign = sign(input)
            // binarySearch expects xValues sorted ascending. Each table is the search table in one
            // direction, so both tables need ascending order.
            val index = java.util.Arrays.binarySearch(xValues, magnitude)
            val unsignedValue = if (index < 0) {
                val insertionPoint = -(index + 1)
                // Past the last entry, take fromSp [1, 2] and toDp [2, 4] with input 3:
                // binarySearch gives -3 and the insertion point is 2, so the result is 3 * (4 / 2)
                // = 6. The input is used signed here, so -3 gives -6.
                if (insertionPoint - 1 >= xValues.size - 1) {
                    val lastX = xValues[xValues.size - 1]
                    val lastY = yValues[yValues.size - 1]
                    if (lastX == 0f) {
                        return 0f
                    }
                    return input * (lastY / lastX)
                }

                val lowerX: Float
                val upperX: Float
                val lowerY: Float
                val upperY: Float
                // Below the first entry, the origin (0, 0) is the lower bound. With the tables
                // above, 0.5 falls between (0, 0) and (1, 2).
                if (insertionPoint - 1 == -1) {
                    lowerX = 0f
                    lowerY = 0f
                    upperX = xValues[0]
                    upperY = yValues[0]
                } else {
                    lowerX = xValues[insertionPoint - 1]
                    upperX = xValues[insertionPoint]
                    lowerY = yValues[insertionPoint - 1]
                    upperY = yValues[insertionPoint]
                }
                Interpolator.instance.remap(lowerY, upperY, lowerX, upperX, magnitude)
            } else {
                yValues[index]
            }
            return unsignedValue * sign
        }
    }

}
