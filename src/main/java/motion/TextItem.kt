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
import kotlin.uuid.Uuid

/**
 * A text on the canvas: the text of [layer] is laid out with its font into a bitmap, which is
 * drawn with the item's transform like an image.
 */
@Suppress("OPT_IN_USAGE")
class TextItem(
    private val contextRef: WeakReference<Context>,
    override val layer: TextLayer,
    override var width: Int,
    override var height: Int,
    override val name: String = "",
    override val uuid: Uuid = Uuid.random(),
) : MotionItem(name, layer, width, height, uuid) {
    private var bitmap: Bitmap? = null

    override var sourceWidth: Int = 1
    override var sourceHeight: Int = 1

    init {
        scale = 1f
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
        val lines = text.split('\n')
        val textWidth = max(1, ceil(lines.maxOf { paint.measureText(it) }).toInt())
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
