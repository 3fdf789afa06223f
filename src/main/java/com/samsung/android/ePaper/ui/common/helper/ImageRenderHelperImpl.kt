/*
 * Renders a picture file into a preview of how it looks on a six-ink e-paper display and saves it
 * as a BMP in a folder under the app cache. renderPreview makes sure the folder exists, checks the
 * input path, derives the output name, and maps the renderer's status code to a Result holding
 * that name. The renderer adjusts each pixel with the picture settings, dithers the result to the
 * inks through nearestInk and spreadError, and passes the ink grid to writeBmp.
 * deletePreviewFolder clears all previews.
 */
package com.samsung.android.ePaper.ui.common.helper

import android.content.Context
import android.content.res.AssetManager
import android.graphics.BitmapFactory
import android.net.Uri
import com.samsung.android.ePaper.domain.repository.device.model.DevicePictureSettings
import logging.AppLogger
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

class ImageRenderHelperImpl(
    private val context: Context,
    private val imageFolder: String = "image_preview"
) {
    private val folderPath by lazy {
        "${context.cacheDir.absolutePath}/$imageFolder"
    }

    private fun fileExists(path: String): Boolean {
        val filePath = Uri.parse(path).path ?: return false
        return File(filePath).exists()
    }

    private fun ensureFolderExists() {
        val folder = File(folderPath)

        if (!folder.exists()) {
            // The mkdirs result is not checked; if it fails, writing the BMP throws an IOException
            // and renderPreview fails with status -3.
            folder.mkdirs()
        }
    }

    // Uses the source file name without extension, or a random UUID if it cannot be derived
    @OptIn(ExperimentalUuidApi::class)
    private fun buildPreviewPath(originPath: String): String {
        // Keeps the last path segment up to its first dot, so .../photos/my.cat.jpg gives my;
        // inputs with the same stem share one preview path, and the later render overwrites the
        // earlier one.
        val fileName = originPath.split("/").lastOrNull()?.split(".")?.firstOrNull() ?: Uuid.random().toString()

        return "$folderPath/$fileName"
    }

    fun deletePreviewFolder() {
        val deleted = File(folderPath).deleteRecursively()
        AppLogger.logger.log("deleteImagePreviewFolder: $deleted")
    }

    // Native renderer; returns 0 on success
    private fun renderEPaperPreviewImage(inputImagePath: String, outputImagePath: String, devicePictureSettings: DevicePictureSettings): Int {
        // The first commit calls a native library here (not to be had); this body does its job on
        // the pixels: the picture settings, then the display's six inks with Floyd-Steinberg
        // dithering, written as a 24-bit BMP.
        val bitmap = BitmapFactory.decodeFile(inputImagePath) ?: return -1
        val width = bitmap.width
        val height = bitmap.height
        // Status codes are -1 for an undecodable file, -2 for an empty size, -3 for a write
        // failure and 0 for success; renderPreview treats any non-zero value as failure.
        if (width <= 0 || height <= 0) return -2
        val argb = IntArray(width * height)
        bitmap.getPixels(argb, 0, width, 0, 0, width, height)
        // Three floats per pixel let diffused error carry values beyond 0..255 without clamping.
        val pixels = FloatArray(width * height * 3)
        for (i in argb.indices) {
            val rgb = adjustPixel(argb[i], devicePictureSettings)
            pixels[i * 3] = rgb[0]
            pixels[i * 3 + 1] = rgb[1]
            pixels[i * 3 + 2] = rgb[2]
        }
        val out = IntArray(width * height)
        // Raster order is required: error only goes right and down, to pixels not yet visited, so
        // each pixel has received all its error before it is quantized.
        for (y in 0 until height) {
            for (x in 0 until width) {
                val i = (y * width + x) * 3
                val ink = nearestInk(pixels[i], pixels[i + 1], pixels[i + 2])
                out[y * width + x] = ink
                // For example, adjusted red 200 quantized to white leaves -55, and 7/16 of it,
                // about -24, goes to the right neighbour; the four weights sum to one.
                val errR = pixels[i] - ((ink shr 16) and 0xFF)
                val errG = pixels[i + 1] - ((ink shr 8) and 0xFF)
                val errB = pixels[i + 2] - (ink and 0xFF)
                spreadError(pixels, width, height, x + 1, y, errR, errG, errB, 7f / 16f)
                spreadError(pixels, width, height, x - 1, y + 1, errR, errG, errB, 3f / 16f)
                spreadError(pixels, width, height, x, y + 1, errR, errG, errB, 5f / 16f)
                spreadError(pixels, width, height, x + 1, y + 1, errR, errG, errB, 1f / 16f)
            }
        }
        return try {
            writeBmp(File(outputImagePath), width, height, out)
            0
        } catch (e: java.io.IOException) {
            AppLogger.logger.log("renderEPaperPreviewImage: ${e.message}")
            -3
        }
    }

    // brightness is an offset around 0, contrast a factor around 50, color the saturation around
    // 25, gamma an exponent step around 0 (the display's defaults change nothing).
    private fun adjustPixel(argb: Int, settings: DevicePictureSettings): FloatArray {
        var r = ((argb shr 16) and 0xFF).toFloat()
        var g = ((argb shr 8) and 0xFF).toFloat()
        var b = (argb and 0xFF).toFloat()
        // ushr keeps alpha unsigned; blending over white turns half-transparent black into about
        // 127 grey.
        val alpha = ((argb ushr 24) and 0xFF) / 255f
        // Transparent parts show white, as on the display.
        r = r * alpha + 255f * (1f - alpha)
        g = g * alpha + 255f * (1f - alpha)
        b = b * alpha + 255f * (1f - alpha)
        val luma = 0.299f * r + 0.587f * g + 0.114f * b
        val saturation = settings.color / 25f
        r = luma + (r - luma) * saturation
        g = luma + (g - luma) * saturation
        b = luma + (b - luma) * saturation
        // Contrast 100 doubles the distance from 128, so 160 maps to 192; brightness 10 adds 25.5.
        // Values may leave 0..255 until applyGamma clamps them.
        val contrast = settings.contrast / 50f
        r = (r - 128f) * contrast + 128f + settings.brightness * 2.55f
        g = (g - 128f) * contrast + 128f + settings.brightness * 2.55f
        b = (b - 128f) * contrast + 128f + settings.brightness * 2.55f
        // Gamma 10 gives exponent 1/2, so 64 becomes about 128; the floor at 0.1 holds the
        // exponent near 10 for gamma -9 and below.
        val exponent = 1f / (1f + settings.gamma / 10f).coerceAtLeast(0.1f)
        return floatArrayOf(applyGamma(r, exponent), applyGamma(g, exponent), applyGamma(b, exponent))
    }

    private fun applyGamma(value: Float, exponent: Float): Float =
        (Math.pow((value.coerceIn(0f, 255f) / 255f).toDouble(), exponent.toDouble()) * 255.0).toFloat()

    /**
     * The smallest squared RGB distance wins, and a tie keeps the earlier ink; (200, 200, 40) is
     * 7650 from yellow and 52275 from white, so yellow is chosen.
     */
    private fun nearestInk(r: Float, g: Float, b: Float): Int {
        var best = INKS[0]
        var bestDistance = Float.MAX_VALUE
        for (ink in INKS) {
            val dr = r - ((ink shr 16) and 0xFF)
            val dg = g - ((ink shr 8) and 0xFF)
            val db = b - (ink and 0xFF)
            val distance = dr * dr + dg * dg + db * db
            if (distance < bestDistance) {
                bestDistance = distance
                best = ink
            }
        }
        return best
    }

    private fun spreadError(pixels: FloatArray, width: Int, height: Int, x: Int, y: Int, errR: Float, errG: Float, errB: Float, weight: Float) {
        // Only right and lower neighbours are passed, so y never goes negative; x - 1 can leave
        // the left edge, and any share that falls outside is dropped.
        if (x < 0 || x >= width || y >= height) return
        val i = (y * width + x) * 3
        pixels[i] += errR * weight
        pixels[i + 1] += errG * weight
        pixels[i + 2] += errB * weight
    }

    private fun writeBmp(file: File, width: Int, height: Int, rgb: IntArray) {
        // Rows are padded to a multiple of four bytes: width 5 needs 15 bytes and gets 16.
        val rowSize = (width * 3 + 3) and 3.inv()
        val imageSize = rowSize * height
        val buffer = ByteBuffer.allocate(54 + imageSize).order(ByteOrder.LITTLE_ENDIAN)
        buffer.put('B'.code.toByte()).put('M'.code.toByte()).putInt(54 + imageSize).putInt(0).putInt(54)
        buffer.putInt(40).putInt(width).putInt(height).putShort(1).putShort(24).putInt(0).putInt(imageSize)
            .putInt(2835).putInt(2835).putInt(0).putInt(0)
        // A positive height in the header means bottom-up rows, so the last image row is written
        // first, each pixel as blue, green, red.
        for (y in height - 1 downTo 0) {
            for (x in 0 until width) {
                val c = rgb[y * width + x]
                buffer.put((c and 0xFF).toByte()).put(((c shr 8) and 0xFF).toByte()).put(((c shr 16) and 0xFF).toByte())
            }
            repeat(rowSize - width * 3) { buffer.put(0) }
        }
        file.writeBytes(buffer.array())
    }

    companion object {
        /**
         * The app's assets, handed over at start (MainActivity.nativeSetAssetManager) as the
         * native renderer took them; the Kotlin renderer reads no asset.
         */
        @Volatile
        var assetManager: AssetManager? = null

        // The inks of the e-paper display: white, black, red, green, blue, yellow.
        private val INKS = intArrayOf(0xFFFFFF, 0x000000, 0xFF0000, 0x00FF00, 0x0000FF, 0xFFFF00)
    }

    suspend fun renderPreview(inputImagePath: String, devicePictureSettings: DevicePictureSettings): Result<String> {
        ensureFolderExists()

        val imagePath = Uri.parse(inputImagePath).path
            ?: return Result.failure(IllegalArgumentException("Invalid uri: ${inputImagePath}"))

        if (!fileExists(imagePath)) {
            return Result.failure(IllegalArgumentException("File not found: ${inputImagePath}"))
        }

        // For input .../cat.jpg this yields <cache>/image_preview/cat_preview.bmp with the default
        // folder.
        val outputImagePath = buildPreviewPath(inputImagePath) + "_preview.bmp"
        val renderResult = renderEPaperPreviewImage(imagePath, outputImagePath, devicePictureSettings)
        AppLogger.logger.log("renderEPaperPreviewImage: $renderResult")
        if (renderResult == 0) {
            return Result.success(outputImagePath)
        } else {
            return Result.failure(Throwable("render image failed: $renderResult"))
        }
    }
}
