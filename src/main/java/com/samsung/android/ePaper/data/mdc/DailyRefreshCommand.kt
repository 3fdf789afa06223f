/*
 * Builds and decodes the daily refresh MDC command in two forms: a parameterless Get, and a Set
 * that either asks for an immediate refresh or schedules a refresh at an hour and minute. Both
 * forms decode the reply the same way. The reply is read as a sub-code byte and a length byte,
 * followed by an hour byte and a minute byte when the length is 2, and the result is returned as
 * the pair (hour, minute).
 */
package com.samsung.android.ePaper.data.mdc

import logging.AppLogger
import command.MdcCommandType

sealed class DailyRefreshCommand : BaseCommand<Pair<Int, Int>>(
    commandId = MdcCommandType.MDC_COMMAND_DAILY_REFRESH.commandId,
    commandClass = MdcCommandType.MDC_COMMAND_DAILY_REFRESH.commandClass,
) {
    data object GetDailyRefreshCommand : DailyRefreshCommand() {
        override fun parseData(data: ByteArray): Pair<Int, Int> {
            // The first byte is only logged, and first() throws NoSuchElementException on an empty
            // reply. The hour and minute come from fixed positions after the length byte. For
            // example, a reply of 0x80, 2, 9, 30 yields Pair(9, 30).
            val code1 = data.first()
            AppLogger.log("MDCDailyRefreshCommand code1 $code1")

            if(data.size > 1) {
                val code1DataLength = data[1].toUInt().toInt()
                AppLogger.log("MDCDailyRefreshCommand code1DataLength $code1DataLength")

                if(code1DataLength == 2) {
                    val hour = data[2].toUInt().toInt()
                    val minute = data[3].toUInt().toInt()

                    AppLogger.log("MDCDailyRefreshCommand hour $hour minute $minute")
                    return Pair(hour, minute)
                }
                else {
                    // Any length other than 2 yields Pair(0, 0) instead of an error.
                    return Pair(0,0)
                }
            }
            else {
                // A one-byte reply also falls back to Pair(0, 0).
                return Pair(0,0)
            }
        }

        override fun toString(): String = "Get"
    }

    data class SetDailyRefreshCommand(
        private val isRefreshNow: Boolean,
        private val timeFresher: Pair<Int, Int>,
    ) : DailyRefreshCommand() {
        override fun createTransferPacket(): ByteArray {

            AppLogger.log("SetDailyRefreshCommand date time ${timeFresher.first} - ${timeFresher.second} - $isRefreshNow")

            // Refresh now sends two zero bytes. A schedule sends 0x80, the length 2, the hour and
            // then the minute, which is the same layout the parser reads back. For example,
            // Pair(6, 15) gives 0x80, 2, 6, 15.
            return if(isRefreshNow) { byteArrayOf(0,0).toPacket() } else { byteArrayOf(128u.toByte(),2, timeFresher.first.toByte(), timeFresher.second.toByte()).toPacket() }
        }

        /**
         * This decodes exactly like GetDailyRefreshCommand, so a Set reply is read as the stored
         * schedule.
         */
        override fun parseData(data: ByteArray): Pair<Int, Int> {
            val code1 = data.first()
            AppLogger.log("MDCDailyRefreshCommand code1 $code1")

            if(data.size > 1) {
                val code1DataLength = data[1].toUInt().toInt()
                AppLogger.log("MDCDailyRefreshCommand code1DataLength $code1DataLength")

                if(code1DataLength == 2) {
                    val hour = data[2].toUInt().toInt()
                    val minute = data[3].toUInt().toInt()

                    AppLogger.log("MDCDailyRefreshCommand hour $hour minute $minute")
                    return Pair(hour, minute)
                }
                else {
                    return Pair(0,0)
                }
            }
            else {
                return Pair(0,0)
            }
        }

        override fun toString(): String = "Set(isRefreshNow=$isRefreshNow, timeFresher=$timeFresher)"
    }
}
