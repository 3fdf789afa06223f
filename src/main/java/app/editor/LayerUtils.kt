package app.editor

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import app.content.model.CanvasImage
import app.content.model.CanvasText
import com.samsung.base.ext.parseColorSafe
import layers.MotionLayer
import layers.TextLayer
import layers.TextLayerStyle
import collections.CertificateLists
import lists.toCertificateList
import logging.AppLogger
import motion.DiagnosticManager
import motion.ImageItem
import kotlin.math.min

fun createFramedBitmap(
    width: Number,
    height: Number,
    color: Int = Color.parseColor("#578FFF"),
    strokeWidth: Float = 4f,
    inset: Float = 4f
): Bitmap {
    // Sizes are truncated to Int; a zero or negative result makes createBitmap throw.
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
    // A stroke is centred on the rect edge, so the inset keeps it inside the bitmap: with the
    // defaults (width 4, inset 4) the outer edge sits 2 px from the border.
    val rect = RectF(inset, inset, width.toFloat() - inset, height.toFloat() - inset)
    canvas.drawRect(rect, paint)
    return bitmap
}

fun CanvasImage.toCropTransform(width: Int, height: Int): MotionLayer {
    // Fit scale keeps the item inside width x height, e.g. a 200x100 item in 1000x1000 gives
    // min(5, 10) = 5.
    val scale = min(width / this.width.toFloat(), height / this.height.toFloat())
    val targetW = this.width.toFloat() * scale
    val targetH = this.height.toFloat() * scale
    // Shifts by half the size growth so the scaled item keeps its centre: 200 wide scaled to 1000
    // moves x left by 400.
    val targetX = positionX - ((targetW - this.width) / 2)
    val targetY = positionY - ((targetH - this.height) / 2)
    return MotionLayer().apply {
        // Position is stored as a fraction of the target size, and scale as the inverse of the fit
        // scale.
        setPositionX(targetX / width)
        setPositionY(targetY / height)
        setScaleX(1 / scale)
        setScaleY(1 / scale)
        setRotation(rotation)
    }
}

fun CanvasText.toImageLayer(width: Int, height: Int): TextLayer {
    AppLogger.i("ImportData: $this")
    // Same fit scale and centring as toCropTransform.
    val scale = min(width / this.width.toFloat(), height / this.height.toFloat())
    val targetW = this.width.toFloat() * scale
    val targetH = this.height.toFloat() * scale
    val targetX = positionX - ((targetW - this.width) / 2)
    val targetY = positionY - ((targetH - this.height) / 2)
    return TextLayer().apply {
        setText(text)
        setTextAlign(textAlign)
        setPositionX(targetX / width)
        setPositionY(targetY / height)
        setRotation(rotation)
        setScaleX(1 / scale)
        setStyle(TextLayerStyle().apply {
            setColor(textColor.parseColorSafe())
            setFontSize(textFontSize)
            setFontName(textFontName)
        })
    }
}

fun List<ImageItem>.toMotionLayers(width: Int, height: Int): CertificateLists<CanvasImage> =
    map { item ->
        AppLogger.i("MotionImage: ${item.describe()}")
        val originalWidth = item.canvasWidth()
        // Sizes are divided by the canvas-to-target width ratio, which is used for height too;
        // e.g. canvas 2000, target 1000 gives 2, so a 400-wide item becomes 200.
        val scale = originalWidth / width.toFloat()
        CanvasImage.empty().copy(
            positionX = item.relativeX() * width,
            positionY = item.relativeY() * height,
            width = item.currentWidth() / scale,
            height = item.currentHeight() / scale,
            rotation = item.transform().rotation().toInt(),
            path = item.imagePath() ?: "",
            key = item.imageKey(),
            sourceType = 1
        )
    }.toCertificateList()

fun List<DiagnosticManager>.toImageLayers(width: Int, height: Int): CertificateLists<CanvasText> =
    map { item ->
        val originalWidth = item.canvasWidth()
        // Same width-only rescaling as toMotionLayers; positions come from relative coordinates
        // times the target size.
        val scale = originalWidth / width.toFloat()
        CanvasText.empty().copy(
            positionX = item.relativeX() * width,
            positionY = item.relativeY() * height,
            width = item.currentWidth() / scale,
            height = item.currentHeight() / scale,
            text = item.textModel().text(),
            textAlign = item.textModel().align().name,
            textColor = item.textModel().style().color(),
            textFontSize = item.textModel().style().fontSize().r(),
            textFontName = item.textModel().style().fontName().toInt(),
            key = item.textKey(),
            rotation = item.textModel().rotation().toInt(),
        )
    }.toCertificateList()
