/*
 * Scales a bitmap by a fixed factor as a Coil transformation, ignoring the requested size.
 */
package com.samsung.uiComponent.components

import android.graphics.Bitmap
import coil3.size.Size
import coil3.transform.Transformation

/**
 * 自定义 Transformation 来实现缩放
 */
class BitmapScaleTransformation(
    private val scale: Float,
    private val cache: String
) : Transformation() {
    override val cacheKey: String
        get() = "${cache}_$scale"

    override suspend fun transform(bitmap: Bitmap, size: Size): Bitmap {
        // Products are truncated toward zero, so a 101-pixel width at scale 0.5 becomes 50.
        val newWidth = (bitmap.width * scale).toInt()
        val newHeight = (bitmap.height * scale).toInt()
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true)
    }
}
