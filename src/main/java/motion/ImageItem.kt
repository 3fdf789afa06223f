/*
 * Wraps a bitmap as a motion item. Construction fits it into the target size and seeds its
 * source-space corners, which the base class maps for hit tests and borders; copy duplicates
 * bitmap and layer, and drawing uses the inherited transform.
 */
package motion

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import editor.MotionLayer
import kotlin.math.min
import kotlin.uuid.Uuid

@Suppress("OPT_IN_USAGE")
class ImageItem(
    override val layer: MotionLayer,
    var bitmap: Bitmap,
    override var width: Int,
    override var height: Int,
    var tag: String? = null,
    override val uuid: Uuid = Uuid.random(),
    override val name: String = "",
) : MotionItem(name, layer, width, height, uuid) {
    override var sourceWidth = bitmap.width

    override var sourceHeight = bitmap.height

    fun initialize() {
        // Aspect-preserving fit: a 400×400 bitmap into 200×100 gives min(0.5, 0.25) = 0.25.
        scale = min(width * 1f / sourceWidth, height * 1f / sourceHeight)

        // Each call multiplies the layer's icon size by 20 again.
        layer.iconSize = layer.iconSize * 20

        // Corners in bitmap pixels, ordered top-left, top-right, bottom-right, bottom-left as x,y
        // pairs.
        mappedPoints[0] = 0f
        mappedPoints[1] = 0f
        mappedPoints[2] = sourceWidth.toFloat()
        mappedPoints[3] = 0f
        mappedPoints[4] = sourceWidth.toFloat()
        mappedPoints[5] = sourceHeight.toFloat()
        mappedPoints[6] = 0f
        mappedPoints[7] = sourceHeight.toFloat()
        mappedPoints[8] = 0f
    }

    init {
        initialize()
    }

    override fun copy(): MotionItem {
        val copyBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false)
        val copyLayer = layer.copy()
        // The copy keeps the same uuid and name as this item.
        return ImageItem(copyLayer, copyBitmap, width, height, tag, uuid, name)
    }
    override fun release() {
        if (!bitmap.isRecycled) {
            bitmap.recycle()
        }
    }
    override fun drawContent(canvas: Canvas, paint: Paint?) {
        with (canvas) {
            if (paint == null){
                val p = Paint()
                p.isAntiAlias = true
                p.isDither = true
                p.isFilterBitmap = true
                drawBitmap(bitmap, transform, p)
            } else {
                drawBitmap(bitmap, transform, paint)
            }
        }
    }
    companion object
}
