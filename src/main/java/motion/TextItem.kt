package motion

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import app.graphics.FontCache
import enums.TextAlignment
import layer.TextLayer
import java.lang.ref.WeakReference
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import kotlin.uuid.Uuid

/**
 * A text on the canvas: the text of [layer] is laid out with its font, aligned across the canvas
 * width, into a bitmap that is fitted to the canvas and drawn with the item's transform like an
 * image. A stored text (position and size in the content's own pixels) comes back through
 * `CanvasText.toImageLayer`, which takes the item's base scale to be that fit, as for images.
 */
@Suppress("OPT_IN_USAGE")
class TextItem(
    private val contextRef: WeakReference<Context>,
    override val layer: TextLayer,
    width: Int,
    height: Int,
    override val name: String = "",
    override val uuid: Uuid = Uuid.random(),
) : MotionItem(name, layer, width, height, uuid) {
    private var bitmap: Bitmap? = null

    /** The canvas size on screen; the text is laid out again when it changes. */
    override var width: Int = width
        set(value) {
            field = value
            updateTextLayer()
        }
    override var height: Int = height
        set(value) {
            field = value
            updateTextLayer()
        }

    override var sourceWidth: Int = 1
    override var sourceHeight: Int = 1

    init {
        updateTextLayer()
    }

    fun getTextLayer(): TextLayer = layer

    /** The layer the text is drawn from. */
    fun getBorder(): TextLayer = layer

    /** Takes text, font and alignment of [source] and lays the text out again. */
    fun setTextFrom(source: TextLayer) {
        layer.text = source.text
        layer.font = source.font.copy()
        layer.align = source.align
        updateTextLayer()
    }

    /** Lays the text out again after the layer's text, font or alignment changed. */
    fun updateTextLayer() {
        val context = contextRef.get()
        val paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            color = layer.font.color
            typeface = FontCache.getTypeface(context, layer.font.font)
            val density = context?.resources?.displayMetrics?.scaledDensity ?: 1f
            textSize = layer.font.size * density
        }
        val text = layer.text
        // As wide as the canvas, where the alignment places the text; the widest line when the
        // canvas has no size yet.
        val textWidth = max(1, if (width > 0) width else ceil(text.split('\n').maxOf { paint.measureText(it) }).toInt())
        val alignment = when (layer.align) {
            TextAlignment.LEFT -> Layout.Alignment.ALIGN_NORMAL
            TextAlignment.RIGHT -> Layout.Alignment.ALIGN_OPPOSITE
            TextAlignment.CENTER -> Layout.Alignment.ALIGN_CENTER
        }
        val staticLayout = StaticLayout.Builder.obtain(text, 0, text.length, paint, textWidth)
            .setAlignment(alignment)
            .setIncludePad(false)
            .build()
        val textHeight = max(1, staticLayout.height)
        val newBitmap = Bitmap.createBitmap(textWidth, textHeight, Bitmap.Config.ARGB_8888)
        staticLayout.draw(Canvas(newBitmap))
        bitmap?.let { if (!it.isRecycled) it.recycle() }
        bitmap = newBitmap
        sourceWidth = textWidth
        sourceHeight = textHeight
        // Fitted inside the canvas as ImageItem does: 1 unless the text is taller than the canvas.
        scale = if (width > 0 && height > 0) min(width * 1f / textWidth, height * 1f / textHeight) else 1f
        mappedPoints[0] = 0f
        mappedPoints[1] = 0f
        mappedPoints[2] = textWidth.toFloat()
        mappedPoints[3] = 0f
        mappedPoints[4] = textWidth.toFloat()
        mappedPoints[5] = textHeight.toFloat()
        mappedPoints[6] = 0f
        mappedPoints[7] = textHeight.toFloat()
    }

    override fun copy(): MotionItem {
        val item = TextItem(contextRef, layer.copy() as TextLayer, width, height, name, uuid)
        item.scale = scale
        item.transform.set(transform)
        return item
    }

    override fun release() {
        bitmap?.let { if (!it.isRecycled) it.recycle() }
    }

    override fun drawContent(canvas: Canvas, paint: Paint?) {
        val current = bitmap ?: return
        if (current.isRecycled) return
        canvas.drawBitmap(current, transform, paint ?: Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG))
    }
}
