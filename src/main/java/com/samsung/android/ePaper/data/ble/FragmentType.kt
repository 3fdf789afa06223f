/*
 * Values for the one-bit fragment field, which is bit 5 of the frame header.
 */
package com.samsung.android.ePaper.data.ble

enum class FragmentType(val value: Int) {
    FRAGMENT_ZERO(0x00),
    FRAGMENT_ONE(0x01),
}
