/*
 * Reading starts from the bare ContentInfoEntity overload. It fills the shared columns and leaves
 * every nested content null, and each richer row type copies that result and fills only its own
 * part. Playlist and schedule rows also go through child ordering: their cross-ref rows are sorted
 * first, and each ref's contentInfoId is then looked up among the mapped children. The write
 * direction builds each table's row from the model on its own, one function per row type, and
 * never touches the nested children. Cross-ref and child rows get their link columns as literals,
 * not from the model.
 */
package app.mapper

import app.content.model.CanvasContent
import app.content.model.CanvasPreviewContent
import app.content.model.ContentInfo
import app.content.model.ImageContent
import app.content.model.PlaylistChildContentRef
import app.content.model.PlaylistContent
import app.content.model.ScheduleChildContentRef
import app.content.model.ScheduleContent
import app.playlist.PlaylistCrossRef
import app.playlist.PlaylistEntity
import app.playlist.PlaylistPartialEntity
import canvas.CanvasEntity
import canvas.CanvasPartialEntity
import com.samsung.android.ePaper.data.local.content.BasicContentInfoEntity
import com.samsung.android.ePaper.data.local.content.ContentInfoEntity
import com.samsung.android.ePaper.data.local.content.DetailContentInfoEntity
import com.samsung.android.ePaper.data.local.content.ImageAndCanvasDetailEntity
import com.samsung.android.ePaper.data.local.content.PlaylistDetailEntity
import com.samsung.android.ePaper.data.local.content.PlaylistWithContentInfoDetailEntity
import com.samsung.android.ePaper.data.local.content.ScheduleWithContentInfoDetailEntity
import image.ImageEntity
import image.ImagePartialEntity
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import schedule.BasicScheduleEntity
import schedule.ScheduleCrossRef
import schedule.ScheduleEntity
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

/**
 * Content between the database rows (ContentInfoEntity and the image, canvas, playlist and
 * schedule rows tied to it) and the app's ContentInfo. Playlist children come in index order,
 * schedule children in start-time order.
 */
object ContentInfoMapper {

    // ---- rows -> model

    fun toContentInfo(entity: ContentInfoEntity): ContentInfo = ContentInfo(
        id = entity.id,
        contentName = entity.contentName,
        isFavorite = entity.isFavorite,
        orientation = entity.orientation,
        contentType = entity.contentType,
        modifiedAt = entity.modifiedAt,
        scheduleContent = null,
        playlistContent = null,
        canvasContent = null,
        canvasPreviewContent = null,
        imageContent = null
    )

    /** A list item: the image, or the canvas's thumbnail. */
    fun toContentInfo(entity: DetailContentInfoEntity): ContentInfo =
        toContentInfo(entity.contentInfoEntity).copy(
            imageContent = entity.image?.let { toImageContent(it) },
            canvasPreviewContent = entity.canvas?.let { CanvasPreviewContent(it.id, it.thumbnail) }
        )

    /**
     * The detail form of image and canvas content. Unlike the list overload, a canvas here becomes
     * the full CanvasContent rather than only its thumbnail. Either part stays null when its row
     * is absent, and the two are not exclusive: both fill in if both rows are present.
     */
    fun toContentInfo(entity: ImageAndCanvasDetailEntity): ContentInfo =
        toContentInfo(entity.contentInfoEntity).copy(
            imageContent = entity.image?.let { toImageContent(it) },
            canvasContent = entity.canvas?.let { toCanvasContent(it, entity.contentInfoEntity) }
        )

    /** The playlist row alone, without its children. */
    fun toContentInfo(entity: PlaylistDetailEntity): ContentInfo =
        toContentInfo(entity.contentInfoEntity).copy(
            playlistContent = toPlaylistContent(entity.playlistEntity, emptyList(), emptyList())
        )

    /**
     * A null playlistWithContent leaves playlistContent null rather than giving an empty playlist.
     * Each child row is mapped by the toContentInfo overload that matches its type.
     */
    fun toContentInfo(entity: PlaylistWithContentInfoDetailEntity): ContentInfo =
        toContentInfo(entity.contentInfoEntity).copy(
            playlistContent = entity.playlistWithContent?.let {
                toPlaylistContent(
                    it.playlist,
                    it.childContents.map { child -> toContentInfo(child) },
                    it.playlistCrossRefs
                )
            }
        )

    /**
     * Has the same shape as the playlist overload but sorts by startTime and builds the result
     * inline. A null scheduleWithContent leaves scheduleContent null.
     */
    fun toContentInfo(entity: ScheduleWithContentInfoDetailEntity): ContentInfo =
        toContentInfo(entity.contentInfoEntity).copy(
            scheduleContent = entity.scheduleWithContent?.let { withContent ->
                val refs = withContent.scheduleCrossRefs.sortedBy { it.startTime }
                // The children are mapped once and then searched by contentInfoId for each ref.
                // Each search is linear, so the cost grows with refs times children.
                val children = withContent.childContents.map { toContentInfo(it) }
                // childContents follows ref order and drops any ref whose contentInfoId matches no
                // child. childContentRefs keeps every ref, so the two lists can differ in length,
                // and a content that two refs point to appears twice in childContents.
                ScheduleContent(
                    id = withContent.schedule.id,
                    imagePreview = withContent.schedule.imagePreview,
                    modifiedAt = withContent.schedule.modifiedAt,
                    childContents = refs.mapNotNull { ref -> children.find { it.id == ref.contentInfoId } }
                        .toImmutableList(),
                    childContentRefs = refs.map {
                        // Each ref keeps its own id and startTime, so toScheduleCrossRef can
                        // rebuild the same row apart from scheduleId.
                        ScheduleChildContentRef(id = it.id, contentInfoId = it.contentInfoId, startTime = it.startTime)
                    }.toImmutableList()
                )
            }
        )

    /**
     * Both playlist overloads use this. PlaylistDetailEntity passes two empty lists, which gives a
     * playlist with no children and no refs.
     */
    private fun toPlaylistContent(
        playlist: PlaylistEntity,
        children: List<ContentInfo>,
        crossRefs: List<PlaylistCrossRef>
    ): PlaylistContent {
        // sortedBy is stable, so refs with equal indexes keep the order they had in crossRefs.
        val refs = crossRefs.sortedBy { it.index }
        // For example, refs with index 2 (A), 0 (B) and 1 (C) sort to B, C, A. If C's row was not
        // loaded, childContents is [B, A], while childContentRefs still holds all three refs.
        return PlaylistContent(
            id = playlist.id,
            interval = playlist.interval,
            imagePreview = playlist.imagePreview,
            modifiedAt = playlist.modifiedAt,
            childContents = refs.mapNotNull { ref -> children.find { it.id == ref.contentInfoId } }
                .toImmutableList(),
            childContentRefs = refs.map {
                // The cross-ref's playlistId is not carried into the model. Only the ref's own id,
                // the content id and the index survive.
                PlaylistChildContentRef(id = it.id, contentInfoId = it.contentInfoId, index = it.index)
            }.toImmutableList()
        )
    }

    /**
     * A field-for-field copy, and toImageEntity is its exact inverse over the same five fields.
     */
    private fun toImageContent(entity: ImageEntity): ImageContent = ImageContent(
        id = entity.id,
        image = entity.image,
        thumbnail = entity.thumbnail,
        contentInfoId = entity.contentInfoId,
        modifiedAt = entity.modifiedAt
    )

    /**
     * Merges the canvas row with its content row: name, favourite, type and orientation come from
     * ContentInfoEntity, not from CanvasEntity. updateDate reads modifiedAt as epoch milliseconds
     * in the device's current zone. For example, 0 ms becomes midnight on a UTC device but 09:00
     * in a UTC+9 zone, so the same row can show different times on different devices.
     */
    private fun toCanvasContent(entity: CanvasEntity, info: ContentInfoEntity): CanvasContent = CanvasContent(
        id = entity.id,
        name = info.contentName,
        isFavorite = info.isFavorite,
        thumbnail = entity.thumbnail,
        category = entity.category,
        contentType = info.contentType,
        width = entity.width,
        height = entity.height,
        bgColor = entity.bgColors,
        orientation = info.orientation,
        images = entity.images.toImmutableList(),
        texts = entity.texts.toImmutableList(),
        contentInfoId = entity.contentInfoId,
        createdAt = entity.createdAt,
        modifiedAt = entity.modifiedAt,
        updateDate = LocalDateTime.ofInstant(Instant.ofEpochMilli(entity.modifiedAt), ZoneId.systemDefault())
    )

    // ---- model -> rows

    fun toContentInfoEntity(contentInfo: ContentInfo): ContentInfoEntity = ContentInfoEntity(
        id = contentInfo.id,
        contentName = contentInfo.contentName,
        isFavorite = contentInfo.isFavorite,
        orientation = contentInfo.orientation,
        contentType = contentInfo.contentType,
        modifiedAt = contentInfo.modifiedAt
    )

    /** The columns an edit may change; createdAt and the type stay as stored. */
    fun toBasicContentInfoEntity(contentInfo: ContentInfo): BasicContentInfoEntity = BasicContentInfoEntity(
        id = contentInfo.id,
        contentName = contentInfo.contentName,
        isFavorite = contentInfo.isFavorite,
        orientation = contentInfo.orientation
    )

    fun toImageEntity(imageContent: ImageContent): ImageEntity = ImageEntity(
        id = imageContent.id,
        image = imageContent.image,
        thumbnail = imageContent.thumbnail,
        contentInfoId = imageContent.contentInfoId,
        modifiedAt = imageContent.modifiedAt
    )

    /**
     * Same as toImageEntity but without modifiedAt.
     */
    fun toImagePartialEntity(imageContent: ImageContent): ImagePartialEntity = ImagePartialEntity(
        id = imageContent.id,
        image = imageContent.image,
        thumbnail = imageContent.thumbnail,
        contentInfoId = imageContent.contentInfoId
    )

    /**
     * The model's bgColor goes to the bgColors column. Name, favourite, type and orientation are
     * not part of this row; toContentInfoEntity writes them. updateDate is not written anywhere.
     */
    fun toCanvasEntity(canvasContent: CanvasContent): CanvasEntity = CanvasEntity(
        id = canvasContent.id,
        thumbnail = canvasContent.thumbnail,
        category = canvasContent.category,
        width = canvasContent.width,
        height = canvasContent.height,
        bgColors = canvasContent.bgColor,
        images = canvasContent.images,
        texts = canvasContent.texts,
        contentInfoId = canvasContent.contentInfoId,
        createdAt = canvasContent.createdAt,
        modifiedAt = canvasContent.modifiedAt
    )

    /**
     * Same columns as toCanvasEntity, without createdAt and modifiedAt.
     */
    fun toCanvasPartialEntity(canvasContent: CanvasContent): CanvasPartialEntity = CanvasPartialEntity(
        id = canvasContent.id,
        thumbnail = canvasContent.thumbnail,
        category = canvasContent.category,
        width = canvasContent.width,
        height = canvasContent.height,
        bgColors = canvasContent.bgColor,
        images = canvasContent.images,
        texts = canvasContent.texts,
        contentInfoId = canvasContent.contentInfoId
    )

    /**
     * contentInfoId is not taken from playlistContent but written as a literal. Only id, interval,
     * imagePreview and modifiedAt come from the model.
     */
    fun toPlaylistEntity(playlistContent: PlaylistContent): PlaylistEntity = PlaylistEntity(
        id = playlistContent.id,
        interval = playlistContent.interval,
        contentInfoId = "",
        imagePreview = playlistContent.imagePreview,
        modifiedAt = playlistContent.modifiedAt
    )

    /**
     * Same as toPlaylistEntity but without modifiedAt. contentInfoId is again a literal.
     */
    fun toPlaylistPartialEntity(playlistContent: PlaylistContent): PlaylistPartialEntity = PlaylistPartialEntity(
        id = playlistContent.id,
        interval = playlistContent.interval,
        contentInfoId = "",
        imagePreview = playlistContent.imagePreview
    )

    /** playlistId is the playlist row's id; the caller sets it. */
    fun toPlaylistCrossRef(ref: PlaylistChildContentRef): PlaylistCrossRef = PlaylistCrossRef(
        id = ref.id,
        playlistId = "",
        contentInfoId = ref.contentInfoId,
        index = ref.index
    )

    /**
     * As with the playlist row, contentInfoId is written as a literal and not read from
     * scheduleContent.
     */
    fun toScheduleEntity(scheduleContent: ScheduleContent): ScheduleEntity = ScheduleEntity(
        id = scheduleContent.id,
        contentInfoId = "",
        imagePreview = scheduleContent.imagePreview,
        modifiedAt = scheduleContent.modifiedAt
    )

    /**
     * Holds id, the literal contentInfoId and imagePreview, but not modifiedAt.
     */
    fun toScheduleBasicEntity(scheduleContent: ScheduleContent): BasicScheduleEntity = BasicScheduleEntity(
        id = scheduleContent.id,
        contentInfoId = "",
        imagePreview = scheduleContent.imagePreview
    )

    /** scheduleId is the schedule row's id; the caller sets it. */
    fun toScheduleCrossRef(ref: ScheduleChildContentRef): ScheduleCrossRef = ScheduleCrossRef(
        id = ref.id,
        scheduleId = "",
        contentInfoId = ref.contentInfoId,
        startTime = ref.startTime
    )
}
