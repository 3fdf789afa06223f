/*
 * Declares a palette of color getters, each returning a Compose Color in its packed long form,
 * plus a Companion singleton that hands out an implementation. Companion.create and
 * Companion.getTheme both end in LightColorTheme.getLightTheme(), so every caller shares one light
 * palette. getTheme wraps that lookup in a replace group and an optional trace event, the shape
 * Compose gives composable calls.
 */
package app.ui.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public interface ColorTheme {
    /**
     * Interface fields are implicitly public static final, so this names the one Companion and
     * gives Java callers a way to reach the instance method getTheme.
     */
    Companion companion = Companion.INSTANCE;

    /**
     * A packed long is how Compose's Color value class appears from Java; a concrete
     * implementation must define every getter declared here.
     */
    long colorUpperA();

    long colorUpperB();

    long colorUpperC();

    long colorUpperD();

    long colorUpperE();

    long colorUpperF();

    long colorUpperG();

    long colorUpperH();

    long colorUpperI();

    long colorUpperJ();

    long colorUpperK();

    long colorUpperL();

    long colorUpperM();

    long colorUpperN();

    long colorUpperO();

    long colorUpperP();

    long colorUpperQ();

    long colorUpperR();

    long colorUpperS();

    long colorUpperT();

    long colorUpperU();

    long colorUpperV();

    long colorUpperW();

    long colorUpperX();

    long colorUpperY();

    long colorUpperZ();

    long colorA();

    long colorA0();

    long colorB();

    long colorB0();

    long colorC();

    long colorC0();

    long colorD();

    long colorD0();

    long colorE();

    long colorE0();

    long colorF();

    long colorF0();

    long colorG();

    long colorG0();

    long colorH();

    long colorH0();

    long colorI();

    long colorI0();

    long colorJ();

    long colorJ0();

    long colorK();

    long colorK0();

    long colorL();

    long colorL0();

    long colorM();

    long colorM0();

    long colorN();

    long colorN0();

    long colorO();

    long colorO0();

    long colorP();

    long colorP0();

    long colorQ();

    long colorQ0();

    long colorR();

    long colorR0();

    long colorS();

    long colorS0();

    long colorT();

    long colorT0();

    long colorU();

    long colorU0();

    long colorV();

    long colorV0();

    long colorW();

    long colorX();

    long colorY();

    long colorZ();

    public final class Companion {
        static final Companion INSTANCE = new Companion();

        private Companion() {
        }

        // The palette for the app's theme: the app draws light only, so both flags leave it the light theme
        public static ColorTheme create(boolean darkTheme, boolean dynamicColor) {
            return LightColorTheme.getLightTheme();
        }

        // Picks ThemeColors when the flag is set, else the light theme; the flag defaults to false
        public final ColorTheme getTheme(boolean useThemeColors, boolean unusedFlag, Composer composer, int changed, int defaultMask) {
            // The group opened with this key must be closed by endReplaceGroup before returning,
            // or the composer's group nesting goes out of balance.
            composer.startReplaceGroup(1217608740);
            // Bit 0 of defaultMask replaces the first argument with its default; a mask of 1
            // yields false even if true was passed.
            if ((defaultMask & 1) != 0) {
                useThemeColors = false;
            }
            // Trace start and end are each gated on isTraceInProgress, so tracing costs nothing
            // when it is off.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1217608740, changed, -1,
                        "com.samsung.core_ui.theme.color.OneUIColorTheme.Companion.getTheme (OneUIColorTheme.kt:280)");
            }
            // ThemeColors implements another set of getters than this interface declares and stays out of
            // the build, so the light theme is returned either way.
            ColorTheme lightColors = LightColorTheme.getLightTheme();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            composer.endReplaceGroup();
            return lightColors;
        }
    }
}
