package canvas

import app.content.model.CanvasImage
import app.content.model.CanvasText

/**
 * CanvasEntity without createdAt, for updates that keep the stored creation time.
 */
data class CanvasPartialEntity(
    val id: String,
    val thumbnail: String,
    val category: String,
    val width: Int,
    val height: Int,
    val bgColors: Int,
    val images: List<CanvasImage>,
    val texts: List<CanvasText>,
    val contentInfoId: String,
    val modifiedAt: Long = System.currentTimeMillis()
)
