package app.graphics

import android.graphics.PointF

object TriangleHitTest {

    /**
     * Twice the signed area of p1, p2, p3; its sign tells which side of line p2-p3 the point p1
     * lies on.
     */
    private fun sign(p1: PointF, p2: PointF, p3: PointF): Float =
        (p1.x - p3.x) * (p2.y - p3.y) - (p2.x - p3.x) * (p1.y - p3.y)

    /** Inside when the cross products for all three edges are either all negative or all non-negative. */
    fun isPointInTriangle(pt: PointF, v1: PointF, v2: PointF, v3: PointF): Boolean {
        val d1 = sign(pt, v1, v2) < 0f
        val d2 = sign(pt, v2, v3) < 0f
        val d3 = sign(pt, v3, v1) < 0f
        return d1 == d2 && d2 == d3
    }
}
