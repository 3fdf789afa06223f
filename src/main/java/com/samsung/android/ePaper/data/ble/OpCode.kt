/*
 * Three-bit operation codes; buildHeader places the request type in header bits 1 to 3.
 */
package com.samsung.android.ePaper.data.ble

enum class OpCode(val value: Int) {
    OP_REQUEST_WITH_RESPONSE(0x00),
    OP_REQUEST_RESPONSE(0x01),
    OP_CONTROL(0x02),
    OP_CONTROL_RESPONSE(0x03),
    OP_REQUEST_WITHOUT_RESPONSE(0x04),
    OP_AUTHORIZATION(0x07)
}
