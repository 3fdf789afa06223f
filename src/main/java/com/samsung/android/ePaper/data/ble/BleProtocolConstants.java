/*
 * Declares an empty abstract class holding no constants or methods.
 */
package com.samsung.android.ePaper.data.ble;

public abstract class BleProtocolConstants {
}
