/*
 * Connects the content DAO to the UI layer, turning database rows and relations into ContentInfo
 * models wrapped in UiState. Reads return flows that dispatch on ContentType to one private
 * builder per query. Each builder emits LoadingState first, maps every DAO emission to
 * SuccessState, and turns an upstream exception into a single ErrorState. Writes are suspend calls
 * that map a ContentInfo to entities with ContentInfoMapper, hand them to one DAO method, and
 * report SuccessState(true) or an ErrorState carrying a DatabaseError code. The combined read
 * flows merge several per-type flows, and any error wins over the successful lists.
 */
package com.samsung.android.ePaper.data.repository.myContent

import com.samsung.android.ePaper.data.local.content.ContentInfoDao
import com.samsung.android.ePaper.domain.repository.content.model.ContentType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import logging.AppLogger
import app.mapper.ContentInfoMapper
import app.content.model.ContentInfo
import app.playlist.PlaylistCrossRef
import repository.ContentFiltersData
import repository.ContentRepository
import result.ResultError.DatabaseError
import result.UiState
import schedule.ScheduleCrossRef

/**
 * Keeps no state besides the DAO, so every read builds a fresh cold flow and every write goes
 * straight to the DAO.
 */
class ContentRepositoryImpl(
    private val contentInfoDao: ContentInfoDao
) : ContentRepository {

    /**
     * Chooses the detail query by type, with canvas and image sharing one builder. Playlists use
     * getPlaylistWithContentInfoDetail here, whereas getSimpleContentInfoDetailFlow uses
     * getPlaylistDetail; the other three types resolve the same way in both.
     */
    override fun getContentInfoDetailFlow(
        contentInfoId: String,
        contentType: ContentType
    ): Flow<UiState<ContentInfo>> {
        AppLogger.info("getContentInfoDetailFlow: $contentInfoId, $contentType")
        return when (contentType) {
            ContentType.ScheduleContent -> scheduleWithContentInfoDetailFlow(
                contentInfoId,
                contentType
            )

            ContentType.PlaylistContent -> playlistWithContentInfoDetailFlow(
                contentInfoId,
                contentType
            )

            ContentType.CanvasContent -> imageAndCanvasContentDetailFlow(
                contentInfoId,
                contentType
            )

            ContentType.ImageContent -> imageAndCanvasContentDetailFlow(
                contentInfoId,
                contentType
            )
        }
    }

    /**
     * One-shot read that collects the detail flow only until its first non-loading state, so the
     * caller gets either the SuccessState or the ErrorState and collection then stops. If the flow
     * ended having emitted only loading states, first would throw NoSuchElementException.
     */
    override suspend fun getContentInfoDetail(
        contentInfoId: String,
        contentType: ContentType
    ): UiState<ContentInfo> {
        AppLogger.info("getContentInfoDetail: $contentInfoId, $contentType")
        return getContentInfoDetailFlow(contentInfoId, contentType)
            .first { it !is UiState.LoadingState }
    }

    /**
     * Same one-shot pattern as getContentInfoDetail, built on the simple flow, so the result
     * differs only for playlists.
     */
    override suspend fun getSimpleContentInfoDetail(
        contentInfoId: String,
        contentType: ContentType
    ): UiState<ContentInfo> {
        AppLogger.info("getSimpleContentInfoDetail: $contentInfoId, $contentType")
        return getSimpleContentInfoDetailFlow(contentInfoId, contentType)
            .first { it !is UiState.LoadingState }
    }

    /**
     * Marked suspend although nothing inside suspends; it only selects a flow. Schedule, canvas
     * and image resolve to the same builders as in getContentInfoDetailFlow.
     */
    override suspend fun getSimpleContentInfoDetailFlow(
        contentInfoId: String,
        contentType: ContentType
    ): Flow<UiState<ContentInfo>> {
        AppLogger.info("getSimpleContentInfoDetailFlow: $contentInfoId, $contentType")
        return when (contentType) {
            ContentType.ScheduleContent -> scheduleWithContentInfoDetailFlow(
                contentInfoId,
                contentType
            )

            ContentType.PlaylistContent -> playlistDetailFlow(contentInfoId, contentType)

            ContentType.CanvasContent -> imageAndCanvasContentDetailFlow(contentInfoId, contentType)
            ContentType.ImageContent -> imageAndCanvasContentDetailFlow(contentInfoId, contentType)
        }
    }

    /**
     * Routes a filter request to the filtered query for its type. The filters' excludeContentIds
     * and orientations are forwarded to the DAO, and canvas and image share one builder that takes
     * the type as a parameter.
     */
    override fun filterContentInfoFlow(
        contentType: ContentType,
        contentFiltersData: ContentFiltersData
    ): Flow<UiState<List<ContentInfo>>> {
        return when (contentType) {
            ContentType.ScheduleContent -> filterScheduleWithContentInfoDetailsFlow(
                contentFiltersData
            )

            ContentType.PlaylistContent -> filterPlaylistDetailsFlow(contentFiltersData)
            ContentType.CanvasContent -> filterContentInfoDetailsFlow(
                contentType,
                contentFiltersData
            )

            ContentType.ImageContent -> filterContentInfoDetailsFlow(
                contentType,
                contentFiltersData
            )
        }
    }

    /**
     * Any result other than -1 counts as success, so a delete that matches no row (0) still
     * returns SuccessState(true). Only -1 or a thrown exception becomes DELETE_ERROR.
     */
    override suspend fun deleteContentInfo(contentInfoId: String): UiState<Boolean> {
        return try {
            val affectedRows = contentInfoDao.deleteContentInfo(contentInfoId)
            if (affectedRows != -1) {
                AppLogger.info("deleteContentInfo: $contentInfoId success")
                UiState.SuccessState(true)
            } else {
                AppLogger.error("deleteContentInfo: $contentInfoId failed")
                UiState.ErrorState(DatabaseError.DELETE_ERROR)
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            AppLogger.error("deleteContentInfo: $contentInfoId failed - ${exception.message}")
            UiState.ErrorState(DatabaseError.DELETE_ERROR)
        }
    }

    /**
     * Returns the unfiltered list of every item of one type; allContentInfoDetailsFlow calls this
     * once per ContentType.
     */
    override fun getContentInfoDetailsFlowByType(contentType: ContentType):
            Flow<UiState<List<ContentInfo>>> {
        return when (contentType) {
            ContentType.ScheduleContent -> scheduleWithContentInfoDetailsFlow()
            ContentType.PlaylistContent -> playlistDetailsFlow()
            ContentType.CanvasContent -> contentInfoDetailsFlow(contentType)
            ContentType.ImageContent -> contentInfoDetailsFlow(contentType)
        }
    }

    /**
     * Dispatches on the model's own contentType, so the type check at the top of each add method
     * always holds on this path. A missing type-specific payload still makes requireNotNull throw
     * before the try, so that IllegalArgumentException reaches the caller instead of an
     * ErrorState.
     */
    override suspend fun addContent(contentInfo: ContentInfo): UiState<Boolean> {
        return when (contentInfo.contentType) {
            ContentType.ScheduleContent -> addScheduleContent(contentInfo)
            ContentType.PlaylistContent -> addPlaylistContent(contentInfo)
            ContentType.CanvasContent -> addCanvasContent(contentInfo)
            ContentType.ImageContent -> addImageContent(contentInfo)
        }
    }

    /**
     * Writes only the entity built by toBasicContentInfoEntity and leaves type-specific rows to
     * the update*Detail methods. The -1 rule matches deleteContentInfo.
     */
    override suspend fun updateContentInfo(contentInfo: ContentInfo): UiState<Boolean> {
        return try {
            val contentInfoEntity = ContentInfoMapper.toBasicContentInfoEntity(contentInfo)
            val affectedRows = contentInfoDao.updateContentInfo(contentInfoEntity)
            if (affectedRows != -1) {
                AppLogger.info("updateContentInfo: ${contentInfo.contentName} success")
                UiState.SuccessState(true)
            } else {
                AppLogger.info("updateContentInfo: ${contentInfo.contentName} failed")
                UiState.ErrorState(DatabaseError.UPDATE_ERROR)
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            AppLogger.error("updateContentInfo: ${contentInfo.contentName} failed - ${exception.message}")
            UiState.ErrorState(DatabaseError.UPDATE_ERROR)
        }
    }

    /**
     * Has no try block, so a DAO exception propagates to the caller rather than becoming an
     * ErrorState.
     */
    override suspend fun getContentCount(type: ContentType): Int {
        return contentInfoDao.getContentCount(type)
    }

    /**
     * Reports every exception, whatever its cause, as NO_ITEM_FOUND and, unlike the write methods,
     * prints no stack trace.
     */
    override suspend fun getContentInfo(contentInfoId: String): UiState<ContentInfo> {
        return try {
            val contentInfoEntity = contentInfoDao.getContentInfo(contentInfoId)
            val result = ContentInfoMapper.toContentInfo(contentInfoEntity)
            AppLogger.info("getContentInfo success: $result")
            UiState.SuccessState(result)
        } catch (exception: Exception) {
            AppLogger.info("getContentInfo error: ${exception.message}")
            UiState.ErrorState(DatabaseError.NO_ITEM_FOUND)
        }
    }

    /**
     * The null check sits outside the try, so a ContentInfo without canvasContent throws
     * IllegalArgumentException to the caller instead of returning UPDATE_ERROR.
     */
    override suspend fun updateCanvasContentDetail(contentInfo: ContentInfo):
            UiState<Boolean> {
        return if (contentInfo.canvasContent != null) {
            try {
                val contentInfoEntity =
                    ContentInfoMapper.toBasicContentInfoEntity(contentInfo)
                // The partial canvas entity is re-keyed to contentInfo.id so it refers to the same
                // row as the basic entity passed alongside it.
                val canvasPartialEntity = ContentInfoMapper.toCanvasPartialEntity(
                    contentInfo.canvasContent
                ).copy(contentInfoId = contentInfo.id)
                // Both entities go to one DAO call, and any exception from it lands in the catch
                // below as UPDATE_ERROR.
                contentInfoDao.updateCanvasDetail(contentInfoEntity, canvasPartialEntity)
                AppLogger.info("updateCanvasContentDetail: ${contentInfo.contentName} success")
                UiState.SuccessState(true)
            } catch (exception: Exception) {
                exception.printStackTrace()
                AppLogger.error(
                    "updateCanvasContentDetail: ${contentInfo.contentName} " +
                            "failed - ${exception.message}"
                )
                UiState.ErrorState(DatabaseError.UPDATE_ERROR)
            }
        } else {
            throw IllegalArgumentException("ContentInfo.canvasContent is expected not null but null!!!")
        }
    }

    /**
     * Filters several content types at once: each map entry becomes its own filtered flow, and the
     * results are merged into one list.
     */
    override fun combinedFilteredContentInfoFlow(filterDatas:
                                                 Map<ContentType, ContentFiltersData>): Flow<UiState<List<ContentInfo>>> {
        // Loading states of the single flows are dropped; the combined flow emits its own one first
        val filteredFlows = filterDatas.map { entry ->
            filterContentInfoFlow(entry.key, entry.value).filterNot {
                it is UiState.LoadingState
            }
        }
        // combine emits only after every source has emitted at least once, and because loading
        // states were dropped above, that first emission already holds a final state for every
        // type. Later DAO updates re-emit the merged result. The explicit type arguments on map
        // widen the result to UiState so that both the ErrorState and SuccessState branches can be
        // returned.
        return combine(*filteredFlows.toTypedArray()) { results ->
            results.toList()
        }.map<List<UiState<List<ContentInfo>>>, UiState<List<ContentInfo>>> { results ->
            AppLogger.info("filteredContentInfoFlow: $results")
            // The first error in the map's iteration order wins. For example, Image Success([a,
            // b]) with Canvas ErrorState(UNKNOWN) yields that ErrorState and drops the image list.
            val errorState = results.find {
                it is UiState.ErrorState
            }
            if (errorState != null) return@map errorState
            // When every result succeeds, the lists are concatenated in map order: Image [a, b]
            // and Canvas [c] give SuccessState([a, b, c]).
            if (results.all {
                    it is UiState.SuccessState
                }) return@map UiState.SuccessState(results.flatMap {
                (it as UiState.SuccessState<List<ContentInfo>>).data
            })
            // Reached only if some element is neither an ErrorState nor a SuccessState.
            UiState.LoadingState()
        }.onStart {
            // Gives collectors an immediate loading state while combine waits for every source.
            emit(UiState.LoadingState())
        }
    }

    /**
     * Uses the same merge as combinedFilteredContentInfoFlow, but unfiltered and over
     * ContentType.entries, so the merged list follows the enum's declaration order. An error from
     * any one type replaces the whole list.
     */
    override fun allContentInfoDetailsFlow(): Flow<UiState<List<ContentInfo>>> {
        val detailsFlows = ContentType.entries.map { contentType ->
            getContentInfoDetailsFlowByType(contentType).filterNot {
                it is UiState.LoadingState
            }
        }
        return combine(*detailsFlows.toTypedArray()) { results ->
            results.toList()
        }.map<List<UiState<List<ContentInfo>>>, UiState<List<ContentInfo>>> { results ->
            AppLogger.info("allContentInfoDetailsFlow: $results")
            val errorState = results.find {
                it is UiState.ErrorState
            }
            if (errorState != null) return@map errorState
            if (results.all {
                    it is UiState.SuccessState
                }) return@map UiState.SuccessState(results.flatMap {
                (it as UiState.SuccessState<List<ContentInfo>>).data
            })
            UiState.LoadingState()
        }.onStart {
            emit(UiState.LoadingState())
        }
    }

    /**
     * previousCrossRefs is passed unchanged to the DAO with the newly built cross-refs; this
     * method neither reads nor checks it. The null check is outside the try, so a missing
     * playlistContent throws instead of returning UPDATE_ERROR.
     */
    override suspend fun updatePlaylistContentDetail(
        contentInfo: ContentInfo,
        previousCrossRefs: List<PlaylistCrossRef>
    ):
            UiState<Boolean> {
        return if (contentInfo.playlistContent != null) {
            try {
                val contentInfoEntity =
                    ContentInfoMapper.toBasicContentInfoEntity(contentInfo)

                val playlistPartialEntity = ContentInfoMapper
                    .toPlaylistPartialEntity(
                        contentInfo.playlistContent
                    ).copy(contentInfoId = contentInfo.id)

                // The cross-refs take their parent id from playlistContent.id (the playlist row), while
                // the playlist row above is tied to contentInfo.id.
                val playlistCrossRefs = contentInfo.playlistContent.childContentRefs.map {
                    ContentInfoMapper.toPlaylistCrossRef(it).copy(
                        playlistId = contentInfo.playlistContent.id
                    )
                }

                // All four arguments go to a single DAO call, so any failure there is reported as
                // one UPDATE_ERROR.
                contentInfoDao
                    .updatePlaylistDetail(
                        contentInfoEntity,
                        playlistEntity = playlistPartialEntity,
                        playlistCrossRefs = playlistCrossRefs,
                        previousCrossRefs = previousCrossRefs
                    )

                // The success log prints the whole playlistContent value, while the failure log
                // prints the content name.
                AppLogger.info("Update ${contentInfo.playlistContent} success")
                UiState.SuccessState(true)
            } catch (exception: Exception) {
                exception.printStackTrace()
                AppLogger.error(
                    "Update ${contentInfo.contentName} failed - ${exception.message}"
                )
                UiState.ErrorState(DatabaseError.UPDATE_ERROR)
            }
        } else {
            throw IllegalArgumentException("ContentInfo.playlistContent is expected not null but null!!!")
        }
    }

    /**
     * Schedule counterpart of updatePlaylistContentDetail: a basic entity, a schedule row keyed to
     * contentInfo.id, rebuilt cross-refs, and previousCrossRefs forwarded untouched to the DAO. As
     * there, a null scheduleContent throws IllegalArgumentException outside the try.
     */
    override suspend fun updateScheduleContentDetail(
        contentInfo: ContentInfo,
        previousCrossRefs: List<ScheduleCrossRef>
    ): UiState<Boolean> {
        return if (contentInfo.scheduleContent != null) {
            try {
                val contentInfoEntity =
                    ContentInfoMapper.toBasicContentInfoEntity(contentInfo)

                // Keying the schedule row to contentInfo.id ties it to the basic entity updated in
                // the same DAO call.
                val scheduleBasicEntity = ContentInfoMapper
                    .toScheduleBasicEntity(contentInfo.scheduleContent).copy(contentInfoId = contentInfo.id)

                // Each child becomes a cross-ref whose parent id comes from
                // scheduleContent.id. With an empty children list, an empty list is
                // handed to the DAO.
                val scheduleCrossRefs = contentInfo.scheduleContent.childContentRefs.map {
                    ContentInfoMapper.toScheduleCrossRef(it).copy(
                        scheduleId = contentInfo.scheduleContent.id
                    )
                }

                contentInfoDao
                    .updateScheduleDetail(
                        contentInfoEntity,
                        scheduleEntity = scheduleBasicEntity,
                        scheduleCrossRefs = scheduleCrossRefs,
                        previousCrossRefs = previousCrossRefs
                    )

                AppLogger.info("updateScheduleContentDetail: ${contentInfo.contentName} success")
                UiState.SuccessState(true)
            } catch (exception: Exception) {
                exception.printStackTrace()
                AppLogger.error(
                    "updateScheduleContentDetail: ${contentInfo.contentName} " +
                            "failed - ${exception.message}"
                )
                UiState.ErrorState(DatabaseError.UPDATE_ERROR)
            }
        } else {
            throw IllegalArgumentException(
                "ContentInfo.scheduleContent is expected not null but null!!!"
            )
        }
    }

    /**
     * Builds the detail flow for one schedule, mapping each DAO emission to SuccessState. The
     * widened map type lets the catch below emit ErrorState on the same flow.
     */
    private fun scheduleWithContentInfoDetailFlow(
        contentInfoId: String,
        contentType: ContentType
    ): Flow<UiState<ContentInfo>> {
        val detailFlow = contentInfoDao.getScheduleWithContentInfoDetail(
            contentInfoId,
            contentType
        ).map<_, UiState<ContentInfo>> {
            UiState.SuccessState(ContentInfoMapper.toContentInfo(it))
        }
            .catch { exception ->
                emit(
                    when (exception) {
                        is IllegalStateException -> UiState.ErrorState(DatabaseError.NO_ITEM_FOUND)
                        else -> {
                            exception.printStackTrace()
                            UiState.ErrorState(DatabaseError.UNKNOWN)
                        }
                    }
                )
            }
        // Wrapping in flow makes LoadingState the first value on every collection, and the DAO
        // flow is collected only after it. If upstream throws, catch emits one ErrorState and the
        // flow then completes, so later database changes no longer arrive. An
        // IllegalStateException gives LoadingState then ErrorState(NO_ITEM_FOUND); any other
        // exception prints its trace and gives UNKNOWN.
        return flow {
            emit(UiState.LoadingState())
            emitAll(detailFlow)
        }
    }

    /**
     * Same shape as the schedule builder, over getPlaylistWithContentInfoDetail; only
     * getContentInfoDetailFlow uses it.
     */
    private fun playlistWithContentInfoDetailFlow(
        contentInfoId: String,
        contentType: ContentType
    ): Flow<UiState<ContentInfo>> {
        val detailFlow = contentInfoDao.getPlaylistWithContentInfoDetail(
            contentInfoId,
            contentType
        ).map<_, UiState<ContentInfo>> {
            UiState.SuccessState(ContentInfoMapper.toContentInfo(it))
        }
            .catch { exception ->
                emit(
                    when (exception) {
                        is IllegalStateException -> UiState.ErrorState(DatabaseError.NO_ITEM_FOUND)
                        else -> {
                            exception.printStackTrace()
                            UiState.ErrorState(DatabaseError.UNKNOWN)
                        }
                    }
                )
            }
        return flow {
            emit(UiState.LoadingState())
            emitAll(detailFlow)
        }
    }

    /**
     * Shared by canvas and image: contentType is forwarded to the DAO and is the only input that
     * tells the two apart on this path.
     */
    private fun imageAndCanvasContentDetailFlow(
        contentInfoId: String,
        contentType: ContentType
    ): Flow<UiState<ContentInfo>> {
        val detailFlow = contentInfoDao.getImageAndCanvasContentDetail(
            contentInfoId,
            contentType
        ).map<_, UiState<ContentInfo>> {
            UiState.SuccessState(ContentInfoMapper.toContentInfo(it))
        }
            .catch { exception ->
                emit(
                    when (exception) {
                        is IllegalStateException -> UiState.ErrorState(DatabaseError.NO_ITEM_FOUND)
                        else -> {
                            exception.printStackTrace()
                            UiState.ErrorState(DatabaseError.UNKNOWN)
                        }
                    }
                )
            }
        return flow {
            emit(UiState.LoadingState())
            emitAll(detailFlow)
        }
    }

    /**
     * Playlist detail for the simple path, over getPlaylistDetail; the error mapping and the
     * leading LoadingState match the other detail builders.
     */
    private fun playlistDetailFlow(
        contentInfoId: String,
        contentType: ContentType
    ): Flow<UiState<ContentInfo>> {
        val detailFlow = contentInfoDao.getPlaylistDetail(
            contentInfoId,
            contentType
        ).map<_, UiState<ContentInfo>> { playlistDetailRelation ->
            UiState.SuccessState(ContentInfoMapper.toContentInfo(playlistDetailRelation))
        }
            .catch { exception ->
                emit(
                    when (exception) {
                        is IllegalStateException -> UiState.ErrorState(DatabaseError.NO_ITEM_FOUND)
                        else -> {
                            exception.printStackTrace()
                            UiState.ErrorState(DatabaseError.UNKNOWN)
                        }
                    }
                )
            }
        return flow {
            emit(UiState.LoadingState())
            emitAll(detailFlow)
        }
    }

    /**
     * List counterpart of the detail builders: each DAO emission is a list of relations mapped
     * element by element, so an empty result becomes SuccessState(emptyList()) rather than an
     * error.
     */
    private fun contentInfoDetailsFlow(contentType: ContentType):
            Flow<UiState<List<ContentInfo>>> {
        val detailsFlow = contentInfoDao.getContentInfoDetails(
            contentType
        ).map<_, UiState<List<ContentInfo>>> { contentInfoRelations ->
            UiState.SuccessState(contentInfoRelations.map {
                ContentInfoMapper.toContentInfo(it)
            })
        }.catch { exception ->
            emit(
                when (exception) {
                    is IllegalStateException -> UiState.ErrorState(DatabaseError.NO_ITEM_FOUND)
                    else -> {
                        exception.printStackTrace()
                        UiState.ErrorState(DatabaseError.UNKNOWN)
                    }
                }
            )
        }
        return flow {
            emit(UiState.LoadingState())
            emitAll(detailsFlow)
        }
    }

    /**
     * Filtered list for canvas or image. The exclude ids and orientations go to the DAO as they
     * are, so the filtering happens in the query and not in this class.
     */
    private fun filterContentInfoDetailsFlow(
        contentType: ContentType,
        contentFiltersData: ContentFiltersData
    ): Flow<UiState<List<ContentInfo>>> {
        val detailsFlow = contentInfoDao.getFilterContentInfoDetails(
            contentType,
            contentFiltersData.excludeContentIds,
            contentFiltersData.orientations
        ).map<_, UiState<List<ContentInfo>>> { contentInfos ->
            UiState.SuccessState(contentInfos.map {
                ContentInfoMapper.toContentInfo(it)
            })
        }.catch { exception ->
            emit(
                when (exception) {
                    is IllegalStateException -> UiState.ErrorState(DatabaseError.NO_ITEM_FOUND)
                    else -> {
                        exception.printStackTrace()
                        UiState.ErrorState(DatabaseError.UNKNOWN)
                    }
                }
            )
        }
        // An exception while mapping any single element ends the whole list flow with one
        // ErrorState; no partial list is emitted.
        return flow {
            emit(UiState.LoadingState())
            emitAll(detailsFlow)
        }
    }

    /**
     * Unfiltered playlist list, with the type fixed to PlaylistContent rather than taken as a
     * parameter.
     */
    private fun playlistDetailsFlow(): Flow<UiState<List<ContentInfo>>> {
        val detailsFlow = contentInfoDao.getPlaylistDetails(ContentType.PlaylistContent)
            .map<_, UiState<List<ContentInfo>>> { playlistRelations ->
                UiState.SuccessState(playlistRelations.map {
                    ContentInfoMapper.toContentInfo(it)
                })
            }.catch { exception ->
                emit(
                    when (exception) {
                        is IllegalStateException -> UiState.ErrorState(DatabaseError.NO_ITEM_FOUND)
                        else -> {
                            exception.printStackTrace()
                            UiState.ErrorState(DatabaseError.UNKNOWN)
                        }
                    }
                )
            }
        return flow {
            emit(UiState.LoadingState())
            emitAll(detailsFlow)
        }
    }

    /**
     * Filtered playlist list with the type fixed to PlaylistContent; the filter fields are
     * forwarded as in filterContentInfoDetailsFlow.
     */
    private fun filterPlaylistDetailsFlow(contentFiltersData: ContentFiltersData):
            Flow<UiState<List<ContentInfo>>> {
        val detailsFlow = contentInfoDao.getFilterPlaylistDetails(
            ContentType.PlaylistContent, contentFiltersData.excludeContentIds,
            contentFiltersData.orientations
        ).map<_, UiState<List<ContentInfo>>> { playlistRelations ->
            UiState.SuccessState(playlistRelations.map {
                ContentInfoMapper.toContentInfo(it)
            })
        }.catch { exception ->
            emit(
                when (exception) {
                    is IllegalStateException -> UiState.ErrorState(DatabaseError.NO_ITEM_FOUND)
                    else -> {
                        exception.printStackTrace()
                        UiState.ErrorState(DatabaseError.UNKNOWN)
                    }
                }
            )
        }
        return flow {
            emit(UiState.LoadingState())
            emitAll(detailsFlow)
        }
    }

    /**
     * Unfiltered schedule list with the type fixed to ScheduleContent; allContentInfoDetailsFlow
     * reaches it through getContentInfoDetailsFlowByType.
     */
    private fun scheduleWithContentInfoDetailsFlow():
            Flow<UiState<List<ContentInfo>>> {
        val detailsFlow = contentInfoDao.getScheduleWithContentInfoDetails(
            ContentType.ScheduleContent
        ).map<_, UiState<List<ContentInfo>>> { scheduleWithContentInfoRelations ->
            UiState.SuccessState(scheduleWithContentInfoRelations.map {
                ContentInfoMapper.toContentInfo(it)
            })
        }.catch { exception ->
            emit(
                when (exception) {
                    is IllegalStateException -> UiState.ErrorState(DatabaseError.NO_ITEM_FOUND)
                    else -> {
                        exception.printStackTrace()
                        UiState.ErrorState(DatabaseError.UNKNOWN)
                    }
                }
            )
        }
        return flow {
            emit(UiState.LoadingState())
            emitAll(detailsFlow)
        }
    }

    /**
     * Filtered schedule list with the type fixed to ScheduleContent;
     * combinedFilteredContentInfoFlow reaches it through filterContentInfoFlow.
     */
    private fun filterScheduleWithContentInfoDetailsFlow(contentFiltersData: ContentFiltersData):
            Flow<UiState<List<ContentInfo>>> {
        val detailsFlow = contentInfoDao.getFilterScheduleWithContentInfoDetails(
            ContentType.ScheduleContent,
            contentFiltersData.excludeContentIds, contentFiltersData.orientations
        ).map<_, UiState<List<ContentInfo>>> { scheduleRelations ->
            UiState.SuccessState(scheduleRelations.map {
                ContentInfoMapper.toContentInfo(it)
            })
        }.catch { exception ->
            emit(
                when (exception) {
                    is IllegalStateException -> UiState.ErrorState(DatabaseError.NO_ITEM_FOUND)
                    else -> {
                        exception.printStackTrace()
                        UiState.ErrorState(DatabaseError.UNKNOWN)
                    }
                }
            )
        }
        return flow {
            emit(UiState.LoadingState())
            emitAll(detailsFlow)
        }
    }

    /**
     * Validates before the try, so a wrong type or a null imageContent throws
     * IllegalArgumentException to the caller. Only failures in mapping or in the DAO call become
     * INSERT_ERROR.
     */
    private suspend fun addImageContent(contentInfo: ContentInfo): UiState<Boolean> {
        require(contentInfo.contentType == ContentType.ImageContent) {
            "contentInfo -> contentType must be ContentType.ImageContent!!"
        }
        requireNotNull(contentInfo.imageContent)

        return try {
            // Inserts build the entity with toContentInfoEntity, while the updates in this class
            // use toBasicContentInfoEntity.
            val contentInfoEntity = ContentInfoMapper.toContentInfoEntity(contentInfo)

            // The image row is keyed to contentInfo.id so it links to the content-info row
            // inserted in the same DAO call.
            val imageEntity = ContentInfoMapper
                .toImageEntity(contentInfo.imageContent).copy(contentInfoId = contentInfo.id)
            contentInfoDao.addImageContent(
                contentInfoEntity,
                imageEntity
            )

            AppLogger.info("addImageContent: ${contentInfo.contentName} success")
            UiState.SuccessState(true)
        } catch (exception: Exception) {
            exception.printStackTrace()
            AppLogger.error(
                "addImageContent: ${contentInfo.contentName} failed - ${exception.message}"
            )
            UiState.ErrorState(DatabaseError.INSERT_ERROR)
        }
    }

    /**
     * Canvas counterpart of addImageContent, following the same rule of validating before the try.
     */
    private suspend fun addCanvasContent(contentInfo: ContentInfo): UiState<Boolean> {
        require(
            contentInfo.contentType == ContentType.CanvasContent
        ) {
            "contentInfo -> contentType must be ContentType.CanvasContent!!"
        }
        requireNotNull(contentInfo.canvasContent)

        return try {
            val contentInfoEntity = ContentInfoMapper.toContentInfoEntity(contentInfo)

            // Keying the canvas row to contentInfo.id links it to the content-info row passed in
            // the same call.
            val canvasEntity = ContentInfoMapper
                .toCanvasEntity(contentInfo.canvasContent).copy(contentInfoId = contentInfo.id)

            contentInfoDao.addCanvasContent(
                contentInfoEntity,
                canvasEntity
            )

            AppLogger.info("addCanvasContent: ${contentInfo.contentName} success")
            UiState.SuccessState(true)
        } catch (exception: Exception) {
            exception.printStackTrace()
            AppLogger.error(
                "addCanvasContent: ${contentInfo.contentName} failed - ${exception.message}"
            )
            UiState.ErrorState(DatabaseError.INSERT_ERROR)
        }
    }

    /**
     * Inserts the content-info row, the playlist row and one cross-ref per child ref in a single
     * DAO call. An empty childContentRefs hands the DAO an empty list.
     */
    private suspend fun addPlaylistContent(contentInfo: ContentInfo): UiState<Boolean> {
        require(
            contentInfo.contentType == ContentType.PlaylistContent
        ) {
            "contentInfo -> contentType must be ContentType.PlayListContent!!"
        }
        requireNotNull(contentInfo.playlistContent)

        return try {
            val contentInfoEntity = ContentInfoMapper.toContentInfoEntity(contentInfo)
            val playlistEntity = ContentInfoMapper
                .toPlaylistEntity(contentInfo.playlistContent)
                .copy(contentInfoId = contentInfo.id)
            // The playlist row takes contentInfo.id, but each cross-ref takes
            // playlistContent.id (the playlist row) as its parent id.
            val playlistCrossRefs = contentInfo.playlistContent.childContentRefs.map {
                ContentInfoMapper.toPlaylistCrossRef(it).copy(
                    playlistId = contentInfo.playlistContent.id
                )
            }
            contentInfoDao.addPlaylistContent(
                contentInfoEntity, playlistEntity, playlistCrossRefs
            )

            // The success log records the number of child refs, for example 3 for a playlist with
            // three children, instead of the content name.
            AppLogger.info("addPlaylistContent: ${contentInfo.playlistContent.childContentRefs.size} success")
            UiState.SuccessState(true)
        } catch (exception: Exception) {
            exception.printStackTrace()
            AppLogger.error(
                "addPlaylistContent: ${contentInfo.contentName} failed - ${exception.message}"
            )
            UiState.ErrorState(DatabaseError.INSERT_ERROR)
        }
    }

    /**
     * Schedule insert with the same shape as addPlaylistContent; the type check and the
     * scheduleContent check both run before the try.
     */
    private suspend fun addScheduleContent(contentInfo: ContentInfo): UiState<Boolean> {
        require(
            contentInfo.contentType == ContentType.ScheduleContent
        ) {
            "contentInfo -> contentType must be ContentType.Schedule!!"
        }
        requireNotNull(contentInfo.scheduleContent)

        return try {
            val contentInfoEntity = ContentInfoMapper.toContentInfoEntity(contentInfo)

            val scheduleEntity = ContentInfoMapper
                .toScheduleEntity(
                    contentInfo.scheduleContent
                )
                .copy(contentInfoId = contentInfo.id)

            // As with playlists, the schedule row takes contentInfo.id, while its cross-refs take
            // scheduleContent.id (the schedule row) as the parent id.
            val scheduleCrossRefs = contentInfo.scheduleContent.childContentRefs.map {
                ContentInfoMapper.toScheduleCrossRef(it).copy(
                    scheduleId = contentInfo.scheduleContent.id
                )
            }

            // A single DAO call receives all three pieces, so any failure among them is reported
            // as one INSERT_ERROR.
            contentInfoDao.addScheduleContent(
                contentInfoEntity,
                scheduleEntity,
                scheduleCrossRefs
            )

            AppLogger.info("addScheduleContent: ${contentInfo.contentName} success")
            UiState.SuccessState(true)
        } catch (exception: Exception) {
            exception.printStackTrace()
            AppLogger.error(
                "addScheduleContent: ${contentInfo.contentName} failed - ${exception.message}"
            )
            UiState.ErrorState(DatabaseError.INSERT_ERROR)
        }
    }

    /**
     * A null imageContent throws before the try, as in the other update*Detail methods. Unlike the
     * canvas update, the partial image entity is passed as the mapper returns it, without a
     * contentInfoId override.
     */
    override suspend fun updateImageContentDetail(contentInfo: ContentInfo): UiState<Boolean> {
        return if (contentInfo.imageContent != null) {
            try {
                val contentInfoEntity =
                    ContentInfoMapper.toBasicContentInfoEntity(contentInfo)
                val imagePartialEntity = ContentInfoMapper.toImagePartialEntity(
                    contentInfo.imageContent
                )
                // Both entities go to one DAO call, and any exception from it becomes
                // UPDATE_ERROR.
                contentInfoDao.updateImageDetail(contentInfoEntity, imagePartialEntity)
                AppLogger.info("updateCanvasContentDetail: ${contentInfo.contentName} success")
                UiState.SuccessState(true)
            } catch (exception: Exception) {
                exception.printStackTrace()
                AppLogger.error(
                    "updateCanvasContentDetail: ${contentInfo.contentName} " +
                            "failed - ${exception.message}"
                )
                UiState.ErrorState(DatabaseError.UPDATE_ERROR)
            }
        } else {
            throw IllegalArgumentException("ContentInfo.canvasContent is expected not null but null!!!")
        }
    }
}
