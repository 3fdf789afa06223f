/*
 * Pairs each item scope with a fixed integer code in value.
 */
package com.samsung.android.ePaper.ui.feature.dorvaTro.factoryMenu

enum class ItemScope(val value : Int) {
    CUR_ITEM(0x01),
    TOTAL(0x02)
}
