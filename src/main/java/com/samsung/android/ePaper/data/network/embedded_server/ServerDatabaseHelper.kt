/*
 * Turns content records from the repositories into schedule payloads for an embedded server, and
 * passes device lookups and updates through to the device repository. getServerContentInfo fetches
 * the detail for an id and type, then builds the schedule list in one of three ways: one plain
 * item, one playlist entry, or one entry per schedule child, with the children fetched
 * concurrently and ordered by start time. Each item holds a file name, a size read from the local
 * path, a fixed device-side path and a URL built from NettyEmbeddedServer. Repository failures
 * reach callers as null or as an ErrorState.
 */
package com.samsung.android.ePaper.data.network.embedded_server

import android.content.Context
import android.net.Uri
import app.content.model.ContentInfo
import app.content.model.PlaylistContent
import app.content.model.ScheduleContent
import repository.ContentRepository
import repository.DeviceRepository
import logging.AppLogger
import app.mapper.toScheduleListItem
import com.samsung.android.ePaper.domain.repository.content.model.ContentType
import com.samsung.android.ePaper.domain.repository.device.model.DeviceContentInfo
import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfo
import com.samsung.android.ePaper.domain.repository.device.model.DeviceSetting
import embedded.server.model.ServerContentInfo
import embedded.server.model.ServerScheduleChildContent
import embedded.server.model.ServerScheduleContent
import java.io.File
import java.util.Locale
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import result.UiState

class ServerDatabaseHelper(
    private val contentRepository: ContentRepository,
    private val deviceRepository: DeviceRepository,
    val context: Context
) {
    /**
     * Every entry built here uses these two dates, so each one covers 1970-01-01 through
     * 2999-12-31.
     */
    private val defaultEndDate = "2999-12-31"
    private val defaultStartDate = "1970-01-01"

    /**
     * One entry at midnight holding a single item, which gets the default one-day duration.
     */
    private fun buildSingleItemList(contentInfo: ContentInfo): List<ServerScheduleContent> {
        val item = contentInfo.buildContentItem()
        val obj = ServerScheduleContent(defaultStartDate, defaultEndDate, "00:00:00", listOf(item))
        return listOf(obj)
    }

    /**
     * One entry at midnight whose items keep the order given by sortedChildRefs.
     */
    private fun buildPlaylistList(p: PlaylistContent): List<ServerScheduleContent> {
        val childContents = p.buildPlaylistItems()
        val obj = ServerScheduleContent(defaultStartDate, defaultEndDate, "00:00:00", childContents)
        return listOf(obj)
    }

    /**
     * Refs with no child whose id matches contentInfoId are dropped by mapNotNull. Each remaining
     * item gets the playlist's intervalMillis as its duration.
     */
    private fun PlaylistContent.buildPlaylistItems(): List<ServerScheduleChildContent> =
        this.sortedChildRefs()
            .mapNotNull {
                val detail = this.childContents.find { content -> it.value.contentInfoId == content.id }
                detail?.buildContentItem(this.intervalMillis)
            }

    /**
     * A ref with no matching child throws before any fetch starts, because the map builds all jobs
     * first. Each child is fetched in its own async, and a child whose detail comes back null is
     * left out.
     */
    private suspend fun fetchPlaylistItems(scheduleContent: ScheduleContent) = coroutineScope {
        val contentItemList = sortedMapOf<Int, ServerScheduleContent>()
        val jobList = scheduleContent.childContentRefs.map { childRef ->
            val child = scheduleContent.childContents.find { it.id == childRef.contentInfoId }
                ?: throw IllegalArgumentException("Can't find child content that ref to $childRef. It's something wrong in database")
            async {
                val detail = getContentDetail(childRef.contentInfoId, child.contentType)
                AppLogger.d("getScheduleContentItemDetail: $detail")
                if (detail != null) {
                    val childItems = when (child.contentType) {
                        // A nested playlist is flattened into the items of this one entry, so the
                        // entry runs at the ref's start time.
                        ContentType.CanvasContent, ContentType.ImageContent -> listOf(detail.buildContentItem())
                        // This relies on a playlist detail carrying playlistContent; if it is
                        // null, the !! throws.
                        ContentType.PlaylistContent -> detail.playlistContent!!.buildPlaylistItems()
                        else -> throw UnsupportedOperationException("Schedule content detail item can't be Schedule content")
                    }
                    val contentItem = ServerScheduleContent(
                        startDate = defaultStartDate,
                        endDate = defaultEndDate,
                        time = childRef.startTime.formatMinutes(),
                        contentItems = childItems
                    )
                    // Keyed by start time, so the list comes back in start-time order whatever
                    // order the fetches finish in. Two children with the same start time keep only
                    // one entry. The fetches may finish on several threads at once: one put at a time.
                    synchronized(contentItemList) { contentItemList[childRef.startTime] = contentItem }
                }
            }
        }
        // Inside coroutineScope, a failing job cancels the others and its exception is rethrown
        // here. The map is read only after every job has finished.
        jobList.awaitAll()
        contentItemList.values.toList()
    }

    /**
     * The receiver is minutes since midnight. For example 615 gives 10 and 15, which formats as
     * "10:15:00", while 1440 or more fails the require.
     */
    private fun Int.formatMinutes(): String {
        val hours = this / 60
        val minutes = this % 60
        require(hours in 0 until 24) { "Hours must be between 0 and 24 (inclusive)" }
        return String.format(Locale.US, "%02d:%02d:00", hours, minutes)
    }


    // Default duration is one day in milliseconds
    private fun ContentInfo.buildContentItem(duration: Long = 86_400_000L): ServerScheduleChildContent {
        // The name is the last segment of displayName. The size reads the file at displayName's
        // URI path, while the URL appends the whole displayName to the server's image base.
        val fileName = getFileName(this.displayName)
        return ServerScheduleChildContent(
            id = this.id,
            size = getFileSize(this.displayName).toString(),
            fileName = fileName,
            filePath = "/home/owner/content/Downloads/vxtplayer/epaper/mobile/contents/${this.id}/$fileName",
            url = NettyEmbeddedServer.getImageUrl() + this.displayName,
            duration = duration
        )
    }

    /**
     * Schedule is rejected because this fetches only the children of a schedule, which are never
     * schedules themselves. An error or any other state yields null, so the caller skips that
     * child.
     */
    private suspend fun getContentDetail(contentId: String, type: ContentType): ContentInfo? {
        if (type == ContentType.ScheduleContent) {
            throw IllegalArgumentException("This fun is use to get schedule content item detail not get detail itself")
        }
        return when (val res = contentRepository.getContentInfoDetail(contentId, type)) {
            is UiState.ErrorState -> {
                AppLogger.e("getContentDetail: $contentId failed")
                null
            }

            is UiState.SuccessState -> res.data
            else -> null
        }
    }

    private fun getFileName(path: String): String = File(path).name

    private fun getFileSize(path: String): Long {
        // If the string parses to no path, the size is 0 and no file is touched.
        val realPath = Uri.parse(path).path ?: return 0
        val realFile = File(realPath)
        val fileSize = realFile.getFileSize()
        AppLogger.d("FileSize: $fileSize")
        return fileSize
    }

    suspend fun getContentInfo(id: String): ContentInfo? =
        when (val uiState = contentRepository.getContentInfo(id)) {
            is UiState.SuccessState -> uiState.data
            else -> null
        }


    suspend fun getDeviceBySerial(deviceSerial: String): DeviceInfo? =
        when (val uiState = deviceRepository.getDeviceBySerialNumber(deviceSerial)) {
            is UiState.SuccessState -> uiState.data
            else -> null
        }

    suspend fun getDeviceSetting(deviceSerial: String): DeviceSetting? =
        when (val uiState = deviceRepository.getDeviceSetting(deviceSerial)) {
            is UiState.SuccessState -> uiState.data
            else -> null
        }

    /**
     * Any existing directory and its files are deleted first, so every call returns an empty
     * directory under the app cache.
     */
    fun getDeviceThumbnailDir(deviceId: String): File {
        val dirPath = "device_thumbnail/${deviceId}"
        val dir = File(
            context.cacheDir, dirPath
        )
        dir.deleteRecursively()
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir
    }

    /**
     * The when on type lists all four kinds, and each !! assumes the detail has the field that
     * matches its type. A loading state throws, since this is a single one-shot read.
     */
    suspend fun getServerContentInfo(
        id: String,
        type: ContentType
    ): UiState<ServerContentInfo> = contentRepository.getContentInfoDetail(id, type).let { uiState ->
        when (uiState) {
            is UiState.SuccessState -> {
                val contentInfo = uiState.data
                val scheduleContentItemList = when (type) {
                    ContentType.PlaylistContent -> buildPlaylistList(contentInfo.playlistContent!!)
                    ContentType.ScheduleContent -> fetchPlaylistItems(contentInfo.scheduleContent!!)
                    ContentType.CanvasContent, ContentType.ImageContent -> buildSingleItemList(contentInfo)
                }
                // The mapped item is copied with the package name as programId, a fixed "MOBILE"
                // deploy type, version 1, and the schedule list built above.
                UiState.SuccessState(
                    contentInfo.toScheduleListItem().copy(
                        programId = context.packageName,
                        deployType = "MOBILE",
                        version = 1,
                        scheduleContents = scheduleContentItemList,
                    )
                )
            }

            is UiState.ErrorState -> UiState.ErrorState(uiState.error)
            else -> throw UnsupportedOperationException("Get single content value don't need loading")
        }
    }.also {
        // Logs whatever state is returned, success or error.
        AppLogger.d("getServerContentInfo: $it")
    }

    /**
     * Passes the serial number and content straight to the repository and returns whatever it
     * returns.
     */
    suspend fun updateDevice(id: String, device: DeviceContentInfo) =
        deviceRepository.updateDeviceThumbnailBySerialNumber(id, device)

}
