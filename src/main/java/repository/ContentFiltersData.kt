package repository

import app.device.Orientation
import kotlinx.serialization.Serializable

/**
 * Narrows a content list: the ids to leave out (content already picked) and, for images and
 * canvases, the orientations to keep (all by default: the queries' `orientation IN (...)` keeps none
 * for an empty list).
 */
@Serializable
data class ContentFiltersData(
    val excludeContentIds: List<String> = emptyList(),
    val orientations: List<Orientation> = Orientation.entries,
)
