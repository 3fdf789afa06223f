/*
 * Asks a device for all the choices of one factory-menu item (the TOTAL scope). It returns every
 * reply field after the first three.
 */
package com.samsung.android.ePaper.data.mdc

import command.MdcCommandType
import com.samsung.android.ePaper.ui.feature.dorvaTro.factoryMenu.ItemScope
import com.samsung.android.ePaper.ui.feature.dorvaTro.factoryMenu.RequestType
import com.samsung.android.ePaper.util.extension.bytesToHex
import logging.AppLogger

sealed class GetMenuListBase : BaseCommand<List<String>>(
    cmd = MdcCommandType.MDC_COMMAND_FACTORY_MENU.cmd,
    subCmd = MdcCommandType.MDC_COMMAND_FACTORY_MENU.subCmd,
    hasData = true,
    hasResponseData = true
) {
    data class Get(val menuId: Int) : GetMenuListBase() {

        override fun createTransferPacket(): ByteArray {
            // The request has the same shape as the other menu requests, "menuId:GET:TOTAL:0", and
            // differs only in scope.
            val data = menuId.toString() + ":" + RequestType.GET.value + ":" + ItemScope.TOTAL.value + ":0"
            AppLogger.log("parseResponseData data: $data")
            AppLogger.log("parseResponseData dataByteArray: ${bytesToHex(data.toByteArray(Charsets.UTF_8))}")
            return createPacket(data.toByteArray(Charsets.UTF_8))
        }

        override fun parseData(data: ByteArray): List<String> {
            // Unlike the other parsers, this one keeps empty pieces, so a trailing ':' adds an
            // empty entry. A reply with fewer than three fields makes subList throw. For
            // "5:1:2:A:B" the result is [A, B].
            val list = String(data, Charsets.UTF_8).split(":")
            val listItem = list.subList(3, list.size)
            AppLogger.log("parseResponseData listItem: $listItem")
            return listItem
        }
    }

    /** The same commands under the names the screens use. */
    companion object {
        /**
         * Returns the same Get as the constructor does.
         */
        fun GetMenuList(menuId: Int) = Get(menuId)
    }
}
