/*
 * Defines the change-PIN payload events; OnNavigateUp is a stateless singleton whose equality,
 * hash and text depend only on its type.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceDetail.changePin;

import com.samsung.base.common.Payload;

public interface ChangePinEvent extends Payload {

    public final class OnNavigateUp implements ChangePinEvent {

        public static final OnNavigateUp INSTANCE = new OnNavigateUp();

        /**
         * The private constructor means code outside the class must use INSTANCE.
         */
        private OnNavigateUp() {
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof OnNavigateUp)) {
                return false;
            } else {
                return true;
            }
        }

        /**
         * A constant hash stays consistent with equals, which treats every OnNavigateUp as equal.
         */
        public int hashCode() {
            return 880108626;
        }

        public String toString() {
            return "OnNavigateUp";
        }
    }
}
