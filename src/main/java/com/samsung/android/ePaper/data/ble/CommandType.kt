/*
 * Command id values, each given to a command as its commandId. BleChunkSender writes the command
 * id as the first byte of the body.
 */
package com.samsung.android.ePaper.data.ble

enum class CommandType(val commandId: Int) {
    DEVICE_STATUS_COMMAND(0x10),
    NETWORK_TYPE_COMMAND(0x11),
    NETWORK_ACCESS_COMMAND(0x12),
    NETWORK_ACCESS_V6_COMMAND(0x13),
    WIFI_COMMAND(0x14),
    SCAN_ACCESS_POINT_COMMAND(0x15),
    CLEAR_SAVED_ACCESS_POINT_COMMAND(0x16),
    START_AUTHORIZE_COMMAND(0x01),
    CONFIRM_AUTHORIZE_COMMAND(0x02),
    QUERY_AUTHORIZE_COMMAND(0x03),
    ANSWER_AUTHORIZE_COMMAND(0x04),
}
