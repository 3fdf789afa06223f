/*
 * Pairs a content record with its image and canvas summary, either of which may be null.
 */
package com.samsung.android.ePaper.data.local.content

import canvas.CanvasSummaryEntity
import image.ImageEntity

data class DetailContentInfoEntity(
    val contentInfoEntity: ContentInfoEntity,
    val image: ImageEntity?,
    val canvas: CanvasSummaryEntity?
)
