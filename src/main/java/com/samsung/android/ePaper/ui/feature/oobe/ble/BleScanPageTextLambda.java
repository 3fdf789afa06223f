/*
 * A p_2 composable lambda that shows the BLE scan page text. invoke unpacks a Composer and an int
 * flag set and calls render. render skips when allowed, or else resolves
 * ResourceIds.bleScanPageText through g_2.a and draws it with d4_2.c. The ComposerKt.Q and P calls
 * around it run only when ComposerKt.H() is true.
 */
package com.samsung.android.ePaper.ui.feature.oobe.ble;

import H6.p_2;

import androidx.compose.material3.d4_2;
import androidx.compose.runtime.Composer;

import app.resources.ResourceIds;
import kotlin.Unit;
import o0.g_2;

/** Composable lambda that renders the scan page text in bold. */
final class BleScanPageTextLambda implements p_2 {
  public static final BleScanPageTextLambda instance = new BleScanPageTextLambda();

  @Override
  public Object invoke(Object p1, Object p2) {
    // A non-Composer first argument or a non-Number second argument throws ClassCastException.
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
      androidx.compose.runtime.ComposerKt.Q(-2072123875, $changed, -1, "com.samsung.android.ePaper.ui.feature.oobe.ble.ComposableSingletons$BleScanPageKt.lambda-1.<anonymous> (BleScanPage.kt:112)");
    }
    // Only the resolved string and the B_2.f.a() value are set here. The nulls and zeros fill the
    // other argument positions of d4_2.c.
    d4_2.c(g_2.a(ResourceIds.bleScanPageText, $composer, 0), null, 0L, 0L, null, androidx.compose.ui.text.font.B_2.f.a(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 196608, 0, 131038);
    if (androidx.compose.runtime.ComposerKt.H()) {
      androidx.compose.runtime.ComposerKt.P();
    }
  }
}
