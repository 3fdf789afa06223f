/*
 * Requests the device's support-contact record over the binary protocol and decodes the reply into
 * SupportContactInfo. The reply is a run of entries, each made of a code, a length and a value.
 * Each recognised code replaces one field on a fresh copy, so any field the device leaves out
 * keeps its value from SupportContactInfo.empty().
 */
package com.samsung.android.ePaper.data.mdc

import com.samsung.android.ePaper.domain.repository.device.model.SupportContactInfo
import com.samsung.android.ePaper.util.extension.bytesToInt
import command.MdcCommandType
import logging.AppLogger

/**
 * responseRequired and isBinaryProtocol are set here, so every subclass inherits them.
 */
sealed class ContactSamsungCommand: BaseCommand<SupportContactInfo>(
    commandId = MdcCommandType.MDC_COMMAND_GET_CONTACT_SAMSUNG.commandId,
    targetId = MdcCommandType.MDC_COMMAND_GET_CONTACT_SAMSUNG.targetId,
    responseRequired = true, isBinaryProtocol = true
) {
    data object GetContactSamsung: ContactSamsungCommand() {
        override fun toString() = "Get"
        override fun createTransferPacket(): ByteArray {
            // Framing is left entirely to the base class's buildTransferPacket; this command
            // passes no data of its own.
            return buildTransferPacket()
        }
        override fun parseData(data: ByteArray): SupportContactInfo {
            AppLogger.logger.log("MDCContactSamsung result: ${String(data)}")
            var contact = SupportContactInfo.empty()
            var i = 0
            // Each entry: 2-byte code, 1-byte length, then the value
            while (i <= data.lastIndex - 3) {
                // Two leading zero bytes widen the two code bytes to the four bytes that
                // bytesToInt takes.
                val dataType = bytesToInt(byteArrayOf(0, 0, data[i], data[i+1]))
                // toUByte keeps lengths from 128 to 255 positive instead of letting them come out
                // negative.
                val dataLength = data[i+2].toUByte().toInt()
                AppLogger.logger.log("MDCContactSamsung code data: ${data[i]} ${data[i+1]}, $dataType, dataLength: ${dataLength}")
                // Only codes from 0x8000 through 0xBFFF are accepted; any other code aborts the
                // whole parse with an exception instead of skipping that entry.
                if (dataType >= 0x8000 && dataType < 0xC000) {
                    // A value that would run past the end of the reply stops the parse, and the
                    // fields read so far are returned.
                    if (i + 3 + dataLength > data.size) {
                        break
                    }
                    val codeData = data.copyOfRange(i + 3, i + 3 + dataLength)
                    val contactData = String(codeData)
                    AppLogger.logger.log("MDCContactSamsung code result: $contactData")
                    // A code in range but outside 0x8000..0x8009 matches no branch, so its entry
                    // is passed over without changing the result.
                    when(dataType) {
                        0x8000 -> contact = contact.copy(model = contactData)

                        0x8001 -> contact = contact.copy(name = contactData)

                        0x8002 -> contact = contact.copy(office = contactData)

                        0x8003 -> contact = contact.copy(address = contactData)

                        0x8004 -> contact = contact.copy(telephone = contactData)

                        0x8005 -> contact = contact.copy(fax = contactData)

                        0x8006 -> contact = contact.copy(website = contactData)

                        0x8007 -> contact = contact.copy(email = contactData)

                        0x8008 -> contact = contact.copy(other = contactData)

                        0x8009 -> contact = contact.copy(additional = contactData)
                    }
                    // Skips the three header bytes plus the value, e.g. a 5-byte value at i=0
                    // moves i to 8.
                    i += 3 + dataLength
                } else {
                    throw IllegalArgumentException("Unsupported code data")
                }
            }
            return contact
        }
    }
}
