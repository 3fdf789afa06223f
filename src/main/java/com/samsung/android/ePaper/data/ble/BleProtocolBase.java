/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.samsung.android.ePaper.data.ble;

public abstract class BleProtocolBase {
}
