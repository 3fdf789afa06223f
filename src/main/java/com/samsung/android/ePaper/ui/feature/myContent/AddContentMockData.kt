/*
 * Fills the content repository with sample entries: 26 image items built from files in the app
 * cache directory, then one canvas, one playlist and one schedule. Every entry is a copy of a
 * default ContentInfo, passed in turn to the view model's contentRepository.addContent. The order
 * matters because the playlist and schedule refer by id to items added earlier, including the
 * canvas.
 */
package com.samsung.android.ePaper.ui.feature.myContent

import app.content.model.CanvasContent
import app.content.model.ContentInfo
import app.content.model.ImageContent
import app.content.model.PlaylistChildContentRef
import app.content.model.PlaylistContent
import app.content.model.ScheduleChildContentRef
import app.content.model.ScheduleContent
import app.device.Orientation
import com.samsung.android.ePaper.domain.repository.content.model.ContentType
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.CoroutineScope
import kotlin.random.Random

/**
 * Holds the view model only to reach its context, for the cache path, and its contentRepository.
 */
class AddContentMockData(private val viewModel: MyContentViewModel) {
    /**
     * Adds the entries one at a time, in a fixed order, each with its own suspending addContent
     * call.
     */
    suspend fun runInScope(scope: CoroutineScope) {
        // One mutable timestamp, starting at the current time, is shared by the loop's items until
        // it is pushed forward.
        var time = System.currentTimeMillis()
        // The 26 names repeat six files, so several items point to the same path. Ids still differ
        // because they come from the list index, 0 to 25. Even indices get Portrait and odd ones
        // Landscape.
        listOf(
            "/image_1.jpg",
            "/image_2.bmp",
            "/image_3.JPG",
            "/image_4.jpg",
            "/image_5.jpg",
            "/image_6.jpg",
            "/image_1.jpg",
            "/image_2.bmp",
            "/image_3.JPG",
            "/image_4.jpg",
            "/image_5.jpg",
            "/image_6.jpg",
            "/image_1.jpg",
            "/image_2.bmp",
            "/image_3.JPG",
            "/image_4.jpg",
            "/image_5.jpg",
            "/image_6.jpg",
            "/image_1.jpg",
            "/image_2.bmp",
            "/image_3.JPG",
            "/image_4.jpg",
            "/image_5.jpg",
            "/image_6.jpg",
            "/image_1.jpg",
            "/image_2.bmp",
        ).map {
            // Builds the absolute path by putting the cache directory in front of the name.
            // Nothing here checks that the file exists.
            viewModel.context.cacheDir.absolutePath + it
        }.forEachIndexed { index, it ->
            viewModel.contentRepository.addContent(
                ContentInfo.createDefault().copy(
                    id = "content_info_$index",
                    contentName = "Content-${index} -> ${time}",
                    isFavorite = Random.nextBoolean(),
                    orientation = if (index % 2 == 0) Orientation.Portrait else Orientation.Landscape,
                    modifiedAt = time,
                    imageContent = ImageContent.createDefault().copy(
                        id = "image_${index}",
                        image = it,
                        modifiedAt = time
                    )
                )
            )
            // Every fifth item moves the timestamp one day ahead
            if (index % 5 == 0) {
                // The step is 86,400,000 ms. Index 0 also matches, so item 0 gets T, items 1–5 get
                // T+1 day, items 6–10 get T+2 days, and so on, up to items 21–25 at T+5 days.
                time += 24 * 60 * 60 * 1000
            }
        }
        // The canvas takes a fresh currentTimeMillis rather than the loop's shifted time. Its
        // thumbnail reuses the first cached image.
        viewModel.contentRepository.addContent(
            ContentInfo.createDefault().copy(
                id = "content_info_canvas_1",
                contentName = "Canvas 1",
                isFavorite = true,
                contentType = ContentType.CanvasContent,
                modifiedAt = System.currentTimeMillis(),
                canvasContent = CanvasContent.newDefault().copy(
                    id = "canvas_1",
                    thumbnail = viewModel.context.cacheDir.absolutePath + "/image_1.jpg"
                )
            )
        )
        // The playlist points to loop items content_info_1 and content_info_2 and to the canvas
        // above. Their index values 0, 1 and 2 set their order.
        viewModel.contentRepository.addContent(
            ContentInfo.createDefault().copy(
                id = "content_info_playlist_1",
                contentName = "Playlist 1",
                contentType = ContentType.PlaylistContent,
                modifiedAt = System.currentTimeMillis(),
                playlistContent = PlaylistContent.create()
                    .copy(
                        id = "playlist_1",
                        imagePreview = viewModel.context.cacheDir.absolutePath + "/image_1.jpg",
                        childContentRefs = persistentListOf(
                            PlaylistChildContentRef.createDefault()
                                .copy(contentInfoId = "content_info_1", index = 0),
                            PlaylistChildContentRef.createDefault()
                                .copy(contentInfoId = "content_info_2", index = 1),
                            PlaylistChildContentRef.createDefault()
                                .copy(contentInfoId = "content_info_canvas_1", index = 2),
                        )
                    )
            )
        )
        // The schedule nests the playlist and lists content_info_5 twice, at startTime 2 and 4, so
        // one id may appear more than once. The canvas comes last, at startTime 6.
        viewModel.contentRepository.addContent(
            ContentInfo.createDefault().copy(
                id = "content_info_schedule_1",
                contentName = "Schedule 1",
                contentType = ContentType.ScheduleContent,
                modifiedAt = System.currentTimeMillis(),
                scheduleContent = ScheduleContent.create()
                    .copy(
                        id = "schedule_1",
                        imagePreview = viewModel.context.cacheDir.absolutePath + "/image_1.jpg",
                        childContentRefs = persistentListOf(
                            ScheduleChildContentRef.create()
                                .copy(contentInfoId = "content_info_playlist_1", startTime = 0),
                            ScheduleChildContentRef.create()
                                .copy(contentInfoId = "content_info_5", startTime = 2),
                            ScheduleChildContentRef.create()
                                .copy(contentInfoId = "content_info_5", startTime = 4),
                            ScheduleChildContentRef.create()
                                .copy(contentInfoId = "content_info_canvas_1", startTime = 6)
                        )
                    )
            )
        )
    }


}
