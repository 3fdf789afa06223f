/*
 * Stores the arguments of SnackbarKt.oneUiSnackbarComposable so that the call can be repeated with
 * a Composer supplied later. The constructor copies eleven values into final fields. invoke passes
 * them back in field order, then the Composer and the Integer it receives, and returns the
 * callee's result unchanged.
 */
package com.samsung.core_ui.widgets.snackbar;

import H6.p_2;

import androidx.compose.material3.t3_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.J0_2;
import androidx.compose.ui.i_2;

public final class SnackbarLambda implements p_2 {
        public final t3_2 colors;
        public final i_2 modifier;
        public final boolean showDismiss;
        /**
         * containerColor is a J0_2 object, while the five other color-named fields are raw longs.
         * Those five longs travel in consecutive positions, so a swap at construction compiles but
         * shows the wrong color.
         */
        public final J0_2 containerColor;
        public final long contentColor;
        public final long actionContentColor;
        public final long dismissActionContentColor;
        public final long shadowColor;
        public final long dividerColor;
        public final int changedFlags;
        public final int changedFlags2;

        /**
         * Parameter order must equal the order invoke forwards; showDismiss is the only boolean
         * and lies between modifier and containerColor.
         */
        public SnackbarLambda(
                t3_2 colors,
                i_2 modifier,
                boolean showDismiss,
                J0_2 containerColor,
                long contentColor,
                long actionContentColor,
                long dismissActionContentColor,
                long shadowColor,
                long dividerColor,
                int changedFlags,
                int changedFlags2
        ) {
                this.colors = colors;
                this.modifier = modifier;
                this.showDismiss = showDismiss;
                this.containerColor = containerColor;
                this.contentColor = contentColor;
                this.actionContentColor = actionContentColor;
                this.dismissActionContentColor = dismissActionContentColor;
                this.shadowColor = shadowColor;
                this.dividerColor = dividerColor;
                this.changedFlags = changedFlags;
                this.changedFlags2 = changedFlags2;
        }

        @Override
        public final Object invoke(Object object, Object object2) {
                // Any argument types other than Composer and Integer throw ClassCastException at
                // the casts. Both flag ints follow dividerColor and are passed unchanged.
                return SnackbarKt.oneUiSnackbarComposable(
                        colors,
                        modifier,
                        showDismiss,
                        containerColor,
                        contentColor,
                        actionContentColor,
                        dismissActionContentColor,
                        shadowColor,
                        dividerColor,
                        changedFlags,
                        changedFlags2,
                        (Composer) object,
                        (Integer) object2
                );
        }
}
