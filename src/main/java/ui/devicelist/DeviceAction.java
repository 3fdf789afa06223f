/*
 * Defines six device-list actions, each a stateless singleton nested class with a public INSTANCE.
 * Every variant is equal only to instances of its own class, returns a fixed hash code and prints
 * its own name. Because of this, actions can be compared with equals, used as map or set keys, and
 * told apart by type checks.
 */
package ui.devicelist;

public interface DeviceAction {

    final class Refresh implements DeviceAction {
        public static final Refresh INSTANCE = new Refresh();

        /**
         * The constructor is private, so INSTANCE is the only Refresh this code creates. Because
         * equals is type-based, both == and equals identify it.
         */
        private Refresh() {
        }

        public boolean equals(Object other) {
            if (this == other) return true;
            // instanceof is false for null, so equals(null) returns false.
            if (!(other instanceof Refresh)) return false;
            return true;
        }

        public int hashCode() {
            // A constant hash fits equals here, because every Refresh equals every other Refresh.
            return 1062979230;
        }

        public String toString() {
            return "Refresh";
        }
    }

    final class Sleep implements DeviceAction {
        public static final Sleep INSTANCE = new Sleep();

        /**
         * Private constructor, so callers use Sleep.INSTANCE.
         */
        private Sleep() {
        }

        public boolean equals(Object other) {
            if (this == other) return true;
            // Any Sleep matches, so equality does not depend on object identity.
            if (!(other instanceof Sleep)) return false;
            return true;
        }

        public int hashCode() {
            return -1772062886;
        }

        public String toString() {
            return "Sleep";
        }
    }

    final class WakeUp implements DeviceAction {
        public static final WakeUp INSTANCE = new WakeUp();

        /**
         * Private constructor, so the shared instance is the only way to get a WakeUp.
         */
        private WakeUp() {
        }

        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof WakeUp)) return false;
            return true;
        }

        public int hashCode() {
            // Fixed value, consistent with every WakeUp being equal.
            return 1005161276;
        }

        public String toString() {
            return "WakeUp";
        }
    }

    final class ApplyPreset implements DeviceAction {
        public static final ApplyPreset INSTANCE = new ApplyPreset();

        /**
         * Callers reach this action only through ApplyPreset.INSTANCE.
         */
        private ApplyPreset() {
        }

        public boolean equals(Object other) {
            if (this == other) return true;
            // A non-ApplyPreset argument, null included, returns false.
            if (!(other instanceof ApplyPreset)) return false;
            return true;
        }

        public int hashCode() {
            return -417848784;
        }

        public String toString() {
            return "ApplyPreset";
        }
    }

    final class DeleteDevice implements DeviceAction {
        public static final DeleteDevice INSTANCE = new DeleteDevice();

        /**
         * Private constructor, so DeleteDevice.INSTANCE is the shared value.
         */
        private DeleteDevice() {
        }

        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof DeleteDevice)) return false;
            return true;
        }

        public int hashCode() {
            return -819457538;
        }

        public String toString() {
            // The returned name matches the class name, which keeps log output readable.
            return "DeleteDevice";
        }
    }

    final class AddContent implements DeviceAction {
        public static final AddContent INSTANCE = new AddContent();

        /**
         * Private constructor, so AddContent.INSTANCE is the only instance this code creates.
         */
        private AddContent() {
        }

        public boolean equals(Object other) {
            if (this == other) return true;
            // Equal to any AddContent, never to another variant.
            if (!(other instanceof AddContent)) return false;
            return true;
        }

        public int hashCode() {
            return -692904459;
        }

        public String toString() {
            return "AddContent";
        }
    }
}
