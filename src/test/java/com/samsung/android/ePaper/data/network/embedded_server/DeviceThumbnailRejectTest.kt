/*
 * Checks that the server the app starts under MainApplication rejects bad thumbnail uploads
 * without changing the display's database row. The test seeds a row for serial SN-THUMB-1 with
 * content_before, posts two multipart uploads to port 6868 that must each be answered 400, then
 * rereads the row for about two seconds. The seeding step and contentOfRow each open the app
 * database through DatabaseModule and close it when done, so no handle stays open between checks.
 */
package com.samsung.android.ePaper.data.network.embedded_server

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.di2.DatabaseModule
import app.device.options.ContentPlayerDetail
import com.samsung.android.ePaper.MainApplication
import com.samsung.android.ePaper.data.repository.device.DeviceRepositoryImpl
import com.samsung.android.ePaper.domain.repository.device.model.DeviceContentInfo
import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfoDetail
import com.samsung.android.ePaper.domain.repository.device.model.DeviceSetting
import com.samsung.android.ePaper.ui.common.AppServerRule
import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.Socket
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import result.UiState

/**
 * The server the app starts: a thumbnail upload it answers 400 (an unknown player type, an unknown
 * serial) leaves the display's row as it was (the handler ends at its first answer).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class DeviceThumbnailRejectTest {
    /**
     * order = 0 makes this the outermost rule of the class.
     */
    @get:Rule(order = 0)
    val server = AppServerRule()

    private val context: Application get() = ApplicationProvider.getApplicationContext()

    /**
     * Reads the contentId of the SN-THUMB-1 row through a fresh database handle; finally closes
     * the handle even when the read or a cast throws.
     */
    private fun contentOfRow() = DatabaseModule.provideDatabase(context).run {
        try {
            runBlocking { (DeviceRepositoryImpl(deviceDao()).getDeviceBySerialNumber("SN-THUMB-1") as UiState.SuccessState).data!!.deviceContentInfo.contentId }
        } finally { close() }
    }

    @Test
    fun uploadsWithAnUnknownPlayerTypeOrSerialAreOne400AndTheRowStaysAsItWas() {
        DatabaseModule.provideDatabase(context).apply {
            runBlocking {
                // The seeded content is content_before, the value every later check expects to
                // survive.
                DeviceRepositoryImpl(deviceDao()).addDeviceWithSettingAndContentPlayer(
                    DeviceInfoDetail.createDefault().copy(
                        id = "device_1", deviceName = "Hall", serialNumber = "SN-THUMB-1", ip = "127.0.0.1",
                        deviceContentInfo = DeviceContentInfo.createDefault().copy(contentId = "content_before", contentName = "Before"),
                        deviceSetting = DeviceSetting.createDefault().copy(deviceId = "device_1"),
                        contentPlayerDetail = ContentPlayerDetail.createDefault().copy(deviceId = "device_1"),
                    )
                )
            }
            // Closed before any upload, so the server and the later reads work on the database
            // without this handle.
            close()
        }
        // The serial exists, so the 400 comes from the player-type check.
        assertEquals(400 to "Invalid content player type: Unknown", upload(serial = "SN-THUMB-1", playerType = "Unknown"))
        // An unknown serial is answered inside the part loop, and the handler ends there.
        assertEquals(400 to "Device not found with serial number: SN-NONE", upload(serial = "SN-NONE", playerType = "MobileCMS"))

        // A handler going on past its answer updates the row within a few milliseconds; watch it for 2 s.
        repeat(20) {
            // Checked 20 times, 100 ms apart, about 2 s in all.
            assertEquals("content_before", contentOfRow())
            Thread.sleep(100)
        }
    }

    /** Posts a thumbnail upload as a display does; answers (status, body). */
    private fun upload(serial: String, playerType: String): Pair<Int, String> {
        val boundary = "standin-boundary"
        val form = ByteArrayOutputStream()
        // Writes one text part: boundary line, disposition header, blank line, value, then CRLF.
        fun field(name: String, value: String) =
            form.write("--$boundary\r\nContent-Disposition: form-data; name=\"$name\"\r\n\r\n$value\r\n".toByteArray())
        // device_id carries the serial number, which the second 400 message names.
        field("device_id", serial)
        field("content_id", "content_after")
        field("content_name", "After")
        field("content_type", "ImageContent")
        field("content_player_type", playerType)
        form.write("--$boundary\r\nContent-Disposition: form-data; name=\"file\"; filename=\"shot.png\"\r\nContent-Type: image/png\r\n\r\n".toByteArray())
        // 64 bytes, 0 to 63, as the file content.
        form.write(ByteArray(64) { it.toByte() })
        // The closing boundary ends with "--", marking the last part.
        form.write("\r\n--$boundary--\r\n".toByteArray())

        val deadline = System.currentTimeMillis() + 30_000
        // Polls every 100 ms, for at most 30 s, until port 6868 accepts a connection, since the
        // server is started by the app and not by this test.
        while (runCatching { Socket("127.0.0.1", 6868).close() }.isFailure && System.currentTimeMillis() < deadline) Thread.sleep(100)
        val connection = URL("http://127.0.0.1:6868/device-thumbnail").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Connection", "close")
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=$boundary")
        connection.outputStream.use { it.write(form.toByteArray()) }
        // For a 400 answer HttpURLConnection holds the body on errorStream, which is why it is
        // read from there.
        return (connection.responseCode to connection.errorStream.use { it.readBytes().toString(Charsets.UTF_8) }).also { connection.disconnect() }
    }
}
