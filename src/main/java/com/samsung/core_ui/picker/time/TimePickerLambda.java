/*
 * Stores the arguments of ListSelectorKt.ListSelectorWithDefaults so that the call can be replayed
 * with a Composer supplied later. The constructor copies its fifteen arguments into final fields.
 * invoke forwards them in the same order, then the Composer and the Integer it receives, and
 * returns the callee's result unchanged.
 */
package com.samsung.core_ui.picker.time;

import H6.p_2;
import H6.s_2;

import O6.c_2;

import androidx.compose.foundation.lazy.V_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.i_2;
import androidx.compose.ui.text.a0_2;

public final class TimePickerLambda implements p_2 {
        public final i_2 modifier;
        /**
         * value is kept as a plain Object and forwarded without a cast, so whatever type the
         * caller stored reaches ListSelectorWithDefaults as is.
         */
        public final Object value;
        public final c_2 colors;
        /**
         * shape is typed ListSelectorColors and colors is typed c_2. Each reaches
         * ListSelectorWithDefaults by position, as its fourth and third argument, so the callee's
         * parameter order decides how each one is used.
         */
        public final ListSelectorColors shape;
        public final a0_2 textStyle;
        public final float height;
        public final int maxLines;
        public final boolean enabled;
        public final boolean readOnly;
        public final V_2 lazyListState;
        public final H6.l_2 onSelect;
        public final s_2 content;
        public final int changedFlags;
        public final int changedFlags2;
        public final int changedFlags3;

        /**
         * Constructor order mirrors the forwarded call, and several parameters share a type (ints
         * for maxLines and the three flags; booleans for enabled and readOnly). Swapping two of
         * them compiles silently.
         */
        public TimePickerLambda(
                i_2 modifier,
                Object value,
                c_2 colors,
                ListSelectorColors shape,
                a0_2 textStyle,
                float height,
                int maxLines,
                boolean enabled,
                boolean readOnly,
                V_2 lazyListState,
                H6.l_2 onSelect,
                s_2 content,
                int changedFlags,
                int changedFlags2,
                int changedFlags3
        ) {
                this.modifier = modifier;
                this.value = value;
                this.colors = colors;
                this.shape = shape;
                this.textStyle = textStyle;
                this.height = height;
                this.maxLines = maxLines;
                this.enabled = enabled;
                this.readOnly = readOnly;
                this.lazyListState = lazyListState;
                this.onSelect = onSelect;
                this.content = content;
                this.changedFlags = changedFlags;
                this.changedFlags2 = changedFlags2;
                this.changedFlags3 = changedFlags3;
        }

        @Override
        public final Object invoke(Object object, Object object2) {
                // The casts to Composer and Integer throw ClassCastException for any other
                // argument types. The three flags sit between content and the Composer in the
                // call.
                return ListSelectorKt.ListSelectorWithDefaults(
                        modifier,
                        value,
                        colors,
                        shape,
                        textStyle,
                        height,
                        maxLines,
                        enabled,
                        readOnly,
                        lazyListState,
                        onSelect,
                        content,
                        changedFlags,
                        changedFlags2,
                        changedFlags3,
                        (Composer) object,
                        (Integer) object2
                );
        }
}
