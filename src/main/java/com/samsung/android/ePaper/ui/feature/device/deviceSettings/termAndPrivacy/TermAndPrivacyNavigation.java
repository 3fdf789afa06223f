/*
 * Defines a Payload type whose only value is the package-private NavigateBack singleton. Its
 * equals accepts any NavigateBack, hashCode returns a fixed number, and toString returns the type
 * name.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceSettings.termAndPrivacy;

import com.samsung.base.common.Payload;

public interface TermAndPrivacyNavigation extends Payload {
    final class NavigateBack implements TermAndPrivacyNavigation {
        public static final NavigateBack INSTANCE = new NavigateBack();

        /**
         * Private, so no code here creates a second NavigateBack beyond INSTANCE.
         */
        private NavigateBack() {
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof NavigateBack)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -713705445;
        }

        @Override
        public String toString() {
            return "NavigateBack";
        }
    }
}
