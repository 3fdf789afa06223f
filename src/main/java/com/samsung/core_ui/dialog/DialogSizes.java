/*
 * Holds size tokens for dialogs, each computed once at class load and returned unchanged by the
 * INSTANCE getters.
 */
package com.samsung.core_ui.dialog;

import S.g_2;

import velocity.h_2;

/**
 * Dialog-specific size tokens
 * 다이얼로그 전용 사이즈 토큰
 */
public final class DialogSizes {
    public static final DialogSizes INSTANCE = new DialogSizes();

    /**
     * Built by the same call with 26 as DialogLayoutTokens' dialogShape, but it is a separate
     * field, so editing one leaves the other as it is.
     */
    private static final g_2 dialogShape = S.h_2.c(h_2.g((float) 26));

    private static final float largeSize = h_2.g((float) 42);

    private static final float mediumSize = h_2.g((float) 36);

    private static final float smallSpacing = h_2.g((float) 4);


    /**
     * Equals smallSpacing (4) but is its own field, so each can change alone.
     */
    private static final float tinySpacing = h_2.g((float) 4);

    private DialogSizes() {}

    public final g_2 getDialogShape() {
        return dialogShape;
    }

    public final float getLargeSize() {
        return largeSize;
    }

    public final float getMediumSize() {
        return mediumSize;
    }

    public final float getSmallSpacing() {
        return smallSpacing;
    }

    public final float getTinySpacing() {
        return tinySpacing;
    }
}
