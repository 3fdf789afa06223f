/*
 * Maps each command mode to a fixed integer code exposed through value.
 */
package com.samsung.android.ePaper.ui.feature.dorvaTro.factoryMenu

enum class CommandMode(val value : Int) {
    SET(0x01),
    EXECUTE(0x02)
}
