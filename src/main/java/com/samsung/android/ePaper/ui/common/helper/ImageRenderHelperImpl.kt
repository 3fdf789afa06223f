package com.samsung.android.ePaper.ui.common.helper

import android.content.Context
import android.net.Uri
import com.samsung.android.ePaper.domain.repository.device.model.DevicePictureSettings
import logging.AppLogger
import java.io.File
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

/**
 * Every preview is written into one cache subfolder, so deletePreviewFolder removes them all in
 * one call.
 */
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
            folder.mkdirs()
        }
    }

    // Uses the source file name without extension, or a random UUID if it cannot be derived
    @OptIn(ExperimentalUuidApi::class)
    private fun buildPreviewPath(originPath: String): String {
        // Takes the last path segment up to its first dot, e.g. ".../IMG_1.jpg" gives "IMG_1".
        // Inputs with the same base name map to the same path and overwrite each other.
        val fileName = originPath.split("/").lastOrNull()?.split(".")?.firstOrNull() ?: Uuid.random().toString()

        return "$folderPath/$fileName"
    }

    fun deletePreviewFolder() {
        val deleted = File(folderPath).deleteRecursively()
        AppLogger.logger.log("deleteImagePreviewFolder: $deleted")
    }

    // Native renderer; returns 0 on success
    private external fun renderEPaperPreviewImage(inputImagePath: String, outputImagePath: String, devicePictureSettings: DevicePictureSettings): Int

    suspend fun renderPreview(inputImagePath: String, devicePictureSettings: DevicePictureSettings): Result<String> {
        // The folder must exist before the native renderer writes its output into it.
        ensureFolderExists()

        val imagePath = Uri.parse(inputImagePath).path
            ?: return Result.failure(IllegalArgumentException("Invalid uri: ${inputImagePath}"))

        if (!fileExists(imagePath)) {
            return Result.failure(IllegalArgumentException("File not found: ${inputImagePath}"))
        }

        // For example, ".../IMG_1.jpg" becomes "<cacheDir>/image_preview/IMG_1_preview.bmp".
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
