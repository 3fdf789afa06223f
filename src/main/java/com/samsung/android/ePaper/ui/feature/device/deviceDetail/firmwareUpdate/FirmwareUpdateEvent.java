/*
 * Declares the firmware update marker events, UpdateNow and CloseUpdateDialog, each a stateless
 * singleton reached through its INSTANCE field. For each class, equals holds between any two
 * objects of that class, hashCode returns a fixed constant, and toString gives the bare class
 * name. Because neither carries data, callers can compare them with either equals or reference
 * checks.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceDetail.firmwareUpdate;

import com.samsung.base.common.Marker;

public interface FirmwareUpdateEvent extends Marker {

    public final class UpdateNow implements FirmwareUpdateEvent {

        public static final UpdateNow INSTANCE = new UpdateNow();

        /**
         * Only this class can construct it, so other code uses INSTANCE.
         */
        private UpdateNow() {
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof UpdateNow)) {
                return false;
            } else {
                return true;
            }
        }

        /**
         * A fixed hash agrees with equals, since all UpdateNow objects compare equal.
         */
        public int hashCode() {
            return -960491089;
        }

        public String toString() {
            return "UpdateNow";
        }
    }

    public final class CloseUpdateDialog implements FirmwareUpdateEvent {

        public static final CloseUpdateDialog INSTANCE = new CloseUpdateDialog();

        private CloseUpdateDialog() {
        }

        /**
         * The identity check is a shortcut; otherwise the instanceof test alone decides, and null
         * fails it, yielding false.
         */
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof CloseUpdateDialog)) {
                return false;
            } else {
                return true;
            }
        }

        public int hashCode() {
            return -132195349;
        }

        public String toString() {
            return "CloseUpdateDialog";
        }
    }
}
