/*
 * Renders the uninstall-custom-app confirm label as a Compose content lambda. The shared INSTANCE
 * resolves ResourceIds.uninstallCustomAppConfirm and passes it to TextKt.c. Unlike the title and
 * message, it reads a color from the app theme. UninstallCustomAppDialogSingletons wraps it under
 * key -703055937 and returns it from getContentLambda3.
 */
package com.samsung.android.ePaper.ui.feature.device.component;

import functions.ComposableContentLambda;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.style.TextOverflow;

import app.resources.ResourceIds;
import theme.AppTheme;

import kotlin.Unit;

import strings.StringResolver;

final class UninstallCustomAppDialogContentLambda3 implements ComposableContentLambda {
  public static final UninstallCustomAppDialogContentLambda3 INSTANCE = new UninstallCustomAppDialogContentLambda3();

  UninstallCustomAppDialogContentLambda3() {
  }

  public final void render(Composer composer, int i) {
    // This early return happens only when the low two bits of the flags equal 2 and composer.t()
    // is true. It also skips the theme read.
    if ((i & 3) == 2 && composer.t()) {
      composer.A();
      return;
    }
    if (ComposerKt.H()) {
      ComposerKt.Q(-703055937, i, -1, "com.samsung.android.ePaper.ui.feature.device.component.ComposableSingletons$UninstallCustomAppDialogKt.lambda-3.<anonymous> (UninstallCustomAppDialog.kt:35)");
    }
    // The accent comes from AppTheme.INSTANCE.getColors with the composer and AppTheme.$stable, so
    // it follows the active theme on each pass. This call also sets TextOverflow.Companion.b() and
    // the value 1, and it ends with 3120 and 120826 instead of the 0 and 131070 used by the plain
    // text calls.
    TextKt.c(StringResolver.resolve(ResourceIds.uninstallCustomAppConfirm, composer, 0), null, AppTheme.INSTANCE.getColors(composer, AppTheme.$stable).getAccent(), 0L, null, null, null, 0L, null, null, 0L, TextOverflow.Companion.b(), false, 1, 0, null, null, composer, 0, 3120, 120826);
    if (ComposerKt.H()) {
      ComposerKt.P();
    }
  }

  /**
   * Bridges the generic two-argument call to render; the result is Unit.INSTANCE.
   */
  @Override
  public Object invoke(Object obj, Object obj2) {
    render((Composer) obj, ((Number) obj2).intValue());
    return Unit.INSTANCE;
  }
}
