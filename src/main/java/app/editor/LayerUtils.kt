/*
 * Converts canvas image and text models into motion layers, converts motion items back into canvas
 * models, and draws a black framed bitmap. The canvas-to-layer direction fits each model's box
 * into the target width and height with one uniform scale and keeps it centered. It then stores
 * the position as a fraction of the target size and the inverse scale on the layer. The reverse
 * direction multiplies the stored fractions by the target size and shrinks each item's rectangle
 * by the ratio of the item's width to the target width.
 */
package app.editor

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import app.content.model.CanvasImage
import app.content.model.CanvasText
import com.samsung.base.ext.parseColorSafe
import editor.MotionLayer
import layer.ImageLayer
import layer.TextLayer
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toPersistentList
import logging.AppLogger
import motion.ImageItem
import motion.TextItem
import kotlin.math.min

/**
 * The stroke is centered on the inset rectangle, so with inset 4 and stroke width 4 the frame
 * covers pixels 2 to 6 from each edge over the black fill; width and height are truncated by
 * toInt.
 */
fun createFramedBitmap(
    width: Number,
    height: Number,
    color: Int = Color.parseColor("#578FFF"),
    strokeWidth: Float = 4f,
    inset: Float = 4f
): Bitmap {
    val bitmap = Bitmap.createBitmap(width.toInt(), height.toInt(), Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    // Fill background with black
    val bgPaint = Paint().apply {
        style = Paint.Style.FILL
        this.color = Color.BLACK
    }
    canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), bgPaint)
    // Draw border frame
    val paint = Paint().apply {
        style = Paint.Style.STROKE
        this.color = color
        this.strokeWidth = strokeWidth
    }
    val rect = RectF(inset, inset, width.toFloat() - inset, height.toFloat() - inset)
    canvas.drawRect(rect, paint)
    return bitmap
}

fun CanvasImage.toCropTransform(width: Int, height: Int): MotionLayer {
    // The smaller ratio fits the box inside width by height without distortion: a 200 by 200 image
    // on a 1000 by 500 target gives scale 2.5, a 500 by 500 fitted box, an x shift of minus 150 to
    // keep it centered, and a layer scale of 0.4.
    val scale = min(width / this.width.toFloat(), height / this.height.toFloat())
    val targetW = this.width.toFloat() * scale
    val targetH = this.height.toFloat() * scale
    val targetX = positionX - ((targetW - this.width) / 2)
    val targetY = positionY - ((targetH - this.height) / 2)
    return ImageLayer().apply {
        relativeX = targetX / width
        relativeY = targetY / height
        this.scale = 1 / scale
        rotation = this@toCropTransform.rotation.toFloat()
    }
}

fun CanvasText.toImageLayer(width: Int, height: Int): TextLayer {
    AppLogger.i("ImportData: $this")
    // This uses the same fit, centering and inverse scale as the image conversion, then copies the
    // text, the alignment and the font fields.
    val scale = min(width / this.width.toFloat(), height / this.height.toFloat())
    val targetW = this.width.toFloat() * scale
    val targetH = this.height.toFloat() * scale
    val targetX = positionX - ((targetW - this.width) / 2)
    val targetY = positionY - ((targetH - this.height) / 2)
    val canvasText = this
    return TextLayer().apply {
        text = canvasText.text
        align = canvasText.getTextAlign()
        relativeX = targetX / width
        relativeY = targetY / height
        rotation = canvasText.rotation.toFloat()
        this.scale = 1 / scale
        font.apply {
            color = canvasText.textColor.parseColorSafe()
            size = canvasText.textFontSize.toFloat()
            font = canvasText.textFontName
        }
    }
}

fun List<ImageItem>.toMotionLayers(width: Int, height: Int): ImmutableList<CanvasImage> =
    map { item ->
        AppLogger.i("MotionImage: ${item.layer.relativeX}, ${item.layer.relativeY}, ${item.layer.scale}")
        val originalWidth = item.width
        // With item width 2000 and target width 1000 the scale is 2, so a 400 pixel wide rectangle
        // is stored as 200.
        val scale = originalWidth / width.toFloat()
        CanvasImage.createEmpty().copy(
            name = item.name,
            positionX = item.relativeX * width,
            positionY = item.relativeY * height,
            width = item.rectWidth() / scale,
            height = item.rectHeight() / scale,
            originalWidth = item.sourceWidth,
            originalHeight = item.sourceHeight,
            rotation = item.layer.rotation.toInt(),
            filePath = item.tag ?: "",
        )
    }.toPersistentList()

fun List<TextItem>.toImageLayers(width: Int, height: Int): ImmutableList<CanvasText> =
    map { item ->
        val originalWidth = item.width
        val scale = originalWidth / width.toFloat()
        val textLayer = item.getTextLayer()
        // The color is written as eight uppercase hex digits with alpha first, so opaque white
        // becomes #FFFFFFFF; font size and rotation are truncated toward zero.
        CanvasText.createDefault().copy(
            name = item.name,
            positionX = item.relativeX * width,
            positionY = item.relativeY * height,
            width = item.rectWidth() / scale,
            height = item.rectHeight() / scale,
            text = textLayer.text,
            textAlign = textLayer.align.name,
            textColor = String.format("#%08X", textLayer.font.color),
            textFontSize = textLayer.font.size.toInt(),
            textFontName = textLayer.font.font,
            rotation = textLayer.rotation.toInt(),
        )
    }.toPersistentList()
