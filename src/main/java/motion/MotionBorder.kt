package motion

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.PointF

/**
 * Represents the border handles (e.g. corner handles)
 * used for interactive transformations such as scaling,
 * moving, or rotating a [MotionItem].
 *
 * Each [MotionBorder] corresponds to one corner of the
 * item’s bounding quadrilateral and stores:
 * - the associated bitmap, icon...
 * - transform matrix
 * - original border coordinates
 * - current transformed coordinates
 */
data class MotionBorder(
    val image: Bitmap,
    val borderPoint: Int,
) {
    /**
     * Equality and hashCode use only image and borderPoint. borderPoint 0, 1, 2 and 3 place the
     * icon at top-left, top-right, bottom-left and bottom-right; any other value uses top-left.
     */
    val width: Float = image.width * 1f
    val height: Float = image.height * 1f
    val centerX: Float = image.width / 2.0f

    /** Matrix used to transform the border icon. */
    val matrix = Matrix()
    /** Current transformed points. */
    val points = FloatArray(10)
    /** Original (non-transformed) border coordinates. */
    val originalPoints = FloatArray(10)
    val pointA = PointF()
    val pointB = PointF()
    val pointC = PointF()
    val pointD = PointF()

    companion object {}

    /**
     * Unmapped icon corners in order TL, TR, BR, BL; slots 8 and 9 stay zero.
     */
    init {
        originalPoints[0] = 0f
        originalPoints[1] = 0f
        originalPoints[2] = width
        originalPoints[3] = 0f
        originalPoints[4] = width
        originalPoints[5] = height
        originalPoints[6] = 0f
        originalPoints[7] = height
        originalPoints[8] = 0f
        originalPoints[9] = 0f
    }

}
