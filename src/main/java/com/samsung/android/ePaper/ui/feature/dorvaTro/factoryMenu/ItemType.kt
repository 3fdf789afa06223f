package com.samsung.android.ePaper.ui.feature.dorvaTro.factoryMenu

/**
 * How a factory menu item is shown and controlled (see ItemFactory): an information row, a row
 * showing the current value, a row that executes a command, or a row that changes a value by
 * free text or by choosing from listItem.
 */
enum class ItemType {
    SHOW_INFO,
    SHOW_CURRENT_VALUE,
    EXECUTE_ITEM,
    CHANGE_STRING_VALUE,
    CHANGE_SELECT_VALUE,
}
