/*
 * Reads the current value of one factory-menu item (the CUR_ITEM scope). The reply is split on
 * ':'. For most menus the value is the last field, and for menu 7 the fields after the header are
 * joined again.
 */
package com.samsung.android.ePaper.data.mdc

import command.MdcCommandType
import com.samsung.android.ePaper.ui.feature.dorvaTro.factoryMenu.ItemScope
import com.samsung.android.ePaper.ui.feature.dorvaTro.factoryMenu.RequestType
import com.samsung.android.ePaper.util.extension.bytesToHex
import logging.AppLogger

sealed class GetMenuValueBase : BaseCommand<String?>(
    cmd = MdcCommandType.MDC_COMMAND_FACTORY_MENU.cmd,
    subCmd = MdcCommandType.MDC_COMMAND_FACTORY_MENU.subCmd,
    hasData = true,
    hasResponseData = true
) {

    data class Get(val menuId: Int) : GetMenuValueBase() {
        override fun createTransferPacket(): ByteArray {
            // The request text is "menuId:GET:CUR_ITEM:0".
            val data = menuId.toString() + ":" + RequestType.GET.value + ":" + ItemScope.CUR_ITEM.value + ":0"
            AppLogger.log("parseResponseData data: $data")
            AppLogger.log("parseResponseData dataByteArray: ${bytesToHex(data.toByteArray(Charsets.UTF_8))}")
            return createPacket(data.toByteArray(Charsets.UTF_8))
        }

        override fun parseData(data: ByteArray): String? {
            val dataString = String(data, Charsets.UTF_8)
            AppLogger.log("parseResponseData dataString: $dataString")
            // The first field is parsed as an Int below, so a reply that does not start with
            // digits throws NumberFormatException.
            val itemList = dataString.split(":")
            AppLogger.log("parseResponseData itemList: $itemList")
            AppLogger.log("parseResponseData data.first(): ${data.first().toInt()}")
            // Menu 7 holds the Bluetooth MAC address, whose value itself contains ':'
            if (itemList.first().toInt() == 7) {
                // Joining again keeps colons that belong to the value. For "7:1:0:AA:BB:CC" the
                // result is "AA:BB:CC".
                val macAddressBluetooth = itemList.subList(3, itemList.size).joinToString(":")
                AppLogger.log("parseResponseData macAddressBluetooth: $macAddressBluetooth")
                return macAddressBluetooth
            }
            // Any other menu returns only the last field. For "3:1:0:42" the result is "42".
            return itemList.last()
        }
    }

    /** The same commands under the names the screens use. */
    companion object {
        /**
         * Returns the same Get as the constructor does.
         */
        fun GetMenuValue(menuId: Int) = Get(menuId)
    }
}
