/*
 * Two spacing values, 12 and 17, shared through INSTANCE.
 */
package com.samsung.core_ui.dialog;



public final class DialogDimens {
    public static final DialogDimens INSTANCE = new DialogDimens();

    /**
     * Unlike the other token classes here, these are raw floats that are not passed through h_2.g.
     */
    private static final float spacingSmall = (float) 12;
    private static final float spacingLarge = (float) 17;

    private DialogDimens() {
    }

    public final float getSpacingSmall() {
        return spacingSmall;
    }
    public final float getSpacingLarge() {
        return spacingLarge;
    }
}
