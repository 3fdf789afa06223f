/*
 * Pairs a content record with its image and its full canvas entity rather than a summary; both may
 * be null.
 */
package com.samsung.android.ePaper.data.local.content

import canvas.CanvasEntity
import image.ImageEntity

data class ImageAndCanvasDetailEntity(
    val contentInfoEntity: ContentInfoEntity,
    val image: ImageEntity?,
    val canvas: CanvasEntity?
)
