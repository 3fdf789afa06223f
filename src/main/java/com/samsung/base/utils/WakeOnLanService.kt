/*
 * Wakes a network host by sending a Wake-on-LAN magic packet over UDP and then polls the host
 * until it answers. The MAC string is parsed into bytes, expanded into the magic packet, addressed
 * to the given IP and port, and sent from a short-lived socket. wakeAndWaitOnline then repeats
 * reachability checks until one succeeds or the time limit runs out. Failures are logged and
 * become a quiet return or false.
 */
package com.samsung.base.utils

import timber.log.Timber
import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withTimeout

class WakeOnLanService {
  private val macOctets = 6
  private val syncLength = 6
  private val repeatCount = 16

  private fun parseMacAddress(mac: String): ByteArray {
    // Both colon and dash separators are accepted; each of the six parts is read as hexadecimal,
    // so a non-hex part throws.
    val octets = mac.split(":", "-")
    require(octets.size == macOctets) { "Invalid MAC address" }
    return ByteArray(octets.size) { i ->
      octets[i].toInt(16).toByte()
    }
  }

  private fun buildPacket(mac: String, ip: String, port: Number): DatagramPacket {
    val data = buildMagicPacket(mac)
    return DatagramPacket(data, data.size, InetAddress.getByName(ip), port.toInt())
  }

  // Magic packet: a run of 0xFF bytes followed by the MAC address repeated.
  private fun buildMagicPacket(mac: String): ByteArray {
    val macBytes = parseMacAddress(mac)
    // With six MAC bytes the packet is 6 + 16 × 6 = 102 bytes.
    val packet = ByteArray(syncLength + repeatCount * macBytes.size)
    repeat(syncLength) { i ->
      packet[i] = 0xFF.toByte()
    }
    // Copies land at offsets 6, 12, …, 96, which gives exactly sixteen copies.
    for (x in syncLength..<packet.size step macBytes.size) {
      System.arraycopy(macBytes, 0, packet, x, macBytes.size)
    }
    return packet
  }

  fun pingHost(ip: String): Boolean {
    return try {
      val address: InetAddress = InetAddress.getByName(ip)
      val reachable: Boolean = address.isReachable(2000)

      if (reachable) {
        Timber.i("WakeOnLan - Ping: $ip is reachable")
      } else {
        Timber.i("WakeOnLan - Ping: $ip is not reachable")
      }

      reachable
    } catch (e: IOException) {
      Timber.tag("WakeOnLanService").e("WakeOnLan - Ping: Exception occurred: $e")
      false
    }
  }

  suspend fun pingUntilOnline(ip: String, timeoutMs: Long): Boolean {
    return try {
      withTimeout(timeoutMs) {
        var online = false
        // Each check blocks for up to 2000 ms; after the timeout the result is false.
        while (!online && isActive) {
          online = pingHost(ip)
        }
        Timber.i("WakeOnLan: pingUntilOnline complete")
        online
      }
    } catch (e: TimeoutCancellationException) {
      Timber.e("WakeOnLan: pingUntilOnline Timeout")
      false
    }
  }

  suspend fun wakeAndWaitOnline(
    mac: String?,
    ip: String,
    port: Number = 9,
    timeoutMs: Long = 10_000L
  ): Boolean {
    sendWakePacket(mac, ip, port)
    return pingUntilOnline(ip, timeoutMs)
  }

  fun sendWakePacket(mac: String?, ip: String, port: Number) {
    // A null MAC skips sending, though wakeAndWaitOnline still goes on to ping.
    if (mac == null) return
    Timber.i("WakeOnLan: Entry $mac, $ip, $port")
    try {
      DatagramSocket().use { socket ->
        socket.send(buildPacket(mac, ip, port))
      }
      Timber.i("WakeOnLan: Done")
    } catch (e: Exception) {
      Timber.tag("WakeOnLanService").e("WakeOnLan: Failed to send Wake-on-LAN packet: $e")
    }
  }
}
