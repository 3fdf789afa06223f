/*
 * Named authorization result codes, given as unsigned byte values from 0 to 255.
 */
package com.samsung.android.ePaper.data.ble

enum class AuthorizationResult(val code: Int) {
    SUCCESS(0),
    ALREADY_AUTHORIZED(1),
    DENIED(0x80),
    INVALID_SEQ(0x81),
    AUTH_FAILED(0x82),
    NO_RESPONSE(0xFF)
}
