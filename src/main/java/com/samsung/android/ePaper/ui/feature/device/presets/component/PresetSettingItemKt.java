/*
 * Renders one preset row as a radio list item. presetSettingItem packs change flags for each
 * parameter and fills in defaults for the parameters marked in defaults. It then calls
 * oneUiRadioListItemText with the title, selected and enabled state, onClick and an icon slot. The
 * icon slot is an IconButton that shows one of two icons depending on isDefault and fires
 * onLongClick, so the long-press handler belongs to the icon, not to the row. After drawing, it
 * registers a restart lambda that re-enters presetSettingItem through updatePresetSettingItem.
 */
package com.samsung.android.ePaper.ui.feature.device.presets.component;

import H6.a_2;
import H6.p_2;

import androidx.compose.foundation.layout.m1_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import buttons.OneUiIconButtonKt;

import drawables.Icons;

import icon.IconSource;

import kotlin.Unit;

import ui.list.OneUiActionListItemKt;

import velocity.h_2;

public abstract class PresetSettingItemKt {

    /**
     * Body of the default onClick lambda, which returns Unit and does nothing else.
     */
    private static final Unit noOpClick() {
        return Unit.INSTANCE;
    }

    private static final Unit noOpLongClick() {
        return Unit.INSTANCE;
    }

    public static final void presetSettingItem(
            boolean selected,
            boolean enabled,
            String title,
            boolean isDefault,
            a_2 onClick,
            a_2 onLongClick,
            Composer composer,
            int changed,
            int defaults
    ) {
        int effectiveDefaults = defaults;
        Composer composer2 = composer.q(-1959343411);
        // Each parameter owns a three-bit slot in resultFlags, starting at bit 1. A set bit i in
        // defaults fills slot i with 6. Otherwise an empty slot in changed gets 4 or 2, depending
        // on the composer check.
        int defaultMask1 = 1 & effectiveDefaults;
        int resultFlags = changed;
        if (defaultMask1 != 0) {
            resultFlags = changed | 6;
        } else if ((changed & 6) == 0) {
            // Example: changed = 0, defaults = 0 and composer2.c(selected) returning true give
            // resultFlags = 4.
            resultFlags = changed | (composer2.c(selected) ? 4 : 2);
        }

        int defaultMask2 = effectiveDefaults & 2;
        if (defaultMask2 != 0) {
            resultFlags |= 48;
        } else if ((changed & 48) == 0) {
            resultFlags |= composer2.c(enabled) ? 32 : 16;
        }

        int defaultMask3 = effectiveDefaults & 4;
        if (defaultMask3 != 0) {
            resultFlags |= 384;
        } else if ((changed & 384) == 0) {
            resultFlags |= composer2.T(title) ? 256 : 128;
        }

        int defaultMask4 = effectiveDefaults & 8;
        if (defaultMask4 != 0) {
            resultFlags |= 3072;
        } else if ((changed & 3072) == 0) {
            resultFlags |= composer2.c(isDefault) ? 2048 : 1024;
        }

        int defaultMask5 = effectiveDefaults & 16;
        if (defaultMask5 != 0) {
            resultFlags |= 24576;
        } else if ((changed & 24576) == 0) {
            resultFlags |= composer2.l(onClick) ? 16384 : 8192;
        }

        int defaultMask6 = effectiveDefaults & 32;
        if (defaultMask6 != 0) {
            resultFlags |= 196608;
        } else if ((changed & 196608) == 0) {
            resultFlags |= composer2.l(onLongClick) ? 131072 : 65536;
        }

        // These hold the defaulted values and are handed to the restart scope below.
        boolean finalSelected = selected;
        boolean finalEnabled = enabled;
        String finalTitle = title;
        boolean finalIsDefault = isDefault;
        a_2 finalOnClick = onClick;
        a_2 finalOnLongClick = onLongClick;

        // Mask 74899 keeps bit 0 and the low bit of each slot. The else branch runs only when all
        // six low bits are set, bit 0 is clear and composer2.t() returns true. Example: slots 2,
        // 16, 128, 1024, 8192 and 65536 sum to 74898 and match. If selected reports 4 instead of
        // 2, the sum is 74900, which masks to 74896, so the body runs.
        if ((resultFlags & 74899) != 74898 || !composer2.t()) {
            if ((effectiveDefaults & 1) != 0) {
                finalSelected = false;
            }
            if ((effectiveDefaults & 2) != 0) {
                finalEnabled = false;
            }
            if ((effectiveDefaults & 4) != 0) {
                finalTitle = "abccccc";
            }
            if ((effectiveDefaults & 8) != 0) {
                finalIsDefault = false;
            }
            if ((effectiveDefaults & 16) != 0) {
                composer2.U(-1762640722);
                // The default lambda is read back from composer2.g(). It is created and handed to
                // composer2.J only when the value read equals Composer.a.a(), so later passes
                // reuse the stored object.
                Object onClickValue = composer2.g();
                if (onClickValue == Composer.a.a()) {
                    onClickValue = (a_2) () -> PresetSettingItemKt.noOpClick();
                    composer2.J(onClickValue);
                }

                finalOnClick = (a_2) onClickValue;
                composer2.I();
            }

            if ((effectiveDefaults & 32) != 0) {
                // Same read-or-create sequence as for onClick, applied to the long-click default.
                composer2.U(-1762639378);
                Object onLongClickValue = composer2.g();
                if (onLongClickValue == Composer.a.a()) {
                    onLongClickValue = (a_2) () -> PresetSettingItemKt.noOpLongClick();
                    composer2.J(onLongClickValue);
                }

                finalOnLongClick = (a_2) onLongClickValue;
                composer2.I();
            }

            // ComposerKt.Q runs only when ComposerKt.H() is true, and the matching ComposerKt.P
            // below is guarded by the same check.
            if (ComposerKt.H()) {
                ComposerKt.Q(-1959343411, resultFlags, -1, "com.samsung.android.ePaper.ui.feature.device.presets.component.PresetSettingItem (PresetSettingItem.kt:21)");
            }

            // These copies are required because finalIsDefault and finalOnLongClick are reassigned
            // above, and the anonymous p_2 may capture only effectively final locals.
            final boolean isDefaultSnapshot = finalIsDefault;
            final a_2 onLongClickSnapshot = finalOnLongClick;

            ComposableLambda iconContent = ComposableLambdaKt.d(-2035292219, true, new p_2() {
                @Override
                public Object invoke(Object composer3, Object integer) {
                    invoke((Composer) composer3, ((Number) integer).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer composer3, int integer) {
                    // Same bypass test as the outer function, applied to the two low bits of this
                    // lambda's own flag.
                    if ((integer & 3) != 2 || !composer3.t()) {
                        if (ComposerKt.H()) {
                            ComposerKt.Q(-2035292219, integer, -1, "com.samsung.android.ePaper.ui.feature.device.presets.component.PresetSettingItem.<anonymous> (PresetSettingItem.kt:28)");
                        }

                        androidx.compose.ui.i_2 iconModifier = m1_2.t(androidx.compose.ui.i_2.g, h_2.g(38));
                        // isDefault picks the drawable: true shows Icons.activeIcon and false
                        // shows Icons.inactiveIcon.
                        IconSource.ResourceIcon resourceIcon = new IconSource.ResourceIcon(
                                isDefaultSnapshot ? Icons.activeIcon : Icons.inactiveIcon
                        );

                        // onLongClick becomes this button's handler. 414 sets bits 1, 2, 3, 4, 7
                        // and 8, which match the arguments passed as null or false, and 6 fills
                        // the modifier's slot.
                        OneUiIconButtonKt.IconButton(
                                iconModifier,
                                null,
                                null,
                                null,
                                false,
                                onLongClickSnapshot,
                                resourceIcon,
                                null,
                                null,
                                composer3,
                                IconSource.ResourceIcon.typeId << 18 | 6,
                                414
                        );

                        if (ComposerKt.H()) {
                            ComposerKt.P();
                        }
                    } else {
                        composer3.A();
                    }
                }
            }, composer2, 54);

            // onClick goes to the row itself. The flags word moves each forwarded slot to the
            // callee's argument position: selected's bits 1-3 shift by 6 to bits 7-9, enabled's
            // bits 4-6 to bits 10-12, and title's bits 7-9 shift by 9 to bits 16-18. onClick's
            // bits 13-15 stay in place, and 805306368 places 6 in iconContent's bits 28-30. 3523
            // sets bits 0, 1, 6, 7, 8, 10 and 11, one for each argument passed as null or false.
            OneUiActionListItemKt.oneUiRadioListItemText(
                    null,
                    false,
                    finalSelected,
                    finalEnabled,
                    finalOnClick,
                    finalTitle,
                    null,
                    null,
                    null,
                    iconContent,
                    null,
                    false,
                    composer2,
                    805306368 | (resultFlags << 6 & 896) | (resultFlags << 6 & 7168) | (resultFlags << 9 & 458752) | (resultFlags & 57344),
                    0,
                    3523
            );

            if (ComposerKt.H()) {
                ComposerKt.P();
            }
        } else {
            composer2.A();
        }

        // composer2.x() may return null, and in that case no restart lambda is registered.
        final ScopeUpdateScope scope = composer2.x();
        if (scope != null) {
            // Fresh final copies are needed because the final* locals were reassigned and cannot
            // be captured directly.
            final boolean restartSelected = finalSelected;
            final boolean restartEnabled = finalEnabled;
            final String restartTitle = finalTitle;
            final boolean restartIsDefault = finalIsDefault;
            final a_2 restartOnClick = finalOnClick;
            final a_2 restartOnLongClick = finalOnLongClick;

            // The lambda replays the call with the resolved values but with the original changed
            // and effectiveDefaults, so defaulted parameters are filled in again on each rerun.
            scope.a((nextComposer, nextChanged) -> PresetSettingItemKt.updatePresetSettingItem(
                    restartSelected,
                    restartEnabled,
                    restartTitle,
                    restartIsDefault,
                    restartOnClick,
                    restartOnLongClick,
                    changed,
                    effectiveDefaults,
                    (Composer) nextComposer,
                    (Integer) nextChanged
            ));
        }
    }

    /**
     * Re-enters presetSettingItem on the given composer, with bit 0 set in changed before it
     * passes through RecomposeScopeImplKt.a, and returns Unit.
     */
    private static final Unit updatePresetSettingItem(
            boolean selected,
            boolean enabled,
            String title,
            boolean isDefault,
            a_2 onClick,
            a_2 onLongClick,
            int changed,
            int defaults,
            Composer composer,
            int unusedChanged
    ) {
        presetSettingItem(selected, enabled, title, isDefault, onClick, onLongClick, composer, RecomposeScopeImplKt.a(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
