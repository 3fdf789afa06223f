/*
 * Stores the arguments of one BottomTab call so that it can be replayed with a Composer supplied
 * on each invoke. The constructor copies ten values into final fields. invoke ignores its second
 * argument, does not pass back anything from BottomTab and always returns Unit.INSTANCE.
 */
package com.samsung.uiComponent.components;

import H6.p_2;

import androidx.compose.foundation.interaction.l_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.i_2;

import kotlin.Unit;

/**
 * invoke recomposes BottomTabRowKt.BottomTab with the stored arguments in field order (enabled is
 * the tab's selected, showPlaceholder its enabled, contentDescription its title), followed by the
 * Composer and the stored changed and default masks.
 */
public final class AsyncImageContentLambda implements p_2 {
    public final boolean enabled;
    public final H6.a_2 onClick;
    public final i_2 modifier;
    public final boolean showPlaceholder;
    /**
     * Both colors are raw longs in adjacent positions, so their order at construction must match
     * BottomTab's.
     */
    public final long containerColor;
    public final long contentColor;
    public final l_2 interactionSource;
    public final String contentDescription;
    /**
     * The field keeps the constructor value; the extra low bit is added only when invoke builds
     * the call.
     */
    public final int changedFlags;
    public final int changedFlags2;

    public AsyncImageContentLambda(
            boolean enabled,
            H6.a_2 onClick,
            i_2 modifier,
            boolean showPlaceholder,
            long containerColor,
            long contentColor,
            l_2 interactionSource,
            String contentDescription,
            int changedFlags,
            int changedFlags2
    ) {
        this.enabled = enabled;
        this.onClick = onClick;
        this.modifier = modifier;
        this.showPlaceholder = showPlaceholder;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.interactionSource = interactionSource;
        this.contentDescription = contentDescription;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // Each call ORs 1 into changedFlags, so a stored 4 is sent as 5 and a stored 5 stays 5,
        // while changedFlags2 passes through unchanged. The Composer is the ninth argument here,
        // and no Integer from invoke is forwarded.
        BottomTabRowKt.BottomTab(
                enabled,
                onClick,
                modifier,
                showPlaceholder,
                containerColor,
                contentColor,
                interactionSource,
                contentDescription,
                (Composer) object,
                changedFlags | 1,
                changedFlags2
        );
        return Unit.INSTANCE;
    }
}
