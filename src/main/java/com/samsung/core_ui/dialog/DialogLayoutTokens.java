/*
 * Builds the dialog padding sets, corner shape and divider thickness once at class load, and hands
 * out the same objects through the INSTANCE getters.
 */
package com.samsung.core_ui.dialog;

import S.g_2;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;

import velocity.h_2;

public final class DialogLayoutTokens {
    public static final DialogLayoutTokens INSTANCE = new DialogLayoutTokens();

    // 패딩
    private static final PaddingValues contentPadding = PaddingKt.d(
            h_2.g((float) 24), h_2.g((float) 24),
            h_2.g((float) 24), h_2.g((float) 20)
    );

    /**
     * Built with PaddingKt.e rather than PaddingKt.d. The second value is a plain 0f that is not
     * passed through h_2.g, and the trailing 2 and null are passed as written.
     */
    private static final PaddingValues titlePadding = PaddingKt.e(
            h_2.g((float) 12), 0f,
            h_2.g((float) 12), h_2.g((float) 16), 2, null
    );

    /**
     * Same call shape as titlePadding, with 10 in place of 12 for the first and third values.
     */
    private static final PaddingValues buttonPadding = PaddingKt.e(
            h_2.g((float) 10), 0f,
            h_2.g((float) 10), h_2.g((float) 16), 2, null
    );

    // 모양
    private static final g_2 dialogShape = S.h_2.c(h_2.g((float) 26));

    /**
     * The 1 goes through h_2.g like the padding values.
     */
    private static final float dividerThickness = h_2.g((float) 1);

    private DialogLayoutTokens() {}

    public final PaddingValues getContentPadding() { return contentPadding; }
    public final PaddingValues getTitlePadding() { return titlePadding; }
    public final PaddingValues getButtonPadding() { return buttonPadding; }
    public final g_2 getDialogShape() { return dialogShape; }
    public final float getDividerThickness() { return dividerThickness; }
}
