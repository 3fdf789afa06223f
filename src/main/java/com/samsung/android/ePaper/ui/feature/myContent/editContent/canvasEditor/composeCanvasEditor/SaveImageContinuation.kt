/*
 * Writes the bitmap to the file as lossless PNG and returns compress's result; use closes the
 * stream even if writing throws.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.composeCanvasEditor

import android.graphics.Bitmap

import java.io.File
import java.io.FileOutputStream

internal fun saveImageContinuation(
    imageFile: File,
    image: Bitmap
): Boolean = FileOutputStream(imageFile).use { out ->
    image.compress(Bitmap.CompressFormat.PNG, 100, out)
}
