/*
 * Holds a single width for the time picker, computed once in the static initializer by passing the
 * literal 56 to x0.h_2.g, and returned unchanged by getSelectedItemsWidth.
 */
package com.samsung.core_ui.picker.time;

public final class TimePickerDimens {
        public static final TimePickerDimens INSTANCE;
        private static final float selectedItemsWidth;

        private TimePickerDimens() {
        }

        static {
                INSTANCE = new TimePickerDimens();
                selectedItemsWidth = x0.h_2.g(56);
        }

        public final float getSelectedItemsWidth() {
                return selectedItemsWidth;
        }
}
