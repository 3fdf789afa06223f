/*
 * Holds the default divider thickness (1 dp) and padding, computed once in the static block.
 * DividersKt reads both through the INSTANCE getters when a caller omits them. INSTANCE is built
 * before the static block runs, which does no harm because the constructor reads no fields.
 */
package app.ui2;

import androidx.compose.foundation.layout.W0_2;
import androidx.compose.foundation.layout.Y0_2;

import velocity.Dimensions;

public final class DividerDefaults {
    private static final Y0_2 padding;
    private static final float thickness;
    public static final DividerDefaults INSTANCE = new DividerDefaults();

    static {
        thickness = Dimensions.dp(1);
        padding = W0_2.c(Dimensions.dp(0), 0.0f, 2, null);
    }

    private DividerDefaults() {
    }

    public final float getThickness() {
        return thickness;
    }

    public final Y0_2 getPadding() {
        return padding;
    }
}
