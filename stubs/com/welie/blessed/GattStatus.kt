// Stand-in for BLESSED (com.welie.blessed, not served): a small working replacement with only the
// members the app calls, on Android's Bluetooth API.
package com.welie.blessed

/** The status of a GATT operation as Android reports it. */
enum class GattStatus(val value: Int) {
    SUCCESS(0x00),
    READ_NOT_PERMITTED(0x02),
    WRITE_NOT_PERMITTED(0x03),
    INSUFFICIENT_AUTHENTICATION(0x05),
    REQUEST_NOT_SUPPORTED(0x06),
    INSUFFICIENT_ENCRYPTION(0x0F),
    ERROR(0x85),
    FAILURE(0x101),
    UNKNOWN_STATUS_CODE(0xFFFF);

    companion object {
        fun fromValue(value: Int): GattStatus = entries.firstOrNull { it.value == value } ?: UNKNOWN_STATUS_CODE
    }
}
