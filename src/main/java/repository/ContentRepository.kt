/*
 * Declares the content store's contract. Reads come either as Flow streams or as one-shot suspend
 * calls, wrapped in UiState, and writes answer UiState<Boolean>. Filtering takes a
 * ContentFiltersData per type. Playlist and schedule updates also receive the cross references
 * held before the edit.
 */
package repository

import app.content.model.ContentInfo
import app.playlist.PlaylistCrossRef
import schedule.ScheduleCrossRef
import com.samsung.android.ePaper.domain.repository.content.model.ContentType
import kotlinx.coroutines.flow.Flow
import result.UiState

/**
 * The stored content (images, canvases, playlists, schedules). Implemented by
 * ContentRepositoryImpl over Room.
 */
interface ContentRepository {
    fun getContentInfoDetailFlow(contentInfoId: String, contentType: ContentType): Flow<UiState<ContentInfo>>
    suspend fun getContentInfoDetail(contentInfoId: String, contentType: ContentType): UiState<ContentInfo>
    suspend fun getSimpleContentInfoDetail(contentInfoId: String, contentType: ContentType): UiState<ContentInfo>
    /**
     * This function suspends before it hands back a flow, unlike getContentInfoDetailFlow, so a
     * caller needs a coroutine just to obtain the stream.
     */
    suspend fun getSimpleContentInfoDetailFlow(contentInfoId: String, contentType: ContentType): Flow<UiState<ContentInfo>>
    fun filterContentInfoFlow(contentType: ContentType, contentFiltersData: ContentFiltersData): Flow<UiState<List<ContentInfo>>>
    fun getContentInfoDetailsFlowByType(contentType: ContentType): Flow<UiState<List<ContentInfo>>>
    /**
     * Takes one filter per content type and yields a single list across all the given types.
     */
    fun combinedFilteredContentInfoFlow(filterDatas: Map<ContentType, ContentFiltersData>): Flow<UiState<List<ContentInfo>>>
    fun allContentInfoDetailsFlow(): Flow<UiState<List<ContentInfo>>>
    suspend fun deleteContentInfo(contentInfoId: String): UiState<Boolean>
    suspend fun addContent(contentInfo: ContentInfo): UiState<Boolean>
    suspend fun updateContentInfo(contentInfo: ContentInfo): UiState<Boolean>
    /**
     * Unlike the other reads, this answers a plain Int with no UiState wrapper.
     */
    suspend fun getContentCount(type: ContentType): Int
    suspend fun getContentInfo(contentInfoId: String): UiState<ContentInfo>
    suspend fun updateCanvasContentDetail(contentInfo: ContentInfo): UiState<Boolean>
    suspend fun updateImageContentDetail(contentInfo: ContentInfo): UiState<Boolean>
    /**
     * previousCrossRefs are the playlist's links as they were before the edit, passed alongside
     * the new info.
     */
    suspend fun updatePlaylistContentDetail(contentInfo: ContentInfo, previousCrossRefs: List<PlaylistCrossRef>): UiState<Boolean>
    /**
     * previousCrossRefs are the schedule's links before the edit, as for playlists above.
     */
    suspend fun updateScheduleContentDetail(contentInfo: ContentInfo, previousCrossRefs: List<ScheduleCrossRef>): UiState<Boolean>
}
