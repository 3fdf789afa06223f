/*
 * Lists the three command kinds that a SendCommand intent carries in typeCommandFactory.
 */
package com.samsung.android.ePaper.ui.feature.dorvaTro.factoryMenu

enum class CommandType {
    GET_ITEM,
    GET_LIST,
    SET
}
