/*
 * Lists the search filters, each pairing a string resource id for its label with the ContentType
 * it matches; FAVORITE and TEXT carry null, and TEXT has no flag in Filter.
 */
package com.samsung.android.ePaper.ui.feature.myContent.searchMyContent

import app.resources.ResourceIds
import com.samsung.android.ePaper.domain.repository.content.model.ContentType

enum class SearchFilterType(val filterName: Int, private val contentType: ContentType?) {
    FAVORITE(ResourceIds.filterFavorite, null),
    PLAYLIST(ResourceIds.filterPlaylist, ContentType.PlaylistContent),
    CANVAS(ResourceIds.filterCanvas, ContentType.CanvasContent),
    TEXT(ResourceIds.filterText, null),
    IMAGE(ResourceIds.filterImage, ContentType.ImageContent),
    SCHEDULE(ResourceIds.filterSchedule, ContentType.ScheduleContent),
}
