package com.samsung.android.ePaper.data.network.embedded_server

import android.app.Application
import android.security.keystore.StandInAndroidKeyStore
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.content.model.ContentInfo
import app.content.model.ImageContent
import app.content.model.PlaylistChildContentRef
import app.content.model.PlaylistContent
import app.content.model.ScheduleChildContentRef
import app.content.model.ScheduleContent
import app.device.Orientation
import app.device.options.ContentPlayerDetail
import com.samsung.android.ePaper.data.local.EPaperDatabase
import com.samsung.android.ePaper.data.repository.device.DeviceRepositoryImpl
import com.samsung.android.ePaper.data.repository.myContent.ContentRepositoryImpl
import com.samsung.android.ePaper.domain.repository.content.model.ContentType
import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfoDetail
import com.samsung.android.ePaper.domain.repository.device.model.DeviceSetting
import com.samsung.android.ePaper.ui.feature.dorvaTro.mobileDevMenu.DevMenuSettingsRepository
import com.samsung.base.data.datastore.DataStoreManager
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.HttpURLConnection
import java.net.Socket
import java.net.URL
import java.net.URLEncoder
import java.util.Locale
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import result.UiState
import thumbnail.DynamicImage

/**
 * The content server the displays fetch from: each route over a real HTTP call to the running
 * server on 127.0.0.1:6868, with the content and the display's row in the app's Room database.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EmbeddedServerTest {
    private val context: Application = ApplicationProvider.getApplicationContext()
    /**
     * A SupervisorJob keeps one failing child coroutine from cancelling the others; the scope is
     * cancelled in tearDown.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private lateinit var db: EPaperDatabase
    private lateinit var contentRepository: ContentRepositoryImpl
    private lateinit var deviceRepository: DeviceRepositoryImpl
    private lateinit var server: NettyEmbeddedServer
    private lateinit var image1: File
    private lateinit var image2: File

    @Before
    fun setUp() {
        StandInAndroidKeyStore.install()
        // In-memory, so nothing persists between tests.
        db = Room.inMemoryDatabaseBuilder(context, EPaperDatabase::class.java).build()
        contentRepository = ContentRepositoryImpl(db.contentInfoDao())
        deviceRepository = DeviceRepositoryImpl(db.deviceDao())
        // 1234 bytes counting up; image2 has a different size, so the size field tells the two
        // files apart.
        image1 = File(context.cacheDir, "first.png").apply { writeBytes(ByteArray(1234) { it.toByte() }) }
        image2 = File(context.cacheDir, "second.png").apply { writeBytes(ByteArray(777) { 7 }) }
        server = NettyEmbeddedServer(
            scope,
            Dispatchers.IO,
            DevMenuSettingsRepository(DataStoreManager(context)),
            ServerDatabaseHelper(contentRepository, deviceRepository, context),
            context,
        )
        // Both connectors are awaited before any test sends a request.
        server.startServer()
        awaitPort(open = true)
        awaitPort(open = true, port = 6869)
    }

    @After
    fun tearDown() {
        server.stopServer()
        // Both connectors: a next start binds 6868 first and fails (closing it again) while 6869 is still bound.
        awaitPort(open = false)
        awaitPort(open = false, port = 6869)
        // The scope is cancelled only once both ports are closed, and the database is closed last.
        scope.cancel()
        db.close()
    }

    /**
     * Opens and closes a TCP socket every 100 ms until its success matches open, for at most 60 s,
     * then throws an AssertionError naming the port.
     */
    private fun awaitPort(open: Boolean, port: Int = 6868) {
        val deadline = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < deadline) {
            val isOpen = runCatching { Socket("127.0.0.1", port).close() }.isSuccess
            if (isOpen == open) return
            Thread.sleep(100)
        }
        throw AssertionError("port $port did not become ${if (open) "open" else "closed"}")
    }

    private class Reply(val code: Int, val headers: Map<String?, List<String>>, val body: ByteArray) {
        /**
         * The body decoded as UTF-8.
         */
        val text get() = body.toString(Charsets.UTF_8)
    }

    /**
     * A GET when there is no body; with a body it switches to POST, sets Content-Type and writes
     * the body before the status is read.
     */
    private fun http(path: String, contentType: String? = null, body: ByteArray? = null): Reply {
        val connection = URL("http://127.0.0.1:6868$path").openConnection() as HttpURLConnection
        connection.connectTimeout = 5000
        connection.readTimeout = 30_000
        // A new server each test: no connection kept alive to the last one.
        connection.setRequestProperty("Connection", "close")
        if (body != null) {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", contentType)
            connection.outputStream.use { it.write(body) }
        }
        val code = connection.responseCode
        // From 400 up the body is on errorStream instead of inputStream.
        val stream = if (code < 400) connection.inputStream else connection.errorStream
        // A null stream gives an empty body, so callers always get a byte array.
        val bytes = stream?.use { it.readBytes() } ?: ByteArray(0)
        return Reply(code, connection.headerFields, bytes).also { connection.disconnect() }
    }

    /**
     * Builds an image ContentInfo whose image and thumbnail both point at the file's local path.
     */
    private fun image(id: String, name: String, file: File) = ContentInfo(
        id = id, contentName = name, isFavorite = false, orientation = Orientation.Landscape,
        contentType = ContentType.ImageContent, modifiedAt = 1L,
        scheduleContent = null, playlistContent = null, canvasContent = null, canvasPreviewContent = null,
        imageContent = ImageContent(id = "image_$id", image = file.path, thumbnail = file.path, contentInfoId = id, modifiedAt = 1L),
    )

    private val first get() = image("content_first", "First", image1)
    private val second get() = image("content_second", "Second", image2)

    /** A playlist of first then second, 30 minutes each. */
    private val playlist get() = ContentInfo(
        id = "content_playlist", contentName = "Morning", isFavorite = false, orientation = Orientation.Landscape,
        contentType = ContentType.PlaylistContent, modifiedAt = 1L,
        scheduleContent = null, canvasContent = null, canvasPreviewContent = null, imageContent = null,
        playlistContent = PlaylistContent(
            id = "playlist_morning", interval = 30, imagePreview = image1.path, modifiedAt = 1L,
            childContents = persistentListOf(second, first),
            childContentRefs = persistentListOf(
                PlaylistChildContentRef("ref_b", "content_second", 1),
                PlaylistChildContentRef("ref_a", "content_first", 0),
            ),
        ),
    )

    /** second from 10:15, the playlist from 08:00. */
    private val schedule get() = ContentInfo(
        id = "content_schedule", contentName = "Week", isFavorite = false, orientation = Orientation.Landscape,
        contentType = ContentType.ScheduleContent, modifiedAt = 1L,
        playlistContent = null, canvasContent = null, canvasPreviewContent = null, imageContent = null,
        scheduleContent = ScheduleContent(
            id = "schedule_week", imagePreview = image2.path, modifiedAt = 1L,
            childContents = persistentListOf(second, playlist),
            childContentRefs = persistentListOf(
                ScheduleChildContentRef("slot_b", "content_second", 10 * 60 + 15),
                ScheduleChildContentRef("slot_a", "content_playlist", 8 * 60),
            ),
        ),
    )

    /**
     * Each addContent must succeed; the first failure ends the test.
     */
    private fun addAll(vararg contents: ContentInfo) = runBlocking {
        contents.forEach { assertTrue(contentRepository.addContent(it) is UiState.SuccessState) }
    }

    /**
     * Checks one content item: filePath is a fixed device folder followed by the content id and
     * the file name, url is NettyEmbeddedServer.getImageUrl() with the local path appended, and
     * size is the file length as text.
     */
    private fun item(json: JsonObject, id: String, file: File, duration: Long) {
        assertEquals(id, json["id"]!!.jsonPrimitive.content)
        assertEquals(file.name, json["fileName"]!!.jsonPrimitive.content)
        assertEquals(file.length().toString(), json["size"]!!.jsonPrimitive.content)
        assertEquals("/home/owner/content/Downloads/vxtplayer/epaper/mobile/contents/$id/${file.name}", json["filePath"]!!.jsonPrimitive.content)
        assertEquals(NettyEmbeddedServer.getImageUrl() + file.path, json["url"]!!.jsonPrimitive.content)
        // Duration is in milliseconds.
        assertEquals(duration, json["duration"]!!.jsonPrimitive.long)
    }

    @Test
    fun rootGreets() {
        val reply = http("/")
        // reply.text as the message shows the body when the status is wrong.
        assertEquals(reply.text, 200, reply.code)
        assertEquals("Hello from EPaper Netty Embedded Server", reply.text)
    }

    @Test
    fun playlistIsOneEntryWithItsItemsInOrder() {
        addAll(first, second, playlist)

        val reply = http("/content?id=content_playlist&content_type=PlaylistContent")

        assertEquals(reply.text, 200, reply.code)
        // The Cache-Control header values must include max-age=300.
        assertTrue(reply.headers["Cache-Control"].toString().contains("max-age=300"))
        val json = Json.parseToJsonElement(reply.text).jsonObject
        assertEquals("content_playlist", json["id"]!!.jsonPrimitive.content)
        // program_id is the app's package name.
        assertEquals(context.packageName, json["program_id"]!!.jsonPrimitive.content)
        assertEquals("MOBILE", json["deploy_type"]!!.jsonPrimitive.content)
        assertEquals("1", json["version"]!!.jsonPrimitive.content)
        assertEquals("Morning", json["name"]!!.jsonPrimitive.content)
        assertEquals("PlaylistContent", json["content_type"]!!.jsonPrimitive.content)
        // create_time depends on the clock, so only its yyyy-MM-dd HH:mm:ss shape is checked.
        assertTrue(json["create_time"]!!.jsonPrimitive.content.matches(Regex("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d")))
        val entries = json["schedule"]!!.jsonArray
        assertEquals(1, entries.size)
        val entry = entries[0].jsonObject
        // A playlist has no dates of its own, so its one entry spans 1970-01-01 to 2999-12-31 from
        // midnight.
        assertEquals("1970-01-01", entry["startDate"]!!.jsonPrimitive.content)
        assertEquals("2999-12-31", entry["endDate"]!!.jsonPrimitive.content)
        assertEquals("00:00:00", entry["time"]!!.jsonPrimitive.content)
        val items = entry["contentItems"]!!.jsonArray.map { it.jsonObject }
        assertEquals(2, items.size)
        // childContents lists second first, but the refs give content_first index 0 and
        // content_second index 1, so the items follow the ref index. Interval 30 gives 30 × 60 ×
        // 1000 = 1,800,000 ms per item.
        item(items[0], "content_first", image1, 30 * 60 * 1000L)
        item(items[1], "content_second", image2, 30 * 60 * 1000L)
    }

    @Test
    fun scheduleIsOneEntryPerStartTime() {
        addAll(first, second, playlist, schedule)

        val reply = http("/content?id=content_schedule&content_type=ScheduleContent")

        assertEquals(reply.text, 200, reply.code)
        val json = Json.parseToJsonElement(reply.text).jsonObject
        assertEquals("ScheduleContent", json["content_type"]!!.jsonPrimitive.content)
        val entries = json["schedule"]!!.jsonArray.map { it.jsonObject }
        // The slots are 10 × 60 + 15 = 615 and 8 × 60 = 480 minutes, given in that order; entries
        // come out sorted, so 480 (08:00:00) precedes 615 (10:15:00).
        assertEquals(listOf("08:00:00", "10:15:00"), entries.map { it["time"]!!.jsonPrimitive.content })
        // The 08:00 slot holds the playlist, which expands to its two images in ref order at 30
        // minutes each.
        val morning = entries[0]["contentItems"]!!.jsonArray.map { it.jsonObject }
        assertEquals(2, morning.size)
        item(morning[0], "content_first", image1, 30 * 60 * 1000L)
        item(morning[1], "content_second", image2, 30 * 60 * 1000L)
        val late = entries[1]["contentItems"]!!.jsonArray.map { it.jsonObject }
        assertEquals(1, late.size)
        // A lone image in a slot gets 86,400,000 ms, which is 24 hours.
        item(late[0], "content_second", image2, 86_400_000L)
    }

    @Test
    fun scheduleTimesStayAsciiUnderAnArabicLocale() {
        val default = Locale.getDefault()
        // The default locale is global to the JVM, so it is changed inside the try and restored in
        // finally for later tests.
        Locale.setDefault(Locale.forLanguageTag("ar-EG"))
        try {
            addAll(first, second, playlist, schedule)
            val reply = http("/content?id=content_schedule&content_type=ScheduleContent")
            val entries = Json.parseToJsonElement(reply.text).jsonObject["schedule"]!!.jsonArray
            // The same times as under the default locale: the digits must stay 0-9 even though
            // ar-EG formats numbers with Arabic-Indic digits.
            assertEquals(listOf("08:00:00", "10:15:00"), entries.map { it.jsonObject["time"]!!.jsonPrimitive.content })
        } finally {
            Locale.setDefault(default)
        }
    }

    @Test
    fun imageIsSentAsAttachmentAndAMissingOneIs400() {
        // The local path goes URL-encoded as the path query parameter.
        val found = http("/image?path=" + URLEncoder.encode(image1.path, "UTF-8"))
        assertEquals(200, found.code)
        assertArrayEquals(image1.readBytes(), found.body)
        // The header must mark the file as an attachment and carry its name.
        assertTrue(found.headers["Content-Disposition"].toString().contains("attachment"))
        assertTrue(found.headers["Content-Disposition"].toString().contains("first.png"))

        val missing = http("/image?path=" + URLEncoder.encode(File(context.cacheDir, "none.png").path, "UTF-8"))
        // A missing file is a 400 with the plain text "Image not found".
        assertEquals(400, missing.code)
        assertEquals("Image not found", missing.text)

        // a file of the app's outside the cache folder, named through the cache folder, is not sent
        val settings = File(context.filesDir, "settings.txt").apply { writeText("pin=000000") }
        // toRelativeString gives a path with .. segments from the cache folder to settings.txt, so
        // this File names the files-folder file by way of the cache folder.
        val throughCache = File(context.cacheDir, settings.toRelativeString(context.cacheDir))
        val outside = http("/image?path=" + URLEncoder.encode(throughCache.path, "UTF-8"))
        // Refused with 400, like a missing file.
        assertEquals(400, outside.code)
    }

    @Test
    fun thumbnailUploadIsStoredAndTheDisplaysRowUpdated() = runBlocking {
        addAll(first)
        // The row id is device_hall, while the upload below identifies the display by its serial
        // number.
        val device = DeviceInfoDetail.createDefault().copy(
            id = "device_hall",
            deviceName = "Hall",
            serialNumber = "SN0000000000001",
            ip = "127.0.0.1",
            deviceSetting = DeviceSetting.createDefault().copy(deviceOrientation = Orientation.Landscape, deviceId = "device_hall"),
            contentPlayerDetail = ContentPlayerDetail.createDefault().copy(deviceId = "device_hall"),
        )
        assertTrue(deviceRepository.addDeviceWithSettingAndContentPlayer(device) is UiState.SuccessState)
        // 321 bytes following i × 3, so the stored file can be compared byte for byte.
        val thumbnail = ByteArray(321) { (it * 3).toByte() }
        val boundary = "standin-boundary"
        val form = ByteArrayOutputStream()
        fun field(name: String, value: String) = form.write(
            "--$boundary\r\nContent-Disposition: form-data; name=\"$name\"\r\n\r\n$value\r\n".toByteArray()
        )
        // device_id carries the serial; the stored file's folder below uses the row id device_hall
        // instead.
        field("device_id", "SN0000000000001")
        field("content_id", "content_first")
        field("content_name", "First")
        field("content_type", "ImageContent")
        field("content_player_type", "MobileCMS")
        field("schedule_downloaded_timestamp", "2026-01-02 03:04:05")
        field("thumbnail_timestamp", "2026-01-02 03:04:06")
        form.write("--$boundary\r\nContent-Disposition: form-data; name=\"file\"; filename=\"shot.png\"\r\nContent-Type: image/png\r\n\r\n".toByteArray())
        form.write(thumbnail)
        form.write("\r\n--$boundary--\r\n".toByteArray())

        val reply = http("/device-thumbnail", "multipart/form-data; boundary=$boundary", form.toByteArray())

        assertEquals(reply.text, 200, reply.code)
        // Thumbnails land under cacheDir/device_thumbnail/<row id>, and exactly one file exists
        // after one upload.
        val stored = File(context.cacheDir, "device_thumbnail/device_hall").listFiles()!!.toList()
        assertEquals(1, stored.size)
        // The name is thumbnail_ followed by 36 hex digits and hyphens, then .png.
        assertTrue(stored[0].name.matches(Regex("thumbnail_[0-9a-f-]{36}\\.png")))
        assertArrayEquals(thumbnail, stored[0].readBytes())
        // The reply names the row id and the stored file name.
        assertEquals("device_hall is received image '${stored[0].name}'", reply.text)
        val row = (deviceRepository.getDeviceBySerialNumber("SN0000000000001") as UiState.SuccessState).data!!
        assertEquals("content_first", row.deviceContentInfo.contentId)
        assertEquals("First", row.deviceContentInfo.contentName)
        assertEquals(ContentType.ImageContent, row.deviceContentInfo.contentType)
        // The row's thumbnail becomes an ImageUrl of the stored file's path.
        assertEquals(DynamicImage.ImageUrl(stored[0].path), row.deviceContentInfo.deviceThumbnail)
    }
}
