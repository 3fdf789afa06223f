/*
 * Immutable Payload that carries a single flag, isAddDevice, and compares by value.
 */
package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.guide;

import com.samsung.base.common.Payload;

public final class GoToHomeScreen implements Payload {
    private final boolean isAddDevice;

    public GoToHomeScreen(boolean isAddDevice) {
        this.isAddDevice = isAddDevice;
    }

    public final boolean getIsAddDevice() {
        return this.isAddDevice;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Also rejects null, because instanceof is false for null.
        if (!(other instanceof GoToHomeScreen)) {
            return false;
        }
        GoToHomeScreen goToHomeScreen = (GoToHomeScreen) other;
        // Two instances are equal exactly when their flags match, so all true instances are
        // interchangeable as keys.
        return isAddDevice == goToHomeScreen.isAddDevice;
    }

    @Override
    public int hashCode() {
        // Consistent with equals: Boolean.hashCode gives 1231 for true and 1237 for false.
        return Boolean.hashCode(this.isAddDevice);
    }

    @Override
    public String toString() {
        // Example output: "GoToHomeScreen(isAddDevice=true)".
        return "GoToHomeScreen(isAddDevice=" + this.isAddDevice + ")";
    }
}
