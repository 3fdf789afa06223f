package com.samsung.android.ePaper.data.ble

import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The BLE frames the app writes and the notifications it reads back (shared/notes/jobs.md §13). */
@RunWith(RobolectricTestRunner::class)
class BleFrameTest {

    private fun frames(command: Command, mtu: Int = 23): List<ByteArray> {
        val sent = mutableListOf<ByteArray>()
        BleChunkSender.send(
            command.version, command.fragment.value, command.flag.value, command.opCode.value,
            command.encode(), command.commandId, mtu,
        ) { sent.add(it) }
        return sent
    }

    private fun bytes(vararg values: Int) = ByteArray(values.size) { values[it].toByte() }

    @Test
    fun aShortRequestIsOneFrameWithOpCodeAndLengthInTheHeader() {
        // version 0, fresh 0, last 0, opCode 0, length 1 (the command id alone)
        assertArrayEquals(bytes(0x00, 0x01, 0x10), frames(DeviceStatusCommand.DeviceStatusGetCommand).single())
        // the authorization opCode 7 sits in bits 3-1
        assertArrayEquals(bytes(0x0E, 0x01, 0x01), frames(StartAuthorizationCommand.Get).single())
        // a static address: flag/prefix byte, then address, gateway, DNS (13 bytes of data, still one frame)
        val set = NetworkAddressCommand.NetworkAddressSetCommand(false, "255.0.0.0", "127.0.0.1", "127.0.0.1", "127.0.0.1")
        assertArrayEquals(
            bytes(0x00, 0x0E, 0x12, 0x08, 127, 0, 0, 1, 127, 0, 0, 1, 127, 0, 0, 1),
            frames(set).single(),
        )
    }

    @Test
    fun aRequestLongerThanTheMtuGoesInChunksWithSizeAndOffset() {
        val chunks = frames(WifiCommand.Set("home", "password"))
        // request = id 0x14, 0x44 (password follows, SSID 4 bytes), "home", 8, "password": 15 bytes
        val request = bytes(0x14, 0x44) + "home".toByteArray() + bytes(8) + "password".toByteArray()
        assertEquals(2, chunks.size)
        // first: more-data bit 0x10, length 18, total size 15, then 14 bytes of the request
        assertArrayEquals(bytes(0x10, 18, 0, 0, 0, 15) + request.copyOfRange(0, 14), chunks[0])
        // last: not-fresh bit 0x20, length 5, offset 14, then the rest
        assertArrayEquals(bytes(0x20, 5, 0, 0, 0, 14) + request.copyOfRange(14, 15), chunks[1])
    }

    @Test
    fun theChunkSizeFollowsTheMtu() {
        val digest = ByteArray(23) { it.toByte() }
        val chunks = frames(AnswerAuthorizationCommand.Set(digest), mtu = 23)
        // 24 bytes (id + digest) in slices of 14: two chunks, both with the authorization opCode
        assertEquals(listOf(0x1E, 0x2E), chunks.map { it[0].toInt() })
        assertArrayEquals(bytes(0x04) + digest, chunks[0].copyOfRange(6, 20) + chunks[1].copyOfRange(6, 16))
        assertEquals(1, frames(AnswerAuthorizationCommand.Set(digest), mtu = 40).size)
    }

    @Test
    fun repliesAreParsedWithStatusCommandAndData() {
        val legacy = BleDataSourceImpl(ApplicationProvider.getApplicationContext())
        val blessed = BLEBlessedDataSourceImp(ApplicationProvider.getApplicationContext())
        val replies = mutableListOf<BLEResponse>()
        val ok = bytes(0x02, 0x03, 0x00, 0x10, 0x41)
        val refused = bytes(0x02, 0x02, 0x26, 0x12)
        legacy.convertDataToBleResponse(ok) { replies.add(it) }
        blessed.handleResponse(ok) { replies.add(it) }
        legacy.convertDataToBleResponse(refused) { replies.add(it) }
        blessed.handleResponse(refused) { replies.add(it) }
        assertEquals(BLEResponse(0x10, 0x00, bytes(0x41)), replies[0])
        assertEquals(replies[0], replies[1])
        // status is the low 6 bits of byte 2: 0x26 = invalid data
        assertEquals(BLEResponse(0x12, CommandResultCode.INVALID_DATA.code, byteArrayOf()), replies[2])
        assertEquals(replies[2], replies[3])
        assertEquals(
            DeviceStatusResponse(networkType = false, disconnected = true, oobeStatus = true),
            DeviceStatusCommand.DeviceStatusGetCommand.parse(bytes(0x41)),
        )
    }

    @Test
    fun fragmentsAreJoinedUntilTheLastOne() {
        val data = ByteArray(40) { (it + 1).toByte() }
        // first (0x10): status, id, 2-byte size, data from byte 6; middle (0x30) and last (0x20): 4-byte offset, data
        val first = bytes(0x12, 18, 0x00, 0x15, 0, 40) + data.copyOfRange(0, 14)
        val middle = bytes(0x32, 18, 0, 0, 0, 14) + data.copyOfRange(14, 28)
        val last = bytes(0x22, 16, 0, 0, 0, 28) + data.copyOfRange(28, 40)
        val legacy = BleDataSourceImpl(ApplicationProvider.getApplicationContext())
        val blessed = BLEBlessedDataSourceImp(ApplicationProvider.getApplicationContext())
        val replies = mutableListOf<BLEResponse>()
        listOf(first, middle, last).forEach { frame ->
            legacy.convertDataToBleResponse(frame) { replies.add(it) }
            blessed.handleResponse(frame) { replies.add(it) }
        }
        assertEquals(2, replies.size)
        replies.forEach {
            assertEquals(CommandResultCode.SUCCESS.code, it.status)
            assertArrayEquals(data, it.dataByteArray)
        }
    }

    @Test
    fun theLengthTakesANinthBitFromTheFirstByte() {
        // 301 bytes (id + 300) fit one frame at a large MTU: 0x0E | 1, then 301 & 0xFF
        val frame = frames(AnswerAuthorizationCommand.Set(ByteArray(300)), mtu = 517).single()
        assertArrayEquals(bytes(0x0F, 0x2D, 0x04), frame.copyOfRange(0, 3))
        assertEquals(303, frame.size)
    }

    @Test
    fun chunksAtALargeMtuKeepTheirLengthWithinNineBits() {
        val digest = ByteArray(600) { it.toByte() }
        val chunks = frames(AnswerAuthorizationCommand.Set(digest), mtu = 517)
        chunks.forEach { chunk ->
            // the authorization opCode in bits 3-1, the 9-bit length counting all bytes after the header
            assertEquals(7, (chunk[0].toInt() shr 1) and 0x07)
            assertEquals(chunk.size - 2, ((chunk[0].toInt() and 0x01) shl 8) or (chunk[1].toInt() and 0xFF))
        }
        assertArrayEquals(bytes(0x04) + digest, chunks.map { it.copyOfRange(6, it.size) }.reduce { a, b -> a + b })
    }

    @Test
    fun authorizationRepliesCarryTheChallengeOrAResultCode() {
        val salt = ByteArray(16) { it.toByte() }
        val start = StartAuthorizationCommand.Get.parse(bytes(0x44) + salt)
        assertEquals(2, start.version)
        assertEquals(4, start.count)
        assertEquals(salt.toList(), start.salt)
        assertEquals(AuthorizationResult.ALREADY_AUTHORIZED.code, StartAuthorizationCommand.Get.parse(bytes(0x01)).authResult)
        assertEquals(AuthorizationResult.AUTH_FAILED.code, AnswerAuthorizationCommand.Set(byteArrayOf()).parse(bytes(0x82)))
    }
}
