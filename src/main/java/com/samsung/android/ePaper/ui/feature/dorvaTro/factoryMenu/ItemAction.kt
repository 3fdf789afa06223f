package com.samsung.android.ePaper.ui.feature.dorvaTro.factoryMenu

/**
 * Actions that can be performed on factory menu items
 */
enum class ItemAction {
    /**
     * Adding an entry means handling it wherever these actions are matched.
     */
    SHOW_INFO,
    CHANGE_SELECT_VALUE,
    CHANGE_STRING_VALUE,
    SHOW_CURRENT_VALUE,
    EXECUTE_ITEM
}
