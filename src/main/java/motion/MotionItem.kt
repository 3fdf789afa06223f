package motion

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import app.editor.EditMode
import editor.EditorInfo
import editor.MotionLayer
import app.graphics.TriangleHitTest
import kotlin.math.sqrt
import kotlin.uuid.Uuid

/**
 * Represents an editable graphics object (image, text, etc.).
 *
 * Each [MotionItem] has:
 * - Its own [MotionLayer] describing its position, scale, rotation and flip.
 * - A [Matrix] used for rendering and hit-testing.
 */
@Suppress("OPT_IN_USAGE")
abstract class MotionItem (
    open val name: String,
    open val layer: MotionLayer,
    open var width: Int,
    open var height: Int,
    open val uuid: Uuid,
) : AutoCloseable {
    /**
     * transform maps source pixels to view coordinates. baseMatrix is the same mapping after
     * editor scale and offset, and CROP mode rebuilds transform from it.
     */
    val transform = Matrix()
    private val baseMatrix = Matrix()
    /**
     * points receives corners mapped by a matrix. mappedPoints holds the unmapped source corners
     * (TL, TR, BR, BL as x,y pairs), filled by subclasses such as ImageItem. Both arrays are
     * reused by every call.
     */
    private val points = FloatArray(10)
    private val topLeft = PointF()
    private val topRight = PointF()
    private val bottomRight = PointF()
    private val bottomLeft = PointF()
    val mappedPoints: FloatArray = FloatArray(10)
    var center = PointF()
    /**
     * Base fit scale from source size to view size; layer.scale multiplies on top of it in
     * applyEdit.
     */
    var scale = 0.0F
    protected var scaleFactor = 0.0F
    var showBorder = false
    var borderPaint = Paint()
    val fillPaint = Paint()
    var iconBackground = Paint()

    val origin: Pair<Float, Float>
        /**
         * Returns the "origin" of the item in canvas coordinates.
         *
         * Uses the current transform:
         * - Undoes the current rotation around [center]
         * - Maps (0, 0) to see where the "top-left" is before rotation.
         */
        get() {
            // center comes from the last applyEdit, so this value is only current after one has
            // run.
            val inverseMatrix = Matrix()
            val rot = -layer.rotation
            inverseMatrix.set(transform)
            inverseMatrix.postRotate(rot, center.x, center.y)
            val source = floatArrayOf(0F, 0F)
            val mapped = FloatArray(2)
            inverseMatrix.mapPoints(mapped, source)
            return Pair(mapped[0], mapped[1])
        }

    val viewCenter: PointF
        get() {
            // Ignores layer.scale and rotation because applyEdit applies both around this point.
            // Example: relativeX 0.25, width 1000, sourceWidth 400 and scale 0.5 give cx = 250 +
            // 100 = 350.
            val relX = layer.relativeX * width
            val relY = layer.relativeY * height
            val cx = relX + sourceWidth * scale * 0.5f
            val cy = relY + sourceHeight * scale * 0.5f
            return PointF(cx, cy)
        }

    val relativeX: Float
        get() = origin.first / width

    val relativeY: Float
        get() = origin.second / height

    abstract val sourceWidth: Int
    abstract val sourceHeight: Int

    abstract fun release()
    override fun close() {
        release()
    }

    abstract fun copy(): MotionItem

    /**
     * Applies [editorInfo] to the item's matrices and draws the item into the given [canvas].
     * When [showBorder] is set, the border and the [icons] are drawn as well, using the
     * alpha of [paint] if one is given.
     *
     * @param canvas Canvas to draw into.
     * @param paint Optional paint for applying layer alpha / effects.
     */
    fun draw(canvas: Canvas, paint: Paint?, icons: List<MotionBorder>, editorInfo: EditorInfo) {
        with (canvas) {
            applyEdit(editorInfo)
            save()
            drawContent(canvas, paint)
            if (showBorder) {
                // Saved and restored so a caller's alpha only affects this one draw.
                val borderAlpha = borderPaint.alpha
                val fillAlpha = fillPaint.alpha
                if (paint != null){
                    borderPaint.alpha = paint.alpha
                    fillPaint.alpha = paint.alpha
                }

                // drawBorder refreshes points, which drawIcons then reads for the corner
                // positions.
                drawBorder(canvas)
                drawIcons(canvas, icons)
                borderPaint.alpha = borderAlpha
                fillPaint.alpha = fillAlpha
            }
            restore()
        }
    }

    /**
     * Actual drawing implementation for the item.
     *
     * Implementations must:
     * - Draw using only the current [transform] matrix from the superclass.
     * - Avoid calling any transformation setup from [EditorInfo] (no [applyEdit] here).
     */
    protected abstract fun drawContent(canvas: Canvas, paint: Paint?)


    /**
     * Draws the item into the given [canvas] for export and releases its resources afterwards.
     * [editorInfo] is applied only to [TextItem]s.
     *
     * @param canvas Canvas to draw into (usually the exporter's canvas).
     * @param editorInfo Export scale & offset information.
     */
    fun drawForExport(canvas: Canvas, editorInfo: EditorInfo) {
        with (canvas) {
            // Other item types draw with whatever transform their last applyEdit left.
            when (this@MotionItem) {
                is TextItem -> {
                    // Only text items apply the editor info here
                    this@MotionItem.applyEdit(editorInfo)
                }
            }
            save()
            drawContent(canvas, null) // draw with no extra paint
            restore()
        }
        // For an ImageItem this recycles the bitmap, so the item cannot be drawn afterwards.
        this.release()
    }

    /**
     * In content-edit mode rebuilds [transform] from [layer] and derives the scaled and offset
     * base matrix from it; in crop mode restores [transform] from that base matrix and updates [layer].
     */
    fun applyEdit(editorInfo: EditorInfo) {
        when (editorInfo.editMode) {
            EditMode.CONTENT_EDIT -> {
                // The pre-calls apply to points in reverse order: base scale, move to the
                // top-left, rotate, then layer scale or mirror about the center.
                transform.reset()
                baseMatrix.reset()

                // 1) Start from stored layer values (no flip yet)
                val relX = layer.relativeX * width
                val relY = layer.relativeY * height

                // 2) Compute center using *current rendered size* (need scale first)
                val cx = relX + sourceWidth * scale * 0.5f
                val cy = relY + sourceHeight * scale * 0.5f
                center = PointF(cx, cy)

                // 3) Read angle, base mirror scale, then override for flipped textures
                var angle = layer.rotation
                var scaleX = layer.scale
                val scaleY = layer.scale
                if (this@MotionItem.layer.flipped){
                    angle *= -1.0f
                    scaleX *= -1.0f
                }

                // 4) Mirror at the current center
                transform.preScale(scaleX, scaleY, cx, cy)
                // 5) Rotate around same center
                transform.preRotate(angle, cx, cy)
                // 6) Translate by relative position
                transform.preTranslate(relX, relY)
                // 7) Scale content to target size (matrix-based size)
                transform.preScale(this.scale, this.scale)

                val values = FloatArray(10)
                transform.getValues(values)

                // Entries 0-5 are the affine part. Scaling them and then adding the offset to
                // entries 2 and 5 equals a post-scale followed by a post-translate. Example:
                // translate 100, scale 2 and offsetX 30 give 230.
                for (i in 0..5) {
                    values[i] = values[i] * editorInfo.scale
                }
                values[2] = values[2] + editorInfo.offsetX
                values[5] = values[5] + editorInfo.offsetY
                baseMatrix.setValues(values)
            }
            EditMode.CROP -> {
                val values = FloatArray(10)
                // This inverts the CONTENT_EDIT step, so it depends on the baseMatrix from the
                // last CONTENT_EDIT call; editorInfo.scale must be non-zero.
                val scaleFactor = 1.0f / editorInfo.scale

                baseMatrix.getValues(values)
                values[2] = values[2] - editorInfo.offsetX
                values[5] = values[5] - editorInfo.offsetY

                for (i in 0..5) {
                    values[i] = values[i] * scaleFactor
                }

                transform.setValues(values)

                // Rotation is not read back from the matrix, so layer.rotation keeps its value.
                updateLayerFromMatrix()
            }
        }
    }

    /**
     * Applies the given [editorInfo] (scale + offset) to the item transform, then
     * checks whether the canvas-space [point] is inside this item using two-triangle hit testing.
     */
    fun containsPoint(point: PointF, editorInfo: EditorInfo): Boolean {
        applyEdit(editorInfo)
        // The point is tested against transform, not baseMatrix, so it must be in that space.
        transform.mapPoints(this.points, this.mappedPoints)
        this.topLeft.x = this.points[0]
        this.topLeft.y = this.points[1]
        this.topRight.x = this.points[2]
        this.topRight.y = this.points[3]
        this.bottomRight.x = this.points[4]
        this.bottomRight.y = this.points[5]
        this.bottomLeft.x = this.points[6]
        this.bottomLeft.y = this.points[7]
        // Splitting along the TL-BR diagonal covers any rotated or mirrored rectangle.
        return TriangleHitTest.isPointInTriangle(point, this.topLeft, this.topRight, this.bottomRight) ||
                TriangleHitTest.isPointInTriangle(point, this.topLeft, this.bottomLeft, this.bottomRight)
    }

    fun moveToCenter() {
        moveCenterTo(PointF(width * 0.5f, height * 0.5f))
    }

    /**
     * Computes the current on-canvas center of the item based on the given [matrix].
     */
    private fun computeCenter(matrix: Matrix): PointF {
        // The midpoint of the TL-BR diagonal is the center whatever the rotation or flip.
        matrix.mapPoints(this.points, this.mappedPoints)
        this.topLeft.x = this.points[0]
        this.topLeft.y = this.points[1]
        this.bottomRight.x = this.points[4]
        this.bottomRight.y = this.points[5]


        val centerX = (topLeft.x + bottomRight.x) / 2f
        val centerY = (topLeft.y + bottomRight.y) / 2f

        return PointF(centerX, centerY)
    }

    /**
     * Moves the item so that its center on screen matches [newCenter].
     *
     * It:
     *   1. Uses [viewCenter] to read current center based on layer.
     *   2. Computes delta in relative coordinates.
     *   3. Updates [layer] translation.
     */
    fun moveCenterTo(newCenter: PointF) {
        val center = viewCenter
        val deltaX = newCenter.x - center.x
        val deltaY = newCenter.y - center.y
        // The pixel delta is passed as fractions of width and height. Example: 200 px across a
        // width of 1000 gives 0.2.
        layer.translate(deltaX * 1f / width, deltaY * 1f / height)
    }

    private fun transformBorder(border: MotionBorder, x: Float, y: Float){
        border.matrix.reset()

        // Shifting by half the icon size puts its center on (x, y), and rotating about that point
        // keeps it there.
        val orgX = x - (border.width / 2f)
        val orgY = y - (border.height / 2f)

        val angle = layer.rotation

        border.matrix.preRotate(angle, x, y)

        border.matrix.preTranslate(orgX, orgY)

        // This writes border.points, which hitTestBorder reads, so a handle can only be hit after
        // it has been drawn.
        border.matrix.mapPoints(border.points, border.originalPoints)

    }

    private fun distance(p1: PointF, p2: PointF): Float {
        val dy = p2.y - p1.y
        val dx = p2.x - p1.x
        return sqrt(dy * dy + dx * dx)
    }

    private fun drawIcons(canvas: Canvas, icons: List<MotionBorder>){
        icons.forEach { icon ->
            val point = when (icon.borderPoint) {
                0 -> PointF(points[0], points[1])
                1 -> PointF(points[2], points[3])
                2 -> PointF(points[6], points[7])
                3 -> PointF(points[4], points[5])
                else -> PointF(points[0], points[1])
            }


            transformBorder(icon, point.x, point.y)
            canvas.drawBitmap(icon.image, icon.matrix, null)
        }

    }

    /**
     * Draws a border outline around the item using the current [transform].
     */
    private fun drawBorder(canvas: Canvas) {
        transform.mapPoints(this.points, this.mappedPoints)
        val mappedPath = Path()
        // Traces TR, BR, BL, TL and back to TR to close the outline.
        mappedPath.moveTo(this.points[2], this.points[3])
        mappedPath.lineTo(points[4], this.points[5])
        mappedPath.lineTo(this.points[6], this.points[7])
        mappedPath.lineTo(points[0], this.points[1])
        mappedPath.lineTo(points[2], this.points[3])
        canvas.drawPath(mappedPath, borderPaint)
    }

    fun hitTestBorder(point: PointF, motionBorder: MotionBorder): Boolean {
        // Uses the icon corners from the last transformBorder.
        motionBorder.pointA.x = motionBorder.points[0]
        motionBorder.pointA.y = motionBorder.points[1]
        motionBorder.pointB.x = motionBorder.points[2]
        motionBorder.pointB.y = motionBorder.points[3]
        motionBorder.pointC.x = motionBorder.points[4]
        motionBorder.pointC.y = motionBorder.points[5]
        motionBorder.pointD.x = motionBorder.points[6]
        motionBorder.pointD.y = motionBorder.points[7]
        return TriangleHitTest.isPointInTriangle(point, motionBorder.pointA, motionBorder.pointB, motionBorder.pointC)
            || TriangleHitTest.isPointInTriangle(point, motionBorder.pointA, motionBorder.pointD, motionBorder.pointC)
    }

    fun setShowBorderFlag(flag: Boolean){
        showBorder = flag
    }

    fun updateLayerFromMatrix() {
        val centerEnd = computeCenter(transform)
        center = centerEnd
        // This is the inverse of the center formula in applyEdit: the top-left is the center minus
        // half the base-scaled size.
        val topLeftX = centerEnd.x - sourceWidth * scale * 0.5f
        val topLeftY = centerEnd.y - sourceHeight * scale * 0.5f

        val relX = topLeftX / width
        val relY = topLeftY / height

        layer.relativeX = relX
        layer.relativeY = relY
        // An edge length is never negative, so a mirrored matrix still yields a positive
        // layer.scale. Example: base width 400 × 0.5 = 200 and a mapped top edge of 300 give 1.5.
        // A zero sourceWidth or scale divides by zero.
        val scaleEnd = rectWidth(transform) * 1f / (sourceWidth * scale)
        layer.scale = scaleEnd
    }

    /**
     * Length of the mapped top edge, the same under any rotation; rectHeight uses the right edge.
     * Both overwrite points.
     */
    fun rectWidth(matrix: Matrix = transform): Float {
        matrix.mapPoints(this.points, this.mappedPoints)
        this.topLeft.x = this.points[0]
        this.topLeft.y = this.points[1]
        this.topRight.x = this.points[2]
        this.topRight.y = this.points[3]
        return distance(this.topLeft, this.topRight)
    }

    fun rectHeight(matrix: Matrix = transform): Float {
        matrix.mapPoints(this.points, this.mappedPoints)
        this.topRight.x = this.points[2]
        this.topRight.y = this.points[3]
        this.bottomRight.x = this.points[4]
        this.bottomRight.y = this.points[5]
        return distance(this.topRight, this.bottomRight)
    }

    companion object
}
