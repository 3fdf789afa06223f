package com.samsung.android.ePaper.data.mdc

import com.samsung.android.ePaper.ui.feature.dorvaTro.factoryMenu.ItemScope
import com.samsung.android.ePaper.ui.feature.dorvaTro.factoryMenu.RequestType
import com.samsung.android.ePaper.util.extension.bytesToHex
import logging.AppLogger

/**
 * This sends the same request as GetMenuValueBase.Get but parses the reply by a fixed offset.
 */
data class Get(val menuId: Int) : FactoryMenuCommand() {

    override fun createTransferPacket(): ByteArray {
        val data = menuId.toString() + ":" + RequestType.GET.value + ":" + ItemScope.CUR_ITEM.value + ":0"
        AppLogger.log("parseResponseData data: $data")
        AppLogger.log("parseResponseData dataByteArray: ${bytesToHex(data.toByteArray(Charsets.UTF_8))}")
        return createPacket(data.toByteArray(Charsets.UTF_8))
    }

    override fun parseData(data: ByteArray): String? {
        val dataString = String(data, Charsets.UTF_8)
        AppLogger.log("parseResponseData dataString: $dataString")
        // The header (the menu id digits plus five characters) is dropped. A reply no longer than
        // the header gives an empty string.
        return dataString.slice((menuId.toString().length + 5)..<dataString.length)
    }
}
