package canvas

/**
 * The columns of a canvas a content list needs: its id and thumbnail.
 */
data class CanvasSummaryEntity(
    val id: String,
    val thumbnail: String
)
