package repository

import app.device.Orientation
import kotlinx.serialization.Serializable

/**
 * Narrows a content list: the ids to leave out (content already picked) and, for images and
 * canvases, the orientations to keep (empty keeps all).
 */
@Serializable
data class ContentFiltersData(
    val excludeContentIds: List<String> = emptyList(),
    val orientations: List<Orientation> = emptyList(),
)
