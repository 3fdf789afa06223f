/*
 * Builds ContentInfo values and writes them to, or reads them from, the app's database through
 * ContentRepositoryImpl, so tests see content as the app stores it. The builders copy default
 * ContentInfo objects, setting id, name, type and the matching typed part. Playlist and schedule
 * builders make one child reference per child id, with ids joined from the parent id and index.
 * Schedule child i starts at (8 + i) * 60, so a second child gets 540. seedContent and
 * storedContents each open their own database and close it when done.
 */
package com.samsung.android.ePaper.ui.feature.myContent

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.content.model.CanvasContent
import app.content.model.ContentInfo
import app.content.model.ImageContent
import app.content.model.PlaylistChildContentRef
import app.content.model.PlaylistContent
import app.content.model.ScheduleChildContentRef
import app.content.model.ScheduleContent
import kotlinx.collections.immutable.toImmutableList
import app.device.Orientation
import app.di2.DatabaseModule
import com.samsung.android.ePaper.data.repository.myContent.ContentRepositoryImpl
import com.samsung.android.ePaper.domain.repository.content.model.ContentType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import result.UiState

/** Puts content into the app's database file (epaperdb.db) before MainActivity starts, through the app's repository. */
internal fun seedContent(vararg contents: ContentInfo) {
    // A separate database instance on the app's file, closed after the writes so no connection
    // stays open.
    val db = DatabaseModule.provideDatabase(ApplicationProvider.getApplicationContext<Application>())
    // Items are added one after another inside a single blocking coroutine.
    runBlocking { contents.forEach { ContentRepositoryImpl(db.contentInfoDao()).addContent(it) } }
    db.close()
}

internal fun imageItem(id: String, name: String, file: String = "file:///$id.png") = ContentInfo.createDefault().copy(
    id = id, contentName = name, contentType = ContentType.ImageContent, orientation = Orientation.Landscape,
    imageContent = ImageContent.createDefault().copy(image = file, thumbnail = file, contentInfoId = id)
)

/**
 * Only a thumbnail is set, built from the id as in imageItem. Landscape is set on both the
 * ContentInfo and its canvas part.
 */
internal fun canvasItem(id: String, name: String) = ContentInfo.createDefault().copy(
    id = id, contentName = name, contentType = ContentType.CanvasContent, orientation = Orientation.Landscape,
    canvasContent = CanvasContent.newDefault().copy(thumbnail = "file:///$id.png", contentInfoId = id, orientation = Orientation.Landscape)
)

/** A playlist of the stored contents [childIds], in that order. */
internal fun playlistItem(id: String, name: String, vararg childIds: String) = ContentInfo.createDefault().copy(
    id = id, contentName = name, contentType = ContentType.PlaylistContent,
    playlistContent = PlaylistContent.create().copy(
        childContentRefs = childIds.mapIndexed { i, child -> PlaylistChildContentRef("${id}_$i", child, i) }.toImmutableList())
)

/** A schedule of the stored contents [childIds], one an hour from 08:00. */
internal fun scheduleItem(id: String, name: String, vararg childIds: String) = ContentInfo.createDefault().copy(
    id = id, contentName = name, contentType = ContentType.ScheduleContent,
    scheduleContent = ScheduleContent.create().copy(
        childContentRefs = childIds.mapIndexed { i, child -> ScheduleChildContentRef("${id}_$i", child, (8 + i) * 60) }.toImmutableList())
)

/** The stored content of [type], each read in full (its image, canvas, playlist or schedule part too) through the app's repository. */
internal fun storedContents(type: ContentType): List<ContentInfo> {
    val db = DatabaseModule.provideDatabase(ApplicationProvider.getApplicationContext<Application>())
    // The finally closes the database even when a read or cast throws.
    return try {
        runBlocking {
            // Takes the first list in SuccessState, skipping any earlier states, then loads each
            // item's full detail by id. A detail that is not a success makes the cast throw.
            val repo = ContentRepositoryImpl(db.contentInfoDao())
            (repo.getContentInfoDetailsFlowByType(type).first { it is UiState.SuccessState } as UiState.SuccessState).data
                .map { (repo.getContentInfoDetail(it.id, type) as UiState.SuccessState).data }
        }
    } finally { db.close() }
}
