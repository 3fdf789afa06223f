/*
 * Saves image, canvas, playlist and schedule content through ContentRepositoryImpl on a test
 * database, then reads it back through the repository's detail, count, list and filter calls, with
 * a few rows checked in SQL. setUp opens the database and builds the repository on its
 * contentInfoDao before each test, and tearDown closes it afterwards. The private helpers build
 * ContentInfo values and unwrap successful detail results.
 */
package data

import android.app.Application
import app.content.model.CanvasContent
import app.content.model.CanvasText
import app.content.model.ContentInfo
import app.content.model.ImageContent
import app.content.model.PlaylistChildContentRef
import app.content.model.PlaylistContent
import app.content.model.ScheduleChildContentRef
import app.content.model.ScheduleContent
import app.device.Orientation
import app.playlist.PlaylistCrossRef
import com.samsung.android.ePaper.data.local.EPaperDatabase
import com.samsung.android.ePaper.data.repository.myContent.ContentRepositoryImpl
import com.samsung.android.ePaper.domain.repository.content.model.ContentType
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import repository.ContentFiltersData
import result.UiState

/** Content of each type saved through ContentRepositoryImpl and read back, playlist order and schedule times kept. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContentStoreTest {
    /**
     * Assigned in setUp before every test; closed in tearDown.
     */
    private lateinit var db: EPaperDatabase
    private lateinit var contents: ContentRepositoryImpl

    @Before
    fun setUp() {
        db = openTestDatabase()
        // The repository reads and writes only through this DAO, so direct DAO and SQL checks see
        // the same rows.
        contents = ContentRepositoryImpl(db.contentInfoDao())
    }

    @After
    fun tearDown() = db.close()

    @Test
    fun imageAndCanvasAreSavedAndReadBack() = runBlocking {
        // A successful save is reported as SuccessState(true).
        assertEquals(UiState.SuccessState(true), contents.addContent(image("ci_img", "Photo")))
        assertEquals(UiState.SuccessState(true), contents.addContent(canvas("ci_cnv", "Poster")))

        val img = detail("ci_img", ContentType.ImageContent)
        assertEquals("Photo", img.contentName)
        assertEquals("file:///photo.png", img.imageContent!!.image)

        val cnv = detail("ci_cnv", ContentType.CanvasContent)
        assertEquals("Poster", cnv.contentName)
        assertEquals(listOf("Hello"), cnv.canvasContent!!.texts.map { it.text })
        assertEquals(Orientation.Portrait, cnv.orientation)

        assertEquals(1, contents.getContentCount(ContentType.ImageContent))
        // The flow may emit LoadingState first, so first skips it. Any other non-success state
        // fails the test at the cast.
        val listed = (contents.getContentInfoDetailsFlowByType(ContentType.CanvasContent)
            .first { it !is UiState.LoadingState } as UiState.SuccessState).data
        // "thumb_ci_cnv" comes from the canvas helper's thumbnail pattern "thumb_$id".
        assertEquals("thumb_ci_cnv", listed.single().canvasPreviewContent!!.thumbnail)

        // Excluded ids and orientations narrow the list.
        val filtered = (contents.filterContentInfoFlow(
            ContentType.ImageContent,
            ContentFiltersData(excludeContentIds = emptyList(), orientations = listOf(Orientation.Portrait))
        ).first { it !is UiState.LoadingState } as UiState.SuccessState).data
        // The only stored image keeps the Landscape orientation from contentInfo, so a
        // Portrait-only filter leaves nothing.
        assertTrue(filtered.isEmpty())
    }

    @Test
    fun playlistKeepsItsOrderAndAReorderIsStored() = runBlocking {
        contents.addContent(image("ci_a", "A"))
        contents.addContent(image("ci_b", "B"))
        contents.addContent(canvas("ci_c", "C"))
        // Refs are passed out of index order (2, 0, 1); reading back sorts them to ci_c (0), ci_b
        // (1), ci_a (2).
        val refs = listOf(ref("r2", "ci_a", 2), ref("r0", "ci_c", 0), ref("r1", "ci_b", 1))
        val playlist = contentInfo("ci_pl", "Morning", ContentType.PlaylistContent).copy(
            playlistContent = PlaylistContent.create().copy(
                id = "pl_1", interval = 30, childContentRefs = persistentListOf(*refs.toTypedArray())
            )
        )
        assertEquals(UiState.SuccessState(true), contents.addContent(playlist))

        val read = detail("ci_pl", ContentType.PlaylistContent).playlistContent!!
        assertEquals(30L, read.interval)
        assertEquals(listOf("ci_c", "ci_b", "ci_a"), read.childContents.map { it.id })
        assertEquals(listOf(0, 1, 2), read.childContentRefs.map { it.index })

        // Reverse the order: the old cross rows are replaced by the new ones.
        val previous = read.childContentRefs.map { PlaylistCrossRef(it.id, "pl_1", it.contentInfoId, it.index) }
        // The new list has two refs and drops ci_c, so the stored children shrink as well as
        // change order.
        val reordered = playlist.copy(
            contentName = "Evening",
            playlistContent = playlist.playlistContent!!.copy(childContentRefs = persistentListOf(
                ref("n0", "ci_a", 0), ref("n1", "ci_b", 1)
            ))
        )
        // previous holds the cross rows as stored under pl_1, built from the refs read back.
        assertEquals(UiState.SuccessState(true), contents.updatePlaylistContentDetail(reordered, previous))
        val after = contents.getContentInfoDetail("ci_pl", ContentType.PlaylistContent) as UiState.SuccessState
        assertEquals("Evening", after.data.contentName)
        assertEquals(listOf("ci_a", "ci_b"), after.data.playlistContent!!.childContents.map { it.id })
        // Only the two new cross rows remain; the three earlier rows are not left beside them.
        assertEquals(2, db.rawText("SELECT COUNT(*) FROM PlaylistCrossRef")!!.toInt())

        // With a second playlist stored, the DAO's playlist flow gives both.
        contents.addContent(contentInfo("ci_pl2", "Night", ContentType.PlaylistContent).copy(
            playlistContent = PlaylistContent.create().copy(id = "pl_2", childContentRefs = persistentListOf(ref("m0", "ci_c", 0)))))
        // Compared as a set, so the order the DAO returns playlists in does not matter.
        assertEquals(setOf("pl_1", "pl_2"), db.contentInfoDao().getPlaylistWithContent().first().map { it.playlist.id }.toSet())
    }

    @Test
    fun scheduleKeepsItsTimesAndDeletingContentCascades() = runBlocking {
        contents.addContent(image("ci_a", "A"))
        contents.addContent(canvas("ci_c", "C"))
        // Start times are minutes past midnight: 18 * 60 = 1080 (18:00) and 8 * 60 + 30 = 510
        // (08:30), given later-first.
        val schedule = contentInfo("ci_sc", "Day", ContentType.ScheduleContent).copy(
            scheduleContent = ScheduleContent.create().copy(
                id = "sc_1",
                childContentRefs = persistentListOf(
                    ScheduleChildContentRef("s1", "ci_a", 18 * 60),
                    ScheduleChildContentRef("s0", "ci_c", 8 * 60 + 30)
                )
            )
        )
        assertEquals(UiState.SuccessState(true), contents.addContent(schedule))

        val read = detail("ci_sc", ContentType.ScheduleContent).scheduleContent!!
        // Read back in ascending start time, 510 then 1080, and the children follow that same
        // order.
        assertEquals(listOf(8 * 60 + 30, 18 * 60), read.childContentRefs.map { it.startTime })
        assertEquals(listOf("ci_c", "ci_a"), read.childContents.map { it.id })

        // The unfiltered flow lists every type together: the two children and the schedule itself.
        val all = (contents.allContentInfoDetailsFlow().first { it !is UiState.LoadingState } as UiState.SuccessState).data
        assertEquals(setOf("ci_a", "ci_c", "ci_sc"), all.map { it.id }.toSet())

        // Deleting the image takes its schedule slot with it.
        assertEquals(UiState.SuccessState(true), contents.deleteContentInfo("ci_a"))
        // Deleting ci_a also removed its schedule slot, so only ci_c is left.
        val left = detail("ci_sc", ContentType.ScheduleContent).scheduleContent!!
        assertEquals(listOf("ci_c"), left.childContents.map { it.id })
        // The deleted image's own ImageEntity row is expected to be gone too.
        assertNull(db.rawText("SELECT id FROM ImageEntity WHERE contentInfoId = ?", "ci_a"))
    }

    /**
     * A non-success result fails the calling test at this cast.
     */
    private suspend fun detail(id: String, type: ContentType): ContentInfo =
        (contents.getContentInfoDetail(id, type) as UiState.SuccessState).data

    private fun ref(id: String, contentId: String, index: Int) = PlaylistChildContentRef(id, contentId, index)

    /**
     * Every helper-built item starts Landscape; only canvas overrides this.
     */
    private fun contentInfo(id: String, name: String, type: ContentType) = ContentInfo.createDefault().copy(
        id = id, contentName = name, contentType = type, orientation = Orientation.Landscape
    )

    private fun image(id: String, name: String) = contentInfo(id, name, ContentType.ImageContent).copy(
        imageContent = ImageContent.createDefault().copy(
            image = if (id == "ci_img") "file:///photo.png" else "file:///$id.png",
            thumbnail = "file:///${id}_t.png",
            contentInfoId = id
        )
    )

    /**
     * Canvas content is Portrait, unlike the images, which is what the orientation filter relies
     * on.
     */
    private fun canvas(id: String, name: String) = contentInfo(id, name, ContentType.CanvasContent).copy(
        orientation = Orientation.Portrait,
        canvasContent = CanvasContent.newDefault().copy(
            thumbnail = "thumb_$id",
            contentInfoId = id,
            texts = persistentListOf(CanvasText.createDefault().copy(text = "Hello"))
        )
    )
}
