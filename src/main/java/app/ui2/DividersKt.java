/*
 * Draws horizontal and vertical dividers as composable functions, each taking an optional
 * modifier, padding, thickness and colors. Omitted arguments are flagged in the $default mask and
 * filled from DividerDefaults or from dividerColors, which falls back to the theme's divider
 * color. Each function records per-argument bits in $dirty, may skip its body, then applies the
 * padding to the modifier and hands thickness and color to P0_2. Finally it registers a restart
 * lambda that re-enters the same function with the captured arguments.
 */
package app.ui2;

import androidx.compose.foundation.layout.W0_2;
import androidx.compose.foundation.layout.Y0_2;
import androidx.compose.material3.P0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.i1_2;
import androidx.compose.runtime.x1_2;
import androidx.compose.ui.i_2;

import app.ui.AppTheme;

import kotlin.Unit;

/* compiled from: Divider.kt */
public abstract class DividersKt {
    /**
     * Each argument owns a three-bit slot above bit 0: modifier mask 6, padding 48, thickness 384,
     * colors 3072. The code writes the upper bit (4, 32, 256, 2048) when composer.T or composer.h
     * returns true, and the lower bit (2, 16, 128, 1024) otherwise.
     */
    public static final void OneUiHorizontalDivider(i_2 modifier, Y0_2 padding, float thickness, DividerColors colors, Composer composer, int $changed, int $default) {
        composer = composer.q(-1531677287);
        // Record which arguments changed since the last composition
        int $dirty;
        // A defaulted argument gets both slot bits (6, 48, 384) without consulting the composer,
        // and a slot the caller already filled is kept as given.
        if (($default & 1) != 0) {
            $dirty = $changed | 6;
        } else if (($changed & 6) == 0) {
            $dirty = (composer.T(modifier) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($default & 2) != 0) {
            $dirty |= 48;
        } else if (($changed & 48) == 0) {
            $dirty |= composer.T(padding) ? 32 : 16;
        }
        if (($default & 4) != 0) {
            $dirty |= 384;
        } else if (($changed & 384) == 0) {
            $dirty |= composer.h(thickness) ? 256 : 128;
        }
        if (($changed & 3072) == 0) {
            // Colors has no both-bits shortcut: when it is defaulted, the && short-circuits before
            // composer.T, so the slot gets 1024.
            $dirty |= ($default & 8) == 0 && composer.T(colors) ? 2048 : 1024;
        }
        // 1171 selects bit 0 plus each slot's lower bit, and equality with 1170 needs bit 0 clear
        // and all four lower bits set. For example, $dirty 1024|256|16|2 = 1298 masks to 1042, so
        // the body runs.
        if (($dirty & 1171) == 1170 && composer.t()) {
            composer.A();
        } else {
            composer.p();
            // Bit 0 of $changed arrives set when called from the restart lambda. Unless
            // composer.F() is true, the defaults block is bypassed and the previously captured
            // (already filled) arguments are reused.
            if (($changed & 1) != 0 && !composer.F()) {
                composer.A();
                if (($default & 8) != 0) {
                    // -7169 is ~7168, which clears bits 10–12, the colors slot, whenever colors
                    // was defaulted.
                    $dirty &= -7169;
                }
            } else {
                // Fill in the defaults for omitted arguments
                if (($default & 1) != 0) {
                    modifier = androidx.compose.ui.i_2.g;
                }
                if (($default & 2) != 0) {
                    padding = DividerDefaults.INSTANCE.getPadding();
                }
                if (($default & 4) != 0) {
                    thickness = DividerDefaults.INSTANCE.getThickness();
                }
                if (($default & 8) != 0) {
                    // Passing $default 1 makes dividerColors ignore the 0L and read the theme's
                    // divider color.
                    colors = dividerColors(0L, composer, 0, 1);
                    $dirty &= -7169;
                }
            }
            composer.R();
            if (ComposerKt.H()) {
                ComposerKt.Q(-1531677287, $dirty, -1, "com.example.core_ui.widgets.OneUiHorizontalDivider (Divider.kt:24)");
            }
            // ($dirty >> 3) & 112 shifts the thickness slot (bits 7–9) down to bits 4–6, matching
            // thickness as P0_2.b's second argument; for example, 256 >> 3 = 32.
            P0_2.b(W0_2.h(modifier, padding), thickness, colors.getColor(), composer, ($dirty >> 3) & 112, 0);
            if (ComposerKt.H()) {
                ComposerKt.P();
            }
        }
        // The parameters may have been reassigned with defaults above, so they are copied into
        // effectively final locals the lambda can capture, and the restart replays with the
        // filled-in values.
        i_2 modifier3 = modifier;
        Y0_2 padding3 = padding;
        float thickness3 = thickness;
        DividerColors colors3 = colors;
        // When composer.x() returns null, no restart lambda is registered.
        x1_2 endRestartGroup = composer.x();
        if (endRestartGroup != null) {
            endRestartGroup.a((composer2, force) -> {
                return recomposeHorizontalDivider(modifier3, padding3, thickness3, colors3, $changed, $default, (Composer) composer2, (Integer) force);
            });
        }
    }

    /**
     * Re-enters the horizontal divider with the same arguments and $default, passing $changed | 1
     * through i1_2.a. It returns Unit.INSTANCE because the restart lambda must yield a value.
     */
    private static final Unit recomposeHorizontalDivider(i_2 modifier, Y0_2 padding, float thickness, DividerColors colors, int $changed, int $default, Composer $composer, int $force) {
        OneUiHorizontalDivider(modifier, padding, thickness, colors, $composer, i1_2.a($changed | 1), $default);
        return Unit.INSTANCE;
    }

    /**
     * Follows the same flow as OneUiHorizontalDivider under its own group key, but draws through
     * P0_2.c instead of P0_2.b.
     */
    public static final void OneUiVerticalDivider(i_2 modifier, Y0_2 padding, float thickness, DividerColors colors, Composer composer, int $changed, int $default) {
        composer = composer.q(-1709391125);
        // Record which arguments changed since the last composition
        int $dirty;
        if (($default & 1) != 0) {
            $dirty = $changed | 6;
        } else if (($changed & 6) == 0) {
            $dirty = (composer.T(modifier) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($default & 2) != 0) {
            $dirty |= 48;
        } else if (($changed & 48) == 0) {
            $dirty |= composer.T(padding) ? 32 : 16;
        }
        if (($default & 4) != 0) {
            $dirty |= 384;
        } else if (($changed & 384) == 0) {
            $dirty |= composer.h(thickness) ? 256 : 128;
        }
        if (($changed & 3072) == 0) {
            $dirty |= ($default & 8) == 0 && composer.T(colors) ? 2048 : 1024;
        }
        if (($dirty & 1171) == 1170 && composer.t()) {
            composer.A();
        } else {
            composer.p();
            if (($changed & 1) != 0 && !composer.F()) {
                composer.A();
                if (($default & 8) != 0) {
                    $dirty &= -7169;
                }
            } else {
                // Fill in the defaults for omitted arguments
                if (($default & 1) != 0) {
                    modifier = androidx.compose.ui.i_2.g;
                }
                if (($default & 2) != 0) {
                    padding = DividerDefaults.INSTANCE.getPadding();
                }
                if (($default & 4) != 0) {
                    thickness = DividerDefaults.INSTANCE.getThickness();
                }
                if (($default & 8) != 0) {
                    colors = dividerColors(0L, composer, 0, 1);
                    $dirty &= -7169;
                }
            }
            composer.R();
            if (ComposerKt.H()) {
                ComposerKt.Q(-1709391125, $dirty, -1, "com.example.core_ui.widgets.OneUiVerticalDivider (Divider.kt:44)");
            }
            P0_2.c(W0_2.h(modifier, padding), thickness, colors.getColor(), composer, ($dirty >> 3) & 112, 0);
            if (ComposerKt.H()) {
                ComposerKt.P();
            }
        }
        i_2 modifier3 = modifier;
        Y0_2 padding3 = padding;
        float thickness3 = thickness;
        DividerColors colors3 = colors;
        x1_2 endRestartGroup = composer.x();
        if (endRestartGroup != null) {
            endRestartGroup.a((composer2, force) -> {
                return recomposeVerticalDivider(modifier3, padding3, thickness3, colors3, $changed, $default, (Composer) composer2, (Integer) force);
            });
        }
    }

    /**
     * Re-enters the vertical divider with $changed | 1 passed through i1_2.a, keeping the original
     * $default.
     */
    private static final Unit recomposeVerticalDivider(i_2 modifier, Y0_2 padding, float thickness, DividerColors colors, int $changed, int $default, Composer $composer, int $force) {
        OneUiVerticalDivider(modifier, padding, thickness, colors, $composer, i1_2.a($changed | 1), $default);
        return Unit.INSTANCE;
    }

    /**
     * Bit 0 of $default selects AppTheme's divider color, and otherwise the given color is used;
     * for example, dividerColors(0L, c, 0, 1) yields the theme color. A new DividerColors is built
     * on every call.
     */
    public static final DividerColors dividerColors(long color, Composer composer, int $changed, int $default) {
        long color2;
        composer.U(1036006682);
        if (($default & 1) != 0) {
            color2 = AppTheme.INSTANCE.getColors(composer, 6).getDividerColor();
        } else {
            color2 = color;
        }
        if (ComposerKt.H()) {
            ComposerKt.Q(1036006682, $changed, -1, "com.example.core_ui.widgets.dividerColors (Divider.kt:84)");
        }
        DividerColors colors = new DividerColors(color2, null);
        if (ComposerKt.H()) {
            ComposerKt.P();
        }
        composer.I();
        return colors;
    }
}
