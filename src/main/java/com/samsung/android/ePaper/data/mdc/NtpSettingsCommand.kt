/*
 * Encodes and decodes two MDC commands: the NTP settings, written and read in one length-prefixed
 * layout, and the list of time zones the display offers. Each string is UTF-8 after a single
 * length byte, read unsigned, so the parsers walk the reply by running offsets rather than by
 * fixed positions.
 */
package com.samsung.android.ePaper.data.mdc

import com.samsung.android.ePaper.domain.repository.device.model.DeviceNtpSettings
import command.MdcCommandType

/**
 * NTP settings: [on(1)], [server length, server], [time zone length, time zone]. The reply has the
 * same layout; the time zone list comes from NtpTimeZonesCommand.
 */
sealed class NtpSettingsCommand : BaseCommand<DeviceNtpSettings>(
    command = MdcCommandType.MDC_COMMAND_NTP_SETTINGS.commandId,
) {
    override fun parseData(data: ByteArray): DeviceNtpSettings {
        val serverLength = data[1].toInt() and 0xFF
        val server = String(data, 2, serverLength, Charsets.UTF_8)
        // Example: with server "a.b", data[1] is 3, the server spans bytes 2–4, zoneAt is 5, and
        // the zone text starts at byte 6.
        val zoneAt = 2 + serverLength
        val zoneLength = data[zoneAt].toInt() and 0xFF
        val zone = String(data, zoneAt + 1, zoneLength, Charsets.UTF_8)
        // Fields the reply does not carry keep the values from createDefault().
        return DeviceNtpSettings.createDefault().copy(isActivate = data[0] == 1.toByte(), serverUrl = server, timeZone = zone)
    }

    data object NtpSettingsGetCommand : NtpSettingsCommand() {
        override fun toString(): String = "Get"
    }

    data class NtpSettingsSetCommand(private val ntpSettings: DeviceNtpSettings) : NtpSettingsCommand() {
        override fun createTransferPacket(): ByteArray {
            val server = ntpSettings.serverUrl.toByteArray(Charsets.UTF_8)
            val zone = ntpSettings.timeZone.toByteArray(Charsets.UTF_8)
            // Each length is written as a single byte, so the layout holds strings of up to 255
            // bytes.
            return createPacket(
                byteArrayOf(if (ntpSettings.isActivate) 1 else 0, server.size.toByte()) + server +
                    byteArrayOf(zone.size.toByte()) + zone
            )
        }

        override fun toString(): String = "Set(ntpSettings=$ntpSettings)"
    }
}

/**
 * The time zones the display offers: a count, then (id length, id, name length, name) entries.
 */
sealed class NtpTimeZonesCommand : BaseCommand<List<Pair<String, String>>>(
    command = MdcCommandType.MDC_COMMAND_NTP_TIME_ZONES.commandId,
) {
    data object NtpTimeZonesGetCommand : NtpTimeZonesCommand() {
        override fun parseData(data: ByteArray): List<Pair<String, String>> {
            val zones = mutableListOf<Pair<String, String>>()
            // Byte 0 holds the count, so the walk starts at 1. Each entry moves pos past the id
            // and then past the name. Example: one entry with id "UTC" and name "UTC" moves pos
            // from 1 to 5 to 9.
            var pos = 1
            repeat(data[0].toInt() and 0xFF) {
                val idLength = data[pos].toInt() and 0xFF
                val id = String(data, pos + 1, idLength, Charsets.UTF_8)
                pos += 1 + idLength
                val nameLength = data[pos].toInt() and 0xFF
                zones += id to String(data, pos + 1, nameLength, Charsets.UTF_8)
                pos += 1 + nameLength
            }
            return zones
        }

        override fun toString(): String = "Get"
    }
}
