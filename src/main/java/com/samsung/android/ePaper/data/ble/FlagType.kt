/*
 * Last-data flag values: chunked sends use 0 on the final chunk and 1 before it.
 */
package com.samsung.android.ePaper.data.ble

enum class FlagType(val value: Int) {
    FLAG_LAST_DATA(0x00),
    FLAG_MORE_DATA(0x01),
}
