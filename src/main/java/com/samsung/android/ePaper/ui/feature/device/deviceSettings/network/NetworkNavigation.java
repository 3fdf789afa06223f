/*
 * Defines a Payload type whose only value is the GoToHome singleton. Its equals accepts any
 * GoToHome, hashCode returns a fixed number, and toString returns the type name.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceSettings.network;

import com.samsung.base.common.Payload;

public interface NetworkNavigation extends Payload {
    public final class GoToHome implements NetworkNavigation {
        public static final GoToHome INSTANCE = new GoToHome();

        /**
         * Private, so INSTANCE is the only GoToHome this code creates.
         */
        private GoToHome() {
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof GoToHome)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 670119481;
        }

        @Override
        public String toString() {
            return "GoToHome";
        }
    }
}
