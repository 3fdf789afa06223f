/*
 * Status codes that a command reply can carry; BLEResponse defaults its status to SUCCESS.
 */
package com.samsung.android.ePaper.data.ble

enum class CommandResultCode(val code: Int) {
    SUCCESS(0x00),
    ERROR(0x21),
    PID_EXITS(0x24),
    NOT_SUPPORT(0x25),
    INVALID_DATA(0x26),
    API_ERROR(0x27),
    COMMAND_DEFINED_ERROR(0x3F)
}
