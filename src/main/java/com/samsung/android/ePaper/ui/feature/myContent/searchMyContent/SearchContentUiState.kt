/*
 * Holds the search screen's state and derives its visible result list from it. getSearchResult
 * passes the full content list through one text predicate and five filter-flag predicates and
 * keeps only the items that pass all of them. Each flag predicate lets every item through while
 * its flag is off. The work runs on the Default dispatcher, so callers must be in a coroutine.
 */
package com.samsung.android.ePaper.ui.feature.myContent.searchMyContent

import app.content.model.ContentInfo
import com.samsung.android.ePaper.domain.repository.content.model.ContentType
import com.samsung.base.common.Event
import java.util.Locale
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AppLogger

data class SearchContentUiState(
    val isLoading: Boolean = false,
    val contents: PersistentList<ContentInfo> = persistentListOf(),
    val textFilter: String = "",
    val filter: Filter = Filter()
) : Event {
    /**
     * The sequence makes all six predicates run lazily in one pass per item, and the items are
     * collected only once at the end.
     */
    suspend fun getSearchResult(): PersistentList<ContentInfo> {
        return withContext(Dispatchers.Default) {
            AppLogger.logger.log("searchText textFilter: $textFilter")
            contents.asSequence()
                .filter(::isTextMatch)
                .filter(::isMyContentMatch)
                .filter(::isImageMatch)
                .filter(::isCanvasMatch)
                .filter(::isPlaylistMatch)
                .filter(::isScheduleMatch)
                .toPersistentList()

        }
    }

    /**
     * Each type check passes every item when its flag is false; when the flag is true it keeps
     * only items whose contentType equals that one type.
     */
    private fun isImageMatch(content: ContentInfo): Boolean = !filter.byImage || content.contentType == ContentType.ImageContent
    private fun isCanvasMatch(content: ContentInfo): Boolean = !filter.byCanvas || content.contentType == ContentType.CanvasContent
    private fun isPlaylistMatch(content: ContentInfo): Boolean = !filter.byPlaylist || content.contentType == ContentType.PlaylistContent
    private fun isScheduleMatch(content: ContentInfo): Boolean = !filter.bySchedule || content.contentType == ContentType.ScheduleContent
    /**
     * An empty textFilter keeps everything; otherwise it keeps items whose name contains the
     * filter text, ignoring case under the default locale, so the filter "men" keeps the name
     * "Menu".
     */
    private fun isTextMatch(content: ContentInfo): Boolean {
        return if (textFilter.isNotEmpty()) {
            content.contentName.lowercase(Locale.getDefault()).contains(textFilter.lowercase(Locale.getDefault()))
        } else true
    }
    /**
     * With byFavorite set, only items whose isFavorite is true pass.
     */
    private fun isMyContentMatch(content: ContentInfo): Boolean = if (filter.byFavorite) content.isFavorite else true
}
