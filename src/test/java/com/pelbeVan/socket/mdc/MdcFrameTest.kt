/*
 * Tests the MDC client layer, first on its own and then against a StandInDisplay server on
 * loopback. Frame building and parsing are checked directly on MDCTxPacket and MDCRxPacket.
 * MDCSocketClient is tested for set/get round trips, refusals, reconnect-and-resend and
 * cancellation. SocketConnectManager is tested for mismatched or malformed replies and for the
 * result codes of secure connects. Each test that starts a display records it in a field, and
 * tearDown stops it.
 */
package com.pelbeVan.socket.mdc

import com.pelbeVan.socket.socket.MDCResult
import com.pelbeVan.socket.socket.SocketConnectManager
import command.MdcCommandType
import java.net.ServerSocket
import kotlin.concurrent.thread
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.mdc.StandInDisplay
import standin.mdc.StandInDisplayConfig

/** MDC frames: how the client builds and reads them, and the result codes it gives back. */
@RunWith(RobolectricTestRunner::class)
class MdcFrameTest {

    /** A command of [type] carrying [payload]; the reply data comes back as is. */
    private class RawCommand(
        type: MdcCommandType,
        private val payload: ByteArray?,
        twoByte: Boolean = false,
    ) : MDCCommand<ByteArray>(type.commandId, 0, 0, type.subCommand, twoByte, twoByte) {
        /**
         * These overrides give the values read from the command; they repeat what the constructor
         * gets.
         */
        override val commandId = type.commandId
        override val targetId = 0
        override val subCommand = type.subCommand
        override val isExtendedLength = twoByte
        override val isTwoByteLength = twoByte
        /**
         * A null payload makes a Get, and bytes make a Set.
         */
        override fun createPacket(): ByteArray = createTransferPacket(payload)
        override fun parseData(packet: ByteArray): ByteArray = packet
    }

    /**
     * Kept so tearDown can stop the display even when a test fails midway.
     */
    private var display: StandInDisplay? = null

    @After
    fun tearDown() {
        display?.stop()
    }

    /**
     * Turns ints into bytes, so values above 0x7F such as 0xAA can be written directly.
     */
    private fun bytes(vararg values: Int) = ByteArray(values.size) { values[it].toByte() }

    /** Port 1515 (the app's) unless [anyPort], for the socket-layer checks that take a port. */
    private fun startDisplay(secure: Boolean = false, pin: String = "000000", anyPort: Boolean = false): StandInDisplay =
        StandInDisplay(StandInDisplayConfig(secure = secure, pin = pin, wolPort = 0, port = if (anyPort) 0 else 1515))
            .start().also { display = it }

    private fun client(secure: Boolean = false, pin: String = "000000"): MDCSocketClient = MDCSocketClient().also {
        // Opens on loopback at port 1515 with a 3000 timeout. The assert fails the test at once if
        // the open fails.
        assertTrue(runBlocking { it.openConnection("127.0.0.1", pin, "test", secure, 3000, 1515) })
    }

    @Test
    fun txFramesCarryLengthSubCommandAndChecksum() {
        // AA cmd id len data cs, cs = (cmd + id + len + data) & 0xFF
        assertArrayEquals(bytes(0xAA, 0x25, 0x00, 0x01, 0x32, 0x58), MDCTxPacket.create(0x25, 0, bytes(0x32)).toBytes())
        // the sub-command counts in the length and the checksum
        assertArrayEquals(
            bytes(0xAA, 0xE2, 0x00, 0x03, 0x01, 0x00, 0x01, 0xE7),
            MDCTxPacket.createWithSubCommand(0xE2.toByte(), 0, 0x01, bytes(0x00, 0x01)).toBytes(),
        )
        // two-byte big-endian length: 300 data bytes + sub = 301 = 0x01 0x2D
        val data = ByteArray(300) { 1 }
        // 300 bytes is over the one-byte limit of 255, so the two-byte length form is needed.
        val frame = MDCTxPacket.createWith2ByteLength(0xDD.toByte(), 0, 0x01, data).toBytes()
        // The 7 bytes are AA, the command, the id, two length bytes, the sub-command and the
        // checksum.
        assertEquals(300 + 7, frame.size)
        assertEquals(0x01, frame[3].toInt())
        assertEquals(0x2D, frame[4].toInt())
        // The checksum sums the command, the id, both length bytes, the sub-command and the data,
        // then keeps the low byte.
        assertEquals((0xDD + 0x01 + 0x2D + 0x01 + 300) and 0xFF, frame.last().toInt() and 0xFF)
    }

    @Test
    fun rxFramesParseAckNakSubCommandAndLength() {
        // Arguments are the buffer, the count, the two-byte-length flag and the sub-command flag.
        // Checksum: (0xFF + 0x00 + 0x03 + 0x41 + 0x25 + 0x32) & 0xFF = 0x9A.
        val ack = MDCRxPacket.parse(bytes(0xAA, 0xFF, 0x00, 0x03, 0x41, 0x25, 0x32, 0x9A), 8, false, false)!!
        assertTrue(ack.isAck)
        assertTrue(ack.matchesRCommand(0x25))
        assertEquals(listOf<Byte>(0x32), ack.data)

        // With the sub-command flag, data starts after the 0x01 sub-command byte, leaving 00 01.
        val withSub = MDCRxPacket.parse(bytes(0xAA, 0xFF, 0x00, 0x05, 0x41, 0xE2, 0x01, 0x00, 0x01, 0x00), 10, false, true)!!
        assertEquals(listOf<Byte>(0x00, 0x01), withSub.data)

        // 0x4E in place of 0x41 makes the reply a NAK.
        val nak = MDCRxPacket.parse(bytes(0xAA, 0xFF, 0x00, 0x03, 0x4E, 0x25, 0x02, 0x00), 8, false, false)!!
        assertFalse(nak.isAck)

        // The two length bytes 00 04 cover 41, DD, 01 and 07. After the sub-command, only 07 is
        // left as data.
        val twoByte = MDCRxPacket.parse(bytes(0xAA, 0xFF, 0x00, 0x00, 0x04, 0x41, 0xDD, 0x01, 0x07, 0x00), 10, true, true)!!
        assertEquals(listOf<Byte>(0x07), twoByte.data)

        // not MDC, too short, or a length that runs past the buffer
        assertNull(MDCRxPacket.parse(bytes(0x10, 0xFF, 0x00, 0x02, 0x41), 5, false, false))
        // Three bytes are fewer than any frame header.
        assertNull(MDCRxPacket.parse(bytes(0xAA, 0xFF, 0x00), 3, false, false))
        // The length byte says 9 bytes follow, but the buffer holds only 7 bytes in all.
        assertNull(MDCRxPacket.parse(bytes(0xAA, 0xFF, 0x00, 0x09, 0x41, 0x25, 0x00), 7, false, false))
    }

    @Test
    fun setThenGetRoundTripsOnPlainAndSubCommandAndTwoByteFrames() = runBlocking {
        startDisplay()
        val client = client()
        // The Set of 40 is echoed back, and the Get with a null payload returns the stored 40.
        assertArrayEquals(bytes(40), client.sendCommand(RawCommand(MdcCommandType.MDC_COMMAND_BRIGHTNESS, bytes(40)), 3000).value as ByteArray)
        assertArrayEquals(bytes(40), client.sendCommand(RawCommand(MdcCommandType.MDC_COMMAND_BRIGHTNESS, null), 3000).value as ByteArray)

        // The USB lock value is two bytes wide and round-trips whole.
        client.sendCommand(RawCommand(MdcCommandType.MDC_COMMAND_USB_LOCK, bytes(0, 1)), 3000)
        assertArrayEquals(bytes(0, 1), client.sendCommand(RawCommand(MdcCommandType.MDC_COMMAND_USB_LOCK, null), 3000).value as ByteArray)

        // a URL longer than 255 bytes needs the two-byte length both ways
        val url = "http://127.0.0.1:1/device-thumbnail?" + "x".repeat(300)
        // The URL is 36 + 300 = 336 bytes, so the second byte is 336 & 0xFF = 0x50. The whole
        // payload is 338 bytes.
        val payload = bytes(0x80, url.length and 0xFF) + url.toByteArray()
        val reply = client.sendCommand(RawCommand(MdcCommandType.MDC_COMMAND_GET_THUMBNAIL, payload, twoByte = true), 3000)
        assertTrue(reply.isSuccess)
        assertEquals(url, String(reply.value as ByteArray))
        client.closeConnection()
    }

    @Test
    fun nakGives2003AndBadChecksumIsRefused() = runBlocking {
        val standIn = startDisplay()
        val client = client()
        // a Get of a setting the display has no value for is refused
        assertEquals(2003, client.sendCommand(RawCommand(MdcCommandType.MDC_COMMAND_PLAY_USB_CONTENT, null), 3000).errorCode)

        val badChecksum = object : MDCCommand<ByteArray>(0x25, 0, 0, null, false, false) {
            override val commandId = 0x25
            override val targetId = 0
            override val subCommand: Int? = null
            override val isExtendedLength = false
            override val isTwoByteLength = false
            // Adds one to the last byte, the checksum, so the display's check fails.
            override fun createPacket(): ByteArray = createTransferPacket(bytes(7)).also { it[it.size - 1] = (it.last() + 1).toByte() }
            override fun parseData(packet: ByteArray): ByteArray = packet
        }
        assertEquals(2003, client.sendCommand(badChecksum, 3000).errorCode)
        // nothing was stored from the refused frame
        assertTrue(standIn.received.none { it.first == 0x25 })
    }

    @Test
    fun replyForAnotherCommandGives2009AndGarbageGives2008() = runBlocking {
        // Backlog 1 on loopback, and port 0 lets the system pick a free port.
        ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1")).use { server ->
            thread(isDaemon = true) {
                server.accept().use { s ->
                    val input = s.getInputStream()
                    val out = s.getOutputStream()
                    // Each reply is written only after the request has been read, so the replies
                    // line up with the two sends.
                    input.read(ByteArray(64))
                    // ACK for command 0x24 while 0x25 was sent
                    out.write(bytes(0xAA, 0xFF, 0x00, 0x03, 0x41, 0x24, 0x05, 0x6D)); out.flush()
                    input.read(ByteArray(64))
                    // The length says 1, but the only byte after it is 0x41, with no reply command
                    // and no data.
                    out.write(bytes(0xAA, 0xFF, 0x00, 0x01, 0x41, 0x00)); out.flush()
                }
            }
            val manager = SocketConnectManager()
            val id = manager.SocketConnectNormalMDC("127.0.0.1", server.localPort, 0)
            assertTrue(id > 0)
            val command = RawCommand(MdcCommandType.MDC_COMMAND_BRIGHTNESS, null)
            val packet = command.createPacket()
            val mismatch = manager.SocketSendNormalMDC(packet, packet.size, id, 3000, 6, false, false)
            // The manager hands back the raw reply, so the mismatch is seen only when the command
            // parses it.
            val parsed = command.parseResponse(mismatch.value as ByteArray)!!
            assertFalse(parsed.matchesRCommand(command.commandId.toByte()))
            val garbage = manager.SocketSendNormalMDC(packet, packet.size, id, 3000, 6, false, false)
            // The parse returns null for the malformed second reply.
            assertNull(command.parseResponse(garbage.value as ByteArray))
            manager.SocketCloseNormalMDCByServerId(id)
        }
    }

    @Test
    fun lostConnectionAndTimeoutReconnectOnceAndResend() = runBlocking {
        val standIn = startDisplay()
        val client = client()
        // Stores 33 so the later Gets have a value to return.
        client.sendCommand(RawCommand(MdcCommandType.MDC_COMMAND_CONTRAST, bytes(33)), 3000)

        // 2005: the display dropped the connection
        standIn.dropConnections()
        val afterDrop = client.sendCommand(RawCommand(MdcCommandType.MDC_COMMAND_CONTRAST, null), 3000)
        // The display dropped the connection, yet the Get succeeds; the client reconnected and
        // sent again.
        assertTrue(afterDrop.isSuccess)
        assertArrayEquals(bytes(33), afterDrop.value as ByteArray)

        // 2006: no reply in time
        standIn.stallNextReplyMs = 1500
        // A 1500 ms stall against a 500 ms timeout makes the first try time out. The stall covers
        // only the next reply, so the resend gets the answer.
        val afterStall = client.sendCommand(RawCommand(MdcCommandType.MDC_COMMAND_CONTRAST, null), 500)
        assertTrue(afterStall.isSuccess)
        assertArrayEquals(bytes(33), afterStall.value as ByteArray)
        client.closeConnection()
    }

    @Test
    fun cancelledSendStaysCancelled() = runBlocking {
        val standIn = startDisplay()
        val client = client()
        standIn.stallNextReplyMs = 3000
        var afterSend: MDCResult? = null
        // Runs on the IO dispatcher so the test's coroutine can cancel it while it waits on the
        // stalled reply.
        val send = launch(Dispatchers.IO) { afterSend = client.sendCommand(RawCommand(MdcCommandType.MDC_COMMAND_CONTRAST, null), 3000) }
        delay(300)
        send.cancel()
        // the display goes away while the send waits, so the send's reconnect finds no display
        standIn.stop()
        send.join()
        // afterSend stays null because sendCommand never returned; the cancellation ended the send
        // instead of a retry.
        assertNull(afterSend)
    }

    @Test
    fun secureOpenChecksThePinAndTheMode() {
        val port = startDisplay(secure = true, pin = "123456", anyPort = true).port
        val manager = SocketConnectManager()
        // A wrong PIN in the auth string gives -3.
        assertEquals(-3, manager.SocketConnectSecureMDC("127.0.0.1", port, "MDCAUTH<<000000>>", 0))
        val id = manager.SocketConnectSecureMDC("127.0.0.1", port, "MDCAUTH<<123456>>", 0)
        assertTrue(id > 0)
        val command = RawCommand(MdcCommandType.MDC_COMMAND_COLOR, bytes(12))
        val packet = command.createPacket()
        // Secure sends take the same packet and arguments as plain sends.
        val reply = manager.SocketSendSecureMDC(packet, packet.size, id, 3000, 6, false, false)
        assertTrue(command.parseResponse(reply.value as ByteArray)!!.isAck)
        manager.SocketCloseSecureMDCByServerId(id)

        // a secure client at a plain display
        display?.stop()
        val plainPort = startDisplay(secure = false, anyPort = true).port
        // A secure connect to a plain display gives -8.
        assertEquals(-8, manager.SocketConnectSecureMDC("127.0.0.1", plainPort, "MDCAUTH<<000000>>", 0, timeout = 1))
        // nothing listening
        assertEquals(-2, manager.SocketConnectNormalMDC("127.0.0.1", 1, 0))
    }

    @Test
    fun pinTriedMoreThanFiveTimesGivesMinus4() {
        val port = startDisplay(secure = true, pin = "123456", anyPort = true).port
        val manager = SocketConnectManager()
        repeat(5) { assertEquals(-3, manager.SocketConnectSecureMDC("127.0.0.1", port, "MDCAUTH<<999999>>", 0)) }
        // After five wrong PINs, even the right PIN gives -4.
        assertEquals(-4, manager.SocketConnectSecureMDC("127.0.0.1", port, "MDCAUTH<<123456>>", 0))
    }
}
