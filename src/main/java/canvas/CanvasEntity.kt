package canvas

import app.content.model.CanvasImage
import app.content.model.CanvasText

/**
 * One row of CanvasEntity: a canvas of width x height with its background colour, the images and
 * texts on it (stored as JSON) and its thumbnail, tied to its ContentInfoEntity.
 */
data class CanvasEntity(
    val id: String,
    val thumbnail: String,
    val category: String,
    val width: Int,
    val height: Int,
    val bgColors: Int,
    val images: List<CanvasImage>,
    val texts: List<CanvasText>,
    val contentInfoId: String,
    val createdAt: Long = System.currentTimeMillis(),
    val modifiedAt: Long = System.currentTimeMillis()
)
