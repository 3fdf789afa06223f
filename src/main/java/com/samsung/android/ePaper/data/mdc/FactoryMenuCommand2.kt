package com.samsung.android.ePaper.data.mdc

import command.MdcCommandType
import com.samsung.android.ePaper.ui.feature.dorvaTro.factoryMenu.CommandMode
import com.samsung.android.ePaper.ui.feature.dorvaTro.factoryMenu.RequestType
import com.samsung.android.ePaper.util.extension.bytesToHex
import logging.AppLogger

/**
 * Factory Menu Command 2
 * 
 * Handles the transfer packet creation and packet read/write for the factory menu.
 */
sealed class FactoryMenuCommand2 : BaseCommand<String>(
    command = MdcCommandType.MDC_COMMAND_FACTORY_MENU.commandId,
    sunCommand = MdcCommandType.MDC_COMMAND_FACTORY_MENU.subCommand,
    isSubCommandEnable = true,
    waitingResponse = true,
) {
    data class Set(val menuId: Int, val data: String) : FactoryMenuCommand2() {
        override fun createTransferPacket(): ByteArray {
            // The payload is colon-separated as menuId, request type, command mode, then data. For
            // example, menuId 3 with data "on" gives "3:<request>:<mode>:on". Colons inside data
            // are sent unescaped.
            val data = "$menuId:${RequestType.SET.value}:${CommandMode.SET.value}:$data"
            AppLogger.d("parseResponseData data: $data")
            val dataByteArray = data.toByteArray(Charsets.UTF_8)
            AppLogger.d("parseResponseData dataByteArray: ${dataByteArray.bytesToHex()}")
            // Kotlin's toByteArray() defaults to UTF-8, so these bytes match the ones logged
            // above.
            return buildPacket(data.toByteArray())
        }

        override fun parseData(data: ByteArray): String {
            val dataString = String(data, Charsets.UTF_8)
            AppLogger.d("parseResponseData dataString: $dataString")
            val itemList = dataString.split(":", limit = 4)
            AppLogger.d("parseResponseData itemList: $itemList")
            // The value field after menu id, request type and mode is returned. A response with
            // no colon comes back whole, and empty data gives "".
            return itemList.last()
        }
    }

}
