/*
 * Stores eleven arguments of ListSelectorKt.buildLazyColumn and supplies the twelfth later. invoke
 * takes one object, casts it to Q_2 and appends it after the stored values. Nothing is reassigned
 * after construction, so each invocation passes the same counts, indices, colors, text style,
 * state and item content, and returns buildLazyColumn's result.
 */
package com.samsung.core_ui.picker.time;

import H6.s_2;

import O6.c_2;

import androidx.compose.foundation.lazy.Q_2;
import androidx.compose.runtime.J0_2;
import androidx.compose.ui.text.a0_2;

public final class TimePickerListLambda implements H6.l_2 {
        public final boolean enabled;
        public final int itemCount;
        public final float itemSpacing;
        /**
         * selectedIndex and initialIndex are both ints and are passed in the fourth and eighth
         * positions. Mixing them up at construction would compile without error.
         */
        public final int selectedIndex;
        public final c_2 colors;
        public final boolean showLabels;
        public final a0_2 textStyle;
        public final int initialIndex;
        public final J0_2 state;
        public final s_2 itemContent;
        /**
         * There is only one flag int here, sent just before the Q_2 argument, whereas the
         * Composer-taking lambda in this package carries three.
         */
        public final int changedFlags;

        public TimePickerListLambda(
                boolean enabled,
                int itemCount,
                float itemSpacing,
                int selectedIndex,
                c_2 colors,
                boolean showLabels,
                a0_2 textStyle,
                int initialIndex,
                J0_2 state,
                s_2 itemContent,
                int changedFlags
        ) {
                this.enabled = enabled;
                this.itemCount = itemCount;
                this.itemSpacing = itemSpacing;
                this.selectedIndex = selectedIndex;
                this.colors = colors;
                this.showLabels = showLabels;
                this.textStyle = textStyle;
                this.initialIndex = initialIndex;
                this.state = state;
                this.itemContent = itemContent;
                this.changedFlags = changedFlags;
        }

        @Override
        public final Object invoke(Object object) {
                // An argument that is not a Q_2 fails with ClassCastException at the cast, before
                // buildLazyColumn is called.
                return ListSelectorKt.buildLazyColumn(
                        enabled,
                        itemCount,
                        itemSpacing,
                        selectedIndex,
                        colors,
                        showLabels,
                        textStyle,
                        initialIndex,
                        state,
                        itemContent,
                        changedFlags,
                        (Q_2) object
                );
        }
}
