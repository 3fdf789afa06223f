package repository

import app.device.Orientation

/**
 * Narrows a content list: the ids to leave out (content already picked) and, for images and
 * canvases, the orientations to keep (empty keeps all).
 */
data class ContentFiltersData(
    val excludeContentIds: List<String> = emptyList(),
    val orientations: List<Orientation> = emptyList(),
)
