/*
 * Holds two fixed UUIDs, parsed once when the class loads, and returns those same instances from
 * its static getters on every call.
 */
package com.samsung.android.ePaper.data.ble;

import java.util.UUID;

public abstract class BleUuids {

    private static final UUID serviceUuid = UUID.fromString("53564344-6576-6963-6553-657474696E67");
    private static final UUID commandUuid = UUID.fromString("434D4444-6576-6963-6553-657474696E67");

    public static final UUID getServiceUuid() {
        return serviceUuid;
    }
    public static final UUID getCommandUuid() {
        return commandUuid;
    }
}
