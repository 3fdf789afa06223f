/*
 * Sends a Wake-on-LAN magic packet to a UDP socket bound on loopback, then checks the reported
 * online status and the exact bytes that arrived.
 */
package com.samsung.base.utils

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Wake-on-LAN to the display's stored address (this machine under test). */
class WakeOnLanServiceTest {
    @Test
    fun magicPacketReachesTheDisplayAndItIsOnline() = runBlocking {
        // Port 0 lets the system pick a free port, and the timeout makes receive throw after 5 s
        // instead of blocking forever.
        DatagramSocket(0, InetAddress.getByName("127.0.0.1")).use { display ->
            display.soTimeout = 5000

            val online = WakeOnLanService().wakeAndWaitOnline("0A:1B:2C:3D:4E:5F", "127.0.0.1", display.localPort, 5000)

            val packet = DatagramPacket(ByteArray(256), 256)
            // The datagram is read only after wakeAndWaitOnline returns; the bound socket buffers
            // it until then.
            display.receive(packet)
            assertTrue(online)
            // 102 bytes: six 0xFF bytes, then the 6-byte MAC repeated 16 times (6 + 96).
            assertEquals(102, packet.length)
            val mac = byteArrayOf(0x0A, 0x1B, 0x2C, 0x3D, 0x4E, 0x5F)
            val expected = ByteArray(6) { 0xFF.toByte() } + (1..16).flatMap { mac.toList() }.toByteArray()
            assertArrayEquals(expected, packet.data.copyOf(packet.length))
        }
    }
}
