/*
 * A p_2 composable lambda that emits no content. Apart from the skip check, it only brackets an
 * empty body with ComposerKt.Q and P when ComposerKt.H() is true.
 */
package com.samsung.android.ePaper.ui.feature.oobe.ble;

import H6.p_2;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

/** Composable lambda with empty content. */
final class BleScanPageEmptyLambda implements p_2 {
  public static final BleScanPageEmptyLambda instance = new BleScanPageEmptyLambda();

  @Override
  public Object invoke(Object p1, Object p2) {
    // The first argument must be a Composer and the second a Number, or the casts throw
    // ClassCastException. The result is always Unit.INSTANCE.
    render((Composer) p1, ((Number) p2).intValue());
    return Unit.INSTANCE;
  }

  public final void render(Composer $composer, int $changed) {
    // Skip when nothing changed and the composer allows skipping.
    if (($changed & 0x3) == 2 && $composer.t()) {
      $composer.A();
      return;
    }
    if (androidx.compose.runtime.ComposerKt.H()) {
      androidx.compose.runtime.ComposerKt.Q(1816619345, $changed, -1, "com.samsung.android.ePaper.ui.feature.oobe.ble.ComposableSingletons$BleScanPageKt.lambda-2.<anonymous> (BleScanPage.kt:229)");
    }
    if (androidx.compose.runtime.ComposerKt.H()) {
      androidx.compose.runtime.ComposerKt.P();
    }
  }
}
