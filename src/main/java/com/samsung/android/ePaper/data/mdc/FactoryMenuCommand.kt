/*
 * Runs a factory-menu item on a device. Set sends a colon-separated text request and returns one
 * field of the colon-separated reply.
 */
package com.samsung.android.ePaper.data.mdc

import command.MdcCommandType
import com.samsung.android.ePaper.ui.feature.dorvaTro.factoryMenu.CommandMode
import com.samsung.android.ePaper.ui.feature.dorvaTro.factoryMenu.RequestType
import com.samsung.android.ePaper.util.extension.bytesToHex
import logging.AppLogger

sealed class FactoryMenuCommand : BaseCommand<String?>(
    cmd = MdcCommandType.MDC_COMMAND_FACTORY_MENU.cmd,
    subCmd = MdcCommandType.MDC_COMMAND_FACTORY_MENU.subCmd,
    hasData = true,
    hasResponseData = true
) {

    data class Set(val menuId: Int) : FactoryMenuCommand() {

        override fun createTransferPacket(): ByteArray {
            // The request text is "menuId:SET:EXECUTE:0" using the enum values. For menuId 12 it
            // starts with "12:".
            val data = menuId.toString() + ":" + RequestType.SET.value + ":" + CommandMode.EXECUTE.value + ":0"
            AppLogger.log("parseResponseData data: $data")
            AppLogger.log("parseResponseData dataByteArray: ${bytesToHex(data.toByteArray(Charsets.UTF_8))}")
            return createPacket(data.toByteArray(Charsets.UTF_8))
        }

        override fun parseData(data: ByteArray): String? {
            val dataString = String(data, Charsets.UTF_8)
            AppLogger.log("parseResponseData dataString: $dataString")
            // Empty pieces are dropped before indexing, so index 3 is the fourth non-empty field.
            // A reply with fewer than four fields throws IndexOutOfBoundsException.
            val itemList = dataString.split(":").filter { it.isNotEmpty() }
            val result = itemList[3]
            AppLogger.log("parseResponseData result: $result")
            return result
        }
    }

    /** The same commands under the names the screens use. */
    companion object {
        /**
         * Returns the same Set as the constructor does.
         */
        fun SetFactoryMenu(menuId: Int) = Set(menuId)
    }
}
