/*
 * Pairs a canvas ID with its thumbnail and nothing more.
 */
package app.content.model

data class CanvasPreviewContent(
    val id: String,
    val thumbnail: String,
)
