/*
 * Fetches the whole factory-menu catalogue from a device with one fixed request. It parses the
 * colon-separated reply into FactoryMenuData entries, three fields per entry, skipping the first
 * group.
 */
package com.samsung.android.ePaper.data.mdc

import command.MdcCommandType
import com.samsung.android.ePaper.ui.feature.dorvaTro.factoryMenu.FactoryMenuData
import com.samsung.android.ePaper.ui.feature.dorvaTro.factoryMenu.ItemType
import com.samsung.android.ePaper.util.extension.bytesToHex
import logging.AppLogger

sealed class ListMenuItemsBase : BaseCommand<List<FactoryMenuData>?>(
    cmd = MdcCommandType.MDC_COMMAND_FACTORY_MENU.cmd,
    subCmd = MdcCommandType.MDC_COMMAND_FACTORY_MENU.subCmd,
    hasData = true,
    hasResponseData = true
) {

    data object Get : ListMenuItemsBase() {

        override fun createTransferPacket(): ByteArray {
            // This request text is fixed and does not depend on any menu id.
            val data = "0:1:2:0"
            val dataByteArray = data.toByteArray(Charsets.UTF_8)
            AppLogger.log("MDCListItemFactoryCommand: ${bytesToHex(dataByteArray)}")
            return createPacket(dataByteArray)
        }

        override fun parseData(data: ByteArray): List<FactoryMenuData>? {
            val dataString = String(data, Charsets.UTF_8)

            AppLogger.log("parseResponseData dataString: $dataString")

            // Empty pieces are removed, so "::" in the reply does not shift the groups of three.
            val itemList = dataString.split(":").filter { it.isNotEmpty() }
            val factoryMenuList = mutableListOf<FactoryMenuData>()

            // The loop moves three fields at a time, and the group at index 0 is skipped as a
            // header. For fields [h,h,h,4,Reset,2] it adds one entry: menuId 4, name "Reset", type
            // EXECUTE_ITEM. A field count that is not a multiple of three throws at index + 1 or
            // index + 2, and a non-numeric id or type throws NumberFormatException.
            for (index in itemList.indices step 3) {
                if (index > 0) {
                    AppLogger.log("parseResponseData index: $index id: ${itemList[index]} menuName: ${itemList[index + 1]} ctrlType: ${itemList[index + 2]}")
                    factoryMenuList.add(
                        FactoryMenuData(
                            menuId = itemList[index].toInt(),
                            menuName = itemList[index + 1],
                            ctrlType = itemList[index + 2].toInt().toControlType()
                        )
                    )
                }
            }
            return factoryMenuList
        }

        /**
         * Maps wire codes 1 to 5 onto ItemType. Any other code falls back to SHOW_INFO.
         */
        fun Int.toControlType() = when (this) {
            1 -> ItemType.SHOW_INFO
            2 -> ItemType.EXECUTE_ITEM
            3 -> ItemType.CHANGE_SELECT_VALUE
            4 -> ItemType.CHANGE_STRING_VALUE
            5 -> ItemType.SHOW_CURRENT_VALUE
            else -> ItemType.SHOW_INFO
        }
    }

    /** The same commands under the names the screens use. */
    companion object {
        /**
         * A getter that returns the Get object.
         */
        val ListMenuItems get() = Get
    }
}
