package com.samsung.core_ui.input.core_text_field;

import androidx.compose.runtime.State;

/**
 * State management utilities for TextField components.
 * TextField 컴포넌트를 위한 상태 관리 유틸리티입니다.
 */
public abstract class TextFieldStateUtils {

    /**
     * Reads boolean state value.
     * Boolean 상태 값을 읽습니다.
     */
    private static final boolean readBooleanState(State<?> state) {
        // A non-Boolean value throws ClassCastException, and a null value throws
        // NullPointerException when it is unboxed.
        return (Boolean) state.getValue();
    }

    /**
     * Returns the boolean value of the given state.
     * 주어진 상태의 Boolean 값을 반환합니다.
     */
    public static final boolean isStateTrue(State<?> state) {
        return readBooleanState(state);
    }

    /**
     * Delegates to notifyStateChanged, which always throws.
     * 항상 예외를 던지는 notifyStateChanged에 위임합니다.
     */
    public static final void onStateChanged(TextFieldStateHolder stateHolder) {
        notifyStateChanged(stateHolder);
    }

    /**
     * Always throws a NullPointerException.
     * 항상 NullPointerException을 던집니다.
     */
    private static final void notifyStateChanged(TextFieldStateHolder stateHolder) {

        throw null;
    }
}
